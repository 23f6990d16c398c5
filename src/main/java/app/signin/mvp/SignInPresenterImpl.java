/*
 * Drives the sign-in screen's three requests: check-in config, prize wheel, and claim
 * (startSignIn). Each one takes RetrofitProvider's api service through unwrapResponse and then
 * ioToMain, and subscribes a consumer and an error callback that report back through getView().
 * Only the config request is guarded by the loading flag. loadCheckInConfig sets the flag before
 * sending, and the config callbacks clear it through setLoading. Each Disposable goes to
 * removeDisposable.
 */
package app.signin.mvp;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network.RetrofitProvider;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import in.inno.jasmin.model.response.CheckInConfigResponse;
import in.inno.jasmin.model.response.PrizeWheelResponse;

public class SignInPresenterImpl extends BasePresenter<SignInView> implements SignInPresenter {

    /**
     * True while a check-in config request is outstanding. Only that request's two callbacks clear
     * it, through setLoading.
     */
    public boolean loading;

    public SignInPresenterImpl(@NonNull SignInView view) {
        super(view);
        getView().setPresenter(this);
    }

    @Override
    public void loadCheckInConfig() {
        // A second call while the first request is still pending returns without starting another.
        if (loading) {
            return;
        }
        loading = true;
        // The config response passes through unwrapResponse and then ioToMain before subscribe,
        // the same two steps the other two requests use.
        removeDisposable(RetrofitProvider.getApiService().getCheckInConfig()
                .compose(ResponseTransformers.<CheckInConfigResponse>unwrapResponse())
                .compose(SchedulerTransformers.<CheckInConfigResponse>ioToMain())
                .subscribe(new CheckInConfigConsumer(this),
                        new CheckInConfigErrorCallback(this)));
    }

    @Override
    public void loadPrizeWheel() {
        // There is no loading guard here, so every call starts a new request.
        removeDisposable(RetrofitProvider.getApiService().startPrizeWheel()
                .compose(ResponseTransformers.<PrizeWheelResponse>unwrapResponse())
                .compose(SchedulerTransformers.<PrizeWheelResponse>ioToMain())
                .subscribe(new PrizeWheelConsumer(this),
                        new PrizeWheelErrorCallback(this)));
    }

    /**
     * Static setter the callbacks use. It returns the value it stored; for example, setLoading(p,
     * false) clears the flag and returns false.
     */
    public static boolean setLoading(SignInPresenterImpl presenter, boolean loading) {
        presenter.loading = loading;
        return loading;
    }

    @Override
    public void claimPrize() {
        // Calls startSignIn. Like loadPrizeWheel, it has no guard, so each call sends a request.
        removeDisposable(RetrofitProvider.getApiService().startSignIn()
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain())
                .subscribe(new ClaimResultConsumer(this),
                        new ClaimErrorCallback(this)));
    }
}
