// Stand-in for the database utilities library: parameterised inserts and updates.
package dsds.ds2form;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

public class dbutils {
	/** One INSERT per map, its keys as columns and its values as parameters, in one transaction. */
	public static void _insertmaps(BA ba, SQL sql, String table, List listOfMaps) {
		sql.BeginTransaction();
		try {
			for (int i = 0; i < listOfMaps.getSize(); i++) {
				Map m = new Map();
				m.setObject(listOfMaps.Get(i));
				StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
				for (Object key : m.map().keySet()) {
					cols.append(cols.length() == 0 ? "" : ", ").append('[').append(key).append(']');
					marks.append(marks.length() == 0 ? "?" : ", ?");
				}
				sql.ExecNonQuery2("INSERT INTO [" + table + "] (" + cols + ") VALUES (" + marks + ")",
						m.map().values().toArray());
			}
			sql.TransactionSuccessful();
		} finally {
			sql.EndTransaction();
		}
	}

	/** UPDATE table SET field = ? WHERE key = ? [AND ...]. */
	public static void _updaterecord(BA ba, SQL sql, String table, String field, Object newValue,
			Map whereFieldEquals) {
		StringBuilder where = new StringBuilder();
		ArrayList<Object> args = new ArrayList<>();
		args.add(newValue);
		for (java.util.Map.Entry<Object, Object> e : whereFieldEquals.map().entrySet()) {
			where.append(where.length() == 0 ? "" : " AND ").append('[').append(e.getKey()).append("] = ?");
			args.add(e.getValue());
		}
		sql.ExecNonQuery2("UPDATE [" + table + "] SET [" + field + "] = ? WHERE " + where, args.toArray());
	}
}
