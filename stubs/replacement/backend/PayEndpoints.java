// Replacement backend (see Backend): store, payment, premium, calling card, statement, host income and
// sign-in endpoints of the app's REST API. A Play receipt is verified against Play's record of the sale
// (replacement.play.PlayOrders, which the billing stand-in fills only when a test has set it paid) and
// credited once. No other payment provider can be reached, so PayPal / Paytm / UPI orders stay pending.
// What is bought with gold the user already has (premium, calling card) works, with its balance check.
package replacement.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import replacement.play.PlayOrders;

import static replacement.backend.Backend.route;
import static replacement.backend.State.map;

/**
 * Registers the store, payment, premium, calling-card, statement, host-report and sign-in routes
 * with Backend.route; each lambda reads the request and changes the shared in-memory State through
 * r.state and r.me(). A purchase goes through order, or through playOrder for a Play sale found by
 * token or order id. It then goes through mine, which rejects an order that belongs to another
 * user, and finally through claim. Claim credits the product's gold plus its reward gold, and only
 * once, because it fails with code 91 while the order is unpaid and with code 90 once the order is
 * claimed. In this file only playOrder creates orders already marked paid. Prize images are
 * generated as plain PNG squares and registered through Backend.putFile.
 */
final class PayEndpoints {

    private static final Random RANDOM = new Random();

    private PayEndpoints() {
    }

