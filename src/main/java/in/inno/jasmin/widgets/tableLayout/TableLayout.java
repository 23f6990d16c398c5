/*
 * Builds a grid of TextView cells from a TableDataSource and draws grid lines over it. setAdapter
 * rebuilds the children column by column and sizes the width and height arrays. onMeasure fills
 * those arrays and measures every cell. onLayout places the cells and dispatchDraw draws lines
 * along the same boundaries. onTap clicks the child under a point. getCell relies on the
 * column-major child order and on rowCount, so the children, counts and arrays must all come from
 * the same setAdapter call.
 */
package in.inno.jasmin.widgets.tableLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tablelayout.DisplayUtils;
import app.tablelayout.TableDataSource;

/**
 * Grid of text cells with lines between them. The data source gives the columns; the strings of
 * one column fill its cells from the top. Each column is as wide as its widest text; when the
 * table is given an exact width, the spare width is shared among the columns.
 */
public class TableLayout extends ViewGroup {

    public TableDataSource adapter;
    public int columnCount;
    public int rowCount;
    public int[] columnWidths = new int[0];
    public int[] rowHeights = new int[0];
    public final Paint linePaint = new Paint();

    public TableLayout(Context context) {
        this(context, null);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // On screens where half a dp is under one pixel, the line is still drawn one pixel wide.
        linePaint.setStrokeWidth(Math.max(1f, DisplayUtils.dpToPx(getResources(), 0.5f)));
    }

    public void setAdapter(TableDataSource adapter) {
        this.adapter = adapter;
        removeAllViews();
        columnCount = adapter == null ? 0 : adapter.getColumnCount();
        rowCount = 0;
        for (int column = 0; column < columnCount; column++) {
            String[] cells = adapter.getRowData(column);
            if (cells != null) {
                // rowCount is the length of the longest column, so shorter or null columns still
                // get a full set of cells.
                rowCount = Math.max(rowCount, cells.length);
            }
        }
        int padding = (int) DisplayUtils.dpToPx(getResources(), 8f);
        // Children are added column by column, rowCount cells each.
        for (int column = 0; column < columnCount; column++) {
            String[] cells = adapter.getRowData(column);
            for (int row = 0; row < rowCount; row++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(padding, padding, padding, padding);
                // A cell gets empty text when its column array is null, too short, or holds null
                // at this row.
                cell.setText(cells != null && row < cells.length && cells[row] != null ? cells[row] : "");
                addView(cell);
            }
        }
        // onMeasure and onLayout index these arrays by column and row, so they must be resized
        // whenever the counts change.
        columnWidths = new int[columnCount];
        rowHeights = new int[rowCount];
        requestLayout();
        invalidate();
    }

    public final TextView getCell(int column, int row) {
        // Child index is column * rowCount + row. For example, with rowCount 3, column 2, row 1 is
        // child 7.
        return (TextView) getChildAt(column * rowCount + row);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;
        for (int column = 0; column < columnCount; column++) {
            int width = 0;
            for (int row = 0; row < rowCount; row++) {
                TextView cell = getCell(column, row);
                int textWidth = (int) Math.ceil(DisplayUtils.measureTextWidth(cell, cell.getText().toString()));
                // A column's natural width is its widest text, rounded up, plus the cell's left
                // and right padding.
                width = Math.max(width, textWidth + cell.getPaddingLeft() + cell.getPaddingRight());
            }
            columnWidths[column] = width;
            totalWidth += width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && columnCount > 0) {
            // Example: an exact width of 500, no padding, natural total 410 and 4 columns give
            // spare 90. Each column gains 22, and totalWidth grows by 88. The 2 pixels left by
            // integer division go to no column.
            int spare = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - totalWidth;
            if (spare > 0) {
                for (int column = 0; column < columnCount; column++) {
                    columnWidths[column] += spare / columnCount;
                }
                totalWidth += spare / columnCount * columnCount;
            }
        }
        int totalHeight = 0;
        for (int row = 0; row < rowCount; row++) {
            int height = 0;
            for (int column = 0; column < columnCount; column++) {
                TextView cell = getCell(column, row);
                // First pass: at the fixed column width, the unbounded height reveals each cell's
                // wrapped text height, and the tallest sets the row height.
                cell.measure(MeasureSpec.makeMeasureSpec(columnWidths[column], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, cell.getMeasuredHeight());
            }
            rowHeights[row] = height;
            totalHeight += height;
        }
        // Cells of one row share the height of the tallest.
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                // Second pass: re-measuring at the row height makes every cell's measured size
                // match the rectangle onLayout gives it.
                getCell(column, row).measure(MeasureSpec.makeMeasureSpec(columnWidths[column], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeights[row], MeasureSpec.EXACTLY));
            }
        }
        // resolveSize keeps the content size unless the spec is EXACTLY, or AT_MOST with a smaller
        // limit.
        setMeasuredDimension(
                resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int column = 0; column < columnCount; column++) {
            int top = getPaddingTop();
            for (int row = 0; row < rowCount; row++) {
                // Cells are stacked down each column from the top padding. The offsets add up the
                // same arrays dispatchDraw uses, so lines fall on cell edges.
                getCell(column, row).layout(left, top, left + columnWidths[column], top + rowHeights[row]);
                top += rowHeights[row];
            }
            left += columnWidths[column];
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines appear on top of the cells.
        super.dispatchDraw(canvas);
        if (columnCount == 0 || rowCount == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = left;
        for (int width : columnWidths) {
            right += width;
        }
        float bottom = top;
        for (int height : rowHeights) {
            bottom += height;
        }
        float x = left;
        // This draws columnCount + 1 vertical lines and rowCount + 1 horizontal lines, from the
        // padding edge to the summed sizes.
        canvas.drawLine(x, top, x, bottom, linePaint);
        for (int width : columnWidths) {
            x += width;
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        float y = top;
        canvas.drawLine(left, y, right, y, linePaint);
        for (int height : rowHeights) {
            y += height;
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }

    /**
     * A tap at (x, y) in table coordinates clicks the cell under it.
     */
    public void onTap(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Bounds are half-open, so a point on a shared edge belongs to the right or lower
            // cell. Only the first matching child is clicked.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                child.performClick();
                return;
            }
        }
    }
}
