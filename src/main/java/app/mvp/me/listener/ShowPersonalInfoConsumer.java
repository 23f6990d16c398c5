/*
 * Passes each PersonalInfoResponse from an RxJava stream directly to the presenter's view through
 * showPersonalInfo, with no transformation or filtering of its own.
 */
package app.mvp.me.listener;

import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.mvp.me.MePresenter;

import io.reactivex.functions.Consumer;

public class ShowPersonalInfoConsumer implements Consumer<PersonalInfoResponse> {

    public final MePresenter presenter;

    public ShowPersonalInfoConsumer(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonalInfoResponse personalInfoResponse) {
        presenter.getView().showPersonalInfo(personalInfoResponse);
    }
}
