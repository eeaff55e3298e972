/*
 * Runs the settings page where the user designs an offline form. Each row of the layout table (id,
 * tpe, tit, odr) becomes one card in the scrolling list _clv2, built by whichever of _create1 to
 * _create9 matches its tpe. Every add button opens an input dialog inside a resumable sub, inserts
 * a row whose odr is the current card count, and calls _buildform2, which clears the list and
 * reloads all cards from the table in odr order. A dragger on the list handles reordering and the
 * Edit and Remove actions, and _cancelbtn_click writes the on-screen order back to odr before
 * returning to the main page. Separate handlers export the data table to a shared spreadsheet and
 * clear that table, all through the main page's _sql_db.
 */
package dsds.ds2form;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WorkbookWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object driven by the B4X runtime: it is set up through _initialize, receives
 * B4XPage_Created with its root view, and indexes its handler methods once into htSubs.
 */
public class set_page2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Method table shared by all instances of this class. The first instance to initialize fills it,
 * and later instances reuse it, so the reflection scan runs only once.
 */
private static HashMap<String, Method> htSubs;

	/**
	 * Creates this object's BA context only when none exists yet, so a repeated call keeps the
	 * existing context. It then runs _class_globals, which gives every field a fresh wrapper. In
	 * shell mode that routine is invoked by reflection; otherwise it is raised as the
	 * class_globals event.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "dsds.ds2form.set_page2");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", set_page2.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
/**
 * _root is the page's root view. _base points to the same view and is the one handed to _dialog,
 * so prompts are drawn over the whole page.
 */
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _base = null;
/**
 * The main page, fetched in _b4xpage_created. Its _sql_db holds the layout and data tables and
 * _itemcnt holds a count of layout rows. Its _exif and _su are used to size image and message
 * cards.
 */
public b4xmainpage _mp = null;
/**
 * _dialog shows every prompt on this page and _input is the one text template it displays. Each
 * handler calls _input._initialize before setting that template's title and text.
 */
public b4xdialog _dialog = null;
public b4xinputtemplate _input = null;
/**
 * A single rich-text builder reused for every styled string on the page. Each use begins with
 * Initialize and ends with PopAll before getObject is read.
 */
public CSBuilder _cs = null;
/**
 * Content chooser opened by the image button. It is initialized with the prefix CC, so its outcome
 * arrives in _cc_result.
 */
public Phone.ContentChooser _cc = null;
public bctextengine _textengine = null;
/**
 * _clv2 holds one card per layout row. _dragger adds drag handles and swipe actions to those cards
 * and is re-attached on every rebuild.
 */
public customlistview _clv2 = null;
public clvdragger _dragger = null;
/**
 * These card views are written by the _create methods right after they load a card layout, relying
 * on that load to point the fields at the new card's views.
 */
public ascheckbox _cbfield = null;
public as_textfieldadvanced _cblbl = null;
public LabelWrapper _cbid = null;
public LabelWrapper _nmid = null;
public LabelWrapper _phid = null;
public LabelWrapper _tfid = null;
public LabelWrapper _tmid = null;
public ButtonWrapper _imgbtn = null;
public ButtonWrapper _singbtn = null;
public ButtonWrapper _multbtn = null;
public ButtonWrapper _numbtn = null;
public ButtonWrapper _fonebtn = null;
public ButtonWrapper _checkbtn = null;
public ButtonWrapper _calbtn = null;
public ButtonWrapper _cancelbtn = null;
public ButtonWrapper _emailbtn = null;
public as_textfieldadvanced _textfield2 = null;
public as_textfieldadvanced _textmulti2 = null;
public as_textfieldadvanced _phonefield2 = null;
public as_textfieldadvanced _numberfield2 = null;
/**
 * Views of the image card, filled by _create7 after it loads card_image.
 */
public PanelWrapper _imgpnl = null;
public LabelWrapper _imgid = null;
public LabelWrapper _imgpath = null;
public b4ximageview _imgview = null;
/**
 * Receives the card's tpe code, from 1 to 9, as text in each _create method.
 */
public LabelWrapper _obtype = null;
public LabelWrapper _caid = null;
public as_textfieldadvanced _calfield2 = null;
public LabelWrapper _meslbl = null;
public LabelWrapper _msgid = null;
public ButtonWrapper _msgbtn = null;
public ButtonWrapper _rstbtn = null;
public ButtonWrapper _expbtn = null;
/**
 * The help overlay: _blankpnl is shown with the BBCode text in _blanklbl when the layout table is
 * empty. Every add handler hides it, and so does a click on _blanklbl2.
 */
