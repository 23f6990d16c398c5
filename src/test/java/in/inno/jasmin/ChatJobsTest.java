/*
 * Robolectric tests that drive the app's chat, conversation list, notices, call records and gifts
 * against the replacement backend's in-memory State. Each test first calls signIn, which resets
 * the State, creates this user and a host, and signs in through the login screen's phone button,
 * so signIn must come before post or openChatTab. post acts as the host over REST to create
 * incoming messages and gifts. Each test then checks both the app's adapters and views and the
 * records the backend stored.
 */
package in.inno.jasmin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.message.list.MessageListFragment;
import app.util.RouteUtils;
import app.util.TimeFormatter;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.msg.CallsRecordActivity;
import in.inno.jasmin.mvp.msg.OfficialActivity;
import in.inno.jasmin.ui.adapter.MessageAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import replacement.backend.Backend;
import replacement.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-20: text chat, the conversation list, official notices, call records, sending and receiving gifts. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The same number goes into the jasmin.test.phone property and into the account key "3:" +
     * PHONE, so the phone sign-in lands on the account signIn creates.
     */
    private static final String PHONE = "+15550001111";
    private final Launch phone = new Launch();

    /**
     * Servers start once per class; the data they hold is reset per test by signIn, not here.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Launch.startServers();
    }

    /**
     * Set by signIn for each test and read by the tests and post calls after it; null until signIn
     * runs.
     */
    private State.User me;
    private State.User host;

    /** On a fresh server: this user, known to the phone sign-in stand-in, and a host; then the sign-in screen's phone button. */
    private void signIn(int gold) throws Exception {
        // The property has to be set before the login screen starts so the sign-in uses this
        // number.
        System.setProperty("jasmin.test.phone", PHONE);
        State state = State.reset();
        me = state.newUser("3:" + PHONE);
        me.name = "Ravi";
        me.phone = PHONE;
        me.needInfo = false;
        // The host's key lacks the "3:" prefix, so the phone sign-in never picks this account.
        host = state.newUser("test:host");
        host.name = "Asha";
        host.gender = 2;
        host.needInfo = false;
        // The balance lives on the State object; tests change it later by assigning the field
        // directly, as sendingAGiftNeedsGold does.
        me.gold = gold;
        phone.start(LoginActivity.class.getName());
        phone.step("tap:btnLoginPhone");
        phone.settle(3000);
        // Fails at once if the sign-in has not reached the main screen within the 3 s settle,
        // instead of later on a wrong cast.
        assertEquals(MainActivity.class, phone.top().get().getClass());
    }

    /** What the host sends over REST, with the host's own session. */
    private static void post(State.User from, String path, String json) throws Exception {
        // Reuses the host's session when it has one, otherwise asks the State for a new one; the
        // session travels in the query string.
        String session = from.session.isEmpty() ? State.get().newSession(from) : from.session;
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + path + "?session=" + session).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // A refused request fails the test here rather than showing up later as a missing message
        // or gift; closing the input stream ends the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The chat tab's list of conversations. */
    private RecyclerView openChatTab() throws Exception {
        MainActivity main = (MainActivity) phone.top().get();
        ((ViewGroup) main.pageNavigationView.getChildAt(0)).getChildAt(2).performClick();
        phone.settle(2000);
        // The fragment is found by type among those attached; if none is, the test fails with an
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) return ((MessageListFragment) f).recyclerView;
        }
        throw new AssertionError("no chat tab");
    }

    /** Job 15: from the chat tab into a conversation; a typed text goes out, the host's answer comes in. */
    @Test
    public void textChatSendsAndReceives() throws Exception {
        signIn(0);
        // This message creates the conversation, so the chat tab has a row at index 0 to open.
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"Hello Ravi\"}");
        RecyclerView conversations = openChatTab();
        conversations.getChildAt(0).performClick();
        phone.settle(2000);
        ChatActivity chat = (ChatActivity) phone.top().get();
        // Counting stored messages before and after tapping send with an empty box shows nothing
        // reached the server.
        int stored = State.get().messages.size();
        phone.step("tap:view_keyboard_send_button");
        phone.settle(1000);
        assertEquals("an empty text is not sent", stored, State.get().messages.size());
        phone.step("type:et_chat=Hi Asha");
        phone.step("tap:view_keyboard_send_button");
        phone.settle(2000);
        State.Message last = State.get().messages.get(State.get().messages.size() - 1);
        assertEquals(me.uid, last.from);
        assertEquals("Hi Asha", last.body);
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"How are you?\"}");
        phone.settle(2000);
        StringBuilder shown = new StringBuilder();
        // Only text rows (msgType 1) are joined with "|", so three texts in history order give
        // "Hello Ravi|Hi Asha|How are you?|"; any other order fails.
        for (ChatHistoryResponse.HistoryList row : chat.mData) if (row.msgType == 1) shown.append(row.msg).append("|");
        assertEquals("Hello Ravi|Hi Asha|How are you?|", shown.toString());
        // the sent text shows on the screen; a long press on it offers copy and delete; delete takes it off the server too
        RecyclerView rows = chat.chatList.getRecyclerView();
        // Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null for a
        // position that has no bound view.
        rows.scrollToPosition(chat.mData.indexOf(row(chat, "Hi Asha")));
        phone.settle(300);
        RecyclerView.ViewHolder sent = rows.findViewHolderForAdapterPosition(chat.mData.indexOf(row(chat, "Hi Asha")));
        assertTrue(sent != null && sent.itemView.isShown() && sent.itemView.getHeight() > 0);
        // The long press targets the same adapter position the scroll used.
        phone.step("long:rv_chat:" + chat.mData.indexOf(row(chat, "Hi Asha")));
        phone.step("text:Delete");
        phone.settle(1000);
        // row returns null once the text is gone from the chat's data.
        assertEquals(null, row(chat, "Hi Asha"));
        // The host's "How are you?" was stored after "Hi Asha", so the sent text is second from
        // last; deleting marks it deleted for this user rather than removing it from the list.
        assertTrue(State.get().messages.get(State.get().messages.size() - 2).deletedFor.contains(me.uid));
    }

    /** Job 15: a photo whose upload the storage refuses shows as failed, not as still sending. */
    @Test
    public void aPhotoTheStorageRefusesShowsAsFailed() throws Exception {
        signIn(0);
        // The refusal is switched on before the photo is picked, so the upload fails while the
        // text message still arrives.
        State.get().settings.storageRefuses = true;
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"Hello Ravi\"}");
        openChatTab().getChildAt(0).performClick();
        phone.settle(2000);
        ChatActivity chat = (ChatActivity) phone.top().get();
        phone.step("tap:action_pic");
        phone.step("tap:btn_radio_submit"); // the first choice: a photo taken now
        File photo = File.createTempFile("photo", ".jpg");
        // A tiny file is enough; only its upload is exercised.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        phone.step("pick:" + photo);
        phone.settle(3000);
        // The photo just picked is expected as the last row of the chat's data.
        ChatHistoryResponse.HistoryList sent = chat.mData.get(chat.mData.size() - 1);
        assertEquals(MessageType.MessageContentType.IMAGE.getMsgContentType(), sent.msgType);
        assertEquals(ChatHistoryResponse.HistoryList.MSG_STATUS_FAILED, sent.msgstatus);
    }

    /**
     * Returns the first row whose text equals the given one, or null; indexOf on a null result
     * gives -1.
     */
    private static ChatHistoryResponse.HistoryList row(ChatActivity chat, String text) {
        for (ChatHistoryResponse.HistoryList row : chat.mData) if (text.equals(row.msg)) return row;
        return null;
    }

    /** Job 16: a long press on a conversation offers delete; it goes from the list and from the server. */
    @Test
    public void deletingAConversationEmptiesTheList() throws Exception {
        signIn(0);
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"Hello Ravi\"}");
        RecyclerView conversations = openChatTab();
        MessageAdapter adapter = (MessageAdapter) conversations.getAdapter();
        assertEquals(host.uid, adapter.getData().get(0).aid);
        conversations.getChildAt(0).performLongClick(); // (the chat language dialog is still open over the list)
        phone.step("text:Delete");
        phone.settle(2000);
        assertTrue(adapter.getData().isEmpty());
        // Every message addressed to this user must be marked deleted for them; messages to others
        // are not checked.
        for (State.Message m : State.get().messages) assertTrue(m.deletedFor.contains(me.uid) || !m.to.equals(me.uid));
    }

    /** Job 17: the official notices, opened through the app's own link routing. */
    @Test
    public void officialNoticesShowTheWelcome() throws Exception {
        signIn(0);
        State.Notice notice = new State.Notice();
        notice.uid = me.uid;
        notice.title = "Welcome";
        notice.body = "Welcome, Ravi!";
        // The notice time is in seconds, not milliseconds.
        notice.mtime = System.currentTimeMillis() / 1000;
        State.get().notices.add(notice);
        Activity main = phone.top().get();
        // The notices screen is opened by the URL router instead of a tap, so this also tests that
        // the route maps to OfficialActivity.
        main.startActivity(RouteUtils.createIntentFromUrl(main, "https://jasmin.example/official"));
        phone.settle(2000);
        OfficialActivity official = (OfficialActivity) phone.top().get();
        assertEquals("Welcome", OfficialActivity.getAdapter(official).getData().get(0).title);
    }

    /** Job 18: the Me tab's call records list a missed call from the host. */
    @Test
    public void callRecordsListTheMissedCall() throws Exception {
        signIn(0);
        State.Call call = new State.Call();
        // The call is put straight into the State; the app only sees it through the records
        // screen's request after the tap below.
        call.cid = "c" + State.get().nextId();
        call.caller = host.uid;
        call.callee = me.uid;
        call.payer = me.uid;
        call.state = 2;
        call.created = System.currentTimeMillis();
        State.get().calls.put(call.cid, call);
        MainActivity main = (MainActivity) phone.top().get();
        ((ViewGroup) main.pageNavigationView.getChildAt(0)).getChildAt(3).performClick();
        phone.settle(1000);
        phone.step("tap:rl_call_records");
        phone.settle(2000);
        CallsRecordActivity records = (CallsRecordActivity) phone.top().get();
        assertEquals("Asha", CallsRecordActivity.getAdapter(records).getData().get(0).name);
    }

    /** Job 19: a gift from the chat's gift panel; without gold the recharge panel shows, with gold it goes out. */
    @Test
    public void sendingAGiftNeedsGold() throws Exception {
        signIn(0);
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"Hello Ravi\"}");
        openChatTab().getChildAt(0).performClick();
        phone.settle(2000);
        ChatActivity chat = (ChatActivity) phone.top().get();
        phone.step("tap:view_keyboard_gift_icon");
        phone.settle(1000);
        // Only the pager's first page is used; its first gift is clicked twice, once without gold
        // and once with it.
        GridView page = (GridView) ((ViewGroup) chat.findViewById(R.id.gift_grid_pager)).getChildAt(0);
        page.performItemClick(page.getChildAt(0), 0, 0);
        phone.settle(2000);
        // With 0 gold the recharge panel and a non-empty store link show, and the gift log stays
        // empty, so no gift was sent.
        assertEquals(View.VISIBLE, chat.rechargePanel.getVisibility());
        assertTrue(chat.storeLink.isShown() && chat.storeLink.getText().length() > 0);
        assertEquals(0, State.get().giftLog.size());

        // Raising the balance to 100 and clicking the same gift again leaves 90, so that gift
        // costs 10; entry 1 of the first log record is the receiver.
        me.gold = 100;
        page.performItemClick(page.getChildAt(0), 0, 0);
        phone.settle(2000);
        assertEquals(90, me.gold);
        assertEquals(host.uid, State.get().giftLog.get(0)[1]);
    }

    /** Job 20: a gift the host sends shows as a popup over the main screen. */
    @Test
    public void aReceivedGiftPopsUp() throws Exception {
        signIn(0);
        // The host needs gold of her own for the backend to accept the gift she sends.
        host.gold = 100;
        // Captured before the send so the shown time can match either this moment or the time
        // after settling, which covers a minute changing in between.
        long sent = System.currentTimeMillis();
        post(host, "/gift/send", "{\"gid\":1,\"aid\":\"" + me.uid + "\",\"number\":1,\"type\":0}");
        phone.settle(2000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's title view is looked up by an id from com.facebook.R, while the time view
        // below uses the app's own R.
        assertEquals("Asha", ((TextView) popup.getContentView().findViewById(com.facebook.R.id.title)).getText().toString());
        String time = ((TextView) popup.getContentView().findViewById(R.id.time)).getText().toString();
        assertTrue(time, time.equals(TimeFormatter.formatTime(sent)) || time.equals(TimeFormatter.formatTime(System.currentTimeMillis())));
    }
}
