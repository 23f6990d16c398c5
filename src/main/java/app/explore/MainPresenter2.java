/*
 * Contract through which the main view drives its presenter's network requests and reporting
 * calls, with onDestroy for teardown.
 */
package app.explore;

import io.reactivex.disposables.Disposable;

public interface MainPresenter2 {

  void checkUpdate();

  void getMsgInfo();

  void uploadPushToken(String token);

  void reportPage(String page);

  void loadHomeData();

  void removeDisposable(Disposable disposable);

  void fetchMyInfo();

  void onDestroy();
  void sendVideoRequest(String s);
}
