/*
 * Base for the Robolectric tests that drive the app as a user would. start builds the main
 * Activity and then drains the main looper, so posted work and dialogs have settled before a test
 * checks anything. The page objects are reached through b4xpages, which main.onCreate fills.
 * startWith needs two launches: the first creates database.db, the SQL helper writes layout rows
 * into it, and the second makes the page read those rows. The click, dialog, toast and touch
 * helpers each idle the looper after acting, so callers never need to.
 */
package dsds.ds2form;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does and taps its views; shared by the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected main activity;

	protected main start() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected b4xmainpage mainPage() {
		return b4xpages._mainpage(null);
	}

	protected set_page2 settings() {
		return mainPage()._setting_pg2;
	}

	/** Runs SQL on the app's database file. */
	protected void sql(String statement, Object... args) {
		// Opens its own connection and closes it on every call, so the rows are committed before
		// the app reads them; OPEN_READWRITE does not create a missing file, so start must run
		// first.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getFilesDir() + "/database.db", null,
				SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(statement, args);
		db.close();
	}

	protected String query(String query) {
		return mainPage()._sql_db.ExecQuerySingleResult(query);
	}

	/** Starts the app with these (tpe, tit) rows in table layout, in that order. */
	protected void startWith(String... rows) {
		start();
		// Arguments come in pairs and the pair index becomes odr; for example
		// ("1","Name","9","Hi") gives Name odr 0 and Hi odr 1.
		for (int i = 0; i < rows.length; i += 2)
			sql("INSERT INTO layout (tpe, tit, odr) VALUES (?, ?, ?)", rows[i], rows[i + 1], i / 2);
		// The second launch rebuilds the main page from the rows just inserted.
		start();
	}

	protected void openSettings(String... rows) {
		startWith(rows);
		longClick(mainPage()._setbtn.getObject());
	}

	protected String title(int i) {
		// The card sits in the item panel's first child; its third child carries a text field as
		// its tag on field cards, and otherwise holds the text itself, as on message cards.
		B4XViewWrapper card = settings()._clv2._getpanel(i).GetView(0);
		Object tag = card.GetView(2).getTag();
		return tag instanceof as_textfieldadvanced ? ((as_textfieldadvanced) tag)._gettitle().Text : card.GetView(2).getText();
	}

	protected static void click(Object view) {
		((View) view).performClick();
		idle();
	}

	protected static void longClick(Object view) {
		((View) view).performLongClick();
		idle();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Taps the latest dialog's button with that caption. */
	protected static void press(String caption) {
		// -3, -2 and -1 are AlertDialog's neutral, negative and positive button ids; the captions
		// are compared without case, so "OK" also matches "Ok".
		for (int button = -3; button < 0; button++)
			if (dialog().getButton(button).getText().toString().equalsIgnoreCase(caption)) {
				dialog().getButton(button).performClick();
				idle();
				return;
			}
		throw new AssertionError("no button " + caption);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast().toString();
	}

	protected static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and meta state is 0.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle();
	}
}
