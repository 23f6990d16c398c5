package in.inno.jasmin;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.accountkit.AccountKit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.analytics.AnalyticsTracker;
import app.analytics.AppsFlyerTracker;
import app.analytics.FacebookTracker;
import app.analytics.FirebaseTracker;
import app.income.report.IncomeReportFragment;
import app.util.PrefsUtils;

import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.me.reply.AutoReplyActivity;
import in.inno.jasmin.mvp.me.report.ReportActivity;
import in.inno.jasmin.mvp.record.VideoRecordActivity;
import in.inno.jasmin.ui.adapter.IncomeAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.backend.Backend;
import replacement.backend.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21, 33-35 (rankings and the host's tools) and 44, 47-49 (push, config, log upload, attribution and analytics). */
@RunWith(RobolectricTestRunner.class)
public class HostAndBackgroundJobsTest {
    private final Launch phone = new Launch();

    @BeforeClass
    public static void servers() throws Exception {
        Launch.startServers();
    }

    /** Each test starts signed out (the app's singletons outlive a test). */
    @Before
    public void signedOut() {
        UserManager.getManager().logout();
    }

    /** A user of the backend with the given gender and earnings. */
    private static State.User account(String loginKey, String name, int gender, int earned) {
        State state = State.get();
        State.User user = state.newUser(loginKey);
        user.name = name;
        user.gender = gender;
        user.needInfo = false;
        if (earned > 0) state.addGold(user, earned, State.ACT_CALL, "Call", "Call", "");
        return user;
    }

    /** The backend's account of the phone number the sign-in stand-in gives (-Djasmin.test.phone): a host's. */
    private static State.User hostOfTestPhone() {
        return account("3:+" + AccountKit.testPhone().replaceAll("[^0-9]", ""), "Asha", 2, 0);
    }

    /** Signs in from the start with the phone sign-in, as the host. */
    private State.User signInAsHost() throws Exception {
        State.User host = hostOfTestPhone();
        phone.start("");
        phone.settle(2000);
        phone.step("tap:btnLoginPhone");
        phone.settle(3000);
        assertEquals(MainActivity.class, phone.top().get().getClass());
        assertEquals(host.uid, UserManager.getManager().getUserId());
        return host;
    }

    @Test
    public void job21RankingsShowTheTopEarnerAndOpenTheirPage() throws Exception {
        State.User meera = account("1:rank-top", "Meera", 2, 900);
        account("1:rank-second", "Priya", 2, 400);
        phone.start("");
        phone.settle(2000);
        phone.step("tap:tv_skip");
        phone.step("item:pageNavigationView:1");
        phone.settle(2000);
        assertEquals("Meera", ((TextView) phone.find("tv_rank_first_name")).getText().toString());
        assertEquals("Priya", ((TextView) phone.find("tv_rank_second_name")).getText().toString());
        // every earning but Meera's falls out of the day: the board shown again leaves the other places empty
        synchronized (State.get()) {
            for (State.Entry e : State.get().ledger) if (!e.uid.equals(meera.uid)) e.ctime -= 2 * 86400;
        }
        phone.step("item:pageNavigationView:0");
        phone.step("item:pageNavigationView:1");
        phone.settle(2000);
        assertEquals("", ((TextView) phone.find("tv_rank_second_name")).getText().toString());
        // the first place of the header on screen opens that host's page
        ((View) phone.find("tv_rank_first_name").getParent()).findViewById(R.id.rl_rank_first).performClick();
        phone.settle(1500);
        assertEquals(HomePageActivity.class, phone.top().get().getClass());
        assertEquals("Meera", ((TextView) phone.find("user_name_tv")).getText().toString());
    }

    @Test
    public void job33IncomeReportShowsNoRecordThenTheDaysEarnings() throws Exception {
        State.User host = signInAsHost();
        phone.step("item:pageNavigationView:3");
        phone.step("tap:rl_calling");
        phone.settle(2000);
        assertEquals(ReportActivity.class, phone.top().get().getClass());
        // nothing earned today: the server answers code 10 and the screen says so
        String today = IncomeReportFragment.formatDate(new java.util.Date());
        assertEquals(phone.top().get().getString(R.string.no_income_no_record, today), ShadowToast.getTextOfLatestToast());
        assertFalse("no day picked yet: no empty note", phone.find("empty_view").isShown());
        // a day of the shown month (the calendar's centre) is picked: its income is asked for, and none is found
        int toasts = ShadowToast.shownToastCount();
        phone.step("item:calendar_view");
        phone.settle(2000);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        phone.step("back");
        State.get().addGold(host, 120, State.ACT_CALL, "Call", "Call with a user", "");
        phone.step("tap:rl_calling");
        phone.settle(2000);
        phone.step("tap:expandIcon");
        RecyclerView day = (RecyclerView) phone.find("recyclerViewByDay");
        assertEquals(120, ((IncomeAdapter) day.getAdapter()).getData().get(0).gold);
    }

    @Test
    public void job34AutoReplyRefusesAnEmptyTemplateThenSavesAllFour() throws Exception {
        State.User host = signInAsHost();
        phone.step("item:pageNavigationView:3");
        phone.step("tap:layout_auto_reply_entry");
        phone.settle(2000);
        assertEquals(AutoReplyActivity.class, phone.top().get().getClass());
        phone.step("type:contentA=Hello");
        phone.step("tap:submit");
        assertEquals(phone.top().get().getString(R.string.current_template_not_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(host.autoReply.isEmpty());
        phone.step("type:contentB=Nice to meet you");
        phone.step("type:contentC=Call me");
        phone.step("type:contentD=Bye");
        phone.step("tap:submit");
        phone.settle(2000);
        assertEquals(phone.top().get().getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", host.autoReply.get("content_a"));
        assertEquals("Bye", host.autoReply.get("content_d"));
        assertEquals(MainActivity.class, phone.top().get().getClass());
    }

    @Test
    public void job35DailyVideoIsRecordedAndUploaded() throws Exception {
        State.User host = signInAsHost();
        phone.step("item:pageNavigationView:3");
        phone.settle(1000);
        // the Me tab learnt the host's gender from the server; the host tools show from the next start
        phone.start("");
        phone.settle(2500);
        phone.step("item:pageNavigationView:3");
        phone.step("tap:iv_im_card");
        phone.settle(1000);
        assertEquals(VideoRecordActivity.class, phone.top().get().getClass());
        phone.step("tap:iv_record");
        // a countdown of three seconds, then twelve seconds of recording; the record button ends it when it is drawn full
        VideoRecordActivity recorder = (VideoRecordActivity) phone.top().get();
        for (int i = 0; i < 160 && (recorder.outputFile == null || recorder.muxer != null); i++) {
            phone.settle(500);
            View screen = recorder.getWindow().getDecorView();
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, screen.getWidth()),
                    Math.max(1, screen.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(recorder.outputFile.length() > 8);
        phone.step("tap:iv_complete");
        for (int i = 0; i < 60 && host.lastDailyVideoDay.isEmpty(); i++) phone.settle(500);
        assertEquals(State.day(System.currentTimeMillis()), host.lastDailyVideoDay);
        State.Video video = null;
        for (State.Video v : State.get().videos.values()) if (v.owner.equals(host.uid)) video = v;
        assertTrue(video.url, video.url.contains("DailyRecordVideo/" + host.uid + "/"));
        // the recording itself reached the server's storage
        byte[] stored = new java.net.URL(replacement.backend.Backend.url(video.url)).openStream().readAllBytes();
        assertTrue(stored.length > 8);
    }

    /** Receives what the app's analytics calls send, beside the Firebase, AppsFlyer and Facebook trackers. */
    static final class Events implements AnalyticsTracker {
        final List<String> names = new CopyOnWriteArrayList<>();

        @Override
        public void onEvent(String eventId) {
            names.add(eventId);
        }

        @Override
        public void logEvent2(String tag, Map<String, String> eventMap) {
            names.add(tag);
        }
    }

    private static Events events() {
        AnalyticsManager.getInstance().trackers.removeIf(t -> t instanceof Events);
        Events events = new Events();
        AnalyticsManager.getInstance().addTracker(events);
        return events;
    }

    @Test
    public void job44PushShowsItsNotificationAndTheTokenReachesTheServer() throws Exception {
        String chat = "push:custom={\"aid\":\"100777\",\"name\":\"Meera\",\"head\":\"\",\"body\":\"Are you free?\"}";
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // signed out, a push is dropped
        phone.step(chat);
        assertEquals(0, shadowOf(notifications).size());

        State.User host = signInAsHost();
        // a new token: the service keeps it, and the main screen, which asked Play services for it, uploads it
        phone.step("token:fcm-token-1");
        assertEquals("fcm-token-1", PrefsUtils.getString3("fcm_token", null));
        phone.settle(1000);
        assertEquals("fcm-token-1", host.pushToken);

        phone.step(chat);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Meera", shadowOf(shown).getContentTitle().toString());
        assertEquals("Are you free?", shadowOf(shown).getContentText().toString());
        assertEquals(ChatActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void job47ServerConfigBringsTheSplashImageAndTheDailyVideoTip() throws Exception {
        byte[] image = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Backend.putFile("/files/splash/festival.png", image);
        State.get().settings.splashUrl = "splash/festival.png";
        State.get().settings.freezeTime = 45;
        Events events = events();
        signInAsHost();
        phone.settle(2000);
        assertEquals(45000, PrefsUtils.getInt("freeze_time", 0));
        File splash = new File(PrefsUtils.getString3("splash_url", null));
        assertArrayEquals(image, java.nio.file.Files.readAllBytes(splash.toPath()));
        // remote config: no config server, the defaults are reported
        assertTrue(events.names.contains("fetch_remote_config_data_false"));
        phone.step("item:pageNavigationView:3");
        phone.settle(1000);
        // next start: the host (known from the Me tab) gets the daily video tip with its reward
        phone.start("");
        phone.settle(4000);
        assertEquals(MainActivity.class, phone.top().get().getClass());
        TextView tip = null;
        for (int i = 0; i < 20 && tip == null; i++) {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.btn_sure) != null) tip = dialog.findViewById(R.id.btn_sure);
            }
            if (tip == null) phone.settle(500);
        }
        assertEquals(phone.top().get().getString(R.string.record_video_tip_button_fmt, "" + State.get().settings.dailyVideoReward),
                tip.getText().toString());
        State.get().settings.splashUrl = "";
    }

    @Test
    public void job48TheLogsGoUpWhenTheServerAsksForThem() throws Exception {
        State.User host = hostOfTestPhone();
        host.uploadLog = true;
        phone.start("");
        phone.settle(2000);
        phone.step("tap:btnLoginPhone");
        phone.settle(3000);
        // the next resume of the main screen sends the log files
        phone.step("item:pageNavigationView:3");
        phone.step("tap:iv_setting");
        phone.step("back");
        String name = d.j.a.Logger.sTag + ".xlog";
        // a sent file is deleted on the phone
        for (int i = 0; i < 40 && new File(d.j.a.Logger.logDir, name).exists(); i++) phone.settle(500);
        assertFalse(new File(d.j.a.Logger.logDir, name).exists());
        byte[] uploaded = new java.net.URL(Backend.url("jasmin.android.log/log/" + host.uid + "/" + name)).openStream().readAllBytes();
        assertTrue(new String(uploaded).contains("I/"));
    }

    @Test
    public void job49InstallReferrerAndAnalytics() throws Exception {
        Events events = events();
        phone.start("");
        phone.settle(2000);
        // each screen reports itself: the login screen's event reached the trackers
        assertTrue(events.names.toString(), events.names.stream().anyMatch(n -> n.startsWith("login_enter_event")));
        List<Class<?>> kinds = new ArrayList<>();
        for (AnalyticsTracker t : AnalyticsManager.getInstance().trackers) kinds.add(t.getClass());
        assertTrue(kinds.containsAll(Arrays.asList(FirebaseTracker.class, AppsFlyerTracker.class, FacebookTracker.class)));

        phone.step("referrer:pid=fb_ads&c=summer_sale&af_sub1=x");
        assertEquals("fb_ads", PrefsUtils.getString3("media_source_key", null));
        assertEquals("summer_sale", PrefsUtils.getString3("campaign_key", null));
        assertEquals("Non-organic", PrefsUtils.getString3("af_status_key", null));
        // the referrer itself is kept, not in the clear
        String kept = PrefsUtils.getString3("referrer", null);
        assertTrue(kept != null && !kept.isEmpty() && !kept.contains("summer_sale"));
    }
}
