// Stand-in for the runtime's phone library: the content chooser and the browser intent.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase();
		}

		/** Opens a chooser for content of that type; raises (event)_Result(success, "ContentDir", uri). */
		public void Show(BA ba, String mimeType, String title) {
			Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult((resultCode, data) -> {
				boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
				ba.raiseEvent(this, eventName + "_result", ok, ok ? "ContentDir" : "",
						ok ? data.getData().toString() : "");
			}, Intent.createChooser(get, title));
		}
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
