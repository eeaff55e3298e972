/*
 * Covers the settings list's card gestures: a horizontal swipe on a card's handle slides it aside
 * to show Remove and Edit actions, and a vertical drag moves the card. Each helper finds views by
 * position: the handle is the last child of an item panel, the container is the raw item panel
 * whose left edge moves, and the action labels sit in sibling panels tagged "ActionsPanel".
 * Touches go through dispatchTouchEvent, so the app's own touch listener does the work.
 */
package dsds.ds2form;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GestureTest extends AppTest {
	private View handle(int i) {
		B4XViewWrapper p = settings()._clv2._getpanel(i);
		// The drag handle is always the item panel's last child.
		return (View) p.GetView(p.getNumberOfViews() - 1).getObject();
	}

	private B4XViewWrapper container(int i) {
		return settings()._clv2._getrawlistitem(i).Panel;
	}

	private void swipe(int i, float dx) {
		// Down, move and up on the handle; dx moves sideways and y shifts by only one pixel, so
		// the gesture counts as a swipe and not a drag.
		touch(handle(i), MotionEvent.ACTION_DOWN, 30, 20);
		touch(handle(i), MotionEvent.ACTION_MOVE, 30 + dx, 21);
		touch(handle(i), MotionEvent.ACTION_UP, 30 + dx, 21);
	}

	/** The label of card i's action behind the list. */
	private B4XViewWrapper actionLabel(int i, String name) {
		// Actions live beside the item container in its parent; each label is tagged with its item
		// index and shows the action's name, and null comes back when no label matches.
		B4XViewWrapper inner = container(i).getParent();
		for (int p = 0; p < inner.getNumberOfViews(); p++)
			for (int a = 0; "ActionsPanel".equals(inner.GetView(p).getTag()) && a < 2; a++)
				if (inner.GetView(p).GetView(a).getTag().equals(i) && inner.GetView(p).GetView(a).getText().equals(name))
					return inner.GetView(p).GetView(a);
		return null;
	}

	/** Swipes card i open and taps one of its actions. */
	private void action(int i, String name) {
		swipe(i, -20);
		click(actionLabel(i, name).getObject());
	}

	@Test
	public void swipeShowsActionsAndSwipeOrScrollClosesThem() {
		openSettings("1", "A", "1", "B", "1", "C", "1", "D", "1", "E", "1", "F", "1", "G", "1", "H");
		swipe(1, -20);
		// An opened card moves left by 150 dip to uncover its actions.
		assertEquals(-Common.DipToCurrent(150), container(1).getLeft());
		assertTrue(((View) actionLabel(1, "Remove").getObject()).isShown());
		assertTrue(((View) actionLabel(1, "Edit").getObject()).isShown());
		swipe(1, 20);
		assertEquals(0, container(1).getLeft());
		swipe(2, -20);
		// Scrolling the list while a card is open slides it back to 0.
		settings()._clv2._sv.setScrollViewOffsetY(40);
		idle();
		assertEquals(0, container(2).getLeft());
	}

	@Test
	public void removeAsksThenDeletesTheRowAndPicture() throws Exception {
		// The picture is written before the app starts, so the type 7 row can name an existing
		// file.
		File pic = MainPageTest.writeJpeg(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(),
				"p.jpg"), 10, 10);
		openSettings("1", "A", "7", "p.jpg");
		action(1, "Remove");
		press("CANCEL");
		assertEquals("2", query("SELECT COUNT(*) FROM layout"));
		action(1, "Remove");
		press("OK");
		assertEquals("1", query("SELECT COUNT(*) FROM layout"));
		// Removing an image row also deletes its picture file.
		assertFalse(pic.exists());
		assertEquals(1, settings()._clv2._getsize());
	}

	@Test
	public void editRenamesAFieldOrAMessage() {
		openSettings("1", "A", "9", "Hello");
		action(0, "Edit");
		assertEquals("A", settings()._input._textfield1.getText());
		settings()._input._textfield1.setText("Name");
		press("OK");
		assertEquals("Name", title(0));
		action(1, "Edit");
		assertEquals("Hello", settings()._input._textfield1.getText());
		// The dialog for a message, type 9, is 200 dip tall.
		assertEquals(Common.DipToCurrent(200), settings()._input._mbase.getHeight());
		settings()._input._textfield1.setText("Bye");
		press("OK");
		assertEquals("Bye", query("SELECT tit FROM layout WHERE tpe = '9'"));
		action(1, "Edit");
		press("CANCEL");
		assertEquals("Bye", title(1));
	}

	@Test
	public void dragMovesTheCardAndBackSavesTheOrder() {
		openSettings("1", "A", "1", "B", "1", "C");
		int size = container(0).getHeight();
		touch(handle(0), MotionEvent.ACTION_DOWN, 30, 20);
		// Moving down by one card height plus 5 pixels from y 20 carries card 0 past card 1, so A
		// and B swap.
		touch(handle(0), MotionEvent.ACTION_MOVE, 31, 20 + size + 5);
		touch(handle(0), MotionEvent.ACTION_UP, 31, 20 + size + 5);
		assertEquals("B", title(0));
		assertEquals("A", title(1));
		// The back button writes the new order to odr and rebuilds the main page, which now shows
		// A second.
		click(settings()._cancelbtn.getObject());
		assertEquals("B", query("SELECT tit FROM layout WHERE odr = 0"));
		assertEquals("A", ((as_textfieldadvanced) mainPage()._clv1._getpanel(1).GetView(0).GetView(2).getTag())
				._gettitle().Text);
	}

	@Test
	public void dragButtonsAreAddedOnceAndRemoved() throws Exception {
		openSettings("1", "A", "1", "B");
		int pressed = settings()._dragger._pressedcolor;
		// Handles already exist after opening, so a second add leaves two views per panel instead
		// of three.
		settings()._dragger._adddragbuttons();
		for (int i = 0; i < 2; i++)
			assertEquals(2, settings()._clv2._getpanel(i).getNumberOfViews());
		settings()._dragger._removedragbuttons();
		for (int i = 0; i < 2; i++)
			assertEquals(1, settings()._clv2._getpanel(i).getNumberOfViews());
		// Removing the handles gives the list the pressed color that the dragger kept, which is
		// non-zero.
		assertEquals(pressed, settings()._clv2._pressedcolor);
		assertTrue(pressed != 0);
	}
}
