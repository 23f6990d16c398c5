/*
 * Runs the in-call screen of a one-to-one call. It reads the call record from the launching Intent
 * and builds the views. It then either reattaches the presenter held by CallManagerHolder (when
 * isZoomIn) or constructs a new VideoChatPresenter, and reacts to presenter callbacks for time
 * ticks, stream and connection changes, balance updates and call end. Gifts arrive as a list that
 * fills a paged grid; a send goes through sendGift to the gift presenter and returns through
 * onGiftSent, which adds a chat row and plays a sliding count banner. Each click on a view
 * registered with this listener enters onClick, passes the throttle in throttleClick and is
 * dispatched by view id in onClickSwitch.
 */
package app.videocall.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralsavik.keyboard.ChatKeyboardLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import d.j.a.Logger;
import app.timer.CallTimer;

import app.net.api.impl.ChatApiImpl;
import app.net.api.impl.GiftApiImpl;
import app.net.rx.SchedulerTransformers;
import app.network.json.JsonUtils;
import app.videocall.gift.cache.CachePaths;
import app.videocall.gift.GiftPresenter;
import app.videocall.gift.GiftPresenterImpl;
import app.videocall.gift.GiftView;
import app.ui.base.BaseActivity;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.event.IntentEvent;
import app.analytics.AnalyticsManager;
import app.permission.PermissionUtils;
import app.account.UserManager;
import app.videocall.CallManagerHolder;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.AnimatorUtils;
import app.util.DeviceUtils;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.PrefsUtils;
import app.util.RegionUtils;
import app.util.RxTimer;
import app.util.StringUtils;
import app.util.ViewUtils;
import app.ui.widget.ExpandableToggleGroup;
import app.ui.widget.ToggleItem;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.ui.adapter.VideoChatMsgAdapter;
import in.inno.jasmin.widgets.AnimatedImageView;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;
import in.inno.jasmin.widgets.CircleImageView;
import in.inno.jasmin.widgets.PageIndicator;
import in.inno.jasmin.widgets.SVipAdmissionView;
import in.inno.jasmin.widgets.VideoLiveView;
import in.inno.jasmin.widgets.gridviewpager.GridViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply only the layout through getLayoutId. This base implements both the gift and
 * call view interfaces so the presenters drive the screen through it, and it acts as the click
 * listener of every interactive view it binds.
 */
@SuppressLint("Registered")
public abstract class BaseVideoChatActivity extends BaseActivity implements GiftView, VideoCallView, AudioManager.OnAudioFocusChangeListener, View.OnClickListener, AutoLinkStyleTextView.OnClickCallback, VideoChatMsgAdapter.OnTranslateActionListener {

    /**
     * Static description of onClick's execution, used to build a join point for each click;
     * ajc$preClinit fills it when the class loads.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Request code that onActivityResult matches to handle the return from the overlay-permission
     * flow.
     */
    public static int permissionRequestCode;
    public ImageView ivKeyboard;
    public View viewFocusMask;
    /**
     * Call record taken from the "info" extra. isCallerSelf, registerHeadsetReceiver and
     * onStreamUpdated all read it, so onCreate must set it before they run.
     */
    public VChatMsg chatMsg;
    public VideoLiveView bigVideoView;
    public VideoLiveView smallVideoView;
    public TextView tvCoinCount;
    public ChatKeyboardLayout chatKeyboard;
    public TextView tvNickname;
    public TextView tvCallTimer;
    public ImageView ivZoomSmall;
    public TextView tvWarning;
    public AutoLinkStyleTextView tvTipText;
    /**
     * Call clock prepared in setPresenter for a new call. The first onStreamUpdated stops and
     * clears it, after which that callback writes the time itself; onDestroy also stops it.
     */
    public CallTimer timerDisposable;
    public TextView tvTip;
    public RecyclerView rvMsgList;
    public VideoChatMsgAdapter msgAdapter;
    public CircleImageView ivAvatar;
    public TextView tvRoomId;
    public ToggleItem speakerSwitch;
    public TextView tvGiftAction;
    public HeadsetPlugReceiver headsetReceiver;
    public TextView tvGoldCount;
    /**
     * Set to 1 by sendGift and passed on to downloadGift; no other code in this class changes it.
     */
    public int sendGiftState;
    public PageIndicator pageIndicator;
    public ImageView ivOpenGift;
    public VideoCallPresenter presenter;
    public RelativeLayout layoutGiftTip;
    public GiftPresenter giftPresenter;
    public RelativeLayout layoutInsufficient;
    public AnimatedImageView animatedGiftView;
    public LinearLayout layoutCardTip;
    public ImageView ivSenderAvatar;
    public LinearLayout layoutWaiting;
    public ImageView ivGiftIcon;
    public FrameLayout frameMenu;
    public ImageView ivCountSign;
    public TextView tvReceiverName;
    public RelativeLayout layoutSpinner;
    public RelativeLayout layoutGiftBanner;
    public TextView tvGoToStore;
    public LinearLayout layoutGiftCount;
    /**
     * Window position of frameMenu, captured on the first isViewOnRightSide call and never
     * refreshed afterwards.
     */
    public int[] locations;
    /**
     * Copied from chatMsg.type. Value 0 adds the video and camera toggles and allows view
     * swapping; other values get the speaker toggle instead.
     */
    public int mCallType;
    public String mCid;
    public ImageView ivHundreds;
    public ImageView ivTens;
    public ImageView ivCameraOff;
    public ImageView ivOnes;
    public Button btnSendGift;
    public UserInfoResponse userInfo;
    public RelativeLayout layoutTopContainer;
    /**
     * Intent carried by the last IntentEvent, stored before the zoom button's click is fired.
     */
    public Intent pendingIntent;
    public GridViewPager recyclerView;
    public Spinner spinner;
    /**
     * Timestamp of the newest own gift already shown; onGiftSent skips confirmations that are not
     * newer than this.
     */
    public long lastGiftTimestamp;
    public SVipAdmissionView vipAdmissionView;
    public ImageView ivMinimize;
    /**
     * Loaded lazily in onUserInfo and reused on later calls.
     */
    public String[] anchorLevelNames;
    public ExpandableToggleGroup menuPanel;
    public ToggleItem videoSwitch;
    public ToggleItem audioSwitch;
    public ToggleItem frontCameraSwitch;
    public ToggleItem followSwitch;
    /**
     * True when the screen reopens for a call already in progress. In that case the existing
     * presenter is reattached instead of a new one being built, and setPresenter skips the
     * new-call setup.
     */
    public boolean isZoomIn = false;
    /**
     * The same list instance is handed to the grid adapter in initGiftPager, so setGiftSystem must
     * refill it rather than assign a new list.
     */
    public List<GiftSystemBean> giftList = new ArrayList<>();
    public String peerAid = "";
    public String peerAvatarUrl = "";
    public String peerName = "";
    public String mUid = "";
    public String mName = "";
    /**
     * Flipped by taps on the big video view; viewFocusMask is shown whenever it becomes true.
     */
    public boolean smallViewVisible = true;
    public boolean isGiftPanelOpen = false;
    public boolean isFollowed = false;
    /**
     * -1 means no gift is chosen; sendGift only posts a prompt in that state.
     */
    public int selectedGiftIndex = -1;
    public int selectedPage = -1;
    public boolean goingToStore = false;
    /**
     * Gift animation files passed to queueGiftFile, in arrival order.
     */
    public List<File> pendingFiles = new ArrayList<>();

    static {
        // The join point data has to exist before any click can happen, so it is built in the
        // static initializer.
        ajc$preClinit();
        permissionRequestCode = 1234;
    }

    /**
     * Registers onClick's method signature as a method-execution static part, which Factory.makeJP
     * in onClick combines with the clicked view.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("BaseVideoChatActivity.java", BaseVideoChatActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.call.BaseVideoChatActivity", "android.view.View", "v", "", "void"), 1410);
    }

    public static final void throttleClick(BaseVideoChatActivity baseVideoChatActivity, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickSwitch(baseVideoChatActivity, v, proceedingJoinPoint);
            return;
        }
        // Records that onClickSwitch was entered. If that handler then throws, the catch below
        // does not run it a second time for the same click.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcluded = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcluded);
                if (isExcluded) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickSwitch(baseVideoChatActivity, v, proceedingJoinPoint);
                    return;
                }
            }
            View findViewIn = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (findViewIn == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickSwitch(baseVideoChatActivity, v, proceedingJoinPoint);
                return;
            }
            // The tag holds a Long from elapsedRealtime, a clock that wall-clock changes do not
            // move.
            Long l = (Long) findViewIn.getTag(R.string.click_last_time_key);
            if (l == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                findViewIn.setTag(R.string.click_last_time_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickSwitch(baseVideoChatActivity, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, l.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                findViewIn.setTag(R.string.click_last_time_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickSwitch(baseVideoChatActivity, v, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + findViewIn.getId());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.d("AOP", th.getMessage());
            if (!proceeded) {
                onClickSwitch(baseVideoChatActivity, v, proceedingJoinPoint);
            }
        }
    }

    /**
     * These static helpers take the activity explicitly and read or write its fields or call its
     * methods directly. Each setter returns the value it stored.
     */
    public static VideoChatMsgAdapter getMsgAdapter(BaseVideoChatActivity activity) {
        return activity.msgAdapter;
    }

    public static List getPendingFiles(BaseVideoChatActivity activity) {
        return activity.pendingFiles;
    }

    public static SVipAdmissionView getVipAdmissionView(BaseVideoChatActivity activity) {
        return activity.vipAdmissionView;
    }

    public static Intent getPendingIntent(BaseVideoChatActivity activity) {
        return activity.pendingIntent;
    }

    public static ToggleItem getSpeakerSwitch(BaseVideoChatActivity activity) {
        return activity.speakerSwitch;
    }

    public static void refreshMessages(BaseVideoChatActivity activity) {
        activity.refreshMessages();
    }

    public static int getSelectedGiftIndex(BaseVideoChatActivity activity) {
        return activity.selectedGiftIndex;
    }

    public static GridViewPager getRecyclerView(BaseVideoChatActivity activity) {
        return activity.recyclerView;
    }

    public static int getSelectedPage(BaseVideoChatActivity activity) {
        return activity.selectedPage;
    }

