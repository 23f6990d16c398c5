/*
 * Gates navigation to the app's screens on the user being logged in. Each public method marked
 * with ClickExcept builds an AspectJ JoinPoint from a static part prepared at class load and hands
 * it to a matching static ...Around method. That method reads the ClickExcept annotation from the
 * resolved Method. If UserManager reports a session, it runs the ...Body method that starts the
 * activity; otherwise it passes the annotation's userDefine to handleUserDefine, which shows the
 * login dialog only for value 1. The Around methods query the shared instance from getInstance,
 * not the manager they are given. A few plain methods (toHomePage with an aid, its aliases, and
 * the one-argument goWallet) start activities directly or forward to a guarded overload.
 */
package in.inno.jasmin.login;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.annotation.ClickExcept;
import app.analytics.AnalyticsManager;
import app.account.UserManager;
import app.login.LoginCheckAspect;
import app.login.LoginTag;

import d.j.a.Logger;

import in.inno.jasmin.core.App;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.mvp.block.BlockRecordActivity;
import in.inno.jasmin.mvp.card.CallingCardActivity;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.info.InfoEditActivity;
import in.inno.jasmin.mvp.me.reply.AutoReplyActivity;
import in.inno.jasmin.mvp.msg.CallsRecordActivity;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.mvp.video.call.agora.AgoraVideoChatActivity;
import in.inno.jasmin.mvp.video.call.zego.ZegoVideoChatActivity;
import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;
import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;
import in.inno.jasmin.mvp.wallet.WalletUI;
import in.inno.jasmin.ui.act.RechargeDialogActivity;
import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;
import in.inno.jasmin.ui.act.WatchlistActivity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every guarded entry point is split three ways: the public method builds the join point, a static
 * ...Around method holds the login gate, and a static ...Body method holds the navigation. Of the
 * Body methods, only toStoreBody uses its manager argument.
 */
