package dsds.ds2form;

/**
 * The process-wide module: holds the file provider that the settings page shares exports through.
 */
public class starter {
	public static fileprovider _provider = null;

	public static String _process_globals() throws Exception {
		// Every onCreate replaces the provider from an earlier start.
		_provider = new fileprovider();
		return "";
	}
}
