package app.language.mvp;

import app.model.EmptyResponse;
import app.util.MessageUtils;

import g.d.d.d_2;

public class LanguageSetSuccessConsumer implements d_2<EmptyResponse> {
    public final LanguagePresenterImpl presenter;

    public LanguageSetSuccessConsumer(LanguagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse response) {
        // Hides the loading that setLanguage started, then reports success. The response carries
        // nothing to read.
        presenter.getView().hideLoading();
        presenter.getView().showLanguageSetSuccess();
        MessageUtils.doNothing("success");
    }
}
