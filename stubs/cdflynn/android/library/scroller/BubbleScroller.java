// Stand-in for bubble-scroller (cdflynn.android.library.scroller), no Maven coordinates found: a vertical section index; tapping or dragging picks a section.
package cdflynn.android.library.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleScroller extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionScrollAdapter mAdapter;
    private ScrollerListener mListener;
    private boolean mRtl;
    private int mHighlighted = -1;

    public BubbleScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.GRAY);
        mHighlightPaint.set(mTextPaint);
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setFakeBoldText(true);
    }

    public void setSectionScrollAdapter(SectionScrollAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setScrollerListener(ScrollerListener listener) {
        mListener = listener;
    }

    /** Mirrors the section titles for right-to-left layouts. */
    public void setRtl(boolean rtl) {
        mRtl = rtl;
        invalidate();
    }

    /** Marks this section as the current one. */
    public void showSectionHighlight(int section) {
        mHighlighted = section;
        invalidate();
    }

    /** Same as showSectionHighlight (the app calls both names). */
    public void setSelectedIndex(int section) {
        showSectionHighlight(section);
    }

    private int totalWeight() {
        int total = 0;
        for (int i = 0; i < mAdapter.getSectionCount(); i++) total += mAdapter.getSectionWeight(i);
        return total;
    }

    private int sectionAt(float y) {
        int total = totalWeight();
        if (total == 0 || getHeight() == 0) return -1;
        float fraction = Math.max(0f, Math.min(y / getHeight(), 0.9999f));
        float weightPos = fraction * total;
        int acc = 0;
        for (int i = 0; i < mAdapter.getSectionCount(); i++) {
            acc += mAdapter.getSectionWeight(i);
            if (weightPos < acc) return i;
        }
        return mAdapter.getSectionCount() - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) return;
        int total = totalWeight();
        if (total == 0) return;
        float x = mRtl ? getWidth() * 0.5f : getWidth() * 0.5f;
        int acc = 0;
        for (int i = 0; i < mAdapter.getSectionCount(); i++) {
            int weight = mAdapter.getSectionWeight(i);
            float center = (acc + weight / 2f) / total * getHeight();
            acc += weight;
            String title = mAdapter.getSectionTitle(i);
            if (mRtl && title != null) title = new StringBuilder(title).reverse().toString();
            canvas.drawText(title == null ? "" : title, x, center - (mTextPaint.ascent() + mTextPaint.descent()) / 2,
                    i == mHighlighted ? mHighlightPaint : mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null) return false;
        int section = sectionAt(event.getY());
        if (section < 0) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                showSectionHighlight(section);
                if (mListener != null) {
                    mListener.onScrollPositionChanged(Math.max(0f, Math.min(1f, event.getY() / getHeight())), section);
                }
                break;
            case MotionEvent.ACTION_UP:
                showSectionHighlight(section);
                if (mListener != null) mListener.onSectionClicked(section);
                performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
