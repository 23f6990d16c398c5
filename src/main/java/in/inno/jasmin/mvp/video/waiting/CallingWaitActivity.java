/*
 * Drives the full-screen wait between a video-call request and its answer, for both the caller and
 * the callee. startCallWait filters duplicate or busy starts and launches it; initData reads the
 * VChatMsg extra and builds the presenter, and setPresenter then either renders the panel through
 * call() or asks for permissions first. The presenter's callbacks, EventBus agree and stop events,
 * and the accept and cancel buttons all end in finish() or a hand-off to the video chat. The
 * accepted, cancelled and funcScene fields carry state between these paths, and onDestroy reads
 * them to reset the call status and report the scene.
 */
package in.inno.jasmin.mvp.video.waiting;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.icing.R;

import app.event.CallEndEvent;
import app.event.ClientIdEvent;
import app.event.PlainEvent;
import app.event.UserIdEvent;
import app.net.rx.SchedulerTransformers;
import app.videocall.CallManagerHolder;
import app.videocall.ui.BaseVideoChatActivity;
import app.call.waiting.AgreePermissionCallback;
import app.call.waiting.CallPermissionCallback;
import app.call.waiting.CallOrFinishPermissionCallback;
import app.call.waiting.AgreeOrFinishPermissionCallback;
import app.call.waiting.MatchHostTimerConsumer;
import app.call.waiting.NavigateToRecommendConsumer;
import app.call.waiting.CancelCallClickListener;
import app.call.waiting.CallingWaitPresenter;
import app.call.waiting.CallingWaitPresenterImpl;
import app.call.waiting.CallingWaitView;
import app.call.waiting.WaitAcceptClickListener;
import app.call.waiting.WaitCancelClickListener;
import app.call.waiting.WaitSettingsClickListener;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.account.UserManager;
import app.util.PrefsUtils;
import app.util.RxTimer;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.ViewUtils;
import app.ui.dialog.DialogFactory;
import app.im.ImManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.network.json.JsonUtils;
import app.notice.MissedCallNotifier;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import immersive.bar.ImmersionBar;

import net.frakbot.jumpingbeans.JumpingBeans;

import in.inno.jasmin.core.App;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.store.StoreActivity;

import d.j.a.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通话等待界面： 没接单前一直在等待中，接单后与用户开启通话
 */
public class CallingWaitActivity extends BaseToolbarActivity implements AudioManager.OnAudioFocusChangeListener, CallingWaitView {

    /**
     * Six string resource ids that startTipRotation shows in turn, changing every three seconds.
     */
    public static final int[] tips = new int[]{
            2131755778,
            2131755779,
            2131755780,
            2131755781,
            2131755782,
            2131755783

    };
    /**
     * Assigned only in setPresenter, which must run before any handler that uses it.
     */
    public CallingWaitPresenter mPresenter;
    public VChatMsg chatMsg; //连线数据
    public UserInfoResponse otherUserInfo;
    public ImageView avatarView; //头像
    public ImageView blurAvatarView;

    public TextView nameView;
    public ImageView acceptButton;//接受通话
    public ImageView cancelButton;//拒绝通话
    public View switchCameraButton;
    public TextView tipTextView;  // 等待连接的 Tip

    public MediaPlayer ringPlayer;
    public AudioManager audioManager;

    /**
     * Set by acceptCall or the agree event; when it is false, onDestroy resets the call status and
     * posts a PlainEvent.
     */
    public boolean accepted = false; //接受了连线邀请
    /**
     * Set when this side cancels or a stop event arrives, so a later agree event for the same cid
     * is ignored.
     */
    public volatile boolean cancelled = false;// 是否已经取消

    public Disposable tipTimer;//提示轮播
    /**
     * Only grows; startTipRotation takes it modulo the array length, so the sequence goes 0 to 5,
     * then back to 0.
     */
    public int tipIndex = 0;
    public TextView tipView;//提示内容
    /**
     * Zero means no scene. Failure paths set 1, 3 or 4, and onDestroy sends any positive value to
     * the other side.
     */
    public int funcScene;

    public boolean isVirtualCall = false;
    public LinearLayout avatarContainer;
    public JumpingBeans avatarLoadRequest;
    public DialogFragment cancelDialog;
    private ObjectAnimator rotateAnimator;

