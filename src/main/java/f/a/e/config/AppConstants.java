/*
 * Collects shared constants: the string values "1" to "4", service endpoint URLs that mostly
 * append API paths to BASE_URL, string keys for hint screens and play modes, and integer codes.
 * The adapters compare the type codes 1001, 1003 and 1004 to pick highlight colors and check
 * icons. The class declares only static final fields.
 */
package f.a.e.config;

public class AppConstants {

    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";
    public static final String VALUE_4 = "4";

    /**
     * Every URL built as BASE_URL + path inherits this host. These are compile-time constants, so
     * Java inlines them into the classes that use them, and those classes must be recompiled after
     * a change.
     */
    public static final String BASE_URL = "https://service.example/";
    public static final String PLAYER_COMMON_URL = BASE_URL + "cms/api/c/player/common";

    //--------------视频播放页面-----------
    public static final String PLAYER_HISTORY_URL = BASE_URL + "cms/api/c/s/h/player";
    public static final String COLLECTION_CANCEL_URL = BASE_URL + "cms/api/c/collection/cancel";//取消收藏
    public static final String COLLECTION_ADD_URL = BASE_URL + "cms/api/c/collection/add";
    public static final String FEEDBACK_URL = BASE_URL + "cms/api/c/feedback";
    public static final String COLLECT_DATA_TEST_URL = BASE_URL + "cms/api/test/collectData";

    /**
     * This URL and SEND_PLAY_LOG_COUNT_URL use a fixed host of their own, so changing BASE_URL
     * does not move them, while VIDEO_PLAY_TIME_UPLOAD_URL keeps the same uploadV2 path under
     * BASE_URL.
     */
    public static final String VIDEO_PLAY_TIME_UPLOAD_URL_BP = "https://logs.example/log/videoPlayTime/uploadV2";
    public static final String VIDEO_PLAY_TIME_UPLOAD_URL = BASE_URL + "log/videoPlayTime/uploadV2";
    public static final String SEND_PLAY_LOG_COUNT_URL = "https://logs.example/collection/collectData/sendVideoUserPlayLogCount";

    public static final String PLAYER_TIME_URL = BASE_URL + "cms/api/c/s/h/player/time";//播放时间记录
    //点赞
    public static final String PRAISE_URL = BASE_URL + "cms/api/c/praise";
    /**
     * The praise endpoints come in pairs: a praise and cancel pair for normal content, and a
     * history pair under the same path prefix as PLAYER_HISTORY_URL.
     */
    public static final String CANCEL_PRAISE_URL = BASE_URL + "cms/api/c/cancelPraise";
    public static final String HISTORY_PRAISE_URL = BASE_URL + "cms/api/c/s/h/praise";
    public static final String HISTORY_CANCEL_PRAISE_URL = BASE_URL + "cms/api/c/s/h/cancelPraise";

    /**
     * The edu endpoints mirror the general player, time upload and collection endpoints under
     * their own edu path.
     */
    public static final String EDU_UNIT_URL = BASE_URL + "cms/api/c/edu/unit";
    public static final String EDU_PLAYER_TIME_URL = BASE_URL + "cms/api/c/edu/player/timeV2";
    //更新播放数据
    public static final String PROJECT_VIDEO_PLAY_TIME_UPLOAD_URL = BASE_URL + "cms/api/c/project/videoPlayTime/uploadV2";
    public static final String EDU_PLAYER_URL = BASE_URL + "cms/api/c/edu/player";
    public static final String EDU_CONTENT_PLAYER_URL = BASE_URL + "cms/api/c/edu/contentPlayer";
    public static final String EDU_COLLECTION_CANCEL_URL = BASE_URL + "cms/api/c/edu/collection/cancel";//取消收藏
    public static final String EDU_COLLECTION_ADD_URL = BASE_URL + "cms/api/c/edu/collection/add";

    public static final String PHONE_BIND_URL = BASE_URL + "cms/api/poc/getAndAddTVstbUserPhone";//绑定手机号

    //----------------常量----------------
    public static final String SHOW_GESTURE_HINT_UI = "show_gesture_hint_ui";
    /**
     * Each hint constant is a distinct string; the _COUNT keys are separate from their SHOW_..._UI
     * counterparts, so a flag and its counter never share a key.
     */
    public static final String SHOW_FK_HINT_UI = "show_fk_hint_ui";
    public static final String SHOW_FK_HINT_UI_COUNT = "show_fk_hint_ui_count";
    public static final String SHOW_SHARE_HINT_UI_COUNT = "show_share_hint_ui_count";
    public static final String SHOW_EDU_HINT_UI_COUNT = "show_edu_hint_ui_count";
    public static final String SHOW_KNOWLEDGE_HINT_UI = "show_knowledge_hint_ui";
    public static final String SHOW_SETTING_HINT_UI = "show_setting_hint_ui";
    //模式
    public static final String KEY_LOCK = "lock";
    /**
     * Lock state uses two separate string values, not one key paired with a boolean.
     */
    public static final String KEY_UNLOCK = "unlock";
    public static final String KEY_TIKTOK_LOOPING_PLAY = "tiktok_looping_play";
    public static final String KEY_TIKTOK_BACKGROUND_PLAY = "tiktok_background_play";
    public static final String KEY_BACKGROUND_PLAY = "background_play";
    //跳过片头
    public static final String KEY_JUMP_HEADER_END = "jump_header_end";
    //是否循环播放
    public static final String KEY_IS_LOOP_PLAY = "is_loop_play";
    //画质
    public static final String KEY_QUALITY = "quality";
    //----------------其他----------------
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    /**
     * Each CODE_ constant's value equals the number in its name. In the adapters, 1001 and 1004
     * select the ced0022 color and the video check icon, 1003 selects eduselect, and 1002 falls to
     * the default branch.
     */
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;


}
