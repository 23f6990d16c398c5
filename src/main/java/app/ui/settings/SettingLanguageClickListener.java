/*
 * Click listener for the language dialog that throttles clicks through SingleClickAspect and, when
 * a click is accepted, saves the chosen language and restarts the app. onClick builds an AspectJ
 * join point from the static part made in preClinit and passes it to throttleClick, which decides
 * whether switchLanguage runs. switchLanguage reads the stored language code from PrefsUtils and
 * compares it with the dialog's selection. On a change it writes both the code and an Arabic flag
 * before launching SplashActivity in a new task and ending the process.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.util.PrefsUtils;

import d.j.a.Logger;

import in.inno.jasmin.mvp.settings.SettingLanguageDialog;
import in.inno.jasmin.ui.act.SplashActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class SettingLanguageClickListener implements View.OnClickListener {
    /**
     * Set once by preClinit during class initialization; onClick depends on it being non-null.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final SettingLanguageDialog dialog;

    static {
        preClinit();
    }

    public SettingLanguageClickListener(SettingLanguageDialog dialog) {
        this.dialog = dialog;
    }

    public static void preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("SettingLanguageDialog.java", SettingLanguageClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.settings.SettingLanguageDialog$1",
                "android.view.View", "v", "", "void"), 49);
    }

    public static final void switchLanguage(SettingLanguageClickListener listener, View view, JoinPoint joinPoint) {
        // A null default means no language saved yet; TextUtils.equals then matches only when the
        // dialog's selection is also null.
        String currentlanguage = PrefsUtils.getString3("setting_language_code", null);
        if (TextUtils.equals(SettingLanguageDialog.getSelectedLanguageCode(listener.dialog), currentlanguage)) {
            //选中的语言没变，直接dismiss
            listener.dialog.dismiss();
            return;
        }
        // The event name embeds the selected code, e.g. a selection of "ar" logs click_switch_ar.
        AnalyticsManager.getInstance().onEvent("click_switch_" + SettingLanguageDialog.getSelectedLanguageCode(listener.dialog));
        // is_ar is true only for the exact code "ar"; any other selection stores false, clearing a
        // previous Arabic choice.
        PrefsUtils.putBoolean("is_ar", TextUtils.equals("ar", SettingLanguageDialog.getSelectedLanguageCode(listener.dialog)));
        // Both preferences are written before the restart below, which ends this process.
        PrefsUtils.putString3("setting_language_code", SettingLanguageDialog.getSelectedLanguageCode(listener.dialog));

        Intent intent = new Intent(listener.dialog.getContext(), SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so the app comes
        // back with SplashActivity alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.dialog.getContext().startActivity(intent);
        // The launch request is handed to the system first, then this process is ended.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);


        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        throttleClick(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Throttles repeated clicks; the view tag 2131755689 holds the time of the last accepted click.
     */
    public static final void throttleClick(SettingLanguageClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Disabled throttling calls switchLanguage directly without touching the view's timestamp.
        if (!SingleClickAspect.isEnabled(aspect)) {
            switchLanguage(listener, view, proceedingJoinPoint);
            return;
        }
        // Guards the catch block from calling switchLanguage a second time once it has started.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean except;
                // A SingleClick-annotated method bypasses the throttle.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    switchLanguage(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // A null result means no View was found among the join point arguments, and the click
            // is not throttled.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                switchLanguage(listener, view, proceedingJoinPoint);
                return;
            }
            // Timestamp of the last accepted click, refreshed only when a click goes through;
            // rejected clicks leave it as is.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                switchLanguage(listener, view, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                switchLanguage(listener, view, proceedingJoinPoint);
                return;
            }
            // The click is dropped here: the dialog stays open and no setting changes.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                switchLanguage(listener, view, proceedingJoinPoint);
            }
        }
    }
}
