/*
 * Covers what a launch shows with an empty and with a filled layout table: the database file and
 * the help panel on a fresh install, and on a later start one card per row in odr order, with the
 * help hidden and Submit as the last item.
 */
package dsds.ds2form;

import android.view.View;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
	@Test
	public void newInstallCopiesDatabaseAndShowsHelp() {
		start();
		assertTrue(new File(activity.getFilesDir(), "database.db").exists());
		assertEquals(View.VISIBLE, ((View) mainPage()._blankpnl.getObject()).getVisibility());
		// The help text sits three levels inside the panel.
		assertTrue(mainPage()._blankpnl.GetView(0).GetView(0).GetView(0).getText().startsWith("NO form fields setup!"));
		assertEquals(0, mainPage()._clv1._getsize());
	}

	@Test
	public void laterStartShowsOneCardPerRowInOrder() {
		start();
		// Rows are inserted out of odr order, and the type '0' row gets no card, so only First and
		// Second appear.
		sql("INSERT INTO layout (tpe, tit, odr) VALUES ('1', 'Second', 1), ('3', 'First', 0), ('0', 'Skipped', 2)");
		start();
		customlistviewCards("First", "Second");
		assertEquals(View.GONE, ((View) mainPage()._blankpnl.getObject()).getVisibility());
	}

	private void customlistviewCards(String... titles) {
		b4a.example3.customlistview clv = mainPage()._clv1;
		// One more item than titles, for the Submit card at the end.
		assertEquals(titles.length + 1, clv._getsize());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], ((as_textfieldadvanced) clv._getpanel(i).GetView(0).GetView(2).getTag())._gettitle().Text);
		assertEquals("Submit", clv._getpanel(titles.length).GetView(0).GetView(0).getText());
	}
}
