/*
 * Runs a tabbed screen: a ViewPager of four fragments tied to a bottom navigation bar whose chat
 * and call items carry badge counts. MainPresenter2 returns data through the MainView callbacks,
 * and the activity reacts by updating badges, showing dialogs and storing one-shot flags in
 * PrefsUtils. EventBus handlers on the main thread adjust the same badges, force log uploads and
 * refresh profile data. onCreate builds views and tabs once, while every onResume rechecks
 * updates, reloads data, starts IM, applies any pending tab position, tries a throttled log upload
 * and refreshes remote config.
 */
package in.inno.jasmin.mvp.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lxj.xpopup.core.BasePopupView;

import immersive.bar.ImmersionBar;

import app.event.BundleEvent;
import app.event.GiftPushEvent;
import app.event.ReasonEvent;
import app.lib.core.event.RefreshEvent;
import app.event.TextMessageEvent;
import app.event.TypeEvent;
import app.event.UnreadCountEvent;
import app.event.UserIdEvent;
import app.net.rx.SchedulerTransformers;
import app.im.ImManager;
import app.im.NetworkChangeReceiver;
import app.annotation.ClickExcept;
import app.account.UserManager;
import app.explore.ExploreTabFragment;
import app.explore.MainPermissionRunnable;
import app.explore.MainPresenter2;
import app.explore.MainView;
import app.explore.PushTokenListener;
import app.explore.RemoteConfigFetchListener;
import app.explore.SplashErrorCallback;
import app.explore.SplashFileConsumer;
import app.explore.SplashLoader;
import app.explore.TabPageChangeListener2;
import app.explore.UpdateDialogClickListener;
import app.explore.ExitDialogListener;
import app.explore.RateAppClickListener;
import app.explore.DismissDialogListener;
import app.explore.UpdatePermissionCallback;
import app.explore.VideoRecordPermissionCallback;
import app.explore.VideoRecordPermissionListener;
import app.explore.UploadTransferListener;
import app.message.list.MessageListFragment;
import app.rank.RankingTotalFragment;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.analytics.AnalyticsManager;
import app.ui.adapter.FragmentPagerAdapter2;
import app.ui.base.BaseActivity;
import app.util.PackageUtils;
import app.util.PrefsUtils;
import app.util.MessageUtils;
import app.util.S3Uploader;
import app.util.VibratorUtils;
import app.util.TimeFormatter;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.DialogFragmentManager;
import app.lib.core.notification.NotificationUtils;

