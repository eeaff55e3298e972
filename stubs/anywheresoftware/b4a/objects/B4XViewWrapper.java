// Stand-in for the runtime's cross-platform view wrapper, over Android views; panels are absolute layouts.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class B4XViewWrapper extends AbsObjectWrapper {

	protected View view() {
		return (View) getObject();
	}

	private ViewGroup.LayoutParams params() {
		View v = view();
		if (v.getLayoutParams() == null)
			v.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		return v.getLayoutParams();
	}

	private static B4XViewWrapper wrap(Object o) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(o);
		return w;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).x : view().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).y : view().getTop();
	}

	/** The size that the code set; a view that fills its parent reads the parent's until it is laid out. */
	public int getWidth() {
		int w = params().width;
		if (w >= 0 || view().getWidth() > 0 || !(view().getParent() instanceof View))
			return w >= 0 ? w : view().getWidth();
		return getParent().getWidth();
	}

	public int getHeight() {
		int h = params().height;
		if (h >= 0 || view().getHeight() > 0 || !(view().getParent() instanceof View))
			return h >= 0 ? h : view().getHeight();
		return getParent().getHeight();
	}

	public void setLeft(int left) {
		SetLayoutAnimated(0, left, getTop(), params().width, params().height);
	}

	public void setTop(int top) {
		SetLayoutAnimated(0, getLeft(), top, params().width, params().height);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = params();
		lp.height = height;
		view().setLayoutParams(lp);
	}

	/**
	 * The duration is ignored here and the layout changes at once, unlike the runtime, which
	 * animates the change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		view().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public String getText() {
		return ((TextView) view()).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) view()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) view()).setTextColor(color);
	}

	public void setFont(B4XFont font) {
		((TextView) view()).setTypeface(font.typeface);
		((TextView) view()).setTextSize(font.size);
	}

	public void SetTextAlignment(String vertical, String horizontal) {
		int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = horizontal.equals("LEFT") ? Gravity.LEFT
				: horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		((TextView) view()).setGravity(v | h);
	}

	public int getColor() {
		Drawable d = view().getBackground();
		if (d instanceof ColorDrawable)
			return ((ColorDrawable) d).getColor();
		if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
			return ((GradientDrawable) d).getColor().getDefaultColor();
		return 0;
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		view().setBackground(d);
	}

	public B4XViewWrapper getParent() {
		Object p = view().getParent();
		return wrap(p instanceof View ? p : null);
	}

	public B4XViewWrapper GetView(int index) {
		return wrap(((ViewGroup) view()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) view()).getChildCount();
	}

	public void AddView(View child, int left, int top, int width, int height) {
		((ViewGroup) view()).addView(child, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void RemoveViewFromParent() {
		if (view().getParent() instanceof ViewGroup)
			((ViewGroup) view().getParent()).removeView(view());
	}

	public void RemoveAllViews() {
		((ViewGroup) view()).removeAllViews();
	}

	public void BringToFront() {
		view().bringToFront();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) view().getParent();
		parent.removeView(view());
		parent.addView(view(), 0);
	}

	public int getScrollViewOffsetY() {
		return ((ScrollView) view()).getScrollY();
	}

	public void setScrollViewOffsetY(int offset) {
		((ScrollView) view()).scrollTo(0, offset);
	}

	/**
	 * Inflates res/layout/(name in lower case).xml into this panel and binds each view with an id to
	 * the module's field of that name, creating the custom views that the fields ask for.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		Context c = ba.context;
		ViewGroup panel = (ViewGroup) view();
		View root = LayoutInflater.from(c).inflate(
				c.getResources().getIdentifier(name.toLowerCase(), "layout", c.getPackageName()), panel, false);
		panel.addView(root);
		ArrayList<View> views = new ArrayList<>();
		collect(root, views);
		for (View v : views) {
			String id = c.getResources().getResourceEntryName(v.getId());
			Field f;
			try {
				f = ba.target.getClass().getField("_" + id.toLowerCase());
			} catch (NoSuchFieldException e) {
				continue;
			}
			// Custom views get the view's tag as props and a blank new label here, unlike the
			// runtime, which passes a Map of the designer's custom properties and a label that
			// holds the designer's text settings.
			Class<?> type = f.getType();
			if (AbsObjectWrapper.class.isAssignableFrom(type)) {
				AbsObjectWrapper w = (AbsObjectWrapper) type.getDeclaredConstructor().newInstance();
				w.setObject(v);
				f.set(ba.target, w);
			} else {
				Object custom = type.getDeclaredConstructor().newInstance();
				type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, ba.target, id);
				LabelWrapper lbl = new LabelWrapper();
				lbl.setObject(new TextView(c));
				type.getMethod("_designercreateview", Object.class, LabelWrapper.class, Object.class).invoke(custom,
						wrap(v), lbl, v.getTag());
				f.set(ba.target, custom);
			}
			setEvents(ba, v, id);
		}
	}

	private static void collect(View v, ArrayList<View> views) {
		if (v.getId() != View.NO_ID)
			views.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views);
	}

	/** Wires the view's click and long click to the module's event subs, where it has them. */
	static void setEvents(BA ba, View v, String event) {
		if (ba.subExists(event + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(x, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(x, event + "_longclick");
				return true;
			});
	}

	public static class B4XFont {
		public Typeface typeface;
		public float size;
	}

	public static class XUI {
		public final int DialogResponse_Positive = AlertDialog.BUTTON_POSITIVE;
		public final int DialogResponse_Negative = AlertDialog.BUTTON_NEGATIVE;
		public final int Color_White = Color.WHITE;
		/** The designer classes that layouts may use. */
		public static final ArrayList<Object> designerClasses = new ArrayList<>();

		public int Color_RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		/**
		 * The event name is ignored here, so the panel raises no events, unlike the runtime, whose
		 * panel raises its events under that name.
		 */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			return wrap(new AbsoluteLayout(ba.context));
		}

		public String getDefaultFolder() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}

		public void RegisterDesignerClass(Object designerClass) {
			designerClasses.add(designerClass);
		}

		public static B4XFont CreateMaterialIcons(float size) {
			B4XFont f = new B4XFont();
			f.typeface = anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS();
			f.size = size;
			return f;
		}

		public static B4XFont CreateDefaultBoldFont(float size) {
			B4XFont f = new B4XFont();
			f.typeface = Typeface.DEFAULT_BOLD;
			f.size = size;
			return f;
		}

		/** A message box whose pressed button raises msgbox_result on the returned object. */
		public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive,
				String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
			// The icon is ignored here, unlike the runtime, which shows it in the message box.
			return ShowDialog(ba, title, message, null, positive, cancel, negative, null, "msgbox_result");
		}

		/**
		 * A modal dialog with the message or the content view and a button for each non-empty caption;
		 * a button runs beforeRaise, then raises the event with its response on the returned object.
		 */
		public static AlertDialog ShowDialog(BA ba, CharSequence title, CharSequence message, View content,
				String positive, String cancel, String negative, Runnable beforeRaise, String event) {
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
					.setTitle(title).setMessage(message).setCancelable(false);
			if (content != null) {
				LinearLayout holder = new LinearLayout(ba.context);
				holder.addView(content);
				b.setView(holder);
			}
			AlertDialog[] dialog = new AlertDialog[1];
			android.content.DialogInterface.OnClickListener click = (d, which) -> {
				if (beforeRaise != null && which == AlertDialog.BUTTON_POSITIVE)
					beforeRaise.run();
				ba.raiseEvent(dialog[0], event, which);
			};
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			dialog[0] = b.show();
			return dialog[0];
		}
	}
}