public PanelWrapper _blankpnl = null;
public bbcodeview _blanklbl = null;
public LabelWrapper _blanklbl2 = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public dbutils _dbutils = null;
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;
/**
 * Builds the page once its root view exists. It loads the SettingPage layout, prepares the
 * chooser, text engine and dialog, and styles the add buttons. It then fills the list from the
 * table, or shows the help panel when the table has zero rows.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SettingPage",ba);
_cc.Initialize("CC");
// The text engine is tied to the root view before _blanklbl receives its BBCode text further down.
_textengine._initialize(ba,_root);
_base = _root;
// Anchoring the dialog to _base, the page root, lets its prompts cover the page.
_dialog._initialize(ba,_base);
_dialog._title = "Offline Form";
// Every button label is built the same way. Initialize resets _cs, then the size, the grey colour
// (192,192,192) and centre alignment are pushed, and the glyph or text is appended. PopAll closes
// the open styles before getObject hands the text to the button. Icon buttons switch to an icon
// typeface at size 36 or 40; text buttons use plain labels at 16 to 20.
_cs.Initialize().Size((float) (36)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf03e)))).PopAll();
_imgbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (18)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Append(BA.ObjectToCharSequence("ABC")).PopAll();
_singbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (20)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Append(BA.ObjectToCharSequence("123")).PopAll();
_numbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (16)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
// The two-line label comes from appending a newline between the two words, with size 16 so both
// lines fit.
_cs.Append(BA.ObjectToCharSequence("ABC")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("DEF")).PopAll();
_multbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (40)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf046)))).PopAll();
_checkbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (40)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf073)))).PopAll();
_calbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (40)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf095)))).PopAll();
_fonebtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (40)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xe0e1)))).PopAll();
_emailbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Size((float) (40)).Color(_xui.Color_RGB((int) (192),(int) (192),(int) (192))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xe0c9)))).PopAll();
_msgbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
// 0xff8f8f8f is an opaque mid grey.
_clv2._defaulttextbackgroundcolor = Colors.White;
_clv2._defaulttextcolor = (int) (0xff8f8f8f);
// The main page is looked up through the pages manager. All database work on this page goes
// through its _sql_db.
_mp = b4xpages._mainpage(ba);
// COUNT comes back as a string, so it is parsed as a double and truncated to int. For example "0"
// gives 0, which sends control to the help panel instead of _buildform2.
_mp._itemcnt = (int)(Double.parseDouble(_mp._sql_db.ExecQuerySingleResult("SELECT COUNT(id) FROM layout;")));
if (_mp._itemcnt>0) { 
_buildform2();
 }else {
_blankpnl.setVisible(Common.True);
// BBCode for the bbcodeview. It lists each add button's glyph or label beside the kind of field it
// creates, followed by the clear and export functions.
_blanklbl._settext("[Alignment=Center][TextSize=30][b]FORM FIELDS[/b][/TextSize][/Alignment]\n"+"\n"+"[list]\n"+"[*][TextSize=20][b]ABC[/b] - Single line text[/TextSize]\n"+"\n"+"[*][TextSize=12][b]ABC[/b][/TextSize]    - [TextSize=20]Multiple line text[/TextSize]\n"+"   [TextSize=12][b]DEF[/b][/TextSize]\n"+"   \n"+"[*][TextSize=20][b]123[/b] - Single line number[/TextSize]\n"+"\n"+"[*][TextSize=20][FontAwesome=0xF046/] - Check box[/TextSize]\n"+"\n"+"[*][TextSize=20][MaterialIcons=0xE0C9/] - Information text[/TextSize]\n"+"\n"+"[*][TextSize=20][FontAwesome=0xF095/] - Phone number[/TextSize]\n"+"\n"+"[*][TextSize=20][MaterialIcons=0xE0E1/] - Email address[/TextSize]\n"+"\n"+"[*][TextSize=20][FontAwesome=0xF03E/] - Image[/TextSize]\n"+"\n"+"[*][TextSize=20][FontAwesome=0xF073/] - Date[/TextSize]\n"+"[/list]\n"+"\n"+"[Alignment=Center][TextSize=30][b]FUNCTIONS[/b][/TextSize][/Alignment]\n"+"\n"+"[list]\n"+"[*][TextSize=20][Color=#FF0000][MaterialIcons=0xE92B/][/Color] - Clear stored data[/TextSize]\n"+"\n"+"[*][TextSize=20][Color=#0061FF][MaterialIcons=0xE0C3/][/Color] - Export stored data[/TextSize]\n"+"[/list]\n"+"");
 };
return "";
}
/**
 * Hides the help overlay and leaves the list behind it as it is.
 */
public String  _blanklbl2_click() throws Exception{
_blankpnl.setVisible(Common.False);
return "";
}
/**
 * Rebuilds the whole list from the layout table. Every existing card is dropped, one card is
 * created per row in odr order and added with value 0, and the dragger is then re-attached to the
 * new cards. The add, edit and remove handlers all end by calling this, so after each change the
 * screen shows what the table now holds.
 */
