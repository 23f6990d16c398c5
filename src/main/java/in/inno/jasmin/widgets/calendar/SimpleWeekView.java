package in.inno.jasmin.widgets.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import d.i.a.c_2;

/**
 * 周视图
 */
public class SimpleWeekView extends WeekView {

    public int mRadius;

    public SimpleWeekView(Context context) {
        super(context);

        // A software layer is needed for the BlurMaskFilter on mSelectedPaint to be drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void qi() {
        // Integer division floors first. A minimum of 100 gives 20*2 = 40.
        mRadius = Math.min(Tp, kk) / 5 * 2;
        Op.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void a(Canvas canvas, c_2 calendar, int x) {
        int cx = x + Tp / 2;
        // The week row has no y offset, so circles center at kk/2.
        int cy = kk / 2;
        canvas.drawCircle(cx, cy, mRadius, Op);
    }

    @Override
    public boolean b(Canvas canvas, c_2 calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + Tp / 2, kk / 2, mRadius, mSelectedPaint);
        return false;
    }



    @Override
    public void a(Canvas canvas, c_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is Up alone because the row starts at y = 0.
        float baselineY = Up;
        int cx = x + Tp / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, Qp);
        } else if(hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.Eo() ? Rp : calendar.Fo() ? Pp : Pp);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.Eo() ? Rp : calendar.Go() ? Jp : Ip);
        }
    }
}
