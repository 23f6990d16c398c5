/*
 * Shows a list of countries built from the runtime's available locales, with a bubble scroller for
 * jumping between sections. initView fills the list first, then hands that same list to a section
 * index, the adapter and the scroller. The listener classes read and write the fields through the
 * static accessors, including the autoScroll flag. initData attaches the selection listener and
 * needs the adapter that initView creates.
 */
package in.inno.jasmin.ui.act;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cdflynn.android.library.scroller.ScrollerListener;

import cdflynn.android.library.scroller.BubbleScroller;

import app.ui.listeners.CountryIndexListener;
import app.ui.listeners.CountryScrollListener;
import app.ui.listeners.CountrySelectListener;
import app.ui.adapter.CountryAdapter;
import app.ui.adapter.CountrySectionIndex;
import app.ui.base.BaseToolbarActivity;
import app.util.DeviceUtils;

import in.inno.jasmin.model.CountryBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ChooseCountryActivity extends BaseToolbarActivity {

    public RecyclerView recycler;
    public LinearLayoutManager mLayoutManager;
    public BubbleScroller scroller;

    public CountrySectionIndex sectionAdapter;

    public CountryAdapter recyclerAdapter;
    /**
     * Starts true; it is read and changed only through isAutoScroll and setAutoScroll.
     */
    public boolean autoScroll = true;
    /**
     * Country codes already seen, used so that each country appears once.
     */
    public Set<String> countryCodes = new HashSet<>();

    /**
     * The section index and the adapter both hold this same list instance, so it must be filled
     * before they are built.
     */
    public List<CountryBean> countries = new ArrayList();

    // Listener for the bubble scroller
    public final ScrollerListener scrollerListener = new CountryIndexListener(this);

    public static CountrySectionIndex getSectionAdapter(ChooseCountryActivity activity) {
        return activity.sectionAdapter;
    }

    public static RecyclerView getRecycler(ChooseCountryActivity activity) {
        return activity.recycler;
    }

    public static boolean isAutoScroll(ChooseCountryActivity activity) {
        return activity.autoScroll;
    }

    public static LinearLayoutManager getLayoutManager(ChooseCountryActivity activity) {
        return activity.mLayoutManager;
    }

    public static BubbleScroller getScroller(ChooseCountryActivity activity) {
        return activity.scroller;
    }

    public static List getCountries(ChooseCountryActivity activity) {
        return activity.countries;
    }

    /**
     * Returns the value it stores, so a caller can set the flag and use it in one expression.
     */
    public static boolean setAutoScroll(ChooseCountryActivity activity, boolean autoScroll) {
        activity.autoScroll = autoScroll;
        return autoScroll;
    }

    @Override
    public int getLayoutId() {
        return 2131492916;
    }

    @Override
    public void initView() {
        // The list must be loaded before the section index and adapter below are built on it.
        loadCountries();

        this.scroller = findViewById(2131296413);
        this.recycler = findViewById(2131297063);

        setTitle(getString(2131755041));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        immersive.bar.ImmersionBar.FullBarConfig config = immersive.bar.ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();

        this.sectionAdapter = new CountrySectionIndex(this.countries);
        this.recyclerAdapter = new CountryAdapter(this, this.countries, this.sectionAdapter);
        this.mLayoutManager = new LinearLayoutManager(this);
        this.scroller.setSectionScrollAdapter(this.sectionAdapter);
        this.scroller.setScrollerListener(this.scrollerListener);
        this.scroller.setRtl(DeviceUtils.isArabic());
        this.recycler.setLayoutManager(this.mLayoutManager);
        this.recycler.setAdapter(this.recyclerAdapter);
        // The first section is highlighted before any scrolling happens.
        this.scroller.showSectionHighlight(0);
        this.recycler.addOnScrollListener(new CountryScrollListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs recyclerAdapter from initView, since the field is null until initView has run.
        this.recyclerAdapter.setItemClickListener(new CountrySelectListener(this));
    }

    // Builds the country list from the available locales, one entry per country code.
    public final void loadCountries() {
        String countryName;
        // Clearing both collections keeps a repeated call from duplicating entries.
        this.countryCodes.clear();
        if (!(this.countries == null)) {
            this.countries.clear();
        }
        // The list follows the order returned by getAvailableLocales, with no sorting here.
        Locale[] locales = Locale.getAvailableLocales();
        int length = locales.length;
        for (int i = 0; i < length; i++) {
            Locale locale = locales[i];
            if (locale != null) {
                String countryCode = locale.getCountry();
                countryName = locale.getDisplayCountry(Locale.ENGLISH);
                // add runs before the checks, so the first locale seen for a code decides it. For
                // example, en_US adds "US" as United States, and a later es_US is skipped; a
                // language-only locale like "en" records "" but fails the empty-code check.
                boolean add = this.countryCodes.add(countryCode);
                if (!"".equals(countryName) && add && !countryCode.equals("")) {
                    CountryBean countryBean = new CountryBean();
                    countryBean.setCountryName(countryName);
                    countryBean.setCountryCode(countryCode);
                    this.countries.add(countryBean);
                }
            }
        }
    }
}
