// Stand-in for the file sharing module: a shared folder and its content URIs, through androidx.core's FileProvider.
package dsds.ds2form;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class fileprovider {
	public String _sharedfolder = "";
	private Context context;

	public void _initialize(BA ba) {
		context = ba.context;
		java.io.File shared = new java.io.File(context.getFilesDir(), "shared");
		shared.mkdirs();
		_sharedfolder = shared.getAbsolutePath();
	}

	/** The content URI of a file in the shared folder (FileProvider is only on the run-time classpath). */
	public Object _getfileuri(String fileName) throws Exception {
		return Class.forName("androidx.core.content.FileProvider")
				.getMethod("getUriForFile", Context.class, String.class, java.io.File.class)
				.invoke(null, context, context.getPackageName() + ".provider", new java.io.File(_sharedfolder, fileName));
	}
}
