/*
 * Failure handler for setLanguage. It hides the loading indicator that setLanguage showed, then
 * passes "fail" to MessageUtils.doNothing.
 */
package app.language.mvp;

import app.network.ApiErrorConsumer;
import app.util.MessageUtils;

public class LanguageSetErrorCallback extends ApiErrorConsumer {

    public final LanguagePresenterImpl presenter;

    public LanguageSetErrorCallback(LanguagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.getView().hideLoading();
        MessageUtils.doNothing("fail");
    }
}
