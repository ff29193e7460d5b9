package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.img;
import static backend.Backend.m;
import static backend.Backend.ok;
import static backend.Backend.page;

/**
 * Per-user paths of the backend stand-in that jobs change, and the log sinks: favourites,
 * my courses, watch history and the study plan, likes, follows (creator pages), feedback,
 * the shop's sign-in (Youzan's open login, in its own envelope), and the analytics/log calls
 * (recorded in {@link State#events()}).
 */
final class Mine {
    private Mine() { }

    static void register(Map<String, Backend.Handler> r) {
        r.put("c/collection/add", q -> { State.Acct u = q.user(); u.favs.putIfAbsent(Content.content(q, "contentId").id, st().nextId()); return ok(null); });
        r.put("c/collection/cancel", q -> { q.user().favs.remove(Content.content(q, "contentId").id); return ok(null); });
        r.put("c/collection/del", q -> { Set<String> ids = ids(q, "ids"); q.user().favs.values().removeIf(id -> ids.contains(String.valueOf(id))); return ok(null); });
        r.put("c/collection/list", Mine::favourites);
        r.put("c/edu/collections/addOrCancel", Mine::toggleEduFav);
        r.put("c/edu/collections/list", q -> {
            State.Acct u = q.user();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : u.eduFavs.entrySet()) list.add(0, record(u, d().titles.get(e.getValue()), e.getKey(), null));
            return page(q, list, 0);
        });
        r.put("c/edu/collections/batchDel", q -> { Set<String> ids = ids(q, "ids"); q.user().eduFavs.keySet().removeIf(id -> ids.contains(String.valueOf(id))); return ok(null); });
        r.put("c/edu/collection/list", Mine::courses);
        r.put("c/edu/collection/del", q -> { Set<String> ids = ids(q, "deleteIds"); q.user().courses.keySet().removeIf(id -> ids.contains(String.valueOf(id))); return ok(null); });
        r.put("c/edu/player/timeV2", q -> watch(q, q.user(), true));
        r.put("c/project/videoPlayTime/uploadV2", q -> watch(q, q.user(), false));
        r.put("log/videoPlayTime/uploadV2", q -> { event(q); State.Acct u = q.userOrNull(); return u == null ? ok(null) : watch(q, u, false); });
        r.put("c/edu/player/listV2", q -> history(q, q.user().eduHistory));
        r.put("c/player/listV2", q -> history(q, q.user().history));
        r.put("c/edu/player/delV2", q -> { Set<String> ids = ids(q, "ids"); q.user().eduHistory.values().removeIf(w -> ids.contains(String.valueOf(w.id))); return ok(null); });
        r.put("c/player/delV2", q -> { Set<String> ids = ids(q, "ids"); q.user().history.values().removeIf(w -> ids.contains(String.valueOf(w.id))); return ok(null); });
        r.put("c/edu/study/plan", q -> studyPlan(q.user()));
        r.put("c/praise", q -> { q.user().praised.add(title(q.i("titleId", 0)).id); return ok(null); });
        r.put("c/cancelPraise", q -> { q.user().praised.remove(title(q.i("titleId", 0)).id); return ok(null); });
        r.put("c/edu/praises/praiseOrCancel", Mine::togglePraise);
        r.put("pgc/addIpUserRel", q -> { q.user().follows.add(ip(q).id); return ok(null); });
        r.put("pgc/deleteIpUserRel", q -> { q.user().follows.remove(ip(q).id); return ok(null); });
        r.put("pgc/focusList", Mine::focusList);
        r.put("pgc/ipHomePage", Mine::ipHomePage);
        r.put("pgc/ipMediaList", Mine::ipMediaList);
        r.put("log/titlePraise/checkUserIfFollowIp", q -> { State.Acct u = q.userOrNull(); return ok(u != null && u.follows.contains(ip(q).id)); });
        r.put("u/feedBack/upload", Mine::feedback);
        r.put("open/login-or-register.json", Mine::shopLogin);
        for (String sink : new String[]{"collection/collectData/sendVideoUserPlayLogCount", "advertise/collect/advertise/uploadAdvertisementData",
                "opg/upload/forwardIPTitle"}) {
            r.put(sink, q -> { event(q); return ok(null); });
        }
        r.put("cms/deviceConnect/bindDeviceConnectHis", q -> {
            event(q);
            if (q.i("bindingStatus", 0) == 1) st().tvs.put(q.s("bigAppDeviceId"), q.s("bigAppDeviceName"));
            else st().tvs.remove(q.s("bigAppDeviceId"));
            return ok(true);
        });
        // A TV's client is logged in once the TV is bound.
        r.put("server/loginState/detail", q -> { event(q); return m("ss", true, "status", "200", "code", "200",
                "data", m("loginStateStatus", st().tvs.containsKey(q.s("deviceId")) ? "1" : "0")); });
    }

    static State st() { return Backend.state(); }

    static Data d() { return st().data; }

    static void event(Backend.Req q) {
        st().events.add(q.path + " " + q.p);
        if (st().events.size() > 500) st().events.remove(0);
    }

    /** Comma-separated ids of a parameter. */
    static Set<String> ids(Backend.Req q, String key) {
        Set<String> set = new HashSet<>();
        for (String s : q.need(key, "请选择要删除的内容").split(",")) if (!s.trim().isEmpty()) set.add(s.trim());
        return set;
    }

    static Data.Title title(int id) {
        Data.Title t = d().titles.get(id);
        if (t == null) throw new Backend.Reply(fail("视频不存在"));
        return t;
    }

    static Data.Ip ip(Backend.Req q) {
        Data.Ip ip = d().ip(q.i("ipId", 0));
        if (ip == null) throw new Backend.Reply(fail("创作者不存在"));
        return ip;
    }

    // ---- favourites, courses ----

    static Object favourites(Backend.Req q) {
        State.Acct u = q.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : u.favs.entrySet()) {
            Data.Content c = d().content(e.getKey());
            list.add(0, m("id", String.valueOf(e.getValue()), "contentId", String.valueOf(c.id), "roleId", "", "name", c.title,
                    "cover", Data.cover(c.color), "cornerMarkName", "", "cornerMarkId", ""));
        }
        return page(q, list, 0);
    }

    static Object toggleEduFav(Backend.Req q) {
        State.Acct u = q.user();
        Data.Content c = q.s("contentId").isEmpty() ? title(q.i("titleId", 0)).c : Content.content(q, "contentId");
        if (u.eduFavs.remove(c.id) == null) u.eduFavs.put(c.id, q.s("titleId").isEmpty() ? c.titles.get(0).id : title(q.i("titleId", 0)).id);
        return ok(m("collectionCount", String.valueOf(st().collectionCount(c.id)), "isCollected", u.eduFavs.containsKey(c.id)));
    }

    static Object courses(Backend.Req q) {
        State.Acct u = q.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : u.courses.entrySet()) {
            Data.Title t = d().titles.get(e.getValue());
            Map<String, Object> v = d().title(t);
            v.put("id", String.valueOf(e.getKey()));
            v.put("entryType", 1);
            v.put("titleName", t.c.title);
            list.add(v);
        }
        return page(q, list, 0);
    }

    // ---- history ----

    /** Records a progress upload (playDuration seconds) as the latest watch of the title. */
    static Object watch(Backend.Req q, State.Acct u, boolean edu) {
        String id = q.s("titleId").isEmpty() ? q.s("titleAppId") : q.s("titleId");
        Data.Title t = title(id.matches("\\d+") ? Integer.parseInt(id) : 0);
        Map<Integer, State.Watch> list = edu ? u.eduHistory : u.history;
        State.Watch w = list.remove(t.id);
        if (w == null) { w = new State.Watch(); w.id = st().nextId(); w.titleId = t.id; }
        w.played = Math.max(0, Math.min(t.duration, q.d("playDuration")));
        w.at = System.currentTimeMillis();
        if (!q.s("entryType").isEmpty()) w.entryType = q.s("entryType");
        list.put(t.id, w);
        return ok(null);
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** HistoryEduVO of a title: a favourite (w null) or a watch record. */
    static Map<String, Object> record(State.Acct u, Data.Title t, int id, State.Watch w) {
        Map<String, Object> v = d().title(t);
        v.putAll(m("id", String.valueOf(w == null ? id : w.id), "titleName", t.name, "mediaType", "TITLE", "roleType", 0,
                "entryType", w == null ? 1 : Integer.parseInt(w.entryType.replaceAll("\\D", "1")), "totalDuration", t.duration,
                "playDuration", w == null ? 0 : w.played, "percent", Content.percent(u, t) + "%",
                "createdDateLong", w == null ? System.currentTimeMillis() : w.at, "dayTimeInMillis", today()));
        return v;
    }

    static Object history(Backend.Req q, Map<Integer, State.Watch> records) {
        State.Acct u = q.user();
        List<Object> list = new ArrayList<>();
        for (State.Watch w : records.values()) list.add(record(u, d().titles.get(w.titleId), w.id, w));
        Collections.reverse(list);
        return page(q, list, 0);
    }

    /** Hours watched, lessons watched, and days in a row (up to today) with something watched. */
    static Object studyPlan(State.Acct u) {
        double seconds = 0;
        Set<Integer> titles = new HashSet<>();
        Set<String> days = new HashSet<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (Map<Integer, State.Watch> list : List.of(u.eduHistory, u.history)) {
            for (State.Watch w : list.values()) {
                seconds += w.played;
                titles.add(w.titleId);
                days.add(day.format(w.at));
            }
        }
        int streak = 0;
        Calendar c = Calendar.getInstance();
        while (days.contains(day.format(c.getTime()))) { streak++; c.add(Calendar.DATE, -1); }
        return ok(m("totalHours", String.format(Locale.US, "%.1f", seconds / 3600), "totalClassHours", String.valueOf(titles.size()),
                "continueDays", String.valueOf(streak)));
    }

    // ---- likes, follows ----

    static Object togglePraise(Backend.Req q) {
        State.Acct u = q.user();
        int id = title(q.i("praiseTargetId", 0)).id;
        if (!u.praised.remove(id)) u.praised.add(id);
        return ok(m("praiseCount", String.valueOf(st().praiseCount(id)), "isPraise", u.praised.contains(id)));
    }

    static Object focusList(Backend.Req q) {
        boolean mine = q.i("isFocus", 0) == 1;
        State.Acct u = mine ? q.user() : q.userOrNull();
        List<Object> list = new ArrayList<>();
        for (Data.Ip ip : d().ips) {
            boolean followed = u != null && u.follows.contains(ip.id);
            if (followed != mine) continue;
            List<Data.Title> works = works(ip);
            list.add(m("id", String.valueOf(ip.id), "title", ip.name, "profileUrl", img(ip.color, 128, 128), "verifyUrl", "",
                    "intro", ip.intro, "tags", String.join(" ", ip.tags), "subTags", String.join(" ", ip.tags),
                    "focusCount", String.valueOf(st().fans(ip)), "latestMediaName", works.isEmpty() ? "" : works.get(works.size() - 1).name,
                    "isUpdate", "0", "isFocus", followed, "isExposure", 0));
        }
        return ok(m("hasFocus", u != null && !u.follows.isEmpty() ? "1" : "0", "updateCount", "0",
                "ipList", m("count", String.valueOf(list.size()), "data", Backend.slice(q, list, 0))));
    }

    static List<Data.Title> works(Data.Ip ip) {
        List<Data.Title> list = new ArrayList<>();
        for (Data.Content c : d().contents) if (c.ip == ip.id) list.addAll(c.titles);
        return list;
    }

    static Object ipHomePage(Backend.Req q) {
        Data.Ip ip = ip(q);
        State.Acct u = q.userOrNull();
        int likes = 0;
        for (Data.Title t : works(ip)) likes += st().praiseCount(t.id);
        return ok(m("avatar", img(ip.color, 128, 128), "name", ip.name, "intro", ip.intro, "shareUrl", Backend.base() + "/h5/ip/" + ip.id,
                "tags", ip.tags, "ipInfo", m("ipId", String.valueOf(ip.id), "fansCount", String.valueOf(st().fans(ip)),
                        "worksCount", String.valueOf(works(ip).size()), "praiseCount", String.valueOf(likes),
                        "follow", u != null && u.follows.contains(ip.id))));
    }

    /** SpotBean: the creator's videos with the user's like and follow flags. */
    static Object ipMediaList(Backend.Req q) {
        Data.Ip ip = ip(q);
        State.Acct u = q.userOrNull();
        List<Object> list = new ArrayList<>();
        for (Data.Title t : works(ip)) {
            Map<String, Object> v = d().title(t);
            boolean praised = u != null && u.praised.contains(t.id);
            v.putAll(m("ipId", String.valueOf(ip.id), "ipTitle", ip.name, "ipCover", img(ip.color, 128, 128), "avatar", img(ip.color, 128, 128),
                    "praiseCount", st().praiseCount(t.id), "praise", praised, "isPraise", praised,
                    "focus", u != null && u.follows.contains(ip.id), "shareUrl", Backend.base() + "/h5/title/" + t.id,
                    "createDate", "2024-09-01", "subTags", String.join(" ", ip.tags), "albumId", String.valueOf(t.c.id),
                    "jumpType", 0, "jumpId", "", "jumpTitle", "", "jumpCover", ""));
            list.add(v);
        }
        return page(q, list, 0);
    }

    static Object feedback(Backend.Req q) {
        State.Acct u = q.user();
        q.need("description", "请填写问题描述");
        Map<String, String> f = new java.util.LinkedHashMap<>(q.p);
        f.put("userId", u.id);
        st().feedback.add(f);
        Backend.log("feedback from " + u.id + ": " + q.s("description"));
        return ok(null);
    }

    /** The shop signs the app's user (open_user_id) in: a new shop token and login cookie. */
    static Object shopLogin(Backend.Req q) {
        for (State.Acct a : st().users.values()) {
            if (a.id.equals(q.s("open_user_id"))) {
                return m("code", 0, "msg", "success", "data", m("access_token", java.util.UUID.randomUUID().toString().replace("-", ""),
                        "cookie_key", "open_cookie_" + a.id, "cookie_value", java.util.UUID.randomUUID().toString()));
            }
        }
        return m("code", 1, "msg", "用户不存在", "data", null);
    }
}
