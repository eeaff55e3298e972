// Stand-in for the designer scripts library: a class that layouts may use, registered with XUI.
package dsds.ds2form;

import anywheresoftware.b4a.BA;

public class ddd {
	public void _initialize(BA ba) {
	}
}
