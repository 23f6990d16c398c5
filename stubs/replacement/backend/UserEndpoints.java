// Replacement backend (see Backend): account, profile, settings, follow, block, search, rank and user
// list endpoints of the app's REST API.
package replacement.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static replacement.backend.Backend.route;
import static replacement.backend.Backend.url;
import static replacement.backend.State.map;

final class UserEndpoints {

    private UserEndpoints() {
    }

    /** The APK of a release, which this server makes (a small file naming it) and serves; returns its URL. */
    static String apk(String version) {
        Backend.putFile("/files/release/jasmin-" + version + ".apk", ("jasmin " + version).getBytes(StandardCharsets.UTF_8));
        return url("release/jasmin-" + version + ".apk");
    }

    static void register() {
        route("/user/login", r -> {
            int type = r.bodyNum("type", 0);
            String key = type == 3 ? r.bodyStr("phoneNumber") : r.bodyStr("token");
            if (type < 1 || type > 3 || key.isEmpty()) throw new Backend.Fail(4, "Login failed");
            String loginKey = type + ":" + key;
            State.User user = null;
            for (State.User u : r.state.users.values()) {
                if (loginKey.equals(u.loginKey)) user = u;
            }
            if (user == null) {
                user = r.state.newUser(loginKey);
                user.name = r.bodyStr("name");
                user.head = r.bodyStr("head");
                user.birthday = r.bodyStr("birthday");
                if (type == 3) user.phone = key;
                State.Notice notice = new State.Notice();
                notice.uid = user.uid;
                notice.title = "Welcome";
                notice.body = "Welcome, " + user.name + "!";
                notice.mtime = System.currentTimeMillis() / 1000;
                r.state.notices.add(notice);
                for (State.User fan : r.state.users.values()) {
                    if (!fan.name.isEmpty() && r.state.settings.followers.contains(fan.name)) r.state.followingOf(fan.uid).add(user.uid);
                }
            }
            String session = r.state.newSession(user);
            return map("uid", user.uid, "name", user.name, "head", url(user.head), "need_info", user.needInfo ? 1 : 0,
                    "free", 0, "needPhone", user.phone.isEmpty() ? 1 : 0, "gender", user.gender, "accept_talk", user.acceptTalk,
                    "accept_voice", user.acceptVoice, "session", session, "gold", user.gold);
        });
        route("/user/logout", r -> {
            State.User me = r.me();
            r.state.dropSession(me);
            r.state.matchQueue.remove(me.uid);
            // no kick-out: the app restarts its process right after, which ends its IM link
            return null;
        });
        route("/user/me", r -> me(r.state, r.me()));
        route("/user/profile3", r -> profile(r.state, r.other(r.str("aid")), r.user));
        route("/user/update", r -> {
            State.User me = r.me();
            if (r.body.has("name")) me.name = r.bodyStr("name");
            if (r.body.has("gender") && r.bodyNum("gender", 0) > 0) me.gender = r.bodyNum("gender", me.gender);
            if (r.body.has("birthday")) me.birthday = r.bodyStr("birthday");
            if (r.body.has("city")) me.city = r.bodyStr("city");
            if (r.body.has("desc")) me.desc = r.bodyStr("desc");
            if (r.body.has("country")) me.country = r.bodyStr("country");
            if (r.body.has("head")) me.head = r.bodyStr("head");
            if (r.body.has("languageCode")) setLanguage(r.state, me, r.bodyStr("languageCode"));
            if (r.body.has("banner") && r.body.get("banner").isJsonArray()) {
                me.banner = new ArrayList<>();
                for (JsonElement banner : r.body.getAsJsonArray("banner")) {
                    if (!banner.isJsonNull() && !banner.getAsString().isEmpty()) me.banner.add(banner.getAsString());
                }
            }
            me.needInfo = false;
            return null;
        });
        route("/sundry/translate/lang", r -> {
            State.User me = r.me();
            if (!setLanguage(r.state, me, r.str("lang_id"))) throw new Backend.Fail(5, "Unknown language");
            me.needInfo = false;
            return null;
        });
        route("/sundry/translate/lang_list", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] language : r.state.settings.languages) {
                list.add(map("lang_id", language[0], "lang_name", language[1]));
            }
            return map("next_page", false, "list", list);
        });
        route("/user/me/config", r -> {
            State.User me = r.me();
            if (!me.ratePrompted && System.currentTimeMillis() - me.created >= r.state.settings.ratePromptDays * 86400000L) {
                me.ratePrompted = true;
                throw new Backend.Fail(82, "Please rate us");
            }
            int unread = 0;
            for (State.Message message : r.state.messages) {
                if (message.to.equals(me.uid) && message.from.equals(r.state.settings.supportUid) && !message.read) unread++;
            }
            String[] names = {"Contact us", "Website", "My level", "About"};
            String[] urls = {"", Backend.baseUrl() + "/about.html", Backend.baseUrl() + "/level.html", Backend.baseUrl() + "/about.html"};
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                list.add(map("type", i + 1, "name", names[i], "url", urls[i], "unread", i == 0 ? unread : 0));
            }
            return map("list", list);
        });
        route("/user/config/read", r -> {
            State.User me = r.me();
            for (State.Message message : r.state.messages) {
                if (message.to.equals(me.uid) && message.from.equals(r.state.settings.supportUid)) message.read = true;
            }
            return null;
        });
        route("/setting/accept_voice", r -> {
            r.me().acceptVoice = r.num("accept_voice", 1) == 0 ? 0 : 1;
            return null;
        });
        route("/setting/accept_talk", r -> {
            r.me().acceptTalk = r.num("accept_talk", 1) == 0 ? 0 : 1;
            return null;
        });
        route("/setting/random/call", r -> {
            r.me().randomCall = r.num("random_call", 1) == 0 ? 0 : 1;
            return null;
        });
        route("/user/bind/phone", r -> {
            State.User me = r.me();
            if (r.str("number").isEmpty() || r.str("fb_token").isEmpty()) throw new Backend.Fail(6, "Phone number missing");
            me.phone = r.str("number");
            if (!me.phoneRewarded) {
                me.phoneRewarded = true;
                r.state.addGold(me, r.state.settings.bindPhoneReward, State.ACT_REWARD, "Reward", "Phone number bound", "");
            }
            return null;
        });
        route("/sundry/upload/fcm_token", r -> {
            r.me().pushToken = r.str("push_token");
            return null;
        });
        route("/user/feedback", r -> {
            r.me().feedback = r.bodyStr("content") + "\n" + r.bodyStr("contact");
            return null;
        });
        route("/user/report", r -> {
            r.me().reported.add(r.other(r.str("aid")).uid);
            return null;
        });
        route("/sundry/check_update", r -> {
            State.User me = r.user;
            long now = System.currentTimeMillis();
            return map("isFirst", me != null && !me.firstChargeDone, "isUploadLog", me != null && me.uploadLog,
                    "serverIp", r.state.settings.imAddresses, "timestamp", now / 1000,
                    "signed", me != null && State.day(now).equals(me.lastSignDay),
                    "totalDay", me == null ? 0 : me.signTotalDay,
                    "update", r.version.isEmpty() || r.version.equals(r.state.settings.latestVersion) ? null
                            : map("name", r.state.settings.latestVersion, "desc", r.state.settings.updateDesc,
                            "force", r.state.settings.updateForce, "url", apk(r.state.settings.latestVersion)));
        });
        route("/sundry/jasmin/config", r -> {
            State.User me = r.user;
            boolean uploaded = false;
            for (State.Video video : r.state.videos.values()) {
                if (me != null && video.owner.equals(me.uid)) uploaded = true;
            }
            State.Settings s = r.state.settings;
            return map("is_first_upload", !uploaded, "daily_video_reward", s.dailyVideoReward, "is_show_video", 1,
                    "freeze_time", s.freezeTime, "jump_to_hara", s.jumpToHara, "splash_url", url(s.splashUrl), "vip_validity_period", 0,
                    "bind_phone_get_vip", 0, "bind_phone_get_freeMsg", s.bindPhoneReward, "bind_phone_recharge_reward", s.bindPhoneReward);
        });
        route("/sundry/custom_id", r -> {
            State.User support = r.state.user(r.state.settings.supportUid);
            return map("name", support.name, "rid", String.valueOf(support.rid), "head", url(support.head), "uid", support.uid);
        });
        route("/sundry/custom_info", r -> {
            State.Settings s = r.state.settings;
            return map("email", s.contactEmail, "facebook", s.facebook, "facebook_page_id", s.facebookPageId, "bbm", s.bbm,
                    "phone", s.contactPhone);
        });
        route("/user/follow/add", r -> {
            State.User me = r.me();
            State.User other = r.other(r.str("aid"));
            if (other == me) throw new Backend.Fail(7, "You cannot follow yourself");
            r.state.followingOf(me.uid).add(other.uid);
            return null;
        });
        route("/user/follow/cancel", r -> {
            r.state.followingOf(r.me().uid).remove(r.str("aid"));
            return null;
        });
        route("/user/list/following", r -> {
            State.User me = r.me();
            return page(r.state, me, r.num("page", 1), u -> r.state.follows(me.uid, u.uid), null);
        });
        route("/user/list/fans", r -> {
            State.User me = r.me();
            return page(r.state, me, r.num("page", 1), u -> r.state.follows(u.uid, me.uid), null);
        });
        route("/user/handle/blocker", r -> {
            State.User me = r.me();
            State.User other = r.other(r.str("aid"));
            if (r.num("act_type", 1) == 1) {
                r.state.blockedBy(me.uid).add(other.uid);
                r.state.followingOf(me.uid).remove(other.uid);
            } else {
                r.state.blockedBy(me.uid).remove(other.uid);
            }
            return null;
        });
        route("/user/block/list", r -> {
            List<Object> list = new ArrayList<>();
            for (String uid : r.state.blockedBy(r.me().uid)) {
                State.User u = r.state.user(uid);
                list.add(map("rid", String.valueOf(u.rid), "gender", u.gender, "head", url(u.head), "name", u.name, "uid", u.uid));
            }
            return map("list", list);
        });
        route("/user/search", r -> {
            String key = r.str("key").trim().toLowerCase();
            if (key.isEmpty()) throw new Backend.Fail(8, "Enter a name or ID");
            return page(r.state, r.user, r.num("page", 1), u -> u.name.toLowerCase().contains(key)
                    || String.valueOf(u.rid).equals(key) || u.uid.equals(key), null);
        });
        route("/user/rank", r -> rank(r.state, r.num("board", 2), r.str("when")));
        // The four home lists: hosts for users, users for hosts; online first.
        route("/chat/list/hot", r -> home(page(r.state, r.user, r.num("page", 1), u -> u.isHost(), null)));
        route("/user/man/users", r -> home(page(r.state, r.user, r.num("page", 1),
                u -> r.user == null ? u.isHost() : u.gender != r.user.gender, null)));
        route("/chat/list/user", r -> home(page(r.state, r.user, r.num("page", 1), u -> !u.isHost(), null)));
        route("/chat/list/explore", r -> page(r.state, r.user, r.num("page", 1), u -> u.isHost(),
                Comparator.comparing((State.User u) -> firstVideo(r.state, u).isEmpty())));
        route("/chat/host/recommend", r -> page(r.state, r.user, 1,
                u -> u.isHost() && r.state.status(u) == 1 && !u.uid.equals(r.str("last_aid")), null));
        route("/match/random_call/list", r -> page(r.state, r.user, 1,
                u -> u.isHost() && u.randomCall == 1 && r.state.status(u) == 1, null));
        route("/user/reply/data", r -> {
            Map<String, Object> reply = new LinkedHashMap<>(map("type", 1, "content_a", "", "content_b", "", "content_c", "",
                    "content_d", ""));
            reply.putAll(r.me().autoReply);
            return reply;
        });
        route("/user/update/reply", r -> {
            State.User me = r.me();
            for (String key : new String[]{"content_a", "content_b", "content_c", "content_d"}) {
                me.autoReply.put(key, r.bodyStr(key));
            }
            me.autoReply.put("type", r.bodyNum("type", 1));
            return null;
        });
    }

    static boolean setLanguage(State state, State.User me, String langId) {
        for (String[] language : state.settings.languages) {
            if (language[0].equalsIgnoreCase(langId)) {
                me.translateId = language[0];
                me.translateName = language[1];
                return true;
            }
        }
        return false;
    }

    static int age(State.User u) {
        try {
            int year = Integer.parseInt(u.birthday.substring(0, 4));
            return java.util.Calendar.getInstance(State.ZONE).get(java.util.Calendar.YEAR) - year;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<String> banner(State.User u) {
        List<String> banner = new ArrayList<>();
        for (String b : u.banner) banner.add(url(b));
        return banner;
    }

    static Map<String, Object> me(State state, State.User me) {
        int followed = state.followingOf(me.uid).size();
        int follower = 0;
        for (State.User u : state.users.values()) {
            if (state.follows(u.uid, me.uid)) follower++;
        }
        int todayCharge = 0;
        String today = State.day(System.currentTimeMillis());
        for (State.Entry e : state.ledger) {
            if (e.uid.equals(me.uid) && e.actType == State.ACT_RECHARGE && State.day(e.ctime * 1000).equals(today)) todayCharge += e.change;
        }
        return map("aid", me.uid, "name", me.name, "head", url(me.head), "rid", me.rid, "desc", me.desc, "gender", me.gender,
                "country", me.country, "birthday", me.birthday, "age", String.valueOf(age(me)), "city", me.city,
                "random_call", me.randomCall, "is_pay_user", me.rechargedTotal > 0 ? 1 : 0, "gold", me.gold,
                "followed", followed, "follower", follower,
                "premiun_info", map("start", me.premiumStart / 1000, "end", me.premiumEnd / 1000), "isPremium", me.isPremium(),
                "vip_level_info", map("start", me.premiumStart / 1000, "end", me.premiumEnd / 1000), // premium brings the VIP level
                "banner", banner(me), "accept_talk", me.acceptTalk,
                "accept_voice", me.acceptVoice, "is_vip", me.vipLevel > 0, "is_over_24", System.currentTimeMillis() - me.created > 86400000L,
                "recharged_total", me.rechargedTotal, "total_month_card", me.cardSeconds, "vip_level", me.vipLevel,
                "today_charge", todayCharge, "is_gclid", false, "phone", me.phone, "status", state.status(me),
                "translate_id", me.translateId, "translate_name", me.translateName);
    }

    static Map<String, Object> profile(State state, State.User u, State.User viewer) {
        List<Object> banner = new ArrayList<>();
        for (String b : banner(u)) banner.add(map("image", b, "type", 0, "url", b));
        int followed = state.followingOf(u.uid).size(), follower = 0;
        for (State.User other : state.users.values()) {
            if (state.follows(other.uid, u.uid)) follower++;
        }
        return map("rid", u.rid, "name", u.name, "aid", u.uid, "head", url(u.head), "desc", u.desc, "gender", u.gender,
                "country", u.country, "virtual_online", 0, "age", String.valueOf(age(u)), "status", state.status(u),
                "isFollowed", viewer != null && state.follows(viewer.uid, u.uid) ? 1 : 0, "followed", followed,
                "follower", follower, "random_call", u.randomCall, "accept_talk", u.acceptTalk, "accept_voice", u.acceptVoice,
                "banner", banner, "is_vip", u.vipLevel > 0, "vip_level", u.vipLevel, "host_level", 0,
                "isPremium", u.isPremium(), "is_new", isNew(u), "is_top", false, "high_light", 0,
                "in_block", viewer != null && state.blockedBy(viewer.uid).contains(u.uid) ? 1 : 0,
                "translate_id", u.translateId, "translate_name", u.translateName);
    }

    static boolean isNew(State.User u) {
        return System.currentTimeMillis() - u.created < 7L * 24 * 3600 * 1000;
    }

    static String firstVideo(State state, State.User u) {
        for (State.Video video : state.videos.values()) {
            if (video.owner.equals(u.uid)) return url(video.url);
        }
        return "";
    }

    static Map<String, Object> listItem(State state, State.User u, State.User viewer) {
        String video = firstVideo(state, u);
        return map("head", url(u.head), "name", u.name, "country", u.country, "age", String.valueOf(age(u)),
                "gender", u.gender, "aid", u.uid, "desc", u.desc,
                "eoFollowed", viewer != null && state.follows(viewer.uid, u.uid) ? 1 : 0, "status", state.status(u),
                "tag", "", "is_top", false, "is_new", isNew(u), "isPremium", u.isPremium(), "m_left", 0,
                "isManToChaCha", false, "canPlay", !video.isEmpty(), "isPlayVideo", false, "virtual_online", 0,
                "is_vip", u.vipLevel > 0, "vip_level", u.vipLevel, "host_level", 0, "callType", 0, "video_url", video);
    }

    /** A home list's page with the status as its list reads it: 0 online, 1 busy, 2 offline (elsewhere 0 offline, 1 online, 2 busy). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> home(Map<String, Object> page) {
        for (Object item : (List<Object>) page.get("list")) {
            ((Map<String, Object>) item).compute("status", (key, status) -> ((int) status + 2) % 3);
        }
        return page;
    }

    /**
     * One page of other users matching the filter: never the viewer, the support account or anyone
     * blocked either way; free online users first, then busy, then offline, newest first within each.
     * page 0 and 1 are both the first page.
     */
    static Map<String, Object> page(State state, State.User viewer, int page, Predicate<State.User> filter,
                                    Comparator<State.User> first) {
        List<State.User> all = new ArrayList<>();
        for (State.User u : state.users.values()) {
            if (u.system || (viewer != null && (u == viewer || state.blockedBetween(viewer.uid, u.uid)))) continue;
            if (filter.test(u)) all.add(u);
        }
        Comparator<State.User> order = Comparator.comparingInt((State.User u) -> {
            int status = state.status(u);
            return status == 1 ? 0 : status == 2 ? 1 : 2;
        }).thenComparing(u -> -u.created);
        all.sort(first == null ? order : first.thenComparing(order));
        int from = (Math.max(page, 1) - 1) * Backend.PAGE_SIZE;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + Backend.PAGE_SIZE); i++) {
            list.add(listItem(state, all.get(i), viewer));
        }
        return map("next_page", from + Backend.PAGE_SIZE < all.size(), "list", list);
    }

    /**
     * Boards from the ledger over the last hour, day or week: 2 hosts by gold earned, 1 users by gold
     * spent, 3 hosts by gifts received.
     */
    static Map<String, Object> rank(State state, int board, String when) {
        long span = "h".equals(when) ? 3600 : "w".equals(when) ? 7 * 86400 : 86400;
        long since = System.currentTimeMillis() / 1000 - span;
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (State.Entry e : state.ledger) {
            if (e.ctime < since) continue;
            State.User u = state.user(e.uid);
            boolean counts = board == 1 ? e.action == 2 && !u.isHost()
                    : board == 3 ? e.action == 1 && u.isHost() && e.actType == State.ACT_GIFT
                    : e.action == 1 && u.isHost() && (e.actType == State.ACT_CALL || e.actType == State.ACT_GIFT);
            if (counts) sums.merge(e.uid, e.change, Integer::sum);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < sorted.size() && i < 50; i++) {
            State.User u = state.user(sorted.get(i).getKey());
            list.add(map("index", i + 1, "high_light", 0, "aid", u.uid, "head", url(u.head), "username", u.name,
                    "gender", u.gender, "gold", sorted.get(i).getValue(), "status", state.status(u), "is_vip", u.vipLevel > 0,
                    "isPremium", u.isPremium(), "vip_level", u.vipLevel));
        }
        State.Settings s = state.settings;
        return map("reward", map("first", s.rankRewardFirst, "second", s.rankRewardSecond, "third", s.rankRewardThird,
                "update_time", State.day(System.currentTimeMillis())), "board", list, "nextUrl", "");
    }
}