public class LoginManager implements LoginTag {
    /**
     * One static part per guarded method, each describing that method's signature for
     * Factory.makeJP. The two toStore overloads get separate parts, toStorePart and
     * toStoreWithFinishPart, because their parameter lists differ, and the Around code depends on
     * that to read the right overload's annotation.
     */
    public static JoinPoint.StaticPart toStoreWithFinishPart;
    public static JoinPoint.StaticPart toRechargePart;
    public static JoinPoint.StaticPart toBlockRecordPart;
    public static JoinPoint.StaticPart toAutoReplyPart;
    public static JoinPoint.StaticPart toCallingCardPart;
    public static JoinPoint.StaticPart videoChatPart;
    public static JoinPoint.StaticPart textChatPart;
    public static JoinPoint.StaticPart goFollowersPart;
    public static JoinPoint.StaticPart goFollowingPart;
    public static JoinPoint.StaticPart goInfoEditPart;
    public static JoinPoint.StaticPart quickMatchPart;
    public static JoinPoint.StaticPart goCallsRecordPart;
    public static JoinPoint.StaticPart toStorePart;
    public static JoinPoint.StaticPart toHomePagePart;
    public static JoinPoint.StaticPart goWalletPart;
    /**
     * Created on demand by getInstance. The Around methods run the login check and route a refusal
     * through this instance rather than through the manager argument they receive.
     */
    public static LoginManager sInstance;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        // The Factory records LoginManager as the declaring class, which the signatures later use
        // to look up the real Method by reflection.
        Factory factory = new Factory("LoginManager.java", LoginManager.class);
        // Each makeMethodSig call takes modifiers ("1" being the public bit of
        // java.lang.reflect.Modifier), the method name, the declaring type, colon-separated
        // parameter types and names, exceptions and the return type. getMethod() in the Around
        // methods resolves the Method from these strings, so they must keep matching the real
        // parameter lists.
        toStoreWithFinishPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toStore", "in.inno.jasmin.login.LoginManager", "androidx.fragment.app.FragmentActivity:boolean", "context:shouldFinish", "", "void"), 186);
        toRechargePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toRecharge", "in.inno.jasmin.login.LoginManager", "androidx.fragment.app.FragmentActivity:boolean", "context:get2000", "", "void"), 197);
        toBlockRecordPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toBlockRecord", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 206);
        toAutoReplyPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toAutoReply", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 211);
        toCallingCardPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toCallingCard", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 216);
        videoChatPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "videoChat", "in.inno.jasmin.login.LoginManager", "androidx.fragment.app.FragmentActivity:in.inno.jasmin.model.VChatMsg", "context:vChatMsg", "", "void"), 116);
        textChatPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "textChat", "in.inno.jasmin.login.LoginManager", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:int", "context:aid:name:head:gender", "", "void"), 132);
        goFollowersPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goFollowers", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 143);
        goFollowingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goFollowing", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 150);
        goInfoEditPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goInfoEdit", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 157);
        quickMatchPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "quickMatch", "in.inno.jasmin.login.LoginManager", "android.content.Context:java.util.ArrayList", "context:data", "", "void"), 163);
        goCallsRecordPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goCallsRecord", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 172);
        toStorePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toStore", "in.inno.jasmin.login.LoginManager", "androidx.fragment.app.FragmentActivity", "context", "", "void"), 177);
        toHomePagePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toHomePage", "in.inno.jasmin.login.LoginManager", "android.content.Context", "context", "", "void"), 93);
        goWalletPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goWallet", "in.inno.jasmin.login.LoginManager", "androidx.fragment.app.FragmentActivity:boolean", "context:shouldFinish", "", "void"), 106);
    }

    /**
     * Lazily creates the single manager. The null check is repeated inside the class lock, so two
     * threads that both pass the first check still end up creating only one instance.
     */
    public static LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reacts to a refused call according to the annotation's userDefine value. With 1, App shows
     * the login dialog; any other value is ignored, so a guarded call by a logged-out user then
     * does nothing visible.
     */
    public void handleUserDefine(int userDefine) {
        if (userDefine == 1) {
            App.getInstance().showLoginDialog();
        }
    }

    /**
     * Same as handleUserDefine.
     */
    public void requestLogin(int userDefine) {
        handleUserDefine(userDefine);
    }

    /**
     * The login test behind every Around method: true when UserManager holds a session.
     */
    public boolean isLoggedIn() {
        return UserManager.getManager().hasSession();
    }

    /**
     * userDefine 1 means a logged-out user gets the login dialog in place of the video chat
     * screen.
     */
    @ClickExcept(userDefine = 1)
    public void videoChat(FragmentActivity context, VChatMsg vChatMsg) {
        // Packs this, as both the this and target objects, together with the arguments into one
        // join point. The same object is also passed as the ProceedingJoinPoint, so the Around
        // method can read its signature; the Body is then called directly rather than through
        // proceed().
        JoinPoint makeJP = Factory.makeJP(videoChatPart, this, this, context, vChatMsg);
        videoChatAround(this, context, vChatMsg, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void textChat(Context context, String aid, String name, String head, int gender) {
        // The int gender is boxed with Conversions.intObject because the join point holds its
        // arguments as Objects. With more than two arguments, Factory.makeJP takes them as an
        // array.
        JoinPoint makeJP = Factory.makeJP(textChatPart, this, this, new Object[]{context, aid, name, head, Conversions.intObject(gender)});
        textChatAround(this, context, aid, name, head, gender, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void goFollowers(Context context) {
        JoinPoint makeJP = Factory.makeJP(goFollowersPart, this, this, context);
        goFollowersAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void goFollowing(Context context) {
        JoinPoint makeJP = Factory.makeJP(goFollowingPart, this, this, context);
        goFollowingAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void goInfoEdit(Context context) {
        JoinPoint makeJP = Factory.makeJP(goInfoEditPart, this, this, context);
        goInfoEditAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * The list is passed on untouched; quickMatchBody hands it to whichever match screen it picks.
     */
    @ClickExcept(userDefine = 1)
    public void quickMatch(Context context, ArrayList<String> arrayList) {
        JoinPoint makeJP = Factory.makeJP(quickMatchPart, this, this, context, arrayList);
        quickMatchAround(this, context, arrayList, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void goCallsRecord(Context context) {
        JoinPoint makeJP = Factory.makeJP(goCallsRecordPart, this, this, context);
        goCallsRecordAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void toStore(FragmentActivity context) {
        JoinPoint makeJP = Factory.makeJP(toStorePart, this, this, context);
        toStoreAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * The only guarded method whose ClickExcept sets no userDefine. A logged-out call therefore
     * passes the annotation's default to handleUserDefine, and the dialog appears only if that
     * default is 1.
     */
    @ClickExcept
    public void toHomePage(Context context) {
        JoinPoint makeJP = Factory.makeJP(toHomePagePart, this, this, context);
        toHomePageAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void goWallet(FragmentActivity context, boolean shouldFinish) {
        // shouldFinish is boxed with Conversions.booleanObject for the join point, but the
        // primitive is what reaches goWalletBody.
        JoinPoint makeJP = Factory.makeJP(goWalletPart, this, this, context, Conversions.booleanObject(shouldFinish));
        goWalletAround(this, context, shouldFinish, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void toRecharge(FragmentActivity context, boolean get2000) {
        JoinPoint makeJP = Factory.makeJP(toRechargePart, this, this, context, Conversions.booleanObject(get2000));
        toRechargeAround(this, context, get2000, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * This overload can also finish the calling activity. The one-argument toStore reaches it
     * through toStoreBody.
     */
    @ClickExcept(userDefine = 1)
    public void toStore(FragmentActivity context, boolean shouldFinish) {
        JoinPoint makeJP = Factory.makeJP(toStoreWithFinishPart, this, this, context, Conversions.booleanObject(shouldFinish));
        toStoreWithFinishAround(this, context, shouldFinish, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void toBlockRecord(Context context) {
        JoinPoint makeJP = Factory.makeJP(toBlockRecordPart, this, this, context);
        toBlockRecordAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void toAutoReply(Context context) {
        JoinPoint makeJP = Factory.makeJP(toAutoReplyPart, this, this, context);
        toAutoReplyAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    @ClickExcept(userDefine = 1)
    public void toCallingCard(Context context) {
        JoinPoint makeJP = Factory.makeJP(toCallingCardPart, this, this, context);
        toCallingCardAround(this, context, makeJP, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) makeJP);
    }

    // Runs the body only when logged in; otherwise hands the annotation's userDefine to handleUserDefine.
    public static final void toHomePageAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        // pj is the join point built by the public method, so its signature is the MethodSignature
        // made in initStaticParts.
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        // When the signature or its Method cannot be resolved, the body runs with no login check
        // at all.
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toHomePageBody(manager, ctx, pj);
            return;
        }
        // The annotation is read from the resolved Method on every call, so changing userDefine on
        // the public method changes what a refused call does.
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        // If the resolved method carries no ClickExcept, neither the body nor handleUserDefine
        // runs, and the call has no effect.
        if (anno != null) {
            // Checks the session through the shared instance from getInstance, not through the
            // manager argument.
            if (getInstance().isLoggedIn()) {
                toHomePageBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate as toHomePageAround: an unresolved signature runs the body unchecked, and a
     * missing annotation means nothing runs.
     */
    public static final void goCallsRecordAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            goCallsRecordBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                goCallsRecordBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Gate for the one-argument toStore. Once the user is logged in, its body calls the
     * two-argument toStore, which passes a second gate of its own.
     */
    public static final void toStoreAround(LoginManager manager, FragmentActivity ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toStoreBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                toStoreBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Gate for toRecharge. get2000 travels unchanged to toRechargeBody, which alone decides by it.
     */
    public static final void toRechargeAround(LoginManager manager, FragmentActivity context, boolean get2000, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toRechargeBody(manager, context, get2000, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                toRechargeBody(manager, context, get2000, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Gate for the two-argument toStore. It is reached both from outside callers and from
     * toStoreBody.
     */
    public static final void toStoreWithFinishAround(LoginManager manager, FragmentActivity context, boolean shouldFinish, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toStoreWithFinishBody(manager, context, shouldFinish, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                toStoreWithFinishBody(manager, context, shouldFinish, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate pattern, ending in BlockRecordActivity's start helper.
     */
    public static final void toBlockRecordAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toBlockRecordBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                toBlockRecordBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate pattern, ending in AutoReplyActivity's launcher.
     */
    public static final void toAutoReplyAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toAutoReplyBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                toAutoReplyBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate pattern, ending in a plain intent for CallingCardActivity.
     */
    public static final void toCallingCardAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            toCallingCardBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                toCallingCardBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Gate for goWallet(context, shouldFinish). The one-argument goWallet also reaches it, with
     * shouldFinish false.
     */
    public static final void goWalletAround(LoginManager manager, FragmentActivity context, boolean shouldFinish, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            goWalletBody(manager, context, shouldFinish, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                goWalletBody(manager, context, shouldFinish, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Gate for videoChat. vChatMsg is not looked at here, only in videoChatBody.
     */
    public static final void videoChatAround(LoginManager manager, FragmentActivity context, VChatMsg vChatMsg, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            videoChatBody(manager, context, vChatMsg, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                videoChatBody(manager, context, vChatMsg, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Gate for textChat. The four chat values and gender pass through unchanged, with gender still
     * the original int.
     */
    public static final void textChatAround(LoginManager manager, Context ctx, String aid, String name, String head, int gender, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            textChatBody(manager, ctx, aid, name, head, gender, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                textChatBody(manager, ctx, aid, name, head, gender, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate pattern, ending in the watchlist opened on its followers page.
     */
    public static final void goFollowersAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            goFollowersBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                goFollowersBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate pattern, ending in the watchlist opened on its following page.
     */
    public static final void goFollowingAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            goFollowingBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                goFollowingBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Same gate pattern, ending in the profile editor.
     */
    public static final void goInfoEditAround(LoginManager manager, Context ctx, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            goInfoEditBody(manager, ctx, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                goInfoEditBody(manager, ctx, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * The list arrives here as a raw ArrayList and is cast back to ArrayList<String> only in
     * quickMatchBody.
     */
    public static final void quickMatchAround(LoginManager manager, Context ctx, ArrayList data, JoinPoint joinPoint, LoginCheckAspect clazz, ProceedingJoinPoint pj) {
        MethodSignature methodSignature = (MethodSignature) pj.getSignature();
        if (methodSignature == null || methodSignature.getMethod() == null) {
            quickMatchBody(manager, ctx, data, pj);
            return;
        }
        ClickExcept anno = methodSignature.getMethod().getAnnotation(ClickExcept.class);
        if (anno != null) {
            if (getInstance().isLoggedIn()) {
                quickMatchBody(manager, ctx, data, pj);
            } else {
                getInstance().handleUserDefine(anno.userDefine());
            }
        }
    }

    /**
     * Hands the context to CallsRecordActivity's own start helper.
     */
    public static final void goCallsRecordBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        CallsRecordActivity.startActivity(ctx);
    }

    /**
     * Followers and following open the same activity. The "title" extra, the watchlist's page (0
     * here for followers, 1 in goFollowingBody for following), is the only difference.
     */
    public static final void goFollowersBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        Intent intent = new Intent(ctx, WatchlistActivity.class);
        intent.putExtra("title", 0);
        ctx.startActivity(intent);
    }

    public static final void goFollowingBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        Intent intent = new Intent(ctx, WatchlistActivity.class);
        intent.putExtra("title", 1);
        ctx.startActivity(intent);
    }

    public static final void goInfoEditBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        InfoEditActivity.start(ctx, 3);
    }

    /**
     * Starts the wallet first and only then finishes the caller when asked, so the current screen
     * is removed only after the new one has been requested.
     */
    public static final void goWalletBody(LoginManager manager, FragmentActivity context, boolean shouldFinish, JoinPoint joinPoint) {
        context.startActivity(new Intent(context, WalletUI.class));
        if (shouldFinish) {
            context.finish();
        }
    }

    /**
     * Convenience overload without its own annotation. It forwards to the guarded two-argument
     * goWallet with shouldFinish false, so the login gate still applies.
     */
    public void goWallet(FragmentActivity context) {
        goWallet(context, false);
    }

    /**
     * Picks the match screen from the current user's isFemale flag in UserManager, not from
     * anything in data. true opens AuQuickMatchActivity and false opens AnQuickMatchActivity; both
     * get the same list.
     */
    public static final void quickMatchBody(LoginManager manager, Context ctx, ArrayList data, JoinPoint joinPoint) {
        if (UserManager.getManager().isFemale()) {
            AuQuickMatchActivity.start(ctx, (ArrayList<String>) data);
        } else {
            AnQuickMatchActivity.start(ctx, (ArrayList<String>) data);
        }
    }

    /**
     * ChatActivity receives the chat partner under the extras aid, gender, name and head. gender
     * is stored as an int extra and the rest as strings.
     */
    public static final void textChatBody(LoginManager manager, Context ctx, String aid, String name, String head, int gender, JoinPoint joinPoint) {
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("gender", gender);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        ctx.startActivity(intent);
    }

    public static final void toAutoReplyBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        AutoReplyActivity.Launcher.startActivity(ctx);
    }

    public static final void toBlockRecordBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        BlockRecordActivity.startActivity(ctx);
    }

    public static final void toCallingCardBody(LoginManager manager, Context ctx, JoinPoint joinPoint) {
        ctx.startActivity(new Intent(ctx, CallingCardActivity.class));
    }

    /**
     * Opens the logged-in user's own page: the aid extra is the current user id from UserManager.
     * toHomePage(context, aid), by contrast, takes any aid.
     */
    public static final void toHomePageBody(LoginManager manager, Context context, JoinPoint joinPoint) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("aid", UserManager.getManager().getUserId());
        context.startActivity(intent);
    }

    /**
     * Unguarded: opens any user's page by aid with no login check, using the same aid extra as
     * toHomePageBody.
     */
    public void toHomePage(Context context, String aid) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }

    /**
     * Same as toHomePage(context, aid).
     */
    public void toHomePageWithAid(Context context, String aid) {
        // Goes to the unguarded overload, so a logged-out user still reaches the page.
        toHomePage(context, aid);
    }

    /**
     * Opens a profile from the rank list. The profile page reads only the aid; the rank details
     * are not passed on.
     */
    public void toHomePageWithAidFromRank(Context context, String aid, int rank, int type, int level, int status, String locInfo) {
        toHomePage(context, aid);
    }

    /**
     * get2000 only chooses which dialog activity opens: true gives RechargeGclidDialogActivity,
     * false gives RechargeDialogActivity. No extras are passed to either.
     */
    public static final void toRechargeBody(LoginManager manager, FragmentActivity context, boolean get2000, JoinPoint joinPoint) {
        if (get2000) {
            context.startActivity(new Intent(context, RechargeGclidDialogActivity.class));
        } else {
            context.startActivity(new Intent(context, RechargeDialogActivity.class));
        }
    }

    /**
     * Does not start the store itself; it calls the two-argument toStore with shouldFinish false.
     * The call therefore goes through toStoreWithFinishAround and checks the login again before
     * StoreActivity opens.
     */
    public static final void toStoreBody(LoginManager manager, FragmentActivity context, JoinPoint joinPoint) {
        manager.toStore(context, false);
    }

    /**
     * Same start-then-finish order as goWalletBody, here for StoreActivity.
     */
    public static final void toStoreWithFinishBody(LoginManager manager, FragmentActivity context, boolean shouldFinish, JoinPoint joinPoint) {
        context.startActivity(new Intent(context, StoreActivity.class));
        if (shouldFinish) {
            context.finish();
        }
    }

    /**
     * vChatMsg must not be null, since its channel and type are read directly. The log line is
     * written before any screen starts.
     */
    public static final void videoChatBody(LoginManager manager, FragmentActivity context, VChatMsg vChatMsg, JoinPoint joinPoint) {
        Logger.i("VideoChat", "videoChat startActivity");
        // channel chooses the call screen: 0 opens ZegoVideoChatActivity and 1 opens
        // AgoraVideoChatActivity. Any other value opens nothing, yet the analytics event below
        // still fires.
        if (vChatMsg.channel == 0) {
            ZegoVideoChatActivity.start3(context, vChatMsg, false);
        } else if (vChatMsg.channel == 1) {
            AgoraVideoChatActivity.start2(context, vChatMsg, false);
        }
        // type 0 logs chat_video_chat_start. Every other type logs chat_voice_chat_start,
        // including calls for which no screen was opened.
        if (vChatMsg.type == 0) {
            AnalyticsManager.getInstance().onEvent("chat_video_chat_start");
        } else {
            AnalyticsManager.getInstance().onEvent("chat_voice_chat_start");
        }
    }
}
