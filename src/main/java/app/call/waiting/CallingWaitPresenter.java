/*
 * Declares what the call waiting screen can ask of its presenter: the response timeout; starting,
 * accepting, cancelling or declining a call; loading user and match-host data; status reports; and
 * disposable bookkeeping.
 */
package app.call.waiting;

import io.reactivex.disposables.Disposable;

public interface CallingWaitPresenter {
    void registerWaitForResponseDisposable();

    void acceptCall(String aid, String cid);

    void requestChat(String targetId, int type, int mode);

    void bindDisposable(Disposable disposable);

    void fetchUserInfo(String userId);

    void reportStatus();

    void cancelCall(String aid, String cid);

    void declineCall(String aid, String cid);

    void onDestroy();

    void fetchMatchHosts(String aid);

    void unregisterWaitForResponseDisposable();
}
