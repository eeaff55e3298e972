/*
 * Covers the settings page: button captions and help, listing the fields in odr order with drag
 * handles, the add buttons with their name dialogs, the image picker and its result path, and
 * going back to a rebuilt main page. Rows go in through AppTest's SQL helper, and the page is
 * checked through its list and through the layout table.
 */
package dsds.ds2form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
	@Test
	public void openShowsCaptionsAndHelpWithoutFields() {
		// With no layout rows the help panel shows until it is tapped.
		openSettings();
		assertEquals("ABC", settings()._singbtn.getText());
		assertEquals("123", settings()._numbtn.getText());
		assertEquals("ABC\nDEF", settings()._multbtn.getText());
		assertEquals("\uf03e", settings()._imgbtn.getText());
		assertEquals("\ue0c9", settings()._msgbtn.getText());
		assertTrue(((View) settings()._blankpnl.getObject()).isShown());
		click(settings()._blanklbl2.getObject());
		assertFalse(((View) settings()._blankpnl.getObject()).isShown());
	}

	@Test
	public void openListsTheFieldsInOrderWithHandles() {
		openSettings("1", "Name", "9", "Hello");
		sql("UPDATE layout SET odr = 5 WHERE tit = 'Name'");
		// Opening again after odr is raised to 5 for Name puts Hello first, so the list follows
		// odr and not insertion order.
		openSettings();
		assertEquals(2, settings()._clv2._getsize());
		assertEquals("Hello", title(0));
		assertEquals("Name", title(1));
		for (int i = 0; i < 2; i++) {
			B4XViewWrapper p = settings()._clv2._getpanel(i);
			B4XViewWrapper handle = p.GetView(p.getNumberOfViews() - 1);
			assertTrue(handle.getObject() instanceof TextView);
			assertEquals(settings()._clv2, handle.getTag());
			// The handle is a TextView tagged with the list and placed 70 dip in from the panel's
			// right edge.
			assertEquals(p.getWidth() - Common.DipToCurrent(70), handle.getLeft());
		}
		start();
		click(mainPage()._submitbtn.getObject());
		assertEquals("Form NOT completed!", toast());
		longClick(mainPage()._setbtn.getObject());
		assertEquals(2, settings()._clv2._getsize());
		// Once fields exist, the help panel stays hidden when settings are opened from a fresh
		// launch.
		assertFalse(((View) settings()._blankpnl.getObject()).isShown());
	}

	@Test
	public void addButtonsAskForANameAndStoreTheField() {
		openSettings();
		// Each row holds a button, the type it stores and the text its dialog starts with; the
		// date, phone and email dialogs start with a default name.
		Object[][] buttons = { { settings()._singbtn, "1", "" }, { settings()._multbtn, "2", "" },
				{ settings()._numbtn, "3", "" }, { settings()._checkbtn, "4", "" }, { settings()._calbtn, "5", "Date" },
				{ settings()._fonebtn, "6", "Mobile" }, { settings()._emailbtn, "8", "Email" },
				{ settings()._msgbtn, "9", "" } };
		for (int i = 0; i < buttons.length; i++) {
			click(((B4XViewWrapper) buttons[i][0]).getObject());
			assertEquals(buttons[i][1].equals("9") ? "Message text" : buttons[i][1].equals("4") ? "Checkbox Label"
					: "Field Name", settings()._input._lbltitle.getText());
			assertEquals(buttons[i][2], settings()._input._textfield1.getText());
			settings()._input._textfield1.setText("F" + i);
			press("OK");
			// Each new field is appended, so its odr equals i.
			assertEquals(buttons[i][1] + "|" + i, query("SELECT tpe || '|' || odr FROM layout WHERE tit = 'F" + i + "'"));
			assertEquals("F" + i, title(i));
		}
		assertEquals(Common.DipToCurrent(200), settings()._input._mbase.getHeight());
		click(settings()._singbtn.getObject());
		// Cancelled dialogs add nothing, so eight rows remain.
		press("CANCEL");
		assertEquals("8", query("SELECT COUNT(*) FROM layout"));
		assertEquals(8, settings()._clv2._getsize());
	}

	@Test
	public void imageButtonStoresThePickedPicture() throws Exception {
		openSettings();
		File picked = MainPageTest.writeJpeg(new File(activity.getCacheDir(), "picked.jpg"), 100, 50);
		click(settings()._imgbtn.getObject());
		ShadowActivity shadow = shadowOf(activity);
		// The picker is a chooser wrapping an ACTION_GET_CONTENT intent; receiveResult passes
		// through main.onActivityResult to the listener that BA kept for that request code.
		Intent chooser = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		String name = query("SELECT tit FROM layout WHERE tpe = '7'");
		// The picked file is copied into the files directory under a numeric .jpg name, with the
		// same byte length.
		assertTrue(name.matches("\\d+\\.jpg"));
		assertEquals(picked.length(), new File(activity.getFilesDir(), name).length());
		// A 100x50 picture also gives a card 160 pixels high.
		assertEquals(160, settings()._clv2._getpanel(0).getHeight());
		click(settings()._imgbtn.getObject());
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// A cancelled pick only shows a toast.
		assertEquals("No Success :(", toast());
	}

	@Test
	public void backRebuildsTheMainPage() {
		openSettings();
		click(settings()._singbtn.getObject());
		settings()._input._textfield1.setText("Name");
		press("OK");
		click(settings()._cancelbtn.getObject());
		assertTrue(((View) mainPage()._root.getObject()).isShown());
		// Two items: the new Name card and Submit.
		assertEquals(2, mainPage()._clv1._getsize());
		assertEquals("1", mainPage()._clv1._getpanel(0).GetView(0).GetView(1).getText());
	}
}
