/*
 * Display contract for the main screen: a LoadingView bound to MainPresenter2 whose methods each
 * render one kind of server result.
 */
package app.explore;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;

public interface MainView extends LoadingView<MainPresenter2> {

  void showUpdateInfo(UpdateInfo updateInfo);

  void showCustomConfig(CustomeConfigResponse cfgRsp);

  void showMessages(MessageResponse response);

  /**
   * The match outcome comes with the room id, channel and numeric uid as separate values rather
   * than as one response object.
   */
  void showMatchResult(boolean matched, String roomId, String channel, int uid);

  void showPersonalInfo(PersonalInfoResponse response);

  void showUserList(UserListResponse response);
}
