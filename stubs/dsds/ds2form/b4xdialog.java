// Stand-in for the dialogs library: a modal dialog over a template's panel or a text, raising complete on close.
package dsds.ds2form;

import android.app.AlertDialog;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	public String _title = "";
	/**
	 * Unlike B4XDialog, which blurs the background when this is set, this stub never reads it.
	 */
	public boolean _blurbackground;
	private BA ba;
	private AlertDialog shown;

	/** What a dialog shows: its panel, and what it keeps when the positive button closes it. */
	public interface template {
		B4XViewWrapper _getpanel(b4xdialog dialog);

		void _dialogclosed(int result);
	}

	public void _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
	}

	/** Shows the template; returns the object that raises complete with the response. */
	public Object _showtemplate(template t, String yes, String no, String cancel) {
		View content = (View) t._getpanel(this).getObject();
		shown = B4XViewWrapper.XUI.ShowDialog(ba, _title, null, content, yes, cancel, no,
				() -> t._dialogclosed(AlertDialog.BUTTON_POSITIVE), "complete");
		return shown;
	}

	public Object _show(Object content, String yes, String no, String cancel) {
		shown = B4XViewWrapper.XUI.ShowDialog(ba, _title, (CharSequence) content, null, yes, cancel, no, null,
				"complete");
		return shown;
	}

	/** Closes the shown dialog with that response. */
	public void _close(int result) {
		shown.dismiss();
		ba.raiseEvent(shown, "complete", result);
	}
}