    /**
     * 处理接收到的请求逻辑
     */
    public final void handleFromType() {
        // Values 1 and 2 pick a panel; any other value shows neither panel.
        int fromType = chatMsg.fromType;
        if (fromType == 1) { //主叫
            handleOutgoingCall();
        } else if (fromType == 2) { //被叫
            handleIncomingCall();
        }
    }

    /**
     * //被叫面板
     */
    public final void handleIncomingCall() {
        if (chatMsg.isSelfCaller) {
            // A self-initiated call in this branch asks the presenter for a chat with mode 2,
            // where the outgoing panel uses 1.
            mPresenter.requestChat(chatMsg.aid, chatMsg.type, 2);
        } else {
            //如果不是主叫
            if (!chatMsg.fakeCall && checkCallQuota(chatMsg.type)) { //弹充值框
                // Real incoming calls show the recharge dialog once the 3000 ms timer emits, if
                // the quota check reports a shortfall; fake calls never show it here.
                mPresenter.bindDisposable(RxTimer.intervalMillis(3000).subscribe((Consumer<Long>) aLong -> {
                    DialogFactory.showRechargeDialog(this, chatMsg.type, true);
                }));
            }
        }

        // Users who are not female see the per-call price. The numbers match the fees that
        // checkCallQuota tests: 56 or 9 for premium or VIP, 62 or 10 otherwise, chosen by type 0
        // or 1.
        if (!UserManager.getManager().isFemale()) {
            findViewById(2131297284).setVisibility(View.VISIBLE);
            TextView tvEarn = findViewById(R.id.token);
            tvEarn.setText(getString(2131755759));
            tvEarn.setVisibility(View.VISIBLE);
            if (UserManager.getManager().isPremium() || UserManager.getManager().isVip()) {
                tvEarn.setText(getString(2131755759, chatMsg.type == 0 ? "56" : "9"));
            } else {
                tvEarn.setText(getString(2131755759, chatMsg.type == 0 ? "62" : "10"));
            }
        }
    }

    /**
     * 主叫面板
     */
    public final void handleOutgoingCall() {
        // Only the self-initiated outgoing call does anything. A shortfall reports status and
        // schedules the recharge dialog; otherwise the chat is requested and the answer arrives in
        // onChatRequestSuccess or onChatRequestError.
        if (chatMsg.isSelfCaller) {
            if (checkCallQuota(chatMsg.type)) {
                mPresenter.reportStatus();
                AnalyticsManager.getInstance().onEvent("call_wait_report_money_not_enough");
                mPresenter.bindDisposable(RxTimer.intervalMillis(3000).subscribe((Consumer<Long>) aLong -> {
                    // Tags a recommended outgoing call with scene 1 just before the dialog shows,
                    // so onDestroy reports it.
                    if (chatMsg.isSelfCaller && chatMsg.fromRecommend) {
                        funcScene = 1;
                    }
                    //弹出充值的框
                    DialogFactory.showRechargeDialog(this, chatMsg.type, true);
                }));
            } else {
                mPresenter.requestChat(chatMsg.aid, chatMsg.type, 1);
            }
        }
    }

    //上移头像区域，主叫时检查余额
    public final void handleRecommendCall() {
        // Moves the avatar block up by 120 dp, as the callee and the successful request paths also
        // do.
        animateTranslationY(avatarContainer, 0, -DimenUtils.dp2px(120));
        if (chatMsg.isSelfCaller) {
            if (checkCallQuota(chatMsg.type)) {
                mPresenter.reportStatus();
                AnalyticsManager.getInstance().onEvent("call_wait_report_money_not_enough");
                mPresenter.bindDisposable(RxTimer.intervalMillis(3000).subscribe((Consumer<Long>) aLong -> {
                    //弹出充值的框
                    DialogFactory.showRechargeDialog(this, chatMsg.type, true);
                }));
            } else {
                // With enough balance, a MatchHostTimerConsumer is subscribed to a 1000 ms timer
                // instead of requesting a chat directly.
                mPresenter.bindDisposable(RxTimer.intervalMillis(1000).subscribe(new MatchHostTimerConsumer(this)));
            }
        }

    }

