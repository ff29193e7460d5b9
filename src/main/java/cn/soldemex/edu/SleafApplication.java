package cn.soldemex.edu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.bean.SearchHistoryRecordBean;

import app.util.AppConfig;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口
 * <p>
 * Holds the login state (the user stored under "user_info"), the grade, the settings read from
 * AppConfig.preferences, the shared typefaces and the activity stacks of the password flows. The
 * SDKs (Umeng, WeChat) start only once the privacy policy is accepted: from LauncherActivity on the
 * first consent, and from onCreate on later starts.
 */
public class SleafApplication extends Application {

    // 第三方平台参数（占位，正式包替换）
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "official";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    private static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";
    private static final String SINA_REDIRECT_URL = "http://sns.whalecloud.com";

    /**
     * The file behind AppConfig.preferences, read here for the int values it has no getter for.
     */
    private static final String PREFS_NAME = "soldemex";

    private static SleafApplication instance;

    private IWXAPI wxApi;

    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    private Typeface typefaceBold;
    private Typeface typefaceLight;

    /**
     * Answers to a login started from a player (EduFullScreenActivity). Until one is set, results
     * go nowhere.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginResult(String loginMethod, boolean success, String message) {
        }

        @Override
        public void onClick() {
        }
    };

    // 页面栈
    private final List<Activity> mainActivities = new ArrayList<>();
    private final List<Activity> secondaryActivities = new ArrayList<>();
    private final List<Activity> tertiaryActivities = new ArrayList<>();

    /**
     * A detail page has just opened: its first play counts as "页面跳转播放".
     */
    private boolean setupDone;

    // The stored user as last parsed, and the text it was parsed from.
    private String userJson;
    private Entity<User> user;

    public interface LoginListener {
        void onLoginResult(String loginMethod, boolean success, String message);

        void onClick();
    }

    public static SleafApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        AppConfig.screenWidth = dm.widthPixels;
        AppConfig.screenHeight = dm.heightPixels;
        AppConfig.counterA = dm.widthPixels;
        AppConfig.OSS_SIGN_KEY = dm.widthPixels;

        typefaceRegular = Typeface.DEFAULT;
        typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        typefaceBold = Typeface.DEFAULT_BOLD;
        typefaceLight = Typeface.create("sans-serif-light", Typeface.NORMAL);

