package app.income.report;

import com.haibin.calendarview.CalendarView;

import d.i.a.c_2;

/**
 * Calendar callback held by one fragment; b returns the day's own answer unchanged.
 */
public class CalendarInterceptListener implements CalendarView.a_2 {
                public final IncomeReportFragment this$0;

                public CalendarInterceptListener(IncomeReportFragment this$0) {
                    this.this$0 = this$0;
                }

                @Override
                public boolean b(c_2 calendar) {
                    return calendar.Go();
                }

                /**
                 * Nothing happens for this callback.
                 */
                @Override
                public void e(c_2 calendar, boolean isClick) {
                }

            }