    static void register() {
        route("/pay/goods/list", r -> {
            List<Object> list = new ArrayList<>(), pids = new ArrayList<>();
            for (Object[] g : r.state.settings.goods) {
                pids.add(g[0]);
                list.add(map("pid", g[0], "price", g[1], "currency", g[2], "default_price", g[1], "gold", g[3],
                        "reward_gold", g[4], "bind_reward", 0, "bonus", 0, "desc", g[3] + " coins", "image", "",
                        "gpPrice", g[2] + " " + g[1], "paypal_reward_gold", 0, "paytm_reward_gold", 0, "upi_reward_gold", 0,
                        "premium_reward", 0, "reward_premium_days", 0));
            }
            List<Object> payList = new ArrayList<>();
            String[] names = {"Google Play", "PayPal", "Paytm", "UPI"};
            int[] types = {0, 2, 3, 4};
            for (int i = 0; i < names.length; i++) {
                payList.add(map("name", names[i], "pic", "", "pid", names[i].toLowerCase().replace(" ", "_"), "limit", pids,
                        "bound", "", "url_type", types[i], "param", ""));
            }
            return map("list", list, "pay_list", payList);
        });
        route("/pay/ggp/verify", r -> {
            // the receipt is checked against Play's own record of the purchase token
            PlayOrders.Order sold = PlayOrders.byToken(r.bodyStr("purchaseToken"));
            if (sold == null || !sold.orderId.equals(r.bodyStr("orderId")) || !sold.productId.equals(r.bodyStr("productId"))
                    || !sold.packageName.equals(r.bodyStr("packageName"))) {
                throw new Backend.Fail(90, "The purchase could not be verified");
            }
            boolean first = !r.me().firstChargeDone;
            int gold = claim(r, mine(r, playOrder(r, sold).orderId));
            return map("first_charge", first ? 1 : 0, "gold", gold);
        });
        route("/pay/paypal/payment", r -> {
            State.Order order = order(r, "paypal", r.bodyStr("pid"));
            return map("link", Backend.baseUrl() + "/pay/page?order=" + order.orderId);
        });
        route("/pay/paytm/payment", r -> {
            State.Order order = order(r, "paytm", r.bodyStr("pid"));
            String page = Backend.baseUrl() + "/pay/page?order=" + order.orderId;
            return map("MID", "replacement", "TRANSITION_URL", page, "WEBSITE", "DEFAULT", "ORDER_ID", order.orderId,
                    "CUST_ID", order.uid, "INDUSTRY_TYPE_ID", "Retail", "CHANNEL_ID", "WAP", "TXN_AMOUNT", goods(r, order.pid)[1],
                    "CALLBACK_URL", page, "CHECKSUMHASH", "", "CURRENCY", goods(r, order.pid)[2], "MOBILE_NO", r.me().phone,
                    "EMAIL", "");
        });
        route("/pay/upi/payment", r -> {
            State.Order order = order(r, "upi", r.bodyStr("pid"));
            Object[] g = goods(r, order.pid);
            return map("pa", "replacement@upi", "mc", "0000", "tn", g[3] + " coins", "pn", "Replacement backend",
                    "cu", g[2], "tr", order.orderId, "am", g[1]);
        });
        route("/pay/upi/verify", r -> {
            State.Order order = mine(r, r.str("orderId"));
            Object[] g = goods(r, order.pid);
            return map("amount", g[1], "currency", g[2], "gold", claim(r, order));
        });
        route("/pay/order/patch", r -> {
            PlayOrders.Order sold = r.num("order_type", 0) == 0 ? PlayOrders.byOrderId(r.str("order_id")) : null;
            return map("gold", claim(r, mine(r, sold != null ? playOrder(r, sold).orderId : r.str("order_id"))));
        });
        route("/user/statement", r -> {
            State.User me = r.me();
            List<Object> all = new ArrayList<>();
            for (int i = r.state.ledger.size() - 1; i >= 0; i--) {
                State.Entry e = r.state.ledger.get(i);
                if (!e.uid.equals(me.uid)) continue;
                State.User peer = r.state.user(e.peer);
                all.add(map("ctime", e.ctime, "aid", e.peer, "desc", e.desc, "change", e.change, "title", e.title,
                        "action", e.action, "rid", peer == null ? 0 : peer.rid, "act_type", e.actType, "record_id", e.id));
            }
            return ChatEndpoints.slice(all, r.num("page", 1));
        });
        route("/pay/premium_user/product", r -> {
            List<Object> product = new ArrayList<>();
            for (Object[] p : r.state.settings.premium) {
                product.add(map("pid", p[0], "days", p[1], "gold", p[2], "reward", p[3]));
            }
            return map("product", product);
        });
        route("/pay/premium_user/buy", r -> {
            State.User me = r.me();
            for (Object[] p : r.state.settings.premium) {
                if (!p[0].equals(r.str("pid"))) continue;
                if (me.gold < (int) p[2]) throw new Backend.Fail(1, "Not enough gold");
                r.state.addGold(me, -(int) p[2], State.ACT_PREMIUM, "Premium", p[1] + " days of premium", "");
                long now = System.currentTimeMillis();
                if (!me.isPremium()) me.premiumStart = now;
                me.premiumEnd = Math.max(now, me.premiumEnd) + (int) p[1] * 86400000L;
                if (me.vipLevel <= 0) {
                    // Premium makes the user a VIP (an expired level, -1 or -2, comes back); the app hears it over IM
                    // (REC_SYS_NOTIFICATION, type = the new level) and shows its VIP dialog.
                    me.vipLevel = Math.max(1, -me.vipLevel);
                    r.state.push(me.uid, "REC_SYS_NOTIFICATION", map("type", me.vipLevel, "desc", "VIP level " + me.vipLevel));
                }
                return null;
            }
            throw new Backend.Fail(14, "Product not found");
        });
        route("/pay/month_card/info", r -> {
            State.User me = r.me();
            refreshCard(r.state, me);
            List<Object> cards = new ArrayList<>();
            if (me.cardId != 0) cards.add(card(r.state, me.cardId, me.cardSpins, me.cardValidUntil / 1000));
            // the card on offer has id 0 and its validity in days; Play sells the first goods that pay for it
            Object pid = r.state.settings.goods[0][0];
            for (int i = r.state.settings.goods.length - 1; i >= 0; i--) {
                if ((int) r.state.settings.goods[i][3] >= r.state.settings.cardPrice) pid = r.state.settings.goods[i][0];
            }
            return map("list", cards, "list_default_show", me.cardId == 0,
                    "list_default", card(r.state, 0, r.state.settings.cardSpinCount, r.state.settings.cardValidDays),
                    "pid", pid, "reward_list", r.state.settings.cardRewards);
        });
        route("/pay/month_card/pay", r -> {
            State.User me = r.me();
            State.Settings s = r.state.settings;
            if (me.gold < s.cardPrice) throw new Backend.Fail(1, "Not enough gold");
            r.state.addGold(me, -s.cardPrice, State.ACT_CARD, "Calling card", s.cardValidDays + " day calling card", "");
            long now = System.currentTimeMillis();
            me.cardId = 1;
            me.cardValidUntil = Math.max(now, me.cardValidUntil) + s.cardValidDays * 86400000L;
            me.cardSpins = s.cardSpinCount;
            me.lastCardDay = State.day(now);
            return null;
        });
        route("/sundry/month_card/spin", r -> {
            State.User me = r.me();
            refreshCard(r.state, me);
            if (me.cardId == 0 || me.cardId != r.num("card_id", me.cardId) || me.cardSpins <= 0) throw new Backend.Fail(17, "No spins left");
            me.cardSpins--;
            List<Integer> rewards = r.state.settings.cardRewards;
            int reward = rewards.get(RANDOM.nextInt(rewards.size()));
            me.cardSeconds += reward;
            return map("card_id", me.cardId, "card_reset_count", me.cardSpins, "card_reward", reward);
        });
        route("/user/host/bill", r -> income(r, false));
        route("/user/chat/count", r -> income(r, true));
        route("/sundry/sign_in/config", r -> {
            State.User me = r.me();
            List<Object> prizes = new ArrayList<>();
            for (int i = 0; i < r.state.settings.prizes.length; i++) {
                Object[] p = r.state.settings.prizes[i];
                prizes.add(map("id", p[0], "img_url", prizeImage(i), "position", i, "prize", p[1]));
            }
            return map("total_day", me.signTotalDay, "wheel_count", me.wheelCount, "prize_list", prizes);
        });
        route("/sundry/sign_in/start", r -> {
            State.User me = r.me();
            String today = State.day(System.currentTimeMillis());
            if (today.equals(me.lastSignDay)) throw new Backend.Fail(15, "You have already signed in today");
            me.lastSignDay = today;
            me.signTotalDay++;
            me.wheelCount++;
            return null;
        });
        route("/sundry/prize_wheel/start", r -> {
            State.User me = r.me();
            if (me.wheelCount <= 0) throw new Backend.Fail(16, "No spins left");
            me.wheelCount--;
            Object[] p = r.state.settings.prizes[RANDOM.nextInt(r.state.settings.prizes.length)];
            List<Object> box = new ArrayList<>();
            if ((int) p[2] > 0) r.state.addGold(me, (int) p[2], State.ACT_SIGN_IN, "Sign-in", "Prize wheel: " + p[2] + " coins", "");
            if ((int) p[3] > 0) {
                r.state.giftsOwned.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).merge((int) p[3], 1, Integer::sum);
                for (Object item : (List<?>) ChatEndpoints.gifts(r.state, me, true).get("list")) {
                    if (((Map<?, ?>) item).get("rid").equals(p[3])) box.add(item);
                }
            }
            return map("prize", p[1], "id", p[0], "gold", me.gold, "wheel_count", me.wheelCount, "box", box);
        });
    }

    /** The wheel picture of prize i, a plain coloured square served at /files/prize/<i>.png. */
    static String prizeImage(int i) {
        return Backend.url(image("prize/" + i, Color.getHSBColor(i / 8f, 0.6f, 0.9f)));
    }

    /** A plain coloured square served at /files/<name>.png; returns its reference. */
    static String image(String name, Color color) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Backend.putFile("/files/" + name + ".png", png.toByteArray());
        return name + ".png";
    }

    static Object[] goods(Backend.Request r, String pid) {
        for (Object[] g : r.state.settings.goods) {
            if (g[0].equals(pid)) return g;
        }
        throw new Backend.Fail(14, "Product not found");
    }

    static State.Order order(Backend.Request r, String kind, String pid) {
        goods(r, pid);
        State.Order order = new State.Order();
        order.orderId = "o" + r.state.nextId();
        order.uid = r.me().uid;
        order.pid = pid;
        order.kind = kind;
        order.created = System.currentTimeMillis();
        r.state.orders.put(order.orderId, order);
        return order;
    }

    /** The server's order for a purchase Play sold: paid, for the user whose id the app gave Play as payload. */
    static State.Order playOrder(Backend.Request r, PlayOrders.Order sold) {
        goods(r, sold.productId);
        return r.state.orders.computeIfAbsent(sold.orderId, id -> {
            State.Order order = new State.Order();
            order.orderId = id;
            order.uid = sold.developerPayload;
            order.pid = sold.productId;
            order.kind = "ggp";
            order.paid = true;
            order.created = sold.purchaseTime;
            return order;
        });
    }

    static State.Order mine(Backend.Request r, String orderId) {
        State.Order order = r.state.orders.get(orderId);
        if (order == null || !order.uid.equals(r.me().uid)) throw new Backend.Fail(92, "Order not found");
        return order;
    }

    /** Credits a paid, unclaimed order once; returns the new balance. */
    static int claim(Backend.Request r, State.Order order) {
        if (!order.paid) throw new Backend.Fail(91, "The payment has not been received");
        if (order.claimed) throw new Backend.Fail(90, "The order has already been credited");
        Object[] g = goods(r, order.pid);
        State.User me = r.me();
        order.claimed = true;
        me.rechargedTotal += (int) g[3];
        me.firstChargeDone = true;
        return r.state.addGold(me, (int) g[3] + (int) g[4], State.ACT_RECHARGE, "Recharge", g[3] + " coins", "");
    }

    static Map<String, Object> card(State state, int cardId, int spins, long validUntil) {
        State.Settings s = state.settings;
        return map("card_id", cardId, "card_price", s.cardPrice, "card_spin_count", spins, "card_spin_time", s.cardSpinCount,
                "card_reset_time", 24, "card_valid_time", validUntil);
    }

    /** A calling card gives its spins again each day until it expires. */
    static void refreshCard(State state, State.User me) {
        long now = System.currentTimeMillis();
        if (me.cardId != 0 && now > me.cardValidUntil) {
            me.cardId = 0;
            me.cardSpins = 0;
        }
        if (me.cardId != 0 && !State.day(now).equals(me.lastCardDay)) {
            me.lastCardDay = State.day(now);
            me.cardSpins = state.settings.cardSpinCount;
        }
    }

    /**
     * Host report for a day (yyyy-MM-dd) and the week ending with it: gold earned by kind, or with
     * chats = true the number of answered calls and their minutes. No record that day: code 10.
     */
    static Object income(Backend.Request r, boolean chats) {
        State.User me = r.me();
        String day = r.str("day");
        List<String> week = new ArrayList<>();
        try {
            Calendar c = Calendar.getInstance(State.ZONE);
            c.clear();
            c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1, Integer.parseInt(day.substring(8, 10)), 12, 0);
            for (int i = 0; i < 7; i++) {
                week.add(State.day(c.getTimeInMillis()));
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
        } catch (RuntimeException e) {
            throw new Backend.Fail(10, "No record");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (chats) {
            int[] dayTotals = new int[2], weekTotals = new int[2];
            for (State.Call c : r.state.calls.values()) {
                if (c.started == 0 || !(c.caller.equals(me.uid) || c.callee.equals(me.uid))) continue;
                String callDay = State.day(c.started);
                int minutes = (int) (((c.ended == 0 ? System.currentTimeMillis() : c.ended) - c.started + 59999) / 60000);
                if (callDay.equals(day)) {
                    dayTotals[0]++;
                    dayTotals[1] += minutes;
                }
                if (week.contains(callDay)) {
                    weekTotals[0]++;
                    weekTotals[1] += minutes;
                }
            }
            if (dayTotals[0] == 0) throw new Backend.Fail(10, "No record");
            answer.put("day_list_res", chatDetails(dayTotals));
            answer.put("week_list_res", chatDetails(weekTotals));
            answer.put("big_gift_list", new ArrayList<>());
        } else {
            Map<Integer, Integer> dayTotals = new LinkedHashMap<>(), weekTotals = new LinkedHashMap<>();
            for (State.Entry e : r.state.ledger) {
                if (!e.uid.equals(me.uid) || e.action != 1) continue;
                String entryDay = State.day(e.ctime * 1000);
                if (entryDay.equals(day)) dayTotals.merge(e.actType, e.change, Integer::sum);
                if (week.contains(entryDay)) weekTotals.merge(e.actType, e.change, Integer::sum);
            }
            if (dayTotals.isEmpty()) throw new Backend.Fail(10, "No record");
            answer.put("day_list_res", goldDetails(dayTotals));
            answer.put("week_list_res", goldDetails(weekTotals));
            Map<Integer, Integer> gifts = new LinkedHashMap<>();
            for (Object[] g : r.state.giftLog) {
                if (g[1].equals(me.uid) && State.day((long) g[4]).equals(day)) gifts.merge((int) g[2], (int) g[3], Integer::sum);
            }
            List<Object> big = new ArrayList<>();
            for (Map.Entry<Integer, Integer> g : gifts.entrySet()) {
                Object[] gift = ChatEndpoints.gift(r.state, g.getKey());
                big.add(map("rid", gift[0], "gname", gift[1], "giftShowName", gift[1], "gicon", "", "price", gift[2],
                        "number", g.getValue(), "type", gift[3]));
            }
            answer.put("big_gift_list", big);
        }
        answer.put("time", day);
        return answer;
    }

    static List<Object> chatDetails(int[] totals) {
        List<Object> list = new ArrayList<>();
        list.add(map("act_type", 1, "act_title", "Chats", "action", 1, "total", totals[0]));
        list.add(map("act_type", 2, "act_title", "Minutes", "action", 1, "total", totals[1]));
        return list;
    }

    static List<Object> goldDetails(Map<Integer, Integer> totals) {
        String[] titles = {"", "Calls", "Gifts", "Videos", "Premium", "Calling card", "Sign-in", "Rewards", "Recharge"};
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> t : totals.entrySet()) {
            list.add(map("act_type", t.getKey(), "act_title", titles[t.getKey()], "action", 1, "total", t.getValue()));
        }
        return list;
    }
}
