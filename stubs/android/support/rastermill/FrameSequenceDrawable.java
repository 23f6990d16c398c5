// Stand-in for AOSP framesequence (android.support.rastermill), no Maven coordinates found: a Drawable that shows the sequence's first frame and, once started, reports the end of its loops to an OnFinishedListener.
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public class FrameSequenceDrawable extends Drawable implements Animatable {
    /** Time one loop takes here, as no frame timing is decoded. */
    private static final long LOOP_MILLIS = 1000;

    private final FrameSequence mFrameSequence;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = this::finish;
    private OnFinishedListener mOnFinishedListener;
    private int mLoopCount = 1;
    private boolean mRunning;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        mFrameSequence = frameSequence;
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        mOnFinishedListener = onFinishedListener;
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    @Override
    public void start() {
        if (mRunning) return;
        mRunning = true;
        // Each loop counts as a fixed second in this stub, so 3 loops end after 3000 ms; the AOSP
        // drawable plays the decoded frames with their own delays.
        mHandler.postDelayed(mFinish, LOOP_MILLIS * Math.max(1, mLoopCount));
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFinish);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    private void finish() {
        mRunning = false;
        if (mOnFinishedListener != null) mOnFinishedListener.onFinished(this);
    }

    public void destroy() {
        stop();
    }

    @Override
    public void draw(Canvas canvas) {
        // Always draws the first frame scaled to the bounds in this stub; the AOSP drawable
        // advances through the frames.
        canvas.drawBitmap(mFrameSequence.firstFrame, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrameSequence.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }
}
