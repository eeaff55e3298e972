/*
 * Covers the settings page's clear-data and export buttons against rows in the data table. Each
 * test opens settings with a single Name field and then adds collected entries straight into the
 * table. It checks the confirmation dialogs, the table contents, the written spreadsheet and the
 * share intent.
 */
package dsds.ds2form;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataTest extends AppTest {
	/**
	 * Rows are inserted after the settings page is open, all with the same timestamp, so the
	 * export can be compared against a fixed string.
	 */
	private void openWithData(String... data) {
		openSettings("1", "Name");
		for (String d : data)
			sql("INSERT INTO data (data, dt) VALUES (?, '01/02/2024 10:00:00')", d);
	}

	@Test
	public void clearDataAsksTwiceThenDeletesEverything() {
		openWithData("Name:Ann|", "Name:Bo|");
		longClick(settings()._rstbtn.getObject());
		press("NO");
		longClick(settings()._rstbtn.getObject());
		// The first YES leads to a second dialog, and CANCEL there keeps both rows.
		press("YES");
		press("CANCEL");
		assertEquals("2", query("SELECT COUNT(*) FROM data"));
		longClick(settings()._rstbtn.getObject());
		assertEquals("DELETE ALL collected data?", shadowOf(dialog()).getMessage().toString());
		press("YES");
		press("OK");
		assertEquals("0", query("SELECT COUNT(*) FROM data"));
		assertEquals("ALL Offline Form DATA CLEARED", toast());
	}

	@Test
	public void exportWritesTheSheetAndSharesIt() throws Exception {
		openWithData("Name:Ann|Age:30|", "Name:Bo|");
		click(settings()._expbtn.getObject());
		assertEquals("Do you want to email the exported contact data?", shadowOf(dialog()).getMessage().toString());
		press("NO");
		assertNull(shadowOf(activity).getNextStartedActivity());
		click(settings()._expbtn.getObject());
		press("YES");
		// jxl's getCell takes (column, row): each entry becomes one row, with the timestamp in
		// column 0 and each "label:value" piece in its own column after it, so "Name:Ann|Age:30|"
		// puts "Age:30" at column 2.
		Sheet sheet = Workbook.getWorkbook(new File(activity.getFilesDir(), "contact_data.xls")).getSheet(0);
		assertEquals(2, sheet.getRows());
		assertEquals("01/02/2024 10:00:00", sheet.getCell(0, 0).getContents());
		assertEquals("Age:30", sheet.getCell(2, 0).getContents());
		assertEquals("Name:Bo", sheet.getCell(1, 1).getContents());
		// The file sent out is a copy in the shared folder, exposed through the app's provider
		// authority and not from the files directory itself.
		assertTrue(new File(activity.getFilesDir(), "shared/form_data.xls").exists());
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("form_data.xls", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("content://dsds.ds2form.provider/shared/form_data.xls",
				((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
	}

	@Test
	public void exportWithoutDataSharesNothing() {
		// No data rows, so YES ends at the toast and no share intent is started.
		openWithData();
		click(settings()._expbtn.getObject());
		press("YES");
		assertEquals("NO data to export", toast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
