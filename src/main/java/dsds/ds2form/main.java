package dsds.ds2form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The launcher Activity: makes the root BA, runs the modules' process globals and shows the main page.
 */
public class main extends Activity {
	public static BA processBA;
	public anywheresoftware.b4a.keywords.Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first: keywords that take no BA, such as DipToCurrent and ToastMessageShow, read
		// this static context.
		BA.applicationContext = getApplicationContext();
		processBA = new BA(null, this, null, "dsds.ds2form.main");
		// The BA is made without a parent, so its context starts null and must be set here.
		processBA.context = this;
		try {
			// Runs before the page is built, because the settings page shares exports through
			// starter._provider.
			starter._process_globals();
			// onCreate can run again in one process (the tests start the activity twice), so pages
			// from an earlier start are dropped first.
			b4xpages._clear();
			b4xmainpage mainPage = new b4xmainpage();
			mainPage._initialize(processBA);
			b4xpages._addpage(processBA, "MainPage", mainPage);
			b4xpages._showpage(processBA, "MainPage");
		} catch (Exception e) {
			// Checked exceptions from the module subs are rethrown unchecked, so a failed start
			// fails onCreate.
			throw new RuntimeException(e);
		}
	}

	/** Hands a result to the content chooser that asked for it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		BA.onActivityResult(requestCode, resultCode, data);
	}
}
