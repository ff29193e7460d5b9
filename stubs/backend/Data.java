package backend;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.img;
import static backend.Backend.m;

/**
 * The seed data of the backend stand-in (/backend/seed.json beside this class), bound to plain
 * classes, with the ids the seed leaves out generated: a subject's lessons are id*100+unit*10+k,
 * a series' episodes id*100+k. Also the views that turn a record into the fields the app's beans
 * read (one map carries the names several beans use for the same thing).
 */
public final class Data {
    public static final class Grade { int id; String gradeName, gradeCode; }
    public static final class School { int id; String name, color, intro; List<String> grades = new ArrayList<>(); }
    public static final class Ip { int id, fans; String name, intro, color; List<String> tags = new ArrayList<>(); }
    public static final class Person { int id; String name, nameEn, job, intro, color; }
    public static final class Channel { int id; String name, code, color; }
    public static final class Area { int id; String title, style, topic; List<String> items = new ArrayList<>(); }
    public static final class Page { int id; String title, type, bar; List<Integer> areas = new ArrayList<>(); }
    public static final class News { String title, sub, color, status, begin, end; boolean lottery; }
    public static final class Activity { String activityName, status, begin, end; }
    public static final class Ad { String color; int delay; }
    public static final class Poi { int content; String type, name, location, tag, address, businessArea, color; }
    public static final class Role { String nname; int roleType, avatar; }
    /** A live room: starts offset hours from the current hour, lasts hours; two streams (flow id*10+1, +2) on a channel; a vip one only for card holders. */
    public static final class Studio { int id, type, channel, ip, offset, hours, content; boolean vip; String title, color, tag; }
    public static final class Gift { int id, price, free; String giftName, color; }
    public static final class PayComment { int id, price, wordLimit; String name; }
    /** A coin recharge product (its id is the tariffId the app orders). */
    public static final class Product { int id, amount, price; }
    /** A shop product of a live room's cart (小黄车). */
    public static final class Goods { int id, price, orgPrice, studio; String title, color; }
    /** A coupon each new account holds. */
    public static final class Coupon { int vipDays; String name, description, type; }
    public static final class Pack { int id, price, studio; String title; }
    public static final class Card { int cardId; String title, color; List<String> equities = new ArrayList<>(); List<Tariff> tariffs = new ArrayList<>(); }
    public static final class Tariff { int id, days; String title, curPrice, orgPrice; }

    /**
     * A course (kind "subject", with units of lessons), a series of episodes (its units are its
     * seasons), or a quality-education item. A vip one plays for non-members only its first trial
     * seconds.
     */
    public static final class Content {
        int id, school, tag, ip, n, praise, trial;
        /** song: a children's song (mediaSubType SONG). */
        boolean vip, song;
        String kind, title, sub, intro, grade, subject, color;
        /** A course's units and each unit's semester code (absent: the first semester). */
        List<String> units = new ArrayList<>(), terms = new ArrayList<>();
        List<Integer> cast = new ArrayList<>();
        /** Episode numbers that only a VIP card holder may download, and those with no download rights. */
        List<Integer> vipOnly = new ArrayList<>(), noCache = new ArrayList<>();
        transient List<Title> titles = new ArrayList<>();
    }

    /** A lesson or episode (generated). */
    public static final class Title { int id, no, unit, duration; String name, unitName, term; Content c; }

    JsonObject config;
    List<Grade> grades;
    List<Map<String, String>> semesters;
    List<School> schools;
    List<Map<String, Object>> tags;
    List<Ip> ips;
    List<Person> people;
    List<Content> contents;
    List<Channel> channels;
    List<Area> areas;
    List<Page> pages;
    List<String> suspend, avatars;
    List<News> news;
    List<Activity> activities;
    List<Ad> ads;
    List<Poi> poi;
    List<Role> roles;
    List<Integer> courses;
    List<Studio> studios;
    List<Gift> gifts;
    List<PayComment> payComments;
    List<Product> products;
    List<Goods> goods;
    List<Coupon> coupons;
    List<Pack> packages;
    List<Card> cards;
    transient Map<Integer, Title> titles = new LinkedHashMap<>();