    //接受连线 发送信令消息
    public final void acceptCall() {
        // Guards against double taps. The cancel button is disabled and the wait timeout is
        // dropped before the video chat starts, so neither can tear the call down afterwards.
        if (!accepted) { //如果还没有接受过，防止按钮被多次点击
            cancelButton.setEnabled(false); //接受了就不能再取消了
            accepted = true;
            acceptButton.setImageResource(2131231114);
            ImManager.getInstance().sendVideoChatCommand(3, chatMsg.cid, chatMsg.aid, -1); //发送信令
            mPresenter.unregisterWaitForResponseDisposable(); //同意后不能取消
            LoginManager.getInstance().videoChat(CallingWaitActivity.this, chatMsg);
        }
    }

    /**
     * 关闭取消的提示
     */
    public final void dismissCancelDialog() {
        // Looks the dialog up by its "cancel_wait" tag in the fragment manager, not through the
        // field, then clears the field.
        cancelDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("cancel_wait");
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }

    @Override
    public void onWaitTimeout() {
        AnalyticsManager.getInstance().onEvent("chat_request_chat_start_timeout");
        mPresenter.cancelCall(chatMsg.aid, chatMsg.cid);//挂断主播
        // fromHost is true when either the request or the fetched user info carries gender 2.
        boolean fromHost = false;
        if (chatMsg.gender == 2) {
            fromHost = true;
        } else {
            if (otherUserInfo != null && otherUserInfo.gender == 2) {
                fromHost = true;
            }
        }

        // A timeout hangs up (cancelCall ends the screen) and tags the scene. Gender 2 is
        // taken from chatMsg first, then from the fetched user info.
        if (chatMsg.fromType == 1 && chatMsg.isSelfCaller && fromHost) {
            funcScene = 4;
        }

    }

    /**
     * 接听：虚拟来电时余额不足则弹充值框，否则停止铃声并申请权限
     */
    public final void tryAcceptCall() {
        // A fake call never gets past this block. It shows recharge and sets scene 3 only when the
        // quota check fails; otherwise the tap does nothing.
        if (chatMsg != null && chatMsg.fakeCall) {
            if (checkCallQuota(chatMsg.type)) {
                DialogFactory.showRechargeDialog(this, chatMsg.type, true);
                funcScene = 3;
            }
            return;
        }
        // The ring stops before the permission prompt; the accept itself runs from the permission
        // callback.
        stopRingtone();
        PermissionUtils.requestPermissions(this, new AgreePermissionCallback(this),
                Permission.VIDEO_CALL);
    }

