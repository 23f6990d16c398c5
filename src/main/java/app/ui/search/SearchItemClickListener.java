/*
 * Item click listener for the search results list that applies the same SingleClickAspect throttle
 * as a single view click, then opens the home page of the user at the clicked position.
 * onItemClick boxes the position with Conversions.intObject and packs adapter, view and position
 * into the join point, so the aspect sees all three arguments. The static initializer sets
 * onItemClickStaticPart through preClinit before the first click can read it. An accepted click
 * stores SystemClock.elapsedRealtime() on the clicked view under a fixed tag key, checked against
 * the next click.
 */
package app.ui.search;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.search.SearchActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Describes execution of onItemClick(BaseQuickAdapter, View, int) returning void; shared by
     * all instances.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart;

    public final SearchActivity activity;

    static {
        preClinit();
    }

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static void preClinit() {
        Factory factory;
        onItemClickStaticPart = (factory = new Factory("SearchActivity.java", SearchItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.search.SearchActivity$2",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                "void"), 84);
    }

    /**
     * Throttles repeated item clicks; the view tag 2131755689 holds the time of the last accepted click.
     */
    public static final void throttleItemClick(SearchItemClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With throttling disabled the user's page opens at once and no timestamp is written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openUserChat(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Set before each call to openUserChat so the catch block will not open the page a second
        // time if openUserChat itself throws.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean except;
                // Methods carrying SingleClick skip the throttle entirely.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openUserChat(listener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // The aspect searches the adapter, view and boxed position for a View; if it finds
            // none the click goes through unthrottled.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openUserChat(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // The stored time is refreshed only on accepted clicks, so repeated rejected taps do
            // not push the window forward.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openUserChat(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openUserChat(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Reaching here drops the tap without opening anything.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                openUserChat(listener, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        throttleItemClick(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The position comes from the adapter; a negative value such as -1 returns without doing
     * anything.
     */
    public static final void openUserChat(SearchItemClickListener listener, BaseQuickAdapter adapter, View view,
            final int position, JoinPoint joinPoint) {
        if (0 > position) {
            return;
        }
        // The item is read from the activity's user list adapter rather than from the adapter
        // argument, and its aid is passed as the account to LoginManager.
        UserListResponse.SingleChatBean item = (UserListResponse.SingleChatBean) SearchActivity.getUserListAdapter(listener.activity).getItem(position);
        String account = item.aid;
        LoginManager.getInstance()
                .toHomePageWithAid(listener.activity, account);
        // Logged only after toHomePageWithAid returns.
        AnalyticsManager.getInstance().onEvent("user_list_item_click");
    }
}
