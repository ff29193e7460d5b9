/*
 * Maps each path suffix to a lambda that reads the seed data through d(), filters it by the
 * request's grade, word, id or tag parameters, slices it by page and limit, and returns an ok or
 * page envelope built from m() maps. Lookup helpers such as content, area and pageById throw
 * Backend.Reply with a failure envelope when an id is unknown, which ends the handler at once.
 * Favourites, watch history and praise marks come from the token's user when there is one; without
 * a token, items are left unmarked rather than refused, except in signups, which calls q.user().
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.img;
import static backend.Backend.m;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.slice;

/**
 * Content paths of the backend stand-in: navigation, home lists and areas, news, module pages,
 * schools, quality education, subjects and units, content detail and episodes, search, live
 * channel info and schedule, POI/ad cards, splash ads and the app config. Everything is read
 * from the seed data, filtered and paged by the request; what the user did (favourites, likes,
 * history) is marked from the state.
 */
final class Content {
    private Content() { }

    static void register(Map<String, Backend.Handler> r) {
        r.put("c/edu/bars/findNavigationBarVoByPage", q -> navigation());
        r.put("c/edu/home/list", q -> { List<Object> a = areas(homePage(), q.s("gradeId")); return withCount(q, a, m("data", slice(q, a, 0))); });
        r.put("c/edu/pages/pageListHomeArea", q -> { List<Object> a = areas(pageById(q.s("pageId")), ""); return withCount(q, a, m("data", slice(q, a, 0))); });
        r.put("c/edu/home/tab/list", q -> {
            List<Object> a = areas(q.s("parentId").isEmpty() ? homePage() : pageById(q.s("parentId")), q.s("gradeId"));
            return withCount(q, a, m("data", slice(q, a, 0), "dataList", new ArrayList<>()));
        });
        r.put("c/edu/pc/home/homeArea/page", q -> {
            List<Map<String, Object>> items = d().areaItems(area(q.i("homeAreaId", 0)), "");
            return ok(m("count", items.size(), "data", slice(q, items, 0), "dataList", new ArrayList<>()));
        });
        r.put("audit/home/homeArea/page/v3", q -> page(q, d().areaItems(area(q.i("homeAreaId", 0)), ""), 0));
        r.put("c/edu/home", q -> ok(topics(q, q.s("gradeCode"), 0, 3, false)));
        r.put("c/edu/homePageList", q -> page(q, topics(q, q.s("grade"), 3, 99, false), 1));
        r.put("c/v2/home", q -> ok(topics(q, "", 0, 2, false)));
        r.put("c/v3/children/home", q -> ok(topics(q, "", 0, 2, true)));
        r.put("c/homePageList", q -> page(q, topics(q, "", 2, 99, false), 0));
        r.put("c/home/standard/suspend", q -> suspend());
        r.put("c/home/child/suspend", q -> suspend());
        r.put("c/edu/home/suspend", q -> suspend());
        r.put("activity/spot/show", q -> ok(m("status", "1", "value", Backend.base() + "/h5/spot")));
        r.put("c/edu/pages/pageListHomeInfo", Content::news);
        r.put("free/kk/open/advertisingV2", q -> splashAds());
        r.put("free/isGreyModel", q -> ok(d().config));
        r.put("live-sign/edu_app_config.json", q -> config());
        r.put("c/search/hot/v2", Content::hotSearch);
        r.put("c/search/associate", Content::associate);
        r.put("c/search/eduContent", q -> page(q, contentsMatching(q.s("word"), q.s("gradeId"), false), 0));
        r.put("c/edu/titleSearch", q -> page(q, titlesMatching(q.s("word"), q.s("gradeId"), false), 0));
        r.put("c/edu/search", q -> page(q, titlesMatching(q.s("keyWord"), "", false), 0));
        r.put("c/search/content", q -> page(q, "TITLE".equals(q.s("mediaType")) ? titlesMatching(q.s("word"), "", song(q)) : contentsMatching(q.s("word"), "", song(q)), 0));
        r.put("c/content", q -> ok(detail(content(q, "contentId"), 0, q.userOrNull())));
        r.put("c/edu/contentDetail", q -> ok(detail(content(q, "contentId"), q.i("titleId", 0), q.userOrNull())));
        r.put("c/titleList", q -> page(q, seasonTitles(content(q, "contentId"), q.i("seriesId", 0)), 0));
        r.put("c/edu/titleList", q -> page(q, seasonTitles(content(q, "contentId"), q.i("seriesId", 0)), 0));
        r.put("c/videoClips", q -> page(q, titles(content(q, "contentId")), 0));
        r.put("c/contentRecommend", Content::recommend);
        r.put("c/character", Content::character);
        r.put("c/pc/v2/subject", Content::subject);
        r.put("c/edu/unit", q -> ok(lessons(q.userOrNull(), unitTitles(q.i("unitId", 0)))));
        r.put("c/pc/getQualityEducationListByGradeCode", Content::quality);
        r.put("c/edu/getSchoolListByGradeCode", Content::schools);
        r.put("c/edu/getDetailBySchoolId", Content::schoolDetail);
        r.put("c/edu/new/kk/date", q -> liveDates());
        r.put("c/edu/kk/play/v1", Content::livePlayList);
        r.put("live/info/idV2", Content::liveInfo);
        r.put("poi/info/titleId", Content::poi);
        r.put("c/project/myVideoList", Content::signups);
    }

