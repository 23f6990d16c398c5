/*
 * Runs a quick-match screen that scans for a partner on a radar view and hands any match the
 * server pushes to a recommendation dialog. The presenter comes in through bindPresenter, and the
 * match button (or a dialog result) flips between startMatching and stopMatching via
 * toggleMatching. An incoming RecvMatchResult stops matching and opens AuRecommendDialogActivity
 * for a result. onActivityResult then either places a call, restarts matching or just records the
 * choice. The isMatching and handlingResult flags keep the timer, radar and presenter calls in
 * step.
 */
package in.inno.jasmin.mvp.video.match.au;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.icing.R;

import app.match.quick.listener.CancelMatchDialogListener;
import app.match.quick.listener.DismissDialogListener;
import app.match.quick.listener.MatchTextRotator;
import app.match.quick.listener.MatchViewRefresher;
import app.match.quick.listener.QuickMatchHelper;
import app.match.quick.listener.QuickMatchPresenter;
import app.match.quick.listener.QuickMatchView;
import app.match.quick.listener.StatusTextFactory;
import app.match.quick.listener.ThrottledClickListener;
import app.ui.base.BaseActivity;
import app.account.UserManager;
import app.util.RxTimer;
import app.util.DimenUtils;
import app.util.DeviceUtils;
import app.util.MessageUtils;
import app.util.TextStyleUtils;
import app.ui.dialog.DialogFactory;
import app.analytics.AnalyticsManager;
import app.network.json.JsonUtils;

import d.j.a.Logger;

import io.reactivex.disposables.Disposable;

