/*
 * Failure handler for LanguagePresenterImpl.loadLanguages. It ignores the error code and message
 * and only calls getLanguageListFail on the view; there is no loading indicator to hide, because
 * loadLanguages never shows one.
 */
package app.language.mvp;

import app.network.ApiErrorConsumer;

public class LanguageListErrorCallback extends ApiErrorConsumer {

    public final LanguagePresenterImpl presenter;

    public LanguageListErrorCallback(LanguagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.getView().getLanguageListFail();
    }

}