        // 合规预初始化：不采集信息
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL);
        if (isSys()) {
            initUmeng();
            initSdks();
        }
    }

    // ---- SDKs (after consent) ----

    public void initUmeng() {
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, SINA_REDIRECT_URL);
    }

    public void initSdks() {
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    // ---- login ----

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * The stored login answer, its dt the user; null when nobody is logged in. The same object is
     * returned while "user_info" is unchanged, so a change made to it is seen by later callers.
     * (Not named getUser(): Context has a getUser() of its own.)
     */
    public Entity<User> getUserResponse() {
        String json = AppConfig.preferences.getString("user_info");
        if (TextUtils.isEmpty(json)) {
            userJson = null;
            user = null;
            return null;
        }
        if (!json.equals(userJson)) {
            User parsed = User.parse(json);
            user = parsed != null && parsed.dt != null ? parsed : null;
            userJson = json;
        }
        return user;
    }

    public Entity<User> getUserData() {
        return getUserResponse();
    }

    public boolean isLoggedIn() {
        return getUserResponse() != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Playing from EduFullScreenActivity asks for a login first when this is false.
     */
    public boolean isWelcome() {
        return isLoggedIn();
    }

    /**
     * The user's id, "" when nobody is logged in. (Not named getUserId(): Context has a getUserId()
     * of its own.)
     */
    public String getLoginUserId() {
        Entity<User> current = getUserResponse();
        return current != null ? current.dt.id : "";
    }

    public String getPhoneCode() {
        Entity<User> current = getUserResponse();
        return current != null ? current.dt.phoneCode : "86";
    }

    public String getPhone() {
        return AppConfig.preferences.getString("PHONE");
    }

    public String getNickname() {
        return AppConfig.preferences.getString("NICKNAME");
    }

    public String getPpUrl() {
        return AppConfig.preferences.getString("PPURL");
    }

    // ---- mode and role ----

    /**
     * The stored mode (1 成人, 2 少儿, 3 空中课堂, 4 金色学堂), 0 when none.
     */
    public int getExitMode() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("exit_mode", 0);
    }

    public String getExitRole() {
        return AppConfig.preferences.getString("exit_role");
    }

    public String getRoleId() {
        return getExitRole();
    }

    public int getRoleMode() {
        return getExitMode();
    }

    public String getRoleName() {
        return AppConfig.preferences.getString("ROLE_NAME");
    }

    /**
     * 统计 module_type of the current mode.
     */
    public String getChannelId() {
        if (AppConfig.isTypeOne()) {
            return "1001";
        } else if (AppConfig.isTypeThree()) {
            return "1002";
        } else if (AppConfig.isTypeTwo()) {
            return "1003";
        }
        return "1004";
    }

    // ---- grade ----

    public String getGradeCode() {
        return AppConfig.preferences.getString("GRADECODE");
    }

    public String getGradeId() {
        return AppConfig.preferences.getString("GRADEID");
    }

    public String getGradeName() {
        return AppConfig.preferences.getString("GRADENAME");
    }

    /**
     * The grade name for statistics: "0" when none is chosen.
     */
    public String getGradeNameSafe() {
        String name = getGradeName();
        return TextUtils.isEmpty(name) ? "0" : name;
    }

    public String getGardenJson() {
        return AppConfig.preferences.getString("gardejson");
    }

    // ---- settings ----

    /**
     * 已同意隐私政策
     */
    public boolean isSys() {
        return AppConfig.preferences.getBoolean("ISYS", false);
    }

    /**
     * 移动网络播放提示
     */
    public boolean isNetTip() {
        return AppConfig.preferences.getBoolean("net_tip", true);
    }

    public boolean isNetTipEnabled() {
        return isNetTip();
    }

    /**
     * 投屏静音提示，只在第一次展示
     */
    public boolean isTvMuteTip() {
        return AppConfig.preferences.getBoolean("tv_mute_tip", true);
    }

    /**
     * WiFi 下自动播放
     */
    public boolean isWifiOpen() {
        return AppConfig.preferences.getBoolean("wifi_open", true);
    }

    public boolean isAutoPlayEnabled() {
        return isWifiOpen();
    }

    public boolean isHomeShowEnabled() {
        return isWifiOpen();
    }

    /**
     * 允许移动网络下载
     */
    public boolean isDownKeyWifiOpen() {
        return AppConfig.preferences.getBoolean("DOWN_KEY_WIFI_OPEN", false);
    }

    public boolean isKidGuide() {
        return AppConfig.preferences.getBoolean("kid_guide", true);
    }

    public boolean isPopupContent() {
        return AppConfig.preferences.getBoolean("POPUPCONTENT", true);
    }

    public boolean isCheckChange() {
        return AppConfig.preferences.getBoolean("check_change", false);
    }

    public boolean isCheckNewMode() {
        return AppConfig.preferences.getBoolean("check_new_mode", false);
    }

    /**
     * 首页悬浮提示已关闭
     */
    public boolean isTipDismissed() {
        return AppConfig.preferences.getBoolean("ISEDUHOM", false);
    }

    /**
     * 黑白模式: no screen keeps the server's grey flag, so it stays off.
     */
    public boolean isBlackWhite() {
        return false;
    }

    /**
     * Nothing in the app records a subscription here.
     */
    public boolean isSubscribed() {
        return false;
    }

    public void setSetupDone(boolean setupDone) {
        this.setupDone = setupDone;
    }

    public boolean isPageJumpPlay() {
        return setupDone;
    }

    /**
     * 上次关闭可选更新的时间
     */
    public long getUpdateTime() {
        return AppConfig.preferences.getLong("UPDATETIME", 0L);
    }

    /**
     * 启动次数
     */
    public int getYjCount() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("YJCOUNT", 0);
    }

    /**
     * Per course or series id, the download count when it was last opened ("IS_CLICK"); a new map
     * when none is stored. Callers change it and store it back.
     */
    public Map<String, Integer> getClickMap() {
        Map<String, Integer> map = new Gson().fromJson(AppConfig.preferences.getString("IS_CLICK"),
                new TypeToken<Map<String, Integer>>() {
                }.getType());
        return map != null ? map : new HashMap<>();
    }

    /**
     * 搜索历史 ("history_record"), null when none is stored.
     */
    public SearchHistoryRecordBean getHistoryRecord() {
        return new Gson().fromJson(AppConfig.preferences.getString("history_record"), SearchHistoryRecordBean.class);
    }

    /**
     * 儿歌搜索历史 ("song_record"), null when none is stored.
     */
    public SearchHistoryRecordBean getSongHistoryRecord() {
        return new Gson().fromJson(AppConfig.preferences.getString("song_record"), SearchHistoryRecordBean.class);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- typefaces ----

    public Typeface getTypeface() {
        return typefaceRegular;
    }

    public Typeface getTypefaceRegular() {
        return typefaceRegular;
    }

    public Typeface getTypefaceMedium() {
        return typefaceMedium;
    }

    public Typeface getTypefaceBold() {
        return typefaceBold;
    }

    public Typeface getTypefaceTitle() {
        return typefaceBold;
    }

    public Typeface getTypefaceLight() {
        return typefaceLight;
    }

    // ---- activity stacks ----

    public void addMainActivity(Activity activity) {
        mainActivities.add(activity);
    }

    public void addSecondaryActivity(Activity activity) {
        secondaryActivities.add(activity);
    }

    public void addTertiaryActivity(Activity activity) {
        for (int i = tertiaryActivities.size() - 1; i >= 0; i--) {
            Activity old = tertiaryActivities.get(i);
            if (old.isFinishing() || old.isDestroyed()) {
                tertiaryActivities.remove(i);
            }
        }
        tertiaryActivities.add(activity);
    }

    public void finishMainActivities() {
        finishAll(mainActivities);
    }

    public void finishSecondaryActivities() {
        finishAll(secondaryActivities);
    }

    private static void finishAll(List<Activity> activities) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