import io.reactivex.Observable;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.login.LoginManager;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity;
import in.inno.jasmin.mvp.me.MeFragment;
import in.inno.jasmin.mvp.settings.language.LanguageChooseDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView,
        DialogFactory.TipConfirmCallback {

    /**
     * Assigned only in setPresenter, so checkUpdate, getUserInfo, onResume and onDestroy all
     * depend on setPresenter having run first.
     */
    public MainPresenter2 mPresenter;
    public ViewPager viewPager;
    public PageNavigationView pageNavigationView;
    public NormalItemView chatItemView;
    public NormalItemView callItemView;
    public Fragment secondTabFragment;
    public MessageListFragment discoverFragment;
    /**
     * Tab index shared by handleIntentPosition, which fills it from the intent, and init, which
     * selects it; 0 is the first tab.
     */
    public int mCurrentPosition;
    public NetworkChangeReceiver networkReceiver;
    public BasePopupView popupView;
    /**
     * Wall-clock millis of the last back press that only showed the exit hint; onBackPressed
     * compares against it.
     */
    public long lastBackPressTime;
    /**
     * Guards uploadLogs against starting a second upload thread; volatile so a change made on
     * another thread is seen by the main-thread check.
     */
    public volatile boolean isUploadingLog = false;

    // Runs only for logged-in users; the login-check aspect guards this call.
    @ClickExcept
    private void loginIm() {
        ImManager.getInstance().init(App.getInstance());
    }

    @Override
    public void onTipConfirm() {
        PermissionUtils.requestPermissions(this, new VideoRecordPermissionCallback(this), Permission.RECORD_VIDEO);
    }

    /**
     * Builds one bottom-bar item from two drawable ids and a label, with a fixed grey-purple
     * colour for the unchecked label and a purple one for the checked label.
     */
    public final NormalItemView createNavItem(int arrRes, int arrRes1, String str) {
        NormalItemView itemView = new NormalItemView(this);
        itemView.initialize(arrRes, arrRes1, str);
        itemView.setTextDefaultColor(Color.parseColor("#9c9cc6"));
        itemView.setTextCheckedColor(Color.parseColor("#b85bf4"));
        return itemView;
    }

    public final void checkUpdate() {
        mPresenter.checkUpdate();
    }

    /**
     * The position extra indexes the four pages built in init; position 1 also forwards all extras
     * as a BundleEvent for the second tab. Clearing the intent afterwards stops every later
     * onResume from reselecting the tab, and onNewIntent puts a fresh intent back for the next
     * resume.
     */
    public final void handleIntentPosition() {
        Intent intent = getIntent();
        if (intent != null) {
            mCurrentPosition = intent.getIntExtra("position", 0);
            if (mCurrentPosition == 1) {
                EventBus.getDefault().post(new BundleEvent(intent.getExtras()));
            }
            viewPager.setCurrentItem(mCurrentPosition);
            setIntent(null);
        }
    }

    /**
     * Called on every onResume, but the one-hour minimum fetch interval means most calls are
     * served from the cached config; a fetch waits at most 30 seconds. The completion listener is
     * bound to this activity's lifecycle.
     */
    public final void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(30L).setMinimumFetchIntervalInSeconds(3600L).build());
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigFetchListener(this, remoteConfig));
    }

    public final void bindViews() {
        viewPager = findViewById(R.id.viewPager);
        pageNavigationView = findViewById(R.id.pageNavigationView);
    }

    /**
     * Loads the message counts (arriving in showMessages) and the user's profile (arriving in
     * showPersonalInfo).
     */
    public final void getUserInfo() {
        mPresenter.getMsgInfo();
        mPresenter.fetchMyInfo();
    }

    /**
     * Returns early while a popup is still on screen, so repeated personal-info loads cannot stack
     * language dialogs; the dialog cannot be dismissed by touching outside or by Back.
     */
    public final void showLanguageDialog() {
        if (popupView != null && popupView.isShow()) {
            return;
        }

        BasePopupView dialog = new LanguageChooseDialog(this);

        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(this);
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        builder.asCustom(dialog);
        popupView = dialog.show();
    }

    public final void init() {
        // Each item receives a pair of drawables and a localised label; chatItemView and
        // callItemView are kept in fields because the badge handlers update them later.
        NormalItemView homeItem = createNavItem(R.drawable.near_select, R.drawable.near_unselect, getString(R.string.tab_home));
        NormalItemView exploreItem = createNavItem(R.drawable.like_select, R.drawable.like_unselect_n, getString(R.string.tab_explore));
        createNavItem(R.drawable.star_select, R.drawable.star_unselect, getString(R.string.tab_latest));
        chatItemView = createNavItem(R.drawable.msg_select, R.drawable.msg_unselect, getString(R.string.tab_chat));
        callItemView = createNavItem(R.drawable.phone_select, R.drawable.phone_unselect, getString(R.string.tab_call));
        
        // Four items are added, matching the four fragments below in the same order, so item index
        // and page index line up.
        PageNavigationView.CustomBuilder navBuilder = pageNavigationView.custom();
        navBuilder.addItem(homeItem);

        navBuilder.addItem(exploreItem);
        navBuilder.addItem(chatItemView);
        navBuilder.addItem(callItemView);
        navBuilder.build().setupWithViewPager(viewPager);

        // Page order is explore, ranking, message list, then me; the position intent extra and
        // mCurrentPosition use these indexes.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExploreTabFragment.newInstance());
        secondTabFragment = RankingTotalFragment.newInstance();
        fragments.add(secondTabFragment);
        discoverFragment = MessageListFragment.newInstance();
        fragments.add(discoverFragment);
        fragments.add(MeFragment.newInstance());
        FragmentPagerAdapter2 pagerAdapter = new FragmentPagerAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener2(this));
        new MainPresenter(this);
        // Logs a different analytics event for a logged-in user than for a visitor.
        AnalyticsManager.getInstance().onEvent(LoginManager.getInstance().isLoggedIn() ? "main_enter_login" : "main_enter_vsitor");
        viewPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * Uploads only an existing file; the listener gets both the observer and the file to follow
     * the transfer. Any exception is printed and dropped, so a failure never reaches the caller.
     */
    public final void uploadFile(String str) {
        try {
            File file = new File(str);
            if (file.exists()) {
                TransferObserver observer = S3Uploader.uploadLog(file);
                observer.setTransferListener(new UploadTransferListener(this, observer, file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAbnormalVideoStop(ReasonEvent chatReason) {
        // Only these four reason codes trigger an upload, and they pass true, which skips the
        // 30-minute throttle in uploadLogs.
        int reason = chatReason.reason;
        if (reason == 9 || reason == 6 || reason == 4 || reason == 8) {
            uploadLogs(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 256 refreshes user info only on RESULT_OK (-1); request 2001 asks again for
        // video-record permission whatever the result.
        if (requestCode == 256 && resultCode == -1) {
            getUserInfo();
        }

        if (requestCode == 2001) {
            PermissionUtils.requestPermissions(this, new VideoRecordPermissionListener(this), Permission.RECORD_VIDEO);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms with the stamp at 0 gives 10000 > 2000, so a hint shows and
        // the stamp becomes 10000; a second press at 11500 gives 1500 and closes the screen.
        long j = System.currentTimeMillis();
        if (j - lastBackPressTime > 2000L) {
            MessageUtils.showToast(getString(R.string.hint_message_back_exit));
            lastBackPressTime = j;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 设置更新弹窗状态 每次启动为false
        PrefsUtils.putBoolean("is_show_update", false);
        ImmersionBar.FullBarConfig barBuilder = ImmersionBar.fullBarConfig();
        barBuilder.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        barBuilder.setNavBarEnabled(false);
        barBuilder.into(this).apply();
        setContentView(R.layout.activity_main);
        bindViews();
        init();
        // Push auto-init is enabled only while a session exists; the instance-id result goes to
        // PushTokenListener.
        FirebaseMessaging.getInstance().setAutoInitEnabled(UserManager.getManager().hasSession());
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new PushTokenListener(this));


        // The receiver is registered only on API 24 and above; onDestroy's null check matches
        // this, so nothing is unregistered on older devices.
        if (Build.VERSION.SDK_INT >= 24) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            networkReceiver = new NetworkChangeReceiver();
            registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog manager and presenter are torn down before super.onDestroy; the user manager
        // is destroyed and logs flushed after it.
        DialogFragmentManager.getInstance().onDestroy();
        mPresenter.onDestroy();
        super.onDestroy();
        UserManager.getManager().destroy();
        d.j.a.Logger.flush();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextMessageEvent message) {
        // Only type-0 messages count. Nothing happens while a ChatActivity is in front, so neither
        // the badge nor a notification changes then; followed senders also get a 700 ms vibration
        // and a notification with id 1002.
        if (message.message.type == 0) {
            if (App.getInstance().getCurrentActivity() instanceof ChatActivity) {
                return;
            }

            RecvTextChatMessage message2 = message.message;
            if (message2.isFollowed) {
                VibratorUtils.vibrate2(700L);
                NotificationUtils.showNotification(this, message2, 1002);
            }
            chatItemView.setMessageNumber(chatItemView.getMessageNumber() + 1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so the next onResume's handleIntentPosition reads the new position.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // checkUpdate runs on every resume, so a forced update dialog reappears each time (see
        // showUpdateInfo).
        checkUpdate();
        mPresenter.loadHomeData();
        loginIm();
        handleIntentPosition();
        uploadLogs(false);
        fetchRemoteConfig();
        String date = TimeFormatter.formatDateSeconds(System.currentTimeMillis() / 1000);
        // is_show_record holds the date the record-video tip was last shown in showCustomConfig,
        // so the auto-reply dialog appears on a resume later that same day, and only once ever for
        // a female user because of the stored flag.
        if (UserManager.getManager().isFemale() && !PrefsUtils.getBoolean("is_show_auto_reply_dialog", false) &&
                TextUtils.equals(date, PrefsUtils.getString3("is_show_record", null))) {
            PrefsUtils.putBoolean("is_show_auto_reply_dialog", true);
            DialogFactory.showAutoReplyDialog(this);
        }

        // A non-zero pending type shows the VIP dialog once; resetting it to 0 stops it from
        // showing on later resumes.
        int vipDialogType = PrefsUtils.getInt("pfs_vip_dialog_key", 0);
        if (vipDialogType != 0) {
            DialogFactory.showVipDialog(this, vipDialogType);
            PrefsUtils.putInt2("pfs_vip_dialog_key", 0);
        }
    }

    /**
     * isHeadshot forces the upload past the time window; without a session nothing is uploaded at
     * all.
     */
    public final void uploadLogs(boolean isHeadshot) {
        if (isUploadingLog || !UserManager.getManager().hasSession()) {
            return;
        }

        // Upload at most once every 30 minutes unless forced or enabled by the server.
        long uptimeMillis = SystemClock.uptimeMillis();
        // The stamp uses uptime, not wall-clock time. Example: stamp 5,000,000 and now 5,600,000
        // gives 600,000 ms, within 1,800,000, so the call returns unless forced or the server flag
        // is on.
        long sinceLast = uptimeMillis - PrefsUtils.getLong(this, "last_upload_log", 0L);
        // A negative difference means the device restarted after the stamp, so the window has passed.
        if (sinceLast >= 0 && sinceLast <= 1800 * 1000 &&
                !isHeadshot && !UserManager.getManager().isUploadLogEnabled()) {
            return;
        }

        // The flag and stamp are set before the worker starts, so a concurrent call returns at
        // once and even a failed attempt starts a new 30-minute window.
        isUploadingLog = true;
        PrefsUtils.putLong2(App.getInstance(), "last_upload_log", uptimeMillis);
        new Thread(new MainPermissionRunnable(this, isHeadshot)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGiftMessage(GiftPushEvent giftPush) {
        if (giftPush.status == 0) {
            // A gift from the user whose chat is currently open (the id stored under
            // current_chat_aid) adds no badge count; any other sender adds one.
            if (!TextUtils.equals(PrefsUtils.getString3("current_chat_aid", null), giftPush.model.sendId)) {
                chatItemView.setMessageNumber(chatItemView.getMessageNumber() + 1);
            }
            if (App.getInstance().getCurrentActivity() instanceof ChatActivity) {
                return;
            }

            if (TextUtils.equals(giftPush.model.receiveId, UserManager.getManager().getUserId())) {
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefresh(RefreshEvent event) {
        if (mPresenter != null) {
            mPresenter.fetchMyInfo();
        }
    }

    public void setMessageNumber(int count) {
        // Negative counts are clamped to 0, which lets UnreadCountEvent subtract freely.
        chatItemView.setMessageNumber(count <= 0 ? 0 : count);
    }

    @Override
    public void showUserList(UserListResponse userListResponse) {
        // The event name ends with the list size, e.g. three users give
        // main_show_recommend_dialog_3, and a null list gives _0.
        AnalyticsManager.getInstance().onEvent("main_show_recommend_dialog_" + (userListResponse.list == null ? 0 : userListResponse.list.size()));
        // The recommendation activity opens only when at least one user is returned, with the list
        // passed as parcelables under data.
        if (userListResponse.list != null && !userListResponse.list.isEmpty()) {
            Intent intent = new Intent(this, AnRecommendDialogActivity.class);
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) userListResponse.list);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIdEvent event) {
        mPresenter.reportPage(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCountEvent chatUnreadCountEvent) {
        // Subtracts the read count from the chat badge with the clamp that setMessageNumber
        // applies.
        int unread = chatItemView.getMessageNumber() - chatUnreadCountEvent.unread;
        setMessageNumber(unread);
    }

    @Override
    public void showMatchResult(boolean result, String aid, String method, int goldCoins) {
        AnalyticsManager.trackPurchase(this, result, aid, method);
        UserManager.getManager().setGold(goldCoins);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeEvent unDealVideoEvent) {
        // The event's type value is used directly as the call badge count, clamped to 0 when not
        // positive.
        callItemView.setMessageNumber(unDealVideoEvent.type <= 0 ? 0 : unDealVideoEvent.type);
    }

    @Override
    public void onError(int code, String str) {

    }

    /**
     * The main screen shows no progress of its own; MainPresenter's loads run silently.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void downloadUpdate(UpdateInfo.UpdateBean update) {
        // The download itself runs in UpdatePermissionCallback once storage permission is settled.
        PermissionUtils.requestPermissions(this, new UpdatePermissionCallback(this, update), Permission.STORAGE);
    }

    @Override
    public void showMessages(MessageResponse messageResponse) {
        // A null response leaves both badges unchanged; otherwise both are overwritten with the
        // server counts, not added to.
        if (messageResponse == null) {
            return;
        }

        chatItemView.setMessageNumber(messageResponse.unread);
        callItemView.setMessageNumber(messageResponse.calls);
    }

    @Override
    public void showCustomConfig(CustomeConfigResponse customeConfigResponse) {
        // freezeTime arrives in seconds and is stored in milliseconds, e.g. 30 becomes 30000.
        PrefsUtils.putInt2("freeze_time", customeConfigResponse.freezeTime * 1000);
        PrefsUtils.putInt2("is_show_video", customeConfigResponse.isShowVideo);
        PrefsUtils.putInt2("jump_to_hara", customeConfigResponse.mHaraStatus);

        // With a splash URL, SplashLoader runs on an IO thread and delivers to the consumer or
        // error callback on the main thread, with the subscription handed to the presenter;
        // without one, the stored splash URL is cleared.
        if (!TextUtils.isEmpty(customeConfigResponse.splashUrl)) {
            mPresenter.removeDisposable(Observable.create(new SplashLoader(this, customeConfigResponse)).compose(SchedulerTransformers.ioToMain()).subscribe(new SplashFileConsumer(this), new SplashErrorCallback(this)));
        } else {
            PrefsUtils.putString3("splash_url", null);
        }

        if (UserManager.getManager().isFemale()) {
            String date = TimeFormatter.formatDateSeconds(System.currentTimeMillis() / 1000);

            // The stored date makes the record-video tip appear at most once per day for female
            // users; this activity is the confirm callback, so confirming leads to onTipConfirm
            // and a video-record permission request.
            if (!TextUtils.equals(date, PrefsUtils.getString3("is_show_record", null))) {
                PrefsUtils.putString3("is_show_record", date);
                DialogFactory.showRecordVideoTipDialog(this, customeConfigResponse.recordReward, this);
            }
        }

        int bindDialogState = PrefsUtils.getInt("is_show_bind_dialog", 0);
        // State 1 with no bound phone shows the bind dialog once; writing 2 stops it from
        // appearing again.
        if (bindDialogState == 1 && TextUtils.isEmpty(UserManager.getManager().getBindPhone())) {
            DialogFactory.showBindPhoneDialog(this, customeConfigResponse);
            PrefsUtils.putInt2("is_show_bind_dialog", 2);
        }
    }

    @Override
    public void showPersonalInfo(PersonalInfoResponse personalInfoResponse) {
        // A non-empty local language code is sent to the server only when the profile lacks one;
        // without a local code the user is asked to choose one.
        if (!TextUtils.isEmpty(UserManager.getManager().getLanguageCode())) {
            if (TextUtils.isEmpty(personalInfoResponse.languageCode) && mPresenter != null) {
                mPresenter.sendVideoRequest(UserManager.getManager().getLanguageCode());
            }
        } else {
            showLanguageDialog();
        }
    }

    @Override
    public void showUpdateInfo(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return;
        }
        UserManager.getManager().setFirstRecharge(updateInfo.isFirst);
        UserManager.getManager().setUploadLog(updateInfo.isUploadLog);
        UserManager.getManager().updateServerIps(updateInfo.serverIp);
        // Stores local time minus server time in millis; e.g. a local 10,000 ms against a server 8
        // s gives an offset of 2000.
        UserManager.getManager().setTimestamp(System.currentTimeMillis() - updateInfo.timestamp * 1000L);

        String lastSignDate = PrefsUtils.getString2(this, "is_show_sign", null);
        String toDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        // The sign-in dialog shows at most once per local calendar day, and only to logged-in,
        // non-female users who have not signed in yet.
        boolean isShow = !TextUtils.equals(lastSignDate, toDate);
        if (UserManager.getManager().hasSession() && !UserManager.getManager().isFemale() && !updateInfo.isSigned() && isShow) {
            PrefsUtils.putString2(this, "is_show_sign", toDate);
            DialogFactory.showSignInDialog(this, updateInfo.getTotalDay());
        }

        // A forced update keeps is_force true and so reappears on every call; a non-forced one
        // shows only while is_show_update is still false, i.e. once per launch.
        if (PrefsUtils.getBoolean("is_force", false) || !PrefsUtils.getBoolean("is_show_update", false)) {
            UpdateInfo.UpdateBean update = updateInfo.getUpdate();
            if (update == null) {
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.discover_hint)).setMessage(getString(R.string.hint_update_message, update.getName(), update.getDesc())).create();
            // Force 1 makes the dialog impossible to dismiss except through its two buttons,
            // cancel going to ExitDialogListener; otherwise the buttons go to RateAppClickListener
            // and DismissDialogListener.
            if (update.getForce() == 1) {
                PrefsUtils.putBoolean("is_force", true);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.update_now), new UpdateDialogClickListener(this, update));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new ExitDialogListener(this));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                PrefsUtils.putBoolean("is_force", false);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.update_now), new RateAppClickListener(this));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.not_update_now), new DismissDialogListener(this));
            }

            dialog.show();
            PrefsUtils.putBoolean("is_show_update", true);
        }
    }

    public final void openUpdate(UpdateInfo.UpdateBean update) {
        // With no download URL the app's store page is opened; if that cannot open, a hint is
        // shown and this activity finishes.
        if (TextUtils.isEmpty(update.getUrl())) {
            if (!PackageUtils.openInMarket(this, getPackageName())) {
                MessageUtils.showToast(getString(R.string.hint_no_shop));
                finish();
            }
        } else {
            downloadUpdate(update);
        }
    }

    @Override
    public void setPresenter(MainPresenter2 mainPresenter) {
        // Stores the presenter and at once requests message counts and profile data, so the first
        // badges and language check follow right away.
        mPresenter = mainPresenter;
        getUserInfo();
    }
}
