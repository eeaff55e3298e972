// Stand-in for a JPEG EXIF library, over android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws java.io.IOException {
		exif = new ExifInterface(new java.io.File(dir, fileName).getPath());
	}

	public double getAttributeDouble(String tag, double defaultValue) {
		return exif.getAttributeDouble(tag, defaultValue);
	}
}
