// Stand-in for haibin CalendarView (com.haibin.calendarview), not served by any registry here: the vertical container of the CalendarView and its content (no expand/shrink gestures here).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
