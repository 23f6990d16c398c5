/*
 * Presenter that connects MainView to the user, message, payment, chat and account services. Each
 * action subscribes to one service observable, sends success to a view method and errors to a
 * dedicated handler object that receives this presenter, and passes every subscription to
 * removeDisposable from the base presenter. Purchases kept in the local purchase store are re-sent
 * for verification, and one is deleted only after a non-null verification result. getMsgInfo
 * starts that retry before it loads messages.
 */
package in.inno.jasmin.mvp.main;

import app.net.api.impl.AccountApiImpl;
import app.net.api.impl.ChatApiImpl;
import app.net.api.impl.MessageApiImpl;
import app.net.api.impl.PaymentApiImpl;
import app.net.api.impl.UserApiImpl;
import app.network2.AccountApi;
import app.network2.MessageApi;
import app.network2.PaymentApi;
import app.network2.UserApi;
import app.network2.VChatApi;

import app.mvp.base.BasePresenter;

import app.explore.MainPresenter2;
import app.explore.MainView;
import app.explore.MainFetchErrorHandler;
import app.explore.MainUpdateErrorHandler;
import app.explore.PurchaseErrorHandler;
import app.explore.MainInfoErrorHandler;
import app.explore.SilentErrorHandler;
import app.explore.MatchHostErrorHandler;
import app.explore.CustomConfigConsumer;
import app.explore.PurchaseResultConsumer;
import app.explore.PurchaseFailHandler;

import app.net.rx.SchedulerTransformers;
import app.annotation.ClickExcept;
import app.db.PurchaseStore;
import app.db.PurchaseStoreFactory;
import app.analytics.AnalyticsManager;
import app.network.json.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import in.inno.jasmin.db.model.GPPurchase;
import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;

public class MainPresenter extends BasePresenter<MainView> implements MainPresenter2 {
    /**
     * One instance of each service is created per presenter, and these fields are public.
     */
    public UserApi userService = new UserApiImpl();
    public MessageApi messageService = new MessageApiImpl();
    public PaymentApi purchaseVerifier = new PaymentApiImpl();
    public VChatApi accountService = new ChatApiImpl();
    public AccountApi tokenService = new AccountApiImpl();
    public PurchaseStore purchaseStore = PurchaseStoreFactory.createPurchaseStore();

    public MainPresenter(MainView view) {
        super(view);
        // This runs after super(view), so getView() returns the view passed in, which then gets
        // this presenter as its back-reference.
        getView().setPresenter(this);
    }

    public static PurchaseStore getPurchaseStore(MainPresenter presenter) {
        return presenter.purchaseStore;
    }

    public void queryNotVerifyPurchases() {
        // The observable is built over the list returned by getAllPurchases at call time, and each
        // element is passed to verifyPurchase, so there is one verification request per stored
        // purchase. An empty store emits nothing and sends no request.
        removeDisposable(Observable.fromIterable(purchaseStore.getAllPurchases())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe((Consumer<GPPurchase>) purchase -> {
                    d.j.a.Logger.C("queryNotVerifyPurchase " + "result=" + purchase.orderId);
                    GPPurchase _purchase = purchase;
                    verifyPurchase(_purchase);
                }));
    }

    public final void verifyPurchase(GPPurchase purchase) {
        // This event is recorded before the request, whether verification later succeeds or fails.
        AnalyticsManager.getInstance().onEvent("gp_purchase_verify_again");
        String json = JsonUtils.toJson(purchase);
        // The purchase is serialised to JSON for the payment service. The result is observed on
        // the Android main thread because the success path updates the view.
        removeDisposable(purchaseVerifier.verifyPayment(json).observeOn(AndroidSchedulers.mainThread()).subscribe(purchaseVerifyResult -> {
            AnalyticsManager.getInstance().onEvent("gp_purchase_verify_again_success");
            // The store is changed only here: if this branch is not taken, the purchase stays
            // stored and is retried on the next queryNotVerifyPurchases call.
            if (purchaseVerifyResult != null) {
                purchaseStore.removePurchase(purchase);
                // first_charge is turned into a boolean by equality with 1, so a value of 1 gives
                // true and 0 or 2 give false.
                getView().showMatchResult(purchaseVerifyResult.first_charge == 1, purchase.currency, purchase.price, purchaseVerifyResult.gold);
            }
        }, new PurchaseErrorHandler(this, purchase)));
    }

    // Methods marked @ClickExcept only run for a logged-in user; the check is woven in by an aspect.
    @Override
    @ClickExcept
    public void checkUpdate() {
        removeDisposable(userService.checkUpdate()
                .subscribe((UpdateInfo updateInfo) -> getView().showUpdateInfo(updateInfo), new MainInfoErrorHandler(this)));
    }

    @Override
    @ClickExcept
    public void fetchMyInfo() {
        removeDisposable(userService.fetchMyInfo()
                .subscribe(personalInfoResponse -> {
                    showPersonalInfo(personalInfoResponse);
                }, new MainFetchErrorHandler(this)));
    }

    @Override
    public void loadHomeData() {
        // Config results go to CustomConfigConsumer, and failures go to SilentErrorHandler.
        removeDisposable(userService.getConfig().subscribe(new CustomConfigConsumer(this), new SilentErrorHandler(this)));
    }

    public final void showPersonalInfo(PersonalInfoResponse personalInfoResponse) {
        getView().showPersonalInfo(personalInfoResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reportPage(String token) {
        // The token is passed to fetchVChatUsers, and the returned user list is shown in the view.
        removeDisposable(accountService.fetchVChatUsers(token).subscribe(
                (UserListResponse userListResponse) -> getView().showUserList(userListResponse),
                new MatchHostErrorHandler(this)));
    }

    @Override
    public void sendVideoRequest(String userToken) {
        // updateUserInfo is called with the token, and its result and failure go to the purchase
        // result and fail handlers.
        removeDisposable(userService.updateUserInfo(userToken)
                .subscribe(new PurchaseResultConsumer(this), new PurchaseFailHandler(this)));
    }

    @Override
    @ClickExcept
    public void uploadPushToken(String token) {
        // the upload result is not used
        removeDisposable(userService.uploadPushToken(token).subscribe(result -> {
        }, new SilentErrorHandler(this)));
    }

    @Override
    @ClickExcept
    public void getMsgInfo() {
        // The purchase retry and the message request are subscribed independently, so neither
        // waits for the other.
        queryNotVerifyPurchases();
        removeDisposable(messageService.fetchMessages(1)
                .subscribe((MessageResponse messageResponse) -> getView().showMessages(messageResponse),
                        new MainUpdateErrorHandler(this)));
    }
}
