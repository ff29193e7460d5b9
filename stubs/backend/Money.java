package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.env;
import static backend.Backend.fail;
import static backend.Backend.img;
import static backend.Backend.m;
import static backend.Backend.ok;
import static backend.Backend.page;

/**
 * Money and VIP paths of the backend stand-in: the coin balance (0 at first; no top-up works),
 * recharge products, coin purchases (gifts, paid comments, payment packages), VIP cards, tariffs
 * and benefits, orders of a card or a coin product (created unpaid; billing never pays: only code
 * among the tests may set an order paid), redeem codes (always refused), the user's coupons, and
 * VIP state computed from the paid card orders.
 */
final class Money {
    private Money() { }

    static final long DAY = 86_400_000L;

    static void register(Map<String, Backend.Handler> r) {
        r.put("p/account", q -> ok(m("amount", String.valueOf(q.user().balance), "hasActivity", false)));
        r.put("p/recharge/product", q -> { List<Object> l = new ArrayList<>(); for (Data.Product p : d().products) l.add(m("tariffId", String.valueOf(p.id),
                "amount", String.valueOf(p.amount), "curPrice", String.valueOf(p.price), "orgPrice", String.valueOf(p.price))); return ok(l); });
        r.put("advertise/project/advertise/vip/scene", q -> ok(List.of(m("id", "1", "title", "开通VIP", "image", img("D4AF37", 600, 160), "width", "600", "height", "160",
                "jumpType", 4, "jumpUrl", Backend.base() + "/h5/vip", "jumpId", "", "contentId", "", "titleId", "", "adolescentLimit", 0, "forceLogin", 0))));
        r.put("pay/token/purchase", Money::purchase);
        r.put("p/getLiveStudioPaymentList", Money::packageList);
        r.put("c/getTitleIdByPackageId", Money::packageList);
        r.put("p/edu/cardList", q -> { State.Acct u = q.userOrNull(); List<Object> l = new ArrayList<>(); for (Data.Card c : d().cards) l.add(card(c, u)); return ok(l); });
        r.put("p/eduCardDetail", q -> ok(detail(card(q), q.userOrNull())));
        r.put("p/userVip/cardDetail", q -> ok(detail(card(q), q.user())));
        // The card products with the user's state on each (NOT_PAY before the first paid order).
        r.put("p/userVip/cardList", q -> { State.Acct u = q.user(); List<Object> l = new ArrayList<>();
            for (Data.Card c : d().cards) { long exp = expiry(u, c.cardId); if (q.s("cardId").isEmpty() || q.i("cardId", 0) == c.cardId)
                l.add(m("cardId", c.cardId, "cardTemplate", img(c.color, 640, 360), "expirationTime", exp == 0 ? "" : date(exp), "status", exp == 0 ? "NOT_PAY" : status(exp))); }
            return ok(l); });
        r.put("pay/order", Money::order);
        r.put("pay/result/callback", q -> { State.Acct u = q.user(); State.Order o = st().orders.get(q.s("orderNo"));
            if (o == null || !o.userId.equals(u.id)) return fail("订单不存在");
            return o.paid ? ok("支付成功") : env(false, "1", "订单未支付", "UNPAID"); });
        r.put("p/redeemCode/exchange", q -> { q.user(); q.need("code", "请输入兑换码"); return env(false, "1", "兑换码无效", "兑换码无效"); });
        r.put("p/getUserEduOrderInf", q -> { State.Acct u = q.user(); List<Object> l = new ArrayList<>();
            for (State.Order o : st().orders.values()) if (o.userId.equals(u.id)) l.add(0, m("contractOrderStatus", o.paid ? "PAID" : "UNPAID", "paymentAmount", o.price,
                    "payDate", o.paid ? time(o.paidAt) : "", "payChannel", o.channel, "paymentOrderId", o.orderNo, "description", o.cardId == 0 ? o.coins + "金币" : d().card(o.cardId).title + " " + tariff(o).title));
            return ok(m("data", Backend.slice(q, l, 0))); });
        r.put("u/getCardInfoByUserId", q -> { State.Acct u = q.user(); List<Object> l = new ArrayList<>();
            for (State.Order o : st().orders.values()) if (o.userId.equals(u.id) && o.paid && o.cardId != 0) { Data.Card c = d().card(o.cardId);
                l.add(0, m("id", String.valueOf(c.cardId), "title", c.title, "cardLogo", img(c.color, 64, 64), "cardTemplate", img(c.color, 640, 360), "payDate", time(o.paidAt),
                        "effectiveTime", time(o.paidAt), "expirationTime", date(expiry(u, c.cardId)), "orderNo", o.orderNo, "orderId", o.orderNo, "payChannel", o.channel)); }
            return ok(l); });
        r.put("u/vip/info", Money::vipInfo);
        r.put("u/vip/coupon", q -> ok(new ArrayList<>(q.user().coupons)));
    }

