package in.inno.jasmin.widgets.lanvevia;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.lanvevia.AutoScrollEndListener;
import app.lanvevia.AutoScrollUpdateListener;
import app.lanvevia.SmoothScrollEndListener;
import app.lanvevia.SmoothScrollUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical, endless picker of items (texts or bitmaps). The selected item sits in the middle of
 * VISIBLE_COUNT rows. Items can be dragged unless touch is disallowed; autoScrollTo spins the
 * picker through whole rounds and stops on a given item.
 */
public class LanveViaView<T> extends View {

    public static final int VISIBLE_COUNT = 3;
    /**
     * Whole rounds an auto scroll makes before it reaches its item.
     */
    public static final int AUTO_ROUNDS = 3;

    public List<T> data = new ArrayList<>();
    /**
     * Scroll distance in pixels; item i is in the middle when it equals i times the item height.
     */
    public int scrollOffset;
    public int selectedPosition;
    public boolean disallowTouch;
    public boolean scrollAnimating;
    public OnPickerSelectedListener scrollListener;
    public ValueAnimator scrollAnimator;
    public float lastTouchY;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF bitmapRect = new RectF();

    public LanveViaView(Context context) {
        this(context, null);
    }

    public LanveViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static void setScrollAnimating(LanveViaView view, boolean animating) {
        view.scrollAnimating = animating;
    }

    public static OnPickerSelectedListener getScrollListener(LanveViaView view) {
        return view.scrollListener;
    }

    /**
     * One animation frame: moves to value. endValue and fraction describe the whole run.
     */
    public static void onAnimatedScroll(LanveViaView view, int value, int endValue, float fraction) {
        view.setScrollOffset(value);
    }

    /**
     * End of a smooth scroll: the item now in the middle is the selected one, and it is reported
     * when notifyChange is set.
     */
    public static void onScrollEnd(LanveViaView view, boolean notifyChange) {
        if (notifyChange && view.scrollListener != null) {
            view.scrollListener.onPickerSelected();
        }
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        scrollOffset = 0;
        selectedPosition = 0;
        invalidate();
    }

    public void setDisallowTouch(boolean disallowTouch) {
        this.disallowTouch = disallowTouch;
    }

    public void setOnScrollListener(OnPickerSelectedListener listener) {
        this.scrollListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (data.isEmpty() || position < 0 || position >= data.size()) {
            return;
        }
        cancelScroll();
        selectedPosition = position;
        scrollOffset = position * getItemHeight();
        invalidate();
    }

    /**
     * Spins downwards through AUTO_ROUNDS whole rounds and stops with position in the middle.
     */
    public void autoScrollTo(int position, int duration) {
        if (data.isEmpty() || position < 0 || position >= data.size()) {
            return;
        }
        cancelScroll();
        int itemHeight = getItemHeight();
        int current = floorMod(scrollOffset, data.size() * itemHeight);
        int steps = AUTO_ROUNDS * data.size() + floorMod(position - selectedPosition, data.size());
        int start = current;
        int end = selectedPosition * itemHeight + steps * itemHeight;
        scrollAnimating = true;
        scrollAnimator = ValueAnimator.ofInt(start, end);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new AutoScrollUpdateListener(this, end));
        scrollAnimator.addListener(new AutoScrollEndListener(this));
        scrollAnimator.start();
    }

    /**
     * Moves to the nearest item; the end is reported when notifyChange is set.
     */
    public final void smoothScrollToNearest(boolean notifyChange) {
        int itemHeight = getItemHeight();
        int end = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
        scrollAnimating = true;
        scrollAnimator = ValueAnimator.ofInt(scrollOffset, end);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new SmoothScrollUpdateListener(this, end));
        scrollAnimator.addListener(new SmoothScrollEndListener(this, notifyChange));
        scrollAnimator.start();
    }

    public final void cancelScroll() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.removeAllListeners();
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.cancel();
        }
        scrollAnimating = false;
    }

    public final void setScrollOffset(int offset) {
        scrollOffset = offset;
        if (!data.isEmpty()) {
            selectedPosition = floorMod(Math.round(offset / (float) getItemHeight()), data.size());
        }
        invalidate();
    }

    public final int getItemHeight() {
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return Math.max(1, height / VISIBLE_COUNT);
    }

    public static int floorMod(int value, int mod) {
        return ((value % mod) + mod) % mod;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!data.isEmpty() && !scrollAnimating) {
            scrollOffset = selectedPosition * getItemHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disallowTouch || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following items into the middle.
                setScrollOffset(scrollOffset + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothScrollToNearest(true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int itemHeight = getItemHeight();
        int size = data.size();
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor(scrollOffset / (float) itemHeight) - VISIBLE_COUNT / 2 - 1;
        int last = first + VISIBLE_COUNT + 2;
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            T item = data.get(floorMod(i, size));
            if (item instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) item;
                float half = itemHeight * 0.4f;
                float halfW = bitmap.getHeight() > 0 ? half * bitmap.getWidth() / bitmap.getHeight() : half;
                bitmapRect.set(getWidth() / 2f - halfW, itemCenter - half, getWidth() / 2f + halfW, itemCenter + half);
                canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
            } else if (item != null) {
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                canvas.drawText(item.toString(), getWidth() / 2f, itemCenter - (metrics.ascent + metrics.descent) / 2f, textPaint);
            }
        }
    }

    /**
     * Told when the picker has stopped on an item after a scroll.
     */
    public interface OnPickerSelectedListener {
        void onPickerSelected();

        /**
         * Called at the end of an auto scroll; reports the item it stopped on.
         */
        default void onScrollFinished() {
            onPickerSelected();
        }
    }
}
