// Stand-in for the runtime's string utilities.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** The height that the text takes in the label, wrapped at the label's width. */
	public int MeasureMultilineTextHeight(Object label, CharSequence text) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(label);
		TextView tv = (TextView) label;
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w.getWidth()).build().getHeight();
	}
}
