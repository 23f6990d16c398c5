/*
 * Reacts to a user tapping a day in the fragment's calendar: it toggles the empty placeholder,
 * records the tapped day as the selected date string and asks the fragment to load income for that
 * date.
 */
package app.income.report;

import android.view.View;

import com.haibin.calendarview.CalendarView;

import com.haibin.calendarview.Calendar;

import java.util.Date;

public class CalendarSelectListener implements CalendarView.OnCalendarSelectListener {
                public final IncomeReportFragment this$0;

                public CalendarSelectListener(IncomeReportFragment this$0) {
                    this.this$0 = this$0;
                }

                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // Selections reported with isClick false are ignored, so only taps change the
                    // date and start a request.
                    if (!isClick) {
                        return;
                    }
                    // The placeholder is shown for today or a weekend day, yet the request below
                    // still runs for those days.
                    if (calendar.isCurrentDay() || calendar.isWeekend()) {
                        IncomeReportFragment.getEmptyView(this.this$0).setVisibility(View.VISIBLE);
                    } else {
                        IncomeReportFragment.getEmptyView(this.this$0).setVisibility(View.GONE);
                    }
                    IncomeReportFragment.setSelectedDate(this.this$0, IncomeReportFragment.formatDate(new Date(calendar.getTimeInMillis())));
                    IncomeReportFragment.requestIncomeOf(this.this$0, IncomeReportFragment.getSelectedDate(this.this$0));
                }

            }
