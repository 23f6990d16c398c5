/*
 * Success handler for fetchMyInfo that passes the personal-info response straight to the view.
 */
package app.quickmatch.ui;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.PersonalInfoResponse;

public class MyInfoSuccessConsumer implements Consumer<PersonalInfoResponse> {

    public final QuickMatchPresenter presenter;

    public MyInfoSuccessConsumer(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonalInfoResponse response) {
        presenter.getView().showMyInfo(response);
    }
}
