// Stand-in for a reflection library: a touch listener that raises a sub, and one-argument method calls.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	/** Raises sub(viewTag, action, x, y, motionEvent) with the view as sender; its answer consumes the touch. */
	public void SetOnTouchListener(BA ba, String sub) {
		((View) Target).setOnTouchListener((v, e) -> Boolean.TRUE.equals(ba.raiseEvent(v, sub.toLowerCase(),
				v.getTag(), e.getAction(), e.getX(), e.getY(), e)));
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		// Only boolean or String here: any other type name passes the text unconverted, unlike the
		// Reflection library, which converts to the named type such as int.
		boolean bool = type.equals("java.lang.boolean");
		return Target.getClass().getMethod(method, bool ? boolean.class : String.class).invoke(Target,
				bool ? (Object) Boolean.parseBoolean(arg) : arg);
	}
}
