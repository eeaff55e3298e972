/*
 * Adds drag handles and swipe actions to the items of a custom list view. Initialize binds the
 * list, a callback object and an event name, and puts an actions panel with one label per action
 * behind each item; AddDragButtons then appends a touch-listening handle label to every item
 * panel. Each touch on a handle goes through lbl_Touch, which uses fields set on ACTION_DOWN
 * (start position, moving panel, direction flags) either to slide the item sideways to reveal its
 * actions or to move it vertically and reinsert it at the drop point on ACTION_UP. Action clicks
 * and finished left swipes are reported to the callback as the event name plus "_ActionClicked" or
 * "_ShowAction". RemoveDragButtons takes the handles off and restores the list's pressed color.
 */
package dsds.ds2form;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clvdragger extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances, filled from the class on the first initialization
     * and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance, then runs class_globals to reset every field; _initialize
     * calls it first so its own assignments are not overwritten.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dsds.ds2form.clvdragger");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
             
        }
        // In shell mode class_globals is called through reflection, otherwise it is raised as an
        // event on the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clvdragger.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example3.customlistview _clv2 = null;
/**
 * The list's pressed color saved at initialize; AddDragButtons sets the list's to 0 and
 * RemoveDragButtons puts this value back.
 */
public int _pressedcolor = 0;
public int _top = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
/**
 * Touch y in list coordinates at touch down, the sum of the handle top, the touch y and the panel
 * top.
 */
public int _liststarty = 0;
public int _dwidth = 0;
public int _dbackground = 0;
public int _dtextcolor = 0;
public int _downx = 0;
public int _downy = 0;
/**
 * Direction flags of the current gesture; once horizontal or vertical is set, the other cannot be
 * set until the next ACTION_DOWN resets both.
 */
public boolean _verticalmove = false;
public boolean _horizontalmove = false;
public boolean _leftmove = false;
/**
 * List size at touch down; a reorder on release happens only if the size is unchanged.
 */
public int _lvinitialsize = 0;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _actionspanel = null;
public anywheresoftware.b4a.objects.collections.List _actions = null;
public int _lastswipeditem = 0;
public b4a.example.dateutils _dateutils = null;
public dsds.ds2form.main _main = null;
public dsds.ds2form.starter _starter = null;
public dsds.ds2form.b4xpages _b4xpages = null;
public dsds.ds2form.b4xcollections _b4xcollections = null;
public dsds.ds2form.dbutils _dbutils = null;
public dsds.ds2form.xuiviewsutils _xuiviewsutils = null;
public dsds.ds2form.httputils2service _httputils2service = null;
/**
 * Skips any item whose last view is already a handle, so a second call adds no duplicates. Each
 * handle is _dwidth wide and 50 dip tall, 4 dip from the top and 10 dip from the panel's right
 * edge: with a 360 dip panel and a 30 dip width it starts at 320 dip.
 */
public String  _adddragbuttons() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fontoficons = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_clv2._pressedcolor = 0;
_fontoficons = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateMaterialIcons(30);
{
final int limit5 = _clv2._getsize()-1;
for (int _i = 0; _i <= limit5; _i++) {
_p = _clv2._getpanel(_i);
if (_islastviewadraglabel(_p)==__c.False) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl.setObject(_l.getObject());
_lbl.setFont(_fontoficons);
// material icon used as the drag handle
_lbl.setText(BA.ObjectToCharSequence(__c.Chr(57949)));
_lbl.setTextColor(_dtextcolor);
_lbl.setColor(_dbackground);
_lbl.SetTextAlignment("CENTER","CENTER");
// the tag tells which list the handle belongs to
_lbl.setTag(_clv2);
_p.AddView((android.view.View)(_lbl.getObject()),_p.getWidth()-_dwidth-__c.DipToCurrent(10),__c.DipToCurrent(4),_dwidth,__c.DipToCurrent(50));
// Reflection attaches a raw touch listener, so every touch action reaches lbl_Touch with the view
// tag, action, x, y and motion event.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _l.getObject();
_r.SetOnTouchListener(ba,"lbl_Touch");
 };
 }
};
return "";
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_clv2 = new b4a.example3.customlistview();
_pressedcolor = 0;
_top = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_liststarty = 0;
_dwidth = 0;
_dbackground = 0;
_dtextcolor = 0;
_downx = 0;
_downy = 0;
_verticalmove = false;
_horizontalmove = false;
_leftmove = false;
_lvinitialsize = 0;
_mcallback = new Object();
_meventname = "";
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionspanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actions = new anywheresoftware.b4a.objects.collections.List();
// -1 means no item has been released yet, which makes CloseLastSwiped return at once.
_lastswipeditem = -1;
return "";
}
public String  _closelastswiped() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _bp = null;
__c.LogImpl("83080194","CloseLastSwiped",0);
if (_lastswipeditem==-1) { 
return "";};
// The sliding panel is the parent of the item's content panel, so the parent is moved back to left
// 0 and the content panel's border is cleared, using the color of the most recently dragged panel
// as background.
_bp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _clv2._getpanel(_lastswipeditem).getParent().getObject()));
_bp.setLeft(0);
_clv2._getpanel(_lastswipeditem).SetColorAndBorder(_pnl.getColor(),__c.DipToCurrent(0),__c.Colors.Black,0);
return "";
}
/**
 * Builds one label per entry of _actions, each 80 dip wide and as tall as the panel, tagged with
 * the item index so lblAction_Click can tell which item was hit. With a 360 dip panel and Remove
 * then Edit, Remove sits at 280 dip and Edit at 200 dip.
 */
