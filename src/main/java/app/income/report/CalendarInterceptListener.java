package app.income.report;

import com.haibin.calendarview.CalendarView;

import com.haibin.calendarview.Calendar;

/**
 * Calendar callback held by one fragment: only the days of the shown month can be picked.
 */
public class CalendarInterceptListener implements CalendarView.OnCalendarInterceptListener {
                public final IncomeReportFragment this$0;

                public CalendarInterceptListener(IncomeReportFragment this$0) {
                    this.this$0 = this$0;
                }

                @Override
                public boolean onCalendarIntercept(Calendar calendar) {
                    return !calendar.isCurrentMonth();
                }

                /**
                 * Nothing happens for this callback.
                 */
                @Override
                public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                }

            }
