// Stand-in for the rich text library's engine: the views draw their own text, so it only keeps the page.
package dsds.ds2form;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
	public B4XViewWrapper _root;

	public void _initialize(BA ba, B4XViewWrapper root) {
		_root = root;
	}
}
