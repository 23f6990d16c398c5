/*
 * Application singleton that starts logging, analytics, storage, download, IM and SDK services in
 * the main process only, then tracks the front activity, the activity count and the foreground
 * state. onForegroundChanged and updateScene turn foreground and scene changes into IM app status
 * and scene codes. The static helpers expose these updates and fields to outside callers. EventBus
 * subscribers run on the main thread and react to scene values, thank-you messages, gifts, VIP
 * types and feedback events by showing popups, dialogs or notifications over currentActivity.
 * Popups are closed by 5000 ms timers whose subscriptions are held in disposables.
 */
package in.inno.jasmin.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import cn.ralsavik.keyboard.ChatKeyboardLayout;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.tencent.mars.xlog.Log;
import com.zego.ve.MainLooperHelper;

import com.liulishuo.filedownloader.FileDownloader;

import app.listeners.AppInitTask;
import app.listeners.CancelDialogListener;
import app.listeners.DismissDialogListener;
import app.listeners.LoginClickListener;
import app.listeners.NamedThreadFactory;
import app.listeners.PopupDismissConsumer;
import app.listeners.PopupDismissSecondConsumer;
import app.listeners.RateAppClickListener;
import app.listeners.ThrottledChatClickListener;
import app.listeners.ThrottledChatPopupClickListener;
import app.listeners.ActivityLifecycleTracker;
import app.event.SimpleEvent;
import app.event.GiftPushEvent;
import app.event.TextMessageEvent;
import app.event.TypeWrapper;
import app.event.ValueEvent;
import app.network.RetrofitProvider;
import app.base.core.network.HttpConnection;
import app.im.ImManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.analytics.AnalyticsManager;
import app.analytics.AppsFlyerTracker;
import app.analytics.FacebookTracker;
import app.analytics.FirebaseTracker;
import app.db.ObjectBoxManager;
import app.account.UserManager;
import app.base.core.notification.NotificationHelper;
import app.base.core.work.WorkScheduler;
import app.util.PrefsUtils;
import app.util.ProcessUtils;
import app.util.RxTimer;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;
import app.util.TimeFormatter;
import app.util.TextStyleUtils;
import app.util.ViewUtil;
import app.ui.dialog.DialogFactory;

import io.reactivex.disposables.CompositeDisposable;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.record.VideoRecordActivity;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo.R;

