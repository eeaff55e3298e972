// Stand-in for the runtime's file keyword: a folder is a path, the assets marker, or "ContentDir" for a URI.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	/**
	 * The folder is always taken as a path here, so the assets marker finds nothing, unlike the
	 * runtime, whose Exists also looks in the app's assets.
	 */
	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws Exception {
		try (InputStream in = dirSource.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileSource)
				: dirSource.equals("ContentDir")
						? BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileSource))
						: new FileInputStream(new java.io.File(dirSource, fileSource));
				OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			in.transferTo(out);
		}
	}
}
