// Stand-in for the runtime's spreadsheet library: a writable workbook with text cells, over jxl.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WorkbookWrapper {
	public static class WritableWorkbookWrapper extends AbsObjectWrapper {
		public void Initialize(String dir, String fileName) throws Exception {
			setObject(Workbook.createWorkbook(new java.io.File(dir, fileName)));
		}

		public WritableSheetWrapper AddSheet(String name, int index) {
			WritableSheetWrapper s = new WritableSheetWrapper();
			s.setObject(((WritableWorkbook) getObject()).createSheet(name, index));
			return s;
		}

		public void Write() throws Exception {
			((WritableWorkbook) getObject()).write();
		}

		public void Close() throws Exception {
			((WritableWorkbook) getObject()).close();
		}
	}

	public static class WritableSheetWrapper extends AbsObjectWrapper {
		public void AddCell(Object cell) throws Exception {
			((WritableSheet) getObject()).addCell((WritableCell) cell);
		}
	}

	public static class WritableCellWrapper extends AbsObjectWrapper {
		public void InitializeText(int column, int row, String text) {
			setObject(new Label(column, row, text));
		}
	}
}
