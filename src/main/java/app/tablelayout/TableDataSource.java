/*
 * Supplies a table's column count and a string array for each column index.
 */
package app.tablelayout;

public interface TableDataSource {

	int getColumnCount();

	/**获取一行中单个列数据*/
	String[] getRowData(int columnIndex);
}
