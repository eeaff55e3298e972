// Stand-in for a rich text library (custom view): shows text marked up with the tags that the pages use.
package dsds.ds2form;

import android.graphics.Color;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class bbcodeview {
	private static final Pattern TAG = Pattern.compile("\\[(/?)(\\w+|\\*)(?:=([^\\]/]*))?(/?)\\]");
	private TextView label;

	public void _initialize(BA ba, Object callback, String eventName) {
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Object props) {
		ViewGroup b = (ViewGroup) ((B4XViewWrapper) base).getObject();
		ScrollView sv = new ScrollView(b.getContext());
		label = new TextView(b.getContext());
		label.setTextColor(Color.BLACK);
		sv.addView(label);
		b.addView(sv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		b.setTag(this);
	}

	/** Shows the text: [b], [Color=#RRGGBB], [TextSize=n], [Alignment=Center], [list] [*], and icon tags. */
	public void _settext(String text) {
		CSBuilder cs = new CSBuilder().Initialize();
		Matcher m = TAG.matcher(text);
		int last = 0;
		// An opening tag not handled below, such as [i] or [u], which the library styles, adds no
		// style here.
		while (m.find()) {
			cs.Append(text.substring(last, m.start()));
			last = m.end();
			String tag = m.group(2).toLowerCase(), value = m.group(3);
			// List tags are skipped, so items get no indent as in the library, only the bullet
			// from [*].
			if (tag.equals("list"))
				continue;
			if (m.group(1).length() > 0)
				cs.Pop();
			else if (tag.equals("*"))
				cs.Append("\u2022 ");
			else if (tag.equals("b"))
				cs.Bold();
			else if (tag.equals("color"))
				cs.Color(Color.parseColor(value));
			else if (tag.equals("textsize"))
				cs.Size(Float.parseFloat(value));
			else if (tag.equals("alignment"))
				cs.Alignment(value.equalsIgnoreCase("center") ? Layout.Alignment.ALIGN_CENTER
						: value.equalsIgnoreCase("right") ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL);
			else if (tag.equals("fontawesome") || tag.equals("materialicons"))
				cs.Typeface(tag.equals("fontawesome") ? TypefaceWrapper.getFONTAWESOME() : TypefaceWrapper.getMATERIALICONS())
						.Append(String.valueOf((char) Integer.decode(value).intValue())).Pop();
		}
		cs.Append(text.substring(last)).PopAll();
		label.setText((CharSequence) cs.getObject());
	}
}
