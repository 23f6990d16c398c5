/*
 * Drives the wallet screen. It fetches the user's info and gift configuration through UserApi,
 * subscribing each with a consumer that updates the view and an error callback, and hands the
 * subscription to addDisposable. handlePayResult reads query parameters from a returned Intent's
 * data URI and reports either the gold amount or an error to the view.
 */
package app.wallet;

import android.content.Intent;
import android.text.TextUtils;

import app.analytics.AnalyticsManager;
import app.mvp.base.BasePresenter;
import app.network2.UserApi;
import app.net.api.impl.UserApiImpl;

public class WalletPresenterImpl extends BasePresenter<WalletView>
        implements WalletPresenter {
    public UserApi walletApi = new UserApiImpl();

    public WalletPresenterImpl(WalletView view) {
        super(view);
        getView().setPresenter(this);
    }

    @Override
    public void handlePayResult(Intent intent) {
        // Requires a data URI with at least one path segment before any query parameter is read; a
        // null Intent, missing data or empty path is reported as an error.
        if (intent != null && null != intent.getData() && null != intent.getData().getPathSegments() && !intent.getData().getPathSegments().isEmpty()) {
            String result = intent.getData().getQueryParameter("result");
            String error_message = intent.getData().getQueryParameter("msg");
            String type = intent.getData().getQueryParameter("type");
            String golds = intent.getData().getQueryParameter("gold");
            if (TextUtils.equals(result, "success")) {
                // The type is put into the event name as is; a missing type gives the event
                // pay_success_null.
                AnalyticsManager.getInstance().onEvent(String.format("pay_success_%s", type));
                int gold;
                try {
                    // A missing or non-numeric gold value, such as "12a", makes parseInt throw, so
                    // a successful payment is reported as an error and no amount is shown.
                    gold = Integer.parseInt(golds);
                } catch (NumberFormatException e) {
                    getView().onError("");
                    return;
                }
                getView().showPaySuccess(gold);
            } else {
                AnalyticsManager.getInstance().onEvent(String.format("pay_error_%s", type));
                // A failed payment shows the msg parameter, which is null when the URI lacks it.
                getView().onError(error_message);
            }
        } else {
            getView().onError("");
        }
    }

    @Override
    public void getMyInfo() {
        // Failures go through WalletInfoErrorCallback, which hides the loading indicator before
        // showing the error.
        addDisposable(walletApi.fetchMyInfo()
                .subscribe(response -> getView().showPersonalInfo(response), new WalletInfoErrorCallback(this)));
    }

    @Override
    public void loadGiftSystem() {
        // Success goes through GiftSystemConsumer and failure through WalletPaymentErrorCallback,
        // which shows the error without hiding a loading indicator.
        addDisposable(walletApi.fetchGiftConfig()
                .subscribe(new GiftSystemConsumer(this), new WalletPaymentErrorCallback(this)));
    }
}
