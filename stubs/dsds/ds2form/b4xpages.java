// Stand-in for the pages library: keeps the pages by id, creates each page's root on first show, shows one page.
package dsds.ds2form;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class b4xpages {
	private static final LinkedHashMap<String, Object> pages = new LinkedHashMap<>();
	private static final LinkedHashMap<String, B4XViewWrapper> roots = new LinkedHashMap<>();

	public static void _addpage(BA ba, String id, Object page) {
		pages.put(id.toLowerCase(), page);
	}

	/** Creates the page's root and raises B4XPage_Created the first time, then shows that page alone. */
	public static void _showpage(BA ba, String id) {
		id = id.toLowerCase();
		if (!roots.containsKey(id)) {
			B4XViewWrapper root = new B4XViewWrapper();
			root.setObject(new AbsoluteLayout(ba.context));
			((ViewGroup) ((Activity) ba.context).findViewById(android.R.id.content)).addView((View) root.getObject(),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			roots.put(id, root);
			((B4AClass) pages.get(id)).getBA().raiseEvent(null, "b4xpage_created", root);
		}
		for (String other : roots.keySet())
			roots.get(other).setVisible(other.equals(id));
	}

	/**
	 * Unlike B4XPages, this stub does not remove the earlier pages; it only shows this one.
	 */
	public static void _showpageandremovepreviouspages(BA ba, String id) {
		_showpage(ba, id);
	}

	public static b4xmainpage _mainpage(BA ba) {
		return (b4xmainpage) pages.get("mainpage");
	}

	/** Forgets every page, for a new start of the app. */
	public static void _clear() {
		pages.clear();
		roots.clear();
	}
}
