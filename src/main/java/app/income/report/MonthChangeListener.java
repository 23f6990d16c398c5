/*
 * Keeps the fragment's title in step with the calendar: on each month change it shows the month's
 * name from the month-names array followed by the year.
 */
package app.income.report;

import com.haibin.calendarview.CalendarView;

public class MonthChangeListener implements CalendarView.OnMonthChangeListener {
                public final IncomeReportFragment this$0;

                public MonthChangeListener(IncomeReportFragment this$0) {
                    this.this$0 = this$0;
                }

                @Override
                public void onMonthChange(int year, int month) {
                    this.this$0.setTitle(IncomeReportFragment.getMonthNames(this.this$0)[month - 1] + " " + year);
                }

            }
