/*
 * Base RecyclerView decoration that reserves space for, and paints, fixed-width dividers around
 * items, while subclasses choose the sides for each position. getItemOffsets and onDraw both call
 * getDividerSides, so the space left around a child and the strips painted into it always agree.
 * The sides array is read as left, top, right, bottom and must hold at least four entries.
 * Painting happens in onDraw, so the dividers are drawn beneath the item views.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SideDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels, converted once from dp and truncated; for example, 1dp at
     * density 3 gives 3px, and 0.5dp at density 3 gives 1px.
     */
    public int dividerSize;
    /**
     * One anti-aliased fill paint in the caller's colour, reused for every strip.
     */
    public Paint mPaint;

    public SideDividerDecoration(Context context, float dividerWidthDp, @ColorInt int dividerColor) {
        dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidthDp, context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public final void drawBottomDivider(View child, Canvas canvas, RecyclerView recyclerView) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Extending by dividerSize at both ends lets the bottom strip run under the side strips,
        // so the corners meet without gaps.
        int left = child.getLeft() - params.leftMargin - dividerSize;
        int right = child.getRight() + params.rightMargin + dividerSize;
        // Starts just below the child's bottom margin, inside the space getItemOffsets reserved.
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + dividerSize;
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    public final void drawLeftDivider(View child, Canvas canvas, RecyclerView recyclerView) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getTop() - params.topMargin - dividerSize;
        int bottom = child.getBottom() + params.bottomMargin + dividerSize;
        // The right edge sits at the outer edge of the left margin, and the strip reaches
        // dividerSize further left.
        int right = child.getLeft() - params.leftMargin;
        int left = right - dividerSize;
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    public final void drawRightDivider(View child, Canvas canvas, RecyclerView recyclerView) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Vertical strips are lengthened by dividerSize at the top and bottom to fill the corners
        // they share with horizontal strips.
        int top = child.getTop() - params.topMargin - dividerSize;
        int bottom = child.getBottom() + params.bottomMargin + dividerSize;
        int left = child.getRight() + params.rightMargin;
        int right = left + dividerSize;
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    public final void drawTopDivider(View child, Canvas canvas, RecyclerView recyclerView) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - params.leftMargin - dividerSize;
        int right = child.getRight() + params.rightMargin + dividerSize;
        // Mirror of the bottom divider: the strip ends at the outer edge of the top margin and
        // reaches dividerSize upward.
        int bottom = child.getTop() - params.topMargin;
        int top = bottom - dividerSize;
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    /**
     * Returns left, top, right and bottom flags for a layout position; it is called for every
     * child on each layout pass and each draw pass.
     */
    public abstract boolean[] getDividerSides(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The layout position is used, so the choice follows where the item currently sits.
        boolean[] sides = getDividerSides(params.getViewLayoutPosition());
        // outRect.set takes left, top, right, bottom, which fixes the index order subclasses must
        // follow; for example, {true, false, true, false} with a 3px divider reserves 3px on the
        // left and right only.
        outRect.set(sides[0] ? dividerSize : 0,
                sides[1] ? dividerSize : 0,
                sides[2] ? dividerSize : 0,
                sides[3] ? dividerSize : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently in the RecyclerView are visited, so items scrolled away are not
        // drawn.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            boolean[] sides = getDividerSides(params.getViewLayoutPosition());
            if (sides[0]) {
                drawLeftDivider(childView, canvas, parent);
            }
            if (sides[1]) {
                drawTopDivider(childView, canvas, parent);
            }
            if (sides[2]) {
                drawRightDivider(childView, canvas, parent);
            }
            if (sides[3]) {
                drawBottomDivider(childView, canvas, parent);
            }
        }
    }
}
