/*
 * Success handler for setLanguage. It hides the loading indicator and then tells the view the
 * language was set.
 */
package app.language.mvp;

import app.model.EmptyResponse;
import app.util.MessageUtils;

import io.reactivex.functions.Consumer;

public class LanguageSetSuccessConsumer implements Consumer<EmptyResponse> {
    public final LanguagePresenterImpl presenter;

    public LanguageSetSuccessConsumer(LanguagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse response) {
        // The indicator is hidden before showLanguageSetSuccess runs, so it is already gone when
        // the success feedback appears.
        presenter.getView().hideLoading();
        presenter.getView().showLanguageSetSuccess();
        MessageUtils.doNothing("success");
    }
}
