/*
 * Loads the language list and sends a chosen language code to the server through UserApiImpl, and
 * reports each result to LanguageView. setLanguage shows a loading indicator, and
 * LanguageSetSuccessConsumer or LanguageSetErrorCallback hides it again. The list load shows no
 * indicator. Each subscription's Disposable is handed to removeDisposable.
 */
package app.language.mvp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.net.api.impl.UserApiImpl;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.LanguageListResponse;

public class LanguagePresenterImpl extends BasePresenter<LanguageView> implements LanguagePresenter {

    public UserApiImpl languageApi;

    public LanguagePresenterImpl(@NonNull LanguageView view) {
        super(view);
        // The view receives its presenter during construction, so it can call loadLanguages or
        // setLanguage right away.
        getView().setPresenter(this);
        languageApi = new UserApiImpl();
    }

    @Override
    public void loadLanguages() {
        removeDisposable(languageApi.getLanguageList()
                .subscribe(new Consumer<LanguageListResponse>() {
                    @Override
                    public void accept(LanguageListResponse languageListResponse) {
                        // The view is given the response's list field, not the whole response.
                        getView().showLanguageList(languageListResponse.list);
                    }
                }, new LanguageListErrorCallback(this)));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setLanguage(String languageCode) {
        getView().showLoading();
        // TextUtils.isEmpty is true for both null and "", so either one sends "en-us".
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = "en-us";
        }
        // Only the language code goes to updateUserInfo. Success and failure are handled by
        // separate classes that both hold this presenter.
        removeDisposable(languageApi.updateUserInfo(languageCode)
                .subscribe(new LanguageSetSuccessConsumer(this), new LanguageSetErrorCallback(this)));
    }
}