    public static boolean sendGift(BaseVideoChatActivity activity) {
        return activity.sendGift();
    }

    public static PageIndicator getPageIndicator(BaseVideoChatActivity activity) {
        return activity.pageIndicator;
    }

    public static int getSendGiftState(BaseVideoChatActivity activity) {
        return activity.sendGiftState;
    }

    public static void showGiftAnimation(BaseVideoChatActivity activity, File file) {
        activity.showGiftAnimation(file);
    }

    public static int setSelectedPage(BaseVideoChatActivity activity, int selectedPage) {
        activity.selectedPage = selectedPage;
        return selectedPage;
    }

    public static int setSelectedGiftIndex(BaseVideoChatActivity activity, int i) {
        activity.selectedGiftIndex = i;
        return i;
    }

    public static ChatKeyboardLayout getChatKeyboard(BaseVideoChatActivity activity) {
        return activity.chatKeyboard;
    }

    public static void updateDigits(BaseVideoChatActivity activity, int i, int i1, boolean z) {
        activity.updateDigits(i, i1, z);
    }

    public static void queueGiftFile(BaseVideoChatActivity activity, File file) {
        activity.queueGiftFile(file);
    }

    public static Intent setPendingIntent(BaseVideoChatActivity activity, Intent pendingIntent) {
        activity.pendingIntent = pendingIntent;
        return pendingIntent;
    }

    public static void setMsgListBottomMargin(BaseVideoChatActivity activity, int i) {
        activity.setMsgListBottomMargin(i);
    }

    /**
     * Decides whether the local user placed the call. fromType 1 uses isSelfCaller as is, fromType
     * 2 inverts it, and any other fromType counts as the caller. Example: fromType 2 with
     * isSelfCaller false returns true.
     */
    public boolean isCallerSelf() {
        int i = this.chatMsg.fromType;
        if (i == 1) {
            return this.chatMsg.isSelfCaller;
        }
        if (i == 2) {
            return !this.chatMsg.isSelfCaller;
        }
        return true;
    }

