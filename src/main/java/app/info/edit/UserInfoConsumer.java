package app.info.edit;

import g.d.d.d_2;

import in.inno.jasmin.model.response.PersonalInfoResponse;

/**
 * Passes the fetched profile to the presenter, which hides loading and shows it.
 */
public class UserInfoConsumer implements d_2<PersonalInfoResponse> {

    public final InfoEditPresenter presenter;

    public UserInfoConsumer(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(PersonalInfoResponse personalInfoResponse) {
        InfoEditPresenter.applyUserInfo(presenter,personalInfoResponse);
    }

}
