// Stand-in for a text field library (custom view): a title label over a text field.
package dsds.ds2form;

import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class as_textfieldadvanced {
	public Object _tag;
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	private final title titleText = new title();
	private TextView titleLabel;
	private final EditTextWrapper field = new EditTextWrapper();

	public static class title {
		public String Text = "";
	}

	public void _initialize(BA ba, Object callback, String eventName) {
	}

	/** Props is the layout's tag: "number" for a number field, "multiline" for several lines. */
	public void _designercreateview(Object base, LabelWrapper lbl, Object props) {
		_mbase = (B4XViewWrapper) base;
		LinearLayout b = (LinearLayout) _mbase.getObject();
		titleLabel = new TextView(b.getContext());
		titleLabel.setTextSize(11);
		EditText et = new EditText(b.getContext());
		et.setTextSize(14);
		et.setPadding(4, 0, 4, 0);
		if ("number".equals(props))
			et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		else
			et.setSingleLine(!"multiline".equals(props));
		b.addView(titleLabel);
		b.addView(et, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		field.setObject(et);
		_mbase.setTag(this);
	}

	public title _gettitle() {
		return titleText;
	}

	public void _refresh() {
		titleLabel.setText(titleText.Text);
	}

	public B4XViewWrapper _gettextfield() {
		return field;
	}

	public EditTextWrapper _getnativetextfield() {
		return field;
	}

	public String _gettext() {
		return field.getText();
	}
}