public String  _createactionbuttons(int _index) throws Exception{
String _action = "";
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _offset = 0;
int _w = 0;
// Clears earlier labels so repeated calls do not stack them.
_actionspanel.RemoveAllViews();
_offset = 0;
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
{
for (int index4 = 0; index4 < _actions.getSize(); index4++){
_action = BA.ObjectToString(_actions.Get(index4));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name routes clicks of these labels to _lblaction_click.
_l.Initialize(ba,"lblAction");
_lbl.setObject(_l.getObject());
_lbl.setText(BA.ObjectToCharSequence(_action));
_lbl.setTag(_index);
if (_lbl.getText().equals("Remove")) { 
_lbl.setColor(__c.Colors.Red);
 }else {
_lbl.setColor(__c.Colors.Blue);
 };
_lbl.SetTextAlignment("CENTER","CENTER");
_lbl.setFont(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont(20));
_lbl.setTextColor(__c.Colors.White);
_w = __c.DipToCurrent(80);
// buttons are laid out from the right edge towards the left
_actionspanel.AddView((android.view.View)(_lbl.getObject()),_actionspanel.getWidth()-_w-_offset,0,_w,_actionspanel.getHeight());
_offset = _offset+_w;
 }
;
}
return "";
}
/**
 * Replaces _actionspanel with a new panel at the item's top in the item's parent, behind the item,
 * then fills it with action labels.
 */
public String  _createactionspanel(int _index) throws Exception{
b4a.example3.customlistview._clvitem _item = null;
_actionspanel = _xui.CreatePanel(ba,"");
_item = _clv2._getrawlistitem(_index);
if (_actionspanel.getParent().IsInitialized()==__c.True) { 
_actionspanel.RemoveViewFromParent();
 };
_item.Panel.getParent().AddView((android.view.View)(_actionspanel.getObject()),0,_item.Panel.getTop(),_item.Panel.getWidth(),_item.Panel.getHeight());
_actionspanel.SendToBack();
_createactionbuttons(_index);
return "";
}
/**
 * Handles default to 30 dip wide, a transparent background and the list's default text color;
 * actions default to Remove and Edit.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _lv,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
b4a.example3.customlistview._clvitem _item = null;
_clv2 = _lv;
_pressedcolor = _lv._pressedcolor;
_dtextcolor = _clv2._defaulttextcolor;
_dbackground = __c.Colors.Transparent;
_dwidth = __c.DipToCurrent(30);
_mcallback = _callback;
_meventname = _eventname;
_actions = __c.ArrayToList(new Object[]{"Remove","Edit"});
{
final int limit9 = _clv2._getsize()-1;
for (int _i = 0; _i <= limit9; _i++) {
// A new panel is made for each item; the field keeps only the last one while the earlier ones stay
// in the layout.
_actionspanel = _xui.CreatePanel(ba,"");
_actionspanel.setTag("ActionsPanel");
_item = _clv2._getrawlistitem(_i);
if (_actionspanel.getParent().IsInitialized()==__c.True) { 
_actionspanel.RemoveViewFromParent();
 };
// the actions panel sits behind the item panel and shows when the item is swiped
_item.Panel.getParent().AddView((android.view.View)(_actionspanel.getObject()),0,_item.Panel.getTop(),_item.Panel.getWidth(),_item.Panel.getHeight());
_actionspanel.SendToBack();
_createactionbuttons(_i);
 }
};
return "";
}
/**
 * Returns true only when the panel has a last view that is a TextView tagged with this list. An
 * untagged TextView returns false early, so equals is never called on a null tag.
 */