import in.inno.jasmin.imlib.msg.impl.RecvMatchResult;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;
import in.inno.jasmin.widgets.RadarViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuQuickMatchActivity extends BaseActivity implements QuickMatchView {

    /**
     * Set only in bindPresenter. startMatching, stopMatching and onDestroy use it without a null
     * check, so bindPresenter must run before any of them.
     */
    public QuickMatchPresenter mPresenter;
    public Button actionButton;
    public TextView statusText;
    public RadarViewGroup radarView;
    public TextSwitcher countdownSwitcher;
    /**
     * Head strings shown on the radar. They come first from the "heads" extra and are later
     * replaced in place by showUserList.
     */
    public ArrayList<String> mData;
    /**
     * Subscription to the periodic text rotation, kept so stopMatching can dispose it.
     */
    public Disposable matchTimer;
    public View loadingView;
    /**
     * Blocks further match events from the moment one is accepted until the recommendation dialog
     * returns with request code 99.
     */
    public boolean handlingResult = false;
    /**
     * Last accepted match, read when the dialog result asks to place a call.
     */
    public RecvMatchResult matchResult;
    public boolean isMatching = false;

    // Accessors used by the listener classes of this screen.
    public static ArrayList getData(AuQuickMatchActivity activity) {
        return activity.mData;
    }

    public static void onCloseClick(AuQuickMatchActivity activity) {
        activity.toggleMatching();
    }

    public static TextSwitcher getSwitcher(AuQuickMatchActivity activity) {
        return activity.countdownSwitcher;
    }

    /**
     * Binds the views and sets the idle state: loading hidden and the button showing the "match
     * new" label.
     */
    public final void initViews() {
        radarView = findViewById(R.id.radar_scan_view);
        actionButton = findViewById(R.id.btn_closed);
        statusText = findViewById(R.id.iv_likeDestroy);
        countdownSwitcher = findViewById(R.id.tv_nick);
        loadingView = findViewById(R.id.tv_remark);
        loadingView.setVisibility(View.GONE);
        statusText.setText(getResources().getString(R.string.match_status_in_match));

        // Swaps the side drawables and the two guide images for Arabic, so the layout mirrors for
        // right-to-left reading.
        if (DeviceUtils.isArabic()) {
            TextStyleUtils.setSideDrawables(statusText, 2131231349, 2131231350);
        } else {
            TextStyleUtils.setSideDrawables(statusText, 2131231350, 2131231349);

        }
        statusText.setCompoundDrawablePadding(DimenUtils.dp2px(20.0F));

        ImageView matchCancelImg = findViewById(R.id.fl_gift);
        matchCancelImg.setImageResource(
                DeviceUtils.isArabic() ? R.drawable.ic_guide_left : R.drawable.ic_guide_right
        );

        ImageView searchImg = findViewById(R.id.intent_activity);
        searchImg.setImageResource(
                DeviceUtils.isArabic() ? R.drawable.ic_guide_right : R.drawable.ic_guide_left
        );
        countdownSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_match_push_up_in));
        countdownSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_match_push_up_out));
        countdownSwitcher.setFactory(new StatusTextFactory(this));
        actionButton.setText(getString(R.string.match_action_match_new));
        actionButton.setOnClickListener(new ThrottledClickListener(this));
    }

    /**
     * Used by the button, the dialog's "match new" result and onPause, so all three share one
     * start/stop path.
     */
    public final void toggleMatching() {
        if (isMatching) {
            stopMatching();
        } else {
            startMatching();
        }
    }

    /**
     * Sets isMatching first, so a toggle that arrives while this runs goes to stopMatching.
     */
    public final void startMatching() {
        isMatching = true;
        mPresenter.startMatch();
        mPresenter.loadUserList();
        statusText.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Each tick runs MatchTextRotator. The subscription is stored so the timer cannot keep
        // firing after matching stops.
        matchTimer = RxTimer.intervalSeconds(0L, 4L).subscribe(new MatchTextRotator(this));
        actionButton.setText(getString(R.string.cancel));

        // The radar gets the initial heads only if some were supplied; showUserList may fill them
        // in later.
        if (mData != null) {
            radarView.setData(mData);
        }
        radarView.startScan();
    }

    public final void stopMatching() {
        isMatching = false;
        loadingView.setVisibility(View.GONE);
        mPresenter.cancelMatch();
        // Checking isDisposed also covers a stop with no prior start, when matchTimer is still
        // null.
        if (matchTimer != null && !matchTimer.isDisposed()) {
            matchTimer.dispose();
        }
        statusText.setVisibility(View.GONE);
        actionButton.setText(getString(R.string.match_action_match_new));
        radarView.stopScan();
    }

    public void closeMatch() {
        stopMatching();
        finish();
    }

    @Override
    public void bindPresenter(QuickMatchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(String msg) {
        MessageUtils.showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used by showRecommendDialog. Clearing handlingResult here lets
        // the next match event through, whatever the result code.
        if (requestCode == 99) {
            handlingResult = false;
            // Result 101 starts an outgoing call only if a match was stored. Otherwise nothing
            // happens apart from the flag reset.
            if (resultCode == 101) {
                if (matchResult != null) {
                    AnalyticsManager.getInstance().onEvent("match_success_call_click");
                    VChatMsg msg = new VChatMsg();
                    msg.aid = matchResult.fromUid;
                    msg.name = matchResult.fromName;
                    msg.type = 0;
                    msg.isSelfCaller = true;
                    msg.fromType = 2;
                    // The timestamp is the current time minus UserManager's stored timestamp.
                    msg.timestamp = System.currentTimeMillis() - UserManager.getManager().getTimestamp();
                    CallingWaitActivity.startCallWait(AuQuickMatchActivity.this, msg, false);
                }
            } else if (resultCode == 102) {
                AnalyticsManager.getInstance().onEvent("match_success_match_new_click");
                // isMatching was cleared when the match arrived, so this toggle restarts matching.
                toggleMatching();
            } else if (resultCode == 100) {
                AnalyticsManager.getInstance().onEvent("match_success_cancel_click");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While matching, back opens a confirmation instead. Each listener is paired with the
        // label at the same index: DismissDialogListener with cancel, CancelMatchDialogListener
        // with OK.
        if (isMatching) {
            DialogFactory.showChoiceDialogWithTag(this, new DialogInterface.OnClickListener[]{
                            new DismissDialogListener(this),
                            new CancelMatchDialogListener(this)
                    },
                    new String[]{
                            getString(R.string.cancel),//取消
                            getString(android.R.string.ok)//确定
                    },
                    "",
                    getString(R.string.match_cancel_warning),
                    true, "cancel_match");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The keep-screen-on flag is added before the content view is set, so the screen stays
        // awake for the whole scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(2131492933);
        initViews();
        if (getIntent() != null) {
            // May leave mData null if the extra is missing. startMatching and showUserList both
            // handle that case.
            mData = getIntent().getStringArrayListExtra("heads");
        }
        // Posting to the radar view defers MatchViewRefresher until the view has been laid out.
        radarView.post(new MatchViewRefresher(this));
        new QuickMatchHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread, so the view changes below are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecvMatchResult event) {
        AnalyticsManager.getInstance().onEvent("au_receive_match");
        Logger.F("au receive match " + (event == null ? "" : JsonUtils.toJson(event)) + ",state=" + UserManager.getManager().getCallStatus());
        // A match is taken only when no earlier one is being handled and the call status is below
        // 3. Otherwise it is counted as a failed receive and dropped.
        if (!handlingResult && UserManager.getManager().getCallStatus() < 3) {
            matchResult = event;
            handlingResult = true;
            // Matching stops before the dialog opens, so the onPause caused by the new activity
            // finds isMatching false and does nothing more.
            stopMatching();
            showRecommendDialog(event);
        } else {
            AnalyticsManager.getInstance().onEvent("au_receive_match_failed");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always ends an active match, so on return the user must start again.
        if (isMatching) {
            toggleMatching();
        }
    }

    /**
     * Entry point. The list goes in the "heads" extra that onCreate reads back.
     */
    public static void start(Context context, ArrayList<String> data) {
        Intent i = new Intent(context, AuQuickMatchActivity.class);
        i.putStringArrayListExtra("heads", data);
        context.startActivity(i);
    }

    @Override
    public void showUserList(UserListResponse value) {
        // value.list is read without a null check. An empty list keeps the current heads rather
        // than clearing the radar.
        if (value != null) {
            List<UserListResponse.SingleChatBean> list = value.list;
            if (!list.isEmpty()) {
                // The existing list is reused and refilled. For example, three users replace the
                // old contents with exactly their three head strings, in order.
                if (mData != null) {
                    mData.clear();
                } else {
                    mData = new ArrayList<>();
                }
                for (UserListResponse.SingleChatBean singleChatBean : list) {
                    mData.add(singleChatBean.head);
                }
                radarView.setData(mData);
            }
        }
    }

    /**
     * The extras describe the matched user, and callType is always 0. Request code 99 ties the
     * result back to onActivityResult.
     */
    public void showRecommendDialog(RecvMatchResult event) {
        AnalyticsManager.getInstance().onEvent("au_show_recommend_dialog");
        Intent i = new Intent(AuQuickMatchActivity.this, AuRecommendDialogActivity.class);
        i.putExtra("aid", event.fromUid);
        i.putExtra("head", event.fromHead);
        i.putExtra("name", event.fromName);
        i.putExtra("callType", 0);
        startActivityForResult(i, 99);
    }
}