    static State st() { return Backend.state(); }
    static Data d() { return st().data; }
    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t)); }
    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t)); }
    static String status(long exp) { return exp > System.currentTimeMillis() ? "AVAILABLE" : "EXPIRED"; }

    static Data.Card card(Backend.Req q) {
        Data.Card c = d().card(q.i("cardId", q.i("productId", 0)));
        if (c == null) throw new Backend.Reply(fail("会员卡不存在"));
        return c;
    }

    static Data.Tariff tariff(State.Order o) {
        for (Data.Tariff t : d().card(o.cardId).tariffs) if (t.id == o.tariffId) return t;
        return d().card(o.cardId).tariffs.get(0);
    }

    /** When the user's card ends (0: never bought): paid orders add their days in turn, from the payment or the previous end. */
    static long expiry(State.Acct u, int cardId) {
        long exp = 0;
        for (State.Order o : st().orders.values()) if (o.paid && o.userId.equals(u.id) && o.cardId == cardId) exp = Math.max(exp, o.paidAt) + o.days * DAY;
        return exp;
    }

    /** Whether the user (null: a guest) holds a card that has not ended. */
    static boolean isMember(State.Acct u) {
        if (u == null) return false;
        for (Data.Card c : d().cards) if (expiry(u, c.cardId) > System.currentTimeMillis()) return true;
        return false;
    }

    static List<Object> tariffs(Data.Card c) {
        List<Object> l = new ArrayList<>();
        for (Data.Tariff t : c.tariffs) l.add(m("id", String.valueOf(t.id), "title", t.title, "orgPrice", t.orgPrice, "curPrice", t.curPrice,
                "tariffDescription", t.days + "天", "bubbleDescription", "", "iosProductId", ""));
        return l;
    }

    static Map<String, Object> userCard(Data.Card c, State.Acct u) {
        long exp = u == null ? 0 : expiry(u, c.cardId);
        return m("cardId", c.cardId, "equityCardType", 1, "expirationTime", exp == 0 ? "" : exp > System.currentTimeMillis() ? date(exp) : "已过期", "expirationTimeStr", exp == 0 ? "未开通" : date(exp) + "到期",
                "status", exp == 0 ? "NOT_PAY" : status(exp), "cardStatusInfo", exp == 0 ? "未开通" : exp > System.currentTimeMillis() ? "已开通" : "已过期", "tariffInfo", "");
    }

    /** VipCardModel. */
    static Map<String, Object> card(Data.Card c, State.Acct u) {
        return m("cardId", c.cardId, "cardType", 1, "title", c.title, "cardTemplate", img(c.color, 640, 360), "cardLogo", img(c.color, 64, 64), "payType", 1,
                "personalCenterBubble", "", "personalCenterLogo", img(c.color, 64, 64), "playerBubble", "", "tariffs", tariffs(c), "userCardInfo", userCard(c, u));
    }

    /** CardVipModel. */
    static Map<String, Object> detail(Data.Card c, State.Acct u) {
        List<Object> eq = new ArrayList<>();
        // Equity type 1 is the app's blank filler cell of its two-column grid.
        for (int i = 0; i < c.equities.size(); i++) eq.add(m("type", 0, "introduce", c.equities.get(i), "description", c.equities.get(i),
                "picUrl", img(c.color, 96, 96), "picIconUrl", img(c.color, 48, 48), "urlAddress", ""));
        // Content models: the series (jump 2, the series page) and the live rooms (jump 19) the card opens.
        List<Object> series = new ArrayList<>(), lives = new ArrayList<>();
        for (Data.Content x : d().contents) if ("series".equals(x.kind)) series.add(m("title", x.title, "subTitle", x.sub, "mediaCover", Data.cover(x.color),
                "jumpType", "2", "jumpId", String.valueOf(x.id), "contentId", String.valueOf(x.id), "titleId", ""));
        for (Data.Studio s : d().studios) lives.add(m("title", s.title, "mediaCover", Data.cover(s.color), "jumpType", "19", "jumpId", String.valueOf(s.id),
                "liveStatus", String.valueOf(Live.status(s))));
        List<Object> models = List.of(m("type", 1, "title", "会员专享", "showCount", String.valueOf(series.size()), "items", series),
                m("type", 3, "title", "会员直播", "showCount", String.valueOf(lives.size()), "items", lives));
        return m("id", String.valueOf(c.cardId), "title", c.title, "cardLogo", img(c.color, 64, 64), "cardTemplate", img(c.color, 640, 360),
                "cardNo", u == null ? "" : "NO." + u.id, "cardNoPrefix", "NO.", "equities", eq, "models", models,
                "advertisements", List.of(m("cover", img(c.color, 600, 160), "urlAddress", Backend.base() + "/h5/vip")),
                "tariffs", tariffs(c), "userCardInfo", userCard(c, u));
    }

    /** An unpaid order of a coin product (productId or tariffId its id) or of a card's tariff. */
    static Object order(Backend.Req q) {
        State.Acct u = q.user();
        Data.Product p = d().product(q.i("productId", 0)) != null ? d().product(q.i("productId", 0)) : d().product(q.i("tariffId", 0));
        State.Order o = new State.Order();
        o.orderNo = "SO" + System.currentTimeMillis() + st().nextId();
        o.userId = u.id; o.channel = q.s("payChannel"); o.created = System.currentTimeMillis();
        String what;
        if (p != null) {
            o.tariffId = p.id; o.coins = p.amount; o.price = String.valueOf(p.price);
            what = p.amount + "金币";
        } else {
            Data.Card c = card(q);
            Data.Tariff t = c.tariffs.get(0);
            for (Data.Tariff x : c.tariffs) if (x.id == q.i("tariffId", 0)) t = x;
            o.cardId = c.cardId; o.tariffId = t.id; o.days = t.days; o.price = t.curPrice;
            what = c.title + " " + t.title;
        }
        st().orders.put(o.orderNo, o);
        Backend.log("order " + o.orderNo + " (unpaid) " + what + " for user " + u.id);
        // Alipay takes an order string, WeChat the fields of its PayReq (no merchant key exists: the sign is no signature).
        String signed = o.channel.startsWith("WEI_XIN") ? Backend.GSON.toJson(m("appId", "YOUR_WX_APP_ID", "partnerId", "stand-in", "prepayId", "wx" + o.orderNo,
                "package", "Sign=WXPay", "nonceStr", String.valueOf(o.created), "timestamp", String.valueOf(o.created / 1000), "sign", "unsigned"))
                : "stand-in&orderNo=" + o.orderNo + "&amount=" + o.price;
        return ok(m("orderNo", o.orderNo, "signedOrderInfo", signed));
    }

    /** Coins for a gift, a paid comment or a payment package: deducted, or refused with the lacking amount. */
    static Object purchase(Backend.Req q) {
        State.Acct u = q.user();
        String type = q.s("productType");
        int id = q.i("productId", 0), qty = Math.max(1, q.i("giveQty", 1)), price;
        Data.Gift g = null;
        Data.PayComment pc = null;
        if ("GIFT".equals(type)) { g = d().gift(id); if (g == null) return fail("礼物不存在"); price = g.price * qty; }
        else if ("PAY_COMMENT".equals(type)) { for (Data.PayComment x : d().payComments) if (x.id == id) pc = x; if (pc == null) return fail("付费评论不存在"); price = pc.price; }
        else if ("PAYMENT_PACKAGE".equals(type)) { Data.Pack p = null; for (Data.Pack x : d().packages) if (x.id == id) p = x; if (p == null) return fail("付费包不存在"); price = p.price; }
        else return fail("商品类型错误");
        Map<String, Object> dt = m("userId", u.id, "productType", type, "result", u.balance >= price, "lackAmount", String.valueOf(Math.max(0, price - u.balance)));
        if (u.balance < price) return ok(dt);
        u.balance -= price;
        int live = q.i("liveId", 0);
        if (g != null && d().studio(live) != null) dt.put("gift", Live.giftEvent(q, u, g, qty, d().studio(live).id));
        if (pc != null && d().studio(live) != null) {
            live = d().studio(live).id;
            Map<String, Object> c = Live.interaction(m("id", String.valueOf(st().nextId()), "userId", u.id, "nickname", u.nickname, "avatar", u.avatar,
                    "comments", q.s("comments"), "price", String.valueOf(pc.price), "flowId", q.s("flowId"), "topTimeLimit", 30, "createdDate", String.valueOf(System.currentTimeMillis())));
            st().paidComments.computeIfAbsent(live, k -> new ArrayList<>()).add(c);
            Backend.barrage().room(live, null, m("type", "15", "liveId", String.valueOf(live), "studioId", String.valueOf(live), "flowId", q.s("flowId"), "data", List.of(c)));
        }
        if ("PAYMENT_PACKAGE".equals(type)) u.packages.add(id);
        return ok(dt);
    }

    /** PaymentListBean: the replays (a room's ended stream) or titles inside a payment package. */
    static Object packageList(Backend.Req q) {
        Data.Pack p = null;
        for (Data.Pack x : d().packages) if (x.id == q.i("packageId", 0)) p = x;
        if (p == null) return fail("付费包不存在");
        Data.Studio s = d().studio(p.studio);
        List<Object> l = new ArrayList<>();
        for (Data.Title t : d().content(s.content).titles) l.add(m("title", t.name, "cover", Data.cover(t.c.color), "titleId", String.valueOf(t.id),
                "flowId", String.valueOf(s.id * 10 + 1), "cornerMarkName", "付费", "cornerMarkId", "1", "nameColor", "#FFFFFF", "leftBgColour", "#FF7043", "rightBgColour", "#F4511E"));
        return page(q, l, 0);
    }

    /** VipinfoVO: remaining days and dates from the user's paid cards. */
    static Object vipInfo(Backend.Req q) {
        State.Acct u = q.user();
        long first = 0, exp = 0;
        for (State.Order o : st().orders.values()) if (o.paid && o.userId.equals(u.id) && o.cardId != 0) { if (first == 0 || o.paidAt < first) first = o.paidAt; }
        for (Data.Card c : d().cards) exp = Math.max(exp, expiry(u, c.cardId));
        long now = System.currentTimeMillis();
        int days = exp > now ? (int) ((exp - now + DAY - 1) / DAY) : 0;
        List<Object> eq = new ArrayList<>(), products = new ArrayList<>();
        Data.Card c = d().cards.get(0);
        for (int i = 0; i < c.equities.size(); i++) eq.add(m("id", i + 1, "type", String.valueOf(i + 1), "introduce", c.equities.get(i), "picUrl", img(c.color, 96, 96)));
        for (Data.Tariff t : c.tariffs) products.add(m("id", t.id, "type", t.title, "price", (int) Double.parseDouble(t.curPrice), "effectDays", t.days, "introduce", c.title + t.title));
        Map<String, Object> dt = new LinkedHashMap<>(m("remainDays", days, "effectDate", exp > now ? date(first) : "", "expireDate", exp > now ? date(exp) : ""));
        dt.put("equityVos", eq);
        dt.put("userVipProductVos", products);
        return ok(dt);
    }
}
