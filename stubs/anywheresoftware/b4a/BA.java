// Stand-in for the generated code's runtime core: one BA per module instance, event raising, Wait For.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	/** The application context, for keywords that take no BA. */
	public static Context applicationContext;
	/** Pending Wait Fors: {sender, event, ba, resumable sub}. */
	private static final ArrayList<Object[]> waits = new ArrayList<>();
	/** Activities started for a result: request code to the object that asked. */
	private static final HashMap<Integer, ActivityResultListener> results = new HashMap<>();
	private static int lastRequestCode;
	public Context context;
	public final Object target;
	public HashMap<String, Method> htSubs;

	/**
	 * This stub drops the className argument, while the runtime's BA keeps the module's class
	 * name.
	 */
	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.context = parent == null ? null : parent.context;
		this.target = target;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<>();
		for (Method m : cls.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equals(s2);
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Resumes a Wait For on this sender and event first; else calls the target's sub. */
	public Object raiseEvent2(Object sender, boolean convertIntToLong, String event, boolean throwErrorIfMissing,
			Object... params) {
		event = event.toLowerCase();
		try {
			Object[] wait = takeWait(sender, event);
			if (wait != null) {
				((ResumableSub) wait[3]).resume((BA) wait[2], params);
				return null;
			}
			senderHolder.set(sender);
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(event.toUpperCase(), sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(target, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object[] takeWait(Object sender, String event) {
		if (sender == null)
			return null;
		for (int i = 0; i < waits.size(); i++) {
			Object[] w = waits.get(i);
			if (w[0] == sender && w[1].equals(event))
				return waits.remove(i);
		}
		return null;
	}

	public static void registerWaitFor(String event, BA ba, ResumableSub rs, Object sender) {
		waits.add(new Object[] { sender, event.toLowerCase(), ba, rs });
	}

	public void startActivityForResult(ActivityResultListener listener, Intent intent) {
		int code = ++lastRequestCode;
		results.put(code, listener);
		((android.app.Activity) context).startActivityForResult(intent, code);
	}

	/** Called by the Activity: hands a result to the object that asked for it. */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		ActivityResultListener l = results.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, data);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface ActivityResultListener {
		void ResultArrived(int resultCode, Intent intent);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
