/*
 * Shows two report pages, IncomeReportFragment instances built with 0 and 1, in a ViewPager with a
 * MagicIndicator tab strip bound to it. initView styles the bars and builds the pager and tabs;
 * initData then picks the starting page from the intent's "title" extra. The toolbar menu adds a
 * tips item whose dialog text depends on the page in view and on today's date.
 */
package in.inno.jasmin.mvp.me.report;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.annotation.ClickExcept;
import app.income.report.IncomeReportFragment;
import app.income.report.ReportTabTitles;
import app.income.report.ReportTabAdapter;
import app.income.report.DialogDismissListener;
import app.ui.adapter.FragmentPagerAdapter2;
import app.ui.base.BaseToolbarActivity;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ReportActivity extends BaseToolbarActivity {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Page index read from the "title" extra; it stays 0 when the extra is absent, which selects
     * the first fragment.
     */
    public int initialTab = 0;


    /**
     * Jump to this page
     *
     * @param host page
     */
    @ClickExcept(userDefine = 1)
    public static void startActivity(Context host) {
        // No extras are added, so initData falls back to page 0.
        Intent intent = new Intent(host, ReportActivity.class);
        host.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492934;
    }

    @Override
    public void initView() {
        immersive.bar.ImmersionBar.FullBarConfig barConfig = immersive.bar.ImmersionBar.fullBarConfig();
        barConfig.setStatusBarColor(getResources().getColor(2131099714));
        barConfig.setNavBarEnabled(false);
        barConfig.into(this).apply();
        setTitle(2131755644);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Tab pager

        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);





        //The title of the tab
        ReportTabTitles reportTabTitles = new ReportTabTitles(this);

        // List order is page order: index 0 holds newInstance(0) and index 1 holds newInstance(1),
        // and the tips dialog in onOptionsItemSelected relies on these two indices.
        List<Fragment> reportFragments = new ArrayList<>();
        reportFragments.add(IncomeReportFragment.newInstance(0));
        reportFragments.add(IncomeReportFragment.newInstance(1));
        viewPager.setAdapter(new FragmentPagerAdapter2(getSupportFragmentManager(), reportFragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        ReportTabAdapter adapter = new ReportTabAdapter(this, reportTabTitles);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and page changes to the indicator so the selected tab
        // always matches the visible page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs viewPager already assigned by initView, otherwise setCurrentItem throws a
        // NullPointerException; an index outside 0..1 is clamped by ViewPager to the nearest valid
        // page.
        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra("title", 0);
            viewPager.setCurrentItem(initialTab);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558405, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the tips item is handled here; any other item falls through to the base class.
        if (itemId == R.id.action_report_tips) {
            DialogDismissListener dismissListener = new DialogDismissListener(this);
            // Both branches build the same one-button dialog and differ only in the string used as
            // the title and as the first format argument, with the date string as the second; on
            // any other page index nothing is shown but the click is still consumed.
            if (viewPager.getCurrentItem() == 0) {
                DialogFactory.showChoiceDialog(this, new DialogInterface.OnClickListener[]{dismissListener},
                        new String[]{getResources().getString(android.R.string.ok)}, getString(2131755405),
                        getString(2131755406, getString(2131755405), getCurrentDate()), true);
            } else if (viewPager.getCurrentItem() == 1) {
                DialogFactory.showChoiceDialog(this, new DialogInterface.OnClickListener[]{dismissListener},
                        new String[]{getResources().getString(android.R.string.ok)}, getString(2131755137),
                        getString(2131755406, getString(2131755137), getCurrentDate()), true);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public static String getCurrentDate() {
        // Locale.ENGLISH keeps the digits of the yyyy-MM-dd output in ASCII whatever the device
        // locale is, while the date itself follows the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns the pager of the given activity; the result is null until initView has run on that
     * activity.
     */
    public static ViewPager getViewPager(ReportActivity activity) {
        return activity.viewPager;
    }
}
