package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.SettingsListBean;

import java.util.List;

import g.d.j_2;

/**
* 账户api
*/
public interface AccountApi {
      j_2<EmptyResponse> logout();
      /**
       * The implementation builds this list locally from string resources and never calls the
       * server.
       */
      j_2<List<SettingsListBean>> fetchSettingsList();
      j_2<EmptyResponse> setAccountStatus(int status);
      j_2<EmptyResponse> setAccountVisibility(int status);
      j_2<EmptyResponse> setAccountLock(int status);

}
