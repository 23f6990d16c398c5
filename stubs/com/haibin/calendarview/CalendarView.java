// Stand-in for haibin CalendarView (com.haibin.calendarview), not served by any registry here: a week bar over a plain month grid (month_view / week_bar_view classes are read from the layout attributes).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    /**
     * Fixed in this stub, while the library reads the first weekday from the week_start_with
     * layout attribute.
     */
    private static final int WEEK_START = 1; // Sunday

    private final WeekBar mWeekBar;
    private final MonthView mMonthView;
    private final int mItemHeight;
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private List<Calendar> mDays;

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mShownYear = mCurYear;
        mShownMonth = mCurMonth;
        // Fixed at 56dp; the library takes the row height from the calendar_height attribute, with
        // 56dp as its default.
        mItemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);

        String weekBarClass = attr(attrs, "week_bar_view");
        String monthViewClass = attr(attrs, "month_view");
        WeekBar weekBar = weekBarClass == null ? null : (WeekBar) create(weekBarClass, context);
        mWeekBar = weekBar != null ? weekBar : new WeekBar(context);
        MonthView monthView = monthViewClass == null ? null : (MonthView) create(monthViewClass, context);
        mMonthView = monthView != null ? monthView : new DefaultMonthView(context);
        mMonthView.mCalendarView = this;

        addView(mWeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight * 6));
        mSelected = new Calendar(mCurYear, mCurMonth, mCurDay, true, true, isWeekend(mCurYear, mCurMonth, mCurDay));
        showMonth(mCurYear, mCurMonth);
        mWeekBar.onWeekStartChange(WEEK_START);
        mWeekBar.onDateSelected(mSelected, WEEK_START, false);
    }

    private static String attr(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        }
        return null;
    }

    private static Object create(String className, Context context) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isWeekend(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        int dow = c.get(java.util.Calendar.DAY_OF_WEEK);
        return dow == java.util.Calendar.SATURDAY || dow == java.util.Calendar.SUNDAY;
    }

    /**
     * Months change only through this method, reached from the constructor and when a filler day
     * of another month is tapped; the library also lets the user swipe between months, which this
     * stub cannot.
     */
    private void showMonth(int year, int month) {
        mShownYear = year;
        mShownMonth = month;
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7;
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        // Builds only the rows the month needs, four to six, where the library's default month
        // mode always shows six rows.
        int total = (int) Math.ceil((lead + daysInMonth) / 7.0) * 7;
        for (int i = 0; i < total; i++) {
            int y = c.get(java.util.Calendar.YEAR);
            int m = c.get(java.util.Calendar.MONTH) + 1;
            int d = c.get(java.util.Calendar.DAY_OF_MONTH);
            days.add(new Calendar(y, m, d, m == month && y == year,
                    y == mCurYear && m == mCurMonth && d == mCurDay, isWeekend(y, m, d)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mDays = days;
        ViewGroup.LayoutParams lp = mMonthView.getLayoutParams();
        if (lp != null) {
            lp.height = mItemHeight * (total / 7);
            mMonthView.setLayoutParams(lp);
        }
        mMonthView.invalidate();
    }

    List<Calendar> monthDays() {
        return mDays;
    }

    Calendar selected() {
        return mSelected;
    }

    void onDayClicked(Calendar calendar) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mSelected = calendar;
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
            mSelected = new Calendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true,
                    calendar.isCurrentDay(), calendar.isWeekend());
            if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(mShownYear, mShownMonth);
        }
        mWeekBar.onDateSelected(mSelected, WEEK_START, true);
        if (mSelectListener != null) mSelectListener.onCalendarSelect(mSelected, true);
    }

    /** Today's year. */
    public int getCurYear() {
        return mCurYear;
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return mCurMonth;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        mMonthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was chosen (no range is set here, so it is not called). */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** true: the day cannot be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    /** Used when the layout names no month_view class. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
