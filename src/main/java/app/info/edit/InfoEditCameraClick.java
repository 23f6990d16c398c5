/*
 * Starts the camera flow of the info edit activity when a click gets past the SingleClickAspect
 * throttle. onClick turns the static join point, built once at class load, into a runtime join
 * point for the clicked view and passes it to aroundClick. aroundClick runs openCamera at most
 * once per click: when the aspect is off, when the method is annotated, when no view is found, on
 * the first click, or after the interval has passed. The time of the last accepted click is kept
 * as a tag on the view.
 */
package app.info.edit;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

import in.inno.jasmin.mvp.info.InfoEditActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Camera click.
 */
public class InfoEditCameraClick implements View.OnClickListener {
    /**
     * Shared by every instance and written only by initJoinPoint, which the static initializer
     * runs once per class load.
     */
    public static JoinPoint.StaticPart clickPoint;

    public final InfoEditActivity activity;

    public InfoEditCameraClick(InfoEditActivity activity2) {
        this.activity = activity2;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("InfoEditActivity.java", InfoEditCameraClick.class);
        // Describes a public onClick method that takes one View parameter named v and returns
        // void. aroundClick reads this signature back through getSignature to look for the
        // SingleClick annotation.
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.info.InfoEditActivity$2", "android.view.View", "v", "", "void"), 174);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        aroundClick(this,v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void aroundClick(InfoEditCameraClick click, View view, JoinPoint joinPointParam, SingleClickAspect singleClickAspectParam, ProceedingJoinPoint joinPointParam1) {
        boolean except;
        // When the aspect is disabled, the throttle is skipped completely and the camera opens on
        // every click.
        if (!SingleClickAspect.isEnabled(singleClickAspectParam)) {
            openCamera(click, view, joinPointParam1);
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = joinPointParam1.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openCamera(click, view, joinPointParam1);
                    return;
                }
            }
            View v = SingleClickAspect.findViewIn(singleClickAspectParam, joinPointParam1.getArgs());
            if (v == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openCamera(click, view, joinPointParam1);
                return;
            }
            Long lastClickTime = (Long) v.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openCamera(click, view, joinPointParam1);
                return;
            }
            // A repeat click runs only when the aspect's interval check passes for the stored
            // time. An accepted click moves the stored time forward to now, so rapid double taps
            // open the camera once.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspectParam, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openCamera(click, view, joinPointParam1);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + v.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                openCamera(click, view, joinPointParam1);
            }
        }
    }

    public static final void openCamera(InfoEditCameraClick click, View view, JoinPoint joinPointParam) {
        InfoEditCameraClick click2 = click;
        // The event name is the prefix followed by the activity's source. Java string
        // concatenation turns a null source into the text null.
        AnalyticsManager.getInstance().onEvent("infoedit_camera_click_" + InfoEditActivity.getSource(click2.activity));
        // The opening-camera flag is set to true before startCamera is called, so it is already
        // true while the camera is being started.
        InfoEditActivity.setOpeningCamera(click2.activity, true);
        InfoEditActivity.startCamera(click2.activity);
    }
}
