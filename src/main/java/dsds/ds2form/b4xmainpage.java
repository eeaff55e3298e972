/*
 * Builds a data-entry form from field definitions stored in a local SQLite table, then saves each
 * completed submission as one delimited text record. On page creation it copies the database file
 * from assets if it is absent and opens it. It then registers the settings page and reads the
 * layout table in sort order, and each row's type code picks a card builder that loads a layout
 * into a new panel and adds it to the scrolling list, which always ends with a submit card. Date
 * cards open a date dialog through a resumable sub, which writes the chosen date back into the
 * card that was pressed. Submitting walks the cards, reads the type code and the field object each
 * card holds, checks phone and email entries, and inserts a title:value string with a timestamp
 * into the data table before rebuilding the form.
 */
package dsds.ds2form;

import android.text.InputType;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the first instance to initialize fills it through loadHtSubs, and
	 * later instances pass the cached map to their BA.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA only once, then runs _class_globals so every field gets its
	 * starting object before any event handler runs.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "dsds.ds2form.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode _class_globals is called through reflection; otherwise it is raised as an
		// event through the BA.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] { null });
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _base = null;
	public bctextengine _textengine = null;
	public SQL _sql_db = null;
	public String _cf_db = "";
	public ExifUtils _exif = null;
	public b4xdatetemplate _datetemplate = null;
	public b4xdialog _dialog = null;
	public StringUtils _su = null;
	public ddd _dd = null;
	public CSBuilder _cs = null;
	public set_page2 _setting_pg2 = null;
	public int _itemcnt = 0;
	public customlistview _clv1 = null;
	public ButtonWrapper _submitbtn = null;
	public ButtonWrapper _clearbtn = null;
	public ButtonWrapper _setbtn = null;
	public as_textfieldadvanced _cblbl = null;
	public ascheckbox _cbfield = null;
	public LabelWrapper _tmid = null;
	public LabelWrapper _tfid = null;
	public LabelWrapper _cbid = null;
	public LabelWrapper _phid = null;
	public LabelWrapper _nmid = null;
	public as_textfieldadvanced _textfield2 = null;
	public as_textfieldadvanced _textmulti2 = null;
	public as_textfieldadvanced _phonefield2 = null;
	public as_textfieldadvanced _numberfield2 = null;
	public b4ximageview _imgview = null;
	public LabelWrapper _obtype = null;
	public LabelWrapper _imgpath = null;
	public LabelWrapper _imgid = null;
	public LabelWrapper _caid = null;
	public as_textfieldadvanced _calfield2 = null;
	public ButtonWrapper _calbtn = null;
	public LabelWrapper _meslbl = null;
	public PanelWrapper _blankpnl = null;
	public bbcodeview _blanklbl = null;
	public LabelWrapper _blanklbl2 = null;
	public ImageViewWrapper _dsdslogo = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public dbutils _dbutils = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	/**
	 * State machine behind the date button. Each call to resume runs cases until one returns, so
	 * the locals below keep their values while the dialog is open.
	 */
	public static class ResumableSub_calBtn_Click extends BA.ResumableSub {
		public ResumableSub_calBtn_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		b4xmainpage parent;
		/**
		 * List position of the pressed card, saved in state 0 and used again in state 3 after the
		 * dialog closes.
		 */
		int _index = 0;
		int _result = 0;
		String _str = "";
		B4XViewWrapper _panel1 = null;
		as_textfieldadvanced _textfield1 = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// State -1 ends the sub. Case 0 returns right after WaitFor, so execution pauses there
			// and the next resume call, carrying the dialog result, starts at state 5.
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					// find the list item that holds the pressed button
					_index = parent._clv1._getitemfromview((B4XViewWrapper) AbsObjectWrapper
							.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
					// The date format is global to DateTime, so it is set here before case 3
					// formats the date as day, short month name and four-digit year. The submit
					// handler sets its own format for the same reason.
					Common.DateTime.setDateFormat("dd/MMM/yyyy");
					Common.WaitFor("complete", ba, this, (Object) (parent._dialog._showtemplate(parent._datetemplate,
							"", "", "CANCEL")));
					// Setting 5 after the return point means the resumed call first stores the
					// result, then moves to state 1 to test it.
					this.state = 5;
					return;
				case 1:
					state = 4;
					// Only a positive response writes a date. Cancel or any other response goes
					// straight to state 4 and leaves the field unchanged.
					if ((_result) == (parent._xui.DialogResponse_Positive)) {
						this.state = 3;
					}
					break;
				case 3:
					state = 4;
					// The template returns the picked date as a tick count, which is cast to long
					// before it is formatted.
					_str = Common.DateTime.Date((long) (double) (parent._datetemplate._getdate()));
					// Each card's first child holds its views, and view 2's tag carries the text
					// field object. This is the same layout rule the submit handler depends on.
					_panel1 = parent._clv1._getpanel(_index).GetView((int) (0));
					_textfield1 = (as_textfieldadvanced) (_panel1.GetView((int) (2)).getTag());
					_textfield1._gettextfield().setText(BA.ObjectToCharSequence(_str));
					break;
				case 4:
					state = -1;
					break;
				case 5:
					state = 1;
					// result[0] is the dialog response code passed in by the waited-for complete
					// event.
					_result = (Integer) result[0];
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Runs once when the page is created. The order matters: the designer class must be registered
	 * before the layout loads, and the database must be copied before it is opened and queried.
	 */
	public String _b4xpage_created(B4XViewWrapper page1) throws Exception {

		_root = page1;
		_dd._initialize(ba);
		// default designer
		_xui.RegisterDesignerClass(_dd);
		_root.LoadLayout("MainPage", ba);
		// with bbcodeview
		_textengine._initialize(ba, _root);
		// check if database exist
		if (Common.File.Exists(_xui.getDefaultFolder(), _cf_db) == false) {
			// database doesn't exist yet
			Common.File.Copy(Common.File.getDirAssets(), _cf_db, _xui.getDefaultFolder(), _cf_db);
		} else {
			Common.LogImpl("8720918", "Database exists", 0);
		}
		// Opens the file with create set to false, so it depends on the copy step above having
		// placed the file.
		_sql_db.Initialize(_xui.getDefaultFolder(), _cf_db, false);

		// add settings page
		_setting_pg2._initialize(ba);
		// The name settings2 must match the one _setbtn_longclick shows.
		b4xpages._addpage(ba, "settings2", (Object) (_setting_pg2));
		// dialog
		_base = page1;
		_dialog._initialize(ba, _base);
		_dialog._title = "Offline Form";
		_datetemplate._initialize(ba);
		// These years bound the date picker used by the calendar cards.
		_datetemplate._minyear = (int) (1920);
		_datetemplate._maxyear = (int) (2050);
		// COUNT comes back as a string and is parsed through a double. _itemcnt is reused later by
		// the submit handler as its own counter.
		_itemcnt = (int) (Double.parseDouble(_sql_db.ExecQuerySingleResult("SELECT COUNT(id) FROM layout;")));
		// With no layout rows, no cards are built and the blank panel shows a formatted help
		// message instead.
		if ((_itemcnt) > (0)) {
			// build store form
			_buildform();
		} else {
			_blankpnl.setVisible(true);
			_blanklbl._settext(
					"[Alignment=Center][TextSize=30][Color=#FF0000][b]NO form fields setup![/b][/Color][/TextSize][/Alignment]\n\n"
							+ "[Alignment=Center][TextSize=20]Press and hold [FontAwesome=0xF013/] at the bottom left of screen, to enter settings[/TextSize][/Alignment]");
		}
		return "";
	}

	public String _blanklbl2_click() throws Exception {

		_blankpnl.setVisible(false);
		return "";
	}

	/**
	 * Rebuilds the whole list from the layout table, so any values already entered are discarded.
	 * Cards appear in ascending odr order, one per row with a known type code.
	 */
	public String _buildform() throws Exception {

		_clv1._clear();
		SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				_sql_db.ExecQuery("SELECT tpe, tit FROM layout ORDER BY odr ASC;")));
		// _row is never increased, so every item is stored with value 0. Cards are found by their
		// index in the list instead.
		int _row = 0;
		if ((_rs.getRowCount()) > (0)) {
			while ((_rs.NextRow())) {
				// Type codes 1 to 9 each call a matching builder. A tpe value outside that set
				// adds no card and raises no error.
				if ((_rs.GetString("tpe").equals("1"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create1a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("3"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create3a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("2"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create2a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("4"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create4a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("5"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create5a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("6"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create6a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("7"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create7a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("8"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create8a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				} else if ((_rs.GetString("tpe").equals("9"))) {
					_clv1._add(
							(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
									(Object) (_create9a(_rs.GetString("tit")).getObject()))),
							(Object) (_row));
				}
			}
		}
		_rs.Close();
		// The submit card is added even when the query returned no rows, so the list always has at
		// least one item.
		_clv1._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
				(Object) (_create0a("Submit").getObject()))), (Object) (_row));
		// Scrolls back to the first card after a rebuild.
		_clv1._jumptoitem((int) (0));
		return "";
	}

	/**
	 * Starts the resumable sub, which returns here as soon as it reaches its first wait.
	 */
	public void _calbtn_click() throws Exception {
		new ResumableSub_calBtn_Click(this).resume(ba, null);
	}

	/**
	 * Gives every field a fresh wrapper and sets the database file name. It runs from
	 * innerInitialize before any other method.
	 */
	public String _class_globals() throws Exception {

		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_base = new B4XViewWrapper();
		_textengine = new bctextengine();
		_sql_db = new SQL();
		// The same file name is used both as the asset to copy and as the working copy in the
		// default folder.
		_cf_db = "database.db";
		_exif = new ExifUtils();
		_datetemplate = new b4xdatetemplate();
		_dialog = new b4xdialog();
		_su = new StringUtils();
		_dd = new ddd();
		_cs = new CSBuilder();
		_setting_pg2 = new set_page2();
		_itemcnt = 0;
		_clv1 = new customlistview();
		_submitbtn = new ButtonWrapper();
		_clearbtn = new ButtonWrapper();
		_setbtn = new ButtonWrapper();
		_cblbl = new as_textfieldadvanced();
		_cbfield = new ascheckbox();
		_tmid = new LabelWrapper();
		_tfid = new LabelWrapper();
		_cbid = new LabelWrapper();
		_phid = new LabelWrapper();
		_nmid = new LabelWrapper();
		_textfield2 = new as_textfieldadvanced();
		_textmulti2 = new as_textfieldadvanced();
		_phonefield2 = new as_textfieldadvanced();
		_numberfield2 = new as_textfieldadvanced();
		_imgview = new b4ximageview();
		_obtype = new LabelWrapper();
		_imgpath = new LabelWrapper();
		_imgid = new LabelWrapper();
		_caid = new LabelWrapper();
		_calfield2 = new as_textfieldadvanced();
		_calbtn = new ButtonWrapper();
		_meslbl = new LabelWrapper();
		_blankpnl = new PanelWrapper();
		_blanklbl = new bbcodeview();
		_blanklbl2 = new LabelWrapper();
		_dsdslogo = new ImageViewWrapper();
		return "";
	}

	/**
	 * Called both by the clear button and after a successful save. Either way it rebuilds all
	 * cards empty.
	 */
	public String _clearbtn_click() throws Exception {

		_buildform();
		return "";
	}

	/**
	 * Makes the submit card: a full-width panel 25 percent of the screen height tall, loaded with
	 * the submit layout. _txt is only logged.
	 */
	public PanelWrapper _create0a(String _txt) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (25), ba)));
		_npnl.LoadLayout("card_submit", ba);
		Common.LogImpl("81048580", "ADD " + _txt, 0);
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Single-line text card, 8 percent of the screen height tall. The code uses _textfield2 and
	 * _obtype right after LoadLayout, so each builder works on the views of the card it has just
	 * loaded.
	 */
	public PanelWrapper _create1a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_textline2", ba);
		_textfield2._gettitle().Text = _str;
		// The card is built before _add, so size minus 1 is the index of the previous last item. A
		// title Name added when two cards exist gives Name1, and the first card gives Name-1.
		_textfield2._tag = (Object) (_str + BA.NumberToString(_clv1._getsize() - 1));
		_textfield2._refresh();
		// The type code stored in this label is what _submitbtn_click reads from view 1 of the
		// card to decide how to read it.
		_obtype.setText(BA.ObjectToCharSequence("1"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Multi-line text card, 18 percent of the screen height tall to leave room for several lines.
	 * Submit reads its value through _gettext rather than the inner text field.
	 */
	public PanelWrapper _create2a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (18), ba)));
		_npnl.LoadLayout("card_textmulti2", ba);
		_textmulti2._gettitle().Text = _str;
		_textmulti2._tag = (Object) (_str + BA.NumberToString(_clv1._getsize() - 1));
		_textmulti2._refresh();
		_obtype.setText(BA.ObjectToCharSequence("2"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Number card with the same height and tag rule as the text line card.
	 */
	public PanelWrapper _create3a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_number2", ba);
		_numberfield2._gettitle().Text = _str;
		_numberfield2._tag = (Object) (_str + BA.NumberToString(_clv1._getsize() - 1));
		_numberfield2._refresh();
		_obtype.setText(BA.ObjectToCharSequence("3"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Checkbox card. The title is written into the text field as well, and _refresh is not called
	 * here, unlike the other text cards.
	 */
	public PanelWrapper _create4a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_checkbox", ba);
		_cblbl._gettextfield().setText(BA.ObjectToCharSequence(_str));
		_cblbl._gettitle().Text = _str;
		_cblbl._tag = (Object) (_str + BA.NumberToString(_clv1._getsize() - 1));
		_obtype.setText(BA.ObjectToCharSequence("4"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Calendar card. Its text field is filled by the date dialog when the card's button is
	 * pressed, and submit reads it as plain text.
	 */
	public PanelWrapper _create5a(String _text) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_calendar", ba);
		_calfield2._gettitle().Text = _text;
		_calfield2._tag = (Object) (_text + BA.NumberToString(_clv1._getsize() - 1));
		_calfield2._refresh();
		_obtype.setText(BA.ObjectToCharSequence("5"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Phone card. Submit rejects the whole form if this field holds fewer than five characters.
	 */
	public PanelWrapper _create6a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_phone2", ba);
		_phonefield2._gettitle().Text = _str;
		_phonefield2._tag = (Object) (_str + BA.NumberToString(_clv1._getsize() - 1));
		// phone keypad input
		_phonefield2._getnativetextfield().setInputType(InputType.TYPE_CLASS_PHONE);
		_phonefield2._refresh();
		_obtype.setText(BA.ObjectToCharSequence("6"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Image card. Here _str is a file name in the default folder, not a title, and its EXIF size
	 * sets the card height.
	 */
	public PanelWrapper _create7a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_exif.Initialize(_xui.getDefaultFolder(), _str);
		// both fall back to -1 when the tag is missing
		int _h = (int) (_exif.getAttributeDouble("ImageLength", -1));
		int _w = (int) (_exif.getAttributeDouble("ImageWidth", -1));
		// scale the panel height to the full width, keeping the image aspect ratio
		int _nh = (int) ((double) (_h) / (double) (_w) * Common.PerXToCurrent((float) (100), ba));
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (_nh));
		_npnl.LoadLayout("card_image", ba);
		_imgpath.setText(BA.ObjectToCharSequence(_str));
		// The image view is given the same computed height so the picture fills the card.
		_imgview._mbase.setHeight((int) (_nh));
		_obtype.setText(BA.ObjectToCharSequence("7"));
		_imgview._load(_xui.getDefaultFolder(), _str);
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Type 8 reuses the text line layout, but its own code makes submit check the entry as an
	 * email address.
	 */
	public PanelWrapper _create8a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_textline2", ba);
		_textfield2._gettitle().Text = _str;
		_textfield2._tag = (Object) (_str + BA.NumberToString(_clv1._getsize() - 1));
		_textfield2._refresh();
		_obtype.setText(BA.ObjectToCharSequence("8"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Message card, which shows read-only text and adds nothing to the saved record.
	 */
	public PanelWrapper _create9a(String _str) throws Exception {

		B4XViewWrapper _npnl = _xui.CreatePanel(ba, "");
		_npnl.SetLayoutAnimated((int) (0), (int) (Common.PerXToCurrent((float) (0), ba)),
				(int) (Common.PerYToCurrent((float) (0), ba)), (int) (Common.PerXToCurrent((float) (100), ba)),
				(int) (Common.PerYToCurrent((float) (8), ba)));
		_npnl.LoadLayout("card_message", ba);
		double _nh = _su.MeasureMultilineTextHeight(_meslbl.getObject(), BA.ObjectToCharSequence(_str));
		// The measured text height is scaled against 49 and multiplied by 8 percent of the screen
		// height. A measured 98 on a screen where 8 percent is 160 gives 98 / 49 * 160 = 320.
		_nh = _nh / (double) 49 * Common.PerYToCurrent((float) (8), ba);
		_npnl.setHeight((int) (_nh));
		_meslbl.setText(BA.ObjectToCharSequence(_str));
		// The message text is also kept in the label's tag.
		_meslbl.setTag((Object) (_str));
		_obtype.setText(BA.ObjectToCharSequence("9"));
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (Object) (_npnl.getObject())));
	}

	/**
	 * Opens a fixed web page in the browser when the logo is tapped.
	 */
	public String _dsdslogo_click() throws Exception {

		Common.StartActivity(ba, (Object) (Phone.PhoneIntents.OpenBrowser("https://form-vendor.example/")));
		return "";
	}

	/**
	 * Entry point other modules call to set up this page's BA and globals.
	 */
	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return "";
	}

	/**
	 * Returns true when the whole string matches the address pattern and logs the match. Otherwise
	 * it logs a hint and returns false.
	 */
	public boolean _isemail(String _email) throws Exception {

		Regex.MatcherWrapper _m;
		// (?i) makes the match case-insensitive, and the ^ and $ anchors mean Find succeeds only
		// when the entire input is one address.
		_m = Common.Regex.Matcher(
				"^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",
				_email);
		if ((_m.Find())) {
			Common.LogImpl("81769475", _m.getMatch(), 0);
			return true;
		} else {
			Common.LogImpl("81769479", "Oops, please double check your email address", 0);
			return false;
		}
	}

	/**
	 * A long press is needed to open the settings page registered in _b4xpage_created.
	 */
	public String _setbtn_longclick() throws Exception {

		b4xpages._showpage(ba, "settings2");
		return "";
	}

	/**
	 * Collects every card's value into a title:value| string, counts the non-empty answers, and
	 * saves one row when enough are filled. A failed phone or email check stops it early without
	 * saving.
	 */
	public String _submitbtn_click() throws Exception {

		StringBuilderWrapper _line = new StringBuilderWrapper();
		int _i = 0;
		// Overwrites the layout count kept from page creation. From here on it counts non-empty
		// answers.
		_itemcnt = (int) (0);
		_line.Initialize();
		// Visits every list item, including the submit, image and message cards, whose codes match
		// none of the branches below and so add nothing.
		for (_i = (int) (0); (_i) <= (_clv1._getsize() - 1); _i = _i + 1) {
			PanelWrapper _pnl = (PanelWrapper) (AbsObjectWrapper
					.ConvertToWrapper(new PanelWrapper(), _clv1._getpanel(_i).getObject()));
			B4XViewWrapper _v = new B4XViewWrapper();
			_v.setObject((Object) (_pnl.GetView((int) (0)).getObject()));
			// View 1 holds the type code set by _obtype when the card was built. Each field object
			// is then taken from view 2's tag.
			if ((_v.GetView((int) (1)).getText().equals("1"))) {
				as_textfieldadvanced _textfield1 = (as_textfieldadvanced) (_clv1._getpanel(_i).GetView((int) (0)).GetView((int) (2))
						.getTag());
				_line.Append((_textfield1._gettitle().Text + ":" + _textfield1._gettextfield().getText() + "|"));
				if ((_textfield1._gettextfield().getText().equals("")) == false) {
					_itemcnt = _itemcnt + 1;
				}
			}
			if ((_v.GetView((int) (1)).getText().equals("2"))) {
				as_textfieldadvanced _textmulti1 = (as_textfieldadvanced) (_clv1._getpanel(_i).GetView((int) (0)).GetView((int) (2))
						.getTag());
				_line.Append((_textmulti1._gettitle().Text + ":" + _textmulti1._gettext() + "|"));
				if ((_textmulti1._gettext().equals("")) == false) {
					_itemcnt = _itemcnt + 1;
				}
			}
			if ((_v.GetView((int) (1)).getText().equals(BA.NumberToString(3)))) {
				as_textfieldadvanced _number1 = (as_textfieldadvanced) (_clv1._getpanel(_i).GetView((int) (0)).GetView((int) (2))
						.getTag());
				_line.Append((_number1._gettitle().Text + ":" + _number1._gettextfield().getText() + "|"));
				if ((_number1._gettextfield().getText().equals("")) == false) {
					_itemcnt = _itemcnt + 1;
				}
			}
			// A checkbox always adds Yes or No to the record but never raises the filled count.
			if ((_v.GetView((int) (1)).getText().equals(BA.NumberToString(4)))) {
				B4XViewWrapper _v1 = _clv1._getpanel(_i).GetView((int) (0));
				String _check = "";
				ascheckbox _cb1 = (ascheckbox) (_v1.GetView((int) (3)).getTag());
				as_textfieldadvanced _tf1 = (as_textfieldadvanced) (_v1.GetView((int) (2)).getTag());
				if ((_cb1._getchecked())) {
					_check = "Yes";
				} else {
					_check = "No";
				}
				// The title is read from the text field object stored in _tf1.
				_line.Append((_tf1._gettitle().Text + ":" + _check + "|"));
			}
			if ((_v.GetView((int) (1)).getText().equals(BA.NumberToString(5)))) {
				as_textfieldadvanced _calfield1 = (as_textfieldadvanced) (_clv1._getpanel(_i).GetView((int) (0)).GetView((int) (2))
						.getTag());
				_line.Append((_calfield1._gettitle().Text + ":" + _calfield1._gettextfield().getText() + "|"));
				if ((_calfield1._gettextfield().getText().equals("")) == false) {
					_itemcnt = _itemcnt + 1;
				}
			}
			if ((_v.GetView((int) (1)).getText().equals(BA.NumberToString(6)))) {
				as_textfieldadvanced _phone1 = (as_textfieldadvanced) (_clv1._getpanel(_i).GetView((int) (0)).GetView((int) (2)).getTag());
				// The length check runs before any empty check, so a blank or four-character phone
				// entry, such as 1234, stops the submit.
				if ((_phone1._gettextfield().getText().length()) < (5)) {
					_cs.Initialize().Size((int) (20)).Color(Colors.Red)
							.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
							.<CSBuilder>Append(
									BA.ObjectToCharSequence("PHONE NUMBER is not valid"))
							.PopAll();
					Common.ToastMessageShow((java.lang.CharSequence) (_cs.getObject()), false);
					_clv1._jumptoitem((int) (0));
					// Returns with the form untouched, so the user can correct the entry and
					// submit again.
					return "";
				}
				_line.Append((_phone1._gettitle().Text + ":" + _phone1._gettextfield().getText() + "|"));
				if ((_phone1._gettextfield().getText().equals("")) == false) {
					_itemcnt = _itemcnt + 1;
				}
			}
			if ((_v.GetView((int) (1)).getText().equals(BA.NumberToString(8)))) {
				as_textfieldadvanced _email1 = (as_textfieldadvanced) (_clv1._getpanel(_i).GetView((int) (0)).GetView((int) (2)).getTag());
				// An empty email field is accepted. Only non-empty text must pass _isemail.
				if (((_email1._gettextfield().getText().equals("")) == false)
						&& ((_isemail(_email1._gettextfield().getText())) == false)) {
					_cs.Initialize().Size((int) (20)).Color(Colors.Red)
							.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
							.<CSBuilder>Append(BA.ObjectToCharSequence("EMAIL address is not valid"))
							.PopAll();
					Common.ToastMessageShow((java.lang.CharSequence) (_cs.getObject()), false);
					_clv1._jumptoitem((int) (0));
					return "";
				}
				_line.Append((_email1._gettitle().Text + ":" + _email1._gettextfield().getText() + "|"));
				if ((_email1._gettextfield().getText().equals("")) == false) {
					_itemcnt = _itemcnt + 1;
				}
			}
		}
		// At least two non-empty counted fields are required. For example, Name:Ann|Phone:12345|
		// gives a count of 2 and is saved, while a single filled field shows the Form NOT
		// completed message.
		if ((_itemcnt) > (1)) {
			// Sets the global date format just before formatting the timestamp stored in the dt
			// column.
			Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
			String _dateconverted = Common.DateTime.Date(Common.DateTime.getNow());
			List _dlist = new List();
			_dlist.Initialize();
			Map _record = new Map();
			_record.Initialize();
			_record.Put((Object) ("data"), (Object) (_line.ToString()));
			_record.Put((Object) ("dt"), (Object) (_dateconverted));
			_dlist.Add(_record.getObject());
			// Inserts one row into the data table, with the joined string in the data column and
			// the timestamp in dt.
			dbutils._insertmaps(ba, _sql_db, "data", _dlist);
			_cs.Initialize().Size((int) (20)).Color(Colors.Green)
					.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
					.<CSBuilder>Append(BA.ObjectToCharSequence("Saved")).PopAll();
			Common.ToastMessageShow((java.lang.CharSequence) (_cs.getObject()), false);
			// Rebuilding the list after the save clears every input for the next entry.
			_clearbtn_click();
		} else {
			_cs.Initialize().Size((int) (20)).Color(Colors.Red)
					.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
					.<CSBuilder>Append(BA.ObjectToCharSequence("Form NOT completed!"))
					.PopAll();
			Common.ToastMessageShow((java.lang.CharSequence) (_cs.getObject()), false);
			_clv1._jumptoitem((int) (0));
		}
		return "";
	}

	/**
	 * Dispatches sub calls by name. Only B4XPAGE_CREATED is handled here, and every other name
	 * returns SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender first so that Common.Sender inside the called sub can find the view
		// that raised the event.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public void _complete(final int _result) throws Exception {
	}
}
