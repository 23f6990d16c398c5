/*
 * Builds the row of day-name labels for the calendar library's WeekBar. It inflates its labels,
 * renames them when the week's start day changes, and moves the selected state to the label of the
 * chosen day.
 */
package in.inno.jasmin.widgets.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

import com.haibin.calendarview.Calendar;

public class EnglishWeekBar extends WeekBar {
    public int selectedIndex;

    public EnglishWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2131493032, this, true);
        setBackgroundColor(Color.WHITE);
        int padding = dpToPx(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    @SuppressWarnings("SameParameterValue")
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onWeekStartChange(int position) {
        // Every child is assumed to be a TextView.
        for(int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekName(i, position));
        }
    }

    @Override
    public void onDateSelected(Calendar firstDay, int iWeek, boolean isSingle) {
        // selectedIndex starts at 0, so the first call deselects child 0.
        getChildAt(selectedIndex).setSelected(false);
        int newIdx = getViewIndexByCalendar(firstDay, iWeek);
        getChildAt(newIdx).setSelected(true);
        selectedIndex = newIdx;
    }

    /**
     * Position 1 maps child i to array index i. Position 2 shifts forward by one, with 6 wrapping
     * to 0. Any other value shifts back by one, with 0 wrapping to 6.
     */
    private String getWeekName(int child, int position) {
        String[] weeksFull = getContext().getResources().getStringArray(2130903066);
        if(position == 1) {
            return weeksFull[child];
        } else if(position == 2) {
            return weeksFull[child == 6 ? 0 : child+1];
        }
        return weeksFull[child == 0 ? 6: child - 1];
    }
}
