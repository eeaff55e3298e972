// Stand-in for the runtime's map: keys keep their insertion order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper {
	@SuppressWarnings("unchecked")
	public LinkedHashMap<Object, Object> map() {
		return (LinkedHashMap<Object, Object>) getObject();
	}

	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public void Put(Object key, Object value) {
		map().put(key, value);
	}
}
