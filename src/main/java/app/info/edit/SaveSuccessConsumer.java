/*
 * On a successful save the response body is ignored. The presenter hides the loading indicator and
 * asks the view to finish the screen.
 */
package app.info.edit;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class SaveSuccessConsumer implements Consumer<EmptyResponse> {

    public final InfoEditPresenter presenter;

    public SaveSuccessConsumer(InfoEditPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse data) {
        InfoEditPresenter.onSaveSucceeded(presenter);
    }
}