public boolean  _islastviewadraglabel(anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
boolean _isdraglabel = false;
if (_view.getNumberOfViews()>0) { 
_v = _view.GetView(_view.getNumberOfViews()-1);
if (_v.getObjectOrNull() instanceof android.widget.TextView && _v.getTag()==null) { 
return __c.False;
 };
// drag labels carry the list as their tag
if (_v.getObjectOrNull() instanceof android.widget.TextView && _v.getTag().equals(_clv2)) { 
_isdraglabel = __c.True;
 };
 };
return _isdraglabel;
}
public boolean  _lbl_touch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;
int _index = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _newindex = 0;
b4a.example3.customlistview._clvitem _underlyingitem = null;
b4a.example3.customlistview._clvitem _item = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _addvalue = 0;
int _offset = 0;
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl.setObject(__c.Sender(ba));
// The list is read from the handle's tag, so _clv2 follows whichever list the touched handle
// belongs to.
_clv2 = (b4a.example3.customlistview)(_lbl.getTag());
_index = _clv2._getitemfromview(_lbl);
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _clv2._sv.getObject();
// Stops the scroll view from intercepting the gesture while the handle is dragged.
_r.RunMethod2("requestDisallowInterceptTouchEvent",BA.ObjectToString(__c.True),"java.lang.boolean");
_pnl = _clv2._getpanel(_clv2._getitemfromview(_lbl)).getParent();
// Child 0 of the sliding panel is the item's content panel, which gets a 3 dip border as drag
// highlight.
_pnl.GetView(0).SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent(3),0xff503acd,0);
_liststarty = (int) (_lbl.getTop()+_y+_pnl.getTop());
// Brought to front so the moved panel draws over its neighbours.
_pnl.BringToFront();
_top = _pnl.getTop();
_downx = (int) (_x);
_downy = (int) (_y);
_verticalmove = __c.False;
_horizontalmove = __c.False;
_leftmove = __c.False;
_lvinitialsize = _clv2._getsize();
 }else if(_action==android.view.MotionEvent.ACTION_UP) { 
_lastswipeditem = _index;
// A right swipe snaps back and clears the border; a left swipe keeps the offset and asks the
// callback to show actions.
if (_horizontalmove==__c.True && _leftmove==__c.False) { 
_pnl.setLeft(0);
_pnl.GetView(0).SetColorAndBorder(_pnl.getColor(),__c.DipToCurrent(0),__c.Colors.Black,0);
 }else if(_horizontalmove==__c.True && _leftmove==__c.True) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"_ShowAction",_index);
 };