    /**
     * Receives wired-headset plug broadcasts and is registered only for channel 1 calls. The
     * standard "state" extra is 1 on connect and 0 on removal; other values, other actions and
     * intents without the extra are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        public HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.intent.action.HEADSET_PLUG".equals(intent.getAction()) || !intent.hasExtra("state")) {
                return;
            }
            int intExtra = intent.getIntExtra("state", 0);
            if (intExtra == 1) {
                // Plugging in calls setCameraEnabled(false) and unplugging calls
                // setCameraEnabled(true). In both cases the speaker toggle is then redrawn from
                // the presenter's isConnected value so the menu matches it.
                BaseVideoChatActivity.this.presenter.setCameraEnabled(false);
                BaseVideoChatActivity.getSpeakerSwitch(BaseVideoChatActivity.this).setChecked(!BaseVideoChatActivity.this.presenter.isConnected());
                return;
            }
            if (intExtra == 0) {
                BaseVideoChatActivity.this.presenter.setCameraEnabled(true);
                BaseVideoChatActivity.getSpeakerSwitch(BaseVideoChatActivity.this).setChecked(!BaseVideoChatActivity.this.presenter.isConnected());
            }
        }
    }

    /**
     * Only the positive button acts. It ends the call with code 0 when the speaker is on and 12
     * otherwise, with the reason "self_back".
     */
    public final void showExitDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.content(R.string.hang_up_video_call_tip);
        dialogBuilder.positiveText(android.R.string.yes);
        dialogBuilder.negativeText(android.R.string.no);
        dialogBuilder.onPositive((dialog, which) -> {
            VideoCallPresenter presenter = this.presenter;
            presenter.endCall(true, true, presenter.isSpeakerOn() ? 0 : 12, "self_back");
        });
        dialogBuilder.show();
    }

    @Override
    @CallSuper
    public void onFirstFrame() {
        Logger.i("VideoChat", "destroyView");
        this.smallVideoView.release();
        this.bigVideoView.release();
        finish();
    }

    @Override
    public void onFetchUserInfoFailed() {
        Logger.i("VideoChat", "fetchUserInfoFailed");
    }

    /**
     * Clears every gift and card prompt: insufficient balance, gift tip, waiting bar and card tip.
     */
    @Override
    public void hideGiftTips() {
        this.layoutInsufficient.setVisibility(8);
        this.layoutGiftTip.setVisibility(8);
        hideGiftBar();
        this.layoutCardTip.setVisibility(8);
    }

    @Override
    public void hideCardLayouts() {
        this.layoutCardTip.setVisibility(8);
        this.layoutInsufficient.setVisibility(8);
    }

    @Override
    public void onFollowed() {
        this.isFollowed = true;
        this.followSwitch.setChecked(true);
    }

    /**
     * The minimize button is always shown, while the zoom button is shown only for call type 0.
     * initViews leaves the zoom button invisible until this runs.
     */
    @Override
    public void onRefresh() {
        if (this.mCallType == 0) {
            this.ivZoomSmall.setVisibility(0);
        }
        this.ivMinimize.setVisibility(0);
    }

    /**
     * Turns the end code into a toast. Code 0 means the peer canceled. Code 5 shows a balance
     * message whose wording depends on isCallerSelf. Codes 4, 6, 8 and 9 show a rejection. Any
     * other code ends without a toast.
     */
    @Override
    public void onCallEnd(int i) {
        if (i == 0) {
            MessageUtils.showToast(getString(R.string.other_canceled_invited));
        } else if (i == 5) {
            if (isCallerSelf()) {
                MessageUtils.showToast(getString(R.string.other_no_balance));
            } else {
                MessageUtils.showToast(getString(R.string.my_no_balance));
            }
        } else if (i == 4 || i == 8 || i == 6 || i == 9) {
            MessageUtils.showToast(getString(R.string.other_rejected_invited));
        }
    }

    /**
     * Shows the card tip and hides the insufficient-balance layout, the reverse of
     * showInsufficient.
     */
    @Override
    public void showCardTip(String str) {
        this.layoutCardTip.setVisibility(0);
        this.layoutInsufficient.setVisibility(8);
    }

    @Override
    public void onUnfollowed() {
        this.isFollowed = false;
        this.followSwitch.setChecked(false);
    }

    /**
     * Shows the gift tip and makes the waiting bar invisible while it keeps its space.
     */
    @Override
    public void showGiftTip() {
        this.layoutGiftTip.setVisibility(0);
        this.layoutWaiting.setVisibility(4);
    }

    /**
     * Returns true only when no gift is selected, after posting a prompt, so onClickSwitch can
     * stop early. Otherwise it sets sendGiftState to 1. Female users then get a confirmation
     * dialog whose listener receives the chosen item; other users go straight to downloadGift with
     * the peer's id.
     */
    public final boolean sendGift() {
        if (this.selectedGiftIndex == -1) {
            MessageUtils.postMessageById(R.string.please_choose_a_gift);
            return true;
        }
        this.sendGiftState = 1;
        AnalyticsManager.getInstance().onEvent("video_chat_click_send_gift");
        // getGiftItem returns null when the index is past the end of giftList.
        GiftSystemBean giftItem = getGiftItem(this.selectedGiftIndex);
        if (UserManager.getManager().isFemale()) {
            DialogFactory.showGiftConfirmDialog(this, giftItem.giftShowName, new ClickListener(this, giftItem));
        } else {
            this.giftPresenter.downloadGift(giftItem, this.sendGiftState, this.peerAid, 1);
        }
        return false;
    }

    /**
     * Only type 0 calls have two swappable views. After the swap, updateVideoViews reapplies the
     * publishing and camera-off visibility to the new arrangement.
     */
    public final void swapVideoViews() {
        if (this.mCallType == 0) {
            this.smallVideoView.swapWith(this.bigVideoView);
            updateVideoViews();
        }
    }

    /**
     * onCreate calls this when the local user did not place the call, so only the caller sees the
     * coin count.
     */
    public void hideCoinCount() {
        this.tvCoinCount.setVisibility(View.GONE);
    }

    /**
     * Binds the call-area views and wires click handling. It reads mCallType, so onCreate copies
     * that from the Intent first. initKeyboard and initMenuSwitches run here because they need
     * chatKeyboard and the menu views to be present.
     */
    public void initViews() {
        this.layoutTopContainer = (RelativeLayout) findViewById(R.id.layoutTopContainer);
        this.tvNickname = (TextView) findViewById(R.id.tv_nickname);
        this.viewFocusMask = findViewById(R.id.view_focus_mask);
        this.tvCallTimer = (TextView) findViewById(R.id.tv_call_time);
        this.ivZoomSmall = (ImageView) findViewById(R.id.iv_zoom_small);
        // Stays invisible until onRefresh decides whether this call type shows it.
        this.ivZoomSmall.setVisibility(4);
        this.tvWarning = (TextView) findViewById(R.id.tv_warning);
        this.tvTipText = (AutoLinkStyleTextView) findViewById(R.id.tv_tip_text);
        this.tvTip = (TextView) findViewById(R.id.tv_tip);
        this.ivMinimize = (ImageView) findViewById(R.id.iv_minimize);
        this.rvMsgList = (RecyclerView) findViewById(R.id.rv_msg_list);
        // The list's end margin depends on the call type: 114dp for type 0 and 16dp for type 1;
        // other types keep the layout's margin. The check skips a missing list or one whose parent
        // is not a RelativeLayout.
        ViewGroup group = this.rvMsgList;
        if (group != null && (group.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rvMsgList.getLayoutParams();
            if (this.mCallType == 0) {
                layoutParams.setMarginEnd(DimenUtils.dp2px(114.0f));
            } else if (this.mCallType == 1) {
                layoutParams.setMarginEnd(DimenUtils.dp2px(16.0f));
            }
            this.rvMsgList.setLayoutParams(layoutParams);
        }
        this.ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        this.tvRoomId = (TextView) findViewById(R.id.tv_room_id);
        this.tvCoinCount = (TextView) findViewById(R.id.tv_coin_count);
        this.ivKeyboard = (ImageView) findViewById(R.id.iv_keyboard);
        this.animatedGiftView = (AnimatedImageView) findViewById(R.id.animated_gift_view);
        this.chatKeyboard = (ChatKeyboardLayout) findViewById(R.id.chatKeyboard);
        this.ivMinimize.setOnClickListener(this);
        this.ivKeyboard.setOnClickListener(this);
        this.tvTipText.setOnClickCallBack(this);
        this.ivZoomSmall.setOnClickListener(this);
        initKeyboard();
        initMenuSwitches();
        this.bigVideoView = (VideoLiveView) findViewById(R.id.big_video_view);
        this.smallVideoView = (VideoLiveView) findViewById(R.id.small_video_view);
        this.smallVideoView.setOnClickListener(this);
        this.bigVideoView.setOnClickListener(this);
        this.ivCameraOff = (ImageView) findViewById(R.id.iv_security);
    }

    /**
     * Limits chat input to 800 characters, calls xh() once, hides the edit bar and registers
     * ChatKeyboardListener for keyboard events.
     */
    public final void initKeyboard() {
        this.chatKeyboard.setKeyboardStyle(2);
        this.chatKeyboard.setEtFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        this.chatKeyboard.setEtHint(R.string.please_input);
        this.chatKeyboard.xh();
        this.chatKeyboard.setHideEditBar(true);
        this.chatKeyboard.setOnChatKeyBoardListener(new ChatKeyboardListener(this));
    }

    /**
     * Checks whether the user can cover a cost of i gold, with month-card time counted against i2.
     * Enough gold returns true at once. No card time returns false, and card time of at least i2
     * returns true. Otherwise the card covers the share time/i2 and the rest must be paid in gold.
     * Example: i=56, i2=60 and time 30 leave ceil(56 × 0.5) = 28 gold, so 20 gold fails and 28
     * passes.
     */
    public boolean canAffordGift(int i, int i2) {
        int gold = UserManager.getManager().getGold();
        if (gold >= i) {
            return true;
        }
        int monthCardTime = UserManager.getManager().getMonthCardTime();
        if (monthCardTime == 0) {
            return false;
        }
        if (monthCardTime >= i2) {
            return true;
        }
        return UserManager.getManager().getGold() >= ((int) Math.ceil(((double) i) * (1.0 - (((double) monthCardTime) / ((double) i2)))));
    }

    /**
     * Returns null for a null list or an index past the end.
     */
    public GiftSystemBean getGiftItem(int i) {
        List<GiftSystemBean> list = this.giftList;
        if (list == null || i >= list.size()) {
            return null;
        }
        return this.giftList.get(i);
    }

    /**
     * The grid adapter is built over giftList itself, which is why setGiftSystem refills that list
     * in place. Page changes are reported to MarkerPageListener.
     */
    public final void initGiftPager() {
        this.recyclerView.setGridViewPagerDataAdapter(new GiftGridListener(this, this.giftList, 2, 4));
        this.recyclerView.addOnPageChangeListener(new MarkerPageListener(this));
    }

    /**
     * Handles only the overlay-permission request code and rechecks the permission directly
     * instead of reading the result code. If overlays are allowed, the presenter's hangUp runs;
     * otherwise a toast points the user to Settings.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        if (i == permissionRequestCode) {
            if (!PermissionUtils.canDrawOverlays(this)) {
                MessageUtils.showToast("Permission Denied by user.Please Check it in Settings");
            } else {
                this.presenter.hangUp();
            }
        }
    }

    /**
     * Focus changes are only logged; the call audio is not adjusted here.
     */
    @Override
    public void onAudioFocusChange(int i) {
        Logger.log("audio focus change");
    }

    /**
     * Back is handled in priority order. With the gift panel closed, the keyboard is checked
     * first: zh() true leads to wh(), else Ah() true leads to xh(), and either ends the handling.
     * Next, an open gift panel is closed. During call status 4, back is ignored while the
     * presenter state is 10 or lower and opens showExitDialog above that. In every other status
     * the default back action runs.
     */
    @Override
    public void onBackPressed() {
        if (!this.isGiftPanelOpen) {
            if (this.chatKeyboard.zh()) {
                this.chatKeyboard.wh();
                return;
            } else if (this.chatKeyboard.Ah()) {
                this.chatKeyboard.xh();
                return;
            }
        }
        if (this.isGiftPanelOpen) {
            toggleGiftPanel(false);
        } else if (4 == UserManager.getManager().getCallStatus()) {
            if (this.presenter.getState() <= 10) {
                return;
            }
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wraps each click in a join point and passes it with the aspect's singleton to throttleClick,
     * which can drop rapid repeats before onClickSwitch.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        throttleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The window flags are added before super.onCreate and setContentView. They turn the screen
     * on, show the window over the lock screen and keep the screen on, and FLAG_SECURE keeps the
     * window out of screenshots and screen recordings.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(bundle);
        // Call status 1 is moved to 3 when this screen opens; other statuses are left unchanged.
        if (UserManager.getManager().getCallStatus() == 1) {
            UserManager.getManager().setCallStatus(3);
        }
        // The Intent values are copied before setContentView because initViews, initMenuSwitches
        // and registerHeadsetReceiver read mCallType and chatMsg.
        Intent intent = getIntent();
        if (intent != null) {
            this.chatMsg = (VChatMsg) intent.getSerializableExtra("info");
            this.peerAid = this.chatMsg.aid;
            this.peerName = this.chatMsg.name;
            this.mUid = UserManager.getManager().getUserId();
            this.mName = UserManager.getManager().getUserName();
            this.isZoomIn = intent.getBooleanExtra("isZoomIn", false);
            this.mCid = this.chatMsg.cid;
            this.mCallType = this.chatMsg.type;
        }
        setContentView(getLayoutId());
        initFindViews();
        initViews();
        if (!isCallerSelf()) {
            hideCoinCount();
        }
        // A resumed call takes the presenter from CallManagerHolder and attaches this view; if the
        // holder is empty, presenter stays null. A new call builds a VideoChatPresenter with the
        // current speakerphone state, which defaults to on if AudioManager throws.
        if (this.isZoomIn) {
            this.presenter = CallManagerHolder.get();
            if (this.presenter != null) {
                this.presenter.attachView(this);
                setPresenter(this.presenter);
            }
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            boolean z = true;
            try {
                z = audioManager.isSpeakerphoneOn();
            } catch (Throwable th) {
            }
            new VideoChatPresenter(this, new ChatApiImpl(), this.mUid, this.peerName, this.peerAid, this.mName, this.chatMsg, z);
        }
        registerHeadsetReceiver();
        // The gift presenter is built with this view; the giftPresenter field itself is assigned
        // only in setGiftPresenter.
        new GiftPresenterImpl(this, new GiftApiImpl());
        Logger.i("VideoChat", getClass().getSimpleName() + " onCreate");
        this.tvCoinCount.setText(String.valueOf(UserManager.getManager().getGold()));
    }

    /**
     * Tears down in roughly the reverse order of setup: the timer, the headset receiver
     * (registered only for channel 1), then both presenters, with super called last.
     */
    @Override
    public void onDestroy() {
        if (this.timerDisposable != null) {
            this.timerDisposable.stop();
            this.timerDisposable = null;
        }
        if (this.headsetReceiver != null) {
            unregisterReceiver(this.headsetReceiver);
        }
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        this.giftPresenter.onDestroy();
        this.giftPresenter = null;
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. It stores the Intent and then fires the zoom
     * button's click, which goes through the same throttle as a real tap and is dropped if that
     * button was accepted moments before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntentEvent intentEvent) {
        this.pendingIntent = intentEvent.intent;
        this.ivZoomSmall.callOnClick();
    }

    /**
     * Creates one marker per gift page and makes the first one active. The indicator is hidden
     * when there is exactly one page. Example: three pages give three markers with marker 0
     * highlighted.
     */
    public final void setupPageIndicator(int i) {
        this.pageIndicator.setMarkersEnabled(true);
        ArrayList<PageIndicator.Marker> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < i; i2++) {
            arrayList.add(new PageIndicator.Marker());
        }
        this.pageIndicator.setMarkers(arrayList, true, true);
        this.pageIndicator.setActiveMarker(0);
        this.pageIndicator.setVisibility(i == 1 ? 8 : 0);
    }

    /**
     * The spinner rows come from the gift_flags string array through LanguageSpinnerAdapter.
     */
    public final void initGiftSpinner() {
        //加载数组资源
        LanguageSpinnerAdapter giftFlagAdapter = new LanguageSpinnerAdapter(this,
                this, R.layout.item_spinner_gift, getResources().getStringArray(R.array.gift_flags));

        spinner.setAdapter(giftFlagAdapter);
    }

    /**
     * Returns true when the balance fails the rule for this call type. For type 0, premium or VIP
     * users need canAffordGift(56, 60) and non-paying users canAffordGift(62, 60). For type 1,
     * premium or VIP users fail below 9 gold and non-paying users pass only with 10 gold or more.
     * Every other mix of type and account returns true. Example: type 1, non-paying, 12 gold
     * returns false.
     */
    public final boolean checkCardCondition(int i) {
        MessageUtils.doNothing("月卡时长：" + UserManager.getManager().getMonthCardTime());
        if (i == 0 && (UserManager.getManager().isPremium() || UserManager.getManager().isVip())) {
            return !canAffordGift(56, 60);
        }
        if (i == 0 && UserManager.getManager().isNonPaying()) {
            return !canAffordGift(62, 60);
        }
        if (i == 1 && (UserManager.getManager().isPremium() || UserManager.getManager().isVip())) {
            return UserManager.getManager().getGold() < 9;
        }
        return !(i == 1 && UserManager.getManager().isNonPaying() && UserManager.getManager().getGold() >= 10);
    }

    /**
     * Binds the gift panel and tip views; onCreate runs it before initViews. initGiftSpinner and
     * initGiftPager need the spinner and recyclerView found above, and hideGiftBar needs
     * layoutWaiting, so the lookups must come first.
     */
    public void initFindViews() {
        this.layoutGiftBanner = (RelativeLayout) findViewById(R.id.layout_gift_banner);
        this.layoutGiftCount = (LinearLayout) findViewById(R.id.layout_gift_count);
        this.tvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        this.ivSenderAvatar = (ImageView) findViewById(R.id.iv_sender_avatar);
        this.ivHundreds = (ImageView) findViewById(R.id.iv_hundreds);
        this.ivTens = (ImageView) findViewById(R.id.iv_tens);
        this.ivOnes = (ImageView) findViewById(R.id.iv_ones);
        this.ivGiftIcon = (ImageView) findViewById(R.id.iv_gift_icon);
        this.ivCountSign = (ImageView) findViewById(R.id.iv_count_sign);
        this.tvGiftAction = (TextView) findViewById(R.id.tv_gift_action);
        this.ivOpenGift = (ImageView) findViewById(R.id.iv_open);
        this.ivOpenGift.setOnClickListener(this);
        this.frameMenu = (FrameLayout) findViewById(R.id.frame_menu);
        this.spinner = (Spinner) findViewById(R.id.spinner);
        this.recyclerView = (GridViewPager) findViewById(R.id.recyclerView);
        this.btnSendGift = (Button) findViewById(R.id.btn_send_gift);
        this.layoutSpinner = (RelativeLayout) findViewById(R.id.layout_spinner);
        this.pageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
        this.tvGoldCount = (TextView) findViewById(R.id.tv_gold_count);
        this.layoutGiftTip = (RelativeLayout) findViewById(R.id.layout_gift_tip);
        this.layoutInsufficient = (RelativeLayout) findViewById(R.id.layout_insufficient);
        this.layoutCardTip = (LinearLayout) findViewById(R.id.layout_card_tip);
        this.layoutWaiting = (LinearLayout) findViewById(R.id.layout_waiting);
        hideGiftBar();
        this.tvGoToStore = (TextView) findViewById(R.id.tv_go_to_store);
        initGiftSpinner();
        initGiftPager();
        this.tvGoToStore.setOnClickListener(this);
        findViewById(R.id.btn_retry).setOnClickListener(this);
        this.btnSendGift.setOnClickListener(this);
        this.layoutSpinner.setOnClickListener(this);
        this.vipAdmissionView = (SVipAdmissionView) findViewById(R.id.vipAdmissionView);
    }

    /**
     * Passes the text to the adapter as a translation result flagged true, with empty second and
     * third fields; it does nothing before initMsgList has built the adapter.
     */
    @Override
    public void onMessage(String str) {
        VideoChatMsgAdapter adapter = this.msgAdapter;
        if (adapter != null) {
            adapter.applyTranslation(true, new TranslateTextResponse(str, "", ""));
        }
    }

    /**
     * Sets the list's bottom margin in pixels. The list must sit in a RelativeLayout, since the
     * cast here is unchecked.
     */
    public final void setMsgListBottomMargin(int i) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rvMsgList.getLayoutParams();
        layoutParams.bottomMargin = i;
        this.rvMsgList.setLayoutParams(layoutParams);
    }

    /**
     * Builds the toggles, each tying checked and unchecked icons and texts to view ids. The menu
     * toggle drives an ExpandableToggleGroup that always contains audio and follow. Video and
     * camera are added only for type 0 and the speaker toggle for every other type, with the
     * matching layouts shown, hidden and given click listeners to match. Items start GONE until
     * iv_menu opens the group.
     */
    public final void initMenuSwitches() {
        ToggleItem.Builder menuBuilder = new ToggleItem.Builder(this);
        menuBuilder.checkedIcon(R.drawable.ic_vector_toggle);
        menuBuilder.uncheckedIcon(R.drawable.ic_vector_refresh);
        menuBuilder.iconViewId(R.id.iv_menu_icon);
        ToggleItem menuItem = menuBuilder.build();
        this.menuPanel = new ExpandableToggleGroup(menuItem);
        ToggleItem.Builder videoBuilder = new ToggleItem.Builder(this);
        videoBuilder.checkedIcon(R.drawable.ic_vector_video_disable);
        videoBuilder.uncheckedIcon(R.drawable.ic_vector_video_enable);
        videoBuilder.iconViewId(R.id.iv_video_switch);
        videoBuilder.textViewId(R.id.tv_video_switch);
        videoBuilder.checkedText(R.string.disable);
        videoBuilder.uncheckedText(R.string.enable);
        this.videoSwitch = videoBuilder.build();
        ToggleItem.Builder audioBuilder = new ToggleItem.Builder(this);
        audioBuilder.checkedIcon(R.drawable.ic_vector_audio_disable);
        audioBuilder.uncheckedIcon(R.drawable.ic_vector_audio_enable);
        audioBuilder.iconViewId(R.id.iv_audio_switch);
        audioBuilder.textViewId(R.id.tv_audio_switch);
        audioBuilder.checkedText(R.string.audio_off);
        audioBuilder.uncheckedText(R.string.audio_on);
        this.audioSwitch = audioBuilder.build();
        ToggleItem.Builder cameraBuilder = new ToggleItem.Builder(this);
        cameraBuilder.checkedIcon(R.drawable.ic_vector_camera);
        cameraBuilder.uncheckedIcon(R.drawable.ic_vector_camera);
        cameraBuilder.iconViewId(R.id.iv_camera);
        cameraBuilder.textViewId(R.id.tv_camera);
        cameraBuilder.checkedText(R.string.camera);
        cameraBuilder.uncheckedText(R.string.camera);
        this.frontCameraSwitch = cameraBuilder.build();
        ToggleItem.Builder followBuilder = new ToggleItem.Builder(this);
        followBuilder.iconViewId(R.id.iv_follow);
        followBuilder.textViewId(R.id.tv_follow);
        followBuilder.uncheckedIcon(R.drawable.ic_vector_unfollow);
        followBuilder.checkedIcon(R.drawable.ic_vector_follow);
        followBuilder.uncheckedText(R.string.followed);
        followBuilder.checkedText(R.string.follow);
        this.followSwitch = followBuilder.build();
        ToggleItem.Builder speakerBuilder = new ToggleItem.Builder(this);
        speakerBuilder.checkedIcon(R.drawable.ic_vector_speaker_enable);
        speakerBuilder.uncheckedIcon(R.drawable.ic_vector_speaker_disable);
        speakerBuilder.iconViewId(R.id.iv_audio_switch_speaker);
        speakerBuilder.textViewId(R.id.tv_audio_switch_speaker);
        speakerBuilder.checkedText(R.string.speaker_off);
        speakerBuilder.uncheckedText(R.string.speaker_on);
        this.speakerSwitch = speakerBuilder.build();
        this.menuPanel.addItem(this.audioSwitch);
        this.menuPanel.addItem(this.followSwitch);
        if (this.mCallType == 0) {
            this.menuPanel.addItem(this.videoSwitch);
            this.menuPanel.addItem(this.frontCameraSwitch);
            findViewById(R.id.layout_video_switch).setVisibility(0);
            findViewById(R.id.layout_camera).setVisibility(0);
            findViewById(R.id.layout_speaker).setVisibility(8);
            findViewById(R.id.layout_camera).setOnClickListener(this);
            findViewById(R.id.layout_video_switch).setOnClickListener(this);
        } else {
            this.menuPanel.addItem(this.speakerSwitch);
            findViewById(R.id.layout_camera).setVisibility(8);
            findViewById(R.id.layout_video_switch).setVisibility(8);
            findViewById(R.id.layout_speaker).setVisibility(0);
            findViewById(R.id.layout_speaker).setOnClickListener(this);
        }
        this.menuPanel.setItemsVisibility(8);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.layout_audio_switch).setOnClickListener(this);
        findViewById(R.id.layout_follow).setOnClickListener(this);
    }

    /**
     * Applies the local camera state z; callers pass presenter.isMuted(). When z is true, a
     * publishing small view gets its stream restored and is shown, otherwise the camera-off image
     * is hidden. When z is false, a publishing small view drops its playing view and hides,
     * otherwise the camera-off image is shown. The presenter then receives reportState 4 or 5.
     */
    public final void updateVideoState(boolean z) {
        if (z) {
            if (smallVideoView.isPublishing()) {
                smallVideoView.restoreStream();
                smallVideoView.setVisibility(View.VISIBLE);
            } else {
                ivCameraOff.setVisibility(View.GONE);
            }
        } else if (smallVideoView.isPublishing()) {
            smallVideoView.removePlayingView();
            smallVideoView.setVisibility(View.GONE);
        } else {
            ivCameraOff.setVisibility(View.VISIBLE);
        }
        notifyPresenterVideo(z);
    }

    /**
     * Needs the presenter, so it runs from setPresenter. The adapter shows presenter.getMessages()
     * with rows 8dp apart and is told to report translate taps here. The list jumps to the last
     * row without animation and stays GONE while empty.
     */
    public void initMsgList() {
        this.msgAdapter = new VideoChatMsgAdapter(this.presenter.getMessages());
        this.rvMsgList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.rvMsgList.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(8.0f)));
        this.msgAdapter.setTranslateActionListener(this);
        this.msgAdapter.openLoadAnimation(4);
        this.rvMsgList.setAdapter(this.msgAdapter);
        // itemCount − 1 is the last index; an empty list gives −1 and the scroll is skipped.
        int itemCount = this.msgAdapter.getItemCount() - 1;
        if (itemCount > -1) {
            this.rvMsgList.scrollToPosition(itemCount);
        }
        if (this.presenter.getMessages().size() > 0) {
            this.rvMsgList.setVisibility(View.VISIBLE);
        } else {
            this.rvMsgList.setVisibility(View.GONE);
        }
    }

    /**
     * Runs animateWarning with no extra delay.
     */
    public void startWarningAnim(View view) {
        animateWarning(view, 0L);
    }

    public void notifyPresenterVideo(boolean z) {
        if (z) {
            this.presenter.reportState(4);
        } else {
            this.presenter.reportState(5);
        }
    }

    /**
     * Ignored while the gift panel is open. Otherwise zh() true leads to wh(), else Ah() true
     * leads to xh(); if neither holds, the keyboard view is made visible and Bh() is called.
     */
    public final void toggleKeyboard() {
        if (this.isGiftPanelOpen) {
            return;
        }
        if (this.chatKeyboard.zh()) {
            this.chatKeyboard.wh();
        } else if (this.chatKeyboard.Ah()) {
            this.chatKeyboard.xh();
        } else {
            this.chatKeyboard.setVisibility(0);
            this.chatKeyboard.Bh();
        }
    }

    /**
     * Opening slides frameMenu up by its own height over 500 ms; closing slides it back to 0 over
     * 300 ms. A request for the current state does nothing. The flag changes before the animation
     * starts, so clicks made during it already see the new state.
     */
    public void toggleGiftPanel(boolean z) {
        if (z == this.isGiftPanelOpen) {
            return;
        }
        if (z) {
            this.isGiftPanelOpen = true;
            FrameLayout frameLayout = this.frameMenu;
            animateViewYSlow(frameLayout, 0, -frameLayout.getHeight());
            return;
        }
        this.isGiftPanelOpen = false;
        FrameLayout frameLayout2 = this.frameMenu;
        animateViewYFast(frameLayout2, -frameLayout2.getHeight(), 0);
    }

    /**
     * Only channel 1 calls listen for headset plugs. For other calls headsetReceiver stays null,
     * which onDestroy checks before unregistering.
     */
    public final void registerHeadsetReceiver() {
        if (this.chatMsg.channel == 1) {
            this.headsetReceiver = new HeadsetPlugReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            registerReceiver(this.headsetReceiver, intentFilter);
        }
    }

    /**
     * Delegates to PermissionUtils with a RequestPermissionsResult bound to this activity.
     */
    public void requestOverlayPermission() {
        PermissionUtils.requestPermissions(this, new RequestPermissionsResult(this));
    }

    /**
     * Reapplies visibility after a swap in two passes. The first follows isMuted, as
     * updateVideoState does; the second follows isPreviewing and runs last, so its choice wins
     * wherever both passes touch the same view. When not previewing, a type 0 call also shows a
     * toast.
     */
    public final void updateVideoViews() {
        if (this.presenter.isMuted()) {
            if (this.smallVideoView.isPublishing()) {
                this.smallVideoView.restoreStream();
                this.smallVideoView.setVisibility(View.VISIBLE);
            } else {
                this.ivCameraOff.setVisibility(View.GONE);
            }
        } else if (this.smallVideoView.isPublishing()) {
            this.smallVideoView.removePlayingView();
            this.smallVideoView.setVisibility(View.GONE);
        } else {
            this.ivCameraOff.setVisibility(View.VISIBLE);
        }
        if (this.presenter.isPreviewing()) {
            if (!this.smallVideoView.isPublishing()) {
                this.smallVideoView.restoreStream();
                this.smallVideoView.setVisibility(View.VISIBLE);
            } else {
                this.ivCameraOff.setVisibility(View.GONE);
            }
        } else {
            if (this.mCallType == 0) {
                MessageUtils.showToast(getString(R.string.about_to_hang_up));
            }
            if (!this.smallVideoView.isPublishing()) {
                this.smallVideoView.removePlayingView();
                this.smallVideoView.setVisibility(View.GONE);
            } else {
                this.ivCameraOff.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the insufficient-balance layout and hides the card tip, the reverse of showCardTip.
     */
    @Override
    public void showInsufficient() {
        this.layoutCardTip.setVisibility(8);
        this.layoutInsufficient.setVisibility(0);
    }

    /**
     * The last index is read before notifying the adapter. The smooth scroll goes through the
     * layout manager with a null state, and any exception it throws is printed instead of
     * propagated.
     */
    public final void refreshMessages() {
        int itemCount = this.msgAdapter.getItemCount() - 1;
        this.msgAdapter.notifyDataSetChanged();
        if (itemCount > -1) {
            try {
                this.rvMsgList.getLayoutManager().smoothScrollToPosition(this.rvMsgList, null, itemCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A login failure ends the call with code 9; onHangUp below uses code 5.
     */
    @Override
    public void onLoginFailed() {
        this.presenter.endCall(true, false, 9, "loginfailed");
    }

    @Override
    public void onHangUp() {
        this.presenter.endCall(true, false, 5, "self_not_enough_card");
    }

    /**
     * Sends state 6 to the presenter; onTranslated calls this when the balance check fails.
     */
    public void notifyCallEnded() {
        this.presenter.reportState(6);
    }

    public final void hideGiftBar() {
        this.layoutWaiting.setVisibility(View.GONE);
    }

    /**
     * Every callback is logged to analytics, tagged with the provider that matches the channel.
     * For channel 1 (Agora) the call ends only when the state is 5. For any other channel (Zego)
     * the int is logged as an error code and the string as a room id, and every callback ends the
     * call with code 6. Nothing happens without a presenter.
     */
    @Override
    public void onConnectionStateChanged(int i, String str) {
        VideoCallPresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        if (presenter.getChannel() == 1) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("otherUid", this.presenter.getOtherUid());
            hashMap.put("cid", this.presenter.getCid());
            hashMap.put("state", "" + i);
            hashMap.put("reason", str);
            hashMap.put("channel", "agora");
            AnalyticsManager.getInstance().logEvent("video_chat_connect_change", hashMap);
            if (i == 5) {
                this.presenter.endCall(true, false, 6, "disconnect");
            }
            return;
        }
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("cid", this.presenter.getCid());
        hashMap2.put("otherUid", this.presenter.getOtherUid());
        hashMap2.put("errorCode", "" + i);
        hashMap2.put("roomId", str);
        hashMap2.put("channel", "zego");
        AnalyticsManager.getInstance().logEvent("video_chat_connect_change", hashMap2);
        this.presenter.endCall(true, false, 6, "disconnect");
    }

    /**
     * Every file is added to the queue, but playback starts immediately only when the animated
     * view is not visible, meaning no gift is playing.
     */
    public final void queueGiftFile(File file) {
        this.pendingFiles.add(file);
        if (this.animatedGiftView.getVisibility() != View.VISIBLE) {
            showGiftAnimation(file);
        }
    }

    /**
     * Does nothing for a destroyed activity, a null or missing file, or a view that is already
     * playing. Otherwise it clears the previous image, plays the file once and hands
     * AnimatedGiftAnimatedListener the end of playback.
     */
    public final void showGiftAnimation(File file) {
        if (isDestroyed() || file == null || !file.exists() || this.animatedGiftView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.animatedGiftView.setImageResource(0);
        this.animatedGiftView.setLoopCount(1);
        this.animatedGiftView.setImageURI(Uri.fromFile(file));
        this.animatedGiftView.setOnFinishedListener(new AnimatedGiftAnimatedListener(this));
        this.animatedGiftView.setVisibility(View.VISIBLE);
    }

    /**
     * Compares the view's x, measured from its parent, with frameMenu's x in the window, which is
     * cached on the first call. Example: frameMenu at window x 540 and a view at x 600 gives true.
     */
    public boolean isViewOnRightSide(View view) {
        if (this.locations == null) {
            this.locations = new int[2];
            this.frameMenu.getLocationInWindow(this.locations);
        }
        return view.getX() > ((float) this.locations[0]);
    }

    /**
     * z selects the alternate limit text, and the link text is set for the tap that onClick()
     * handles. If tvWarning is on screen, the slide starts 5 s later; otherwise it starts at once.
     */
    @Override
    public void showLimitTip(boolean z) {
        if (!z) {
            this.tvTipText.setText(getString(R.string.card_limit_tip));
        } else {
            this.tvTipText.setText(getString(R.string.card_limit_tip_alt));
        }
        this.tvTipText.setDefaultTextValue(getString(R.string.recharge_link_text));
        if (this.tvWarning.isShown()) {
            animateWarning(this.tvTipText, 5000L);
        } else {
            startWarningAnim(this.tvTipText);
        }
    }

    /**
     * When z is true, a publishing small view only hides the camera-off image, while a
     * non-publishing one gets its stream restored and is shown. When z is false, a type 0 call
     * shows a toast, and a non-publishing small view drops its playing view and hides while a
     * publishing one shows the camera-off image.
     */
    @Override
    public void onPreviewChanged(boolean z) {
        if (z) {
            if (smallVideoView.isPublishing()) {
                ivCameraOff.setVisibility(View.GONE);
            } else {
                smallVideoView.restoreStream();
                smallVideoView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (this.mCallType == 0) {
            MessageUtils.showToast(getString(R.string.about_to_hang_up));
        }
        if (!this.smallVideoView.isPublishing()) {
            this.smallVideoView.removePlayingView();
            this.smallVideoView.setVisibility(View.GONE);
            return;
        }
        this.ivCameraOff.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a tap on the limit-tip link: closes the gift panel, opens the store and logs the
     * event.
     */
    @Override
    public void onClick() {
        toggleGiftPanel(false);
        LoginManager.getInstance().toStore(this, false);
        AnalyticsManager.getInstance().onEvent("limit_one_min_notice");
    }

    /**
     * Fills and animates the gift banner. When z is true the local user sent the gift, so the
     * local id, gender and head URL are used. Otherwise it uses the peer id, the gender from
     * userInfo (0 before onUserInfo arrives) and the push's head URL. A null push is ignored.
     */
    public void showGiftPush(boolean z, ReceiveGiftPushModel receiveGiftPushModel) {
        if (receiveGiftPushModel == null) {
            return;
        }
        // When the gift's own digit images are cached they are read locally with cache strategy 1;
        // otherwise the default digit set is loaded with strategy 3. The same flag is passed to
        // updateDigits.
        boolean isCached = CachePaths.isGiftCached(receiveGiftPushModel.giftid);
        ImageLoaderProxy instance = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.defaultOptions();
        String userId;
        int gender;
        if (z) {
            userId = UserManager.getManager().getUserId();
            gender = UserManager.getManager().getGender();
        } else {
            userId = peerAid;
            UserInfoResponse userInfo = this.userInfo;
            gender = userInfo == null ? 0 : userInfo.gender;
        }
        builder.placeholder(UserManager.getDefaultAvatar(userId, gender));
        builder.into(ivSenderAvatar);
        builder.url(z ? UserManager.getManager().getHeadUrl() : receiveGiftPushModel.head);
        instance.load(this, builder.build());
        ImageLoaderProxy instance2 = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder2 = new ImageRequest.Builder();
        builder2.defaultOptions();
        builder2.placeholder(R.drawable.im_bg_user_portrait_rectangle);
        builder2.into(ivGiftIcon);
        builder2.url(receiveGiftPushModel.gicon);
        builder2.local(true);
        builder2.cacheStrategy(1);
        instance2.load(this, builder2.build());
        ImageLoaderProxy instance3 = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder3 = new ImageRequest.Builder();
        // Entry 10 of the chosen digit set goes to a BitmapTarget, separate from the digits 0–9
        // that updateDigits loads.
        builder3.url(isCached ? CachePaths.getGiftDigitPath(receiveGiftPushModel.giftid, 10) : CachePaths.getDefaultDigitPath(10));
        builder3.asDrawable();
        builder3.local(isCached);
        builder3.cacheStrategy(isCached ? 1 : 3);
        builder3.target(new BitmapTarget(this));
        instance3.load(this, builder3.build());
        updateDigits(receiveGiftPushModel.number, receiveGiftPushModel.giftid, isCached);
        // If the local user is the sender, the banner reads "sent to" with the receiver's name;
        // otherwise it reads "received from" with the sender's name.
        tvGiftAction.setText(TextUtils.equals(receiveGiftPushModel.sendId, UserManager.getManager().getUserId()) ? R.string.gift_sent_to : R.string.gift_received_from);
        this.tvReceiverName.setText(TextUtils.equals(receiveGiftPushModel.sendId, UserManager.getManager().getUserId()) ? receiveGiftPushModel.receiveName : receiveGiftPushModel.sendName);
        // Playback order: the banner slides in over 1000 ms from one banner width off-screen, from
        // the left or from the right when DeviceUtils.isArabic(). Then the count layout pulses in
        // X and Y together from 1.0 to 1.8, 150 ms per pulse, with number − 1 passed as the repeat
        // count. Afterwards the banner slides a screen width out, fades, and the avatar shifts by
        // its own width. Example: a push of 3 passes 2.
        AnimatorSet animatorSet = new AnimatorSet();
        LinearLayout linearLayout = this.layoutGiftCount;
        int number = receiveGiftPushModel.number;
        Animator createRepeatAnimator = AnimatorUtils.createRepeatAnimator(linearLayout, "scaleX", 150L, number == 1 ? 0 : number - 1, new float[]{1.0f, 1.8f});
        createRepeatAnimator.addListener(new GiftAnimRepeatListener(this, receiveGiftPushModel, isCached));
        LinearLayout linearLayout2 = this.layoutGiftCount;
        int number2 = receiveGiftPushModel.number;
        Animator createRepeatAnimator2 = AnimatorUtils.createRepeatAnimator(linearLayout2, "scaleY", 150L, number2 == 1 ? 0 : number2 - 1, new float[]{1.0f, 1.8f});
        createRepeatAnimator2.addListener(new GiftScaleListener(this));
        animatorSet.addListener(new GiftAnimEndListener(this, receiveGiftPushModel));
        animatorSet.play(createRepeatAnimator).with(createRepeatAnimator2)
                .after(AnimatorUtils.createTranslationX(this.layoutGiftBanner, 1000L,
                        new float[]{DeviceUtils.isArabic() ? this.layoutGiftBanner.getMeasuredWidth() : -this.layoutGiftBanner.getMeasuredWidth(), 0.0f}))
                .before(AnimatorUtils.createTranslationXWithDelay(this.layoutGiftBanner, 300L, 1200L, 0.0f, DeviceUtils.isArabic() ? -DimenUtils.getScreenWidth() : DimenUtils.getScreenWidth()))
                .before(AnimatorUtils.createAlpha(this.layoutGiftBanner, 300L, 1200L, new float[]{1.0f, 0.0f}))
                .before(AnimatorUtils.createTranslationXWithDelay(this.layoutGiftBanner, 200L, 1000L, 0.0f,
                        DeviceUtils.isArabic() ? this.ivSenderAvatar.getMeasuredWidth() : -this.ivSenderAvatar.getMeasuredWidth()));
        animatorSet.start();
    }

    /**
     * Shows the message as a toast, or unknown_error when it is empty, then hides the waiting bar
     * and the gift tip.
     */
    @Override
    public void showMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            MessageUtils.showToast(getString(R.string.unknown_error));
        } else {
            MessageUtils.showToast(str);
        }
        hideGiftBar();
        this.layoutGiftTip.setVisibility(8);
    }

    /**
     * Copies presenter state into the toggles, builds the message list and shows the top buttons.
     * For a new call it fetches the peer's info when peerAid is set, prepares the clock and slides
     * tvTip in. For type 1 it also hides the zoom button and small view and applies
     * updateVideoState. A resumed call instead binds the small view, plays into the big view,
     * applies the same type 1 hiding, resumes the presenter and always applies updateVideoState.
     */
    @Override
    public void setPresenter(VideoCallPresenter videoCallPresenter) {
        this.presenter = videoCallPresenter;
        this.audioSwitch.setChecked(!this.presenter.isVideoEnabled());
        this.videoSwitch.setChecked(!this.presenter.isMuted());
        this.frontCameraSwitch.setChecked(!this.presenter.isLoggedIn());
        initMsgList();
        onRefresh();
        if (!this.isZoomIn) {
            if (!TextUtils.isEmpty(this.peerAid)) {
                this.presenter.fetchUserInfo();
            }
            CallTimer.Builder timerBuilder = CallTimer.with(this.tvCallTimer);
            timerBuilder.prepare();
            this.timerDisposable = timerBuilder.build();
            startWarningAnim(this.tvTip);
            // After 10 s, tvWarning slides in; ioToMain delivers the timer on the main thread, and
            // the subscription is handed to presenter.removeDisposable.
            this.presenter.removeDisposable(Observable.timer(10L, TimeUnit.SECONDS).compose(SchedulerTransformers.ioToMain()).subscribe((Consumer<Long>) time -> {
                startWarningAnim(tvWarning);
            }));
            if (this.mCallType == 1) {
                this.ivZoomSmall.setVisibility(8);
                this.smallVideoView.setVisibility(8);
                updateVideoState(this.presenter.isMuted());
            }
            return;
        }
        this.presenter.bindVideoView(this.smallVideoView);
        this.presenter.startPlay(this.bigVideoView);
        if (this.mCallType == 1) {
            this.smallVideoView.setVisibility(8);
            this.ivZoomSmall.setVisibility(8);
        }
        this.presenter.resume();
        updateVideoState(this.presenter.isMuted());
    }

    /**
     * 500 ms translation used to open the gift panel; animateViewYFast is the 300 ms version used
     * to close it.
     */
    public void animateViewYSlow(View view, int i, int i2) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) i, (float) i2}).setDuration(500L).start();
    }

    /**
     * Clears the tips first, then sets gift i2 to status 2 when z is true and to 1 otherwise, and
     * redraws the grid. Out-of-range indexes and null entries return after only the tips are
     * cleared.
     */
    @Override
    public void updateGiftStatus(boolean z, int i, int i2) {
        hideGiftTips();
        if (i2 > this.giftList.size() - 1) {
            return;
        }
        GiftSystemBean giftSystemBean = this.giftList.get(i2);
        if (giftSystemBean == null) {
            return;
        }
        if (z) {
            giftSystemBean.status = 2;
        } else {
            giftSystemBean.status = 1;
            this.layoutInsufficient.setVisibility(8);
            this.layoutGiftTip.setVisibility(8);
            hideGiftBar();
            this.layoutCardTip.setVisibility(8);
        }
        this.recyclerView.notifyDataSetChanged();
    }

    /**
     * Appends a gift row marked item type 1 for the local user or 2 for the peer. The name is
     * giftShowName, or gname when that is empty. Example: gname "Rose" with an empty giftShowName
     * and number 3 fills the send or receive string with "Rose" and 3. It then scrolls to the row
     * and plays the banner through showGiftPush.
     */
    @Override
    public void addGiftMessage(boolean z, ReceiveGiftPushModel receiveGiftPushModel) {
        RoomMsgItem roomMsgItem = new RoomMsgItem();
        roomMsgItem.setItemType(z ? 1 : 2);
        roomMsgItem.setHead(z ? UserManager.getManager().getHeadUrl() : presenter.getHeadUrl());
        String str = TextUtils.isEmpty(receiveGiftPushModel.giftShowName) ? receiveGiftPushModel.gname : receiveGiftPushModel.giftShowName;
        roomMsgItem.setGname(str);
        roomMsgItem.setGicon(receiveGiftPushModel.gicon);
        roomMsgItem.setTimestamp(receiveGiftPushModel.timestamp);
        roomMsgItem.setContent(String.format(getString(z ? R.string.msg_send_gift : R.string.msg_receive_gift), new Object[]{str, Integer.valueOf(receiveGiftPushModel.number)}));
        presenter.getMessages().add(roomMsgItem);
        if (presenter.getMessages().size() > 0) {
            rvMsgList.setVisibility(View.VISIBLE);
        }
        int itemCount = msgAdapter.getItemCount() - 1;
        if (itemCount > -1) {
            rvMsgList.scrollToPosition(itemCount);
        }
        showGiftPush(z, receiveGiftPushModel);
    }

    /**
     * Uses the same row handling as addGiftMessage, but for plain text (msg type 1), with no
     * timestamp and no banner.
     */
    @Override
    public void addTextMessage(boolean z, String str) {
        RoomMsgItem roomMsgItem = new RoomMsgItem();
        roomMsgItem.setItemType(z ? 1 : 2);
        roomMsgItem.setHead(z ? UserManager.getManager().getHeadUrl() : presenter.getHeadUrl());
        roomMsgItem.setMsgType(1);
        roomMsgItem.setContent(str);
        presenter.getMessages().add(roomMsgItem);
        if (presenter.getMessages().size() > 0) {
            rvMsgList.setVisibility(View.VISIBLE);
        }
        int itemCount = msgAdapter.getItemCount() - 1;
        if (itemCount > -1) {
            rvMsgList.scrollToPosition(itemCount);
        }
    }

    /**
     * Incoming chat text always belongs to the peer (item type 2). It keeps the message timestamp,
     * which onTranslate later uses as the row's id.
     */
    @Override
    public void addChatMessage(RecvTextChatMessage recvTextChatMessage) {
        RoomMsgItem roomMsgItem = new RoomMsgItem();
        roomMsgItem.setItemType(2);
        roomMsgItem.setHead(this.presenter.getHeadUrl());
        roomMsgItem.setMsgType(1);
        roomMsgItem.setTimestamp(recvTextChatMessage.timestamp);
        roomMsgItem.setContent(recvTextChatMessage.msg);
        this.presenter.getMessages().add(roomMsgItem);
        if (this.presenter.getMessages().size() > 0) {
            this.rvMsgList.setVisibility(View.VISIBLE);
        }
        int itemCount = this.msgAdapter.getItemCount() - 1;
        if (itemCount > -1) {
            this.rvMsgList.scrollToPosition(itemCount);
        }
    }

    /**
     * Stores the gift presenter and immediately asks it for the gift list.
     */
    @Override
    public void setGiftPresenter(GiftPresenter giftPresenter) {
        this.giftPresenter = giftPresenter;
        this.giftPresenter.fetchGiftSystem();
    }

    /**
     * Refills giftList in place, because the grid adapter holds this same instance, then refreshes
     * the grid using the response's gold value.
     */
    @Override
    public void setGiftSystem(GiftSystemResponse giftSystemResponse) {
        if (giftList.size() > 0) {
            giftList.clear();
        }
        giftList.addAll(giftSystemResponse.list);
        showGiftList(giftList, giftSystemResponse.gold);
    }

    /**
     * Redraws the grid and rebuilds the markers from the new page count. The gold value is passed
     * to presenter.setRole and saved under "golds".
     */
    public void showGiftList(List<GiftSystemBean> list, int i) {
        this.recyclerView.notifyDataSetChanged();
        setupPageIndicator(this.recyclerView.getPageCount());
        presenter.setRole(i);
        PrefsUtils.putInt2("golds", i);
    }

    /**
     * Handles a confirmed send. The presenter is told first. An owned gift with a count above 0 is
     * decremented and its page redrawn; otherwise the push's bean value goes to updateBeans. A
     * chat row and banner appear only for a push newer than lastGiftTimestamp, which then
     * advances. Example: with last 1000, a push at 1000 is skipped and one at 1005 is shown.
     */
    @Override
    public void onGiftSent(ReceiveGiftPushModel receiveGiftPushModel) {
        presenter.sendGift(receiveGiftPushModel);
        GiftSystemBean giftItem = getGiftItem(selectedGiftIndex);
        int number = giftItem.number;
        if (number > 0) {
            giftItem.number = number - 1;
            recyclerView.refreshPage(selectedPage);
        } else {
            presenter.updateBeans(receiveGiftPushModel.beans);
        }
        if (receiveGiftPushModel.timestamp > lastGiftTimestamp) {
            // The sender fields are overwritten with local data so the row and banner show the
            // local user's head and the two names.
            receiveGiftPushModel.head = UserManager.getManager().getHeadUrl();
            receiveGiftPushModel.sendName = this.mName;
            receiveGiftPushModel.receiveName = this.peerName;
            Logger.json("Gift", JsonUtils.toJson(receiveGiftPushModel));
            addGiftMessage(true, receiveGiftPushModel);
            lastGiftTimestamp = receiveGiftPushModel.timestamp;
        }
    }

    /**
     * Shows count i with up to three digit images; i of 0 or less leaves the views unchanged.
     * Hundreds appear above 99 and tens above 9, and a digit is loaded when it or any higher digit
     * is non-zero, so inner zeros are drawn. Example: 105 gives hundreds 1, tens 0, ones 5; 20
     * gives tens 2 and ones 0 with hundreds hidden. From 1000 up, the thousands digit is dropped.
     */
    public final void updateDigits(int i, int n, boolean z) {
        if (i <= 0) {
            return;
        }
        int unit = i % 10;
        int tenth2 = (i / 10) % 10;
        int tenth3 = (i / 100) % 10;
        this.ivHundreds.setVisibility(i > 99 ? View.VISIBLE : View.GONE);
        this.ivTens.setVisibility(i > 9 ? View.VISIBLE : View.GONE);
        if (tenth3 != 0) {
            showDigitImage(z, n, tenth3, this.ivHundreds);
        }
        if (tenth2 != 0 || tenth3 != 0) {
            showDigitImage(z, n, tenth2, this.ivTens);
        }
        if (unit != 0 || tenth2 != 0 || tenth3 != 0) {
            showDigitImage(z, n, unit, this.ivOnes);
        }
    }

    /**
     * Loads digit i2 of gift i from the local cache when z is true, or from the default digit set
     * otherwise, and passes the drawable to DigitImageListener for the given view. Nothing is
     * loaded once the activity is destroyed.
     */
    public final void showDigitImage(boolean z, int i, int i2, ImageView imageView) {
        if (isDestroyed()) {
            return;
        }
        ImageLoaderProxy instance = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.url(z ? CachePaths.getGiftDigitPath(i, i2) : CachePaths.getDefaultDigitPath(i2));
        builder.asDrawable();
        builder.local(z);
        builder.cacheStrategy(z ? 1 : 3);
        builder.target(new DigitImageListener(this, imageView));
        instance.load(this, builder.build());
    }

    /**
     * Applies the peer's profile: avatar, nickname, follow state (isFollowed == 1) and room id. A
     * null response is ignored.
     */
    @Override
    public void onUserInfo(UserInfoResponse userInfoResponse) {
        if (userInfoResponse == null) {
            return;
        }
        this.peerAvatarUrl = userInfoResponse.head;
        this.userInfo = userInfoResponse;
        this.msgAdapter.setUserInfo(userInfoResponse);
        ImageLoaderProxy instance = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.url(userInfoResponse.head);
        builder.placeholder(UserManager.getDefaultAvatar(userInfoResponse.aid, userInfoResponse.gender));
        builder.cacheStrategy(3);
        builder.into(this.ivAvatar);
        instance.load(this, builder.build());
        this.tvNickname.setText(userInfoResponse.name);
        this.isFollowed = userInfoResponse.isFollowed == 1;
        this.followSwitch.setChecked(this.isFollowed);
        this.tvRoomId.setText(getString(R.string.id_prefix) + userInfoResponse.rid);
        // The VIP admission banner runs only for a new call. It shows when the local user is a
        // non-female level-2 VIP facing a gender-2 peer, or a female user facing a level-2 VIP
        // peer. A 1-second RxTimer drives VipAdmissionListener, and the subscription goes to the
        // presenter.
        if (!this.isZoomIn && ((UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 2 && !UserManager.getManager().isFemale() && userInfoResponse.gender == 2) || (UserManager.getManager().isFemale() && userInfoResponse.isVip && userInfoResponse.vipLevel == 2))) {
            ViewUtils.setVisibility(this.vipAdmissionView, View.VISIBLE);
            this.vipAdmissionView.setPadding(0, DimenUtils.getStatusBarHeight(this), 0, 0);
            this.presenter.removeDisposable(RxTimer.intervalMillis(1000L).subscribeWith(new VipAdmissionListener(this, userInfoResponse)));
        }
        if (this.anchorLevelNames == null) {
            this.anchorLevelNames = getResources().getStringArray(R.array.anchor_level_names);
        }
        // anchorLevel counts from 1: values from 1 to the array length map to index level − 1, and
        // any other value hides the label. Example: with five names, level 3 shows names[2], while
        // level 0 or 6 hides it.
        if (UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 2 && userInfoResponse.gender == 2 && userInfoResponse.anchorLevel <= this.anchorLevelNames.length && userInfoResponse.anchorLevel - 1 >= 0) {
            ViewUtils.setVisibility(findViewById(R.id.tv_anchor_level), View.VISIBLE);
            String str = this.anchorLevelNames[userInfoResponse.anchorLevel - 1];
            ViewUtils.setText((TextView) findViewById(R.id.tv_anchor_level), str);
            return;
        }
        ViewUtils.setVisibility(findViewById(R.id.tv_anchor_level), View.GONE);
    }

    /**
     * Ends the call with code i and a reason built from both stream states. Example: i2 = 1, i3 =
     * 0 gives "stream_push_1+pull_0".
     */
    @Override
    public void onStreamStateChanged(int i, int i2, int i3) {
        this.presenter.endCall(true, false, i, "stream_push_" + i2 + "+pull_" + i3);
    }

    /**
     * Slides the view in over 2 s, after j ms, from 300dp off-screen (left, or right for Arabic)
     * to 10dp. It slides back out over 2 s, starting only after the entry ends plus a 3 s + j
     * delay. Example: j = 0 gives in at 0–2 s and out at 5–7 s; j = 5000 gives in at 5–7 s and out
     * at 15–17 s. AnimatorSetVisibilityListener receives the view.
     */
    public void animateWarning(View view, long j) {
        boolean isArabic = DeviceUtils.isArabic();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationX", new float[]{(float) DimenUtils.dp2px(10.0f), isArabic ? (float) DimenUtils.dp2px(300.0f) : (float) (-DimenUtils.dp2px(300.0f))});
        ofFloat.setDuration(2000L);
        ofFloat.setStartDelay(3000L + j);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "translationX", new float[]{isArabic ? (float) DimenUtils.dp2px(300.0f) : (float) (-DimenUtils.dp2px(300.0f)), (float) DimenUtils.dp2px(10.0f)});
        ofFloat2.setDuration(2000L);
        ofFloat2.setStartDelay(j);
        animatorSet.play(ofFloat2).before(ofFloat);
        animatorSet.setTarget(view);
        animatorSet.addListener(new AnimatorSetVisibilityListener(this, view));
        animatorSet.start();
    }

    public void animateViewYFast(View view, int i, int i2) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) i, (float) i2}).setDuration(300L).start();
    }

    /**
     * The first update stops and drops the CallTimer, so from then on the time shown comes from i,
     * i2 and i3 here. Locale.US keeps the digits in ASCII whatever the device locale.
     */
    @Override
    public void onStreamUpdated(int i, int i2, int i3, boolean z, boolean z2) {
        if (this.timerDisposable != null) {
            this.timerDisposable.stop();
            this.timerDisposable = null;
        }
        // Free-watch case: a type 0 call, a non-female user who placed it or fromType 2, and z2
        // true. It gets the highlighted time and the do-not-charge prompt, then returns.
        if (this.chatMsg != null && this.chatMsg.type == 0 && !UserManager.getManager().isFemale() && ((this.chatMsg.isSelfCaller || this.chatMsg.fromType == 2) && z2)) {
            ViewUtils.setTextColor(this.tvCallTimer, ContextCompat.getColor(this, R.color.colorPrimary_f47e60));
            ViewUtils.setText((TextView) findViewById(R.id.promptTextView), getString(R.string.time_do_not_charge_watch));
            ViewUtils.setVisibility(findViewById(R.id.promptTextView), View.VISIBLE);
            this.tvCallTimer.setText(String.format(Locale.US, getString(R.string.formatted_call_time), new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}));
            return;
        } else if (this.chatMsg == null || this.chatMsg.svipFreeTime <= 0 || UserManager.getManager().isFemale() || ((!this.chatMsg.isSelfCaller || this.chatMsg.gender != 2) && this.chatMsg.fromType != 2)) {
            ViewUtils.setTextColor(this.tvCallTimer, ContextCompat.getColor(this, R.color.white));
            ViewUtils.setVisibility(findViewById(R.id.promptTextView), View.GONE);
        } else if (UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 2 && !z) {
            ViewUtils.setTextColor(this.tvCallTimer, ContextCompat.getColor(this, R.color.colorPrimary_f47e60));
            ViewUtils.setVisibility(findViewById(R.id.promptTextView), View.VISIBLE);
        } else {
            ViewUtils.setTextColor(this.tvCallTimer, ContextCompat.getColor(this, R.color.white));
            ViewUtils.setVisibility(findViewById(R.id.promptTextView), View.GONE);
        }
        this.tvCallTimer.setText(String.format(Locale.US, getString(R.string.formatted_call_time), new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}));
    }

    /**
     * Dispatches an accepted click by view id; the join point argument is not consulted.
     */
    public static final void onClickSwitch(BaseVideoChatActivity baseVideoChatActivity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_retry:
                AnalyticsManager.getInstance().onEvent("video_chat_click_retry_download_gift");
                baseVideoChatActivity.giftPresenter.fetchGiftSystem();
                break;
            // sendGift returns true when nothing is selected; in both cases nothing further runs
            // after the switch.
            case R.id.btn_send_gift:
                if (baseVideoChatActivity.sendGift()) {
                    return;
                }
                break;
            // Calls presenter.pause(), then redraws the toggle from isVideoEnabled and logs that
            // value.
            case R.id.layout_audio_switch:
                baseVideoChatActivity.presenter.pause();
                baseVideoChatActivity.audioSwitch.setChecked(!baseVideoChatActivity.presenter.isVideoEnabled());
                AnalyticsManager.getInstance().onEvent("video_chat_click_audio_" + baseVideoChatActivity.presenter.isVideoEnabled());
                break;
            // Calls reconnect(), then applies isMuted to both the toggle and the small-view state.
            case R.id.layout_video_switch:
                baseVideoChatActivity.presenter.reconnect();
                baseVideoChatActivity.videoSwitch.setChecked(!baseVideoChatActivity.presenter.isMuted());
                baseVideoChatActivity.updateVideoState(baseVideoChatActivity.presenter.isMuted());
                AnalyticsManager.getInstance().onEvent("video_chat_click_" + baseVideoChatActivity.presenter.isMuted());
                break;
            case R.id.layout_follow:
                if (baseVideoChatActivity.isFollowed) {
                    AnalyticsManager.getInstance().onEvent("video_chat_click_follow_false");
                    baseVideoChatActivity.presenter.unfollow();
                    break;
                }
                baseVideoChatActivity.presenter.follow();
                AnalyticsManager.getInstance().onEvent("video_chat_click_follow_true");
                break;
            // Ends the call with code 12 when the speaker is off and 0 when it is on, reason
            // "self_hang", the same mapping showExitDialog uses.
            case R.id.iv_minimize: {
                AnalyticsManager.getInstance().onEvent("video_chat_click_hang");
                VideoCallPresenter videoCallPresenter = baseVideoChatActivity.presenter;
                videoCallPresenter.endCall(true, true, !videoCallPresenter.isSpeakerOn() ? 12 : 0, "self_hang");
                break;
            }
            // Ignored while the gift panel is open. After the group toggles, its items become
            // visible when it is open and GONE when it is closed.
            case R.id.iv_menu:
                if (!baseVideoChatActivity.isGiftPanelOpen) {
                    AnalyticsManager.getInstance().onEvent("video_chat_click_menu");
                    baseVideoChatActivity.menuPanel.onClick();
                    ExpandableToggleGroup menuPanel = baseVideoChatActivity.menuPanel;
                    menuPanel.setItemsVisibility(!menuPanel.isOpen() ? 8 : 0);
                }
                break;
            case R.id.iv_open:
                AnalyticsManager.getInstance().onEvent("video_chat_click_open_gift");
                baseVideoChatActivity.toggleGiftPanel(!baseVideoChatActivity.isGiftPanelOpen);
                break;
            case R.id.iv_keyboard:
                AnalyticsManager.getInstance().onEvent("video_chat_click_show_keyboard");
                baseVideoChatActivity.toggleKeyboard();
                break;
            // Calls setCameraEnabled with the inverse of the current isConnected, then redraws the
            // toggle from the new value.
            case R.id.layout_speaker: {
                VideoCallPresenter videoCallPresenter = baseVideoChatActivity.presenter;
                videoCallPresenter.setCameraEnabled(!videoCallPresenter.isConnected());
                baseVideoChatActivity.speakerSwitch.setChecked(!baseVideoChatActivity.presenter.isConnected());
                AnalyticsManager.getInstance().onEvent("video_chat_click_speaker_" + baseVideoChatActivity.presenter.isConnected());
                break;
            }
            // After switchCamera(), the toggle is redrawn and the event logged from isLoggedIn.
            case R.id.layout_camera:
                baseVideoChatActivity.presenter.switchCamera();
                baseVideoChatActivity.frontCameraSwitch.setChecked(!baseVideoChatActivity.presenter.isLoggedIn());
                AnalyticsManager.getInstance().onEvent("video_chat_click_front_camera_" + baseVideoChatActivity.presenter.isLoggedIn());
                break;
            // Also reached through the click that onEvent fires.
            case R.id.iv_zoom_small:
                AnalyticsManager.getInstance().onEvent("video_chat_click_zoom_small");
                baseVideoChatActivity.requestOverlayPermission();
                break;
            // A tap anywhere on the row opens the spinner's dropdown through performClick.
            case R.id.layout_spinner:
                baseVideoChatActivity.spinner.performClick();
                break;
            case R.id.tv_go_to_store:
                AnalyticsManager.getInstance().onEvent("video_chat_click_go_to_store");
                baseVideoChatActivity.goingToStore = true;
                LoginManager.getInstance().toStore(baseVideoChatActivity);
                break;
            // With the gift panel open, a tap on the big view closes the panel unless
            // isViewOnRightSide is true. Otherwise, while Ah() is false, the tap flips
            // smallViewVisible and shows viewFocusMask exactly when the flag becomes true.
            case R.id.big_video_view:
                if (baseVideoChatActivity.isGiftPanelOpen && !baseVideoChatActivity.isViewOnRightSide(v)) {
                    baseVideoChatActivity.toggleGiftPanel(false);
                    break;
                }
                if (!baseVideoChatActivity.chatKeyboard.Ah()) {
                    if (!baseVideoChatActivity.smallViewVisible) {
                        baseVideoChatActivity.smallViewVisible = true;
                        baseVideoChatActivity.viewFocusMask.setVisibility(View.VISIBLE);
                        break;
                    }
                    baseVideoChatActivity.smallViewVisible = false;
                    baseVideoChatActivity.viewFocusMask.setVisibility(View.INVISIBLE);
                }
                break;
            // swapVideoViews acts only for type 0 calls.
            case R.id.small_video_view:
                AnalyticsManager.getInstance().onEvent("video_chat_click_small_view_exchange");
                baseVideoChatActivity.swapVideoViews();
                break;
            default:
                break;
        }
    }

    /**
     * A negative n ends the call with code 5. For the caller, when checkCardCondition returns
     * true, the limit tip is shown and reportState(6) is sent. Both counters are then updated: the
     * coin text is formatted from n and gender, and the gold text shows n.
     */
    @Override
    public void onTranslated(final String uid, final int n, final int gender) {
        if (n < 0) {
            presenter.endCall(true, false, 5, "self_not_enough");
            return;
        }
        if (isCallerSelf()
                && checkCardCondition(mCallType)) {
            showLimitTip(false);
            notifyCallEnded();
        }
        tvCoinCount.setText(String.format(Locale.US, getString(R.string.diamond_gold), n, gender));
        tvGoldCount.setText(String.valueOf(n));
    }

    @Override
    public void onTranslateResult(TranslateTextResponse translateTextResponse) {
        VideoChatMsgAdapter adapter = this.msgAdapter;
        if (adapter != null) {
            adapter.applyTranslation(false, translateTextResponse);
        }
    }

    /**
     * Picks a target language and asks the presenter to translate the row, using the row's
     * timestamp as its id. The region code from the user's language setting is used first, falling
     * back to the device language, and "zh" gets the device country appended. Example: an empty
     * region code on a zh_TW device gives "zh-TW". Text that filters to empty skips the request
     * and is answered locally with the original content.
     */
    @Override
    public void onTranslate(RoomMsgItem roomMsgItem) {
        if (this.presenter == null) {
            return;
        }
        String countryCode = RegionUtils.getCountryCode(UserManager.getManager().getLanguageCode());
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = language;
        }
        if (TextUtils.equals("zh", countryCode)) {
            countryCode = "zh-" + country;
        }
        if (TextUtils.isEmpty(StringUtils.filterText(roomMsgItem.getContent()))) {
            onTranslateResult(new TranslateTextResponse("" + roomMsgItem.getTimestamp(), roomMsgItem.getContent(), ""));
            return;
        }
        this.presenter.translate(new TranslateTextBean("" + roomMsgItem.getTimestamp(), this.peerAid, countryCode, roomMsgItem.getContent()));
    }

    /**
     * Returns null, so callers get no root view from this base.
     */
    @Override
    public View getRootView() {
        return null;
    }

    /**
     * Layout inflated in onCreate. It must contain every id looked up in initFindViews, initViews
     * and initMenuSwitches, since those casts and listener calls expect each view to exist.
     */
    public abstract int getLayoutId();
}
