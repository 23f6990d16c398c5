/*
 * Presenter for the premium screen that loads the price list, the user's profile and purchase
 * results as RxJava streams. It hands each result to consumer and error-handler objects bound to
 * this presenter. The constructor registers the presenter with the view, which may start loading
 * at once, so both API objects are set first. getMyInfo goes through the same AspectJ login check
 * as the screen and fetches only for a logged-in user. Each subscription's Disposable is passed to
 * removeDisposable.
 */
package in.inno.jasmin.mvp.premium;

import androidx.annotation.NonNull;

import app.login.LoginCheckAspect;
import app.annotation.ClickExcept;
import app.mvp.base.BasePresenter;
import app.premium.member.PremiumBuyErrorHandler;
import app.premium.member.PremiumErrorHandler;
import app.premium.member.PremiumInfoConsumer;
import app.premium.member.PremiumItemConsumer;
import app.premium.member.PremiumLoadingErrorHandler;
import app.premium.member.PremiumMemberPresenter;
import app.premium.member.PremiumMemberView;
import app.premium.member.PremiumPlainErrorHandler;
import app.premium.member.PremiumPurchaseConsumer;
import app.premium.member.PremiumRefreshConsumer;
import app.network.RetrofitProvider;
import app.network2.PremiumApi;
import app.network2.UserApi;
import app.net.api.impl.PremiumApiImpl;
import app.net.api.impl.UserApiImpl;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import in.inno.jasmin.login.LoginManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PremiumPresenter extends BasePresenter<PremiumMemberView> implements PremiumMemberPresenter {
    public static JoinPoint.StaticPart getMyInfoJoinPoint;

    public UserApi myInfoRepository;

    public PremiumApi mApi;

    static {
        initJoinPoints();
    }

    public PremiumPresenter(@NonNull PremiumMemberView view) {
        super(view);
        myInfoRepository = new UserApiImpl();
        mApi = new PremiumApiImpl();
        // Must come after the API fields are set, because setPresenter can call getMyInfo and
        // loadPremiumItems straight away.
        getView().setPresenter(this);
    }

    // Static join point for the login-checked getMyInfo.
    public static void initJoinPoints() {
        // Runs from the static initializer, so getMyInfo finds its static part ready.
        Factory factory = new Factory("PremiumPresenter.java", PremiumPresenter.class);
        getMyInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMyInfo", "in.inno.jasmin.mvp.premium.PremiumPresenter", "", "", "",
                "void"), 64);
    }

    // Loads the info only for a logged-in user, otherwise asks for login.
    public static final void getMyInfoWithLoginCheck(PremiumPresenter presenter, JoinPoint point,
                                                     LoginCheckAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // When the method can be read, a missing ClickExcept annotation ends the call and nothing
        // is loaded. When there is no signature, the fetch runs with no login check.
        MethodSignature signature = (MethodSignature) proceedingPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            ClickExcept annotation = signature.getMethod().getAnnotation(ClickExcept.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                getMyInfoBody(presenter, proceedingPoint);
            } else {
                LoginManager.getInstance().requestLogin(annotation.userDefine());
            }
        } else {
            getMyInfoBody(presenter, proceedingPoint);
        }
    }

    @Override
    public void purchase(String sku) {
        // Sends sku to the premium API; success goes to PremiumRefreshConsumer and failure to
        // PremiumBuyErrorHandler.
        removeDisposable(mApi
                .usePremiumItem(sku)
                .subscribe(new PremiumRefreshConsumer(this),
                        new PremiumBuyErrorHandler(this)));
    }


    @Override
    public void loadPremiumItems() {
        // The item list goes to PremiumItemConsumer, and failures go to PremiumPlainErrorHandler.
        removeDisposable(mApi
                .fetchPremiumItems()
                .subscribe(new PremiumItemConsumer(this)
                        , new PremiumPlainErrorHandler(this)));
    }

    @Override
    @ClickExcept
    public void getMyInfo() {
        // The join point has this presenter as both this and target, and no arguments.
        JoinPoint point = Factory.makeJP(getMyInfoJoinPoint, this, this);
        getMyInfoWithLoginCheck(this, point, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void getMyInfoBody(PremiumPresenter presenter, JoinPoint point) {
        // Reached only through getMyInfoWithLoginCheck; the profile goes to PremiumInfoConsumer
        // and failures to PremiumErrorHandler.
        presenter.removeDisposable(presenter.myInfoRepository
                .fetchMyInfo()
                .subscribe(new PremiumInfoConsumer(presenter),
                        new PremiumErrorHandler(presenter)));
    }


    @Override
    public void bindPhone(String authToken, String productId) {
        getView().hideLoading();
        // The call passes through ResponseTransformers.unwrapResponse and
        // SchedulerTransformers.ioToMain. PremiumPurchaseConsumer then receives the result
        // together with productId, and failures go to PremiumLoadingErrorHandler.
        removeDisposable(RetrofitProvider.getApiService().bindPhone(authToken, productId)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new PremiumPurchaseConsumer(this, productId),
                        new PremiumLoadingErrorHandler(this)));
    }

}
