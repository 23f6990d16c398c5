/*
 * Draws a circular record button: a translucent filled centre, a wider translucent ring, and a
 * progress arc whose sweep is second as a fraction of max, with whole seconds optionally written
 * in the middle. Callers push progress through setSecond, which clamps it and schedules a redraw.
 * Each draw that finds second at max hides the text and notifies the registered OnRecordListener.
 */
package in.inno.jasmin.mvp.record.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.DimenUtils;
import in.inno.jasmin.R;

public class RecordBtn extends View {
    public Paint paint;// 画笔

    public Paint fillPaint;

    /**
     * Upper bound of the progress, in the same unit as second; setSecond never stores a value
     * above it.
     */
    public long max = 10 * 1000;
    public long second = 0;
    public boolean showProgressText;// 是否显示 已录制多少秒的文字


    public RectF arcBounds;//画弧的区域
    public int progressColor;
    public Paint mTextPaint;


    public RecordBtn(Context context) {
        this(context, null);
    }

    public RecordBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressColor = context.getResources().getColor(R.color.white);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        arcBounds = new RectF();
    }


    public synchronized long getMax() {
        return max;
    }

    public synchronized long getSecond() {
        return second;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int roundedRectHeight = DimenUtils.dp2px(21F);
        int circleCenterX = this.getWidth() / 2;
        int circleCenterY = this.getHeight() / 2;

        // 中心的实心圆
        fillPaint.setColor(ContextCompat.getColor(getContext(),R.color.white_30));
        canvas.drawCircle(circleCenterX, circleCenterY, roundedRectHeight, fillPaint);

        //背景的圆圈
        paint.setStrokeWidth(DimenUtils.dp2px(12F));
        paint.setColor(ContextCompat.getColor(getContext(),R.color.white_50));
        canvas.drawCircle(circleCenterX,circleCenterY,DimenUtils.dp2px(27F),paint);

        //前面显示进度的圆圈
        paint.setStrokeWidth(DimenUtils.dp2px(5F));
        paint.setColor(progressColor);
        // The arc square is sized from the width on both axes, centred on the view, and inset by
        // half the arc stroke so the stroke stays inside it: with width 200 and a stroke of 15,
        // the radius is 92.5 and the outer edge of the stroke lands at 100.
        arcBounds.set(circleCenterX-(this.getWidth()-DimenUtils.dp2px(5F))/2.0F,
                circleCenterY-(this.getWidth()-DimenUtils.dp2px(5F))/2.0F,
                (this.getWidth()-DimenUtils.dp2px(5F))/2.0F+circleCenterX,
                (this.getWidth()-DimenUtils.dp2px(5F))/2.0F+circleCenterY);
        // Starts at 270 degrees, the top, and sweeps clockwise; with max 10000 and second 2500 the
        // sweep is 90 degrees, a quarter circle.
        canvas.drawArc(arcBounds,270F,(second*360F)/max,false,paint);

        if(showProgressText){
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setFakeBoldText(true);
            mTextPaint.setTextSize(DimenUtils.sp2px(18F));
            mTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.white));
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // FontMetrics top is negative, so subtracting the mean of top and bottom moves the
            // baseline down far enough to centre the glyphs vertically on the circle.
            int baseline = (int) (circleCenterY - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            // Integer division drops the fraction, so second 2500 shows "2".
            canvas.drawText((int) (second / 1000) + "", circleCenterX, baseline, mTextPaint);
        }

        // Completion is raised from drawing, so it fires on any redraw while second equals max,
        // and only once a listener is set; the text is turned off before the callback.
        if (second >= max) {
            if (recordListener != null) {
                this.showProgressText=false;
                recordListener.onRecordComplete();
            }
        }
    }

    /**
     * Rejects negatives; zero is accepted.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
    }

    public OnRecordListener recordListener;

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Values at or above max are stored as max, so 12000 with max 10000 stores 10000;
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public synchronized void setSecond(long second) {
        if (second < 0) {
            throw new IllegalArgumentException("mSecond not less than 0");
        }
        if (second >= max) {
            this.second = max;
        }
        if (second < max) {
            this.second = second;
        }
        postInvalidate();
    }

    public interface OnRecordListener {

        void onRecordComplete();
    }
}