    static Data load() {
        InputStream in = Data.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
        Data d = Backend.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        d.titles = new LinkedHashMap<>();
        for (Content c : d.contents) {
            c.titles = new ArrayList<>();
            int units = c.units.isEmpty() ? 1 : c.units.size();
            for (int u = 1; u <= units; u++) {
                for (int k = 1; k <= c.n; k++) {
                    Title t = new Title();
                    t.c = c;
                    t.unit = c.units.isEmpty() ? 0 : u;
                    t.no = c.units.isEmpty() ? k : (u - 1) * c.n + k;
                    t.id = c.units.isEmpty() ? c.id * 100 + k : c.id * 100 + u * 10 + k;
                    t.unitName = c.units.isEmpty() ? "" : c.units.get(u - 1);
                    t.term = u <= c.terms.size() ? c.terms.get(u - 1) : d.semesters.get(0).get("code");
                    t.name = c.units.isEmpty() ? c.title + " 第" + k + "集" : c.title + "·" + t.unitName + " 第" + k + ("series".equals(c.kind) ? "集" : "课");
                    t.duration = 300 + 60 * k;
                    c.titles.add(t);
                    d.titles.put(t.id, t);
                }
            }
        }
        return d;
    }

    // ---- look-ups ----

    Content content(int id) { for (Content c : contents) if (c.id == id) return c; return null; }
    School school(int id) { for (School s : schools) if (s.id == id) return s; return null; }
    Ip ip(int id) { for (Ip i : ips) if (i.id == id) return i; return null; }
    Channel channel(int id) { for (Channel c : channels) if (c.id == id) return c; return null; }
    Area area(int id) { for (Area a : areas) if (a.id == id) return a; return null; }
    Studio studio(int id) { for (Studio s : studios) if (s.id == id || s.id * 10 + 1 == id || s.id * 10 + 2 == id) return s; return null; }
    Gift gift(int id) { for (Gift g : gifts) if (g.id == id) return g; return null; }
    Card card(int id) { for (Card c : cards) if (c.cardId == id) return c; return null; }
    Product product(int id) { for (Product p : products) if (p.id == id) return p; return null; }
    Page pageById(int id) { for (Page p : pages) if (p.id == id) return p; return null; }

    /** The grade code for a grade code or a numeric grade id; "" when none is given. */
    String gradeCode(String codeOrId) {
        for (Grade g : grades) if (codeOrId.equals(g.gradeCode) || codeOrId.equals(String.valueOf(g.id))) return g.gradeCode;
        return codeOrId;
    }

    String gradeName(String code) {
        for (Grade g : grades) if (g.gradeCode.equals(code)) return g.gradeName;
        return "";
    }

    /** Whether content c suits the grade (no grade given, or content for every grade, or the same grade). */
    boolean fits(Content c, String grade) {
        return grade.isEmpty() || c.grade == null || c.grade.equals(gradeCode(grade));
    }

    /** Whether the text contains the keyword (case-insensitive); an empty keyword matches nothing. */
    static boolean matches(String text, String word) {
        return !word.isEmpty() && text != null && text.toLowerCase().contains(word.toLowerCase());
    }

    // ---- views ----

    /** The size of every stand-in media file served at /media/... */
    static final int MEDIA_BYTES = 2048;

    static String cover(String color) { return img(color, 320, 180); }

    static String mediaUrl(Title t) { return Backend.base() + "/media/" + t.id + ".mp4?duration=" + t.duration; }

    /** A lesson or episode with the names the title beans use. */
    Map<String, Object> title(Title t) {
        Content c = t.c;
        String cover = cover(c.color), url = mediaUrl(t);
        School s = school(c.school);
        List<Object> q = new ArrayList<>();
        q.add(m("id", t.id, "titleId", t.id, "qualityName", "高清", "qualityShortName", "HD", "qualityUrl", url,
                "originalUrl", url, "bitrateType", "HD", "purchased", 1, "needVip", false));
        return m("id", t.id, "titleId", t.id, "titleAppId", t.id, "mediaId", t.id, "titleEduId", t.id,
                "contentId", c.id, "seriesId", c.id, "title", t.name, "titleName", t.name, "mediaName", t.name,
                "className", t.name, "name", t.name, "subTitle", c.sub, "mediaSubTitle", c.sub,
                "cover", cover, "coverUrl", cover, "titleCover", cover, "mediaCover", cover, "bgCover", cover,
                "landscapePost", cover, "duration", t.duration, "episodeNumber", t.no, "lesson", "第" + t.no + "课",
                "unit", t.unitName, "grade", gradeName(c.grade), "subjectId", c.id, "subjectName", c.subject,
                "schoolId", s == null ? "" : String.valueOf(s.id), "schoolName", s == null ? "" : s.name,
                "typeSubject", c.id, "typeUnit", c.id * 100 + t.unit * 10, "typeSchool", c.school,
                "mediaUrl", url, "qualityUrl", url, "qualitys", q, "status", 1, "purchased", 1, "fileSize", MEDIA_BYTES);
    }

