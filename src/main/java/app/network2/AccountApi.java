/*
 * Account contract implemented by AccountApiImpl: logout, a settings list built on the device, and
 * three int-status setters, each mapped to its own server request.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.SettingsListBean;

import java.util.List;

import io.reactivex.Observable;

/**
* 账户api
*/
public interface AccountApi {
      Observable<EmptyResponse> logout();
      Observable<List<SettingsListBean>> fetchSettingsList();
      Observable<EmptyResponse> setAccountStatus(int status);
      Observable<EmptyResponse> setAccountVisibility(int status);
      Observable<EmptyResponse> setAccountLock(int status);

}
