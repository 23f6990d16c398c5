package in.inno.jasmin;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.UserManager;
import app.im.ImManager;
import in.inno.jasmin.imlib.client.TCPClient;
import app.quickmatch.ui.QuickMatchPresenter;
import app.videocall.ui.ZegoManager;

import in.inno.jasmin.mvp.home.comments.CommentsDialogActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.video.call.zego.ZegoVideoChatActivity;
import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;
import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;
import in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity;
import in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import replacement.backend.State;
import replacement.im.PlayedUsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 5, 6, 10-14: calls. The other party is played by the replacement IM server (PlayedUsers): it
 * answers, accepts or refuses, and can place a call itself. Each test signs in as a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private final Launch phone = new Launch();
    private static int accounts;

    @Before
    public void servers() throws Exception {
        Launch.startServers();
        synchronized (State.get()) { // the accounts of earlier tests are gone
            for (State.User u : State.get().users.values()) u.online = false;
        }
        // as a freshly started app: no IM client yet, and idle (the last test may have ended in a call)
        if (TCPClient.instance != null) TCPClient.instance.close();
        TCPClient.instance = null;
        ImManager.imsClient = null;
        ImManager.instance = null;
        UserManager.getManager().setCallStatus(1);
    }

    /** Job 5: a user's quick match finds no host at first (code 1007, retried), then calls the host it finds. */
    @Test
    public void quickMatchRetriesUntilAHostIsFreeThenCallsHer() throws Exception {
        State.User me = signIn(1, 300);
        phone.step("tap:iv_banner");
        AnQuickMatchActivity match = (AnQuickMatchActivity) phone.top().get();
        until(() -> ((QuickMatchPresenter) match.mPresenter).retry > 0);
        PlayedUsers.play("Anna", 2, "accept");
        until(() -> dialogText("tv_nick_name").equals("Anna"));
        phone.step("tap:iv_dial_yes");
        until(() -> phone.top().get() instanceof ZegoVideoChatActivity);
        assertEquals("Anna", text("tv_nickname"));
        until(() -> me.gold == 240);
    }

    /** Job 5 (refused): with less gold than a minute costs, the call is not placed and the recharge dialog shows. */
    @Test
    public void tooLittleGoldShowsTheRechargeDialogInsteadOfCalling() throws Exception {
        PlayedUsers.play("Anna", 2, "accept");
        State.User me = signIn(1, 0);
        phone.step("tap:iv_banner");
        until(() -> dialogText("tv_nick_name").equals("Anna"));
        phone.step("tap:iv_dial_yes");
        until(() -> dialogText("tv_dialog_content").equals("Top up to keep chatting."));
        assertTrue(phone.top().get() instanceof CallingWaitActivity);
        assertEquals(null, callOf(me));
    }

    /** Job 6: a host's quick match is paired with a user who takes random calls; she calls him from the dialog. Her Me tab offers the VIP row. */
    @Test
    public void hostQuickMatchPairsHerWithAUserSheThenCalls() throws Exception {
        State.User bob = PlayedUsers.play("Bob", 1, "accept");
        signIn(2, 0);
        phone.step("item:pageNavigationView:3");
        assertTrue("a host's Me tab offers the VIP row", phone.find("ll_vip").isShown());
        phone.step("tap:sw_accept_video"); // the switch shows the server's "on"; the app learns it from a change
        phone.step("tap:sw_accept_video");
        until(() -> UserManager.getManager().isAcceptTalk());
        phone.step("item:pageNavigationView:0");
        phone.step("tap:iv_banner");
        assertTrue(phone.top().get() instanceof AuQuickMatchActivity);
        phone.step("tap:btn_closed");
        until(() -> phone.top().get() instanceof AuRecommendDialogActivity);
        assertEquals("Bob", text("tv_nickname"));
        phone.step("tap:tv_chat");
        until(() -> phone.top().get() instanceof ZegoVideoChatActivity);
        assertEquals("Bob", text("tv_nickname"));
        until(() -> bob.gold == PlayedUsers.GOLD - 60);
    }

    /** Job 11: a host calls the user over IM; the ringing screen shows her and he accepts (command 3): both are in the call. */
    @Test
    public void incomingCallRingsAndIsAccepted() throws Exception {
        State.User anna = PlayedUsers.play("Anna", 2, "accept");
        State.User me = signIn(1, 300);
        PlayedUsers.call(anna.uid, me.uid, 0);
        until(() -> phone.top().get() instanceof CallingWaitActivity && text("name").equals("Anna"));
        phone.step("tap:accept");
        until(() -> phone.top().get() instanceof ZegoVideoChatActivity);
        assertEquals("Anna", text("tv_nickname"));
        until(() -> State.get().activeCall(me.uid) != null && State.get().activeCall(me.uid).state == 1);
    }

    /** Job 11 (declined): he refuses the ringing call (command 2, reason 2); the screen closes and the call is recorded refused. */
    @Test
    public void incomingCallIsDeclined() throws Exception {
        State.User anna = PlayedUsers.play("Anna", 2, "accept");
        State.User me = signIn(1, 300);
        PlayedUsers.call(anna.uid, me.uid, 0);
        until(() -> phone.top().get() instanceof CallingWaitActivity);
        phone.step("tap:cancel");
        until(() -> phone.top().get() instanceof MainActivity);
        State.Call call = callOf(me);
        until(() -> call.state == 2);
        assertEquals(2, call.result);
    }

    /**
     * Job 12: in the call the minute is billed (balance pushed over IM), text goes to the host and her reply shows,
     * the camera turns off, and hanging up ends the call on the server.
     */
    @Test
    public void inACallTextIsExchangedTheMinuteIsBilledAndHangingUpEndsIt() throws Exception {
        State.User me = inAnnasCall();
        phone.step("tap:iv_keyboard");
        phone.step("type:et_chat=Hello Anna");
        phone.step("tap:view_keyboard_send_button");
        ZegoVideoChatActivity call = (ZegoVideoChatActivity) phone.top().get();
        until(() -> call.presenter.getMessages().size() == 2); // mine, and her answer over IM
        phone.step("tap:layout_video_switch");
        assertFalse(ZegoManager.getInstance().liveRoom.cameraEnabled);
        phone.step("tap:iv_minimize");
        State.Call ended = callOf(me);
        until(() -> ended.state == 2 && call.isFinishing());
        assertEquals(0, ended.result);
    }

    /** Signed in with 300 gold, he accepts the call of Anna, a host, and the first minute is billed; returns him. */
    private State.User inAnnasCall() throws Exception {
        State.User anna = PlayedUsers.play("Anna", 2, "accept");
        State.User me = signIn(1, 300);
        PlayedUsers.call(anna.uid, me.uid, 0);
        until(() -> phone.top().get() instanceof CallingWaitActivity);
        phone.step("tap:accept");
        until(() -> phone.top().get() instanceof ZegoVideoChatActivity && text("tv_coin_count").startsWith("240"));
        return me;
    }

    /** Job 19 in a call: a gift dearer than his gold is refused, and the screen says so beside its store link. */
    @Test
    public void aGiftWithTooLittleGoldIsRefusedInACall() throws Exception {
        State.User me = inAnnasCall();
        phone.step("item:recyclerView:3"); // the Crown, 500
        until(() -> phone.find("tv_go_to_store").isShown());
        assertEquals("You do not have enough coins.", ((TextView) ((ViewGroup) phone.find("layout_insufficient")).getChildAt(0)).getText().toString());
    }

    /** Job 13: after a call with a host the rating dialog opens; a satisfied rating with a tag is stored and rewarded. */
    @Test
    public void aFinishedCallIsRated() throws Exception {
        State.User me = inAnnasCall();
        phone.settle(3000);
        phone.step("tap:iv_minimize");
        until(() -> phone.top().get() instanceof CommentsDialogActivity);
        phone.settle(1000);
        assertEquals("one rating screen, not one per open screen", 1, phone.stack.stream().filter(s -> s.get() instanceof CommentsDialogActivity).count());
        assertEquals("Anna", text("tv_name"));
        phone.step("tap:tv_very_satisfied");
        phone.step("item:labels_view:0");
        phone.step("tap:btn_submit");
        State.Call call = callOf(me);
        until(() -> State.get().evaluations.containsKey(call.cid + ":" + me.uid));
        assertEquals(1, State.get().evaluations.get(call.cid + ":" + me.uid).get("evaluateType"));
        assertEquals(245, me.gold);
    }

    /** Job 10: he calls a host from her profile; she does not answer, he cancels (confirm dialog, command 2 reason 1): the call ends unanswered. */
    @Test
    public void anUnansweredCallIsCancelledByTheCaller() throws Exception {
        State.User maya = PlayedUsers.play("Maya", 2, "ignore");
        State.User me = signIn(1, 300);
        phone.step("item:pageNavigationView:0");
        phone.step("text:Maya");
        phone.step("tap:call_btn");
        phone.step("tap:ll_video_call");
        phone.step("tap:tv_call_type");
        until(() -> phone.top().get() instanceof CallingWaitActivity && State.get().activeCall(maya.uid) != null);
        State.Call call = State.get().activeCall(maya.uid);
        phone.step("tap:cancel");
        phone.step("tap:btn_dialog_cancel"); // the dialog's confirm: end the call
        until(() -> call.state == 2 && !(phone.top().get() instanceof CallingWaitActivity));
        assertEquals(1, call.result);
    }

    /** Job 14: a host leaves his call unanswered; at the 30 s timeout he hangs up, is offered other hosts and calls one. */
    @Test
    public void anUnansweredCallEndsInRecommendedHostsAndOneIsCalled() throws Exception {
        State.User maya = PlayedUsers.play("Maya", 2, "ignore");
        PlayedUsers.play("Rita", 2, "accept");
        signIn(1, 300);
        phone.step("item:pageNavigationView:0");
        phone.step("text:Maya");
        phone.step("tap:call_btn");
        phone.step("tap:ll_video_call");
        phone.step("tap:tv_call_type");
        until(() -> phone.top().get() instanceof AnRecommendDialogActivity);
        assertEquals(1, State.get().calls.values().stream().filter(c -> c.callee.equals(maya.uid)).findFirst().get().result);
        assertEquals("Rita", text("tv_user_name"));
        phone.step("tap:tv_chat");
        until(() -> phone.top().get() instanceof ZegoVideoChatActivity);
        assertEquals("Rita", text("tv_nickname"));
    }

    // ---- helpers ----

    /**
     * Signs in through the phone sign-in as a new account (gender 1 user or 2 host, with gold) that the
     * backend already knows, and opens the Me tab once, where the app learns the account's gender.
     */
    private State.User signIn(int gender, int gold) throws Exception {
        String number = "+1555000" + (1000 + accounts++);
        System.setProperty("jasmin.test.phone", number);
        State.User me = State.get().newUser("3:" + number);
        me.gender = gender;
        me.gold = gold;
        me.needInfo = false;
        phone.start(LoginActivity.class.getName());
        phone.step("tap:btnLoginPhone");
        until(() -> phone.top().get() instanceof MainActivity);
        phone.step("item:pageNavigationView:3");
        until(() -> UserManager.getManager().getGender() == gender);
        phone.step("item:pageNavigationView:0");
        return me;
    }

    /** Lets the app run until done holds (up to about 40 s). */
    private void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) phone.settle(500);
        assertTrue("still waiting on " + phone.top().get().getClass().getSimpleName() + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** The latest call the account took part in, or null. */
    private static State.Call callOf(State.User me) {
        State.Call last = null;
        synchronized (State.get()) {
            for (State.Call c : State.get().calls.values()) {
                if (c.caller.equals(me.uid) || c.callee.equals(me.uid)) last = c;
            }
        }
        return last;
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private String dialogText(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Activity a = phone.top().get();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView v = dialog.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        return v == null ? "" : v.getText().toString();
    }
}