__c.LogImpl("82752567","leftMove on up = "+BA.ObjectToString(_leftmove),0);
if (_lvinitialsize==_clv2._getsize() && _verticalmove==__c.True && _pnl.getLeft()==0) { 
__c.LogImpl("82752576",BA.NumberToString(_pnl.getLeft()),0);
_index = _clv2._getitemfromview(_lbl);
_pnl = _clv2._getpanel(_index).getParent();
// The dragged panel's centre is the drop point: top 500 and height 100 give 550.
_offset = (int) (_pnl.getTop()+_pnl.getHeight()/(double)2);
_newindex = _clv2._findindexfromoffset(_offset);
__c.LogImpl("82752585","Step 1, index = "+BA.NumberToString(_index)+", Offset = "+BA.NumberToString(_offset)+", NewIndex = "+BA.NumberToString(_newindex),0);
_underlyingitem = _clv2._getrawlistitem(_newindex);
// dropped past the middle of the underlying item: insert after it
if (_offset-_underlyingitem.Offset>_underlyingitem.Size/(double)2) { 
_newindex = _newindex+1;
__c.LogImpl("82752593","NewIndex after UnderlyingItem = "+BA.NumberToString(_newindex),0);
 };
__c.LogImpl("82752596","Offset: "+BA.NumberToString(_offset)+" UnderlyingItem.Offset "+BA.NumberToString(_underlyingitem.Offset)+" Size / 2: "+BA.NumberToString(_underlyingitem.Size/(double)2),0);
// The content panel is detached from the sliding panel so it can be reinserted, and its highlight
// is cleared.
_p = _pnl.GetView(0);
_p.RemoveViewFromParent();
_p.SetColorAndBorder(_pnl.getColor(),__c.DipToCurrent(0),__c.Colors.Black,0);
_item = _clv2._getrawlistitem(_index);
_clv2._removeat(_index);
_addvalue = 0;
// Removing the item shifts later items up one, so a later target drops by one: moving index 1 to 4
// inserts at 3. The result is clamped to 0..size.
if (_newindex>_index) { 
_addvalue = 1;};
_newindex = (int) (__c.Max(0,__c.Min(_clv2._getsize(),_newindex-_addvalue)));
_clv2._insertat(_newindex,_p,_item.Value);
// InsertAt gets only the panel and value, so the text item is copied over.
_clv2._getrawlistitem(_newindex).TextItem = _item.TextItem;
 };
 }else if(_action==android.view.MotionEvent.ACTION_MOVE) { 
// The direction is fixed by the first move in which one axis dominates; equal deltas decide
// nothing.
if (_verticalmove==__c.False && __c.Abs(_x-_downx)>__c.Abs(_y-_downy)) { 
_horizontalmove = __c.True;
_setvisibleactionspanels(__c.True);
 }else if(_horizontalmove==__c.False && __c.Abs(_x-_downx)<__c.Abs(_y-_downy)) { 
_verticalmove = __c.True;
// Starting a vertical drag on another item closes the item swiped before.
if (_lastswipeditem!=_index) { 
__c.LogImpl("82752628","LastSwipedItem = "+BA.NumberToString(_lastswipeditem)+" and index = "+BA.NumberToString(_index),0);
_closelastswiped();
 };
 };
if (_horizontalmove==__c.True) { 
__c.LogImpl("82752638","X = "+BA.NumberToString(_x)+" and downX = "+BA.NumberToString(_downx),0);
if (_x<_downx) { 
_leftmove = __c.True;
_closelastswiped();
 }else if(_x>_downx) { 
_leftmove = __c.False;
 };
__c.LogImpl("82752657","leftMove = "+BA.ObjectToString(_leftmove),0);
// The panel shifts by the horizontal distance from the touch-down x.
_pnl.setLeft((int) (_pnl.getLeft()+_x-_downx));
 }else if(_verticalmove==__c.True && _pnl.getLeft()==0) { 
_setvisibleactionspanels(__c.False);
// With fewer than two items there is nothing to reorder; the event is consumed without moving.
if (_clv2._getsize()<2) { 
return __c.True;};
// scroll the list when the dragged panel reaches its top or bottom edge
if (_pnl.getTop()<_clv2._sv.getScrollViewOffsetY()) { 
_clv2._sv.setScrollViewOffsetY((int) (__c.Max(0,_clv2._sv.getScrollViewOffsetY()-__c.DipToCurrent(10))));
 }else if(_clv2._sv.getScrollViewOffsetY()+_clv2._sv.getHeight()<_pnl.getTop()+_pnl.getHeight()) { 
_clv2._sv.setScrollViewOffsetY(_clv2._sv.getScrollViewOffsetY()+__c.DipToCurrent(10));
 };
// New top is the start top plus the change in list y: start top 200, start list y 230 and current
// 260 give 230.
_pnl.setTop(_top+(int) (_y+_lbl.getTop()+_pnl.getTop())-_liststarty);
 };
 }else {
__c.LogImpl("82752684","action "+BA.NumberToString(_action),0);
 };
// the touch event is always consumed
return __c.True;
}
/**
 * The clicked label's tag is the item index and its text the action name, both passed to the
 * callback.
 */
public String  _lblaction_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _lbl1 = null;
_lbl1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl1.setObject(__c.Sender(ba));
__c.LogImpl("83145731","lbl1.Tag = "+BA.ObjectToString(_lbl1.getTag())+" and lbl1.Text = "+_lbl1.getText(),0);
__c.CallSubNew3(ba,_mcallback,_meventname+"_ActionClicked",_lbl1.getTag(),_lbl1.getText());
return "";
}
public String  _removeactionspanel() throws Exception{
_actionspanel.RemoveViewFromParent();
return "";
}
/**
 * Removes each item's last view when it is a handle, then restores the saved pressed color.
 */
public String  _removedragbuttons() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
{
final int limit115 = _clv2._getsize()-1;
for (int _i = 0; _i <= limit115; _i++) {
_pnl = _clv2._getpanel(_i);
if (_islastviewadraglabel(_pnl)==__c.True) { 
_pnl.GetView(_pnl.getNumberOfViews()-1).RemoveViewFromParent();
 };
 }
};
_clv2._pressedcolor = _pressedcolor;
return "";
}
/**
 * Affects only handles added by later AddDragButtons calls; existing handles keep their look.
 */
public String  _setdefaults(int _width,int _bkg,int _textcolor) throws Exception{
_dwidth = _width;
_dbackground = _bkg;
_dtextcolor = _textcolor;
return "";
}
/**
 * For each index i, the view at position i in the parent of item i's panel gets the given
 * visibility.
 */
public String  _setvisibleactionspanels(boolean _isvisible) throws Exception{
b4a.example3.customlistview._clvitem _v = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _bview = null;
{
final int limit99 = _clv2._getsize()-1;
for (int _i = 0; _i <= limit99; _i++) {
_v = _clv2._getrawlistitem(_i);
_bview = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _v.Panel.getParent().GetView(_i).getObject()));
_bview.setVisible(_isvisible);
 }
};
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
