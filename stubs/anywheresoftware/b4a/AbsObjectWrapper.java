// Stand-in for the runtime's wrapper base: holds one native object.
package anywheresoftware.b4a;

public class AbsObjectWrapper {
	private Object object;

	public Object getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	public Object getObjectOrNull() {
		return object;
	}

	public void setObject(Object o) {
		object = o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
		wrapper.setObject(o);
		return wrapper;
	}
}
