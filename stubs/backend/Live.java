package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.img;
import static backend.Backend.m;
import static backend.Backend.ok;
import static backend.Backend.page;

/**
 * Live rooms of the backend stand-in (seed "studios"; a room's two streams have flow ids id*10+1 and +2,
 * times are counted from the current hour): room detail, stream status, lists, the sports
 * schedule, reservations, chat comments (also broadcast on {@link Barrage}), gifts, hot count,
 * penalties, ads, share, the shop list (the seed's goods of the room); plus the download list and the
 * player's common info.
 */
final class Live {
    private Live() { }

    static void register(Map<String, Backend.Handler> r) {
        r.put("live/studio/id/v4", q -> ok(room(studio(q, "id"), q.userOrNull())));
        r.put("live/studio/share/id", q -> { Data.Studio s = studio(q, "id"); return ok(m("id", str(s.id), "title", s.title, "description", s.title,
                "shareName", s.title, "shareIntro", s.tag + "直播", "shareImage", img(s.color, 200, 200), "shareCover", Data.cover(s.color),
                "shareAddress", Backend.base() + "/h5/live?id=" + s.id, "shareColor1", "#" + s.color, "shareColor2", "#FFFFFF")); });
        r.put("live/studio/getLiveStreamStatusById", q -> { studio(q, "id"); return ok(m("praiseStatus", 1, "topSpeakStatus", 1, "roastStatus", 1, "barragePicStatus", 1)); });
        r.put("live/home/waterfall", q -> { List<Object> l = new ArrayList<>(); for (Data.Studio s : d().studios) if (s.id != q.i("id", 0)) l.add(m("studioId", str(s.id), "title", s.title,
                "sourceCover", Data.cover(s.color), "status", str(status(s)), "tags", s.tag, "commentary", s.tag, "layout", "0", "userId", "")); return page(q, l, 0); });
        r.put("live/edu/all/studioList", q -> { List<Object> l = new ArrayList<>(); for (Data.Studio s : d().studios) if (q.s("topicTag").isEmpty() || q.s("topicTag").equals(s.tag)) l.add(item(s, q.userOrNull())); return page(q, l, 0); });
        r.put("liveSports/playDate", q -> { List<Object> l = new ArrayList<>(); Calendar c = Calendar.getInstance(); c.add(Calendar.DATE, -1);
            for (int i = 0; i < 3; i++, c.add(Calendar.DATE, 1)) l.add(m("day", day(c.getTimeInMillis()), "highlight", i == 1 ? "1" : "0", "isToday", i == 1)); return ok(l); });
        r.put("liveSports/playList", q -> { List<Object> l = new ArrayList<>(); String date = q.s("date").isEmpty() ? day(System.currentTimeMillis()) : q.s("date");
            for (Data.Studio s : d().studios) if (day(start(s)).equals(date)) l.add(item(s, q.userOrNull())); return ok(l); });
        r.put("activity/participate/addUserParticipate", q -> participate(q, true));
        r.put("activity/participate/cancelUserParticipate", q -> participate(q, false));
        r.put("activity/common/comment/save", Live::comment);
        r.put("liveCommentReply/getLiveCommentReply", q -> { List<Object> l = new ArrayList<>(); for (Map<String, Object> c : comments(studio(q, "liveId").id)) l.add(0, interaction(c));
            return page(q, l, 0); });
        r.put("payCommentList/payCommentList", q -> page(q, new ArrayList<>(st().paidComments.getOrDefault(studio(q, "liveId").id, new ArrayList<>())), 0));
        r.put("payCommentList/getPayCommentByGroup", q -> { List<Object> l = new ArrayList<>(); for (Data.PayComment p : d().payComments) l.add(m("id", str(p.id), "name", p.name,
                "price", str(p.price), "wordLimit", str(p.wordLimit), "studioId", "", "userId", "")); return ok(l); });
        r.put("gift/getGiftByGroup", q -> { State.Acct u = q.userOrNull(); List<Object> l = new ArrayList<>(); for (Data.Gift g : d().gifts) l.add(gift(g, u)); return ok(l); });
        r.put("gift/giveGift", Live::giveGift);
        r.put("liveStudioDataLog/addLiveHotCount", q -> { int id = studio(q, "liveId").id; st().hot.merge(id, Math.max(0, q.i("count", 1)), Integer::sum); Mine.event(q);
            Backend.barrage().room(id, null, counters(id, null)); return ok(null); });
        r.put("liveRoom/studio/praise/list", q -> { List<Object> l = new ArrayList<>(); String[] c = {"E91E63", "FFC107", "03A9F4"};
            for (int i = 0; i < c.length; i++) l.add(m("id", str(i + 1), "picAddress", img(c[i], 48, 48))); return ok(l); });
        r.put("liveRoom/studio/penalty/msg/info", q -> ok(m("displayCar", !goods(studio(q, "streamId")).isEmpty(), "messagePushAppDto", null)));
        r.put("liveRoom/studio/littleYellowCar/list", q -> { List<Object> l = new ArrayList<>();
            for (Data.Goods g : goods(studio(q, "studioId"))) l.add(m("title", g.title, "picAddress", img(g.color, 120, 120), "displayOrder", str(l.size() + 1),
                    "originPrice", str(g.orgPrice), "curPrice", str(g.price), "top", l.isEmpty() ? 1 : 0, "pushUrl", Backend.base() + "/h5/shop/goods/" + g.id));
            return ok(l); });
        r.put("live/getUserPenaltyInf", Live::penalties);
        r.put("advertise/project/studioId", q -> { Data.Studio s = studio(q, "id"); List<Object> l = new ArrayList<>();
            for (String pos : new String[]{"1", "2"}) l.add(m("id", s.id + pos, "positionCode", pos, "position", pos, "image", img(s.color, 600, 120), "width", "600", "height", "120",
                    "jumpType", 4, "jumpId", "", "H5Url", Backend.base() + "/h5/ad/" + s.id + pos, "contentId", str(s.content), "titleId", "", "type", "1", "cornerMarkVo", null));
            return ok(l); });
        r.put("live/title/point", q -> { Data.Title t = Mine.title(q.i("titleId", 0)); List<Object> l = new ArrayList<>();
            for (int sec = 60; sec < t.duration; sec += 120) l.add(m("pointDesc", t.name + " 要点" + (l.size() + 1), "pointTimestamp", sec * 1000L, "second", sec));
            return ok(l); });
        r.put("c/download/titleList", Live::downloads);
        r.put("c/player/common", Live::player);
    }

