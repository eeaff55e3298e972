// Stand-in for the runtime's canvas library: only its bitmap wrapper is used, as a message box icon.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper {
	}
}
