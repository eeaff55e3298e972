// Stand-in for a check box library (custom view): a tap toggles it.
package dsds.ds2form;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * Ignores the designer properties, which the library applies from the layout.
 */
@SuppressWarnings("deprecation")
public class ascheckbox {
	private CheckBox box;

	public void _initialize(BA ba, Object callback, String eventName) {
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Object props) {
		ViewGroup b = (ViewGroup) ((B4XViewWrapper) base).getObject();
		box = new CheckBox(b.getContext());
		b.addView(box, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		b.setTag(this);
	}

	public boolean _getchecked() {
		return box.isChecked();
	}
}