    /**
     * 主叫方取消通话/被叫方拒绝接通后显示界面
     */
    @Override
    public void onCallEnded() {
        // The callee gets a missed-call notice, but only once the other user's info has loaded;
        // the caller gets a toast.
        if (!chatMsg.isSelfCaller) { //被叫方
            if (otherUserInfo != null) {
                MissedCallNotifier.show(this, otherUserInfo.name, otherUserInfo.head, otherUserInfo.aid);
            }
        } else { // 主叫方
            MessageUtils.showToastById(2131755525);
        }
        UserManager.getManager().setCallStatus(1);
        //男性主叫且对方为女性时发送事件
        if (chatMsg != null && chatMsg.isSelfCaller && UserManager.getManager().getGender() == 1) {
            if (chatMsg.gender == 2 || (otherUserInfo != null && otherUserInfo.gender == 2)) {
                EventBus.getDefault().post(new UserIdEvent(chatMsg.aid));
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onMatchHostsError() {
        // Shows the same string that onMatchHostsLoaded posts, then closes.
        MessageUtils.showToast(getString(2131755517));
        finish();
    }

    @Override
    public void onUserInfoLoaded(UserInfoResponse userInfo) {
        // Kept for the gender checks in onWaitTimeout, onCallEnded, onChatRequestError and
        // onDestroy, and for the missed-call notice.
        otherUserInfo = userInfo;
        // The same head URL is loaded twice: centre-cropped into blurAvatarView, and blurred with
        // a placeholder into avatarView.
        ImageLoaderProxy.getInstance().load(this,
                new ImageRequest.Builder()
                        .setUrl(userInfo.head)
                        .setDiskCacheStrategy(3)
                        .centerCrop()
                        .setDuration(2000)
                        .into(blurAvatarView)
                        .build());
        ImageLoaderProxy.getInstance().load(this,
                new ImageRequest.Builder()
                        .setUrl(userInfo.head)
                        .setDiskCacheStrategy(3)
                        .blur()
                        .placeholder(2131231251)
                        .setDuration(2000)
                        .into(avatarView)
                        .build());
        nameView.setText(userInfo.name);
    }

    public final void rotateView(View view) {
        // One full turn every 2000 ms; a repeat count of -1 is ValueAnimator.INFINITE. The
        // animator is kept so onDestroy can cancel it.
        ObjectAnimator rotate = ObjectAnimator
                .ofFloat(view, "rotation", 0f, 360f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(-1);
        rotate.start();
        rotateAnimator = rotate;
    }

    @Override
    public void initView() {
        // Fills the status bar with a fixed colour and leaves the navigation bar out of the
        // immersive setup.
        ImmersionBar.FullBarConfig config = ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        avatarView = findViewById(R.id.avatar);
        blurAvatarView = findViewById(R.id.intent_extra_data);
        nameView = findViewById(R.id.name);
        tipTextView = findViewById(R.id.hint);
        tipView = findViewById(R.id.tip);
        avatarContainer = findViewById(R.id.avatar_container);
        acceptButton = findViewById(R.id.accept);//接受通话
        cancelButton = findViewById(R.id.cancel);//拒绝通话
        ImageView avatarLoadImageView = findViewById(R.id.avatar_load);
        rotateView(avatarLoadImageView);
        // Adds animated dots after the tip text; onDestroy stops them through avatarLoadRequest.
        JumpingBeans.Builder configure = JumpingBeans.with(tipView);
        configure.appendJumpingDots();
        avatarLoadRequest = configure.build();
        acceptButton.setOnClickListener(new WaitAcceptClickListener(this));
        cancelButton.setOnClickListener(new WaitCancelClickListener(this));
        switchCameraButton = findViewById(R.id.btn_camera);
        ImageView toggleMuteButton = findViewById(R.id.btn_mute);
        // The mute button is shown but cannot be used while waiting.
        toggleMuteButton.setEnabled(false);
        toggleMuteButton.setFocusable(false);//不可点击
        switchCameraButton.setOnClickListener(new WaitSettingsClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492913;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Status 3 is the value that startCallWait treats as busy (>= 3), so new waits are refused
        // or checked from here on.
        UserManager.getManager().setCallStatus(3);
        // chatMsg must be set before the presenter is built, because setPresenter reads
        // chatMsg.aid and isSelfCaller right away.
        chatMsg = (VChatMsg) getIntent().getSerializableExtra("data");
        // The instance is not kept here. mPresenter is read a few lines below, and setPresenter is
        // the only method that assigns it.
        new CallingWaitPresenterImpl(this);
        // The caller has no accept button. The callee gets it, the raised avatar block and the
        // response timeout at once, while the caller starts its timeout in onChatRequestSuccess.
        if (chatMsg.isSelfCaller) {
            acceptButton.setVisibility(View.GONE);
        } else {
            acceptButton.setVisibility(View.VISIBLE);
            animateTranslationY(avatarContainer, 0, -DimenUtils.dp2px(120));
            mPresenter.registerWaitForResponseDisposable();
        }
        // The camera button appears only for a user who is not female, on a real incoming call
        // (fromType 2).
        switchCameraButton.setVisibility(UserManager.getManager().isFemale() || (chatMsg.fromType != 2 || chatMsg.fakeCall) ? View.GONE : View.VISIBLE);
        // The ringtone plays for both sides; the tip text after it is set only for the callee, by
        // call type 1 or 0.
        startRingtone();

        if (chatMsg != null && chatMsg.isSelfCaller) {
            return;
        }
        if (chatMsg != null && chatMsg.type == 1) {
            ViewUtils.setText(tipView, getString(2131755426));
        } else if (chatMsg != null && chatMsg.type == 0) {
            ViewUtils.setText(tipView, getString(2131755425));
        }
    }

    @Override
    public void onChatRequestSuccess(VChatMsg result) {
        AnalyticsManager.getInstance().onEvent("chat_request_chat_start_success");
        // The server result replaces chatMsg. For a self-initiated call, gender and fromRecommend
        // are carried over from the old message, because the timeout, end and destroy paths read
        // them later.
        int gender = chatMsg.gender;
        boolean fromRecommend = chatMsg.fromRecommend;
        chatMsg = result;
        if (chatMsg.isSelfCaller) {
            chatMsg.gender = gender;
            chatMsg.fromRecommend = fromRecommend;
        }
        AnalyticsManager.getInstance().onEvent("video_chat_start_call_wait_show_" + (chatMsg.channel == 0 ? "zego" : "agora"));
        animateTranslationY(avatarContainer, 0, -DimenUtils.dp2px(120));
        // Starts the wait for the peer's answer; onWaitTimeout fires if it runs out.
        mPresenter.registerWaitForResponseDisposable();
    }

    @Override
    public void onMatchHostsLoaded(UserListResponse result) {
        MessageUtils.postOnMainThread(getString(2131755517));
        AnalyticsManager.getInstance().onEvent("call_wait_show_recommend_dialog_" + (result.list == null ? 0 : result.list.size()));
        // After the 2500 ms timer emits, a NavigateToRecommendConsumer receives the loaded host
        // list.
        mPresenter.bindDisposable(RxTimer.intervalMillis(2500).subscribe(new NavigateToRecommendConsumer(this, result)));
    }

    public final void showCancelDialog() {
        AnalyticsManager.getInstance().onEvent("chat_start_cancel_confirm_dialog_show");
        // Keeps the returned dialog. CancelCallClickListener handles the confirm, and
        // dismissCancelDialog closes it when the peer answers first.
        cancelDialog = DialogFactory.showWaitDialog(this, getString(2131755386, chatMsg.name), new CancelCallClickListener(this));

    }

    public final void sendCancelOrRefuse() {
        stopRingtone();//停止铃声
        // The cancel button is disabled and its image swapped, so a second tap cannot send a
        // second cancel or refuse.
        cancelButton.setEnabled(false);
        cancelButton.setImageResource(2131231114);
        mPresenter.unregisterWaitForResponseDisposable();//通话等待界面，取消拨打链接时，请求信息处理
        if (chatMsg.isSelfCaller) {
            //如果是主动拨打的，则发CANCEL给对方
            AnalyticsManager.getInstance().onEvent("chat_start_send_cancel");
            mPresenter.cancelCall(chatMsg.aid, chatMsg.cid);
            // Marks the call as cancelled so an agree event that arrives late is ignored by
            // onVideoChatAgree.
            cancelled = true;
        } else {
            //如果是别人拨打的，则发REFUSE给对方
            AnalyticsManager.getInstance().onEvent("chat_start_send_refuse");
            mPresenter.declineCall(chatMsg.aid, chatMsg.cid);
        }
        // Refusals by the callee of a real incoming call, or of any fake call, are tagged with
        // scene 3.
        if (!chatMsg.isSelfCaller && (chatMsg.fromType == 2 || chatMsg.fakeCall)) {
            funcScene = 3;
        }
    }


    /**
     * 开始提示文本的轮播
     */
    public void startTipRotation() {
        // Runs once per screen. Later calls return because tipTimer stays set.
        if (tipTimer != null) {
            return;
        }
        //监听 匹配中 提示的切换
        tipTimer = Observable.interval(3L, TimeUnit.SECONDS)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe((Consumer<Long>) aLong -> {
                    //每3秒切换一次
                    tipTextView.setText(tips[tipIndex++ % tips.length]);
                });
        mPresenter.bindDisposable(tipTimer);
    }

    public void startRingtone() {
        try {
            // The player and the audio manager are created together and only when no player
            // exists. MediaPlayer.create returns null on failure, and the check below then skips
            // playback.
            if (ringPlayer == null) {
                ringPlayer = MediaPlayer.create(this, 2131689472);
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (null == ringPlayer) {
                return;
            }
            ringPlayer.setLooping(true);
            // Playback starts only when music-stream focus is granted. Any Throwable is swallowed,
            // so a ringtone failure never blocks the wait screen.
            int audioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                ringPlayer.start();
            }
        } catch (Throwable ignore) {
        }
    }

    public void stopRingtone() {
        // Releases the player and gives up audio focus, then nulls both fields. A second call does
        // nothing, and startRingtone could create a fresh player.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.reset();
            ringPlayer.release();
            ringPlayer = null;
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }
    }

    /**
     * 展示对应的面板
     */
    public final void call() {
        //进入时渲染面板
        if (!isVirtualCall) {
            // Virtual calls take the recommend panel whatever their fromType; tip rotation starts
            // in both cases.
            handleFromType();
        } else {
            handleRecommendCall();
        }
        startTipRotation();
    }

    @Override
    public void onCallAccepted() {
        // The accepted side hands over, so the status goes back to 1 before the screen closes.
        UserManager.getManager().setCallStatus(1);
        finish();
    }


    @Override
    public void onError(String error) {
        MessageUtils.showToast(error);
    }


    //查看否余额
    public boolean hasEnoughBalance(int fee, int monthCardTime) {
        // Gold alone covers the fee first. With a month card, a card time at or above
        // monthCardTime also covers it. Otherwise the fee is scaled by the unused share: fee 56,
        // card 30 of 60 gives ceil(56 * 0.5) = 28 gold needed.
        boolean enough = UserManager.getManager().getGold() >= fee;
        if (enough) {
            return true;
        }
        int time = UserManager.getManager().getMonthCardTime();
        if (time == 0) { //没有月卡，直接使用金币就行了
            return false;
        }
        if (time >= monthCardTime) {
            return true;
        }
        int i = (int) Math.ceil(fee * (1 - time / (double) monthCardTime));
        return UserManager.getManager().getGold() >= i;
    }

    /**
     * 检查用户余额是否满足本次扣费的条件
     */
    public final boolean checkCallQuota(int type) {
        // Returns true when the balance is short, which is when callers show recharge. Type 0 uses
        // the month-card rule with fees 56 or 62 over 60; type 1 compares gold with 9 or 10. Any
        // other type, or a user who fits none of the checks, also returns true.
        MessageUtils.doNothing("月卡时长：" + UserManager.getManager().getMonthCardTime());
        if (type == 0 && (UserManager.getManager().isPremium() || UserManager.getManager().isVip())) {
            return !hasEnoughBalance(56, 60);
        }
        if (type == 0 && UserManager.getManager().isNonPaying()) {
            return !hasEnoughBalance(62, 60);
        }
        if (type == 1) {
            if (UserManager.getManager().isPremium() || UserManager.getManager().isVip()) {
                return UserManager.getManager().getGold() < 9;
            }
            if (UserManager.getManager().isNonPaying()) {
                return UserManager.getManager().getGold() < 10;
            }
        }
        return true;
    }

    @Override
    public void setPresenter(CallingWaitPresenter presenter) {
        mPresenter = presenter;
        // isVirtualCall is read here, before call() needs it. The callee's panel renders at once,
        // while the caller first requests VIDEO_CALL permissions, and CallPermissionCallback goes
        // on through startCalling.
        mPresenter.fetchUserInfo(chatMsg.aid);
        isVirtualCall = getIntent().getBooleanExtra("isVirtualCall", false);
        Log.v("CallWait", "mChatMsg=" + JsonUtils.toJson(chatMsg) + ",isVirtualCall=" + isVirtualCall);
        if (!chatMsg.isSelfCaller) {
            AnalyticsManager.getInstance().onEvent("video_chat_start_call_wait_show_" + (chatMsg.channel == 0 ? "zego" : "agora"));
            call();
        } else {
            PermissionUtils.requestPermissions(this, new CallPermissionCallback(this),
                    Permission.VIDEO_CALL);
        }
    }

    @Override
    public void onChatRequestError(int code, String error, int type) {
        AnalyticsManager.getInstance().onEvent("chat_request_chat_start_failed_error_" + code);
        // Code 1 keeps the screen open behind the recharge dialog. Every other code shows the
        // error and finishes.
        if (code == 1) { //没钱了
            if (chatMsg.isSelfCaller && chatMsg.fromRecommend) {
                funcScene = 1;
            }
            DialogFactory.showRechargeDialog(this, type, true);
        } else {
            boolean fromFemale = false;
            // Code 20 on a self-initiated outgoing call to a peer with gender 2 is tagged with
            // scene 4, the same tag that onWaitTimeout uses.
            if (code == 20) {
                if (chatMsg.gender == 2) {
                    fromFemale = true;
                } else {
                    if (otherUserInfo != null && otherUserInfo.gender == 2) {
                        fromFemale = true;
                    }
                }

                if (chatMsg.fromType == 1 && chatMsg.isSelfCaller && fromFemale) {
                    funcScene = 4;
                }
            }
            MessageUtils.showToast(error);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // The caller must confirm the cancel in a dialog, but a callee's back press refuses and
        // closes at once.
        if (chatMsg.isSelfCaller) {
            showCancelDialog();
        } else {
            sendCancelOrRefuse();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        //发送取消重拨场景
        if (funcScene > 0) {
            boolean fromFemale = false;
            if (otherUserInfo != null && otherUserInfo.gender == 2) {
                fromFemale = true;
            } else if (chatMsg.isSelfCaller && chatMsg.gender == 2) {
                fromFemale = true;
            } else if (!chatMsg.isSelfCaller && chatMsg.fakeCall) {
                fromFemale = true;
            }
            Logger.info("canSend " + fromFemale + " mFuncScene=" + funcScene + ",mOtherUserInfo=" + otherUserInfo + ",mChatMsg=" + chatMsg);
            ImManager.getInstance().sendFuncScene(funcScene, chatMsg.aid);
        }

        super.onDestroy();
        // Releases the ringtone, the rotation and the dots animation, all started during setup.
        stopRingtone();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (avatarLoadRequest != null) {
            avatarLoadRequest.stopJumping();
            avatarLoadRequest = null;
        }
        // Only a wait that never reached an accept resets the status to 1 and posts a PlainEvent.
        // An accepted call leaves the status to the video chat.
        if (!accepted) {
            UserManager.getManager().setCallStatus(1);
            EventBus.getDefault().post(new PlainEvent());
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request code 1000 or 1001 repeats the VIDEO_CALL request, with the
        // call-side and the agree-side callbacks respectively.
        if (requestCode == 1000) {
            PermissionUtils.requestPermissions(this, new CallOrFinishPermissionCallback(this),
                    Permission.VIDEO_CALL);
        } else if (requestCode == 1001) {
            PermissionUtils.requestPermissions(this, new AgreeOrFinishPermissionCallback(this),
                    Permission.VIDEO_CALL);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are only logged, so the ringtone is not paused when focus is lost.
        Logger.debug("audio focus change");
    }

    /**
     * 主叫方收到了被叫方取消通话邀请/拒绝邀请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatStop(CallEndEvent t1) {
        // Events for other cids are ignored. For a match, cancelled is set and the dialog closed
        // for every reason, but only reasons 2 and 1 end the wait and finish.
        if (TextUtils.equals(t1.cid, chatMsg.cid)) {
            cancelled = true; // 已经拒绝或取消了，通话无法继续
            dismissCancelDialog(); // 对方已经取消或拒绝了，来电邀请弹框就没必要显示了
            if (t1.reason == 2) {//对方拒绝接听
                mPresenter.unregisterWaitForResponseDisposable();
                AnalyticsManager.getInstance().onEvent("chat_start_recv_refuse");
                MessageUtils.showToast(getString(2131755643));
                UserManager.getManager().setCallStatus(1);
                finish();
            } else if (t1.reason == 1) { //呼叫方取消通话
                mPresenter.unregisterWaitForResponseDisposable();
                AnalyticsManager.getInstance().onEvent("chat_start_recv_cancel");
                MessageUtils.showToast(getString(2131755126));
                UserManager.getManager().setCallStatus(1);
                finish();
            }
        }
    }

    public void animateTranslationY(View view, int start, int end) {
        // Each call starts from the given start value, 0 in every use here, so repeated calls
        // restart the 500 ms slide rather than adding to the offset.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", start, end);
        translationY.setDuration(500);
        translationY.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatAgree(ClientIdEvent t) {
        // The cid must match and no cancel may have been sent or received. Setting accepted keeps
        // onDestroy from resetting the status.
        if (TextUtils.equals(t.cid, chatMsg.cid) && !cancelled) {
            dismissCancelDialog(); // 对方已经同意，来电邀请弹框就没必要显示了
            //接受了连线邀请，开始通话
            AnalyticsManager.getInstance().onEvent("chat_start_recv_agree");
            mPresenter.unregisterWaitForResponseDisposable(); //接受后不再超时
            accepted = true;
            LoginManager.getInstance().videoChat(CallingWaitActivity.this, chatMsg);
            finish();
        }
    }

    /**
     * Static pass-throughs for the split-out click listeners and permission callbacks.
     */
    public static VChatMsg getCallInfo(CallingWaitActivity activity) {
        return activity.chatMsg;
    }

    public static CallingWaitPresenter getPresenter(CallingWaitActivity activity) {
        return activity.mPresenter;
    }

    public static ImageView getCancelView(CallingWaitActivity activity) {
        return activity.cancelButton;
    }

    /**
     * The callee accepts once the permissions are granted.
     */
    public static void sendAgree(CallingWaitActivity activity) {
        activity.acceptCall();
    }

    /**
     * The caller's panel, once the permissions are granted.
     */
    public static void startCalling(CallingWaitActivity activity) {
        activity.call();
    }

    /**
     * The caller's cancel button asks for confirmation first.
     */
    public static void cancelCall(CallingWaitActivity activity) {
        activity.showCancelDialog();
    }

    public static void startCallWait(Context context, VChatMsg chatMsg, boolean isVirtualCall) {
        Logger.v("CallingWait", "current " + App.getInstance().getCurrentActivity()
                + ",state="
                + UserManager.getManager().getCallStatus());
        // When a call is already in progress, the start is dropped while a video chat, a call
        // manager, another wait screen, the store or the billing proxy activity is in front. In
        // any other case the status is treated as stale, reset to 1, and the start goes on.
        if (UserManager.getManager().getCallStatus() >= 3) {
            AnalyticsManager.getInstance().onEvent("call_wait_start_fail_calling");
            if (App.getInstance().getCurrentActivity() instanceof BaseVideoChatActivity || CallManagerHolder.get() != null) {
                return;
            } else if (App.getInstance().getCurrentActivity() instanceof CallingWaitActivity) {
                return;
            } else if (App.getInstance().getCurrentActivity() instanceof StoreActivity
                    || (App.getInstance().getCurrentActivity() != null && TextUtils.equals("com.android.billingclient.api.ProxyBillingActivity", App.getInstance().getCurrentActivity().getComponentName().getClassName()))) {
                return;
            } else {
                UserManager.getManager().setCallStatus(1);
            }
        }
        // An incoming request whose timestamp is not newer than the stored one is dropped. With
        // 100 stored, 100 is ignored while 101 is stored and shown. Outgoing calls always
        // overwrite the stored value.
        long lastChatOperation = PrefsUtils.getLong(context, "chat_timestamp", 0);
        if (!chatMsg.isSelfCaller && chatMsg.timestamp <= lastChatOperation) {
            return;
        } else {
            PrefsUtils.putLong2(context, "chat_timestamp", chatMsg.timestamp);
        }
        Intent intent = new Intent(context, CallingWaitActivity.class);
        intent.putExtra("data", chatMsg);
        intent.putExtra("isVirtualCall", isVirtualCall);
        // Needed because the context may not be an Activity. A failed start is only logged and
        // reported to analytics.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            Logger.e("VideoChat", "CallingWaitActivity start failed " + e);
            AnalyticsManager.getInstance().onEvent("call_wait_start_fail");
            HashMap<String, String> params = new HashMap<>();
            params.put("reason", e.getMessage());
            AnalyticsManager.getInstance().logEvent("call_wait_start_fail", params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user who is not female and has turned off "is_accept_host_call" (it defaults to true)
        // refuses real incoming calls automatically each time the screen resumes.
        boolean male = chatMsg.fromType == 2 && !UserManager.getManager().isFemale() && !PrefsUtils.getBoolean("is_accept_host_call", true);
        if (male && !chatMsg.fakeCall) {
            sendCancelOrRefuse();
        }
    }
}
