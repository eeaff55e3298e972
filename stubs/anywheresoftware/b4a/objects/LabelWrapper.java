// Stand-in for the runtime's label wrapper.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends B4XViewWrapper {
	/** Makes a new label whose click raises (event)_click on the module. */
	public void Initialize(BA ba, String event) {
		setObject(new TextView(ba.context));
		setEvents(ba, view(), event.toLowerCase());
	}
}