    static State st() { return Backend.state(); }
    static Data d() { return st().data; }
    static String str(Object o) { return String.valueOf(o); }
    static int num(String s) { try { return (int) Double.parseDouble(s == null ? "" : s.trim()); } catch (NumberFormatException e) { return 0; } }
    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t)); }

    static Data.Studio studio(Backend.Req q, String key) {
        Data.Studio s = d().studio(q.i(key, 0));
        if (s == null) s = d().studio(q.i("studioId", 0));
        if (s == null) throw new Backend.Reply(fail("直播间不存在"));
        return s;
    }

    static long start(Data.Studio s) { long h = 3600_000L; return System.currentTimeMillis() / h * h + s.offset * h; }
    static long end(Data.Studio s) { return start(s) + s.hours * 3600_000L; }
    /** As the app reads it: 2 not started (reservable), 1 live, 0 ended (replay). */
    static int status(Data.Studio s) { long now = System.currentTimeMillis(); return now < start(s) ? 2 : now < end(s) ? 1 : 0; }

    static List<Data.Goods> goods(Data.Studio s) { List<Data.Goods> l = new ArrayList<>(); for (Data.Goods g : d().goods) if (g.studio == s.id) l.add(g); return l; }

    static List<Map<String, Object>> comments(int id) { return st().comments.computeIfAbsent(id, k -> new ArrayList<>()); }

    static int subscribers(int id) { int n = 0; for (State.Acct a : st().users.values()) if (a.reserved.contains(id)) n++; return n; }

    /** A type "2" socket frame: the room's counters (and the user's reservation). */
    static Map<String, Object> counters(int id, String userId) {
        boolean mine = false;
        for (State.Acct a : st().users.values()) if (a.id.equals(userId) && a.reserved.contains(id)) mine = true;
        Barrage b = Backend.barrage();
        return m("type", "2", "liveId", str(id), "studioId", str(id), "onLineCount", str(b == null ? 0 : b.viewers(id)),
                "hotCount", str(st().hot.getOrDefault(id, 0)), "subscribeCount", str(subscribers(id)), "participate", mine);
    }

    /** LiveStudioUserPenaltyDtoList: the user's bans still running in the room, one per stream. */
    static Object penalties(Backend.Req q) {
        Data.Studio s = studio(q, "id");
        State.Acct u = q.userOrNull();
        List<Object> l = new ArrayList<>();
        long now = System.currentTimeMillis(), end = u == null ? 0 : u.bans.getOrDefault(s.id, 0L);
        if (end > now) for (int line = 1; line <= 2; line++) l.add(m("id", str(s.id * 10 + line), "studioId", str(s.id), "streamId", str(s.id * 10 + line), "userId", u.id,
                "nickName", u.nickname, "type", 1, "studioType", str(s.type), "startTimestamp", str(now), "endTimestamp", str(end), "currentTimeStamp", str(now)));
        return ok(l);
    }

    /**
     * A stream (line 1 the room's channel, line 2 a second camera), in HD and SD; a room with a
     * payment package the user lacks can't be seen, nor a vip room without a card (its cards come along).
     */
    static Map<String, Object> stream(Data.Studio s, int line, State.Acct u) {
        Data.Channel ch = d().channel(s.channel);
        String url = status(s) == 0 ? Data.mediaUrl(d().content(s.content).titles.get(0)) : Data.liveUrl(ch);
        url = line == 1 ? url : url + (url.contains("?") ? "&" : "?") + "line=" + line;
        String sd = url + (url.contains("?") ? "&" : "?") + "q=sd";
        List<Object> packs = packs(s, u), cards = new ArrayList<>();
        if (s.vip) for (Data.Card c : d().cards) cards.add(m("id", str(c.cardId), "title", c.title, "privilegeDescription", String.join("、", c.equities),
                "cardLogo", img(c.color, 64, 64), "cardTemplate", img(c.color, 640, 360), "orgPrice", c.tariffs.get(0).orgPrice, "curPrice", c.tariffs.get(0).curPrice,
                "expirationTime", "", "playerBubble", "", "payType", 1));
        return m("id", str(s.id * 10 + line), "liveId", str(s.id), "type", status(s) == 0 ? "2" : "1", "title", line == 1 ? s.title : s.title + "·机位" + line, "channelName", ch.name, "channelCode", ch.code,
                "channelUrl", url, "cover", Data.cover(s.color), "bgCover", Data.cover(s.color), "castScreen", "1", "cutOff", "1", "outType", 0,
                "praiseStatus", 1, "topSpeakStatus", 1, "roastStatus", 1, "barragePicStatus", 1, "canSee", packs.isEmpty() && (!s.vip || Money.isMember(u)), "share", "1",
                "commentTimeLimit", 3, "commentWordLimit", 50, "streamVipStatus", 0, "payExtra", 0, "userCardRel", 0, "displayOrder", "0",
                "qualitys", List.of(m("id", str(s.id * 10 + line), "qualityName", "高清", "qualityShortName", "HD", "qualityUrl", url, "bitrateType", "HD", "purchased", "1"),
                        m("id", str(s.id * 10 + line), "qualityName", "标清", "qualityShortName", "SD", "qualityUrl", sd, "bitrateType", "SD", "purchased", "1")),
                "paymentPackageVoList", packs, "cardVoList", cards);
    }

    /** The room's payment packages the user has not bought (PaymentBean). */
    static List<Object> packs(Data.Studio s, State.Acct u) {
        List<Object> packs = new ArrayList<>();
        for (Data.Pack p : d().packages) if (p.studio == s.id && (u == null || !u.packages.contains(p.id))) packs.add(m("id", str(p.id), "title", p.title,
                "curPrice", str(p.price), "paymentType", 4, "resource", 1, "mediaType", 1, "titleId", "", "userCardRel", 0, "payExtra", 0));
        return packs;
    }

    /** LiveBean. */
    static Map<String, Object> room(Data.Studio s, State.Acct u) {
        List<Object> packs = packs(s, u);
        return m("id", str(s.id), "title", s.title, "subTitle", s.tag, "type", s.type, "announcement", "欢迎来到" + s.title + "直播间",
                "backgroundCover", Data.cover(s.color), "smallCover", img(s.color, 160, 90), "sourceCover", Data.cover(s.color),
                "startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(start(s))), "endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(end(s))),
                "startTimestamp", str(start(s)), "endTimestamp", str(end(s)), "currentTimestamp", str(System.currentTimeMillis()),
                "giftGroupId", "1", "payCommentGroupId", "1", "sendGiftTimeLimit", 3, "enableBarrage", 1, "enableComment", 1, "delayTime", 0,
                "share", "1", "castScreen", "1", "topicTag", s.tag, "defaultDisplayTab", 0, "sensitiveDataBaseId", "", "praiseRatio", 1,
                "description", s.title, "recordNumber", "", "payExtra", 0, "userCardRel", 0,
                "liveStudioStreamRelVoList", List.of(stream(s, 1, u), stream(s, 2, u)), "studioPgcVo", m("ipId", str(s.ip), "nickName", d().ip(s.ip).name, "avatar", img(d().ip(s.ip).color, 96, 96), "verifyUrl", ""), "liveStudioUserPenaltyDtoList", new ArrayList<>(),
                "paymentPackageVoList", packs, "studioTabVoList", List.of(m("name", "聊天", "value", 0), m("name", "互动", "value", 1),
                        m("name", s.type == 1 ? "赛程" : "节目单", "value", s.type == 1 ? 3 : 2), m("name", "推荐", "value", 4)));
    }

    /** SportLiveContentBean: a room in the lists and the schedule, with the user's reservation. */
    static Map<String, Object> item(Data.Studio s, State.Acct u) {
        long t = start(s);
        return m("liveStudioId", str(s.id), "studioId", str(s.id), "title", s.title, "startDate", day(t),
                "startTime", new SimpleDateFormat("HH:mm", Locale.US).format(new Date(t)), "day", day(t),
                "whetherToday", day(t).equals(day(System.currentTimeMillis())), "isSubscribe", u != null && u.reserved.contains(s.id) ? "1" : "0",
                "status", str(status(s)), "type", 0, "layout", "0", "displayTime", new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(t)),
                "cover", Data.cover(s.color), "tags", s.tag);
    }

    static Object participate(Backend.Req q, boolean on) {
        State.Acct u = q.user();
        Data.Studio s = d().studio(q.i("liveId", q.i("activityType", 0)));
        if (s == null) return fail("直播间不存在");
        if (on) u.reserved.add(s.id); else u.reserved.remove(s.id);
        Map<String, Object> e = ok(m("participate", on, "count", str(subscribers(s.id)), "startTime", str(start(s)),
                "currentDate", str(System.currentTimeMillis()), "onLineCount", str(Backend.barrage().viewers(s.id))));
        e.put("success", true);
        e.put("code", "0");
        return e;
    }

    static Object comment(Backend.Req q) {
        State.Acct u = q.user();
        Data.Studio s = d().studio(q.i("liveId", q.i("activityType", 0)));
        if (s == null) return fail("直播间不存在");
        String text = q.need("comments", "请输入评论内容");
        Map<String, Object> c = m("id", str(st().nextId()), "userId", u.id, "nickname", u.nickname, "avatar", q.s("avatar").isEmpty() ? u.avatar : q.s("avatar"),
                "comments", text, "status", "1", "msgType", "1", "flowId", q.s("flowId").isEmpty() ? str(s.id * 10 + 1) : q.s("flowId"),
                "chatType", q.s("chatType"), "createdDate", str(System.currentTimeMillis()));
        comments(s.id).add(c);
        Backend.barrage().room(s.id, u.id, m("type", "1", "liveId", str(s.id), "studioId", str(s.id), "flowId", c.get("flowId"), "activityCommentVoList", List.of(c)));
        return ok(c);
    }

    /** LiveinteractionBean from a comment or gift record. */
    static Map<String, Object> interaction(Map<String, Object> c) {
        Map<String, Object> i = m("picAddress", "", "giftId", "", "giftName", "", "giftUrl", "", "price", "0", "liveCommentReplyVoList", new ArrayList<>(),
                "updatedDate", c.get("createdDate"), "levelType", "0", "topTimeLimit", 0, "lessTime", 0);
        i.putAll(c);
        return i;
    }

    static Map<String, Object> gift(Data.Gift g, State.Acct u) {
        int stock = u == null ? g.free : u.giftStock.getOrDefault(g.id, g.free);
        return m("id", str(g.id), "giftName", g.giftName, "giftType", g.price == 0 ? "1" : "2", "pic", img(g.color, 96, 96), "price", str(g.price),
                "giftUrl", img(g.color, 200, 200), "giftStaticUrl", img(g.color, 96, 96), "status", "1", "inventory", stock, "freeCount", stock, "scale", 1.0);
    }

    /** A gift event in the room (free from stock, or bought), sent to the room's viewers. */
    static Map<String, Object> giftEvent(Backend.Req q, State.Acct u, Data.Gift g, int qty, int live) {
        Map<String, Object> e = interaction(m("id", str(st().nextId()), "userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "comments", "送出" + g.giftName + "x" + qty,
                "giftId", str(g.id), "giftName", g.giftName, "giftUrl", img(g.color, 200, 200), "price", str(g.price * qty),
                "flowId", q.s("flowId"), "createdDate", str(System.currentTimeMillis())));
        Backend.barrage().room(live, u.id, m("type", "15", "liveId", str(live), "studioId", str(live), "flowId", q.s("flowId"), "data", List.of(e)));
        return e;
    }

    static Object giveGift(Backend.Req q) {
        State.Acct u = q.user();
        Data.Studio s = d().studio(q.i("liveId", 0));
        Data.Gift g = d().gift(q.i("giftId", 0));
        if (s == null || g == null) return fail("礼物不存在");
        int qty = Math.max(1, q.i("giveQty", 1)), stock = u.giftStock.getOrDefault(g.id, g.free);
        if (stock < qty) return fail("礼物库存不足");
        u.giftStock.put(g.id, stock - qty);
        return ok(giftEvent(q, u, g, qty, s.id));
    }

    /**
     * VideoDramaVO: a series' titles with the served media URL and its size. downLoadStatus 1 may
     * be downloaded, 0 has no download rights, 2 needs a VIP card the user does not hold (cardIdList).
     */
    static Object downloads(Backend.Req q) {
        Data.Content c = Content.content(q, q.s("contentId").isEmpty() ? (q.s("titleAppId").isEmpty() ? "seriesId" : "titleAppId") : "contentId");
        State.Acct u = q.userOrNull();
        boolean vip = false;
        List<String> cards = new ArrayList<>();
        for (Data.Card k : d().cards) { cards.add(String.valueOf(k.cardId)); vip |= u != null && Money.expiry(u, k.cardId) > System.currentTimeMillis(); }
        List<Object> l = new ArrayList<>();
        for (Data.Title t : c.titles) {
            Map<String, Object> v = d().title(t);
            boolean needVip = c.vipOnly.contains(t.no);
            v.put("downLoadStatus", c.noCache.contains(t.no) ? 0 : needVip && !vip ? 2 : 1);
            v.put("cardIdList", needVip ? cards : new ArrayList<>());
            v.put("state", 0); v.put("mediaType", "VIDEO"); l.add(v);
        }
        return page(q, l, 0);
    }

    /**
     * PlayerCommonModel: the title to play (by titleId, or the first of contentId), its qualities,
     * neighbours; a vip content plays for non-members its trial seconds only (canSee false).
     */
    static Object player(Backend.Req q) {
        Data.Title t = d().titles.get(q.i("titleId", 0));
        if (t == null) t = Content.content(q, "contentId").titles.get(0);
        List<Data.Title> all = t.c.titles;
        int i = all.indexOf(t);
        State.Acct u = q.userOrNull();
        Map<String, Object> cur = d().title(t);
        cur.putAll(m("contentName", t.c.title, "titlePosition", i, "screen", 1, "isUpdatePlay", 0, "playHistory", 0, "source", "STAND_IN",
                "isFeedback", false, "isPraise", u != null && u.praised.contains(t.id), "canPraise", true,
                "isCollected", u != null && (u.favs.containsKey(t.c.id) || u.eduFavs.containsKey(t.c.id)),
                "praiseCount", String.valueOf(st().praiseCount(t.id)), "collectedCount", String.valueOf(st().collectionCount(t.c.id)),
                "shareName", t.name, "shareUrl", Backend.base() + "/h5/title/" + t.id, "shareDesc", t.c.sub, "validTime", "", "expireTime", "",
                "resolutionWidth", 1280, "resolutionHeight", 720, "titlePointList", new ArrayList<>(), "endingTimePoint", 0));
        boolean locked = t.c.vip && !Money.isMember(u);
        return ok(m("currentMedias", cur, "canSee", !locked, "trySeeTime", locked ? t.c.trial : 0, "isTitleVip", t.c.vip, "isRelatedCard", 0, "titleResource", 1,
                "preMedias", i > 0 ? near(all.get(i - 1), i - 1) : null, "nextMedias", i + 1 < all.size() ? near(all.get(i + 1), i + 1) : null));
    }

    static Map<String, Object> near(Data.Title t, int pos) {
        return m("contentId", t.c.id, "titleId", t.id, "titlePosition", pos, "mediaName", t.name, "mediaSubTitle", t.c.sub, "mediaCover", Data.cover(t.c.color),
                "isChildrenSong", false, "downLoadStatus", 1, "resolutionWidth", 1280, "resolutionHeight", 720);
    }
}
