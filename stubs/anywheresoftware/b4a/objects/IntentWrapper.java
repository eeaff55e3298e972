// Stand-in for the runtime's intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper {
	private Intent intent() {
		return (Intent) getObject();
	}

	public void Initialize(String action, String uri) {
		setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	/**
	 * Every value that is not Parcelable is stored as its text here, unlike the runtime, which
	 * keeps numbers and booleans as their own types.
	 */
	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable)
			intent().putExtra(name, (Parcelable) value);
		else
			intent().putExtra(name, String.valueOf(value));
	}

	public void SetType(String type) {
		intent().setType(type);
	}

	public void setFlags(int flags) {
		intent().setFlags(flags);
	}
}
