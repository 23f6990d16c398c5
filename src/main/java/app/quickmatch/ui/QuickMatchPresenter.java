/*
 * Drives the quick-match screen through MatchView. requestMatchHost starts a 30-second countdown
 * and a delayed host lookup. The small consumer and function classes in this package handle the
 * lookup's result, retries and failure, and they read and write this presenter's counters and
 * match state. The countdown subscription lives in the base class's disposables; the host
 * subscription is held separately and ended by disposeHostRequest.
 */
package app.quickmatch.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.mvp.base.BasePresenter;
import app.net.api.impl.MatchHostApiImpl;
import app.net.api.impl.UserApiImpl;
import app.network2.HostMatchApi;
import app.network2.UserApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class QuickMatchPresenter extends BasePresenter<MatchView> implements MatchPresenter {
    static final String TAG_MATCH = "Match";

    /**
     * Seconds elapsed in the current countdown; CountdownConsumer raises it on each tick and shows
     * the timeout once it exceeds 30.
     */
    public int countdownSeconds = 0;
    public Disposable countdownSubscription, matchHostSubscription;
    public UserApi personalInfoApi;
    public HostMatchApi mApi;
    /**
     * Number of no-host retries made by the current host request; reset to 0 by disposeHostRequest
     * and after the fifth failure.
     */
    public int retry = 0;
    public boolean matchSuccess = false;
    public String roomId;

    public QuickMatchPresenter(@NonNull MatchView view) {
        super(view);
        personalInfoApi = new UserApiImpl();
        mApi = new MatchHostApiImpl();
        getView().setPresenter(this);

    }

    @Override
    public void requestMatchHost() {
        startCountdown();
        AnalyticsManager.getInstance().onEvent("get_match_host");
        // The first lookup waits 5 s. On a retry, retryWhen resubscribes this whole upstream, so
        // the retry timer's 5 s is followed by this timer's 5 s before the next request.
        matchHostSubscription = Observable.timer(5L, TimeUnit.SECONDS)
                .flatMap(new RequestHostFunction(this))
                .doOnNext(new EmptyAidValidator(this))
                .retryWhen(new RetryNotifierFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchHostSuccessConsumer(this), new MatchHostErrorCallback(this));
    }

    @Override
    public void resetMatch() {
        countdownSeconds = 0;
        stopCountdown();
        disposeHostRequest();
    }

    public void startCountdown() {
        countdownSeconds = 0;
        // The count is reset before this check, so a second call while a countdown runs restarts
        // the count at 0 without creating a second interval.
        if (countdownSubscription != null) return;
        countdownSubscription = Flowable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownConsumer(this));
        addDisposable(countdownSubscription);
    }

    @Override
    public void cancelMatch() {
        // MatchHostSuccessConsumer sets both values and MatchHostErrorCallback clears them, so the
        // stop request is sent only for a host that was actually matched.
        if (matchSuccess && !TextUtils.isEmpty(roomId)) {
            addDisposable(mApi.stopHostMatch(roomId).subscribe(new CancelMatchSuccessConsumer(this), new SilentCancelErrorCallback(this)));
        }
    }

    @Override
    public void fetchMyInfo() {
        addDisposable(personalInfoApi.fetchMyInfo().subscribe(new MyInfoSuccessConsumer(this), new MyInfoErrorCallback(this)));
    }

    public final void disposeHostRequest() {
        retry = 0;
        if (matchHostSubscription != null && !matchHostSubscription.isDisposed()) {
            matchHostSubscription.dispose();
        }
        matchHostSubscription = null;
    }

    public void stopCountdown() {
        countdownSeconds = 0;
        if (disposables != null) disposables.remove(countdownSubscription); // removed and disposed: the timer stops
        // Clearing the reference lets the next startCountdown create a fresh interval instead of
        // returning early.
        countdownSubscription = null;
    }

    int getCountdownSeconds() {
        return countdownSeconds;
    }

    int incrementCountdownSeconds() {
        // Returns the value before the increment; CountdownConsumer reads the new value through
        // getCountdownSeconds.
        return countdownSeconds++;
    }

    void setMatchSuccess(boolean matchSuccess) {
        this.matchSuccess = matchSuccess;
    }

    String getRoomId() {
        return roomId;
    }

    void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    void stopHostRequest() {
        disposeHostRequest();
    }

    void setHostRetryCount(int hostRetryCount) {
        this.retry = hostRetryCount;
    }

    int getHostRetryCount() {
        return retry;
    }

    int incrementHostRetryCount() {
        return retry++;
    }

    HostMatchApi getMatchApi() {
        return mApi;
    }
}
