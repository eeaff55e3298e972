// Stand-in for a list library: a scroll view over a panel of item containers stacked top to bottom.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class customlistview {
	public B4XViewWrapper _sv = new B4XViewWrapper();
	/**
	 * The pressed colour is only stored and no item click is raised here, unlike the runtime's
	 * list, which highlights a pressed item and raises ItemClick with its index and value.
	 */
	public int _pressedcolor = 0xFF7EB4FA;
	public int _defaulttextcolor = 0xFFFFFFFF;
	public int _defaulttextbackgroundcolor = 0xFF000000;
	private final B4XViewWrapper inner = new B4XViewWrapper();
	private final ArrayList<_clvitem> items = new ArrayList<>();
	private BA ba;
	private String eventName;

	public static class _clvitem {
		public B4XViewWrapper Panel;
		public int Offset;
		public int Size;
		public Object Value;
		public Object TextItem;
	}

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
	}

	/**
	 * The label and props are ignored here, unlike the library, which reads its divider colour,
	 * pressed colour and other settings from the designer's properties.
	 */
	public void _designercreateview(Object base, LabelWrapper lbl, Object props) {
		ViewGroup b = (ViewGroup) ((B4XViewWrapper) base).getObject();
		ScrollView sv = new ScrollView(ba.context);
		AbsoluteLayout panel = new AbsoluteLayout(ba.context);
		sv.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		b.addView(sv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		b.setTag(this);
		_sv.setObject(sv);
		inner.setObject(panel);
		sv.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
			ba.raiseEvent(this, eventName + "_scrollchanged", y);
			if (y + v.getHeight() >= panel.getHeight())
				ba.raiseEvent(this, eventName + "_reachend");
		});
	}

	public void _add(B4XViewWrapper pnl, Object value) {
		_insertat(items.size(), pnl, value);
	}

	/** Puts the panel in a new container at that index and moves the items below it down. */
	public void _insertat(int index, B4XViewWrapper pnl, Object value) {
		_clvitem item = new _clvitem();
		B4XViewWrapper container = new B4XViewWrapper();
		container.setObject(new AbsoluteLayout(ba.context));
		item.Size = pnl.getHeight();
		inner.AddView((View) container.getObject(), 0, 0, pnl.getWidth(), item.Size);
		((ViewGroup) container.getObject()).addView((View) pnl.getObject(),
				new AbsoluteLayout.LayoutParams(pnl.getWidth(), item.Size, 0, 0));
		item.Panel = container;
		item.Value = value;
		items.add(index, item);
		restack();
	}

	public void _removeat(int index) {
		items.remove(index).Panel.RemoveViewFromParent();
		restack();
	}

	private void restack() {
		int offset = 0;
		for (_clvitem item : items) {
			item.Offset = offset;
			item.Panel.setTop(offset);
			offset += item.Size;
		}
	}

	public void _clear() {
		inner.RemoveAllViews();
		items.clear();
	}

	public int _getsize() {
		return items.size();
	}

	public B4XViewWrapper _getpanel(int index) {
		return items.get(index).Panel.GetView(0);
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	/** The index of the item that holds the view. */
	public int _getitemfromview(B4XViewWrapper view) {
		View v = (View) view.getObject();
		while (v.getParent() != inner.getObject())
			v = (View) v.getParent();
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).Panel.getObject() == v)
				return i;
		return -1;
	}

	/** The index of the item at that vertical offset in the list. */
	public int _findindexfromoffset(int offset) {
		for (int i = items.size() - 1; i >= 0; i--)
			if (items.get(i).Offset <= offset)
				return i;
		return 0;
	}

	public void _jumptoitem(int index) {
		_sv.setScrollViewOffsetY(items.get(index).Offset);
	}
}
