package in.inno.jasmin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.UserManager;
import app.event.RefreshEvent;
import app.im.ImManager;
import app.net.rx.ResponseTransformers;
import app.network.ApiErrorConsumer;
import app.network.RetrofitProvider;

import in.inno.jasmin.imlib.client.TCPClient;
import in.inno.jasmin.imlib.handler.HeartbeatSendHandler;
import in.inno.jasmin.mvp.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import replacement.backend.State;
import replacement.im.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Issues 6 and 7: the REST client against the replacement backend, and the IM link to the replacement IM server (jobs 45, 46). */
@RunWith(RobolectricTestRunner.class)
public class RestImTest {
    private final Launch phone = new Launch();

    @BeforeClass
    public static void servers() throws Exception {
        Launch.startServers();
    }

    /** The IM client and the account outlive a test's Application: close the link and start the next test as a fresh process would. */
    @After
    public void signOut() {
        phone.endProcess();
    }

    /** From the start, Skip: the first calls reach the backend and the home list shows the host it returned. */
    @Test
    public void homeListShowsTheHostsTheBackendReturns() throws Exception {
        State.User host = State.get().newUser("test:host");
        host.gender = 2;
        host.name = "Asha";
        host.needInfo = false;
        phone.start("");
        phone.settle(2000);
        phone.step("tap:tv_skip");
        waitFor(() -> texts(phone.top().get().getWindow().getDecorView()).contains("Asha"));
        assertEquals(MainActivity.class, phone.top().get().getClass());
    }

    /** The envelope's error path: a session the server does not know asking for /user/me gets code 103, which ends the session. */
    @Test
    public void deadSessionAskingForOwnProfileGetsCode103() throws Exception {
        phone.start("");
        phone.settle(2000);
        phone.step("tap:tv_skip");
        UserManager.getManager().setSession("ended-elsewhere");
        List<Object> seen = new ArrayList<>();
        Refreshes subscriber = new Refreshes(seen);
        EventBus.getDefault().register(subscriber);
        RetrofitProvider.getApiService().getMyInfo().compose(ResponseTransformers.unwrapResponse())
                .subscribe(info -> seen.add(info), new ApiErrorConsumer() {
                    @Override
                    public void onError(int code, String message) {
                        seen.add(code);
                    }
                });
        EventBus.getDefault().unregister(subscriber);
        assertEquals(2, seen.size());
        assertTrue(seen.get(0) instanceof RefreshEvent);
        assertEquals(103, seen.get(1));
    }

    /** Job 45: after a sign-in the handshake is acked and heartbeats start; when the server goes away and comes back, the app reconnects. */
    @Test
    public void signedInUserStaysConnectedToIm() throws Exception {
        String uid = signIn();
        waitFor(() -> ImServer.isConnected(uid));
        TCPClient client = (TCPClient) ImManager.imsClient;
        waitFor(() -> client.mLastSendHeartbeatTime != 0);
        assertTrue(client.isConnected);
        assertTrue(client.channel.pipeline().get(HeartbeatSendHandler.class.getSimpleName()) != null);

        ImServer.stop();
        waitFor(() -> !client.isActive());
        assertFalse(ImServer.isConnected(uid));
        ImServer.start();
        waitFor(() -> ImServer.isConnected(uid));
    }

    /** Job 46: buying premium makes the user a VIP; the IM push reaches VipLevelHandler and the main screen shows the VIP dialog. */
    @Test
    public void premiumPurchaseShowsTheVipNoticeOnTheMainScreen() throws Exception {
        String uid = signIn();
        waitFor(() -> ImServer.isConnected(uid));
        State.User me = State.get().user(uid);

        String vip = RuntimeEnvironment.getApplication().getString(R.string.vip_dialog_content_fmt,
                RuntimeEnvironment.getApplication().getString(R.string.vip_level_name_vip));
        BooleanSupplier vipNoticeShown = () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(vip)) return true;
            }
            return false;
        };

        // not enough gold: refused, no push, no notice
        List<Integer> codes = new ArrayList<>();
        me.gold = 0;
        buyPremium(codes);
        assertEquals(1, (int) codes.get(0));
        phone.settle(1000);
        assertEquals(0, me.vipLevel);
        assertFalse(vipNoticeShown.getAsBoolean());

        me.gold = 1000;
        buyPremium(codes);
        assertEquals(0, (int) codes.get(1));
        assertEquals(1, me.vipLevel);
        waitFor(vipNoticeShown);
        assertEquals(MainActivity.class, phone.top().get().getClass());
    }

    public static class Refreshes {
        final List<Object> seen;

        Refreshes(List<Object> seen) {
            this.seen = seen;
        }

        @Subscribe
        public void on(RefreshEvent event) {
            seen.add(event);
        }
    }

    /** Signs in from the start with the phone stand-in, picks the first language, and returns the new user's uid. */
    private String signIn() throws Exception {
        phone.start("");
        phone.settle(2000);
        phone.step("tap:btnLoginPhone");
        waitFor(() -> phone.top().get().findViewById(R.id.recycler_view) != null);
        phone.step("item:recycler_view:0");
        waitFor(() -> phone.top().get() instanceof MainActivity);
        String uid = UserManager.getManager().getUserId();
        assertNotEquals("", uid);
        return uid;
    }

    /** The premium purchase as PremiumPresenter sends it, through the app's client. */
    private void buyPremium(List<Integer> codes) throws Exception {
        RetrofitProvider.getApiService().buyPremium("premium_7").compose(ResponseTransformers.unwrapResponse())
                .subscribe(ok -> codes.add(0), new ApiErrorConsumer() {
                    @Override
                    public void onError(int code, String message) {
                        codes.add(code);
                    }
                });
    }

    /** Lets the app run until the condition holds (at most 40 s of real time: the IM client waits 2 s, then 15 s, between connects). */
    private void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            phone.settle(500);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }
}
