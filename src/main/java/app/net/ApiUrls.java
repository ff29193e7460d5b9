/*
 * Holds the request addresses the app calls as public string constants, plus a few EMPTY markers.
 * Most are API_HOST joined to a path, some are complete addresses written out in full, and a few
 * carry only a path. Every field is static final and built only from literals and other constants,
 * so each is a compile-time constant that Java copies into the classes that read it. Editing a
 * value here therefore takes effect in those classes only once they are recompiled too.
 * getAppConfigUrl is the exception, because callers read it through a method call at run time.
 */
package app.net;

public class ApiUrls {
    /**
     * Prefix for every constant written as API_HOST + path; the full addresses written out
     * elsewhere in this class do not use it, so a host change must also be made in each of them by
     * hand.
     */
    public static final String API_HOST = "https://edu-api.vendor.example/";
    /**
     * API_HOST_2 and API_HOST_3 hold the same text as API_HOST, but no constant in this class is
     * built from either of them.
     */
    public static final String API_HOST_2 = "https://edu-api.vendor.example/";
    public static final String API_HOST_3 = "https://edu-api.vendor.example/";
    public static final String FIXED_ID_ONE = "1899999";
    public static final String FIXED_ID_TWO = "199999";
    public static final String CLIENT_TOKEN = "YOUR_CLIENT_TOKEN";
    /**
     * From here to USER_VIP_CARD_LIST, each address is given whole as a literal instead of being
     * built from API_HOST.
     */
    public static final String OSS_STS = "https://edu-api.vendor.example/cms/api/oss/sts";//获取oss秘钥
    public static final String IP_HOME_PAGE = "https://edu-api.vendor.example/cms/api/pgc/ipHomePage";
    public static final String DELETE_IP_UPDATE_DATA_BY_USER_ID = "https://edu-api.vendor.example/cms/api/pgc/deleteIpUpdateDataByUserId";//删除关注更新数量
    public static final String DELETE_IP_USER_REL = "https://edu-api.vendor.example/cms/api/pgc/deleteIpUserRel";//取消关注
    public static final String ADD_IP_USER_REL = "https://edu-api.vendor.example/cms/api/pgc/addIpUserRel";//增加关注
    public static final String CANCEL_USER_PARTICIPATE = "https://edu-api.vendor.example/cms/api/activity/participate/cancelUserParticipate";
    public static final String ADD_USER_PARTICIPATE = "https://edu-api.vendor.example/cms/api/activity/participate/addUserParticipate";
    public static final String FOCUS_LIST = "https://edu-api.vendor.example/cms/api/pgc/focusList";//我的关注
    public static final String COMMENT_LIST_AND_USER_DATA = "https://edu-api.vendor.example/cms/api/activity/common/comment/getCommentListAndUserData";//评论列表
    public static final String COMMENT_SAVE = "https://edu-api.vendor.example/cms/api/activity/common/comment/save";//保存评论
    public static final String USER_INFO = "https://edu-api.vendor.example/cms/api/u/getUserInfo";//用户信息
    public static final String UPDATE_USER_INFO = "https://edu-api.vendor.example/cms/api/u/updateUserInfo";//编辑用户信息
    public static final String USER_VIP_CARD_LIST = "https://edu-api.vendor.example/cms/api/p/userVip/cardList";//获取VIP商品
    /**
     * From here on most addresses are API_HOST + path. The compiler does the concatenation, so
     * each result is still a constant that is inlined into its callers.
     */
    public static final String DEVICE_INFO = API_HOST + "cms/api/free/deviceInfo";
    public static final String LOGIN = API_HOST + "cms/api/u/login";
    public static final String VALID_PHONE_NUMBER = API_HOST + "cms/api/u/validPhoneNumber";
    public static final String USER_INFO_Edu = API_HOST + "cms/api/u/eduCurrentUser";
    public static final String USER_INFO_EDU_LIST = API_HOST + "cms/api/p/getUserEduOrderInf";
    public static final String USER_EDU_CARD_LIST = API_HOST + "cms/api/p/edu/cardList";
    public static final String EDU_CARD_DETAIL = API_HOST + "cms/api/p/eduCardDetail";
    public static final String SEARCH_MARK = API_HOST + "cms/api/c/home/searchMark";                    //搜索提示
    public static final String SEARCH_CONTENT = API_HOST + "cms/api/c/search/content";
    public static final String EDU_TITLE_LIST = API_HOST + "cms/api/c/edu/titleList";
    /**
     * Same text as EDU_TITLE_LIST, so the two are equal strings and, being constants, the same
     * interned object; code keyed by URL cannot tell requests made with either apart.
     */
    public static final String EDU_TITLE_LIST_2 = API_HOST + "cms/api/c/edu/titleList";
    public static final String EDU_CONTENT_DETAIL = API_HOST + "cms/api/c/edu/contentDetail";
    /**
     * Equal to EDU_CONTENT_DETAIL in the same way, so both reach one endpoint.
     */
    public static final String EDU_CONTENT_DETAIL_2 = API_HOST + "cms/api/c/edu/contentDetail";
    public static final String EDU_PLAYER_LIST_V2 = API_HOST + "cms/api/c/edu/player/listV2";
    public static final String SEARCH_HOT_V2 = API_HOST + "cms/api/c/search/hot/v2";
    /**
     * Three hot-search versions sit side by side; each holds a different path, so swapping one for
     * another changes which endpoint is called.
     */
    public static final String SEARCH_HOT_V3 = API_HOST + "cms/api/c/search/hot/v3";
    public static final String SEARCH_HOT_V4 = API_HOST + "cms/api/c/search/hot/v4";
    public static final String SEARCH_ASSOCIATE = API_HOST + "cms/api/c/search/associate";
    public static final String AUDIT_HOME_V3 = API_HOST + "cms/api/audit/home/v3";
    public static final String EDU_KK_PLAY_V1 = API_HOST + "cms/api/c/edu/kk/play/v1";
    public static final String PLAYER_COMMON = API_HOST + "cms/api/c/player/common";
    public static final String EDU_COLLECTIONS_LIST = API_HOST + "cms/api/c/edu/collections/list";
    public static final String EDU_COLLECTIONS_BATCH_DELETE = API_HOST + "cms/api/c/edu/collections/batchDel";
    public static final String EDU_COLLECTIONS_ADD_OR_CANCEL = API_HOST + "cms/api/c/edu/collections/addOrCancel";
    public static final String SEARCH_EDU_CONTENT = API_HOST + "cms/api/c/search/eduContent"; //教育版搜索
    public static final String POI_INFO_BY_TITLE_ID = API_HOST + "cms/api/poi/info/titleId";
    public static final String GIFT_BY_GROUP = API_HOST + "cms/api/gift/getGiftByGroup";
    public static final String LOGIN_BY_UNION_ID = API_HOST + "cms/api/u/loginByUnionId";
    public static final String LOGIN_BY_HUAWEI_UNION_ID = API_HOST + "cms/api/u/loginByHuaWeiUnionId";
    /**
     * Like LIVE_SPORTS_PLAY_DATE, BIND_DEVICE_CONNECT_HIS and LIVE_COMMENT_REPLY below, this path
     * sits under cms/ but outside the cms/api/ tree used by most constants here.
     */
    public static final String SEND_MESSAGE = API_HOST + "cms/thirdNetty/sendMessage";
    public static final String PAY_RESULT_CALLBACK = API_HOST + "cms/api/pay/result/callback";//获取订单状态
    public static final String PREFERENCE_ADD = API_HOST + "cms/api/c/preference/add";//喜好
    public static final String PREFERENCE_JUMP_V2 = API_HOST + "cms/api/c/preference/jumpV2";//喜好设置的跳转接口
    /**
     * Starts with advertise/ rather than cms/, so it shares only the host with its neighbours.
     */
    public static final String UPLOAD_ADVERTISEMENT_DATA = API_HOST + "advertise/collect/advertise/uploadAdvertisementData";//上传广告数据
    /**
     * ApiCallback passes EMPTY to onFail when the device is offline, and returns it from
     * parseNetworkResponse for non-200 replies.
     */
    public static final String EMPTY = "";
    /**
     * ApiCallback passes EMPTY_2 to onFail when decrypting, parsing or handling a reply throws.
     */
    public static final String EMPTY_2 = "";
    public static final String EMPTY_3 = "";
    public static final String CONTENT = API_HOST + "cms/api/c/content";
    public static final String NEW_KK_DATE = API_HOST + "cms/api/c/edu/new/kk/date";
    public static final String CONTENT_RECOMMEND = API_HOST + "cms/api/c/contentRecommend";
    public static final String CHARACTER = API_HOST + "cms/api/c/character";
    public static final String VIP_INFO = API_HOST + "cms/api/u/vip/info";
    public static final String EDU_PLAYER_DELETE_V2 = API_HOST + "cms/api/c/edu/player/delV2";
    public static final String PROJECT_MY_VIDEO_LIST = API_HOST + "cms/api/c/project/myVideoList";  //视频剪辑室列表
    public static final String EDU_COLLECTION_LIST = API_HOST + "cms/api/c/edu/collection/list";
    public static final String EDU_KK_DISPLAY = API_HOST + "cms/api/c/edu/kk/display";
    public static final String ALL_CONTENT = API_HOST + "cms/api/c/allcontent";
    public static final String EDU_HOME_LIST = API_HOST + "cms/api/c/edu/home/list";
    public static final String ADVERTISE_VIP_SCENE = API_HOST + "cms/api/advertise/project/advertise/vip/scene";
    public static final String IP_MEDIA_LIST = API_HOST + "cms/api/pgc/ipMediaList";
    public static final String VIDEO_CLIPS = API_HOST + "cms/api/c/videoClips";
    public static final String ALL_CONTENT_SEARCH = API_HOST + "cms/api/c/allcontent/search";
    /**
     * Equal to SEARCH_ASSOCIATE, so requests made with either constant cannot be told apart by
     * URL.
     */
    public static final String SEARCH_ASSOCIATE_2 = API_HOST + "cms/api/c/search/associate";
    public static final String STANDARD_SUSPEND = API_HOST + "cms/api/c/home/standard/suspend";
    public static final String RELATED_PRODUCT_AND_USER_ID = API_HOST + "cms/api/c/relatedProductAndUserId";
    public static final String VIP_COUPON_ACTIVATE = API_HOST + "cms/api/u/vip/coupon/activate";
    public static final String VIP_COUPON = API_HOST + "cms/api/u/vip/coupon";
    public static final String PRAISE_OR_CANCEL = API_HOST + "cms/api/c/edu/praises/praiseOrCancel";//点赞或取消点赞
    public static final String UPLOAD_IP_TITLE_PLAY = API_HOST + "cms/api/opg/upload/uploadIPTitlePlay";
    public static final String FORWARD_IP_TITLE = API_HOST + "cms/api/opg/upload/forwardIPTitle";//主播点击转发统计
    public static final String PREFERENCE = API_HOST + "cms/api/c/preference";
    public static final String DOWNLOAD_TITLE_LIST = API_HOST + "cms/api/c/download/titleList";       //下载
    public static final String AUDIT_HOME_AREA_PAGE = API_HOST + "cms/api/audit/home/homeArea/page";
    public static final String EDU_GRADE_LIST = API_HOST + "cms/api/c/edu/gradeList";
    public static final String GRADE_BY_USER_ID = API_HOST + "cms/api/u/getGradeByUserId";//获取用户现有等级信息
    public static final String EDU_COLLECTION_DELETE = API_HOST + "cms/api/c/edu/collection/del";
    public static final String LIVE_PLAY_SKY = API_HOST + "cms/api/live/play/sky";//直播播放
    public static final String LIVE_STUDIO_ID = API_HOST + "cms/api/live/studio/id";
    public static final String LIVE_STUDIO_SHARE_ID = API_HOST + "cms/api/live/studio/share/id";//播放直播分享拖流
    public static final String NAVIGATION_BAR_BY_PAGE = API_HOST + "cms/api/c/edu/bars/findNavigationBarVoByPage";//动态配置首页导航栏
    public static final String CARD_DETAIL_V3 = API_HOST + "cms/api/p/cardDetailV3";//获取相关商品
    public static final String LIVE_CHANNELS = API_HOST + "cms/api/live/channels";//直播间数据请求
    public static final String LIVE_CHANNELS_SKY = API_HOST + "cms/api/live/channels/sky";//直播间数据请求
    public static final String EDU_STUDY_PLAN = API_HOST + "cms/api/c/edu/study/plan";//学习计划列表
    public static final String EDU_TITLE_SEARCH = API_HOST + "cms/api/c/edu/titleSearch";
    public static final String PROFILE_PIC_LIST = API_HOST + "cms/api/u/profilePic/list";
    public static final String RECHARGE_PRODUCT = API_HOST + "cms/api/p/recharge/product";
    public static final String TITLE_ID_BY_PACKAGE_ID = API_HOST + "cms/api/c/getTitleIdByPackageId";//获取当前专辑是否改为素材课集
    public static final String LIVE_STUDIO_PAYMENT_LIST = API_HOST + "cms/api/p/getLiveStudioPaymentList";//直播间中的购买回放
    public static final String REDEEM_CODE_EXCHANGE = API_HOST + "cms/api/p/redeemCode/exchange";//输入激活码接口
    public static final String EDU_HOME_TAB_LIST = API_HOST + "cms/api/c/edu/home/tab/list";//动态首页tab接口
    public static final String PAGE_LIST_HOME_INFO = API_HOST + "cms/api/c/edu/pages/pageListHomeInfo";//模块管理精选人气成长下tab
    public static final String PAGE_LIST_HOME_AREA = API_HOST + "cms/api/c/edu/pages/pageListHomeArea";//模块管理精选人气成长展全屏海报
    public static final String AUDIT_HOME_AREA_PAGE_V3 = API_HOST + "cms/api/audit/home/homeArea/page/v3";
    public static final String SH_PLAY = API_HOST + "cms/api/c/s/h/play";
    public static final String SH_PLAYER_DELETE = API_HOST + "cms/api/c/s/h/player/del";
    public static final String SH_PLAYER_LIST = API_HOST + "cms/api/c/s/h/player/list";
    public static final String SH_TITLE_LIST = API_HOST + "cms/api/c/s/h/titleList";
    public static final String SH_CONTENT_DETAIL = API_HOST + "cms/api/c/s/h/contentDetail";
    /**
     * HIGHLIGHTS, HIGHLIGHTS_V2 and this one are three distinct paths, so each version points at
     * its own endpoint.
     */
    public static final String HIGHLIGHTS_V3 = API_HOST + "cms/api/c/highlightsV3";
    public static final String TITLE_LIST = API_HOST + "cms/api/c/titleList";
    public static final String EDU_PC_HOME_AREA_PAGE = API_HOST + "cms/api/c/edu/pc/home/homeArea/page";
    public static final String CARD_INFO_BY_USER_ID = API_HOST + "cms/api/u/getCardInfoByUserId";
    public static final String PAY_ORDER = API_HOST + "cms/api/pay/order";
    public static final String USER_ROLE_ADD = API_HOST + "cms/api/u/userRole/add";
    public static final String USER_ROLE_UPDATE = API_HOST + "cms/api/u/userRole/update";
    public static final String USER_ROLE_DELETE = API_HOST + "cms/api/u/userRole/del";
    public static final String USER_ROLE_LIST = API_HOST + "cms/api/u/userRole/list";
    public static final String ONE_KEY_LOGIN = API_HOST + "cms/api/u/oneKeyLogin";
    public static final String IS_GREY_MODEL = API_HOST + "cms/api/free/isGreyModel";
    public static final String USER_VIP_CARD_DETAIL = API_HOST + "cms/api/p/userVip/cardDetail";
    public static final String SH_CHANNELS = API_HOST + "cms/api/c/s/h/channels";
    public static final String SH_SEARCH_GOLDEN_SCHOOL = API_HOST + "cms/api/c/s/h/search/goldenSchool";
    public static final String SH_SEARCH_OPERA = API_HOST + "cms/api/c/s/h/search/opera";
    public static final String SH_GOLD_SCHOOL_ALL_CONTENT = API_HOST + "cms/api/c/s/h/gold/school/allContent";
    public static final String SH_OPERA_ALL_TITLE = API_HOST + "cms/api/c/s/h/opera/allTitle";
    public static final String SH_OPERA_STAR = API_HOST + "cms/api/c/s/h/operastar";
    public static final String SH_HOME_GOLD_SCHOOL = API_HOST + "cms/api/c/s/h/home/gold/school";
    public static final String SH_HOME_OPERA = API_HOST + "cms/api/c/s/h/home/opera";
    public static final String LIVE_PLAY = API_HOST + "cms/api/live/play";
    public static final String LOGIN_FROM_BIND_ENTRY = API_HOST + "cms/api/u/loginFromBindEntry";
    public static final String LOGIN_FROM_BIND_ENTRY_BY_HUAWEI = API_HOST + "cms/api/u/loginFromBindEntryByHuaWei";
    public static final String LOGOUT = API_HOST + "cms/api/u/logout";
    public static final String USER_CODE = API_HOST + "cms/api/u/code";
    public static final String LIVE_SPORTS_PLAY_DATE = API_HOST + "cms/liveSports/playDate";
    public static final String LIVE_SPORTS_PLAY_LIST = API_HOST + "cms/liveSports/playList";
    public static final String CHILD_HOME_SUSPEND = API_HOST + "cms/api/c/home/child/suspend";
    public static final String PAY_COMMENT_LIST = API_HOST + "cms/api/payCommentList/payCommentList";
    public static final String PAY_COMMENT_BY_GROUP = API_HOST + "cms/api/payCommentList/getPayCommentByGroup";
    public static final String SPOT_FINISH_GO_B_SHOP = API_HOST + "cms/api/activity/spot/finishGoBShop";
    public static final String SPOT_SHOW = API_HOST + "cms/api/activity/spot/show";
    /**
     * Lies under liveRoom/ rather than cms/, which is the same tree as some of the relative paths
     * further down.
     */
    public static final String ADD_LIVE_HOT_COUNT = API_HOST + "liveRoom/liveStudioDataLog/addLiveHotCount";
    public static final String CHILDREN_HOME_V3 = API_HOST + "cms/api/c/v3/children/home";
    public static final String OPENING_STORE_QUICK_MARK = API_HOST + "cms/api/u/openingStore/quickMark";
    public static final String HOME_V2 = API_HOST + "cms/api/c/v2/home";
    public static final String PAY_TOKEN_PURCHASE = API_HOST + "cms/api/pay/token/purchase";
    public static final String EDU_HOME_SUSPEND = API_HOST + "cms/api/c/edu/home/suspend";
    public static final String LIVE_INFO_ID_V2 = API_HOST + "cms/api/live/info/idV2";
    public static final String GIVE_GIFT = API_HOST + "cms/api/gift/giveGift";
    public static final String FEEDBACK_UPLOAD = API_HOST + "cms/api/u/feedBack/upload";
    public static final String HOME_PAGE_LIST = API_HOST + "cms/api/c/homePageList";
    public static final String OPEN_ADVERTISING_V2 = API_HOST + "cms/api/free/kk/open/advertisingV2";
    public static final String HIGHLIGHTS = API_HOST + "cms/api/c/highlights";
    public static final String HIGHLIGHTS_V2 = API_HOST + "cms/api/c/highlightsV2";
    public static final String BIND_DEVICE_CONNECT_HIS = API_HOST + "cms/deviceConnect/bindDeviceConnectHis";
    /**
     * The only constant naming a host other than the one in API_HOST, so changing API_HOST leaves
     * it untouched.
     */
    public static final String YOUZAN_LOGIN_OR_REGISTER = "https://account.youzan.com/api/login/native/open/login-or-register.json";
    public static final String SCHOOL_LIST_BANNER = API_HOST + "cms/api/c/edu/getSchoolListBanner";
    public static final String SCENE_LIST = API_HOST + "cms/api/c/scene/list";
    public static final String LIVE_COMMENT_REPLY = API_HOST + "cms/liveCommentReply/getLiveCommentReply";
    public static final String UPDATE_GRADE = API_HOST + "cms/api/u/updateGrade";
    public static final String CHILD_SONG_LIST = API_HOST + "cms/api/c/childSongList";
    public static final String LIVE_ALL_STUDIO_LIST = API_HOST + "cms/api/live/all/studioList";
    public static final String LIVE_RECOMMEND_STUDIO_LIST_V2 = API_HOST + "cms/api/live/all/recommendStudioList/v2";
    public static final String EDU_SEARCH = API_HOST + "cms/api/c/edu/search";
    public static final String CASTER_CHANNELS = API_HOST + "cms/api/caster/channels";
    public static final String CASTER_PLAY_LIST = API_HOST + "cms/api/caster/playList";
    public static final String EDU_UNIT = API_HOST + "cms/api/c/edu/unit";
    public static final String LIVE_HOME_WATERFALL = API_HOST + "cms/api/live/home/waterfall";
    public static final String PC_SUBJECT_V2 = API_HOST + "cms/api/c/pc/v2/subject";
    public static final String COLLECTION_ADD = API_HOST + "cms/api/c/collection/add";
    public static final String COLLECTION_CANCEL = API_HOST + "cms/api/c/collection/cancel";
    public static final String COLLECTION_DEL = API_HOST + "cms/api/c/collection/del";
    public static final String COLLECTION_LIST = API_HOST + "cms/api/c/collection/list";
    public static final String LIVE_STUDIO_ID_V4 = API_HOST + "cms/api/live/studio/id/v4";
    public static final String DETAIL_BY_SCHOOL_ID = API_HOST + "cms/api/c/edu/getDetailBySchoolId";
    public static final String QUALITY_EDUCATION_LIST_BY_GRADE_CODE = API_HOST + "cms/api/c/pc/getQualityEducationListByGradeCode";
    public static final String SCHOOL_LIST_BY_GRADE_CODE = API_HOST + "cms/api/c/edu/getSchoolListByGradeCode";
    public static final String LIVE_TITLE_POINT = API_HOST + "cms/api/live/title/point";
    public static final String EDU_HOME_PAGE_LIST = API_HOST + "cms/api/c/edu/homePageList";
    public static final String PLAYER_DELETE_V2 = API_HOST + "cms/api/c/player/delV2";
    public static final String PLAYER_LIST_V2 = API_HOST + "cms/api/c/player/listV2";
    public static final String EDU_HOME = API_HOST + "cms/api/c/edu/home";
    public static final String PAY_ACCOUNT = API_HOST + "cms/api/p/account";
    public static final String CHILD_LOCK_PSW_SET = API_HOST + "cms/api/u/childLockPsw/set";
    // 以下为相对路径
    public static final String LIVE_STREAM_STATUS_BY_ID = "content/live/studio/getLiveStreamStatusById";
    /**
     * Like the line above, these lack a scheme and host, so they cannot be requested as they
     * stand; whatever uses them has to put a base address in front.
     */
    public static final String LOGIN_STATE_DETAIL = "server/loginState/detail";
    public static final String STUDIO_PRAISE_LIST = "liveRoom/studio/praise/list";
    public static final String CHECK_USER_IF_FOLLOW_IP = "log/titlePraise/checkUserIfFollowIp";
    public static final String STUDIO_LITTLE_YELLOW_CAR_LIST = "liveRoom/studio/littleYellowCar/list";
//	#############################用户相关############################
    public static final String ACCEPT_CARD = API_HOST + "cms/api/u/acceptCard";
    public static final String CHECK_DELETE_USER_CODE = API_HOST + "cms/api/u/checkDeleteUserCode";
    public static final String DELETE_USER_CODE = API_HOST + "cms/api/u/getDeleteUserCode"; //获取用户注销验证码
    public static final String DELETE_USER = API_HOST + "cms/api/u/deleteUser";// 提交用户注销申请
    //	###########################直播相关#############################
    public static final String LIVE_PLAY_DATA = "https://edu-api.vendor.example/log/livePlay/getLiveData";//直播待看日志接口
    public static final String ADVERTISE_PROJECT_STUDIO_ID = API_HOST + "cms/api/advertise/project/studioId";
    public static final String LIVE_EDU_ALL_STUDIO_LIST = "https://edu-api.vendor.example/cms/api/live/edu/all/studioList";//直播间历史回放获取
    public static final String CHILD_LOCK_PSW_COMPARE = "https://edu-api.vendor.example/cms/api/u/childLockPsw/compare";//验证儿童锁密码
    public static final String USER_PENALTY_INFO = "https://edu-api.vendor.example/cms/api/live/getUserPenaltyInf";//请求用户在当前直播间的惩罚信息
    /**
     * A bare path like the relative group above, so it too needs a base address in front of it.
     */
    public static final String LIVE_PENALTY_MSG_INFO = "liveRoom/studio/penalty/msg/info";

    /**
     * 获取配置文件
     */
    public static String getAppConfigUrl() {
        // Returned from a method rather than held in a constant field, so callers read it at run
        // time, and a change here needs only this class recompiled.
        return "https://edu-resource.vendor.example/live-sign/edu_app_config.json";
    }

}
