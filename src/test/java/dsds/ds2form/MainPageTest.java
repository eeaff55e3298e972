/*
 * Covers the main page form: one card per layout row, a number label showing the row's type, sizes
 * for picture and message cards, the date picker, submit with its checks and the stored record,
 * clear, the help panel, the logo and the settings long press. Each card is the first child of its
 * list panel, and field cards hold their text field as the tag of the third child. submit returns
 * the latest toast, since every outcome is reported that way.
 */
package dsds.ds2form;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainPageTest extends AppTest {
	private B4XViewWrapper card(int i) {
		return mainPage()._clv1._getpanel(i).GetView(0);
	}

	private as_textfieldadvanced field(int i) {
		return (as_textfieldadvanced) card(i).GetView(2).getTag();
	}

	private void type(int i, String text) {
		// Sets the inner text field directly, so no key events are sent.
		field(i)._gettextfield().setText(text);
	}

	private String submit() {
		click(mainPage()._submitbtn.getObject());
		return toast();
	}

	static File writeJpeg(File file, int width, int height) throws Exception {
		// An all-black RGB JPEG of the given size, written with ImageIO; the gesture and settings
		// tests reuse it.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	@Test
	public void formHasACardForEachTypeAndSubmitLast() throws Exception {
		writeJpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.jpg"), 200, 100);
		startWith("1", "Name", "2", "Notes", "3", "Age", "4", "Agree", "5", "Day", "6", "Phone", "7", "pic.jpg",
				"8", "Email", "9", "Hi");
		for (int i = 0; i < 9; i++)
			assertEquals(String.valueOf(i + 1), card(i).GetView(1).getText());
		assertEquals("Submit", card(9).GetView(0).getText());
		assertEquals("Notes", field(1)._gettitle().Text);
		// A 200x100 picture gives a picture card 160 pixels high.
		assertEquals(160, mainPage()._clv1._getpanel(6).getHeight());
		int oneLine = mainPage()._clv1._getpanel(8).getHeight();
		sql("UPDATE layout SET tit = ? WHERE tpe = '9'", "Hi\nthere\nthree\nlines");
		// Clear reads the layout again, as the taller four-line message card shows.
		click(mainPage()._clearbtn.getObject());
		assertTrue(mainPage()._clv1._getpanel(8).getHeight() > oneLine);
	}

	@Test
	public void dateButtonWritesThePickedDayOrLeavesTheField() {
		startWith("1", "Name", "5", "Day");
		click(card(1).GetView(3).getObject());
		// The date dialog has no visible OK button; picking a day closes it.
		assertFalse(dialog().getButton(AlertDialog.BUTTON_POSITIVE).isShown());
		press("CANCEL");
		assertEquals("", field(1)._gettext());
		click(card(1).GetView(3).getObject());
		// DatePicker months start at zero, so month 2 is March and the field reads "05/Mar/2024"
		// once the dialog closes by itself.
		find(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(2024, 2, 5);
		idle();
		assertFalse(dialog().isShowing());
		assertEquals("05/Mar/2024", field(1)._gettext());
	}

	@Test
	public void submitSavesTheEntriesAndEmptiesTheForm() {
		startWith("1", "Name", "3", "Age", "4", "Agree", "6", "Phone", "8", "Email");
		type(0, "Ann");
		type(1, "30");
		// The checkbox is the first child of the card's fourth view; ticked it stores Yes, and
		// after submit clears the form it stores No.
		click(card(2).GetView(3).GetView(0).getObject());
		type(3, "12345");
		type(4, "a@b.com");
		assertEquals("Saved", submit());
		// Entries are stored as "label:value|" in layout order, including the checkbox.
		assertEquals("Name:Ann|Age:30|Agree:Yes|Phone:12345|Email:a@b.com|", query("SELECT data FROM data"));
		assertTrue(query("SELECT dt FROM data").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("", field(0)._gettext());
		type(0, "Bo");
		type(3, "54321");
		assertEquals("Saved", submit());
		// Empty Age and Email are still saved, as empty values.
		assertEquals("Name:Bo|Age:|Agree:No|Phone:54321|Email:|", query("SELECT data FROM data WHERE id = 2"));
	}

	@Test
	public void submitRefusesIncompleteOrInvalidEntries() {
		startWith("1", "Name", "6", "Phone", "8", "Email");
		type(0, "Ann");
		type(1, "12345");
		type(2, "not@valid");
		// With a five-digit phone, the invalid email is what gets reported.
		assertEquals("EMAIL address is not valid", submit());
		type(1, "1234");
		// A four-digit phone is reported while the email is still invalid, so the phone check wins
		// over the email check.
		assertEquals("PHONE NUMBER is not valid", submit());
		type(0, "");
		type(1, "12345");
		type(2, "");
		// An empty Name blocks the save even though the phone is valid and the email is empty.
		assertEquals("Form NOT completed!", submit());
		assertEquals("0", query("SELECT COUNT(*) FROM data"));
	}

	@Test
	public void clearEmptiesTheForm() {
		startWith("1", "Name");
		type(0, "Ann");
		click(mainPage()._clearbtn.getObject());
		assertEquals("", field(0)._gettext());
	}

	@Test
	public void helpPanelTapHidesIt() {
		start();
		click(mainPage()._blanklbl2.getObject());
		assertFalse(((View) mainPage()._blankpnl.getObject()).isShown());
	}

	@Test
	public void logoTapOpensTheBrowser() {
		start();
		click(mainPage()._dsdslogo.getObject());
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://form-vendor.example/", i.getDataString());
	}

	@Test
	public void settingsLongPressOpensSettings() {
		start();
		longClick(mainPage()._setbtn.getObject());
		assertTrue(((View) settings()._root.getObject()).isShown());
		assertFalse(((View) mainPage()._root.getObject()).isShown());
	}

	static <T> T find(View v, Class<T> type) {
		// Depth-first search that returns the first view of the type, or null if there is none.
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}
}
