/*
 * View contract for the language screen. LanguagePresenterImpl calls showLanguageList or
 * getLanguageListFail after a load, and brackets a language update with loading and success calls.
 */
package app.language.mvp;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.LanguageListResponse;

import java.util.List;

public interface LanguageView extends LoadingView<LanguagePresenter> {

    void showLanguageSetSuccess();

    void getLanguageListFail();

    void showLanguageList(List<LanguageListResponse.LanguageInfo> list);
}
