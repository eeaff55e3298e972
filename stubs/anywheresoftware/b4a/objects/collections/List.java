// Stand-in for the runtime's list.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class List extends AbsObjectWrapper implements BA.IterableList {
	@SuppressWarnings("unchecked")
	private ArrayList<Object> list() {
		return (ArrayList<Object>) getObject();
	}

	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		list().add(item);
	}

	public Object Get(int index) {
		return list().get(index);
	}

	public int getSize() {
		return list().size();
	}
}
