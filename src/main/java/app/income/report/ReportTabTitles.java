/*
 * Builds the two tab titles from string resources, income first and spent second; their list
 * positions are the tab indices.
 */
package app.income.report;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.me.report.ReportActivity;

import java.util.ArrayList;

public class ReportTabTitles extends ArrayList<String> {

    public final ReportActivity activity;

    public ReportTabTitles(ReportActivity activity) {
        this.activity = activity;
        add(activity.getString(R.string.income_account));
        add(activity.getString(R.string.spent_account));
    }
}
