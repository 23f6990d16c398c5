/*
 * Implements the account contract. Four methods each send one Retrofit request and pass it through
 * ResponseTransformers.unwrapResponse and then SchedulerTransformers.ioToMain. fetchSettingsList
 * makes no request and builds the settings rows from string resources. As a side effect, it first
 * rewrites the app-wide resource locale, so every title it compares is resolved in the chosen
 * language.
 */
package app.net.api.impl;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.model.EmptyResponse;
import app.network2.AccountApi;
import app.util.LocaleUtils;
import app.util.PrefsUtils;

import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.network.RetrofitProvider;

import app.account.UserManager;

import in.inno.jasmin.core.App;
import in.inno.jasmin.model.SettingsListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

public class AccountApiImpl implements AccountApi {

    /**
     * Sends the setAcceptVoice request with the status unchanged.
     */
    @Override
    public Observable<EmptyResponse> setAccountStatus(int status) {
        return RetrofitProvider.getApiService().setAcceptVoice(status)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain());
    }

    @Override
    public Observable<EmptyResponse> logout() {
        return RetrofitProvider.getApiService()
                .logout()
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain());
    }

    /**
     * Runs eagerly on the calling thread: Observable.just receives an already built list, so the
     * locale change and resource reads happen when this method is called, not on subscription.
     */
    @Override
    public Observable<List<SettingsListBean>> fetchSettingsList() {
        boolean isArabic = PrefsUtils.getBoolean(App.getInstance(), "is_ar", false);
        Resources resource = App.getInstance().getResources();
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration config = resource.getConfiguration();

        Locale locale;
        // The "is_ar" flag wins; otherwise "setting_language_code" is used, defaulting to "en".
        // Country and variant are kept from LocaleUtils.getLocale().
        if (isArabic) {
            locale = new Locale("ar", LocaleUtils.getLocale().getCountry(), LocaleUtils.getLocale().getVariant());
        } else {
            String language_code = PrefsUtils.getString(App.getInstance(), "setting_language_code", "en");
            locale = new Locale(language_code, LocaleUtils.getLocale().getCountry(), LocaleUtils.getLocale().getVariant());
        }
        // The configuration must be updated before the string array and titles below are read,
        // because every title match compares against strings resolved under this locale.
        config.setLocale(locale);
        resource.updateConfiguration(config, dm);

        List<SettingsListBean> listBeans = new ArrayList<>();
        String[] listSetting = App.getInstance().getResources().getStringArray(2130903041);
        SettingsListBean settingsListBean;
        for (int i = 0; i < listSetting.length; i++) {
            settingsListBean = new SettingsListBean();
            settingsListBean.title = listSetting[i];
            // type is the array index and is set before filtering, so skipped rows leave gaps: if
            // row 1 is dropped, the next kept row still has type 2.
            settingsListBean.type = i;
            // Two titles can be dropped: the first always, and the second only for female users.
            // The female check comes before the switch branch for that same title, so for female
            // users the row is dropped before it could get a switch.
            if (TextUtils.equals(settingsListBean.title, resource.getString(2131755052))) {
                continue;
            } else if (UserManager.getManager().isFemale() &&
                    TextUtils.equals(settingsListBean.title, resource.getString(2131755039))) {
                continue;
            } else if (TextUtils.equals(settingsListBean.title, resource.getString(2131755686))) { //语言显示
                String language_code = PrefsUtils.getString(App.getInstance(), "setting_language_code", "en");
                // The subtitle follows "setting_language_code" only, not "is_ar". With is_ar true
                // and the code still "en", the last branch is taken.
                if (TextUtils.equals("ar", language_code)) {
                    settingsListBean.subTitle = resource.getString(2131755058);
                } else if (TextUtils.equals("tr", language_code)) {
                    settingsListBean.subTitle = resource.getString(2131755729);
                } else {
                    settingsListBean.subTitle = resource.getString(2131755059);
                }

            } else if (TextUtils.equals(settingsListBean.title, resource.getString(2131755039))) { //接受主播的通话
                settingsListBean.hasSwitch = true;
                // A missing preference reads as checked.
                settingsListBean.isCheck = PrefsUtils.getBoolean("is_accept_host_call", true);
            }
            listBeans.add(settingsListBean);
        }
        return Observable.just(listBeans);
    }

    /**
     * Sends the setAcceptTalk request with the status unchanged.
     */
    @Override
    public Observable<EmptyResponse> setAccountVisibility(int status) {
        return RetrofitProvider
                .getApiService()
                .setAcceptTalk(status)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain());
    }

    /**
     * Sends the setRandomCall request with the status unchanged.
     */
    @Override
    public Observable<EmptyResponse> setAccountLock(int status) {
        return RetrofitProvider
                .getApiService()
                .setRandomCall(status)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain());
    }

}
