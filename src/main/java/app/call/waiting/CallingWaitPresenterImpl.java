/*
 * Implements the waiting-screen presenter on RxJava. Each request or timer is subscribed, and its
 * Disposable goes to the base presenter through addDisposable, so results reach the screen only
 * through getView callbacks. Call actions send an IM call message with the call's cid and aid,
 * then notify the view. Chat, user-info, status and match-host requests go to the repositories
 * with their own error consumers. The response timer lives in one field, so unregister can remove
 * it.
 */
package app.call.waiting;

import androidx.annotation.NonNull;

import app.im.ImManager;
import app.mvp.base.BasePresenter;
import app.client.core.net.repository.CallRepository;
import app.network2.UserApi;
import app.client.core.net.repository.impl.CallRepositoryImpl;
import app.net.api.impl.UserApiImpl;
import app.analytics.AnalyticsManager;
import app.util.RxTimer;

import d.j.a.Logger;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CallingWaitPresenterImpl extends BasePresenter<CallingWaitView> implements CallingWaitPresenter {
    /**
     * Null while no timer is running; register creates a timer only while this is null, and
     * unregister sets it back to null.
     */
    public Disposable waitForResponseDisposable;
    public UserApi userRepository = new UserApiImpl();
    public CallRepository callRepository = new CallRepositoryImpl();

    /**
     * super(view) must run first so that getView() returns this view when the presenter registers
     * itself with it.
     */
    public CallingWaitPresenterImpl(@NonNull CallingWaitView view) {
        super(view);
        getView().setPresenter(this);
    }

    @Override
    public void registerWaitForResponseDisposable() {
        Logger.d("VideoCall", "registerWaitForResponseDisposable");
        if (waitForResponseDisposable == null) {
            waitForResponseDisposable = RxTimer.countdown(1L, 30L, TimeUnit.SECONDS).subscribe(count -> {
                // Only the emission whose count is 0 ends the wait; every earlier count is
                // ignored.
                if (count.longValue() == 0L) {
                    Logger.d("VideoCall", "waiting for response countdown time out");
                    getView().onWaitTimeout();
                }
            });
        }
        addDisposable(waitForResponseDisposable);
    }

    @Override
    public void acceptCall(String aid, String cid) {
        getView().onCallAccepted();
        // The last argument is 3 here, 1 in cancelCall and 2 in declineCall. cid is passed before
        // aid, the reverse of the parameter order.
        ImManager.getInstance().sendCallMessage(2, cid, aid, 3);
    }

    @Override
    public void requestChat(String targetId, int type, int mode) {
        AnalyticsManager.getInstance().onEvent("chat_request_chat_start");
        addDisposable(callRepository.requestChat(targetId, type, "", mode)
                .subscribe(msg -> getView().onChatRequestSuccess(msg), new ChatRequestErrorConsumer(this, type)));
    }

    @Override
    public void bindDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void fetchUserInfo(String userId) {
        addDisposable(userRepository.fetchUserInfo(userId)
                .subscribe(response -> getView().onUserInfoLoaded(response), new UserInfoErrorConsumer(this)));
    }

    @Override
    public void reportStatus() {
        addDisposable(callRepository.reportStatus().subscribe(new StatusResponseConsumer(this)));
    }

    @Override
    public void cancelCall(String aid, String cid) {
        ImManager.getInstance().sendCallMessage(2, cid, aid, 1);
        getView().onCallEnded();
    }

    @Override
    public void declineCall(String aid, String cid) {
        ImManager.getInstance().sendCallMessage(2, cid, aid, 2);
        getView().onCallEnded();
    }

    @Override
    public void fetchMatchHosts(String aid) {
        addDisposable(callRepository.fetchMatchHosts(aid)
                .subscribe(response -> getView().onMatchHostsLoaded(response), new MatchHostErrorConsumer(this)));
    }

    @Override
    public void unregisterWaitForResponseDisposable() {
        Logger.d("VideoCall", "unregisterWaitForResponseDisposable");
        Disposable disposable = waitForResponseDisposable;
        if (disposable != null) {
            removeDisposable(disposable);
            waitForResponseDisposable = null;
        }
    }
}
