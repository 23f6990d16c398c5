/*
 * Shows an about screen with the app name and a fixed version, plus three rows that each open a
 * web page in WebActivity. Row clicks do not run their body directly. onClick builds an AspectJ
 * join point from the static part prepared when the class loads, then passes it with the
 * SingleClickAspect instance to aroundClick, which decides whether openWebPage runs. The last
 * accepted click time is kept as a tag on the clicked view, so throttling is tracked per view.
 * initData reads versionText, which initView assigns, so initView has to run first.
 */
package in.inno.jasmin.ui.act;

import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.ui.base.BaseToolbarActivity;

import d.j.a.Logger;

import immersive.bar.ImmersionBar;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import tv.danmaku.ijk.media.exo.R;

public class AboutActivity extends BaseToolbarActivity implements View.OnClickListener {


    public TextView versionText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The version is fixed text rather than read from the package, giving for example "<app
        // name> V2.3.0".
        String localVersionName = getResources().getString(R.string.app_name) + " V" + "2.3.0";
        versionText.setText(localVersionName);
    }

    @Override
    public void initView() {
        ImmersionBar.FullBarConfig fullBarConfig = ImmersionBar.fullBarConfig();
        fullBarConfig.setStatusBarColor(getResources().getColor(R.color.action_color));
        fullBarConfig.setNavBarEnabled(false);
        fullBarConfig.into(this).apply();
        setTitle(R.string.setting_about);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // All three rows share this activity as their listener; openWebPage tells them apart by
        // view id.
        findViewById(R.id.privacy_rel).setOnClickListener(this);
        findViewById(R.id.agreement_rel).setOnClickListener(this);
        findViewById(R.id.community_rel).setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version_text);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        aroundClick(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Runs from the static initializer below, so onClickStaticPart is set before any onClick
     * builds a join point from it.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AboutActivity.java", AboutActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "in.inno.jasmin.ui.act.AboutActivity", "android.view.View", "v", "", "void"),
                59);
    }

    static {
        initJoinPoints();
    }

    // Throttles repeated clicks before running the click body
    public static final void aroundClick(AboutActivity instance, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint p) {
        // With throttling disabled the click always runs and every check below is skipped.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openWebPage(instance, v, p);
            return;
        }
        // proceeded records whether openWebPage was already called. An error raised before that
        // point therefore still lets the catch block run the click, and the body runs at most once
        // per call.
        boolean proceeded = false;
        try {
            Signature sig = p.getSignature();
            if (sig instanceof MethodSignature) {
                Method method = ((MethodSignature) sig).getMethod();
                // Methods carrying @SingleClick are exempt from throttling and run every time.
                boolean isExceptMethod = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExceptMethod);
                if (isExceptMethod) { // the method is ignored
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openWebPage(instance, v, p);
                    return;
                }
            }
            // The view to throttle is looked up among the join point's arguments; if none is found
            // there is nothing to store a timestamp on, so the click runs.
            View invokeView = SingleClickAspect.findViewIn(aspect, p.getArgs());
            if (invokeView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openWebPage(instance, v, p); // unknown type method
                return;
            }

            // The tag holds the elapsedRealtime of the last click that was let through;
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
            // interval.
            Long lastClickTime = (Long) invokeView.getTag(2131755689);
            if (lastClickTime == null) { // first time
                Logger.d("AOP", "the click event is first time, so proceed it");
                invokeView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openWebPage(instance, v, p);
            } else { // not the first time
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) { // is a legal click event
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    invokeView.setTag(2131755689, SystemClock.elapsedRealtime());
                    proceeded = true;
                    openWebPage(instance, v, p);
                } else {
                    // A throttled click leaves the stored time unchanged, so the interval is
                    // measured from the last accepted click, not from the last tap.
                    Logger.d("AOP", "throttle the click event, view id = " + invokeView.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openWebPage(instance, v, p);
            }
        }
    }

    public static final void openWebPage(AboutActivity instance, View v, JoinPoint joinPoint) {
        // Defaults to the privacy page, which covers privacy_rel and any other id; each URL is the
        // current environment's base address with a page name appended.
        String path = EnvironmentSwitcher.getAppEnvironment(instance, false) + "policy.html";
        int title = R.string.setting_privacy;
        switch (v.getId()) {
            case R.id.agreement_rel:
                path = EnvironmentSwitcher.getAppEnvironment(instance, false) + "agreement.html";
                title = R.string.setting_agreement;
                break;
            case R.id.community_rel:
                path = EnvironmentSwitcher.getAppEnvironment(instance, false) + "community.html";
                title = R.string.setting_community;
                break;
            default:
                break;
        }
        // The title is passed as resolved text, not as a resource id.
        Intent intent = new Intent(instance, WebActivity.class);
        intent.putExtra("title", instance.getResources().getString(title));
        intent.putExtra("url", path);
        instance.startActivity(intent);
    }


}
