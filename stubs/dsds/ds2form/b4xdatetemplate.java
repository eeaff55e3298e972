// Stand-in for the dialogs library's date template: a date picker; picking a day closes the dialog.
package dsds.ds2form;

import android.app.AlertDialog;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.Calendar;

public class b4xdatetemplate implements b4xdialog.template {
	public int _minyear = 1970;
	public int _maxyear = 2030;
	private BA ba;
	private long date = System.currentTimeMillis();

	public void _initialize(BA ba) {
		this.ba = ba;
	}

	public B4XViewWrapper _getpanel(b4xdialog dialog) {
		// The picker opens at today, not at the kept date; the library opens at its Date value.
		DatePicker picker = new DatePicker(ba.context);
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(_minyear, Calendar.JANUARY, 1);
		picker.setMinDate(c.getTimeInMillis());
		c.set(_maxyear, Calendar.DECEMBER, 31);
		picker.setMaxDate(c.getTimeInMillis());
		picker.setOnDateChangedListener((v, year, month, day) -> {
			c.clear();
			c.set(year, month, day);
			date = c.getTimeInMillis();
			dialog._close(AlertDialog.BUTTON_POSITIVE);
		});
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(picker);
		return w;
	}

	public void _dialogclosed(int result) {
	}

	/** The picked day in ticks. */
	public long _getdate() {
		return date;
	}
}
