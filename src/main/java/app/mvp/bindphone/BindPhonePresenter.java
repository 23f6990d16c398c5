/*
 * Drives the bind-phone screen. Each action shows the loading indicator, issues an API request and
 * passes it through the response and scheduler transformers. It then hands the result to a
 * consumer or an error handler, which hides the indicator and updates the view.
 */
package app.mvp.bindphone;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network.RetrofitProvider;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> implements BindPhoneActions {

    public BindPhonePresenter(@NonNull BindPhoneView view) {
        super(view);
        // Registers this presenter with the view; this runs after super, so the view field is
        // already set.
        getView().setPresenter(this);
    }


    @Override
    public void loadConfig() {
        getView().showLoading();
        removeDisposable(RetrofitProvider.getApiService()
                .getConfig()
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BindPhoneConfigConsumer(this), new ConfigErrorHandler(this))
        );
    }

    @Override
    public void bindPhone(String accessToken, String phoneNumber) {
        getView().showLoading();
        removeDisposable(RetrofitProvider.getApiService()
                .bindPhone(accessToken, phoneNumber)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BindPhoneSuccessConsumer(this, phoneNumber), new BindPhoneErrorHandler(this))
        );
    }
}
