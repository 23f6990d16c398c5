// Stand-in for haibin CalendarView (com.haibin.calendarview), not served by any registry here: one day of the calendar grid.
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean isCurrentMonth;
    private boolean isCurrentDay;
    private boolean isWeekend;

    Calendar(int year, int month, int day, boolean isCurrentMonth, boolean isCurrentDay, boolean isWeekend) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isCurrentMonth = isCurrentMonth;
        this.isCurrentDay = isCurrentDay;
        this.isWeekend = isWeekend;
    }

    public int getYear() {
        return year;
    }

    /** 1-based month. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** true when the day belongs to the month the grid shows (not a filler day of the month before or after). */
    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    /** true for today. */
    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    /** Marks (schemes) are not kept by this stand-in, so no day has one. */
    public boolean hasScheme() {
        return false;
    }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar other = (Calendar) o;
        return other.year == year && other.month == month && other.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }
}
