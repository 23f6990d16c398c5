/*
 * Draws expanding, fading circles from the view's center, each one a Ripple stamped with its
 * creation time. start subscribes a WaveTickConsumer to an Rx interval of mSpeed ms, and addRipple
 * adds at most one ripple per mSpeed ms and calls invalidate. onDraw paints each ripple younger
 * than mDuration, drops the expired ones, and schedules another draw every 10 ms while any remain,
 * so the loop stops by itself once the list is empty. Radius and alpha come from the ripple's age
 * fraction passed through mInterpolator.
 */
package in.inno.jasmin.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.net.rx.SchedulerTransformers;
import app.ui.widget.WaveTickConsumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import in.inno.jasmin.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WaveView extends View {

    public int color;
    public Paint mPaint;
    public float initialRadius;
    public float maxRadius;
    /**
     * Fraction of the shorter side used as the diameter when maxRadius has not been set by hand.
     */
    public float maxRadiusRate = 0.85f;
    public boolean maxRadiusSet;

    public long mDuration = 1000L;
    /**
     * Minimum gap in ms between ripples, and also the timer period that start reads.
     */
    public int mSpeed = 500;
    public Interpolator mInterpolator;

    public List<Ripple> ripples = new ArrayList<>();
    public long lastRippleTime;
    public Disposable timer;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInterpolator = new LinearInterpolator();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);
            color = a.getColor(0, Color.TRANSPARENT);
            a.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Without attributes, color stays 0, which is Color.TRANSPARENT, until setColor is called.
        setStyle(Paint.Style.FILL);
        setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The iterator lets expired ripples be removed during the same pass.
        for (Iterator<Ripple> iterator = ripples.iterator(); iterator.hasNext(); ) {
            Ripple ripple = iterator.next();
            if ((System.currentTimeMillis() - ripple.startTime) < mDuration) {
                // Alpha is set per ripple on the one shared paint before each circle is drawn.
                mPaint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, ripple.getRadius(), mPaint);
            } else {
                iterator.remove();
            }
        }
        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For 300x200 with rate 0.85 this gives 200 * 0.85 / 2 = 85; a later setMaxRadiusRate
            // takes effect only on the next size change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public final void addRipple() {
        long now = System.currentTimeMillis();
        // With mSpeed 500, a call 300 ms after the last ripple is dropped.
        if (now - lastRippleTime < mSpeed) {
            return;
        }
        final Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
        if (this.mInterpolator == null) {
            this.mInterpolator = new LinearInterpolator();
        }
    }

    public void start() {
        // Stopping first keeps a single timer; a later setSpeed changes the period only on the
        // next start.
        stop();
        timer = Observable
                .interval(mSpeed, TimeUnit.MILLISECONDS)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new WaveTickConsumer(this));
    }

    public void stop() {
        // Can be called when no timer is running; the field is cleared either way.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }

    public static void addRippleOf(WaveView waveView) {
        waveView.addRipple();
    }

    private class Ripple {
        public long startTime;

        public Ripple() {
            startTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // Alpha runs from 100 down to 0 out of 255; at 250 ms into a 1000 ms ripple with the
            // linear interpolator it is 100 * (1 - 0.25) = 75.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / getDuration(WaveView.this);
            return (int) (100 * (1 - getInterpolator(WaveView.this).getInterpolation(percent)));
        }

        public float getRadius() {
            // With initial 0 and max 85, halfway through with the linear interpolator the radius
            // is 42.5.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / getDuration(WaveView.this);
            return getInitialRadius(WaveView.this) + (getMaxRadius(WaveView.this) - getInitialRadius(WaveView.this)) * getInterpolator(WaveView.this).getInterpolation(percent);
        }
    }

    /**
     * Static accessors through which the inner Ripple reads the outer view's settings.
     */
    public static long getDuration(WaveView waveView) {
        return waveView.mDuration;
    }

    public static Interpolator getInterpolator(WaveView waveView) {
        return waveView.mInterpolator;
    }

    public static float getInitialRadius(WaveView waveView) {
        return waveView.initialRadius;
    }

    public static float getMaxRadius(WaveView waveView) {
        return waveView.maxRadius;
    }
}
