/*
 * Shows a centred popup listing the app's languages and remembers which one the user taps.
 * loadLanguages builds the rows from two parallel string arrays and preselects the code saved
 * under "setting_language_code". The adapter reports taps through onLanguageSelected, and the OK
 * button's listener reads the choice back through getSelectedLanguageCode.
 */
package in.inno.jasmin.mvp.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import app.ui.settings.SettingLanguageClickListener;
import app.util.PrefsUtils;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.SettingLanguageBean;
import in.inno.jasmin.ui.adapter.SettingLanguageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingLanguageDialog extends CenterPopupView implements SettingLanguageListAdapter.OnLanguageSelectedListener {
    public RecyclerView mRecyclerView;
    /**
     * Null until onLanguageSelected is called.
     */
    public String selectedLanguageCode;

    public static String getSelectedLanguageCode(SettingLanguageDialog dialog) {
        return dialog.selectedLanguageCode;
    }

    public SettingLanguageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mRecyclerView = findViewById(R.id.recycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ViewUtils.setOnClickListener(findViewById(R.id.ok), new SettingLanguageClickListener(this));

        loadLanguages();
    }

    public final void loadLanguages() {

        String[] languageNames = getResources().getStringArray(R.array.language_names);
        String[] languageCodes = getResources().getStringArray(R.array.language_codes);
        // Null when no language has been saved, which matches no row.
        String selectedCode = PrefsUtils.getString("setting_language_code", null);
        List<SettingLanguageBean> datas = new ArrayList<>();
        // Stays 0, the first row, when no saved code matches; if two rows share the saved code,
        // the later one wins.
        int selectedIndex = 0;
        for (int i = 0; i < languageNames.length; i++) {
            SettingLanguageBean bean = new SettingLanguageBean();
            bean.languageName = languageNames[i];
            // Codes are read by the same index as names, so both arrays must be aligned and the
            // codes array at least as long as the names array.
            bean.languageCode = languageCodes[i];
            datas.add(bean);

            if (TextUtils.equals(selectedCode, bean.languageCode)) {
                selectedIndex = i;
            }
        }

        SettingLanguageListAdapter adapter = new SettingLanguageListAdapter(datas, getContext(), this);
        mRecyclerView.setAdapter(adapter);
        adapter.selectItem(selectedIndex);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_languages;
    }

    @Override
    public void onLanguageSelected(String languageCode, String languageName) {
        selectedLanguageCode = languageCode;
    }
}
