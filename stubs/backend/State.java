package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The backend stand-in's memory: accounts and their tokens, SMS codes, WeChat bindings, each
 * user's profile, roles, child-lock password, favourites, courses, watch history, likes,
 * follows and coupons, plus feedback, uploads and the logged analytics calls. Fresh on every start.
 */
public final class State {
    /** A watch-history record: one per title and list, updated by each progress upload. */
    public static final class Watch {
        int id, titleId;
        double played;
        long at;
        String entryType = "1";
    }

    /** A family-member profile (user role). */
    public static final class Role {
        int id, roleType;
        String nname, ppurl;
    }

    /** An account: created by the first login of a phone. */
    public static final class Acct {
        public final String id, phone;
        public String nickname, avatar, gender = "", birthday = "", area = "", sign = "", gradeCode = "", childPsw = "";
        boolean deleteChecked, isNew = true;
        final List<Role> roles = new ArrayList<>();
        /** contentId → collection record id (video favourites, c/collection). */
        final Map<Integer, Integer> favs = new LinkedHashMap<>();
        /** contentId → titleId (class favourites, c/edu/collections). */
        final Map<Integer, Integer> eduFavs = new LinkedHashMap<>();
        /** record id → titleId (my courses). */
        final Map<Integer, Integer> courses = new LinkedHashMap<>();
        /** titleId → record: edu/player/timeV2 feeds eduHistory; the other uploads feed history. */
        final Map<Integer, Watch> eduHistory = new LinkedHashMap<>(), history = new LinkedHashMap<>();
        final Set<Integer> praised = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
        /** Coins (p/account), 0 at first; live rooms reserved; payment packages bought. */
        int balance;
        final Set<Integer> reserved = new LinkedHashSet<>(), packages = new LinkedHashSet<>();
        /** giftId → free gifts left (absent: the seed's free count). */
        final Map<Integer, Integer> giftStock = new HashMap<>();
        /** The user's coupons (u/vip/coupon), the seed's at first. */
        final List<Map<String, Object>> coupons = new ArrayList<>();
        /** studio id → end (ms) of the user's ban from its streams (penalty type 1, 封停). */
        final Map<Integer, Long> bans = new HashMap<>();

        Acct(String id, String phone) { this.id = id; this.phone = phone; }
    }

    /** A VIP or coin order (cardId 0): created unpaid by pay/order; billing never pays it (only a test may set paid). */
    public static final class Order {
        public String orderNo, userId, channel, price;
        public int cardId, tariffId, days, coins;
        public long created, paidAt;
        public boolean paid;
    }

    final Data data;
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** studio id → chat comments (comment/save) and paid comments, oldest first; hot counts. */
    final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>(), paidComments = new HashMap<>();
    final Map<Integer, Integer> hot = new HashMap<>();
    final Map<String, Acct> users = new LinkedHashMap<>();
    final Map<String, Acct> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> unionIds = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    /** TV device id → name, for the TVs bound (bindDeviceConnectHis, bindingStatus 1). */
    final Map<String, String> tvs = new HashMap<>();
    private final Random random = new Random();
    private int lastId = 10000;

    State(Data data) { this.data = data; }

    synchronized int nextId() { return ++lastId; }

    /** The SMS code last sent to the phone (null if none is pending). */
    public synchronized String smsCode(String phone) { return codes.get(phone); }

    /** The account of a phone, or null. */
    public synchronized Acct user(String phone) { return users.get(phone); }

    /** The feedback stored so far (each a map of the fields sent). */
    public synchronized List<Map<String, String>> feedback() { return new ArrayList<>(feedback); }

    /** The log and analytics calls received ("path {params}"), oldest first. */
    public synchronized List<String> events() { return new ArrayList<>(events); }

    /** The orders so far, oldest first. */
    public synchronized List<Order> orders() { return new ArrayList<>(orders.values()); }

    /** The app-config file served at live-sign/edu_app_config.json (a test may change what it names). */
    public synchronized com.google.gson.JsonObject appConfig() { return data.config; }

    /** The coins of a phone's account. */
    public synchronized int balance(String phone) { return users.get(phone).balance; }

    /** A moderator bans the phone's user from a live room's streams for the given seconds (only a test acts as moderator). */
    public synchronized void ban(String phone, int studioId, long seconds) { users.get(phone).bans.put(studioId, System.currentTimeMillis() + seconds * 1000); }

    /** Makes, stores and logs a new 6-digit code for the phone. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Backend.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Whether the code is the one sent to the phone; a right code is used up when consume is set. */
    boolean checkCode(String phone, String code, boolean consume) {
        boolean right = !code.isEmpty() && code.equals(codes.get(phone));
        if (right && consume) codes.remove(phone);
        return right;
    }

    /** Finds or creates the account of a phone. */
    Acct account(String phone) {
        Acct a = users.get(phone);
        if (a == null) {
            a = new Acct(String.valueOf(nextId()), phone);
            a.nickname = "用户" + phone.substring(phone.length() - 4);
            a.avatar = Backend.img(data.avatars.get(0), 128, 128);
            for (Data.Role r : data.roles) {
                Role role = new Role();
                role.id = nextId();
                role.nname = r.nname;
                role.roleType = r.roleType;
                role.ppurl = Backend.img(data.avatars.get(r.avatar), 128, 128);
                a.roles.add(role);
            }
            for (int titleId : data.courses) a.courses.put(nextId(), titleId);
            for (Data.Coupon c : data.coupons) a.coupons.add(Backend.m("id", nextId(), "userId", Integer.parseInt(a.id), "name", c.name, "description", c.description,
                    "vipDays", c.vipDays, "type", c.type, "status", 1, "redeemCode", ""));
            users.put(phone, a);
            Backend.log("new user " + a.id + " for " + phone);
        } else {
            a.isNew = false;
        }
        return a;
    }

    /** A new token for the account. */
    String newToken(Acct a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, a);
        return token;
    }

    /** Removes an account with all its tokens and bindings. */
    void delete(Acct a) {
        users.remove(a.phone);
        tokens.values().removeIf(x -> x == a);
        unionIds.values().removeIf(p -> p.equals(a.phone));
    }

    /** How many likes a title has: the seed's count for its content plus the users who like it. */
    int praiseCount(int titleId) {
        Data.Title t = data.titles.get(titleId);
        int n = t == null ? 0 : t.c.praise;
        for (Acct a : users.values()) if (a.praised.contains(titleId)) n++;
        return n;
    }

    /** How many users collected the content (class favourites). */
    int collectionCount(int contentId) {
        int n = 0;
        for (Acct a : users.values()) if (a.eduFavs.containsKey(contentId)) n++;
        return n;
    }

    /** An IP's fans: the seed's count plus the users who follow it. */
    int fans(Data.Ip ip) {
        int n = ip.fans;
        for (Acct a : users.values()) if (a.follows.contains(ip.id)) n++;
        return n;
    }
}
