/*
 * Pop-up that lists languages in one column, remembers the row the user taps and leaves submission
 * to a LanguageSubmitClickListener on the submit button, which reaches the presenter and the
 * tapped code and name through the static accessors. onCreate builds the list, marks row 0 as
 * selected and asks the presenter for languages. A server list or, on failure, the bundled local
 * arrays are tagged with item type 2 and appended to the adapter. The presenter is released when
 * the language has been set or the pop-up leaves the window.
 */
package in.inno.jasmin.mvp.settings.language;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import app.language.mvp.LanguagePresenter;
import app.language.mvp.LanguagePresenterImpl;
import app.language.mvp.LanguageSubmitClickListener;
import app.language.mvp.LanguageView;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.LanguageListResponse;
import in.inno.jasmin.ui.adapter.LanguageChooseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗形式的语言选择，界面默认选中语言列表的首项
 */
public class LanguageChooseDialog extends CenterPopupView implements LanguageView,
        LanguageChooseListAdapter.OnLanguageSelectedListener {

    /**
     * Filled only by setPresenter; onCreate skips loading while it is null.
     */
    public LanguagePresenter mPresenter;
    public LanguageChooseListAdapter listAdapter;
    /**
     * Null until the user taps a row, even though row 0 is shown as selected.
     */
    public String languageCode;
    public String languageName;
    /**
     * Looked up in onCreate and hidden once either the server or the local list arrives.
     */
    public View mProgressBar;

    public LanguageChooseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * These static accessors let LanguageSubmitClickListener read the presenter and the tapped row.
     */
    public static LanguagePresenter getPresenter(LanguageChooseDialog dialog) {
        return dialog.mPresenter;
    }

    public static String getLanguageCode(LanguageChooseDialog dialog) {
        return dialog.languageCode;
    }

    public static String getLanguageName(LanguageChooseDialog dialog) {
        return dialog.languageName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_choose_language_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mProgressBar = findViewById(R.id.progress_bar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加适配器
        listAdapter = new LanguageChooseListAdapter(new ArrayList<>(), getContext(), this);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setSelectedPosition(0);//默认选中首项
        //提交按钮
        ViewUtils.setOnClickListener(findViewById(R.id.btn_submit), new LanguageSubmitClickListener(this));
        // The presenter is not kept from this expression; mPresenter is set only by the
        // setPresenter callback.
        new LanguagePresenterImpl(this);
        if (mPresenter != null) {
            mPresenter.loadLanguages();
        }
    }

    /**
     * This is not a lifecycle override. It runs from showLanguageSetSuccess and when the
     * pop-up leaves the window.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ties presenter cleanup to the pop-up leaving the window, so a pop-up closed without
        // submitting still releases it.
        onDestroy();
    }

    @Override
    public void setPresenter(LanguagePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The presenter reports failures through getLanguageListFail and hideLoading, not here.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    /**
     * 从服务器获取语言列表成功
     */
    @Override
    public void showLanguageList(List<LanguageListResponse.LanguageInfo> list) {
        //取消加载
        ViewUtils.setVisibility(mProgressBar, GONE);
        //在内存中添加一个类型，区分显示模式
        for (LanguageListResponse.LanguageInfo info : list) {
            // Type 2 sets these rows apart from the activity's modes 0 and 1.
            info.itemType = 2;
        }
        if (listAdapter != null) {
            listAdapter.addData(list);
        }
    }

    /***
     * 获取语言列表失败，加载本地语言作为备份
     */
    @Override
    public void getLanguageListFail() {
        ViewUtils.setVisibility(mProgressBar, GONE);
        loadLocalLanguages();
    }

    /**
     * 加载本地语言列表
     */
    public final void loadLocalLanguages() {
        String[] mLanguageNames = getResources().getStringArray(R.array.language_names_local);
        String[] mLanguageCodes = getResources().getStringArray(R.array.language_codes_local);
        List<LanguageListResponse.LanguageInfo> list = new ArrayList<>();
        // Names and codes are paired by index; the codes array must be at least as long as the
        // names array.
        for (int i = 0; i < mLanguageNames.length; i++) {
            LanguageListResponse.LanguageInfo info = new LanguageListResponse.LanguageInfo();
            info.languageName = mLanguageNames[i];
            info.languageCode = mLanguageCodes[i];
            info.itemType = 2;
            list.add(info);
        }
        LanguageListResponse response = new LanguageListResponse();
        response.list = list;
        if (listAdapter != null) {
            listAdapter.addData(list);
        }
    }

    @Override
    public void showLanguageSetSuccess() {
        // Only releases the presenter once the language has been applied.
        onDestroy();
    }

    @Override
    public void onLanguageSelected(String languageCode, String languageName) {
        // Records the tap only; nothing is sent until the submit button is pressed.
        this.languageCode = languageCode;
        this.languageName = languageName;
    }
}
