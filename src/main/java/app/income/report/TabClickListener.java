package app.income.report;

import android.view.View;

import in.inno.jasmin.mvp.me.report.ReportActivity;

public class TabClickListener implements View.OnClickListener {
        public final ReportTabAdapter adapter;
        public final int val$index;

        public TabClickListener(ReportTabAdapter this$0, int i) {
            this.adapter = this$0;
            this.val$index = i;
        }

        // Click throttling is woven into this method by the click aspect at build time.
        @Override
        public void onClick(View view) {
            // The tab's index selects the pager page, so tabs and pages must line up one to one.
            ReportActivity.getViewPager(this.adapter.activity).setCurrentItem(this.val$index);
        }
}
