/*
 * Operations the income fragment calls: two date-keyed income loads, and teardown.
 */
package app.income.report;

import android.content.Context;

public interface IncomePresenter {
    void requestIncome(Context context,String date);
    void requestChatIncome(Context context,String date);

    void onDestroy();
}
