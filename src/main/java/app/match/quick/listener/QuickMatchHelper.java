/*
 * Presenter for quick matching that links a QuickMatchView to the match API. startMatch starts a
 * timer that fires at once and then every 30 seconds; each tick sends a new start-match request
 * through start. cancelMatch disposes that timer and sends stop-match. loadUserList fetches the
 * match queue and forwards either the list or the error message to the view.
 */
package app.match.quick.listener;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.mvp.base.BasePresenter;
import app.network2.MatchApi;
import app.network2.UserApi;
import app.net.api.impl.MatchApiImpl;
import app.net.api.impl.UserApiImpl;
import app.util.RxTimer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class QuickMatchHelper extends BasePresenter<QuickMatchView> implements QuickMatchPresenter {

    public UserApi repository = new UserApiImpl();
    /**
     * Handle of the repeating start-match timer; it stays null until startMatch runs.
     */
    public Disposable timerSubscription;
    public MatchApi mApi = new MatchApiImpl();

    public QuickMatchHelper(@NonNull QuickMatchView view) {
        super(view);
        // The view gets its presenter reference as soon as this object is built.
        getView().bindPresenter(this);
    }

    /**
     * Static entry used by the timer consumer to send one start-match request.
     */
    public static Disposable startMatchSubscription(QuickMatchHelper helper) {
        return helper.start();
    }

    @Override
    public void loadUserList() {
        Disposable disposable = mApi.fetchMatchQueue()
                .subscribe(new UserListConsumer(this), new UserListErrorConsumer(this));
        removeDisposable(disposable);
    }


    @Override
    public void cancelMatch() {
        AnalyticsManager.getInstance().onEvent("au_cancel_match");
        // The null and disposed checks let cancelMatch run before startMatch, or more than once,
        // without error.
        if (null != timerSubscription && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        Disposable disposable = mApi.stopMatch()
                .subscribe(new IgnoreCancelResultConsumer(this), new CancelMatchErrorConsumer(this));
        removeDisposable(disposable);
    }

    @Override
    public void startMatch() {
        // An initial delay of 0 means the first start-match request goes out immediately; the next
        // ones follow at 30-second intervals.
        timerSubscription = RxTimer.interval(0L, 30L, TimeUnit.SECONDS)
                .subscribe(new StartMatchTimerConsumer(this));
    }

    public final Disposable start() {
        return mApi.startMatch()
                .subscribe(new IgnoreMatchResultConsumer(this), new StartMatchErrorConsumer(this));
    }
}
