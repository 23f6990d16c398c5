/*
 * Shows one kind of host income report, chosen by an integer type argument, for a day picked on a
 * calendar. initViews finds the views, sets labels and title, attaches three list adapters,
 * installs the calendar and expand listeners and creates the presenter, which registers itself
 * back. A tapped day becomes selectedDate through CalendarSelectListener and triggers
 * requestIncome; the presenter answers with onIncomeLoaded or onError, both of which end in
 * bindIncome filling the gift, day and week lists. The small static methods let the separate
 * listener classes read and write this fragment's fields.
 */
package app.income.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLazyFragment;
import app.util.MessageUtils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.HostIncomeResponse;
import in.inno.jasmin.ui.adapter.IncomeAdapter;
import in.inno.jasmin.ui.adapter.IncomeGiftAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IncomeReportFragment extends BaseLazyFragment implements IncomeView {
    public CalendarLayout calendarLayout;
    public CalendarView calendarView;
    public LinearLayout listLayout;
    public View emptyView;
    public TextView titleText;
    public TextView dayLabel;
    public String[] monthNames;
    public IncomePresenter mPresenter;
    public boolean expanded = false;
    public String selectedDate;
    /**
     * 0 selects chat labels and the income detail request, 1 selects minute labels and the chat
     * income request; any other value gets neither.
     */
    public int mType;
    public IncomeAdapter weekAdapter;
    public IncomeAdapter dayAdapter;
    public IncomeGiftAdapter giftAdapter;
    public TextView weekTotalText;
    public TextView dayTotalText;

    /**
     * Static accessors used by the listener classes to reach this fragment's fields.
     */
    public static View getEmptyView(IncomeReportFragment fragment) {
        return fragment.emptyView;
    }

    public static String getSelectedDate(IncomeReportFragment fragment) {
        return fragment.selectedDate;
    }

    public static String[] getMonthNames(IncomeReportFragment fragment) {
        return fragment.monthNames;
    }

    public static boolean isExpanded(IncomeReportFragment fragment) {
        return fragment.expanded;
    }

    public static LinearLayout getListLayout(IncomeReportFragment fragment) {
        return fragment.listLayout;
    }

    /**
     * Shows the month being viewed, e.g. "March 2024", in the title label.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The type travels in the arguments bundle and is read back in initViews.
     */
    public static IncomeReportFragment newInstance( int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        IncomeReportFragment fragment = new IncomeReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Depends on initViews having set selectedDate to today and created the presenter;
        // otherwise mPresenter is still null here.
        requestIncome(selectedDate);
    }

    @Override
    public void initViews() {
        mType = getArguments().getInt("type");
        monthNames = getResources().getStringArray(R.array.month_names);
        calendarView = (CalendarView)  findViewById(R.id.calendar_view);
        calendarLayout = (CalendarLayout)  findViewById(R.id.calendar_layout);
        emptyView =  findViewById(R.id.empty_view);
        listLayout = (LinearLayout)  findViewById(R.id.list_layout);
        titleText = (TextView)  findViewById(R.id.title);
        dayLabel = (TextView)  findViewById(R.id.dayLabel);
        dayTotalText = (TextView)  findViewById(R.id.dayTotalText);
        weekTotalText = (TextView)  findViewById(R.id.weekTotalText);
        if(mType==0) {
            dayTotalText.setText(getString(R.string.chats));
            weekTotalText.setText(getString(R.string.total_chats));
        }
        else if(mType==1){
            dayTotalText.setText(getString(R.string.mins));
            weekTotalText.setText(getString(R.string.total_mins));
        }
        // Calendar months are 1-based while the array is 0-based: month 3 reads monthNames[2].
        setTitle(monthNames[calendarView.getCurMonth() - 1] + " " + calendarView.getCurYear());
        RecyclerView recyclerViewByDay = (RecyclerView)  findViewById(R.id.recyclerViewByDay);
        dayAdapter = new IncomeAdapter();
        recyclerViewByDay.setAdapter(dayAdapter);
        recyclerViewByDay.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerViewByWeek = (RecyclerView)  findViewById(R.id.recyclerViewByWeek);

        weekAdapter = new IncomeAdapter();
        recyclerViewByWeek.setAdapter(weekAdapter);
        recyclerViewByWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerViewGift = (RecyclerView)  findViewById(R.id.recyclerViewGift);

        giftAdapter = new IncomeGiftAdapter();
        recyclerViewGift.setAdapter(giftAdapter);
        recyclerViewGift.setLayoutManager(new LinearLayoutManager(getContext()));
        calendarView.setOnCalendarInterceptListener(new CalendarInterceptListener(this));
        calendarView.setOnCalendarSelectListener(new CalendarSelectListener(this));
        calendarView.setOnMonthChangeListener(new MonthChangeListener(this));
        ImageView expandIcon = (ImageView)  findViewById(R.id.expandIcon);
        expandIcon.setOnClickListener(new ExpandToggleClickListener(this, expandIcon));

        // Applies the starting collapsed state, since expanded begins false.
        listLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        selectedDate = formatDate(new Date());
        // The instance isn't kept here; its constructor calls setPresenter, which stores it in
        // mPresenter.
        new IncomePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_report;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initViews created a presenter.
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public void onError(int code, String errorResponse) {
        // For codes 10 and 7002 the message is the no-record string filled with selectedDate,
        // skipped when that is null; any other code shows the server's error text as is.
        if (code == 10||code ==7002) {
            if (selectedDate != null) {
                MessageUtils.postOnMainThread(getString(R.string.no_income_no_record,selectedDate));
            }
        } else {
            MessageUtils.postOnMainThread(errorResponse);
        }
        // Binding a newly constructed, unfilled response hands its fields to the adapters in place
        // of the previous date's data.
        HostIncomeResponse incomeResponse = new HostIncomeResponse();
        bindIncome(incomeResponse);
    }

    public final void requestIncome(String date) {
        if(mType==0)
        mPresenter.requestIncome(getContext(),date);
        else if(mType==1)
        mPresenter.requestChatIncome(getContext(),date);
    }

    /**
     * Returns the value it stores, as setExpanded does.
     */
    public static String setSelectedDate(IncomeReportFragment fragment, String date) {
        fragment.selectedDate = date;
        return date;
    }

    public static void requestIncomeOf(IncomeReportFragment fragment, String date) {
        fragment.requestIncome(date);
    }

    public static boolean setExpanded(IncomeReportFragment fragment, boolean expanded) {
        fragment.expanded = expanded;
        return expanded;
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // callers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Dates are fixed to GMT+5:30 whatever the device zone: an instant at 20:00 UTC formats as
        // the next day's date, since it is 01:30 there.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return simpleDateFormat.format(date);
    }

    @Override
    public void onIncomeLoaded(HostIncomeResponse response, String date) {
        bindIncome(response);
    }

    public final void bindIncome(HostIncomeResponse response) {
        giftAdapter.setNewData(response.big_gift_list);
        dayAdapter.setNewData(response.getDay());
        weekAdapter.setNewData(response.getWeek());
    }

    @Override
    public void setPresenter(IncomePresenter presenter) {
        mPresenter = presenter;

    }
}