public class App extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    public static App context;
    /**
     * Activity that popups and dialogs are built on. showLoginDialog returns early when it is
     * null, but the event handlers inflate views or build dialogs on it directly.
     */
    public AppCompatActivity currentActivity;
    /**
     * Within this file it changes only through the increment and decrement helpers, which return
     * the value from before the change.
     */
    public int activityCount = 0;
    public boolean isForeground;
    /**
     * Wall-clock milliseconds of the latest switch to foreground; it stays 0 until the first one.
     */
    public long startTime;
    public Map<String, Long> eventTimes = new HashMap<>();

    /**
     * Collects the popup-dismiss timer subscriptions created by onReceiveMsg and
     * receiveGiftMessage.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static App getInstance() {
        return context;
    }

    /**
     * Appends the version text straight after the app name with no separator, so a name "Chat"
     * gives "Chat2.3.0". It needs onCreate to have run, because it reads through getInstance.
     */
    public static String getUserAgent() {
        return getInstance().getString(R.string.app_name) + "2.3.0";
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Crash reporting is turned on explicitly with disabled(false); this runs only as the last
     * step of initFacebookSdk.
     */
    public final void initCrashlytics() {
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
    }

    public final void initFacebookSdk() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Core threads are cpuCount-1 clamped to 2..4, and the maximum is 2*cpuCount+1. With 8
        // CPUs that gives core min(7,4)=4 and max 17; with 2 CPUs it gives core max(2,1)=2 and max
        // 5.
        int coreSize = Math.max(2, Math.min(cpuCount - 1, 4));
        int maxSize = cpuCount * 2 + 1;
        LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);
        ThreadFactory factory = new NamedThreadFactory(this);
        // The pool grows past the core size only when 128 tasks are already queued. Once the
        // maximum number of threads is also busy, DiscardOldestPolicy drops the oldest queued task
        // to make room for the new one.
        RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardOldestPolicy();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize, maxSize, 30, TimeUnit.SECONDS, taskQueue, factory, handler);
        // Lets core threads also exit after 30 s idle, so an unused pool can shrink to zero
        // threads.
        executor.allowCoreThreadTimeOut(true);
        FacebookSdk.setExecutor(executor);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        initCrashlytics();
    }

    public final void postToMainLooper() {
        // Hands an AppInitTask bound to this app to the main-looper helper; this is the last step
        // of initServices.
        MainLooperHelper.getInstance().postRunnable(new AppInitTask(this));
    }

    public final void initLogger() {
        // Sets up the shared file logger with the app name as its tag and a 40*1024 = 40,960-byte
        // maximum file size, then writes the xlog system info to it.
        d.j.a.Logger logger = d.j.a.Logger.builder(this);
        logger.ga(false);
        logger.setTag(getString(R.string.app_name));
        logger.nc(2);
        logger.mc(0);
        logger.ha(true);
        logger.setMaxFileSize(40 * 1024L);
        logger.fa(false);
        logger.build();
        d.j.a.Logger.C(Log.getSysInfo());
    }

    public final void initServices() {
        // Secondary processes skip all of the setup below, including the EventBus registration.
        if (! ProcessUtils.isMainProcess(this)) {
            return;
        }

        // Clears the stored current-chat id on each start, so receiveGiftMessage does not suppress
        // popups for a chat that was open in an earlier run.
        PrefsUtils.putString("current_chat_aid", null);
        setupLogging();
        // onTerminate unregisters only under the same main-process condition, which keeps
        // registration and unregistration paired.
        EventBus.getDefault().register(this);
        LocaleUtils.setLanguage(true, this);
        DeviceUtils.init();

        initLogger();

        FirebaseApp.initializeApp(this);

        // The file downloader makes its connections with the HTTP client from RetrofitProvider,
        // wrapped in HttpConnection.Factory.
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new HttpConnection.Factory(RetrofitProvider.getHttpClient()));

        AnalyticsManager.getInstance().addTracker(new FirebaseTracker(this));
        AnalyticsManager.getInstance().addTracker(new AppsFlyerTracker(this));
        AnalyticsManager.getInstance().addTracker(new FacebookTracker(this));
        ObjectBoxManager.init(this);
        WorkScheduler.startWork();
        initFacebookSdk();
        // The result is discarded; the call only reaches the LoginManager singleton early in
        // startup.
        LoginManager.getInstance();
        setupRxErrorHandler();
        // Emoji setup runs only when the keyboard reports that its emoji data is not ready yet.
        if (! ChatKeyboardLayout.isEmojiReady(this)) {
            ChatKeyboardLayout.initEmoji(this, true, new ArrayList<>());
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        postToMainLooper();
    }

    public final void setupLogging() {
        // Besides setting the player log level, this makes GSYVideoPlayer use the Ijk player
        // manager.
        com.shuyu.gsyvideoplayer.player.IjkPlayerManager.setLogLevel(8);
        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.IjkPlayerManager.class);
    }

    public final void setupRxErrorHandler() {
        // Global RxJava handler for errors that no subscriber received. It prints the stack trace,
        // writes to the file logger and reports to Crashlytics, instead of leaving RxJava's
        // default handling in place.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(t -> {
            t.printStackTrace();
            d.j.a.Logger.e("Rxjava", "unhandler exception=" + t);
            Crashlytics.logException(t);
        });
    }

    public void showLoginDialog() {
        // With no current activity there is nothing to attach the dialog to, so the request is
        // dropped.
        if (currentActivity == null) {
            return;
        }
        CancelDialogListener l1 = new CancelDialogListener(this);
        LoginClickListener l2 = new LoginClickListener(this);
        // Listeners and labels pair by index: the cancel label goes with CancelDialogListener and
        // the OK label with LoginClickListener.
        DialogFactory.showChoiceDialogWithTag(currentActivity, new DialogInterface.OnClickListener[] { l1, l2 },
                new String[] { currentActivity.getResources().getString(R.string.cancel),
                        currentActivity.getResources().getString(android.R.string.ok)},
                currentActivity.getResources().getString(R.string.title_optional),
                currentActivity.getResources().getString(R.string.dialog_login_message), true, "go_login");
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Leaving sends scene -1. Entering sends a code only when a session exists and the front
     * activity is not MainActivity: 2 for HomePageActivity, 3 for VideoRecordActivity, 0 for any
     * other. Entering while MainActivity is in front sends nothing.
     */
    public final void updateScene(boolean enter) {
        if (! enter) {
            ViewUtil.notifySceneChanged(-1);
        } else if (UserManager.getManager().hasSession() && !(currentActivity instanceof MainActivity)) {
            if (currentActivity instanceof HomePageActivity) {
                ViewUtil.notifySceneChanged(2);
            } else if (currentActivity instanceof VideoRecordActivity) {
                ViewUtil.notifySceneChanged(3);
            } else {
                ViewUtil.notifySceneChanged(0);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initServices, so getInstance and getUserAgent already return this app
        // during setup.
        context = this;
        initServices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueEvent event) {
        // Logs the old and new scene, sends the transition to IM, then stores the new value.
        // Storing it last keeps getVideoState returning the old value for the first two calls.
        d.j.a.Logger.F(String.format(Locale.ENGLISH, "scene receive %d => %d", UserManager.getManager().getVideoState(), event.value));
        ImManager.getInstance().sendChangeScene(UserManager.getManager().getVideoState(), event.value);
        UserManager.getManager().setVideoState(event.value);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory images when the system reports low memory.
        Glide.get(this).clearMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(TextMessageEvent event) {
        // Only thank-you messages get a popup; every other content type is ignored.
        if (event.message.msgContentType != MessageType.MessageContentType.THANKS_MSG.getMsgContentType()) {
            return;
        }

        // Needs currentActivity to be set, because its inflater builds the popup. The title id is
        // read from the Facebook SDK's R class, so the layout must use that id.
        View popupView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_msg_popup, null);
        TextView titleView = popupView.findViewById(com.facebook.R.id.title);
        ImageView iconView = popupView.findViewById(R.id.icon);
        TextView contentView = popupView.findViewById(R.id.desc);
        TextView timeView = popupView.findViewById(R.id.time);
        ViewUtils.setText(titleView, event.message.name);
        ViewUtils.setText(contentView, event.message.msg);
        ViewUtils.setText(timeView, TimeFormatter.formatTime(event.message.timestamp));
        ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder request = new ImageRequest.Builder();
        request.setUrl(event.message.head);
        request.centerCrop();
        request.placeholder(R.drawable.ic_default_avatar);
        // The avatar is center-cropped into iconView, and the default avatar shows until the head
        // URL has loaded.
        request.into(iconView);
        imageLoader.load(this, request.build());

        PopupWindow popupWindow = DialogFactory.showPopupWindow(popupView);
        ViewUtils.setOnClickListener(popupView, new ThrottledChatPopupClickListener(this, popupWindow, event));

        // A 5000 ms timer hands the window to PopupDismissConsumer; the subscription is kept in
        // disposables.
        disposables.add(RxTimer.intervalMillis(5000L).subscribe(new PopupDismissConsumer(this, popupWindow)));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Mirrors initServices: only the main process registered on EventBus, so only the main
        // process unregisters.
        if (! ProcessUtils.isMainProcess(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system trim level on, so Glide trims its caches to match.
        Glide.get(this).trimMemory(level);
    }

    public final void onForegroundChanged(boolean foreground) {
        // Logs the previous and new states before isForeground is overwritten.
        d.j.a.Logger.d("VideoChat", "onAppForeground= " + this.isForeground + "->" + foreground);
        if (foreground) {
            // Only entering the foreground updates startTime; going to the background leaves it
            // unchanged.
            startTime = System.currentTimeMillis();
        }
        isForeground = foreground;
        // The IM status code is 0 in the foreground and -1 in the background.
        ImManager.getInstance().setAppStatus(foreground ? 0 : -1);
        if (! foreground) {
            // Going to the background also sends scene -1 and flushes the logger's buffered
            // output.
            updateScene(false);
            d.j.a.Logger.flush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGiftMessage(GiftPushEvent event) {
        // Handles only status-0 gifts addressed to the logged-in user.
        if (event.status != 0 || ! TextUtils.equals(event.model.receiveId, UserManager.getManager().getUserId())) {
            return;
        }

        // In the foreground a popup is shown over currentActivity; in the background a system
        // notification is posted instead, with 1010 passed along.
        if (isForeground) {
            // no popup while already chatting with the sender
            if (TextUtils.equals(PrefsUtils.getString("current_chat_aid", null), event.model.sendId)) {
                return;
            }
            View popupView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_msg_popup, null);
            TextView titleView = popupView.findViewById(com.facebook.R.id.title);
            ImageView iconView = popupView.findViewById(R.id.icon);
            TextView contentView = popupView.findViewById(R.id.desc);
            // Unlike the thank-you popup, this text gets a small gift icon on its left and a fixed
            // gift string in place of the message text.
            TextStyleUtils.setDrawableLeft(contentView, R.drawable.ic_small_gift);
            TextView timeView = popupView.findViewById(R.id.time);
            ViewUtils.setText(titleView, event.model.sendName);
            ViewUtils.setText(contentView, getString(R.string.pop_gift_message));
            ViewUtils.setText(timeView, TimeFormatter.formatTime(event.model.timestamp));
            ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
            ImageRequest.Builder request = new ImageRequest.Builder();
            request.setUrl(event.model.head);
            request.centerCrop();
            request.placeholder(R.drawable.ic_default_avatar);
            request.into(iconView);
            imageLoader.load(this, request.build());

            PopupWindow popupWindow = DialogFactory.showPopupWindow(popupView);
            ViewUtils.setOnClickListener(popupView, new ThrottledChatClickListener(this, popupWindow, event));

            // Same 5000 ms auto-dismiss as the thank-you popup, but through
            // PopupDismissSecondConsumer.
            disposables.add(RxTimer.intervalMillis(5000L).subscribe(new PopupDismissSecondConsumer(this, popupWindow)));
        } else {
            NotificationHelper.showGiftNotification(this, event.model, 1010);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSysEvent(TypeWrapper wrapper) {
        // On MainActivity the VIP dialog is shown at once; on any other activity the type is only
        // saved under pfs_vip_dialog_key.
        if (currentActivity instanceof MainActivity) {
            DialogFactory.showVipDialog(currentActivity, wrapper.getType());
        } else {
            PrefsUtils.putInt("pfs_vip_dialog_key", wrapper.getType());
        }
    }

    /**
     * These static helpers let other classes drive foreground and scene changes and read or write
     * the activity fields.
     */
    public static void dispatchForeground(App app, boolean foreground) {
        app.onForegroundChanged(foreground);
    }

    public static void dispatchScene(App app, boolean enter) {
        app.updateScene(enter);
    }

    /**
     * Returns the activity it stored, so a caller can assign it and use it in one expression.
     */
    public static AppCompatActivity setActivityOf(App app, AppCompatActivity activity) {
        app.currentActivity = activity;
        return activity;
    }

    public static AppCompatActivity getActivityOf(App app) {
        return app.currentActivity;
    }

    public static int getActivityCount(App app) {
        return app.activityCount;
    }

    /**
     * Post-increment: returns the count from before adding one, for example 0 when the first
     * activity arrives, while the field becomes 1.
     */
    public static int incrementActivityCount(App app) {
        return app.activityCount++;
    }

    public static int decrementActivityCount(App app) {
        // Post-decrement: returns the count from before subtracting one, for example 1 when the
        // last activity leaves, while the field drops to 0.
        return app.activityCount--;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimpleEvent event) {
        // Built on currentActivity, which must be set. The positive "rate" button is wired to
        // RateAppClickListener and the negative "not now" button to DismissDialogListener.
        AlertDialog dialog = new AlertDialog.Builder(currentActivity).setTitle(getString(R.string.title_feedback)).setMessage(getString(R.string.dialog_content_feedback)).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.action_rate), new RateAppClickListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.not_now), new DismissDialogListener(this));
        dialog.show();
    }
}
