// Stand-in for an image view library (custom view): shows a picture from a file.
package dsds.ds2form;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

@SuppressWarnings("deprecation")
public class b4ximageview {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	private ImageView image;

	public void _initialize(BA ba, Object callback, String eventName) {
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Object props) {
		_mbase = (B4XViewWrapper) base;
		ViewGroup b = (ViewGroup) _mbase.getObject();
		image = new ImageView(b.getContext());
		// Always fits the picture, whereas the library takes its resize mode from the designer
		// properties.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		b.addView(image, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		b.setTag(this);
	}

	public void _load(String dir, String fileName) {
		image.setImageBitmap(BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath()));
	}
}
