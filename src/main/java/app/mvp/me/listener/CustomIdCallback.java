/*
 * Receives a custom-ID response from an Rx stream and passes it unchanged to the presenter's view,
 * which displays it.
 */
package app.mvp.me.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.mvp.me.MePresenter;

public class CustomIdCallback implements Consumer<CustomIdResponse> {

    public final MePresenter presenter;

    public CustomIdCallback(MePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(CustomIdResponse customIdResponse) {
        presenter.getView().showCustomId(customIdResponse);
    }
}
