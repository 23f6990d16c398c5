// Replacement backend (see Backend): messages, translation, calls, matching, gifts and profile video
// endpoints of the app's REST API. What reaches the other user is pushed through State's hooks.
package replacement.backend;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static replacement.backend.Backend.route;
import static replacement.backend.Backend.url;
import static replacement.backend.State.map;

final class ChatEndpoints {

    static final int TEXT = 1, VOICE = 2, IMAGE = 3, VIDEO = 4, GIFT = 0x15, CALL = 0x16;

    private ChatEndpoints() {
    }

    static void register() {
        route("/message/list/get", r -> {
            State.User me = r.me();
            Map<String, State.Message> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            int total = 0;
            for (State.Message m : r.state.messages) {
                if (m.deletedFor.contains(me.uid) || !(m.from.equals(me.uid) || m.to.equals(me.uid))) continue;
                String peer = m.from.equals(me.uid) ? m.to : m.from;
                last.remove(peer);
                last.put(peer, m);
                if (m.to.equals(me.uid) && !m.read) {
                    unread.merge(peer, 1, Integer::sum);
                    total++;
                }
            }
            List<String> peers = new ArrayList<>(last.keySet());
            java.util.Collections.reverse(peers);
            List<Object> all = new ArrayList<>();
            for (String peer : peers) {
                State.User u = r.state.user(peer);
                State.Message m = last.get(peer);
                all.add(map("aid", u.uid, "name", u.name, "head", url(u.head), "gender", u.gender, "msg", preview(m),
                        "unread", unread.getOrDefault(peer, 0), "is_top", u.system ? 1 : 0, "is_ios", 0,
                        "isPremium", u.isPremium(), "is_vip", u.vipLevel > 0, "vip_level", u.vipLevel, "high_light", 0));
            }
            int missed = 0, official = 0;
            for (State.Call call : r.state.calls.values()) {
                if (call.callee.equals(me.uid) && call.state == 2 && call.result != 0 && !call.hiddenFor.contains(me.uid)) missed++;
            }
            for (State.Notice notice : r.state.notices) {
                if (notice.uid.equals(me.uid) && !notice.read) official++;
            }
            Map<String, Object> page = slice(all, r.num("page", 1));
            page.put("calls", missed);
            page.put("official", official);
            page.put("unread", total);
            return page;
        });
        route("/message/record/get", r -> {
            State.User me = r.me();
            State.User peer = r.other(r.str("aid"));
            List<Object> all = new ArrayList<>();
            for (int i = r.state.messages.size() - 1; i >= 0; i--) {
                State.Message m = r.state.messages.get(i);
                boolean between = (m.from.equals(me.uid) && m.to.equals(peer.uid)) || (m.from.equals(peer.uid) && m.to.equals(me.uid));
                if (!between || m.deletedFor.contains(me.uid)) continue;
                if (m.to.equals(me.uid)) m.read = true;
                State.User from = r.state.user(m.from);
                all.add(map("from_gender", from.gender, "fromHead", url(from.head), "name", from.name, "fromUid", from.uid,
                        "mid", m.mid, "msg_info", m.info, "msg_body", m.type == VOICE || m.type == IMAGE || m.type == VIDEO ? url(m.body) : m.body,
                        "msg_type", m.type, "stime", m.timestamp / 1000, "timestamp", m.timestamp, "msgstatus", 0));
            }
            Map<String, Object> page = slice(all, r.num("page", 1));
            page.put("status", r.state.status(peer));
            page.put("virtual_online", 0);
            page.put("rid", peer.rid);
            return page;
        });
        route("/message/send", r -> {
            State.User me = r.me();
            State.User to = r.other(r.bodyStr("aid"));
            if (r.state.blockedBetween(me.uid, to.uid)) throw new Backend.Fail(30, "You cannot send messages to this user");
            JsonElement info = r.body.get("msgInfo");
            State.Message m = send(r.state, me, to, r.bodyNum("msgType", TEXT), r.bodyStr("msgBody"),
                    info == null || info.isJsonNull() ? null : Backend.GSON.fromJson(info, Object.class));
            autoReply(r.state, me, to);
            return map("mid", m.mid);
        });
        route("/message/list/del", r -> {
            State.User me = r.me();
            String peer = r.str("aid");
            for (State.Message m : r.state.messages) {
                if ((m.from.equals(me.uid) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(me.uid))) {
                    m.deletedFor.add(me.uid);
                    m.read |= m.to.equals(me.uid);
                }
            }
            return null;
        });
        route("/message/record/del", r -> {
            State.User me = r.me();
            for (State.Message m : r.state.messages) {
                if (m.mid.equals(r.str("mid")) && (m.from.equals(me.uid) || m.to.equals(me.uid))) m.deletedFor.add(me.uid);
            }
            return null;
        });
        route("/official/list", r -> {
            State.User me = r.me();
            List<Object> all = new ArrayList<>();
            for (int i = r.state.notices.size() - 1; i >= 0; i--) {
                State.Notice n = r.state.notices.get(i);
                if (!n.uid.equals(me.uid)) continue;
                n.read = true;
                all.add(map("title", n.title, "body", n.body, "picture", url(n.picture), "url", n.url,
                        "mtime", State.day(n.mtime * 1000)));
            }
            return slice(all, r.num("page", 1));
        });
        // No translation service is reachable: text comes back as it was sent, speech is not recognised.
        route("/java_web/translation/translate_text", r -> {
            r.me();
            return map("msgId", r.bodyStr("msg_id"), "translateText", r.bodyStr("msgBody"), "msgBody", r.bodyStr("msgBody"));
        });
        route("/java_web/translation/translate_audio", r -> {
            r.me();
            return map("msgId", r.bodyStr("msg_id"), "translateText", "&null;", "msgBody", r.bodyStr("msgBody"));
        });
        route("/chat/start", r -> startCall(r));
        route("/chat/invalid/request", r -> {
            State.Call call = r.state.activeCall(r.me().uid);
            if (call != null && call.state == 0 && call.caller.equals(r.me().uid)) r.state.endCall(call, 1);
            return null;
        });
        route("/chat/record", r -> {
            State.User me = r.me();
            List<Object> all = new ArrayList<>();
            List<State.Call> calls = new ArrayList<>(r.state.calls.values());
            for (int i = calls.size() - 1; i >= 0; i--) {
                State.Call c = calls.get(i);
                if (c.hiddenFor.contains(me.uid) || !(c.caller.equals(me.uid) || c.callee.equals(me.uid))) continue;
                State.User peer = r.state.user(c.caller.equals(me.uid) ? c.callee : c.caller);
                all.add(map("head", url(peer.head), "name", peer.name, "record_id", c.cid, "aid", peer.uid,
                        "ctime", c.created / 1000, "whoCall", c.caller.equals(me.uid) ? 1 : 0,
                        "status", c.state == 1 ? 0 : c.result, "high_light", 0));
            }
            return slice(all, r.num("page", 1));
        });
        route("/chat/record/clear", r -> {
            for (State.Call c : r.state.calls.values()) {
                if (c.caller.equals(r.me().uid) || c.callee.equals(r.me().uid)) c.hiddenFor.add(r.me().uid);
            }
            return null;
        });
        route("/chat/evaluate/config", r -> {
            r.me();
            State.Settings s = r.state.settings;
            return map("satisfied", s.satisfied, "unsatisfied", s.unsatisfied, "evaluate_reward", s.evaluateReward);
        });
        route("/chat/upload/evaluate", r -> {
            State.User me = r.me();
            State.Call call = r.state.calls.get(r.bodyStr("cid"));
            if (call == null || !(call.caller.equals(me.uid) || call.callee.equals(me.uid))) throw new Backend.Fail(9, "Call not found");
            r.state.evaluations.put(call.cid + ":" + me.uid, map("aid", r.bodyStr("aid"), "star", r.bodyNum("star", 0),
                    "evaluateType", r.bodyNum("evaluateType", 0), "textId", r.body.get("textId")));
            if (call.rated.add(me.uid) && r.state.settings.evaluateReward > 0) {
                r.state.addGold(me, r.state.settings.evaluateReward, State.ACT_REWARD, "Reward", "Call rated", "");
            }
            return null;
        });
        route("/chat/match", r -> {
            State.User me = r.me();
            for (State.User host : r.state.users.values()) {
                String holder = r.state.hostReserved.get(host.uid);
                if (host.isHost() && !host.system && host != me && host.acceptTalk == 1 && r.state.status(host) == 1
                        && (holder == null || holder.equals(me.uid)) && !r.state.blockedBetween(me.uid, host.uid)) {
                    r.state.hostReserved.put(host.uid, me.uid);
                    return map("aid", host.uid, "name", host.name, "head", url(host.head), "gender", host.gender, "isMatching", true);
                }
            }
            throw new Backend.Fail(1007, "No host is free now");
        });
        route("/chat/match_cancel", r -> {
            r.state.hostReserved.remove(r.str("aid"), r.me().uid);
            return null;
        });
        route("/match/random_call/start", r -> {
            r.state.matchQueue.add(r.me().uid);
            r.state.matchQueued();
            return null;
        });
        route("/match/random_call/end", r -> {
            r.state.matchQueue.remove(r.me().uid);
            return null;
        });
        route("/gift/list", r -> gifts(r.state, r.user, false));
        route("/gift/backpack", r -> gifts(r.state, r.me(), true));
        route("/gift/send", r -> sendGift(r));
        route("/gift/profile", r -> {
            State.User u = r.other(r.str("aid"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.state.giftsReceived.getOrDefault(u.uid, new HashMap<>()).entrySet()) {
                Object[] gift = gift(r.state, e.getKey());
                list.add(map("gid", String.valueOf(e.getKey()), "gname", gift[1], "gicon", "", "number", e.getValue()));
            }
            return map("list", list);
        });
        route("/video/profile", r -> {
            State.User owner = r.other(r.str("aid"));
            List<Object> all = new ArrayList<>();
            List<State.Video> videos = new ArrayList<>(r.state.videos.values());
            for (int i = videos.size() - 1; i >= 0; i--) {
                State.Video v = videos.get(i);
                if (!v.owner.equals(owner.uid)) continue;
                boolean paid = paid(v, r.user);
                all.add(map("vid", v.vid, "url", paid ? url(v.url) : "", "image", url(v.image), "status", v.status,
                        "paid", paid, "id", v.id));
            }
            return slice(all, r.num("page", 1));
        });
        route("/video/info", r -> {
            State.Video v = video(r);
            State.User owner = r.state.user(v.owner);
            boolean paid = paid(v, r.user);
            return map("aid", owner.uid, "name", owner.name, "head", url(owner.head), "image", url(v.image),
                    "url", paid ? url(v.url) : "", "price", v.price, "status", v.status,
                    "is_like", r.user != null && v.likes.contains(r.user.uid),
                    "isFollowed", r.user != null && r.state.follows(r.user.uid, owner.uid), "paid", paid);
        });
        route("/video/like", r -> {
            State.Video v = video(r);
            if (r.num("mode", 1) == 1) v.likes.add(r.me().uid);
            else v.likes.remove(r.me().uid);
            return null;
        });
        route("/video/pay", r -> {
            State.User me = r.me();
            State.Video v = r.state.videos.get(r.bodyStr("vid"));
            if (v == null) throw new Backend.Fail(11, "Video not found");
            if (paid(v, me)) return null;
            if (me.gold < v.price) throw new Backend.Fail(1, "Not enough gold");
            State.User owner = r.state.user(v.owner);
            r.state.addGold(me, -v.price, State.ACT_VIDEO, "Video", "Unlocked a video of " + owner.name, owner.uid);
            r.state.addGold(owner, r.state.hostIncome(v.price), State.ACT_VIDEO, "Video", me.name + " unlocked your video", me.uid);
            v.paidBy.add(me.uid);
            return null;
        });
        route("/video/add", r -> {
            if (r.str("url").isEmpty()) throw new Backend.Fail(12, "No video");
            addVideo(r.state, r.me(), r.str("url"));
            return null;
        });
        route("/video/delete", r -> {
            State.Video v = video(r);
            if (!v.owner.equals(r.me().uid)) throw new Backend.Fail(11, "Not your video");
            r.state.videos.remove(v.vid);
            return null;
        });
        route("/video/upload/daily_video", r -> {
            State.User me = r.me();
            if (r.str("video_url").isEmpty()) throw new Backend.Fail(12, "No video");
            addVideo(r.state, me, r.str("video_url"));
            String today = State.day(System.currentTimeMillis());
            if (!today.equals(me.lastDailyVideoDay)) {
                me.lastDailyVideoDay = today;
                r.state.addGold(me, r.state.settings.dailyVideoReward, State.ACT_REWARD, "Reward", "Daily video", "");
            }
            return null;
        });
    }

    static Map<String, Object> slice(List<Object> all, int page) {
        int from = (Math.max(page, 1) - 1) * Backend.PAGE_SIZE;
        List<Object> list = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Backend.PAGE_SIZE)));
        return map("list", list, "next_page", from + Backend.PAGE_SIZE < all.size());
    }

    /** The conversation's last message as the list reads it (MessageListBean.Msg): time in seconds, type, text, sender, info. */
    static Map<String, Object> preview(State.Message m) {
        return map("timestamp", m.timestamp / 1000, "msgType", m.type, "msg", m.body, "fromUid", m.from, "msgInfo", m.info);
    }

    /** Stores a chat message and pushes it to the receiver (RECV_SINGLE_CHAT, private chat). */
    static State.Message send(State state, State.User from, State.User to, int type, String body, Object info) {
        State.Message m = new State.Message();
        m.mid = "m" + state.nextId();
        m.from = from.uid;
        m.to = to.uid;
        m.type = type;
        m.body = body;
        m.info = info;
        m.timestamp = System.currentTimeMillis();
        state.messages.add(m);
        String duration = info instanceof Map && ((Map<?, ?>) info).get("time") != null ? String.valueOf(((Map<?, ?>) info).get("time")) : "";
        state.push(to.uid, "RECV_SINGLE_CHAT", map("msgContentType", type,
                "msg", type == VOICE || type == IMAGE || type == VIDEO ? url(body) : body, "type", 0, "aid", from.uid,
                "head", url(from.head), "name", from.name, "duration", duration, "isFollowed", state.follows(to.uid, from.uid),
                "mid", m.mid, "timestamp", m.timestamp / 1000, "device", 1, "vipLevel", from.vipLevel));
        return m;
    }

    /** A host's stored auto-reply answers the first message a user sends them. */
    static void autoReply(State state, State.User from, State.User host) {
        Object reply = host.autoReply.get("content_a");
        if (!host.isHost() || reply == null || String.valueOf(reply).isEmpty()) return;
        int count = 0;
        for (State.Message m : state.messages) {
            if ((m.from.equals(from.uid) && m.to.equals(host.uid)) || (m.from.equals(host.uid) && m.to.equals(from.uid))) count++;
        }
        if (count == 1) send(state, host, from, TEXT, String.valueOf(reply), null);
    }

    static Object startCall(Backend.Request r) {
        State.User me = r.me();
        State.User callee = r.other(r.str("aid"));
        int type = r.num("call_type", 0);
        if (callee == me || callee.system || r.state.blockedBetween(me.uid, callee.uid)) throw new Backend.Fail(20, "The user is not available");
        if (r.state.status(callee) != 1) throw new Backend.Fail(20, "The user is busy or offline");
        if ((type == 0 ? callee.acceptTalk : callee.acceptVoice) == 0) throw new Backend.Fail(20, "The user does not take calls now");
        State.User payer = !me.isHost() && callee.isHost() ? me : me.isHost() && !callee.isHost() ? callee : null;
        int price = payer == null ? 0 : type == 0 ? r.state.settings.videoCallPrice : r.state.settings.voiceCallPrice;
        if (payer != null && payer.cardSeconds < 60 && payer.gold < price) {
            if (payer == me) throw new Backend.Fail(1, "Not enough gold");
            throw new Backend.Fail(20, "The user is not available");
        }
        if (!me.online) throw new Backend.Fail(21, "Connecting, please try again");
        State.Call stale = r.state.activeCall(me.uid);
        if (stale != null) r.state.endCall(stale, 1);
        State.Call call = new State.Call();
        call.cid = "c" + r.state.nextId();
        call.caller = me.uid;
        call.callee = callee.uid;
        call.payer = payer == null ? "" : payer.uid;
        call.type = type;
        call.price = price;
        call.fromType = r.num("from_type", 1);
        call.created = System.currentTimeMillis();
        r.state.calls.put(call.cid, call);
        r.state.matchQueue.remove(me.uid);
        r.state.hostReserved.remove(callee.uid);
        int cardTime = payer == null ? 0 : payer.cardSeconds;
        r.state.push(callee.uid, "RECV_VIDEO_CHAT_REQUEST", map("aid", me.uid, "channel", call.channel, "name", me.name,
                "cid", call.cid, "head", url(me.head), "callType", type, "timestamp", call.created / 1000,
                "fromType", call.fromType, "price", price, "fakeCall", false, "svipFreeTime", 0, "callingCardTime", cardTime));
        return map("aid", callee.uid, "name", callee.name, "head", url(callee.head), "gender", callee.gender, "type", type,
                "cid", call.cid, "channel", call.channel, "speed", price, "isSelfCaller", true, "fromType", call.fromType,
                "timestamp", call.created, "leftMinutes", payer == null || price == 0 ? 0 : payer.gold / price,
                "callingCardTime", cardTime, "svipFreeTime", 0, "fakeCall", false, "rid", callee.rid);
    }

    // ---- gifts ----

    static Object[] gift(State state, int gid) {
        for (Object[] gift : state.settings.gifts) {
            if ((int) gift[0] == gid) return gift;
        }
        throw new Backend.Fail(13, "Gift not found");
    }

    static Map<String, Object> gifts(State state, State.User me, boolean ownedOnly) {
        List<Object> list = new ArrayList<>();
        Map<Integer, Integer> owned = me == null ? new HashMap<>() : state.giftsOwned.getOrDefault(me.uid, new HashMap<>());
        for (Object[] gift : state.settings.gifts) {
            int gid = (int) gift[0], number = owned.getOrDefault(gid, 0);
            if (ownedOnly && number == 0) continue;
            byte[] archive = archive(gift);
            list.add(map("rid", gid, "gname", gift[1], "giftShowName", gift[1], "gicon", "", "price", gift[2],
                    "number", number, "url", Backend.baseUrl() + "/files/gift/" + gid + ".gift", "md5", md5(archive),
                    "type", gift[3], "status", 0, "position", list.size()));
        }
        return map("beans", 0, "gold", me == null ? 0 : me.gold, "nextUrl", "", "list", list);
    }

    /** The animation archive of a gift (served at /files/gift/<gid>.gift): one folder per gift. */
    static byte[] archive(Object[] gift) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("gift.json");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(Backend.GSON.toJson(map("gid", gift[0], "name", gift[1])).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Backend.putFile("/files/gift/" + gift[0] + ".gift", bytes.toByteArray());
        return bytes.toByteArray();
    }

    static String md5(byte[] content) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Body {gid, aid, number, type (0 chat, 1 call), cid}: owned gifts go first, then gold. */
    static Object sendGift(Backend.Request r) {
        State.User me = r.me();
        State.User to = r.other(r.bodyStr("aid"));
        if (to == me || r.state.blockedBetween(me.uid, to.uid)) throw new Backend.Fail(30, "You cannot send gifts to this user");
        int gid = r.bodyNum("gid", r.bodyNum("rid", 0)), number = Math.max(1, r.bodyNum("number", 1)), scene = r.bodyNum("type", 0);
        Object[] gift = gift(r.state, gid);
        Map<Integer, Integer> owned = r.state.giftsOwned.computeIfAbsent(me.uid, k -> new HashMap<>());
        int value = (int) gift[2] * number;
        if (owned.getOrDefault(gid, 0) >= number) {
            owned.merge(gid, -number, Integer::sum);
        } else {
            if (me.gold < value) throw new Backend.Fail(1, "Not enough gold");
            r.state.addGold(me, -value, State.ACT_GIFT, "Gift", number + " x " + gift[1] + " to " + to.name, to.uid);
            r.state.pushGold(me, -value, 2);
        }
        r.state.giftsReceived.computeIfAbsent(to.uid, k -> new HashMap<>()).merge(gid, number, Integer::sum);
        r.state.giftLog.add(new Object[]{me.uid, to.uid, gid, number, System.currentTimeMillis()});
        if (to.isHost()) {
            int income = r.state.hostIncome(value);
            r.state.addGold(to, income, State.ACT_GIFT, "Gift", number + " x " + gift[1] + " from " + me.name, me.uid);
            r.state.pushGold(to, income, 2);
        }
        long now = System.currentTimeMillis();
        if (scene == 0) {
            Map<String, Object> info = map("gid", gid, "gname", gift[1], "gicon", "", "name", gift[1], "fromUid", me.uid,
                    "toUid", to.uid, "time", String.valueOf(now / 1000));
            State.Message m = new State.Message();
            m.mid = "m" + r.state.nextId();
            m.from = me.uid;
            m.to = to.uid;
            m.type = GIFT;
            m.body = String.valueOf(gift[1]);
            m.info = info;
            m.timestamp = now;
            r.state.messages.add(m);
        }
        r.state.push(to.uid, "RECV_GIFT", map("type", scene, "gicon", "", "aid", me.uid, "gid", gid, "price", gift[2],
                "head", url(me.head), "gname", gift[1], "sendName", me.name, "timestamp", now / 1000, "name", gift[1], "device", 1));
        return map("timestamp", now / 1000);
    }

    // ---- videos ----

    static State.Video video(Backend.Request r) {
        State.Video v = r.state.videos.get(r.str("vid"));
        if (v == null) throw new Backend.Fail(11, "Video not found");
        return v;
    }

    static boolean paid(State.Video v, State.User viewer) {
        return v.status == 2 || (viewer != null && (viewer.uid.equals(v.owner) || v.paidBy.contains(viewer.uid)));
    }

    static void addVideo(State state, State.User owner, String url) {
        State.Video v = new State.Video();
        v.id = state.nextId();
        v.vid = "v" + v.id;
        v.owner = owner.uid;
        v.url = url;
        v.image = url;
        v.price = state.settings.videoPrice;
        v.status = 1;
        v.created = System.currentTimeMillis();
        state.videos.put(v.vid, v);
    }
}
