// State of the replacement backend (replaces the app's real server, which cannot be had): everything
// the REST endpoints of Backend keep, in memory, plus the push hooks through which a replacement IM
// server delivers what the backend sends (incoming calls, chat messages, gifts, balance updates,
// match results, kick-outs). The IM server shares this object (State.get()): it reports presence
// (setOnline, setCallStatus) and ends calls / charges minutes through the helpers here.
package replacement.backend;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {

    /** Receives what the server pushes to a user over IM; type is the IM message type name. */
    public interface PushHook {
        void push(String uid, String type, Map<String, Object> body);
    }

    public static final class User {
        public String uid, loginKey, name = "", head = "", desc = "", country = "", birthday = "", city = "";
        public String phone = "", translateId = "", translateName = "", pushToken = "", session = "";
        public int rid, gender = 1, gold, acceptTalk = 1, acceptVoice = 1, randomCall = 1, vipLevel, rechargedTotal;
        public int cardSeconds, cardSpins, cardId, signTotalDay, wheelCount;
        public boolean needInfo = true, system, firstChargeDone, phoneRewarded, ratePrompted;
        /** The server asks this user's app for its diagnostic logs (check_update isUploadLog). */
        public boolean uploadLog;
        public long created, premiumStart, premiumEnd, cardValidUntil;
        public String lastSignDay = "", lastDailyVideoDay = "", lastCardDay = "";
        public List<String> banner = new ArrayList<>();
        public Map<String, Object> autoReply = new LinkedHashMap<>();
        /** Reported by the IM server. callStatus: 0 no session, 1 idle, 3 call screen, 4 in call. */
        public boolean online;
        public int callStatus = 1;
        public String feedback = "";
        public Set<String> reported = new LinkedHashSet<>();

        public boolean isHost() {
            return gender == 2;
        }

        public boolean isPremium() {
            return premiumEnd > System.currentTimeMillis();
        }
    }

    public static final class Message {
        public String mid, from, to, body;
        public int type;
        public Object info;
        public long timestamp;
        public boolean read;
        public Set<String> deletedFor = new LinkedHashSet<>();
    }

    public static final class Call {
        public String cid, caller, callee, payer;
        public int type, price, fromType, channel;
        /** 0 ringing, 1 started, 2 ended. */
        public int state;
        public int result = 1;
        public long created, started, ended;
        public Set<String> rated = new LinkedHashSet<>(), hiddenFor = new LinkedHashSet<>();
    }

    public static final class Entry {
        public int id, change, action, actType;
        public String uid, peer = "", title, desc;
        public long ctime;
    }

    public static final class Video {
        public String vid, owner, url, image;
        public int id, price, status;
        public long created;
        public Set<String> likes = new LinkedHashSet<>(), paidBy = new LinkedHashSet<>();
    }

    public static final class Order {
        public String orderId, uid, pid, kind;
        public boolean paid, claimed;
        public long created;
    }

    public static final class Notice {
        public String uid, title, body, picture = "", url = "";
        public long mtime;
        public boolean read;
    }

    // ledger act types
    public static final int ACT_CALL = 1, ACT_GIFT = 2, ACT_VIDEO = 3, ACT_PREMIUM = 4, ACT_CARD = 5, ACT_SIGN_IN = 6,
            ACT_REWARD = 7, ACT_RECHARGE = 8;

    private static State instance = new State();

    public static synchronized State get() {
        return instance;
    }

    /** Forgets everything (tests); the hooks registered on the old state are kept. */
    public static synchronized State reset() {
        State fresh = new State();
        fresh.hooks.addAll(instance.hooks);
        instance = fresh;
        return fresh;
    }

    public final Settings settings = new Settings();
    public final List<PushHook> hooks = new CopyOnWriteArrayList<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, Set<String>> following = new HashMap<>();
    public final Map<String, Set<String>> blocked = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, Call> calls = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final Map<String, Map<Integer, Integer>> giftsOwned = new HashMap<>();
    public final Map<String, Map<Integer, Integer>> giftsReceived = new HashMap<>();
    public final List<Object[]> giftLog = new ArrayList<>();
    public final Map<String, Video> videos = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Set<String> matchQueue = new LinkedHashSet<>();
    public final Map<String, String> hostReserved = new HashMap<>();
    public final Map<String, Map<String, Object>> evaluations = new LinkedHashMap<>();
    private int nextId = 1;

    private State() {
        User support = newUser("system:support");
        support.system = true;
        support.gender = 2;
        support.needInfo = false;
        support.name = "Customer Service";
        support.acceptTalk = 0;
        support.acceptVoice = 0;
        support.randomCall = 0;
        settings.supportUid = support.uid;
        // Accounts other phones made before this run, to browse from the start command:
        // -Djasmin.backend.users=NAME:GENDER[:PHONE],... (gender 2 = host, with one profile video; PHONE = that phone's account)
        for (String account : System.getProperty("jasmin.backend.users", "").split(",")) {
            String[] a = account.trim().split(":");
            if (a[0].isEmpty()) continue;
            User user = newUser(a.length > 2 ? "3:" + a[2] : "seed:" + a[0]);
            user.name = a[0];
            user.gender = a.length > 1 ? Integer.parseInt(a[1]) : 2;
            user.needInfo = false;
            if (user.isHost()) ChatEndpoints.addVideo(this, user, "seed/" + user.uid + ".mp4");
        }
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized User newUser(String loginKey) {
        int n = nextId();
        User user = new User();
        user.uid = String.valueOf(100000 + n);
        user.rid = 800000 + n;
        user.loginKey = loginKey;
        user.created = System.currentTimeMillis() - settings.registerDays * 86400000L;
        user.gold = settings.registerGold;
        user.uploadLog = settings.uploadLog;
        if (loginKey.startsWith("3:") && settings.hostPhones.contains(loginKey.replaceAll("[^0-9]", "").substring(1))) user.gender = 2;
        users.put(user.uid, user);
        return user;
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized User bySession(String session) {
        return session == null ? null : user(sessions.get(session));
    }

    public synchronized String newSession(User user) {
        if (!user.session.isEmpty()) sessions.remove(user.session);
        user.session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user.session, user.uid);
        return user.session;
    }

    public synchronized void dropSession(User user) {
        sessions.remove(user.session);
        user.session = "";
    }

    public synchronized Set<String> followingOf(String uid) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public synchronized boolean follows(String uid, String other) {
        return followingOf(uid).contains(other);
    }

    public synchronized Set<String> blockedBy(String uid) {
        return blocked.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Either side blocked the other. */
    public synchronized boolean blockedBetween(String a, String b) {
        return blockedBy(a).contains(b) || blockedBy(b).contains(a);
    }

    // ---- presence (reported by the IM server) ----

    public synchronized void setOnline(String uid, boolean online) {
        User user = user(uid);
        if (user == null) return;
        user.online = online;
        if (!online) {
            user.callStatus = 1;
            matchQueue.remove(uid);
        } else {
            matchQueued();
        }
    }

    public synchronized void setCallStatus(String uid, int callStatus) {
        User user = user(uid);
        if (user != null) user.callStatus = callStatus;
    }

    public synchronized Call activeCall(String uid) {
        for (Call call : calls.values()) {
            if (call.state < 2 && (uid.equals(call.caller) || uid.equals(call.callee))) return call;
        }
        return null;
    }

    /** 0 offline, 1 online and free, 2 busy (in or starting a call). */
    public synchronized int status(User user) {
        if (!user.online) return 0;
        return user.callStatus >= 3 || activeCall(user.uid) != null ? 2 : 1;
    }

    // ---- gold ----

    /** Adds (or with a negative change takes) gold, records it in the ledger; returns the balance. */
    public synchronized int addGold(User user, int change, int actType, String title, String desc, String peer) {
        user.gold += change;
        Entry entry = new Entry();
        entry.id = nextId();
        entry.uid = user.uid;
        entry.change = Math.abs(change);
        entry.action = change >= 0 ? 1 : 2;
        entry.actType = actType;
        entry.title = title;
        entry.desc = desc;
        entry.peer = peer == null ? "" : peer;
        entry.ctime = System.currentTimeMillis() / 1000;
        ledger.add(entry);
        return user.gold;
    }

    /** Tells the user their new balance (REC_UPDATE_MONEY); reason 1 = call charge. */
    public void pushGold(User user, int change, int reason) {
        push(user.uid, "REC_UPDATE_MONEY", map("gold", user.gold, "changeGold", change, "reason", reason));
    }

    /** Share of what a user spends on a host that the host earns. */
    public int hostIncome(int spent) {
        return spent * settings.hostSharePercent / 100;
    }

    // ---- calls (started over REST, run by the IM server) ----

    public synchronized void startBilling(Call call) {
        if (call.state == 0) {
            call.state = 1;
            call.started = System.currentTimeMillis();
        }
    }

    /**
     * Charges the payer one minute of the call (calling-card seconds first), credits the host and pushes
     * the new balances. Returns false when the payer cannot pay the minute (the call must then end with
     * reason 5).
     */
    public synchronized boolean chargeMinute(Call call) {
        User payer = user(call.payer);
        User host = user(call.payer.equals(call.caller) ? call.callee : call.caller);
        if (payer == null || host == null || call.price <= 0) return true;
        if (payer.cardSeconds >= 60) {
            payer.cardSeconds -= 60;
            push(payer.uid, "REC_UPDATE_CALLING_CARD_TIME",
                    map("time", payer.cardSeconds, "changeTime", -60, "reason", 1, "showTime", payer.cardSeconds));
        } else if (payer.gold >= call.price) {
            addGold(payer, -call.price, ACT_CALL, "Call", "Call with " + host.name, host.uid);
            pushGold(payer, -call.price, 1);
        } else {
            return false;
        }
        int income = hostIncome(call.price);
        addGold(host, income, ACT_CALL, "Call", "Call with " + payer.name, payer.uid);
        pushGold(host, income, 1);
        return true;
    }

    /** result: 0 answered, 1 not answered / cancelled, 2 refused. */
    public synchronized void endCall(Call call, int result) {
        if (call.state == 2) return;
        if (call.state == 1) result = 0;
        call.state = 2;
        call.result = result;
        call.ended = System.currentTimeMillis();
    }

    // ---- random match ----

    /** Pairs queued users with free online users of the other gender who take random calls (RECV_MATCH_VIDEO_CHAT_REQUEST). */
    public synchronized void matchQueued() {
        for (String uid : new ArrayList<>(matchQueue)) {
            User user = user(uid);
            if (user == null) continue;
            for (User host : users.values()) {
                if (host.gender != user.gender && !host.system && host.randomCall == 1 && status(host) == 1 && !host.uid.equals(uid)
                        && !blockedBetween(uid, host.uid) && !hostReserved.containsKey(host.uid)) {
                    matchQueue.remove(uid);
                    push(uid, "RECV_MATCH_VIDEO_CHAT_REQUEST", map("aid", host.uid, "head", host.head, "rid", host.rid,
                            "name", host.name, "timestamp", System.currentTimeMillis() / 1000));
                    break;
                }
            }
        }
    }

    // ---- pushes ----

    public void push(String uid, String type, Map<String, Object> body) {
        for (PushHook hook : hooks) {
            hook.push(uid, type, body);
        }
    }

    // ---- helpers ----

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The app's days run in GMT+5:30 (IncomeReportFragment.formatDate); so do the server's. */
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+5:30");

    public static String day(long millis) {
        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.setTimeInMillis(millis);
        return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** What the server offers and charges: products, prices, rewards, the gift catalogue. */
    public static final class Settings {
        public String supportUid;
        /** Gold a new account starts with (-Djasmin.backend.register.gold, default none). */
        public int registerGold = Integer.getInteger("jasmin.backend.register.gold", 0);
        /** Days ago a new account signed up (-Djasmin.backend.register.days, default 0: now). */
        public int registerDays = Integer.getInteger("jasmin.backend.register.days", 0);
        /** The server asks each new account's app for its logs (-Djasmin.backend.upload.log=true). */
        public boolean uploadLog = Boolean.getBoolean("jasmin.backend.upload.log");
        /** The file storage refuses every upload, as a closed bucket does (-Djasmin.backend.storage.refuse=true). */
        public boolean storageRefuses = Boolean.getBoolean("jasmin.backend.storage.refuse");
        /** Accounts of jasmin.backend.users that follow each new account (-Djasmin.backend.followers=NAME,...). */
        public List<String> followers = Arrays.asList(System.getProperty("jasmin.backend.followers", "").split(","));
        /** Phone numbers whose new account is a host's (-Djasmin.backend.host.phones=DIGITS,...). */
        public List<String> hostPhones = Arrays.asList(System.getProperty("jasmin.backend.host.phones", "").replaceAll("[^0-9,]", "").split(","));
        public int hostSharePercent = 30;
        public int videoCallPrice = 60, voiceCallPrice = 30, videoPrice = 20;
        public int evaluateReward = 5, dailyVideoReward = 10, bindPhoneReward = 20, freezeTime = 30;
        /** The splash image the app downloads and shows at its next start (a stored file's reference or a URL); empty: none.
         *  -Djasmin.backend.splash=RRGGBB: a plain image of that colour, which this server makes. */
        public String splashUrl = "";
        public int cardPrice = 300, cardSpinCount = 3, cardValidDays = 30;
        /** 1: Play purchases are blocked for men and the partner app is offered instead */
        public int jumpToHara = Integer.getInteger("jasmin.backend.jump.to.hara", 0);
        public int rankRewardFirst = 500, rankRewardSecond = 300, rankRewardThird = 100;
        public List<Integer> cardRewards = Arrays.asList(60, 120, 180, 300, 600);
        public List<String> imAddresses = new ArrayList<>();
        /** The latest release (-Djasmin.backend.release=VERSION[:force]): an app of another version is offered it by check_update,
         *  with the APK this server makes; force 1 allows no other way on. */
        public String latestVersion = System.getProperty("jasmin.backend.release", "2.3.0").split(":")[0], updateDesc = "";
        public int updateForce = System.getProperty("jasmin.backend.release", "").endsWith(":force") ? 1 : 0;
        /** Days after sign-up when the user is asked, once, to rate the app (answer code 82 on the Me menu). */
        public int ratePromptDays = 7;
        public String contactEmail = "support@mail.example", contactPhone = "", facebook = "", facebookPageId = "", bbm = "";
        public List<String> satisfied = Arrays.asList("Friendly", "Beautiful", "Good talk");
        public List<String> unsatisfied = Arrays.asList("Rude", "No video", "Bad network");
        public String[][] languages = {{"en-us", "English"}, {"hi-in", "हिन्दी"}, {"ar", "العربية"}, {"tr", "Türkçe"},
                {"es", "Español"}, {"id", "Bahasa Indonesia"}};
        /** gid, name, price, type */
        public Object[][] gifts = {{1, "Rose", 10, 0}, {2, "Kiss", 50, 0}, {3, "Heart", 100, 0}, {4, "Crown", 500, 1}};
        /** pid, price, currency, gold, reward gold */
        public Object[][] goods = {{"gold_100", "0.99", "USD", 100, 0}, {"gold_500", "4.99", "USD", 500, 50},
                {"gold_1200", "9.99", "USD", 1200, 200}};
        /** pid, days, gold, reward */
        public Object[][] premium = {{"premium_7", 7, 300, 0}, {"premium_30", 30, 1000, 100}};
        /** id, prize text (the app reads a number as coins), gold, gift id (0 = none) */
        public Object[][] prizes = {{1, "5", 5, 0}, {2, "10", 10, 0}, {3, "Rose", 0, 1}, {4, "20", 20, 0},
                {5, "Kiss", 0, 2}, {6, "50", 50, 0}, {7, "2", 2, 0}, {8, "100", 100, 0}};

        public Settings() {
            String im = System.getProperty("jasmin.im.address");
            if (im != null && !im.isEmpty()) imAddresses.add(im);
            String splash = System.getProperty("jasmin.backend.splash", "");
            if (!splash.isEmpty()) splashUrl = PayEndpoints.image("splash/" + splash, new Color(Integer.parseInt(splash, 16)));
        }
    }
}
