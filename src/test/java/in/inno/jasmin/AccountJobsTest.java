package in.inno.jasmin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserManager;

import in.inno.jasmin.mvp.bind.BindPhoneActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.settings.language.LanguageChooseActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import replacement.backend.Backend;
import replacement.backend.State;
import replacement.im.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 2, 3, 36, 41 and 42: sign in, the chat language, binding a phone, signing out and the forced sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Launch phone = new Launch();

    @BeforeClass
    public static void servers() throws Exception {
        Launch.startServers();
    }

    /** The IM client and the account outlive a test's Application: end the screens, drop the link (a closed client would reconnect
     *  with its old session when the next test comes to the foreground) and forget the sign-in. */
    @After
    public void signOut() {
        phone.endProcess();
    }

    /** Job 2: from the start, the phone sign-in makes the account on the server; the new profile goes on to the language choice. */
    @Test
    public void phoneSignInFromTheStartOpensTheLanguageChoice() throws Exception {
        State.User user = State.get().user(signIn("+15550201"));
        assertEquals("+15550201", user.phone);
        assertEquals(user.session, UserManager.getManager().getSession());
    }

    /** Job 2 by Google (type 1) and Facebook (2): each stand-in's identity signs in through the app's own handler, the server
     *  makes the account on the token it gives, and the same identity signing in again reaches that account. */
    @Test
    public void googleAndFacebookSignInFindTheirAccountAgain() throws Exception {
        for (String[] way : new String[][] {{"google", "btnLoginGoogle", "1"}, {"facebook", "btnLoginFb", "2"}}) {
            System.setProperty("jasmin.test." + way[0], way[0] + ".user@example.com");
            String uid = signInWith(way[1], LoginActivity.class.getName());
            assertEquals(way[2] + ":local-test-token-" + way[0] + ".user@example.com", State.get().user(uid).loginKey);
            assertEquals(way[0] + ".user", State.get().user(uid).name);
            phone.endProcess();
            assertEquals(uid, signInWith(way[1], LoginActivity.class.getName()));
            phone.endProcess();
            System.clearProperty("jasmin.test." + way[0]);
        }
    }

    /** Job 2, sign-ins given up: with no identity set, Google's and Facebook's are cancelled, and a phone whose account can't
     *  be fetched fails, each through the app's own failure path, which unlocks the login screen, so the phone sign-in still goes on. */
    @Test
    public void cancelledOrFailedSignInsLeaveTheLoginScreenUsable() throws Exception {
        System.clearProperty("jasmin.test.google");
        System.clearProperty("jasmin.test.facebook");
        phone.start("");
        phone.settle(2000);
        phone.step("tap:btnLoginGoogle");
        phone.step("tap:btnLoginFb");
        assertEquals(text(R.string.login_cancel_tip), ShadowToast.getTextOfLatestToast());
        System.setProperty("jasmin.test.phone", "");
        phone.step("tap:btnLoginPhone");
        phone.settle(1000);
        assertEquals(text(R.string.login_failed_tip), ShadowToast.getTextOfLatestToast());
        System.setProperty("jasmin.test.phone", "+15550202");
        phone.step("tap:btnLoginPhone");
        waitFor(() -> phone.top().get() instanceof LanguageChooseActivity);
    }

    /** Job 2, a refused action: a visitor (Skip) who taps a gated action gets the login dialog, and its OK opens the login screen. */
    @Test
    public void visitorTappingBindPhoneGetsTheLoginDialog() throws Exception {
        phone.start("");
        phone.settle(2000);
        phone.step("tap:tv_skip");
        phone.step("item:pageNavigationView:3");
        phone.step("tap:btn_im_card");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(R.string.dialog_login_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        phone.settle(500);
        assertEquals(LoginActivity.class, phone.top().get().getClass());
    }

    /** Job 3: the language picked after the first sign-in is set on the server and kept, so the main screen does not ask again. */
    @Test
    public void languageChosenAtFirstSignInIsKept() throws Exception {
        State.User user = State.get().user(signIn("+15550301"));
        phone.step("item:recycler_view:1");
        waitFor(() -> phone.top().get() instanceof MainActivity);
        assertEquals("hi-in", user.translateId);
        assertFalse(user.needInfo);
        assertEquals("hi-in", UserManager.getManager().getLanguageCode());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.btn_submit) != null);
        }
    }

    /** Job 36: from the Me tab, the phone sign-in stand-in gives a number, the server binds it (with its reward) and the screen shows it verified. */
    @Test
    public void bindingAPhoneFromTheMeTab() throws Exception {
        State.User user = State.get().user(toMainScreen("+15553601"));
        int gold = user.gold;
        phone.step("item:pageNavigationView:3");
        phone.step("tap:btn_im_card");
        waitFor(() -> phone.top().get() instanceof BindPhoneActivity);
        // the reward offered is the one given
        String offered = phone.top().get().getString(R.string.bind_extra, State.get().settings.bindPhoneReward);
        waitFor(() -> offered.contentEquals(((TextView) phone.find("text2")).getText()));
        System.setProperty("jasmin.test.phone", "+15553602");
        phone.step("tap:bind_button");
        waitFor(() -> !phone.find("bind_button").isEnabled());
        assertEquals("+15553602", user.phone);
        assertEquals(gold + State.get().settings.bindPhoneReward, user.gold);
        assertEquals(text(R.string.verified_bind), ((TextView) phone.find("hint")).getText().toString());
    }

    /** Job 41: Settings, Sign out: the server drops the session, the IM link closes, and the app starts over at the login screen. */
    @Test
    public void signingOutFromSettings() throws Exception {
        String uid = toMainScreen("+15554101");
        waitFor(() -> ImServer.isConnected(uid));
        phone.step("item:pageNavigationView:3");
        phone.step("tap:iv_setting");
        RecyclerView rows = (RecyclerView) phone.find("recyclerView");
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        phone.settle(300);
        View signOut = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_setting_title);
            if (title != null && text(R.string.setting_sign_out).contentEquals(title.getText())) signOut = rows.getChildAt(i);
        }
        signOut.performClick();
        waitFor(() -> phone.top().get() instanceof LoginActivity);
        assertFalse(UserManager.getManager().hasSession());
        assertEquals("", State.get().user(uid).session);
        waitFor(() -> !ImServer.isConnected(uid));
    }

    /** Job 42: the same number signs in on another phone, so this session is dead: the next call gets code 103, the session dialog, then the login screen. */
    @Test
    public void signInElsewhereEndsThisSession() throws Exception {
        toMainScreen("+15554201");
        String other = post("/user/login", "{\"type\":3,\"phoneNumber\":\"+15554201\"}");
        assertTrue(other, other.contains("\"code\":0"));
        phone.step("item:pageNavigationView:3");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && text(R.string.session_msg).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertFalse(UserManager.getManager().hasSession());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> phone.top().get() instanceof LoginActivity);
    }

    /** From the start, the phone sign-in stand-in with this number, up to the language choice; returns the uid. */
    private String signIn(String number) throws Exception {
        System.setProperty("jasmin.test.phone", number);
        return signInWith("btnLoginPhone", "");
    }

    /** From the start (or this activity), the sign-in by this button, up to the language choice; returns the uid. */
    private String signInWith(String button, String activity) throws Exception {
        phone.start(activity);
        phone.settle(2000);
        phone.step("tap:" + button);
        waitFor(() -> phone.top().get() instanceof LanguageChooseActivity && ((ViewGroup) phone.find("recycler_view")).getChildCount() > 0);
        return UserManager.getManager().getUserId();
    }

    /** Signed in and past the language choice. */
    private String toMainScreen(String number) throws Exception {
        String uid = signIn(number);
        phone.step("item:recycler_view:0");
        waitFor(() -> phone.top().get() instanceof MainActivity);
        return uid;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Lets the app run until the condition holds (at most 40 s). */
    private void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            phone.settle(500);
        }
        assertTrue("on " + phone.top().get().getClass().getSimpleName(), condition.getAsBoolean());
    }
}
