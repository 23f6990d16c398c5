/*
 * Takes the personal info response from an RxJava stream and passes it straight to the presenter's
 * view for display. RxJava 2 never emits null, so accept always receives an object.
 */
package app.premium.member;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumInfoConsumer implements Consumer<PersonalInfoResponse> {
    public final PremiumPresenter presenter;

    public PremiumInfoConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonalInfoResponse response) {
        presenter.getView().showPersonalInfo(response);
    }

}
