/*
 * Robolectric tests that drive the app through a `Launch` helper: they start it, sign in by phone,
 * open the Me tab and its settings screens by step strings, and then check both the screen and the
 * backend's `State` records. The servers start once for the whole class, and every test begins
 * with `signInToMeTab`. That helper returns the backend's user record, which later assertions read
 * after the app has acted. Steps where the app calls System.exit go through
 * `stepEndingTheProcess`, which blocks the exit so the same JVM can check the restarted app.
 */
package in.inno.jasmin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.UserManager;
import app.util.PrefsUtils;

import com.xiaomai.environmentswitcher.EnvironmentSwitchActivity;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import in.inno.jasmin.mvp.info.InfoEditActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.settings.language.LanguageChooseActivity;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.ui.act.AboutActivity;
import in.inno.jasmin.ui.act.AvatarUploadActivity;
import in.inno.jasmin.ui.act.FeedbackActivity;
import in.inno.jasmin.ui.act.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import replacement.backend.Backend;
import replacement.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22, 23, 37, 38, 39, 40, 43 and 52: the Me tab and what the settings lead to, signed in by phone from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall screen: every settings row in view
public class MeJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test drives its own `Launch`.
     */
    private final Launch phone = new Launch();

    @BeforeClass
    public static void servers() throws Exception {
        // As a static @BeforeClass, this runs once before any test, so all tests share these
        // servers and the `State` they serve.
        Launch.startServers();
    }

    /** From the launcher through the phone sign-in (and the first language choice) to the Me tab. */
    private State.User signInToMeTab() throws Exception {
        // The sign-in and language screens are handled only when they are on top. This lets the
        // helper work whether the app shows them or goes straight to the main screen.
        phone.start("");
        phone.settle(2000);
        if (phone.top().get() instanceof LoginActivity) {
            phone.step("tap:btnLoginPhone");
            phone.settle(3000);
        }
        if (phone.top().get() instanceof LanguageChooseActivity) {
            phone.step("item:recycler_view:0");
            phone.settle(2000);
        }
        // The main screen must be on top before bottom navigation item 3 is tapped, or that tap
        // would reach another screen.
        assertEquals(MainActivity.class, phone.top().get().getClass());
        phone.step("item:pageNavigationView:3");
        phone.settle(2000);
        // Tests read this record's fields after later steps, so they rely on it being the
        // backend's record for the id the app holds.
        return State.get().user(UserManager.getManager().getUserId());
    }

    /**
     * Runs a step after which the app kills its own process to start again (System.exit): the exit is stopped here
     * and reported, and the activity the app started for its restart is left for the next start.
     */
    private boolean stepEndingTheProcess(String step) throws Exception {
        // The current manager is saved so the finally block can put it back whatever the step
        // does.
        SecurityManager before = System.getSecurityManager();
        // This is a one-element array because the anonymous class can only capture effectively
        // final locals, yet it must set the flag.
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so only the process exit is stopped.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing here keeps System.exit from ending the JVM. The exception unwinds out
                // of `step`, and the catch below swallows it.
                throw new SecurityException("the app ends its process");
            }
        });
        try {
            // If the exit happens inside `step`, the `settle` is skipped, and the restarted
            // activity is left for the next start.
            phone.step(step);
            phone.settle(3000);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // This is true only if `checkExit` ran during the step or the settle.
        return exited[0];
    }

    private String text(String id) {
        // This throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void job22_meTabShowsTheSummaryAndItsSwitchesReachTheServer() throws Exception {
        State.User me = signInToMeTab();
        assertEquals("ID: " + me.rid, text("tv_account"));
        // A width of 0 means the badge child at index 1 has nothing to show.
        assertEquals("the coupon badge is the size of what it shows (no number)", 0, ((ViewGroup) phone.find("rl_my_coupon")).getChildAt(1).getWidth());
        // The record starts with talk accepted. After the three switch taps and a settle for their
        // requests, talk and voice are off on the server and in `UserManager`, and the host filter
        // is on.
        assertEquals(1, me.acceptTalk);
        phone.step("tap:sw_accept_video");
        phone.step("tap:sw_reception");
        phone.step("tap:sw_filter_host");
        phone.settle(1500);
        assertEquals(0, me.acceptTalk);
        assertEquals(0, me.acceptVoice);
        assertFalse(UserManager.getManager().isAcceptTalk());
        assertFalse(UserManager.getManager().isAcceptVoice());
        assertTrue(UserManager.getManager().isFilterHost());
    }

    @Test
    public void job23_editNameBirthdayCountryLanguageAndAvatarIsSaved() throws Exception {
        State.User me = signInToMeTab();
        phone.step("tap:btn_info_edit");
        phone.settle(1500);
        InfoEditActivity edit = (InfoEditActivity) phone.top().get();
        // The name is kept so the blank submission below can be shown to leave it unchanged.
        String name = text("et_nickname");
        // a blank name is not taken
        phone.step("tap:intent_action");
        // A name of three spaces counts as blank, so submitting it must not replace the field.
        phone.step("type:et_input=   ");
        phone.step("tap:btn_input_submit");
        assertEquals(name, text("et_nickname"));
        phone.step("tap:intent_action");
        phone.step("type:et_input=Asha");
        phone.step("tap:btn_input_submit");
        phone.step("text:Birthday");
        phone.step("tap:mdtp_ok");
        // Confirming the picker without changes keeps the stored date.
        assertEquals("the picker opens at the stored date", "1995-01-01", text("tv_birthday_value"));
        phone.step("tap:infoedit_head"); // a date of one's own: the year from its list, a day of the next month
        phone.step("text:1995");
        phone.step("text:1993");
        phone.step("item:mdtp_animator:1");
        phone.step("tap:mdtp_ok");
        // Only the year and month are fixed here, so only that prefix is checked.
        assertTrue(text("tv_birthday_value"), text("tv_birthday_value").startsWith("1993-02-"));
        phone.step("tap:country_choose");
        phone.settle(1000);
        phone.step("item:rv_country:3");
        phone.settle(500);
        phone.step("tap:language_choose");
        phone.settle(1500);
        phone.step("item:recycler_view:2");
        assertEquals("العربية", text("language"));
        // These values are read from the screen after the country and language choices, so the
        // server's saved values can be compared with what was shown.
        String birthday = text("tv_birthday_value"), country = text("country");
        // a photo from the camera, cropped, becomes the avatar
        phone.step("text:Change photo");
        phone.step("tap:btn_radio_submit");
        // The 64×48 blue bitmap is written as a JPEG at quality 90 to a temp file, which the pick
        // step hands over as the camera result.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File shot = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.step("pick:" + shot); // the camera writes it where the app asked
        phone.settle(1000);
        assertEquals(AvatarUploadActivity.class, phone.top().get().getClass());
        phone.step("tap:choose");
        phone.settle(1000);
        // After cropping, the same edit activity instance is back on top, not a new one.
        assertEquals(edit, phone.top().get());
        // Nothing on this screen reaches the server before this tap, so every server assertion
        // comes after the settle.
        phone.step("tap:tv_vertify");
        phone.settle(3000);
        assertEquals("Asha", me.name);
        assertEquals(birthday, me.birthday);
        assertEquals("ar", me.translateId);
        // The server stores the country with a prefix, so only the "_" + shown name ending is
        // checked.
        assertTrue(me.country, me.country.endsWith("_" + country));
        assertEquals(1, me.banner.size());
        // The uploaded photo is the only banner entry and is also the head image.
        assertEquals(me.banner.get(0), me.head);
        assertEquals(MainActivity.class, phone.top().get().getClass());
        assertEquals("Asha", text("tv_nickname"));
    }

    @Test
    public void job37_chosenUiLanguageRestartsTheAppInIt() throws Exception {
        signInToMeTab();
        phone.step("tap:iv_setting");
        phone.settle(1000);
        phone.step("item:recyclerView:4");
        phone.settle(500);
        phone.step("item:recycler:2");
        // The language code must already be saved when the app tries to exit, since the restarted
        // app reads it.
        assertTrue(stepEndingTheProcess("tap:ok"));
        assertEquals("ar", PrefsUtils.getString3("setting_language_code", null));
        // started again from the splash, still signed in
        assertEquals(MainActivity.class, phone.top().get().getClass());
        // This checks the restarted activity's own configuration, so the new locale has really
        // been applied.
        assertEquals("ar", phone.top().get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void job52_chosenServerEnvironmentIsUsedAfterTheRestart() throws Exception {
        signInToMeTab();
        phone.step("tap:iv_setting");
        phone.settle(1000);
        phone.step("item:recyclerView:7");
        assertEquals(EnvironmentSwitchActivity.class, phone.top().get().getClass());
        // Choosing list item 1 saves the emulator host environment and ends the process. The saved
        // URL is checked, and so is the ended session, which sends the app to login after the
        // settle.
        assertTrue(stepEndingTheProcess("item:list:1"));
        assertEquals(EnvironmentSwitcher.EMULATOR_HOST_APP_ENVIRONMENT.getUrl(),
                EnvironmentSwitcher.getAppEnvironment(RuntimeEnvironment.getApplication(), false));
        assertFalse(UserManager.getManager().isLoggedIn());
        phone.settle(2000);
        assertEquals(LoginActivity.class, phone.top().get().getClass());
    }

    @Test
    public void job39_aboutOpensTheBackendsPagesAndTheirDeepLinks() throws Exception {
        signInToMeTab();
        phone.step("tap:iv_setting");
        phone.settle(1000);
        phone.step("item:recyclerView:1");
        assertEquals(AboutActivity.class, phone.top().get().getClass());
        phone.step("tap:agreement_rel");
        assertEquals(WebActivity.class, phone.top().get().getClass());
        WebView web = (WebView) phone.find("wv_content");
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL must be based on the current environment, and it is fetched directly from
        // the test's own servers to check its content.
        assertTrue(url, url.startsWith(EnvironmentSwitcher.getAppEnvironment(RuntimeEnvironment.getApplication(), false)));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("User agreement"));
        }
        // a link of the page into the app
        phone.step("link:app://link/recharge");
        phone.settle(1000);
        assertEquals(StoreActivity.class, phone.top().get().getClass());
    }

    @Test
    public void job40_feedbackReachesTheServerAndEmptyFeedbackIsRefused() throws Exception {
        State.User me = signInToMeTab();
        phone.step("tap:iv_setting");
        phone.settle(1000);
        phone.step("item:recyclerView:3");
        FeedbackActivity feedback = (FeedbackActivity) phone.top().get();
        // Two spaces count as empty, so sending shows the hint toast, which is formatted with the
        // app name.
        phone.step("type:et_content=  ");
        phone.step("tap:btn_send");
        assertEquals(feedback.getString(R.string.feedback_hint_fmt, feedback.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());
        phone.step("type:et_content=Calls drop after a minute");
        phone.step("type:et_contact=asha@mail.example");
        phone.step("tap:btn_send");
        phone.settle(1500);
        // The server receives the content and the contact joined by a newline, and the screen then
        // finishes.
        assertEquals("Calls drop after a minute\nasha@mail.example", me.feedback);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void job43_forcedUpdateFromTheServerDownloadsTheApk() throws Exception {
        // These shared settings are changed before signing in, so the update check during sign-in
        // sees them. The finally block resets the version and the force flag for the other tests,
        // which use the same state.
        State.Settings release = State.get().settings;
        release.latestVersion = "2.4.0";
        release.updateDesc = "Faster calls";
        release.updateForce = 1;
        try {
            signInToMeTab();
            androidx.appcompat.app.AlertDialog update = null;
            // Every shown dialog is scanned, and the last one showing the description is used.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.findViewById(android.R.id.message);
                if (d.isShowing() && message != null && message.getText().toString().contains("Faster calls")) {
                    update = (androidx.appcompat.app.AlertDialog) d;
                }
            }
            assertTrue("the update is offered", update != null);
            update.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            phone.settle(3000);
            // the APK the server made came down and goes to the installer
            assertEquals("application/vnd.android.package-archive", phone.outside.get(phone.outside.size() - 1).getType());
        } finally {
            release.latestVersion = "2.3.0";
            release.updateForce = 0;
        }
    }

    @Test
    public void job38_aWeekAfterSignUpTheServerAsksForARatingAndRateOpensTheStore() throws Exception {
        State.User me = signInToMeTab();
        // This moves the sign-up back 8 × 86,400,000 ms, which is eight days and so more than a
        // week.
        me.created -= 8 * 86400000L;
        // Leaving the Me tab and coming back makes it load again, which is when the server asks
        // for a rating.
        phone.step("item:pageNavigationView:0");
        phone.step("item:pageNavigationView:3");
        phone.settle(2000);
        assertTrue(me.ratePrompted);
        android.app.AlertDialog rate = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (d.isShowing() && message != null
                    && message.getText().toString().equals(d.getContext().getString(R.string.dialog_content_feedback))) {
                rate = (android.app.AlertDialog) d;
            }
        }
        assertTrue("the rate dialog is shown", rate != null);
        rate.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the click's work runs before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store intent's data is a market URI with the app's own package name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        // Settings' first row opens the same page, as Play services are there
        phone.step("tap:iv_setting");
        phone.step("item:recyclerView:0");
        // The first settings row sends out the same market URI as the dialog's button.
        assertEquals(store.getDataString(), phone.outside.get(phone.outside.size() - 1).getDataString());
    }
}
