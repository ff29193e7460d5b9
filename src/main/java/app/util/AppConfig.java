package app.util;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.User;

import com.google.gson.Gson;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用全局配置与状态
 * <p>
 * preferences (and prefs, the same store) is the app's key/value file "soldemex"; the file is opened
 * on first use, so screens may touch this class before or after SleafApplication.onCreate. The mode
 * (1 成人, 2 少儿, 3 空中课堂, 4 金色学堂) is the stored "exit_mode". The cached* fields are
 * in-memory only: deep-link parameters (LauncherActivity) and the order in payment (Mypay,
 * WXPayEntryActivity). The screen sizes are set by SleafApplication.onCreate.
 */
public class AppConfig {

    // 偏好设置存储
    public static final SPUtils preferences = SPUtils.getInstance("soldemex");
    public static final SPUtils prefs = preferences;

    /**
     * 接口返回是否加密；the backend answers plain JSON.
     */
    public static boolean encryptEnabled = false;

    /**
     * Screen width and height in px (portrait). counterA and OSS_SIGN_KEY are the screen width too,
     * under the names SportLiveDialog and PoiPanel read.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float counterA;
    public static int OSS_SIGN_KEY;

    /**
     * Current mode and role id, kept beside "exit_mode" / "exit_role" by the role screens.
     */
    public static int playerType;
    public static String cachedString = "";

    // deep link (soldemex://) parameters
    public static String cachedVersion = "";
    public static String cachedLevel = "";
    public static String cachedToken = "";
    public static String cachedAvatar = "";
    public static String cachedPhone = "";
    public static String cachedMobile = "";
    public static String cachedSign = "";
    public static boolean loginPopupShown = false;

    // 支付中的订单：order number, pay channel, tag and retry count
    public static String cachedCode = "";
    public static String cachedSource = "";
    public static String cachedTag = "";
    public static int loginRetry = 0;
    public static String cachedPage = "";

    public static boolean loginPending = false;
    public static boolean gradeChanged = false;
    public static boolean needRefresh = false;
    public static boolean skipWebReset = false;
    public static boolean canSee = false;
    public static boolean featureOnB = false;
    public static boolean featureOnC = false;

    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    // ---- mode ----

    public static boolean isTypeOne() {
        return getMode() == 1;
    }

    public static boolean isTypeTwo() {
        return getMode() == 2;
    }

    public static boolean isTypeThree() {
        return getMode() == 3;
    }

    public static boolean isTypeFour() {
        return getMode() == 4;
    }

    /**
     * 成人模式
     */
    public static boolean isAdultMode() {
        return isTypeOne();
    }

    public static boolean isAdult() {
        return isTypeOne();
    }

    /**
     * Stores the mode under "exit_mode" and in playerType.
     */
    public static void setExitMode(int mode) {
        playerType = mode;
        preferences.putInt("exit_mode", mode);
    }

    private static int getMode() {
        return SleafApplication.getInstance().getExitMode();
    }

    // ---- user and grade ----

    /**
     * Stores the login answer (the whole envelope, its dt the user) under "user_info", with the
     * phone, nickname and avatar the screens read on their own.
     */
    public static void saveUserInfo(User user) {
        preferences.putString("user_info", new Gson().toJson(user));
        preferences.putString("PHONE", user.dt.phone);
        preferences.putString("NICKNAME", user.dt.nickname);
        preferences.putString("PPURL", user.dt.profilePicture);
    }

    public static void saveGrade(String gradeCode, String gradeName) {
        preferences.putString("GRADECODE", gradeCode);
        preferences.putString("GRADENAME", gradeName);
    }

    public static void saveGradeId(String gradeId) {
        preferences.putString("GRADEID", gradeId);
    }

    /**
     * The stored string, "" when there is none.
     */
    public static String getPreference(String key) {
        return preferences.getString(key);
    }

    /**
     * 防止连续点击：true when the previous accepted click was less than a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
