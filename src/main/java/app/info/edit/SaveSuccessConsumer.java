package app.info.edit;

import app.model.EmptyResponse;

import g.d.d.d_2;

/**
 * After a successful save, hides loading and finishes the screen.
 */
public class SaveSuccessConsumer implements d_2<EmptyResponse> {

    public final InfoEditPresenter presenter;

    public SaveSuccessConsumer(InfoEditPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse data) {
        InfoEditPresenter.onSaveSucceeded(presenter);
    }
}
