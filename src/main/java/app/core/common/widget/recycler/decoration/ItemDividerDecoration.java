/*
 * Reserves a strip of height pixels under each list item in getItemOffsets and fills that strip
 * with the paint in onDraw, plus an optional strip above the first item. Both methods apply the
 * same position tests, so lines land in the space kept free for them rather than over item
 * content. The flags are public and read on every layout and draw.
 */
package app.core.common.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of one colour and height below each item of a vertical list, inset by the left and
 * right margins. The line above the first item is drawn only with drawFirstDivider, the line below
 * the last item only with drawLastDivider (on by default).
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public int height;
    public int marginLeft;
    public int marginRight;
    public boolean drawFirstDivider = false;
    public boolean drawLastDivider = true;

    public ItemDividerDecoration(int color, int height, int marginLeft, int marginRight) {
        this.paint.setColor(color);
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public void setDrawFirstDivider(boolean drawFirstDivider) {
        this.drawFirstDivider = drawFirstDivider;
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }

    /**
     * setShowFirstDivider, setDrawFirst and their Last counterparts only forward to the two
     * setDraw setters, so all of them set the same two flags.
     */
    public void setShowFirstDivider(boolean showFirstDivider) {
        setDrawFirstDivider(showFirstDivider);
    }

    public void setShowLastDivider(boolean showLastDivider) {
        setDrawLastDivider(showLastDivider);
    }

    public void setDrawFirst(boolean drawFirst) {
        setDrawFirstDivider(drawFirst);
    }

    public void setDrawLast(boolean drawLast) {
        setDrawLastDivider(drawLast);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offset here and are skipped in onDraw as well.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && drawFirstDivider) {
            outRect.top = height;
        }
        // With drawLastDivider false only the last item is left without a bottom strip: with three
        // items, positions 0 and 1 get height below them and position 2 gets none.
        if (position < state.getItemCount() - 1 || drawLastDivider) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's inner width minus the margins, e.g. width 1080, no padding and
        // margins 16 and 16 give 16 to 1064.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && drawFirstDivider) {
                int bottom = child.getTop();
                // Drawn just above the first item, inside the top strip that getItemOffsets
                // reserved.
                c.drawRect(left, bottom - height, right, bottom, paint);
            }
            if (position < itemCount - 1 || drawLastDivider) {
                int top = child.getBottom();
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
