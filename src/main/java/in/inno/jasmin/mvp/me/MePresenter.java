/*
 * Presenter for the Me screen: the constructor registers it on the default EventBus, builds one
 * UserApi, one MessageApi and one AccountApi implementation, and hands itself to the view. Each
 * action subscribes to a stream from one of these repositories with a success consumer and an
 * error callback, both built around this presenter, and passes the subscription to addDisposable2.
 * A SignalEvent from the bus starts a 2000 ms timer that feeds FetchUserInfoConsumer, and
 * onDestroy ends the bus registration.
 */
package in.inno.jasmin.mvp.me;

import androidx.annotation.NonNull;

import app.net.api.impl.AccountApiImpl;
import app.net.api.impl.MessageApiImpl;
import app.net.api.impl.UserApiImpl;
import app.network2.AccountApi;
import app.network2.MessageApi;
import app.network2.UserApi;
import app.mvp.base.BasePresenter;
import app.mvp.me.listener.DiscardErrorCallback;
import app.mvp.me.listener.FetchUserInfoConsumer;
import app.mvp.me.listener.HideLoadingErrorCallback;
import app.mvp.me.listener.MeErrorCallback;
import app.mvp.me.listener.MePresenterApi;
import app.mvp.me.listener.MeView;
import app.mvp.me.listener.NoOpConsumer;
import app.mvp.me.listener.NoOpErrorCallback;
import app.mvp.me.listener.SelectTabConsumer;
import app.mvp.me.listener.ShowErrorCallback;
import app.mvp.me.listener.ShowErrorMessageCallback;
import app.mvp.me.listener.ShowMessageConsumer;
import app.mvp.me.listener.ShowNetworkErrorCallback;
import app.mvp.me.listener.ShowPersonalInfoConsumer;
import app.mvp.me.listener.ShowUnreadCountConsumer;
import app.mvp.me.listener.CustomIdCallback;
import app.mvp.me.listener.UserConfigCallback;
import app.event.SignalEvent;
import app.util.RxTimer;
import app.annotation.ClickExcept;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MePresenter extends BasePresenter<MeView> implements MePresenterApi {

    public final UserApi userRepo;
    public MessageApi customIdRepo;
    public AccountApi messageRepo;

    /**
     * Bus registration here is paired with the unregister in onDestroy; the view gets this
     * presenter only after all three repositories are assigned, so calls coming back from the view
     * find them set.
     */
    public MePresenter(@NonNull MeView view) {
        super(view);
        EventBus.getDefault().register(this);
        userRepo = new UserApiImpl();
        customIdRepo = new MessageApiImpl();
        messageRepo = new AccountApiImpl();
        getView().setPresenter(this);
    }

    @Override
    public void refresh() {
        addDisposable2(userRepo.fetchUserConfig().subscribe(new UserConfigCallback(this), new NoOpErrorCallback(this)));

    }

    /**
     * EventBus calls this for each posted SignalEvent, and each call adds a new timer
     * subscription, so two events leave two timers feeding FetchUserInfoConsumer.
     */
    @Subscribe
    public void onConnectImSuccess(SignalEvent e) {
        addDisposable2(RxTimer.intervalMillis(2000L)
                .subscribe(new FetchUserInfoConsumer(this)));
    }

    @Override
    public void onResume() {
        addDisposable2(userRepo.clearLocalData().subscribe(new NoOpConsumer(this), new DiscardErrorCallback(this)));
    }

    @Override
    public void onDestroy() {
        // Without the unregister the bus would keep a reference to this presenter and keep
        // delivering SignalEvent after the screen is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // @ClickExcept methods only run for a logged-in user; otherwise login is requested
    @Override
    @ClickExcept
    public void fetchUserInfo() {
        addDisposable2(userRepo.fetchMyInfo().subscribe(new ShowPersonalInfoConsumer(this), new ShowErrorCallback(this)));
    }

    @Override
    @ClickExcept
    public void getCustomId() {
        addDisposable2(customIdRepo.getCustomId().subscribe(new CustomIdCallback(this), new MeErrorCallback(this)));
    }

    @Override
    @ClickExcept
    public void fetchMessageList() {
        addDisposable2(customIdRepo.fetchMessages(1).subscribe(new ShowMessageConsumer(this), new ShowErrorMessageCallback(this)));
    }

    @Override
    @ClickExcept
    public void acceptVoiceTalk(int status) {
        // The same status goes to the request and to the success consumer, so the consumer acts on
        // the value that was sent rather than reading it back.
        addDisposable2(messageRepo.setAccountStatus(status).subscribe(new ShowUnreadCountConsumer(this,status), new HideLoadingErrorCallback(this)));
    }

    @Override
    @ClickExcept
    public void acceptVideoTalk(int status) {
        addDisposable2(
                messageRepo.setAccountVisibility(status).subscribe(new SelectTabConsumer(this,status), new ShowNetworkErrorCallback(this)));
    }
}
