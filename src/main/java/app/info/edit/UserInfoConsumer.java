/*
 * Receives the profile loaded by getUserData and hands it to the presenter, which hides the
 * loading indicator and asks the view to show it.
 */
package app.info.edit;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.PersonalInfoResponse;

public class UserInfoConsumer implements Consumer<PersonalInfoResponse> {

    public final InfoEditPresenter presenter;

    public UserInfoConsumer(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(PersonalInfoResponse personalInfoResponse) {
        InfoEditPresenter.applyUserInfo(presenter,personalInfoResponse);
    }

}