public String  _buildform2() throws Exception{
SQL.ResultSetWrapper _rs = null;
_clv2._clear();
// Sorting by odr reproduces the order set at insertion or last saved by _saveitems.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _mp._sql_db.ExecQuery("SELECT id, tpe, tit FROM layout ORDER BY odr ASC;"));
if (_rs.getRowCount()>0) { 
while (_rs.NextRow()) {
Common.LogImpl("83670022",_rs.GetString("id")+" - "+_rs.GetString("tpe")+" - "+_rs.GetString("tit"),0);
// tpe is compared as text against "1" to "9", and a row with any other tpe gets no card. The id
// string is parsed through a double, so "12" becomes 12 before being passed to the create method.
if ((_rs.GetString("tpe")).equals(BA.NumberToString(1))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create1((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(2))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create2((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(3))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create3((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(4))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create4((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(5))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create5((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(6))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create6((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(7))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create7((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(8))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create8((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
}else if((_rs.GetString("tpe")).equals(BA.NumberToString(9))) { 
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create9((int)(Double.parseDouble(_rs.GetString("id"))),_rs.GetString("tit")).getObject()),(int) (0));
 };
 }
;
 };
// The cursor is closed whether or not it returned rows.
_rs.Close();
// The dragger is attached only after the list is filled. Its event prefix Dragger routes its
// callbacks to _dragger_actionclicked and _dragger_showaction.
_dragger._initialize(ba,_clv2,this,"Dragger");
// 60 dip drag handles, a light red highlight (255,163,163), and black icons.
_dragger._setdefaults(Common.DipToCurrent((int) (60)),_xui.Color_RGB((int) (255),(int) (163),(int) (163)),Colors.Black);
// Called after the list is filled so the handles go onto the cards just created.
_dragger._adddragbuttons();
return "";
}
/**
 * Starts the resumable sub. Control returns to the caller at its first Wait For, and the rest runs
 * when the dialog completes.
 */
public void  _calbtn_click() throws Exception{
ResumableSub_calBtn_Click rsub = new ResumableSub_calBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding a date field. State 0 shows the name prompt prefilled with Date and
 * suspends; state 7 stores the dialog's response; state 1 branches on it. State 3 inserts a tpe 5
 * row and rebuilds, while states 5 and 6 end the sub.
 */
public static class ResumableSub_calBtn_Click extends BA.ResumableSub {
public ResumableSub_calBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each pass runs one state and either returns to suspend or breaks to loop into the next
        // state; state -1 ends the sub on its next resume.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
parent._input._text = "Date";
// Wait For subscribes this sub to the dialog's complete event. The return below suspends it until
// resume is called again with result[0] holding the button's response.
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("5"));
// odr is the current number of cards, so the new row sorts after the existing ones. With 4 cards
// saved as 0 to 3, it gets 4.
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
// The map carries no id, so the inserted row takes whatever id the table assigns.
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
// The card added here uses _itemcnt+1 as its id. _buildform2 on the next line then clears the list
// and recreates every card from the table, so the displayed cards carry the stored ids.
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create5((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Leaves the page. It first writes each card's position to odr, then has the main page rebuild its
 * form from the updated table, and only then shows MainPage while removing this page. This order
 * means the main page is built from the new order.
 */
public String  _cancelbtn_click() throws Exception{
_saveitems();
_mp._buildform();
b4xpages._showpageandremovepreviouspages(ba,"MainPage");
return "";
}
/**
 * Handles the content chooser's outcome for the image button. On success the picked content is
 * copied into the default folder, named with the current time in milliseconds plus .jpg (a time of
 * 123456789 gives 123456789.jpg). That file name is stored as tit of a new tpe 7 row. On failure
 * only a toast is shown.
 */
public String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
long _imagecreation = 0L;
List _listofmaps = null;
Map _m = null;
if (_success) { 
Common.LogImpl("84980738",_dir,0);
Common.LogImpl("84980739",_filename,0);
_imagecreation = DateTime.getNow();
// The chosen content is read from ContentDir under the returned name. Copying it into the default
// folder is what lets _create7 read its EXIF data and load it later.
File.Copy("ContentDir",_filename,_xui.getDefaultFolder(),BA.NumberToString(_imagecreation)+".jpg");
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
// As in the other add handlers, odr is the current card count, which places the image after every
// existing card.
_m.Put((Object)("odr"),(Object)(_clv2._getsize()));
_m.Put((Object)("tpe"),(Object)("7"));
_m.Put((Object)("tit"),(Object)(BA.NumberToString(_imagecreation)+".jpg"));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,_mp._sql_db,"layout",_listofmaps);
_clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create7((int) (_mp._itemcnt+1),BA.NumberToString(_imagecreation)+".jpg").getObject()),(int) (1));
// The layout row count is refreshed into _itemcnt from the table before the rebuild.
_mp._itemcnt = (int)(Double.parseDouble(_mp._sql_db.ExecQuerySingleResult("SELECT COUNT(id) FROM layout;")));
_buildform2();
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("No Success :("),Common.True);
 };
return "";
}
/**
 * Starts the checkbox resumable sub, which returns at its first Wait For.
 */
public void  _checkbtn_click() throws Exception{
ResumableSub_checkBtn_Click rsub = new ResumableSub_checkBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding a checkbox. It prompts with the title Checkbox Label and no default
 * text, then on OK inserts a tpe 4 row whose tit is the entered label and rebuilds the list.
 * Cancel passes through state 5 to the end state.
 */
public static class ResumableSub_checkBtn_Click extends BA.ResumableSub {
public ResumableSub_checkBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Checkbox Label"));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
// result[0] is the dialog's response code, compared in state 1 with the positive response.
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("4"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create4((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Gives every field a fresh, not yet initialized wrapper. innerInitialize runs this before
 * B4XPage_Created, so later code calls Initialize or LoadLayout on objects that already exist.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_base = new B4XViewWrapper();
_mp = new b4xmainpage();
_dialog = new b4xdialog();
_input = new b4xinputtemplate();
_cs = new CSBuilder();
_cc = new Phone.ContentChooser();
_textengine = new bctextengine();
_clv2 = new customlistview();
_dragger = new clvdragger();
_cbfield = new ascheckbox();
_cblbl = new as_textfieldadvanced();
_cbid = new LabelWrapper();
_nmid = new LabelWrapper();
_phid = new LabelWrapper();
_tfid = new LabelWrapper();
_tmid = new LabelWrapper();
_imgbtn = new ButtonWrapper();
_singbtn = new ButtonWrapper();
_multbtn = new ButtonWrapper();
_numbtn = new ButtonWrapper();
_fonebtn = new ButtonWrapper();
_checkbtn = new ButtonWrapper();
_calbtn = new ButtonWrapper();
_cancelbtn = new ButtonWrapper();
_emailbtn = new ButtonWrapper();
_textfield2 = new as_textfieldadvanced();
_textmulti2 = new as_textfieldadvanced();
_phonefield2 = new as_textfieldadvanced();
_numberfield2 = new as_textfieldadvanced();
_imgpnl = new PanelWrapper();
_imgid = new LabelWrapper();
_imgpath = new LabelWrapper();
_imgview = new b4ximageview();
_obtype = new LabelWrapper();
_caid = new LabelWrapper();
_calfield2 = new as_textfieldadvanced();
_meslbl = new LabelWrapper();
_msgid = new LabelWrapper();
_msgbtn = new ButtonWrapper();
_rstbtn = new ButtonWrapper();
_expbtn = new ButtonWrapper();
_blankpnl = new PanelWrapper();
_blanklbl = new bbcodeview();
_blanklbl2 = new LabelWrapper();
return "";
}
/**
 * Only logs that the list reached its end; nothing is loaded on demand.
 */
public String  _clv2_reachend() throws Exception{
Common.LogImpl("83538945","reach end",0);
return "";
}
/**
 * Any card left swiped open by the dragger is closed when the list scrolls.
 */
public String  _clv2_scrollchanged(int _firstindex) throws Exception{
_dragger._closelastswiped();
return "";
}
/**
 * Builds a single-line text card. It is a full-width panel 8% of screen height tall loaded with
 * card_textline2. The field's title and tag hold the field name, _tfid holds the row id and
 * _obtype holds 1, and refresh follows the title change. The panel is returned wrapped as a
 * PanelWrapper for _clv2.
 */
public PanelWrapper  _create1(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
// A zero duration applies the size at once. The height is 8% of the screen, for example 160 px on
// a screen 2000 px tall.
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_textline2",ba);
_textfield2._gettitle().Text = _title;
_textfield2._tag = (Object)(_title);
_tfid.setText(BA.ObjectToCharSequence(_id));
_obtype.setText(BA.ObjectToCharSequence("1"));
_textfield2._refresh();
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Multi-line text card, type 2. It is the one card 18% of screen height tall, more than twice the
 * 8% of the single-line cards.
 */
public PanelWrapper  _create2(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (18),ba));
_p.LoadLayout("card_textmulti2",ba);
_tmid.setText(BA.ObjectToCharSequence(_id));
_textmulti2._gettitle().Text = _title;
_textmulti2._tag = (Object)(_title);
_textmulti2._refresh();
_obtype.setText(BA.ObjectToCharSequence("2"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Number card, type 3, loaded from card_number2 with its id in _nmid.
 */
public PanelWrapper  _create3(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_number2",ba);
_nmid.setText(BA.ObjectToCharSequence(_id));
_numberfield2._gettitle().Text = _title;
_numberfield2._tag = (Object)(_title);
_numberfield2._refresh();
_obtype.setText(BA.ObjectToCharSequence("3"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Checkbox card, type 4. The label is written both into the field's text and into its title, and
 * no refresh call follows.
 */
public PanelWrapper  _create4(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_checkbox",ba);
_cbid.setText(BA.ObjectToCharSequence(_id));
_cblbl._gettextfield().setText(BA.ObjectToCharSequence(_title));
_cblbl._gettitle().Text = _title;
_obtype.setText(BA.ObjectToCharSequence("4"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Date card, type 5, loaded from card_calendar with its id in _caid.
 */
public PanelWrapper  _create5(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_calendar",ba);
_caid.setText(BA.ObjectToCharSequence(_id));
_calfield2._gettitle().Text = _title;
_calfield2._tag = (Object)(_title);
_calfield2._refresh();
_obtype.setText(BA.ObjectToCharSequence("5"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Phone card, type 6, loaded from card_phone2 with its id in _phid.
 */
public PanelWrapper  _create6(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_phone2",ba);
_phid.setText(BA.ObjectToCharSequence(_id));
_phonefield2._gettitle().Text = _title;
_phonefield2._tag = (Object)(_title);
_phonefield2._refresh();
_obtype.setText(BA.ObjectToCharSequence("6"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Image card, type 7, where _title is a file name in the default folder. The image's EXIF size
 * sets both the card height and the image view's height before the image is loaded.
 */
public PanelWrapper  _create7(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
int _imglength = 0;
int _imgwidth = 0;
int _heights = 0;
_p = _xui.CreatePanel(ba,"");
_mp._exif.Initialize(_xui.getDefaultFolder(),_title);
// Card height keeps the image's aspect ratio at full screen width.
_imglength = (int) _mp._exif.getAttributeDouble("ImageLength",-1.0);
_imgwidth = (int) _mp._exif.getAttributeDouble("ImageWidth",-1.0);
// For an image 3000 wide and 4000 long on a screen 1080 px wide, this gives 4000/3000*1080 = 1440
// px. If both attributes are missing, the -1 defaults divide to 1 and the card is as tall as it is
// wide.
_heights = (int) ((double) _imglength/(double) _imgwidth*Common.PerXToCurrent((float) (100),ba));
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),_heights);
_p.LoadLayout("card_image",ba);
_imgpath.setText(BA.ObjectToCharSequence(_title));
_imgview._mbase.setHeight(_heights);
_imgid.setText(BA.ObjectToCharSequence(_id));
_obtype.setText(BA.ObjectToCharSequence("7"));
_imgview._load(_xui.getDefaultFolder(),_title);
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Email card, type 8. It reuses card_textline2 and the same fields as the single-line card; only
 * the type code differs.
 */
public PanelWrapper  _create8(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_textline2",ba);
_tfid.setText(BA.ObjectToCharSequence(_id));
_textfield2._gettitle().Text = _title;
_textfield2._tag = (Object)(_title);
_textfield2._refresh();
_obtype.setText(BA.ObjectToCharSequence("8"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Message card, type 9. The label's height is set to the measured height of the whole text at the
 * label's width. The text is stored in both the label's text and its tag.
 */
public PanelWrapper  _create9(int _id,String _title) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (8),ba));
_p.LoadLayout("card_message",ba);
Common.LogImpl("84259846",BA.NumberToString(_mp._su.MeasureMultilineTextHeight(_meslbl.getObject(),BA.ObjectToCharSequence(_title))),0);
_meslbl.setHeight(_mp._su.MeasureMultilineTextHeight(_meslbl.getObject(),BA.ObjectToCharSequence(_title)));
_msgid.setText(BA.ObjectToCharSequence(_id));
_meslbl.setText(BA.ObjectToCharSequence(_title));
_meslbl.setTag((Object)(_title));
_obtype.setText(BA.ObjectToCharSequence("9"));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
/**
 * Entry point for the dragger's action buttons; the card index and the action's text are passed
 * into the resumable sub.
 */
public void  _dragger_actionclicked(int _index,String _actiontext) throws Exception{
ResumableSub_Dragger_ActionClicked rsub = new ResumableSub_Dragger_ActionClicked(this,_index,_actiontext);
rsub.resume(ba, null);
}
/**
 * Handles the Remove and Edit actions on card _index; any other action text goes straight to end
 * state 40. Both branches read _pp, the card's first child view, treating its child 0 as the row
 * id and child 1 as the type code. Its child 2 is treated as the image file name on image cards
 * and as the message text on message cards.
 */
public static class ResumableSub_Dragger_ActionClicked extends BA.ResumableSub {
public ResumableSub_Dragger_ActionClicked(set_page2 parent,int _index,String _actiontext) {
this.parent = parent;
this._index = _index;
this._actiontext = _actiontext;
}
set_page2 parent;
int _index;
String _actiontext;
PanelWrapper _pnl = null;
B4XViewWrapper _pp = null;
Object _dlg = null;
int _result = 0;
B4XViewWrapper _panel1 = null;
as_textfieldadvanced _textfield1 = null;
EditTextWrapper _et = null;
int _result1 = 0;
Map _wherefields = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 40;
if ((_actiontext).equals("Remove")) { 
this.state = 3;
 }else if((_actiontext).equals("Edit")) { 
this.state = 21;
}
break;

case 3:
this.state = 4;
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._clv2._getpanel(_index).getObject()));
_pp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.GetView((int) (0)).getObject());
// Red CONFIRM sits on its own line. Pop closes only the red colour so the question that follows is
// drawn in white.
parent._cs.Initialize().Color(Colors.Red).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("CONFIRM")).Append(BA.ObjectToCharSequence("\n")).Pop().Color(Colors.White).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Are you sure you want to delete this item?")).PopAll();
_dlg = parent._dialog._show(parent._cs.getObject(),"OK","CANCEL","");
Common.WaitFor("complete", ba, this, _dlg);
this.state = 41;
return;

case 41:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 19;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
 }else {
this.state = 18;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 16;
// Only image cards, type 7, have a file to remove. Other types go straight to the row delete in
// state 16.
if ((_pp.GetView((int) (1)).getText()).equals("7")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// The file is deleted only if it still exists in the default folder.
if (File.Exists(parent._xui.getDefaultFolder(),_pp.GetView((int) (2)).getText())) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
File.Delete(parent._xui.getDefaultFolder(),_pp.GetView((int) (2)).getText());
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
// The id text read from the card is placed directly into the statement; id 7 gives DELETE FROM
// layout WHERE id = 7;.
parent._mp._sql_db.ExecNonQuery("DELETE FROM layout WHERE id = "+_pp.GetView((int) (0)).getText()+";");
// The count is refreshed so _itemcnt matches the table after the delete, and the rebuild drops the
// removed card from the list.
parent._mp._itemcnt = (int)(Double.parseDouble(parent._mp._sql_db.ExecQuerySingleResult("SELECT COUNT(id) FROM layout;")));
parent._buildform2();
break;

case 18:
this.state = 19;
return;

case 19:
this.state = 40;
break;

case 21:
this.state = 22;
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._clv2._getpanel(_index).getObject()));
_pp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.GetView((int) (0)).getObject());
parent._input._initialize(ba);
// _panel1 is the same first child as _pp. Edit reads it again as a B4XViewWrapper so that the tag
// of its child 2 can be used in state 32.
_panel1 = parent._clv2._getpanel(_index).GetView((int) (0));
break;

case 22:
this.state = 39;
// Message cards, type 9, get a multi-line editor prefilled with the stored text. Every other type
// edits its field name.
if ((_pp.GetView((int) (1)).getText()).equals(BA.NumberToString(9))) { 
this.state = 24;
}else {
this.state = 32;
}
break;

case 24:
this.state = 25;
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Message text"));
parent._input._text = _pp.GetView((int) (2)).getText();
// The template's field is made white, top-left aligned and multi-line. It is 150 dip tall inside a
// 200 dip template, matching the editor _msgbtn_click uses for new messages.
parent._input._textfield1.setTextColor(parent._xui.Color_White);
parent._input._textfield1.SetTextAlignment("TOP","LEFT");
parent._input._mbase.setHeight(Common.DipToCurrent((int) (200)));
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(parent._input._textfield1.getObject()));
_et.setSingleLine(Common.False);
_et.setHeight(Common.DipToCurrent((int) (150)));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 42;
return;

case 42:
this.state = 25;
_result1 = (Integer) result[0];
break;

case 25:
this.state = 30;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_wherefields = new Map();
_wherefields.Initialize();
// Only tit changes. The row is matched by the id read from the card, and the rebuild shows the new
// text.
_wherefields.Put((Object)("id"),(Object)(_pp.GetView((int) (0)).getText()));
dbutils._updaterecord(ba,parent._mp._sql_db,"layout","tit",parent._input._text,_wherefields);
parent._buildform2();
break;

case 29:
this.state = 30;
return;

case 30:
this.state = 39;
break;

case 32:
this.state = 33;
// The tag of child 2 holds the as_textfieldadvanced on every card but a message card; its title is
// the starting text.
_textfield1 = (as_textfieldadvanced) (_panel1.GetView((int) (2)).getTag());
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
// The dialog starts with the field's current title, so OK without changes writes the same name
// back.
parent._input._text = _textfield1._gettitle().Text;
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 43;
return;

case 43:
this.state = 33;
_result1 = (Integer) result[0];
break;

case 33:
this.state = 38;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 35;
}else {
this.state = 37;
}
break;

case 35:
this.state = 38;
_wherefields = new Map();
_wherefields.Initialize();
_wherefields.Put((Object)("id"),(Object)(_pp.GetView((int) (0)).getText()));
dbutils._updaterecord(ba,parent._mp._sql_db,"layout","tit",parent._input._text,_wherefields);
parent._buildform2();
break;

case 37:
this.state = 38;
return;

case 38:
this.state = 39;
break;

case 39:
this.state = 40;
break;

case 40:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Slides the swiped card's panel 150 dip to the left with no animation. Its top, width and height
 * are kept, so 150 dip at its right edge are uncovered.
 */
public String  _dragger_showaction(int _index) throws Exception{
customlistview._clvitem _item = null;
PanelWrapper _pnl = null;
_item = _clv2._getrawlistitem(_index);
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_item.Panel.getObject()));
_pnl.SetLayoutAnimated((int) (0),-Common.DipToCurrent((int) (150)),_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
return "";
}
/**
 * Starts the email-field resumable sub, which returns at its first Wait For.
 */
public void  _emailbtn_click() throws Exception{
ResumableSub_emailBtn_Click rsub = new ResumableSub_emailBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding an email field. It prompts for a name prefilled with Email, then on OK
 * inserts a tpe 8 row and rebuilds the list; cancel ends the sub.
 */
public static class ResumableSub_emailBtn_Click extends BA.ResumableSub {
public ResumableSub_emailBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
parent._input._text = "Email";
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("8"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create8((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the export confirmation, which returns at its first Wait For.
 */
public void  _expbtn_click() throws Exception{
ResumableSub_expBtn_Click rsub = new ResumableSub_expBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * Sets _dialog's blur flag, then asks with a YES/NO message box. Only a positive response runs
 * _exportdata; any other ends the sub.
 */
public static class ResumableSub_expBtn_Click extends BA.ResumableSub {
public ResumableSub_expBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _resp = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._dialog._blurbackground = Common.True;
// Msgbox2Async raises msgbox_result, so the sub waits on that event instead of complete.
Common.WaitFor("msgbox_result", ba, this, B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("Do you want to email the exported contact data?"),BA.ObjectToCharSequence("C O N F I R M"),"YES","NO","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null)));
this.state = 7;
return;

case 7:
this.state = 1;
_resp = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_resp==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._exportdata();
break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Writes the data table to contact_data.xls in the default folder, with one sheet row per data
 * row. dt goes in column 0 and the pipe-separated fields of data fill the following columns. When
 * rows exist, the file is written, copied as form_data.xls into the starter's shared provider
 * folder, and offered through a SEND intent. With no rows, only a toast is shown.
 */
public String  _exportdata() throws Exception{
WorkbookWrapper.WritableWorkbookWrapper _wb = null;
WorkbookWrapper.WritableSheetWrapper _s = null;
WorkbookWrapper.WritableCellWrapper _c = null;
SQL.ResultSetWrapper _rs = null;
int _rowindex = 0;
String[] _record = null;
int _i = 0;
IntentWrapper _intent = null;
_wb = new WorkbookWrapper.WritableWorkbookWrapper();
_wb.Initialize(_xui.getDefaultFolder(),"contact_data.xls");
_s = _wb.AddSheet("Contact Data",(int) (0));
_c = new WorkbookWrapper.WritableCellWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _mp._sql_db.ExecQuery("SELECT dt, data FROM data;"));
if (_rs.getRowCount()>0) { 
_rowindex = (int) (0);
while (_rs.NextRow()) {
// Cells are addressed as column then row. The one cell wrapper is reinitialized for each cell
// before being added to the sheet.
_c.InitializeText((int) (0),_rowindex,_rs.GetString("dt"));
_s.AddCell((Object)(_c.getObject()));
// The pattern escapes the pipe so it splits on a literal |. For example a|b|c fills columns 1, 2
// and 3 of the current row.
_record = Regex.Split("\\|",_rs.GetString("data"));
{
final int limit15 = _record.length-1;
for (_i = 0; _i <= limit15; _i++) {
_c.InitializeText((int) (_i+1),_rowindex,_record[_i]);
_s.AddCell((Object)(_c.getObject()));
 }
};
_rowindex = (int) (_rowindex+1);
 }
;
// The workbook is written and closed only on this branch; with zero rows neither call runs.
_wb.Write();
_wb.Close();
// The provider is initialized before its shared folder and file URI are used.
starter._provider._initialize(ba);
File.Copy(_xui.getDefaultFolder(),"contact_data.xls",starter._provider._sharedfolder,"form_data.xls");
_intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.PutExtra("android.intent.extra.SUBJECT","form_data.xls");
_intent.SetType("text/plain");
// The attachment is the provider's URI for the copied file in the shared folder, not the file in
// the default folder.
_intent.PutExtra("android.intent.extra.STREAM",(Object)(starter._provider._getfileuri("form_data.xls")));
// Grants read access to the shared file URI.
_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(ba,(Object)(_intent.getObject()));
}else {
// Bold NO followed by plain text, white, size 20 and centred, shown as a short toast.
_cs.Initialize().Size((float) (20)).Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Bold().Append(BA.ObjectToCharSequence("NO")).Append(BA.ObjectToCharSequence(" data to export")).PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),Common.False);
 };
_rs.Close();
return "";
}
public void  _fonebtn_click() throws Exception{
ResumableSub_foneBtn_Click rsub = new ResumableSub_foneBtn_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_foneBtn_Click extends BA.ResumableSub {
public ResumableSub_foneBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
parent._input._text = "Mobile";
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("6"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create6((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Hides the help overlay and opens the chooser for image content. The outcome arrives
 * asynchronously in _cc_result.
 */
public String  _imgbtn_click() throws Exception{
_blankpnl.setVisible(Common.False);
_cc.Show(ba,"image/*","Choose image");
return "";
}
/**
 * Public initializer: sets up the BA context and globals, then returns this object.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Starts the message resumable sub, which returns at its first Wait For.
 */
public void  _msgbtn_click() throws Exception{
ResumableSub_msgBtn_Click rsub = new ResumableSub_msgBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding a message card. It turns the input template into a white, top-left,
 * multi-line editor 150 dip tall in a 200 dip template. On OK it inserts a tpe 9 row holding the
 * message text and rebuilds the list.
 */
public static class ResumableSub_msgBtn_Click extends BA.ResumableSub {
public ResumableSub_msgBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
EditTextWrapper _et = null;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Message text"));
parent._input._textfield1.setTextColor(parent._xui.Color_White);
parent._input._textfield1.SetTextAlignment("TOP","LEFT");
parent._input._mbase.setHeight(Common.DipToCurrent((int) (200)));
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(parent._input._textfield1.getObject()));
_et.setSingleLine(Common.False);
_et.setHeight(Common.DipToCurrent((int) (150)));
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Message text"));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("9"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create9((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the multi-line field resumable sub, which returns at its first Wait For.
 */
public void  _multbtn_click() throws Exception{
ResumableSub_multBtn_Click rsub = new ResumableSub_multBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding a multi-line text field. It prompts for a name with no default text,
 * then on OK inserts a tpe 2 row and rebuilds the list.
 */
public static class ResumableSub_multBtn_Click extends BA.ResumableSub {
public ResumableSub_multBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("2"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create2((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the number-field resumable sub, which returns at its first Wait For.
 */
public void  _numbtn_click() throws Exception{
ResumableSub_numBtn_Click rsub = new ResumableSub_numBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding a number field. It prompts for a name with no default text, then on OK
 * inserts a tpe 3 row and rebuilds the list.
 */
public static class ResumableSub_numBtn_Click extends BA.ResumableSub {
public ResumableSub_numBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("3"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create3((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Runs on a long click, so a short tap on the button does nothing here.
 */
public void  _rstbtn_longclick() throws Exception{
ResumableSub_rstBtn_LongClick rsub = new ResumableSub_rstBtn_LongClick(this);
rsub.resume(ba, null);
}
/**
 * Clears the data table after two confirmations: a YES/NO box, then a red warning. State 4 returns
 * unless the warning's response is negative, and state 8 then deletes every data row and shows a
 * green toast. The layout table is not touched.
 */
public static class ResumableSub_rstBtn_LongClick extends BA.ResumableSub {
public ResumableSub_rstBtn_LongClick(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _resp = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._dialog._blurbackground = Common.True;
Common.WaitFor("msgbox_result", ba, this, B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("DELETE ALL collected data?"),BA.ObjectToCharSequence("C O N F I R M"),"YES","NO","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null)));
this.state = 13;
return;

case 13:
this.state = 1;
_resp = (Integer) result[0];
break;

case 1:
this.state = 12;
if (_resp==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
parent._cs.Initialize().Size((float) (20)).Color(Colors.Red).Bold().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Are you sure? Data CAN NOT be recovered later!?")).PopAll();
// "CANCEL" is the positive button here, so only the negative "OK" clears the data.
Common.WaitFor("msgbox_result", ba, this, B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._cs.getObject()),BA.ObjectToCharSequence("C O N F I R M"),"CANCEL","","OK",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null)));
this.state = 14;
return;

case 14:
this.state = 4;
_resp = (Integer) result[0];
break;

case 4:
this.state = 9;
if (_resp!=parent._xui.DialogResponse_Negative) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
return;

case 8:
this.state = 9;
// Removes every collected row at once; the export handler finds nothing until new data is saved.
parent._mp._sql_db.ExecNonQuery("DELETE FROM data;");
parent._cs.Initialize().Size((float) (20)).Color(Colors.Green).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ALL Offline Form DATA CLEARED")).PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._cs.getObject()),Common.False);
break;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
return;

case 12:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Stores the on-screen order. For each card index i it reads the row id from child 0 of the card's
 * first view and sets that row's odr to i. Cards showing ids 5, 2 and 9 get odr 0, 1 and 2. With
 * an empty list the loop runs zero times.
 */
public String  _saveitems() throws Exception{
PanelWrapper _pnl = null;
int _i = 0;
B4XViewWrapper _pp = null;
Map _m = null;
{
final int limit1 = _clv2._getsize()-1;
for (_i = 0; _i <= limit1; _i++) {
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_clv2._getpanel(_i).getObject()));
_pp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.GetView((int) (0)).getObject());
_m = new Map();
_m.Initialize();
_m.Put((Object)("id"),(Object)(_pp.GetView((int) (0)).getText()));
dbutils._updaterecord(ba,_mp._sql_db,"layout","odr",_i,_m);
 }
};
return "";
}
/**
 * Starts the single-line field resumable sub, which returns at its first Wait For.
 */
public void  _singbtn_click() throws Exception{
ResumableSub_singBtn_Click rsub = new ResumableSub_singBtn_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for adding a single-line text field. It prompts for a name with no default text,
 * then on OK inserts a tpe 1 row and rebuilds the list.
 */
public static class ResumableSub_singBtn_Click extends BA.ResumableSub {
public ResumableSub_singBtn_Click(set_page2 parent) {
this.parent = parent;
}
set_page2 parent;
int _result1 = 0;
List _listofmaps = null;
Map _m = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._blankpnl.setVisible(Common.False);
parent._input._initialize(ba);
parent._input._lbltitle.setText(BA.ObjectToCharSequence("Field Name"));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._input,"OK","","CANCEL"));
this.state = 7;
return;

case 7:
this.state = 1;
_result1 = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result1==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_listofmaps = new List();
_listofmaps.Initialize();
_m = new Map();
_m.Initialize();
_m.Put((Object)("tpe"),(Object)("1"));
_m.Put((Object)("odr"),(Object)(parent._clv2._getsize()));
_m.Put((Object)("tit"),(Object)(parent._input._text));
_listofmaps.Add((Object)(_m.getObject()));
dbutils._insertmaps(ba,parent._mp._sql_db,"layout",_listofmaps);
_str = parent._input._text;
parent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._create1((int) (parent._mp._itemcnt+1),_str).getObject()),(int) (1));
parent._buildform2();
break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Fast dispatch that handles only B4XPage_Created. The sender is stored first so the called
 * handler can read it, and every other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event targets for Wait For.
public void  _complete(int _result) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
}
