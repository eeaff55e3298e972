// Stand-in for the runtime's text field wrapper.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends B4XViewWrapper {
	public void setSingleLine(boolean singleLine) {
		((EditText) view()).setSingleLine(singleLine);
	}

	public void setInputType(int type) {
		((EditText) view()).setInputType(type);
	}
}
