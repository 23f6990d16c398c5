/*
 * Handles a click for LanguageChooseDialog. onClick builds a join point from the static
 * clickPointcut and hands it to onClickAspect, which uses SingleClickAspect to decide whether the
 * click runs or is dropped as a quick repeat on the same view. An accepted click runs
 * submitLanguage: it sends an analytics event, stores the chosen code and name in UserManager,
 * asks the dialog's presenter to send the code, and dismisses the dialog. The static initializer
 * sets the pointcut once, before any instance exists.
 */
package app.language.mvp;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.settings.language.LanguageChooseDialog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class LanguageSubmitClickListener implements View.OnClickListener {

    /**
     * The dialog that submitLanguage reads the presenter, language code and name from, and then
     * dismisses.
     */
    public final LanguageChooseDialog dialog;

    public LanguageSubmitClickListener(LanguageChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Wraps this listener and the clicked view into a join point, so onClickAspect can read v
        // from its arguments and the onClick signature from clickPointcut.
        JoinPoint point = Factory.makeJP(clickPointcut, this, this, v);
        // The same object is passed twice, once as JoinPoint and once cast to ProceedingJoinPoint;
        // onClickAspect reads only the second.
        onClickAspect(this, v, point, SingleClickAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void onClickAspect(LanguageSubmitClickListener object, View v, JoinPoint point, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // When the aspect is turned off, every click runs submitLanguage with no throttling and no
        // logging.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            submitLanguage(object, v, joinPoint);
            return;
        }

        // Records whether submitLanguage has been entered. The catch block uses it to run the body
        // only when the failure came before that point; an exception thrown from inside
        // submitLanguage is logged and not retried.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method carrying @SingleClick is exempt from throttling. A null method counts
                // as not exempt.
                boolean isExcept = (method != null) && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    submitLanguage(object, v, joinPoint);
                    return;
                }
            }
            // The view is looked up in the join point's arguments, which for this listener hold
            // only v. If no view is found, there is no tag to check and the click runs.
            View view = SingleClickAspect.findViewIn(aspectOf, joinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                submitLanguage(object, v, joinPoint);
                return;
            }
            // The time of the last accepted click is stored on the view itself under this tag key.
            // The key is the same one the sign-in click listeners use, so a view shared with them
            // would share one timestamp.
            Long cacheTime = (Long) view.getTag(2131755689);
            // First click on this view. For example, a tap at 1000 ms elapsed stores 1000 and
            // submits.
            if (cacheTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                submitLanguage(object, v, joinPoint);
                return;
            }

            // If checkIntervalElapsed accepts the stored time, the stamp moves to now, so the next
            // window is measured from this click. For example, stored 1000 and a tap at 1800: when
            // accepted, the tag becomes 1800.
            if (SingleClickAspect.checkIntervalElapsed(aspectOf, cacheTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                submitLanguage(object, v, joinPoint);
                return;
            }
            // Reached only for a rejected repeat. Nothing runs and the tag keeps the earlier time,
            // so a burst of quick taps does not push the window forward.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // A failure inside the throttling checks still lets the click go through, rather than
            // swallowing it.
            if (!proceeded) {
                submitLanguage(object, v, joinPoint);
            }
        }
    }

    public static final void submitLanguage(LanguageSubmitClickListener object, View v, JoinPoint point) {
        // The analytics event is sent on every accepted click, even when nothing is saved below.
        AnalyticsManager.getInstance().onEvent("language_choose_submit");
        // Saving and sending happen only when the dialog has a presenter and a non-empty code;
        // otherwise the click just closes the dialog.
        if (LanguageChooseDialog.getPresenter(object.dialog) != null && !TextUtils.isEmpty(LanguageChooseDialog.getLanguageCode(object.dialog))) {
            // The code and name are stored locally before the server update starts, and
            // LanguageSetErrorCallback does not undo them if that update fails.
            UserManager.getManager().setLanguageCode(LanguageChooseDialog.getLanguageCode(object.dialog));
            UserManager.getManager().setLanguage(LanguageChooseDialog.getLanguageName(object.dialog));
            // Empty codes are excluded above, so setLanguage's "en-us" fallback is never reached
            // from this path.
            LanguageChooseDialog.getPresenter(object.dialog).setLanguage(LanguageChooseDialog.getLanguageCode(object.dialog));
        }
        // The dialog is dismissed on both branches.
        object.dialog.dismiss();
    }

    public static void initPointcut() {
        // The factory is given the source-file name and this class. The static part it builds
        // describes execution of onClick(View v) returning void, which onClickAspect reads back
        // through getSignature.
        Factory factory = new Factory("LanguageChooseDialog.java", LanguageSubmitClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.settings.language.LanguageChooseDialog$1", "android.view.View", "v", "", "void"), 54);
    }

    /**
     * Assigned by initPointcut from the static block below. Class initialization completes before
     * any instance exists, so onClick always sees it set.
     */
    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcut();
    }
}
