// Stand-in for haibin CalendarView (com.haibin.calendarview), not served by any registry here: the paints and cell sizes shared by MonthView and WeekView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mCalendarView;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        // Colours and the 14sp text size are fixed in this stub; the library takes them from the
        // CalendarView's layout attributes.
        mCurMonthTextPaint.setColor(0xff111111);
        mOtherMonthTextPaint.setColor(0xffe1e1e1);
        mSchemeTextPaint.setColor(0xff111111);
        mSelectTextPaint.setColor(0xff111111);
        mCurDayTextPaint.setColor(Color.RED);
        mSchemePaint.setColor(0xffefefef);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80cfcfcf);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    /** Called before each drawing pass, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    void measureCells(int rows) {
        mItemWidth = getWidth() / 7;
        mItemHeight = rows == 0 ? 0 : getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }
}
