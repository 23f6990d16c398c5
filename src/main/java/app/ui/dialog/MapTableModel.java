/*
 * Adapts a raw Map keyed by Integer row index to TableDataSource by casting each value to a String
 * array. The column count reported is the map's size.
 */
package app.ui.dialog;

import app.tablelayout.TableDataSource;

import java.util.Map;

public final class MapTableModel implements TableDataSource {

    public final Map rows;

    public MapTableModel(Map rows) {
        this.rows = rows;
    }

    @Override
    public String[] getRowData(int index) {
        return (String[]) rows.get(index);
    }

    @Override
    public int getColumnCount() {
        return rows.size();
    }
}
