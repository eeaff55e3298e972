// Stand-in for the dialogs library's input template: a title and a text field.
package dsds.ds2form;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate implements b4xdialog.template {
	public B4XViewWrapper _mbase, _lbltitle, _textfield1;
	public String _text = "";

	/** Builds fresh views and empties the text. */
	public void _initialize(BA ba) {
		LinearLayout base = new LinearLayout(ba.context);
		base.setOrientation(LinearLayout.VERTICAL);
		base.setPadding(40, 0, 40, 0);
		base.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView title = new TextView(ba.context);
		EditText field = new EditText(new ContextThemeWrapper(ba.context, android.R.style.Theme_DeviceDefault_Dialog_Alert));
		field.setSingleLine(true);
		base.addView(title);
		base.addView(field);
		_mbase = new B4XViewWrapper();
		_mbase.setObject(base);
		_lbltitle = new B4XViewWrapper();
		_lbltitle.setObject(title);
		_textfield1 = new B4XViewWrapper();
		_textfield1.setObject(field);
		_text = "";
	}

	public B4XViewWrapper _getpanel(b4xdialog dialog) {
		_textfield1.setText(_text);
		return _mbase;
	}

	/**
	 * Keeps the text whatever the result, whereas the library keeps it only when the positive
	 * button closes the dialog.
	 */
	public void _dialogclosed(int result) {
		_text = _textfield1.getText();
	}
}
