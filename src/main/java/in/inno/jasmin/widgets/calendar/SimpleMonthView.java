package in.inno.jasmin.widgets.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import d.i.a.c_2;

public class SimpleMonthView extends MonthView {

    public int mRadius;

    public SimpleMonthView(Context context) {
        super(context);

        // BlurMaskFilter is not drawn under hardware acceleration, so the view uses a software
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void qi() {
        // Integer division runs before doubling. A minimum of 57 gives 11*2 = 22, not 22.8.
        mRadius = Math.min(Tp, kk) / 5 * 2;
        Op.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void a(Canvas canvas, c_2 calendar, int x, int y) {
        // The circle is centered in the cell that starts at (x, y), with size Tp by kk.
        canvas.drawCircle(x + Tp / 2, y + kk / 2, mRadius, Op);
    }

    @Override
    public boolean a(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + Tp / 2, y + kk / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void a(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The text baseline is offset by the cell's y, while cx centers it horizontally.
        float baselineY = Up + y;
        int cx = x + Tp / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, Qp);
        } else if(hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.Eo() ? Rp : calendar.Fo() ? Pp : Jp);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.Eo() ? Rp : calendar.Go() ? Jp : Ip);
        }
    }

    @Override
    public void A(int height, int width) { }

}