    /** A content (series, course or quality item) with the names the content beans use. */
    Map<String, Object> content(Content c) {
        String cover = cover(c.color);
        return m("id", c.id, "contentId", c.id, "title", c.title, "name", c.title, "contentTitle", c.title,
                "subTitle", c.sub, "contentSubtitle", c.sub, "contentIntro", c.intro == null ? c.sub : c.intro,
                "cover", cover, "coverUrl", cover, "contentCover", cover, "landscapePost", cover,
                "portraitPost", img(c.color, 180, 240), "seasonNumber", 1, "contentSeriesId", c.id,
                "titleId", c.titles.get(0).id, "contentType", c.kind.toUpperCase(), "tagType", "HOT");
    }

    /**
     * One home-area item from its seed reference (c = content, s = school, l = live channel), with
     * the jump the home screens follow: 2 class detail, 6 subject course, 8 quality video, 9 school,
     * 4 full-screen URL (live channel). A school item's id is the school's; a content item carries
     * its titles as topic contents.
     */
    Map<String, Object> item(String ref, int areaId, int order) {
        int id = Integer.parseInt(ref.substring(1));
        String title, sub, color, url = "";
        int jumpType, jumpId = id, titleId = 0;
        List<Object> topics = new ArrayList<>();
        if (ref.startsWith("s")) {
            School s = school(id);
            title = s.name; sub = s.intro; color = s.color; jumpType = 9;
        } else if (ref.startsWith("l")) {
            Channel ch = channel(id);
            title = ch.name; sub = "直播中"; color = ch.color; jumpType = 4; url = liveUrl(ch);
        } else {
            Content c = content(id);
            title = c.title; sub = c.sub; color = c.color; titleId = c.titles.get(0).id;
            jumpType = "subject".equals(c.kind) ? 6 : "quality".equals(c.kind) ? 8 : 2;
            School s = school(c.school);
            for (Title t : c.titles) topics.add(m("titleId", t.id, "topicContentName", t.name, "typeSubjectId", String.valueOf(c.id), "typeSubjectName", c.title,
                    "typeGradeName", gradeName(c.grade), "typeSchoolName", s == null ? "" : s.name, "typeUnitName", t.unitName.isEmpty() ? c.sub : t.unitName));
            if (jumpType == 8) jumpId = titleId;
        }
        String cover = cover(color);
        return m("id", ref.startsWith("s") ? id : areaId * 1000 + order, "homeAreaId", areaId, "displayOrder", order, "title", title,
                "subTitle", sub, "landscapePost", cover, "bgCover", cover, "image", cover, "jumpType", jumpType,
                "jumpId", jumpId, "jumpUrl", url, "contentId", ref.startsWith("c") ? String.valueOf(id) : "",
                "titleId", titleId == 0 ? "" : String.valueOf(titleId), "seriesId", String.valueOf(id),
                "typeSubjectId", String.valueOf(id), "typeSubjectName", title, "bigPic", order == 0, "otherRecommend", false,
                "topicContentName", title, "topicContentCover", cover, "topicContentSubName", sub,
                "topicContentId", id, "bannerBgColour", "#" + color, "iconUrl", img(color, 64, 64), "schoolBadgePale", img(color, 64, 64),
                "mediaUrl", url, "titleUrlVos", new ArrayList<>(), "topicContentVos", topics, "popularity", String.valueOf(100 + id % 97),
                "cornerMarkVo", null, "ref", ref);
    }

    /** The items of an area that suit the grade. */
    List<Map<String, Object>> areaItems(Area a, String grade) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < a.items.size(); i++) {
            String ref = a.items.get(i);
            if (ref.startsWith("c") && !fits(content(Integer.parseInt(ref.substring(1))), grade)) continue;
            if (ref.startsWith("s") && !grade.isEmpty() && !school(Integer.parseInt(ref.substring(1))).grades.contains(gradeCode(grade))) continue;
            list.add(item(ref, a.id, list.size()));
        }
        return list;
    }

    static String liveUrl(Channel ch) { return Backend.base() + "/media/live" + ch.id + ".m3u8"; }
}
