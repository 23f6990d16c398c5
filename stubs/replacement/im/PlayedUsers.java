// Replacement IM server, the other party of a call: accounts of the replacement backend (State) that
// this server plays itself, as a second phone would, so that the app has someone to call and to be
// called by. A played user is online and idle without a connection. What the backend pushes to it is
// answered here: an incoming call is accepted (SEND_VIDEO_CHAT_COMMAND action 3) or refused (action 2,
// reason 2) after jasmin.im.played.answer.ms (default 2000) ms, or left ringing; once the app's streams work (its action
// 1) the played user's do too (action 1 back); in-call text (type 1) and a chat text (type 0) are answered with the same text.
// A played user places a call, chats and sends gifts through the backend's own REST API, with its own session.
// System properties, read when the IM server starts:
//   jasmin.im.played=NAME[:GENDER[:ANSWER]],...  accounts to play (gender 2 = host, the default; 1 = user),
//                                                each answering calls: accept (default), refuse or ignore
//   jasmin.im.played.call=NAME                   that played account calls every user who comes online on
//                                                IM, 3 s after the handshake (once per user)
//   jasmin.im.played.gift=NAME                   that played account sends a gift (a Rose) to every user who comes
//                                                online on IM, 3 s after the handshake (once per user)
package replacement.im;

import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

import io.netty.util.concurrent.DefaultThreadFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import replacement.backend.Backend;
import replacement.backend.State;

public final class PlayedUsers {

    /** Gold a played account starts with, so that it can pay for calls it takes part in. */
    public static final int GOLD = 6000;
    static final long ANSWER_MS = Long.getLong("jasmin.im.played.answer.ms", 2000);
    static final long CALL_MS = 3000;

    /** uid of each played account, and how it answers calls: accept, refuse or ignore. */
    private static final Map<String, String> played = new ConcurrentHashMap<>();
    private static final Set<String> started = ConcurrentHashMap.newKeySet();
    private static final Set<String> called = ConcurrentHashMap.newKeySet(), gifted = ConcurrentHashMap.newKeySet();
    private static final State.PushHook HOOK = PlayedUsers::onPush;
    private static ScheduledExecutorService timer;
    private static String caller, giver;
    private static State playing;

    private PlayedUsers() {
    }

    /** Called by ImServer.start: answers for the played accounts and makes those the properties name. */
    static synchronized void start() {
        if (timer == null) timer = Executors.newSingleThreadScheduledExecutor(new DefaultThreadFactory("im-played", true));
        State.get().hooks.remove(HOOK);
        State.get().hooks.add(HOOK);
        for (String entry : System.getProperty("jasmin.im.played", "").split(",")) {
            String[] part = entry.trim().split(":");
            if (part[0].isEmpty()) continue;
            State.User user = play(part[0], part.length > 1 ? Integer.parseInt(part[1]) : 2, part.length > 2 ? part[2] : "accept");
            if (part[0].equals(System.getProperty("jasmin.im.played.call"))) caller = user.uid;
            if (part[0].equals(System.getProperty("jasmin.im.played.gift"))) giver = user.uid;
        }
    }

    /** A new account the server plays: online, idle, taking calls (answers: accept, refuse or ignore). */
    public static State.User play(String name, int gender, String answers) {
        State state = State.get();
        synchronized (state) {
            if (state != playing) played.clear(); // State.reset() forgot the accounts
            playing = state;
            State.User user = state.newUser("played:" + name);
            user.name = name;
            user.gender = gender;
            user.needInfo = false;
            user.gold = GOLD;
            state.newSession(user);
            played.put(user.uid, answers);
            state.setOnline(user.uid, true);
            return user;
        }
    }

    /** Called by ImServer when a user's handshake is accepted. */
    static void online(String uid) {
        if (caller != null && !played.containsKey(uid) && called.add(uid)) {
            timer.schedule(() -> call(caller, uid, 0), CALL_MS, TimeUnit.MILLISECONDS);
        }
        if (giver != null && !played.containsKey(uid) && gifted.add(uid)) {
            timer.schedule(() -> rest(giver, "/gift/send", "", "{\"gid\":1,\"aid\":\"" + uid + "\",\"number\":1,\"type\":0}"),
                    CALL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** The played account calls aid (type 0 video, 1 voice) as the app does: GET /chat/start. Returns the reply. */
    public static String call(String uid, String aid, int type) {
        return rest(uid, "/chat/start", "aid=" + aid + "&call_type=" + type + "&index_id=&from_type=1&", null);
    }

    /** The played account calls the backend as the app does, with its session: a GET, or a POST of the JSON body. Returns the reply. */
    static String rest(String uid, String path, String query, String body) {
        String session;
        synchronized (State.get()) {
            session = State.get().user(uid).session;
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Backend.baseUrl() + path + "?" + query
                    + "uid=" + uid + "&session=" + URLEncoder.encode(session, "UTF-8")).openConnection();
            if (body != null) {
                http.setDoOutput(true);
                http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return String.valueOf(e);
        }
    }

    static void onPush(String uid, String type, Map<String, Object> body) {
        String answers = played.get(uid);
        if (answers == null || body == null) return;
        boolean accepts = answers.equals("accept");
        String peer = ImServer.str(body, "aid"), cid = ImServer.str(body, "cid");
        if (type.equals("RECV_VIDEO_CHAT_REQUEST") && !answers.equals("ignore")) {
            timer.schedule(() -> {
                State.Call call;
                synchronized (State.get()) {
                    call = State.get().calls.get(cid);
                }
                if (call != null && call.state == 0) send(uid, peer, cid, accepts ? 3 : 2, accepts ? 0 : 2);
            }, ANSWER_MS, TimeUnit.MILLISECONDS);
        } else if (type.equals("RECV_VIDEO_CHAT_COMMAND") && ImServer.num(body, "action") == 1 && started.add(uid + ":" + cid)) {
            timer.execute(() -> send(uid, peer, cid, 1, 0));
        } else if (type.equals("RECV_SINGLE_CHAT") && ImServer.num(body, "type") == 0 && ImServer.num(body, "msgContentType") == 1) {
            String reply = Backend.GSON.toJson(State.map("aid", peer, "msgType", 1, "msgBody", ImServer.str(body, "msg")));
            timer.execute(() -> rest(uid, "/message/send", "", reply));
        } else if (type.equals("RECV_SINGLE_CHAT") && ImServer.num(body, "type") == 1) {
            String text = ImServer.str(body, "msg");
            timer.execute(() -> ImServer.chat(uid, MessageProtobuf.ChatMsg.newBuilder().setType(1).setAid(peer)
                    .setMsgContentType(ImServer.num(body, "msgContentType")).setMsg(text).setMid("p" + System.nanoTime()).build()));
        }
    }

    private static void send(String uid, String peer, String cid, int action, int reason) {
        ImServer.command(uid, MessageProtobuf.ChatCommand.newBuilder().setAction(action).setCid(cid).setAid(peer).setReason(reason).build());
    }
}
