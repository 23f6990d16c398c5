package in.inno.jasmin;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.message.list.MessageListFragment;

import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import replacement.backend.Backend;
import replacement.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 15-20: text chat, the conversation list, official notices, call records, sending and receiving gifts. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static final String PHONE = "+15550001111";
    private final Launch phone = new Launch();

    @BeforeClass
    public static void servers() throws Exception {
        Launch.startServers();
    }

    /** A signed-up user for the phone sign-in stand-in, and a host who wrote to them. */
    private State.User me;
    private State.User host;

    private void signIn(int gold) throws Exception {
        System.setProperty("jasmin.test.phone", PHONE);
        State state = State.get();
        me = null;
        for (State.User u : state.users.values()) if (("3:" + PHONE).equals(u.loginKey)) me = u;
        if (me == null) {
            me = state.newUser("3:" + PHONE);
            me.name = "Ravi";
            me.phone = PHONE;
            me.needInfo = false;
            host = state.newUser("test:host");
            host.name = "Asha";
            host.gender = 2;
            host.needInfo = false;
        }
        me.gold = gold;
        phone.start(LoginActivity.class.getName());
        phone.step("tap:btnLoginPhone");
        phone.settle(3000);
        assertEquals(MainActivity.class, phone.top().get().getClass());
    }

    /** What the host sends over REST, with the host's own session. */
    private static void post(State.User from, String path, String json) throws Exception {
        String session = from.session.isEmpty() ? State.get().newSession(from) : from.session;
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + path + "?session=" + session).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The chat tab's list of conversations. */
    private RecyclerView openChatTab() throws Exception {
        MainActivity main = (MainActivity) phone.top().get();
        ((ViewGroup) main.pageNavigationView.getChildAt(0)).getChildAt(2).performClick();
        phone.settle(2000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) return ((MessageListFragment) f).recyclerView;
        }
        throw new AssertionError("no chat tab");
    }

    /** Job 15: from the chat tab into a conversation; a typed text goes out, the host's answer comes in. */
    @Test
    public void textChatSendsAndReceives() throws Exception {
        signIn(0);
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"Hello Ravi\"}");
        RecyclerView conversations = openChatTab();
        conversations.getChildAt(0).performClick();
        phone.settle(2000);
        ChatActivity chat = (ChatActivity) phone.top().get();
        phone.step("tap:view_keyboard_send_button");
        phone.step("type:et_chat=Hi Asha");
        phone.step("tap:view_keyboard_send_button");
        phone.settle(2000);
        State.Message last = State.get().messages.get(State.get().messages.size() - 1);
        assertEquals(me.uid, last.from);
        assertEquals("Hi Asha", last.body);
        post(host, "/message/send", "{\"aid\":\"" + me.uid + "\",\"msgType\":1,\"msgBody\":\"How are you?\"}");
        phone.settle(2000);
        StringBuilder shown = new StringBuilder();
        for (ChatHistoryResponse.HistoryList row : chat.mData) if (row.msgType == 1) shown.append(row.msg).append("|");
        assertEquals("Hello Ravi|Hi Asha|How are you?|", shown.toString());
    }
}