    static Data d() { return Backend.state().data; }

    static Map<String, Object> withCount(Backend.Req q, List<?> all, Object dt) {
        Map<String, Object> e = ok(dt);
        e.put("count", all.size());
        e.put("pageNum", q.i("page", 0));
        return e;
    }

    static Data.Content content(Backend.Req q, String key) {
        Data.Content c = d().content(q.i(key, 0));
        if (c == null) {
            Data.Title t = d().titles.get(q.i(key, 0));
            if (t != null) return t.c;
            throw new Backend.Reply(fail("内容不存在"));
        }
        return c;
    }

    static Data.Area area(int id) {
        Data.Area a = d().area(id);
        if (a == null) throw new Backend.Reply(fail("板块不存在"));
        return a;
    }

    static Data.Page pageById(String id) {
        Data.Page p = id.matches("\\d+") ? d().pageById(Integer.parseInt(id)) : null;
        if (p == null) throw new Backend.Reply(fail("页面不存在"));
        return p;
    }

    /** The page shown as the native home view (type "3"). */
    static Data.Page homePage() {
        for (Data.Page p : d().pages) if ("3".equals(p.type)) return p;
        return d().pages.get(0);
    }

    // ---- navigation, home, areas ----

    static Object navigation() {
        Map<String, Object> dt = new LinkedHashMap<>();
        for (Data.Page p : d().pages) {
            @SuppressWarnings("unchecked")
            Map<String, Object> bar = (Map<String, Object>) dt.computeIfAbsent(p.bar, k -> m("id", k, "pageId", k, "title", k,
                    "type", "", "status", "1", "platformType", "EDU_ANDROID", "titleShow", 1, "homeAreaEduPageVoList", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) bar.get("homeAreaEduPageVoList");
            list.add(m("id", String.valueOf(p.id), "pageId", String.valueOf(p.id), "title", p.title, "type", p.type, "h5Url", "",
                    "platformType", "EDU_ANDROID", "displayOrder", String.valueOf(list.size()), "status", "1", "titleShow", 1,
                    "titlePic", "", "timeShow", ""));
        }
        return ok(dt);
    }

    /** The areas of a page as HomeAreaItemVosDataBean (first showCount items inline), empty ones left out. */
    static List<Object> areas(Data.Page p, String grade) {
        List<Object> list = new ArrayList<>();
        for (int id : p.areas) {
            Data.Area a = area(id);
            List<Map<String, Object>> items = d().areaItems(a, grade);
            if (items.isEmpty()) continue;
            list.add(m("id", a.id, "title", a.title, "titlePic", "", "showCount", 4, "status", 1, "showTitle", true, "style", a.style,
                    "homeAreaItemVosPage", m("data", items.subList(0, Math.min(4, items.size())), "count", items.size())));
        }
        return list;
    }

    /**
     * Home areas [from, to) as topics: EduHomeBaseDataModel (topicType from the area) or HomeVO
     * (adult home: HEAD for the banner, CHASING for the first list, TREND_TITLE after); child
     * keeps series and quality items only. Content items carry isCollected for the user.
     */
    static List<Object> topics(Backend.Req q, String grade, int from, int to, boolean child) {
        State.Acct u = q.userOrNull();
        List<Object> list = new ArrayList<>();
        List<Integer> ids = homePage().areas;
        for (int i = from; i < Math.min(to, ids.size()); i++) {
            Data.Area a = area(ids.get(i));
            List<Map<String, Object>> items = d().areaItems(a, grade);
            if (child) items.removeIf(it -> !String.valueOf(it.get("ref")).startsWith("c") || "6".equals(String.valueOf(it.get("jumpType"))));
            if (items.isEmpty()) continue;
            for (Map<String, Object> it : items) {
                Object cid = it.get("contentId");
                it.put("isCollected", u != null && !"".equals(cid) && u.favs.containsKey(Integer.parseInt(cid.toString())));
            }
            String adult = "BANNER".equals(a.style) ? "HEAD" : i < 2 ? "CHASING" : "TREND_TITLE";
            list.add(m("id", String.valueOf(a.id), "topicName", a.title, "topicType", q.path.contains("/edu/") ? a.topic : adult,
                    "contentVos", items, "userSelectModeVOS", new ArrayList<>(), "userSelectModeVOList", new ArrayList<>()));
        }
        return list;
    }

    static Object suspend() {
        List<Object> items = new ArrayList<>();
        for (String ref : d().suspend) items.add(d().item(ref, 0, items.size()));
        return ok(m("topicName", "推荐", "topicType", "SUSPEND", "contentVos", items));
    }

    static Object news(Backend.Req q) {
        List<Object> list = new ArrayList<>();
        if (q.s("pageId").isEmpty() || "1".equals(pageById(q.s("pageId")).type)) {
            for (int i = 0; i < d().news.size(); i++) {
                Data.News n = d().news.get(i);
                list.add(m("type", 0, "title", n.title, "subTitle", n.sub, "landscapePost", Data.cover(n.color),
                        "infoDetailH5Url", Backend.base() + "/h5/news/" + (i + 1), "activityStatus", n.status,
                        "beginTime2", n.begin, "endTime2", n.end, "relateLottery", n.lottery));
            }
        }
        return withCount(q, list, m("data", slice(q, list, 0)));
    }

    /** The app-config file (UpdateBean, no envelope of its own; ss:true lets ApiCallback pass it on). */
    static Object config() {
        com.google.gson.JsonObject c = d().config.deepCopy();
        c.addProperty("ss", true);
        c.addProperty("code", 0);
        return c;
    }

    static Object splashAds() {
        List<Object> list = new ArrayList<>();
        for (Data.Ad ad : d().ads) {
            list.add(m("type", "1", "jumpAddress", Backend.base() + "/h5/ad" + (list.size() + 1), "delayTime", ad.delay,
                    "status", 1, "jumpType", 3, "urlAddress", img(ad.color, 360, 640)));
        }
        return ok(list);
    }

    // ---- search ----

    /** Children's songs only (mediaSubType SONG), else everything. */
    static boolean song(Backend.Req q) { return "SONG".equals(q.s("mediaSubType")); }

    /** Contents (songs only when asked) by popularity: likes of their titles, favourites and watchers. */
    static Object hotSearch(Backend.Req q) {
        State st = Backend.state();
        List<Data.Content> all = new ArrayList<>(d().contents);
        if (song(q)) all.removeIf(c -> !c.song);
        Map<Data.Content, Integer> score = new LinkedHashMap<>();
        for (Data.Content c : all) {
            int s = 0;
            for (Data.Title t : c.titles) s += st.praiseCount(t.id);
            for (State.Acct a : st.users.values()) {
                if (a.favs.containsKey(c.id) || a.eduFavs.containsKey(c.id)) s++;
                for (Data.Title t : c.titles) if (a.history.containsKey(t.id) || a.eduHistory.containsKey(t.id)) s++;
            }
            score.put(c, s);
        }
        all.sort(Comparator.comparing(score::get).reversed());
        List<Object> hot = new ArrayList<>(), rec = new ArrayList<>(), banners = new ArrayList<>();
        for (Data.Content c : all.subList(0, Math.min(6, all.size()))) hot.add(d().content(c));
        for (Data.Content c : all) if (!"subject".equals(c.kind)) rec.add(d().content(c));
        for (Map<String, Object> it : d().areaItems(d().areas.get(0), "")) {
            banners.add(m("id", it.get("id"), "title", it.get("title"), "subTitle", it.get("subTitle"), "bgCover", it.get("bgCover"),
                    "jumpType", it.get("jumpType"), "jumpId", it.get("jumpId"), "jumpUrl", it.get("jumpUrl")));
        }
        return ok(m("hot", hot, "recommand", rec, "bannerList", banners));
    }

    static Object associate(Backend.Req q) {
        Set<String> words = new LinkedHashSet<>();
        for (Data.Content c : d().contents) if (Data.matches(c.title, q.s("word")) && (!song(q) || c.song)) words.add(c.title);
        for (Data.Title t : d().titles.values()) if (Data.matches(t.name, q.s("word")) && (!song(q) || t.c.song)) words.add(t.name);
        return ok(new ArrayList<>(words).subList(0, Math.min(10, words.size())));
    }

    static boolean matches(Data.Content c, String word) {
        return Data.matches(c.title, word) || Data.matches(c.sub, word) || Data.matches(c.subject, word);
    }

    static List<Object> contentsMatching(String word, String grade, boolean song) {
        List<Object> list = new ArrayList<>();
        for (Data.Content c : d().contents) {
            if (matches(c, word) && d().fits(c, grade) && (!song || c.song)) {
                Map<String, Object> v = d().content(c);
                v.put("type", "subject".equals(c.kind) ? 2 : 1);
                v.put("urlAddress", v.get("cover"));
                list.add(v);
            }
        }
        return list;
    }

    /** Lessons and episodes; a course's lessons have classType BASE_EDUCATION (the app opens their units). */
    static List<Object> titlesMatching(String word, String grade, boolean song) {
        List<Object> list = new ArrayList<>();
        for (Data.Title t : d().titles.values()) {
            if ((Data.matches(t.name, word) || matches(t.c, word)) && d().fits(t.c, grade) && (!song || t.c.song)) {
                Map<String, Object> v = d().title(t);
                v.put("type", 1);
                v.put("classType", "subject".equals(t.c.kind) ? "BASE_EDUCATION" : t.c.kind.toUpperCase());
                v.put("entryType", "1");
                v.put("urlAddress", v.get("mediaUrl"));
                list.add(v);
            }
        }
        return list;
    }

    // ---- content detail ----

    static List<Object> titles(Data.Content c) {
        List<Object> list = new ArrayList<>();
        for (Data.Title t : c.titles) list.add(d().title(t));
        return list;
    }

    /** The titles of a series' season (seriesId: the season's id), or all of the content's. */
    static List<Object> seasonTitles(Data.Content c, int seriesId) {
        boolean one = false;
        for (Data.Title t : c.titles) one |= seriesId != c.id && season(t) == seriesId;
        List<Object> list = new ArrayList<>();
        for (Data.Title t : c.titles) if (!one || season(t) == seriesId) list.add(d().title(t));
        return list;
    }

    /** The season id of a series' title: its unit's id for a series with seasons, else the content's id. */
    static int season(Data.Title t) {
        return "series".equals(t.c.kind) && t.unit > 0 ? t.c.id * 100 + t.unit * 10 : t.c.id;
    }

    /** VideoDetailsBean and EduThirdContentBean in one: the content, the current title, the user's marks. */
    static Map<String, Object> detail(Data.Content c, int titleId, State.Acct u) {
        Data.Title t = c.titles.get(0);
        for (Data.Title x : c.titles) if (x.id == titleId) t = x;
        List<Object> rec = new ArrayList<>();
        for (Data.Content o : d().contents) if (o != c && o.kind.equals(c.kind)) rec.add(d().item("c" + o.id, 0, rec.size()));
        Map<String, Object> v = d().content(c);
        v.putAll(m("contentDetail", v.get("contentIntro"), "titleId", t.id, "titleAppid", String.valueOf(t.id), "titleName", t.name,
                "titlePosition", c.titles.indexOf(t), "titleNumber", c.titles.size(), "episodeNumber", t.no, "videoClipsNumber", c.titles.size(),
                "seriesId", season(t), "seriesName", "series".equals(c.kind) && t.unit > 0 ? t.unitName : c.title, "season", seasons(c),
                "xFactor", c.kind.equals("series") ? "SERIES" : "CONTENT_TITLE", "mode", 1, "status", 1, "downLoadStatus", true, "isHiddenWatch", false, "isUpdatePlay", 0,
                "homeAreaId", "", "cardIdList", new ArrayList<>(), "urlAddress", Data.mediaUrl(t), "canPraise", true, "isShowVideoClips", true,
                "isCollected", u != null && (u.favs.containsKey(c.id) || u.eduFavs.containsKey(c.id)),
                "isPraise", u != null && u.praised.contains(t.id), "praiseCount", String.valueOf(Backend.state().praiseCount(t.id)),
                "subTags", c.sub, "tags", c.subject == null ? c.sub : c.subject, "titleCreationTime", "2024-09-01",
                "homeAreaItem", m("count", rec.size(), "data", rec, "dataList", new ArrayList<>())));
        return v;
    }

    /** A content's seasons (ChapterSelectBean): one per unit of a series, else one. */
    static List<Object> seasons(Data.Content c) {
        List<Object> list = new ArrayList<>();
        if (!"series".equals(c.kind) || c.units.isEmpty()) return List.of(m("id", c.id, "seriesId", c.id, "contentId", c.id, "title", "第1季"));
        for (int i = 1; i <= c.units.size(); i++) {
            int id = c.id * 100 + i * 10;
            list.add(m("id", id, "seriesId", id, "contentId", c.id, "title", c.units.get(i - 1)));
        }
        return list;
    }

    static Object recommend(Backend.Req q) {
        Data.Content c = content(q, "contentId");
        List<Object> list = new ArrayList<>();
        for (Data.Content o : d().contents) if (o != c && o.kind.equals(c.kind)) list.add(d().content(o));
        for (Data.Content o : d().contents) if (o != c && !o.kind.equals(c.kind)) list.add(d().content(o));
        return page(q, list, 0);
    }

    static Object character(Backend.Req q) {
        int id = q.i("characterId", 0);
        for (Data.Person p : d().people) {
            if (p.id != id) continue;
            Map<String, Object> actor = m("characterId", String.valueOf(p.id), "characterName", p.name, "characterNameEn", p.nameEn,
                    "characterAvatar", img(p.color, 128, 128), "characterProfession", p.job, "characterIntro", p.intro);
            List<Object> works = new ArrayList<>();
            for (Data.Content c : d().contents) {
                if (!c.cast.contains(id)) continue;
                Map<String, Object> v = d().content(c);
                List<Object> medias = new ArrayList<>();
                for (Data.Title t : c.titles) {
                    medias.add(m("mediaId", String.valueOf(t.id), "mediaName", t.name, "mediaCover", Data.cover(c.color),
                            "mediaUrl", Data.mediaUrl(t), "seasonName", "第1季", "episodeName", "第" + t.no + "集", "episodeNumber", t.no));
                }
                v.put("contentActors", List.of(actor));
                v.put("medias", medias);
                works.add(v);
            }
            Map<String, Object> dt = new LinkedHashMap<>(actor);
            dt.put("recommendContent", works);
            return ok(dt);
        }
        return fail("人物不存在");
    }

    // ---- courses ----

    /** How far the user watched a title, in percent (0 when not at all). */
    static int percent(State.Acct u, Data.Title t) {
        if (u == null) return 0;
        State.Watch w = u.eduHistory.containsKey(t.id) ? u.eduHistory.get(t.id) : u.history.get(t.id);
        return w == null ? 0 : (int) Math.min(100, Math.round(w.played * 100 / t.duration));
    }

    /** TitleEduVos: playerStatus 1 watched to the end, 2 started, 0 not yet. */
    static List<Object> lessons(State.Acct u, List<Data.Title> titles) {
        List<Object> list = new ArrayList<>();
        for (Data.Title t : titles) {
            Map<String, Object> v = d().title(t);
            int p = percent(u, t);
            v.put("playerStatus", p >= 95 ? 1 : p > 0 ? 2 : 0);
            v.put("typeGrade", 0);
            v.put("typeSemester", 1);
            list.add(v);
        }
        return list;
    }

    static List<Data.Title> unitTitles(int unitId) {
        List<Data.Title> list = new ArrayList<>();
        for (Data.Title t : d().titles.values()) if (t.unit > 0 && t.id / 10 * 10 == unitId) list.add(t);
        return list;
    }

    /**
     * SubjectVo: the semesters the course has units in, the units of the semester asked (else the
     * first), the current lesson (the one asked, else the semester's first) and the user's progress.
     * Only the unit of the current lesson comes with its lessons; the app fetches the others
     * (c/edu/unit) when opened.
     */
    static Object subject(Backend.Req q) {
        Data.Content c = content(q, "subjectId");
        State.Acct u = q.userOrNull();
        List<Object> semesters = new ArrayList<>();
        for (Map<String, String> sv : d().semesters) for (Data.Title t : c.titles) if (sv.get("code").equals(t.term) && !semesters.contains(sv)) semesters.add(sv);
        String term = q.s("semester").isEmpty() ? c.titles.get(0).term : q.s("semester");
        Data.Title current = null;
        for (Data.Title t : c.titles) if (t.term.equals(term) && (current == null || t.id == q.i("titleId", 0))) current = t;
        if (current == null) current = c.titles.get(0);
        List<Object> units = new ArrayList<>();
        for (int i = 1; i <= c.units.size(); i++) {
            int unitId = c.id * 100 + i * 10;
            if (!unitTitles(unitId).get(0).term.equals(term)) continue;
            units.add(m("id", unitId, "title", "第" + i + "单元", "name", c.units.get(i - 1), "parentId", c.id,
                    "titleEduVos", i == current.unit ? lessons(u, unitTitles(unitId)) : null));
        }
        int watched = 0;
        for (Data.Title t : c.titles) watched += percent(u, t);
        return ok(m("subjectName", c.title, "playPercentage", String.valueOf(watched / c.titles.size()),
                "semesterVos", semesters, "unitVos", units, "titleVo", lessons(u, List.of(current)).get(0)));
    }

    /** EduSzjyVo: tags, the quality items for the grade (and tag) paged, and their videos. */
    static Object quality(Backend.Req q) {
        List<Object> items = new ArrayList<>(), videos = new ArrayList<>();
        for (Data.Content c : d().contents) {
            if (!"quality".equals(c.kind) || !d().fits(c, q.s("gradeCode"))) continue;
            if (!q.s("tagId").isEmpty() && c.tag != q.i("tagId", 0)) continue;
            items.add(m("id", c.id, "name", c.title, "titleId", c.titles.get(0).id, "bgCover", Data.cover(c.color), "subjectId", String.valueOf(c.id)));
            videos.addAll(titles(c));
        }
        Map<String, Object> e = ok(m("tagList", d().tags, "contentList", slice(q, items, 0),
                "titleList", m("count", videos.size(), "data", slice(q, videos, 0), "dataList", new ArrayList<>())));
        e.put("count", items.size());
        e.put("pageNum", q.i("page", 0));
        return e;
    }

    static Object schools(Backend.Req q) {
        String grade = d().gradeCode(q.s("gradeCode"));
        List<Object> list = new ArrayList<>();
        for (Data.School s : d().schools) {
            if ((grade.isEmpty() || s.grades.contains(grade)) && (q.s("schoolName").isEmpty() || Data.matches(s.name, q.s("schoolName")))) {
                list.add(m("id", s.id, "name", s.name, "schoolBadgeColour", img(s.color, 96, 96)));
            }
        }
        return page(q, list, 0);
    }

    /** MxmsdetailsBean: the school and the lessons of its courses, paged. */
    static Object schoolDetail(Backend.Req q) {
        Data.School s = d().school(q.i("schoolId", 0));
        if (s == null) return fail("学校不存在");
        List<Object> videos = new ArrayList<>();
        for (Data.Content c : d().contents) if (c.school == s.id) videos.addAll(titles(c));
        return ok(m("id", s.id, "name", s.name, "intro", s.intro, "bannerUrl", img(s.color, 720, 300),
                "titleList", m("count", videos.size(), "data", slice(q, videos, 0), "dataList", new ArrayList<>())));
    }

    // ---- live channels ----

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** The last three days, ending with today (the app takes the last date as the live day). */
    static Object liveDates() {
        List<Object> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        for (int i = 0; i < 3; i++, cal.add(Calendar.DATE, 1)) list.add(m("date", DAY.format(cal.getTime()), "isSelect", i == 2));
        return ok(list);
    }

    static Data.Channel channelByCode(String code) {
        for (Data.Channel ch : d().channels) if (ch.code.equals(d().gradeCode(code))) return ch;
        return d().channels.get(0);
    }

    /** A day's programme of a grade's channel: its lessons, one an hour from 08:00. */
    static Object livePlayList(Backend.Req q) throws Exception {
        Data.Channel ch = channelByCode(q.s("channelCode"));
        String date = q.s("date").isEmpty() ? DAY.format(new java.util.Date()) : q.s("date");
        long start = DAY.parse(date).getTime() + 8 * 3600_000L, now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Data.Content c : d().contents) {
            if (!"subject".equals(c.kind) || !c.grade.equals(ch.code)) continue;
            for (Data.Title t : c.titles) {
                long from = start + list.size() * 3600_000L, to = from + 3600_000L;
                boolean live = now >= from && now < to;
                String url = Data.mediaUrl(t);
                list.add(m("title", t.name, "type", "1", "playId", String.valueOf(t.id), "channelId", String.valueOf(ch.id),
                        "startTime", new SimpleDateFormat("HH:mm", Locale.US).format(from), "endTime", new SimpleDateFormat("HH:mm", Locale.US).format(to),
                        "playUrl", url, "length", "3600", "timestamp", from, "endTimeStamp", to, "serverTimeStamp", now,
                        "liveNow", live, "status", now < from ? 0 : now < to ? 1 : 2, "liveId", ch.id,
                        "qualitys", List.of(m("qualityName", "高清", "qualityShortName", "HD", "qualityUrl", url, "bitrateType", "HD", "purchased", 1, "type", live ? 1 : 0))));
            }
        }
        return ok(m("channelCode", ch.code, "channelName", ch.name, "dateShow", date, "liveChannelPlayList", list));
    }

    static Object liveInfo(Backend.Req q) {
        Data.Channel ch = d().channel(q.i("id", 0));
        if (ch == null) return fail("直播不存在");
        String url = Data.liveUrl(ch);
        return ok(m("canSee", true, "jumpId", "", "cardVoList", new ArrayList<>(), "liveChannelVo", m("id", String.valueOf(ch.id), "type", 1,
                "channelName", ch.name, "channelCode", ch.code, "channelUrl", url, "channelPlaybackUrl", url,
                "imageUnClickUrl", img(ch.color, 64, 64), "imageClickUrl", img(ch.color, 64, 64), "castScreen", "1", "status", 1,
                "shareName", ch.name, "shareIntro", ch.name, "shareCover", Data.cover(ch.color), "shareAddress", Backend.base() + "/h5/live/" + ch.id,
                "share", "1", "equityId", 0, "vip", 0, "playBackVip", 0, "displayOrder", 0,
                "qualitys", List.of(m("qualityName", "高清", "qualityShortName", "HD", "qualityUrl", url, "bitrateType", "HD", "purchased", 1)))));
    }

    // ---- cards, sign-ups ----

    /** FoodVo: the POI (type "0") and ad (type "1", opening its web page: jumpType "9") cards of a title's content. */
    static Object poi(Backend.Req q) {
        Data.Title t = d().titles.get(q.i("titleId", 0));
        List<Object> list = new ArrayList<>();
        for (Data.Poi p : d().poi) {
            if (t == null || p.content != t.c.id) continue;
            String image = p.color == null ? "" : img(p.color, 600, 200);
            list.add(m("id", String.valueOf(list.size() + 1), "type", p.type, "name", p.name, "title", p.name, "location", p.location,
                    "tag", p.tag, "address", p.address, "businessArea", p.businessArea, "image", image, "width", "600", "height", "200",
                    "jumpType", "0".equals(p.type) ? "" : "9", "jumpUrl", Backend.base() + "/h5/poi/" + (list.size() + 1), "h5Url", "", "titleId", String.valueOf(t.id)));
        }
        return ok(list);
    }

    static Object signups(Backend.Req q) {
        q.user();
        List<Object> list = new ArrayList<>();
        for (Data.Activity a : d().activities) {
            list.add(m("activityName", a.activityName, "status", a.status, "beginTime", a.begin, "beginTime2", a.begin,
                    "endTime", a.end, "endTime2", a.end, "createdDate", a.begin, "videoDetailH5Url", Backend.base() + "/h5/signup/" + (list.size() + 1)));
        }
        return page(q, list, 0);
    }
}
