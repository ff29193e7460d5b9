/*
 * Builds analytics event properties for a learning and video app. Most of the static track, report
 * and on methods put strings, booleans, integers or lists under fixed keys into a fresh HashMap,
 * usually replacing a null or empty string with "0". Values come from the arguments, from the
 * model beans passed in, and from state read through the CastManager and SleafApplication
 * singletons, such as the refer program and module, video source, channel id and grade name.
 * Several methods write the finished map to the Android error log as JSON through JsonUtils, each
 * under its own tag. trackVideoOpen and trackVideoClose also call setSetupDone(false), and
 * trackVideoOpen stores the refer tab that trackVideoClose and trackReferParams later read. The
 * short methods near the end forward to the fuller builders, so a change to a builder also changes
 * every method that forwards to it.
 */
package app.common.module.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppConfig;
import app.util.CastManager;

import app.main.core.model.download.DownloadItem;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.CastBtnBean;
import cn.soldemex.edu.model.ItemexposureBean;
import cn.soldemex.edu.model.PayVipCardBean;
import cn.soldemex.edu.model.PaydetailBean;
import cn.soldemex.edu.model.VideoControlBean;
import cn.soldemex.edu.model.ViewCastBean;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.edu.model.ygbean.CastscreenBean;
import cn.soldemex.edu.model.ygbean.SwitchVideoBean;
import cn.soldemex.edu.model.ygbean.VideoOpenBean;
import cn.soldemex.edu.model.ygbean.VideocloseBean;
import cn.soldemex.edu.model.ygbean.VideosettingsBean;
import cn.soldemex.edu.model.ygbean.VideowithBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.ljy.movi.model.FavourBean;

import lib.tools.android.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the class declares no fields. Each call therefore starts from a new
 * map, and the only state that carries from one call to the next lives in CastManager and
 * SleafApplication.
 */
public class ExposureReporter {
    public static void initTracking(Context context) {
    }

    public static void flushTracking(Context context) {
    }

    public static void trackEvent(Context context, String str, String str2, String str3, String str4) {
    }

    /**
     * Records a login attempt under the fixed biz_type "登录" (login). isResend and isSuccess are
     * boxed as Boolean. reason has no "0" fallback here, so a null reason is stored as a null
     * value, which HashMap accepts.
     */
    public static void trackLogin(Context context, boolean isSuccess, String reason, boolean isResend) {
        Map hashMap = new HashMap();
        // addBaseParams sees the map before any event key is put. Any key of the same name that
        // this method puts afterwards replaces whatever addBaseParams may have added.
        addBaseParams(hashMap);
        hashMap.put("biz_type", "登录");
        hashMap.put("is_resend", Boolean.valueOf(isResend));
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        hashMap.put("reason", reason);
    }

    /**
     * The referrer title comes from refererTitle, the referrer from referrer, the login method
     * from loginInMethod and the reason from reason, and each falls back to "0". The general_*
     * fields are whatever CastManager holds at call time.
     */
    public static void trackLoginMethod(Context context, String refererTitle, String referrer, String str3, String str4, String str5, String loginInMethod, boolean isSuccess, String reason) {
        Map hashMap = new HashMap();
        addBaseParams(hashMap);
        // Each argument-derived string is checked on its own. For example, refererTitle "" with
        // referrer "home" stores referer_title "0" and $referrer "home".
        if (TextUtils.isEmpty(refererTitle)) {
            refererTitle = "0";
        }
        hashMap.put("referer_title", refererTitle);
        if (TextUtils.isEmpty(referrer)) {
            referrer = "0";
        }
        hashMap.put("$referrer", referrer);
        // The three general_* values are stored straight from CastManager with no "0" fallback,
        // unlike the argument-derived keys around them, so an empty or null general id reaches the
        // map unchanged.
        hashMap.put("general_type", CastManager.getInstance().getGeneralType());
        hashMap.put("general_id", CastManager.getInstance().getGeneralId());
        hashMap.put("general_name", CastManager.getInstance().getGeneralName());
        if (TextUtils.isEmpty(loginInMethod)) {
            loginInMethod = "0";
        }
        hashMap.put("login_in_method", loginInMethod);
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        if (TextUtils.isEmpty(reason)) {
            reason = "0";
        }
        hashMap.put("reason", reason);
    }

    /**
     * The map is built only when SleafApplication reports isSys(); otherwise the call does nothing
     * at all. trackPage forwards here, so it follows the same gate.
     */
    public static void trackPageEnter(Context context, String str) {
        if (SleafApplication.getInstance().isSys()) {
            Map hashMap = new HashMap();
        }
    }

    public static void onPageStart(Context context) {
    }

    public static void onPageStop(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onStop(Context context) {
    }

    /**
     * startTags is stored as the List object itself, whereas trackExposure stores its lists as
     * JSON strings.
     */
    public static void trackStartTag(Context context, List<String> startTags) {
        // No addBaseParams call and no module_type here: the event carries only the tag list and
        // the grade name.
        Map hashMap = new HashMap();
        hashMap.put("start_tag", startTags);
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
    }

    /**
     * Records binding to a parent account. fatherUserId and loginInMethod get no "0" fallback, so
     * null or empty values arrive as given. reason follows the opposite rule: it is left out of
     * the map when null or empty rather than being stored as "0".
     */
    public static void trackFatherBind(Context context, String fatherUserId, String loginInMethod, boolean isSuccess, String reason) {
        Map hashMap = new HashMap();
        hashMap.put("father_user_id", fatherUserId);
        hashMap.put("login_in_method", loginInMethod);
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        if (!TextUtils.isEmpty(reason)) {
            hashMap.put("reason", reason);
        }
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
    }

    /**
     * Unlike trackFatherBind, both identifiers fall back to "0". The optional reason still follows
     * the omit-when-empty rule, so a failed bind with no reason carries no reason key at all
     * rather than a "0".
     */
    public static void trackChildUserBind(Context context, String childUserId, String childUserType, boolean isSuccess, String reason) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(childUserId)) {
            childUserId = "0";
        }
        hashMap.put("child_user_id", childUserId);
        if (TextUtils.isEmpty(childUserType)) {
            childUserType = "0";
        }
        hashMap.put("child_user_type", childUserType);
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        if (!TextUtils.isEmpty(reason)) {
            hashMap.put("reason", reason);
        }
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
    }

    /**
     * Gated on isSys() like trackPageEnter. When that is false no map is made, and reportPageView,
     * which forwards here, does nothing either. An empty url becomes "0" under $url.
     */
    public static void trackPageUrl(Context context, String str, String url) {
        if (SleafApplication.getInstance().isSys()) {
            Map hashMap = new HashMap();
            if (TextUtils.isEmpty(url)) {
                url = "0";
            }
            hashMap.put("$url", url);
        }
    }

    /**
     * A null bean makes the call do nothing. The thirteen item fields are copied from the bean
     * unchanged with no "0" fallback. module_type takes the channel id from SleafApplication
     * rather than from the bean. trackItemClick builds exactly the same key set and only its log
     * prefix differs, so a field added here belongs there too.
     */
    public static void trackItemExposure(Context context, ItemexposureBean itemexposureBean) {
        if (itemexposureBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("ex_id", itemexposureBean.getEx_id());
            hashMap.put("live_room_id", itemexposureBean.getLive_room_id());
            hashMap.put("live_room", itemexposureBean.getLive_room());
            hashMap.put("pgc_id", itemexposureBean.getPgc_id());
            hashMap.put("pgc_name", itemexposureBean.getPgc_name());
            hashMap.put("play_screen_type", itemexposureBean.getPlay_screen_type());
            hashMap.put("item_source", itemexposureBean.getItem_source());
            hashMap.put("recommend_type", itemexposureBean.getRecommend_type());
            hashMap.put("rank", itemexposureBean.getRank());
            hashMap.put("item_name", itemexposureBean.getItem_name());
            hashMap.put("list_price", itemexposureBean.getList_price());
            hashMap.put("price", itemexposureBean.getPrice());
            hashMap.put("link_page_url", itemexposureBean.getLink_page_url());
            hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            // Logged at error level under the tag "exposure" with the prefix "曝光：" (exposure).
            // trackExposure logs under the same tag without a prefix, so filtering by tag alone
            // mixes the two events.
            Log.e("exposure", "曝光：" + JsonUtils.toJson(hashMap));
        }
    }

    /**
     * Click counterpart of trackItemExposure, with the same null guard, the same bean fields and
     * the same channel id and grade.
     */
    public static void trackItemClick(Context context, ItemexposureBean itemexposureBean) {
        if (itemexposureBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("ex_id", itemexposureBean.getEx_id());
            hashMap.put("live_room_id", itemexposureBean.getLive_room_id());
            hashMap.put("live_room", itemexposureBean.getLive_room());
            hashMap.put("pgc_id", itemexposureBean.getPgc_id());
            hashMap.put("pgc_name", itemexposureBean.getPgc_name());
            hashMap.put("play_screen_type", itemexposureBean.getPlay_screen_type());
            hashMap.put("item_source", itemexposureBean.getItem_source());
            hashMap.put("recommend_type", itemexposureBean.getRecommend_type());
            hashMap.put("rank", itemexposureBean.getRank());
            hashMap.put("item_name", itemexposureBean.getItem_name());
            hashMap.put("list_price", itemexposureBean.getList_price());
            hashMap.put("price", itemexposureBean.getPrice());
            hashMap.put("link_page_url", itemexposureBean.getLink_page_url());
            hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            // Same "exposure" tag as the exposure event. Only the "曝光点击：" (exposure click) prefix
            // tells the two apart in the log.
            Log.e("exposure", "曝光点击：" + JsonUtils.toJson(hashMap));
        }
    }

    /**
     * The $title is a fixed teacher-course search label. Unlike trackChildrenSearch and
     * trackSearch, keyWord and keyWordType get no "0" fallback, so a null keyword stays null in
     * the map.
     */
    public static void trackTeacherCourseSearch(Context context, String keyWord, String keyWordType) {
        Map hashMap = new HashMap();
        hashMap.put("key_word", keyWord);
        hashMap.put("$title", "校师佳课搜索");
        hashMap.put("key_word_type", keyWordType);
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
    }

    /**
     * Same shape as trackSearch, but $title is fixed to "儿歌搜索" (children's song search) and grade
     * is added. An empty keyword or keyword type is replaced by "0" independently.
     */
    public static void trackChildrenSearch(Context context, String keyWord, String keyWordType) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "0";
        }
        hashMap.put("key_word", keyWord);
        hashMap.put("$title", "儿歌搜索");
        if (TextUtils.isEmpty(keyWordType)) {
            keyWordType = "0";
        }
        hashMap.put("key_word_type", keyWordType);
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        // Logged under the tag "search", which trackSearch also uses, with the same "search-----"
        // prefix, so the log line alone does not show which of the two built it.
        Log.e("search", "search-----" + new JsonUtils().toJson(hashMap));
    }

    /**
     * A null bean is ignored. Every cast-context field is copied from the bean without a fallback.
     * trackConnectObject builds this same set and adds method and cast_object, so a key added here
     * usually needs adding there as well.
     */
    public static void trackCastButtonClick(Context context, CastBtnBean castBtnBean) {
        if (castBtnBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("$title", castBtnBean.getTitle());
            hashMap.put("btn_name", castBtnBean.getBtn_name());
            hashMap.put("play_module", castBtnBean.getPlay_module());
            hashMap.put("content_source", castBtnBean.getContent_source());
            hashMap.put("series_id", castBtnBean.getSeries_id());
            hashMap.put("series_name", castBtnBean.getSeries_name());
            hashMap.put("video_id", castBtnBean.getVideo_id());
            hashMap.put("video_name", castBtnBean.getVideo_name());
            hashMap.put("album_id", castBtnBean.getAlbum_id());
            hashMap.put("album_name", castBtnBean.getAlbum_name());
            hashMap.put("pgc_id", castBtnBean.getPgc_id());
            hashMap.put("pgc_name", castBtnBean.getPgc_name());
            hashMap.put("live_room_id", castBtnBean.getLive_room_id());
            hashMap.put("live_room", castBtnBean.getLive_room());
            hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("click_cast_btn", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * Same null guard, copied fields, channel id and grade as trackCastButtonClick, plus the
     * bean's method and cast_object. It is logged under its own tag rather than "click_cast_btn".
     */
    public static void trackConnectObject(Context context, CastBtnBean castBtnBean) {
        if (castBtnBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("$title", castBtnBean.getTitle());
            hashMap.put("btn_name", castBtnBean.getBtn_name());
            hashMap.put("method", castBtnBean.getMethod());
            hashMap.put("cast_object", castBtnBean.getCast_object());
            hashMap.put("play_module", castBtnBean.getPlay_module());
            hashMap.put("content_source", castBtnBean.getContent_source());
            hashMap.put("series_id", castBtnBean.getSeries_id());
            hashMap.put("series_name", castBtnBean.getSeries_name());
            hashMap.put("video_id", castBtnBean.getVideo_id());
            hashMap.put("video_name", castBtnBean.getVideo_name());
            hashMap.put("album_id", castBtnBean.getAlbum_id());
            hashMap.put("album_name", castBtnBean.getAlbum_name());
            hashMap.put("pgc_id", castBtnBean.getPgc_id());
            hashMap.put("pgc_name", castBtnBean.getPgc_name());
            hashMap.put("live_room_id", castBtnBean.getLive_room_id());
            hashMap.put("live_room", castBtnBean.getLive_room());
            hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("connect_object", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * page_type and resource_name are both fixed to "运营位" (operation slot) whatever the caller
     * passes. trackPlay, trackEpisodeClick and reportMediaClick all end up here, so every one of
     * them reports that same page type and resource name.
     */
    public static void trackWatchButtonClick(Context context, String seriesId, String seriesName, String videoId, String videoName, String videoType, String repertoryId, String repertoryName) {
        Map hashMap = new HashMap();
        hashMap.put("page_type", "运营位");
        hashMap.put("resource_name", "运营位");
        // Each of the five video fields falls back to "0" on its own. For example, seriesId ""
        // with videoId "v9" yields series_id "0" and video_id "v9".
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(videoId)) {
            videoId = "0";
        }
        hashMap.put("video_id", videoId);
        if (TextUtils.isEmpty(videoName)) {
            videoName = "0";
        }
        hashMap.put("video_name", videoName);
        if (TextUtils.isEmpty(videoType)) {
            videoType = "0";
        }
        hashMap.put("video_type", videoType);
        // The repertory pair is written only when repertoryId or repertoryName is non-empty. The
        // missing one then becomes "0", so both keys are present or both are absent.
        if (!TextUtils.isEmpty(repertoryId) || !TextUtils.isEmpty(repertoryName)) {
            if (TextUtils.isEmpty(repertoryId)) {
                repertoryId = "0";
            }
            hashMap.put("repertory_id", repertoryId);
            if (TextUtils.isEmpty(repertoryName)) {
                repertoryName = "0";
            }
            hashMap.put("repertory_name", repertoryName);
        }
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        // Logged under the shared tag "dddd" with the prefix "click_watch_btn-----".
        // trackSwitchModuleType and trackVideoStart use the same tag and are told apart only by
        // their prefixes.
        Log.e("dddd", "click_watch_btn-----" + new JsonUtils().toJson(hashMap));
    }

    /**
     * There is no null check. A null payVipCardBean throws NullPointerException at the first
     * getter, before anything is logged. Bean fields are copied without a fallback, and only the
     * two refer values read from CastManager get "0".
     */
    public static void trackVipCardPay(PayVipCardBean payVipCardBean) {
        Map hashMap = new HashMap();
        hashMap.put("$title", payVipCardBean.getTitle());
        hashMap.put("vip_card_module_type", payVipCardBean.getVip_card_module_type());
        hashMap.put("order_id", payVipCardBean.getOrder_id());
        hashMap.put("vip_id", payVipCardBean.getVip_id());
        hashMap.put("video_id", payVipCardBean.getVideo_id());
        hashMap.put("video_name", payVipCardBean.getVideo_name());
        hashMap.put("vip_package_id", payVipCardBean.getVip_package_id());
        hashMap.put("vip_package_type", payVipCardBean.getVip_package_type());
        // The bean's package price goes under the suffixed key vip_package_price_01, not
        // vip_package_price.
        hashMap.put("vip_package_price_01", payVipCardBean.getVip_package_price());
        hashMap.put("pay_method", payVipCardBean.getPay_method());
        hashMap.put("is_success", Boolean.valueOf(payVipCardBean.isIs_success()));
        hashMap.put("reason", payVipCardBean.getReason());
        // The refer module and refer program fall back to "0" when null or empty. For a non-empty
        // value, the getter is called a second time to fetch the value that is stored.
        hashMap.put("refer_module", !TextUtils.isEmpty(CastManager.getInstance().getReferModule()) ? CastManager.getInstance().getReferModule() : "0");
        hashMap.put("refer_program", !TextUtils.isEmpty(CastManager.getInstance().getReferProgram()) ? CastManager.getInstance().getReferProgram() : "0");
        hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        Log.e("pay_vip_card", JsonUtils.toJson(hashMap));
    }

    /**
     * The bean must be non-null. It carries the same refer fallbacks, channel id and grade as
     * trackVipCardPay but no order or payment fields. trackPayDetail repeats this set and adds the
     * live room keys, and both log under "click_vip_pay_detail".
     */
    public static void trackVipPayDetail(PaydetailBean paydetailBean) {
        Map hashMap = new HashMap();
        hashMap.put("$title", paydetailBean.getTitle());
        hashMap.put("general_type", paydetailBean.getGeneral_type());
        hashMap.put("video_id", paydetailBean.getVideo_id());
        hashMap.put("video_name", paydetailBean.getVideo_name());
        hashMap.put("vip_card_module_type", paydetailBean.getVip_card_module_type());
        hashMap.put("refer_module", !TextUtils.isEmpty(CastManager.getInstance().getReferModule()) ? CastManager.getInstance().getReferModule() : "0");
        hashMap.put("refer_program", !TextUtils.isEmpty(CastManager.getInstance().getReferProgram()) ? CastManager.getInstance().getReferProgram() : "0");
        hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        Log.e("click_vip_pay_detail", JsonUtils.toJson(hashMap));
    }

    /**
     * Unlike trackChildUserBind, the id and type are stored without a "0" fallback, while reason
     * is omitted when empty. Only childUserType, not the map, is written to the log under
     * "child_usertype". trackModeSwitch forwards here unchanged.
     */
    public static void trackChildUserType(Context context, String childUserId, String childUserType, boolean isSuccess, String reason) {
        Map hashMap = new HashMap();
        hashMap.put("child_user_id", childUserId);
        hashMap.put("child_user_type", childUserType);
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        if (!TextUtils.isEmpty(reason)) {
            hashMap.put("reason", reason);
        }
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        Log.e("child_usertype", childUserType);
    }

    /**
     * favourBean is dereferenced without a null check. album_id and album_name are always the
     * literal "0" whatever the bean holds. is_vip_video is boxed from the bean's boolean, and
     * start_video_length is copied as the bean returns it.
     */
    public static void trackFavour(Context context, FavourBean favourBean) {
        Map hashMap = new HashMap();
        hashMap.put("series_id", favourBean.getSeries_id());
        hashMap.put("series_name", favourBean.getSeries_name());
        hashMap.put("video_id", favourBean.getVideo_id());
        hashMap.put("$action", favourBean.getAction());
        hashMap.put("video_name", favourBean.getVideo_name());
        hashMap.put("type", favourBean.getType());
        hashMap.put("source", favourBean.getSource());
        hashMap.put("is_vip_video", Boolean.valueOf(favourBean.isIs_vip_video()));
        hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        hashMap.put("album_id", "0");
        hashMap.put("album_name", "0");
        hashMap.put("start_video_length", favourBean.getStart_video_length());
    }

    /**
     * Reads download details out of a loosely typed map. Each string entry is cast to String and
     * programType to Integer. A value of another type throws ClassCastException, and a missing
     * programType throws NullPointerException at intValue(). Missing string entries are simply
     * null and fall back to "0" further down.
     */
    public static void trackDownloadAddFromMap(Map<String, Object> map, boolean isCacheAll) {
        Map hashMap = new HashMap();
        String seriesId = (String) map.get("seriesId");
        String seriesName = (String) map.get("seriesName");
        String contentId = (String) map.get("contentId");
        String contentTitle = (String) map.get("contentTitle");
        String titleId = (String) map.get("titleId");
        String mediaName = (String) map.get("mediaName");
        String selectedQuality = (String) map.get("selectedQuality");
        int programType = ((Integer) map.get("programType")).intValue();
        String titleAppid = (String) map.get("titleAppid");
        // mediaName is cut at its first "|". "Unit 2|HD" becomes "Unit 2". "|HD" becomes the empty
        // string, which the fallback below then turns into "0". A name with no "|" is kept whole.
        if (!TextUtils.isEmpty(mediaName) && mediaName.contains("|")) {
            mediaName = mediaName.substring(0, mediaName.indexOf("|"));
        }
        // programType 2 labels the item "单片视频" (single video) and takes video_id from titleAppid.
        // Every other value, including 0 and negatives, labels it "剧集" (series) and takes video_id
        // from titleId.
        if (programType == 2) {
            hashMap.put("type", "单片视频");
            if (TextUtils.isEmpty(titleAppid)) {
                titleAppid = "0";
            }
            hashMap.put("video_id", titleAppid);
        } else {
            hashMap.put("type", "剧集");
            if (TextUtils.isEmpty(titleId)) {
                titleId = "0";
            }
            hashMap.put("video_id", titleId);
        }
        if (TextUtils.isEmpty(mediaName)) {
            mediaName = "0";
        }
        hashMap.put("video_name", mediaName);
        if (TextUtils.isEmpty(contentId)) {
            contentId = "0";
        }
        // Key names cross over here. contentId is stored as series_id and contentTitle as
        // series_name, while seriesId and seriesName below become repertory_id and repertory_name.
        // Every download builder in this class keeps this same crossing.
        hashMap.put("series_id", contentId);
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = "0";
        }
        hashMap.put("series_name", contentTitle);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("repertory_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("repertory_name", seriesName);
        // The source is fixed to the series detail page. isCacheAll picks "cache all" over "cache
        // this video".
        hashMap.put("source", "剧集详情页");
        hashMap.put("$action", isCacheAll ? "全部缓存" : "缓存视频");
        if (TextUtils.isEmpty(selectedQuality)) {
            selectedQuality = "0";
        }
        hashMap.put("play_definition", selectedQuality);
        // Logged under "download_add", the tag trackDownloadAdd also uses when it derives the same
        // keys from a DownloadInfoBean.
        Log.e("download_add", JsonUtils.toJson(hashMap));
    }

    /**
     * Reports a finished or failed download with the same video, series and "|" handling as
     * trackDownloadAdd. Here source and $action come from the bean, falling back to "0", instead
     * of being fixed, and is_success is added. The DownloadItem overload below repeats this logic
     * step for step, so an edit here must be made there too.
     */
    public static void trackDownloadComplete(DownloadInfoBean downloadInfoBean, boolean isSuccess) {
        Map hashMap = new HashMap();
        String seriesId = downloadInfoBean.getSeriesId();
        String seriesName = downloadInfoBean.getSeriesName();
        String contentId = downloadInfoBean.getContentId();
        String contentName = downloadInfoBean.getContentName();
        String titleId = downloadInfoBean.getTitleId();
        String titleName = downloadInfoBean.getTitleName();
        String selectedQuality = downloadInfoBean.getSelectedQuality();
        int programType = downloadInfoBean.getProgramType();
        String titleAppid = downloadInfoBean.getTitleAppid();
        // titleName gets the same cut at its first "|" that mediaName gets in
        // trackDownloadAddFromMap.
        if (!TextUtils.isEmpty(titleName) && titleName.contains("|")) {
            titleName = titleName.substring(0, titleName.indexOf("|"));
        }
        if (programType == 2) {
            hashMap.put("type", "单片视频");
            if (TextUtils.isEmpty(titleAppid)) {
                titleAppid = "0";
            }
            hashMap.put("video_id", titleAppid);
        } else {
            hashMap.put("type", "剧集");
            if (TextUtils.isEmpty(titleId)) {
                titleId = "0";
            }
            hashMap.put("video_id", titleId);
        }
        if (TextUtils.isEmpty(titleName)) {
            titleName = "0";
        }
        hashMap.put("video_name", titleName);
        if (TextUtils.isEmpty(contentId)) {
            contentId = "0";
        }
        hashMap.put("series_id", contentId);
        if (TextUtils.isEmpty(contentName)) {
            contentName = "0";
        }
        hashMap.put("series_name", contentName);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("repertory_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("repertory_name", seriesName);
        // seriesId is reused as scratch once repertory_id has been put. Each value is stored
        // before the variable is overwritten, so moving a put below the next assignment would
        // store the wrong text.
        if (TextUtils.isEmpty(downloadInfoBean.getSource())) {
            seriesId = "0";
        } else {
            seriesId = downloadInfoBean.getSource();
        }
        hashMap.put("source", seriesId);
        // An empty bean action becomes "0". Unlike the add events, no "cache all" or "cache this
        // video" label is chosen here.
        if (TextUtils.isEmpty(downloadInfoBean.getAction())) {
            seriesId = "0";
        } else {
            seriesId = downloadInfoBean.getAction();
        }
        hashMap.put("$action", seriesId);
        if (TextUtils.isEmpty(selectedQuality)) {
            selectedQuality = "0";
        }
        hashMap.put("play_definition", selectedQuality);
        // is_success comes from the argument, not the bean, and is boxed as Boolean.
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        Log.e("download_complete", JsonUtils.toJson(hashMap));
    }

    /**
     * Same keys, fallbacks and "|" trimming as the DownloadInfoBean overload, reading the
     * DownloadItem getters instead. Java picks between the two overloads by the argument's static
     * type.
     */
    public static void trackDownloadComplete(DownloadItem downloadItem, boolean isSuccess) {
        Map hashMap = new HashMap();
        String seriesId = downloadItem.getSeriesId();
        String seriesName = downloadItem.getSeriesName();
        String contentId = downloadItem.getContentId();
        String contentName = downloadItem.getContentName();
        String titleId = downloadItem.getTitleId();
        String titleName = downloadItem.getTitleName();
        String selectedQuality = downloadItem.getSelectedQuality();
        int programType = downloadItem.getProgramType();
        String titleAppid = downloadItem.getTitleAppid();
        if (!TextUtils.isEmpty(titleName) && titleName.contains("|")) {
            titleName = titleName.substring(0, titleName.indexOf("|"));
        }
        if (programType == 2) {
            hashMap.put("type", "单片视频");
            if (TextUtils.isEmpty(titleAppid)) {
                titleAppid = "0";
            }
            hashMap.put("video_id", titleAppid);
        } else {
            hashMap.put("type", "剧集");
            if (TextUtils.isEmpty(titleId)) {
                titleId = "0";
            }
            hashMap.put("video_id", titleId);
        }
        if (TextUtils.isEmpty(titleName)) {
            titleName = "0";
        }
        hashMap.put("video_name", titleName);
        if (TextUtils.isEmpty(contentId)) {
            contentId = "0";
        }
        hashMap.put("series_id", contentId);
        if (TextUtils.isEmpty(contentName)) {
            contentName = "0";
        }
        hashMap.put("series_name", contentName);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("repertory_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("repertory_name", seriesName);
        // seriesId again serves as scratch, first for source and then for $action, after
        // repertory_id has been put.
        if (TextUtils.isEmpty(downloadItem.getSource())) {
            seriesId = "0";
        } else {
            seriesId = downloadItem.getSource();
        }
        hashMap.put("source", seriesId);
        if (TextUtils.isEmpty(downloadItem.getAction())) {
            seriesId = "0";
        } else {
            seriesId = downloadItem.getAction();
        }
        hashMap.put("$action", seriesId);
        if (TextUtils.isEmpty(selectedQuality)) {
            selectedQuality = "0";
        }
        hashMap.put("play_definition", selectedQuality);
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        Log.e("download_complete", JsonUtils.toJson(hashMap));
    }

    /**
     * This is the bean form of trackDownloadAddFromMap, with the same fallbacks and the same fixed
     * source. isCacheAll picks "cache all" over "cache this video".
     */
    public static void trackDownloadAdd(DownloadInfoBean downloadInfoBean, boolean isCacheAll) {
        Map hashMap = new HashMap();
        String seriesId = downloadInfoBean.getSeriesId();
        String seriesName = downloadInfoBean.getSeriesName();
        String contentId = downloadInfoBean.getContentId();
        String contentName = downloadInfoBean.getContentName();
        String titleId = downloadInfoBean.getTitleId();
        String titleName = downloadInfoBean.getTitleName();
        String selectedQuality = downloadInfoBean.getSelectedQuality();
        int programType = downloadInfoBean.getProgramType();
        String titleAppid = downloadInfoBean.getTitleAppid();
        if (!TextUtils.isEmpty(titleName) && titleName.contains("|")) {
            titleName = titleName.substring(0, titleName.indexOf("|"));
        }
        if (programType == 2) {
            hashMap.put("type", "单片视频");
            if (TextUtils.isEmpty(titleAppid)) {
                titleAppid = "0";
            }
            hashMap.put("video_id", titleAppid);
        } else {
            hashMap.put("type", "剧集");
            if (TextUtils.isEmpty(titleId)) {
                titleId = "0";
            }
            hashMap.put("video_id", titleId);
        }
        if (TextUtils.isEmpty(titleName)) {
            titleName = "0";
        }
        hashMap.put("video_name", titleName);
        if (TextUtils.isEmpty(contentId)) {
            contentId = "0";
        }
        // contentId and contentName feed the series keys, and seriesId and seriesName feed the
        // repertory keys, the same crossing as trackDownloadAddFromMap.
        hashMap.put("series_id", contentId);
        if (TextUtils.isEmpty(contentName)) {
            contentName = "0";
        }
        hashMap.put("series_name", contentName);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("repertory_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("repertory_name", seriesName);
        hashMap.put("source", "剧集详情页");
        hashMap.put("$action", isCacheAll ? "全部缓存" : "缓存视频");
        if (TextUtils.isEmpty(selectedQuality)) {
            selectedQuality = "0";
        }
        hashMap.put("play_definition", selectedQuality);
        Log.e("download_add", JsonUtils.toJson(hashMap));
    }

    /**
     * The bean's video id and name are stored as general_id and general_name. A null bean is
     * ignored, but a null general type throws NullPointerException, because equals is called on
     * the bean's value.
     */
    public static void trackCastScreen(Context context, CastscreenBean castscreenBean) {
        if (castscreenBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("general_id", castscreenBean.getVideo_id());
            // Only the exact string "直播" (live) is reported as live. Any other type, "剧集" for
            // example, is reported as "单片视频".
            hashMap.put("general_type", !castscreenBean.getGeneral_type().equals("直播") ? "单片视频" : "直播");
            hashMap.put("general_name", castscreenBean.getVideo_name());
            hashMap.put("video_length", castscreenBean.getVideo_length());
            hashMap.put("cast_object", castscreenBean.getCast_object());
            hashMap.put("is_success", Boolean.valueOf(castscreenBean.isIs_success()));
            hashMap.put("reason", castscreenBean.getReason());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("cast_screen", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * Copies the player settings from the bean unchanged with no fallback. A null bean is ignored,
     * and grade is the only value not taken from the bean.
     */
    public static void trackVideoSettings(Context context, VideosettingsBean videosettingsBean) {
        if (videosettingsBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("video_id", videosettingsBean.getVideo_id());
            hashMap.put("video_name", videosettingsBean.getVideo_name());
            hashMap.put("change_content", videosettingsBean.getChange_content());
            hashMap.put("play_speed", videosettingsBean.getPlay_speed());
            hashMap.put("play_definition", videosettingsBean.getPlay_definition());
            hashMap.put("play_skip", videosettingsBean.getPlay_skip());
            hashMap.put("loop_playback", videosettingsBean.getLoop_playback());
            hashMap.put("play_screen_type", videosettingsBean.getPlay_screen_type());
            hashMap.put("play_screen_size", videosettingsBean.getPlay_screen_size());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("change_video_settings", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * Parameter order differs from key order. generalType is general_type, generalId to
     * jumpToPageType are general id, general name and jump page type, url is $url and jumpToUrl is
     * jump_to_url.
     */
    public static void trackAdParams(Context context, String adId, String adName, String title, String adType, String adModuleName, String seriesId, String seriesName, String generalId, String generalName, String jumpToPageType, String generalType, String url, String jumpToUrl) {
        // All thirteen strings fall back to "0" separately. An ad with only adId "a1" still sends
        // every key, with the other twelve set to "0". The 13-argument trackAdClick overload
        // forwards here.
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(adId)) {
            adId = "0";
        }
        hashMap.put("ad_id", adId);
        if (TextUtils.isEmpty(adName)) {
            adName = "0";
        }
        hashMap.put("ad_name", adName);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(adType)) {
            adType = "0";
        }
        hashMap.put("ad_type", adType);
        if (TextUtils.isEmpty(adModuleName)) {
            adModuleName = "0";
        }
        hashMap.put("ad_module_name", adModuleName);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(generalType)) {
            generalType = "0";
        }
        hashMap.put("general_type", generalType);
        if (TextUtils.isEmpty(generalId)) {
            generalId = "0";
        }
        hashMap.put("general_id", generalId);
        if (TextUtils.isEmpty(generalName)) {
            generalName = "0";
        }
        hashMap.put("general_name", generalName);
        if (TextUtils.isEmpty(jumpToPageType)) {
            jumpToPageType = "0";
        }
        hashMap.put("jump_to_pagetype", jumpToPageType);
        if (TextUtils.isEmpty(url)) {
            url = "0";
        }
        hashMap.put("$url", url);
        if (TextUtils.isEmpty(jumpToUrl)) {
            jumpToUrl = "0";
        }
        hashMap.put("jump_to_url", jumpToUrl);
    }

    /**
     * The first two strings are the live room id and name, written last. The ad fields start at
     * adId. Put order does not matter in a HashMap.
     */
    public static void trackAdClick(Context context, String liveRoomId, String liveRoom, String adId, String adName, String title, String adType, String adModuleName, String seriesId, String seriesName, String videoId, String videoName, String jumpToPageType, String contentModuleType, String url, String jumpToUrl, boolean isVipVideo) {
        // Differs from trackAdParams by storing video_id and video_name instead of the general
        // fields, adding content_module_type, and adding module_type, grade, is_vip_video and the
        // live room pair. The 13-argument trackAdClick overload never reaches this body: it goes
        // to trackAdParams, which writes no log line.
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(adId)) {
            adId = "0";
        }
        hashMap.put("ad_id", adId);
        if (TextUtils.isEmpty(adName)) {
            adName = "0";
        }
        hashMap.put("ad_name", adName);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(adType)) {
            adType = "0";
        }
        hashMap.put("ad_type", adType);
        if (TextUtils.isEmpty(adModuleName)) {
            adModuleName = "0";
        }
        hashMap.put("ad_module_name", adModuleName);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(videoId)) {
            videoId = "0";
        }
        hashMap.put("video_id", videoId);
        if (TextUtils.isEmpty(videoName)) {
            videoName = "0";
        }
        hashMap.put("video_name", videoName);
        if (TextUtils.isEmpty(jumpToPageType)) {
            jumpToPageType = "0";
        }
        hashMap.put("jump_to_pagetype", jumpToPageType);
        if (TextUtils.isEmpty(contentModuleType)) {
            contentModuleType = "0";
        }
        hashMap.put("content_module_type", contentModuleType);
        if (TextUtils.isEmpty(url)) {
            url = "0";
        }
        hashMap.put("$url", url);
        if (TextUtils.isEmpty(jumpToUrl)) {
            jumpToUrl = "0";
        }
        hashMap.put("jump_to_url", jumpToUrl);
        // These three values come from SleafApplication or the boolean argument and get no "0"
        // fallback.
        hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        hashMap.put("is_vip_video", Boolean.valueOf(isVipVideo));
        if (TextUtils.isEmpty(liveRoomId)) {
            liveRoomId = "0";
        }
        hashMap.put("live_room_id", liveRoomId);
        if (TextUtils.isEmpty(liveRoom)) {
            liveRoom = "0";
        }
        hashMap.put("live_room", liveRoom);
        Log.e("ad_click", JsonUtils.toJson(hashMap));
    }

    /**
     * Reports one batch of exposed items. The scalar context strings fall back to "0", and the six
     * per-item lists are each turned into a JSON string by JsonUtils and stored under keys ending
     * in _01.
     */
    public static void trackExposure(Context context, String exId, String referProgram, String url, String title, List<String> exModuleNames, String playTab, String referSeriesId, String referSeriesName, String referVideoId, String referVideoName, List<String> exTypes, List<String> exContentIds, List<String> exNames, List<String> exRanks, List<String> slideDirections) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(exId)) {
            exId = "0";
        }
        hashMap.put("ex_id", exId);
        if (TextUtils.isEmpty(referProgram)) {
            referProgram = "0";
        }
        hashMap.put("refer_program", referProgram);
        if (TextUtils.isEmpty(url)) {
            url = "0";
        }
        hashMap.put("$url", url);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(playTab)) {
            playTab = "0";
        }
        hashMap.put("play_tab", playTab);
        if (TextUtils.isEmpty(referSeriesId)) {
            referSeriesId = "0";
        }
        hashMap.put("refer_series_id", referSeriesId);
        if (TextUtils.isEmpty(referSeriesName)) {
            referSeriesName = "0";
        }
        hashMap.put("refer_series_name", referSeriesName);
        if (TextUtils.isEmpty(referVideoId)) {
            referVideoId = "0";
        }
        hashMap.put("refer_video_id", referVideoId);
        if (TextUtils.isEmpty(referVideoName)) {
            referVideoName = "0";
        }
        hashMap.put("refer_video_name", referVideoName);
        // The lists get no "0" fallback. A null list is passed straight to JsonUtils.toJson, so
        // the stored value is whatever that returns for null.
        hashMap.put("ex_module_name_01", JsonUtils.toJson(exModuleNames));
        hashMap.put("ex_type_01", JsonUtils.toJson(exTypes));
        hashMap.put("ex_content_id_01", JsonUtils.toJson(exContentIds));
        hashMap.put("ex_name_01", JsonUtils.toJson(exNames));
        hashMap.put("ex_rank_01", JsonUtils.toJson(exRanks));
        hashMap.put("slide_direction_01", JsonUtils.toJson(slideDirections));
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        // Shares the tag "exposure" with trackItemExposure and trackItemClick but puts no prefix
        // before the JSON.
        Log.e("exposure", JsonUtils.toJson(hashMap));
    }

    /**
     * Click on one exposed item: the single-valued form of trackExposure, with module_name, series
     * and video in place of the lists. Every string falls back to "0".
     */
    public static void trackExposureClick(Context context, String exId, String referProgram, String url, String title, String moduleName, String playTab, String seriesId, String seriesName, String videoId, String videoName, int rank) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(exId)) {
            exId = "0";
        }
        hashMap.put("ex_id", exId);
        if (TextUtils.isEmpty(referProgram)) {
            referProgram = "0";
        }
        hashMap.put("refer_program", referProgram);
        if (TextUtils.isEmpty(url)) {
            url = "0";
        }
        hashMap.put("$url", url);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = "0";
        }
        hashMap.put("module_name", moduleName);
        if (TextUtils.isEmpty(playTab)) {
            playTab = "0";
        }
        hashMap.put("play_tab", playTab);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(videoId)) {
            videoId = "0";
        }
        hashMap.put("video_id", videoId);
        if (TextUtils.isEmpty(videoName)) {
            videoName = "0";
        }
        hashMap.put("video_name", videoName);
        // rank is autoboxed to an Integer, so 3 is stored as the number 3 rather than "3", and it
        // has no fallback.
        hashMap.put("rank", rank);
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        Log.e("exposure_click", JsonUtils.toJson(hashMap));
    }

    /**
     * Argument order is not key order: title is the title and keyWordType is the keyword type.
     */
    public static void trackSearch(Context context, String keyWord, String keyWordType, String title) {
        // Unlike trackChildrenSearch, the title comes from the caller and no grade is added.
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "0";
        }
        hashMap.put("key_word", keyWord);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(keyWordType)) {
            keyWordType = "0";
        }
        hashMap.put("key_word_type", keyWordType);
        Log.e("search", "search-----" + new JsonUtils().toJson(hashMap));
    }

    /**
     * location is always Integer 0 and reason always "0" regardless of isSuccess, so a failed
     * switch carries no cause. An empty title or resource module name becomes "0".
     */
    public static void trackSwitchModuleType(Context context, String title, String str2, String resourceModuleName, int referModuleType, int i2, boolean isSuccess) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        hashMap.put("location", Integer.valueOf(0));
        if (TextUtils.isEmpty(resourceModuleName)) {
            resourceModuleName = "0";
        }
        hashMap.put("resource_module_name", resourceModuleName);
        // referModuleType maps 1 to "1001", 2 to "1003" and 3 to "1002". Any other value,
        // including 0 or a negative number, maps to "1004". Codes for 2 and 3 are not in numeric
        // order.
        hashMap.put("refer_module_type", referModuleType == 1 ? "1001" : referModuleType == 2 ? "1003" : referModuleType == 3 ? "1002" : "1004");
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        hashMap.put("reason", "0");
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        Log.e("dddd", "switch_module_type-----" + new JsonUtils().toJson(hashMap));
    }

    /**
     * keyWord is the keyword, title the title and keyWordType the keyword type. seriesId,
     * seriesName and generalType are series id, series name and general type, and generalId and
     * generalName are general id and name.
     */
    public static void trackSearchResultClick(Context context, String seriesId, String seriesName, String generalType, String keyWord, String title, String generalId, String generalName, String str8, boolean isNatural, String keyWordType, int rank) {
        // Every string falls back to "0" on its own. isNatural is boxed as Boolean and rank
        // autoboxed as Integer, with no fallback for either.
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "0";
        }
        hashMap.put("key_word", keyWord);
        if (TextUtils.isEmpty(keyWordType)) {
            keyWordType = "0";
        }
        hashMap.put("key_word_type", keyWordType);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(generalType)) {
            generalType = "0";
        }
        hashMap.put("general_type", generalType);
        if (TextUtils.isEmpty(generalId)) {
            generalId = "0";
        }
        hashMap.put("general_id", generalId);
        if (TextUtils.isEmpty(generalName)) {
            generalName = "0";
        }
        hashMap.put("general_name", generalName);
        hashMap.put("is_natural", Boolean.valueOf(isNatural));
        hashMap.put("rank", rank);
    }

    /**
     * keyWord is the keyword, title the title and keyWordType the keyword type. resultNum is the
     * result count and recommendResultNum the recommended count.
     */
    public static void trackSearchResult(Context context, String keyWord, String keyWordType, int resultNum, String title, String resultType, int recommendResultNum, int morePage) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "0";
        }
        hashMap.put("key_word", keyWord);
        if (TextUtils.isEmpty(keyWordType)) {
            keyWordType = "0";
        }
        hashMap.put("key_word_type", keyWordType);
        // is_there_result is false only when resultNum is 0. A count of 12 gives true, and so
        // would a negative count.
        hashMap.put("is_there_result", Boolean.valueOf(resultNum != 0));
        hashMap.put("play_tab", "0");
        // A positive morePage marks a load-more request, and 0 or less marks the default first
        // page.
        hashMap.put("type", morePage > 0 ? "加载" : "默认");
        hashMap.put("result_num", Integer.valueOf(resultNum));
        hashMap.put("recommend_result_num_01", Integer.valueOf(recommendResultNum));
        hashMap.put("result_type", TextUtils.isEmpty(resultType) ? "0" : resultType);
    }

    /**
     * The bean's video id and name become general_id and general_name. general_type is derived
     * from play_module: "直播" (live) stays live and anything else becomes "单片视频". A null
     * play_module throws NullPointerException, a null bean is skipped, and video_source comes from
     * CastManager rather than the bean.
     */
    public static void trackVideoWith(Context context, VideowithBean videowithBean) {
        if (videowithBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("general_id", videowithBean.getVideo_id());
            hashMap.put("general_name", videowithBean.getVideo_name());
            hashMap.put("general_type", !videowithBean.getPlay_module().equals("直播") ? "单片视频" : "直播");
            hashMap.put("video_source", CastManager.getInstance().getVideoSource());
            hashMap.put("video_length", videowithBean.getVideo_length());
            hashMap.put("play_module", videowithBean.getPlay_module());
            hashMap.put("series_id", videowithBean.getSeries_id());
            hashMap.put("series_name", videowithBean.getSeries_name());
            hashMap.put("source", videowithBean.getSource());
            hashMap.put("type", videowithBean.getType());
            hashMap.put("comment", videowithBean.getComment());
            hashMap.put("repertory_id", videowithBean.getRepertory_id());
            hashMap.put("repertory_name", videowithBean.getRepertory_name());
        }
    }

    /**
     * playModule to seriesName fall back to "0". The refer and celebrity fields come from
     * CastManager state at call time.
     */
    public static void trackVideoStart(Context context, String str, String playModule, String playChannelId, String playChannelName, String playTab, String videoId, String videoName, String episodeNum, String seasonNum, int videoLength, String seriesId, String seriesName, boolean z) {
        String weekDay;
        Calendar instance = Calendar.getInstance();
        // Calendar field 11 is HOUR_OF_DAY (0 to 23) and 7 is DAY_OF_WEEK, which runs from 1 for
        // Sunday to 7 for Saturday. Calendar.getInstance() uses the default time zone and locale.
        int hour = instance.get(11);
        int dayOfWeek = instance.get(7);
        // Maps DAY_OF_WEEK to a Chinese weekday name: 1 to "星期天" (Sunday), 2 to "星期一" (Monday) and
        // so on, up to 7 for "星期六" (Saturday). Each test compares the number's decimal string. The
        // final else keeps the bare number for any value outside 1 to 7.
        if ("1".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期天";
        } else if ("2".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期一";
        } else if ("3".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期二";
        } else if ("4".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期三";
        } else if ("5".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期四";
        } else if ("6".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期五";
        } else if ("7".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期六";
        } else {
            weekDay = String.valueOf(dayOfWeek);
        }
        // With no locale argument, SimpleDateFormat uses the default locale and time zone. The
        // pattern gives a four-digit year, month and day, then zero-padded 24-hour time to the
        // second. A new formatter is created on every call.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map hashMap = new HashMap();
        // From here to series_name, every string argument falls back to "0" independently.
        if (TextUtils.isEmpty(playModule)) {
            playModule = "0";
        }
        hashMap.put("play_module", playModule);
        if (TextUtils.isEmpty(playChannelId)) {
            playChannelId = "0";
        }
        hashMap.put("play_channel_id", playChannelId);
        if (TextUtils.isEmpty(playChannelName)) {
            playChannelName = "0";
        }
        hashMap.put("play_channel_name", playChannelName);
        if (TextUtils.isEmpty(playTab)) {
            playTab = "0";
        }
        hashMap.put("play_tab", playTab);
        if (TextUtils.isEmpty(videoId)) {
            videoId = "0";
        }
        hashMap.put("video_id", videoId);
        if (TextUtils.isEmpty(videoName)) {
            videoName = "0";
        }
        hashMap.put("video_name", videoName);
        // video_type follows AppConfig's mode checks in order, and the first true one wins. When
        // none is true the value is "金色学堂". For example, isTypeOne false and isTypeTwo true gives
        // "少儿模式" (children mode) even if isTypeThree is also true.
        hashMap.put("video_type", AppConfig.isTypeOne() ? "成人模式" : AppConfig.isTypeTwo() ? "少儿模式" : AppConfig.isTypeThree() ? "空中课堂" : "金色学堂");
        hashMap.put("play_date", format);
        hashMap.put("week_day", weekDay);
        // The hour is not zero-padded and the minutes are always dropped: hour 9 gives "9:00" and
        // hour 21 gives "21:00".
        hashMap.put("play_interval", hour + ":00");
        if (TextUtils.isEmpty(episodeNum)) {
            episodeNum = "0";
        }
        hashMap.put("episode_num", episodeNum);
        if (TextUtils.isEmpty(seasonNum)) {
            seasonNum = "0";
        }
        hashMap.put("season_num", seasonNum);
        // video_length is boxed as an Integer with no fallback, so 0 is stored as 0.
        hashMap.put("video_length", Integer.valueOf(videoLength));
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        // episodeNum is reused as scratch once episode_num is stored. Moving this above that put
        // would send the refer program as episode_num.
        if (TextUtils.isEmpty(CastManager.getInstance().getReferProgram())) {
            episodeNum = "0";
        } else {
            episodeNum = CastManager.getInstance().getReferProgram();
        }
        hashMap.put("refer_program", episodeNum);
        // When CastManager reports a celebrity source, refer_module falls back first to the refer
        // event name and only then to "0". For example, module "" with event "e1" gives
        // refer_module "e1". Otherwise refer_event_name and both celebrity keys are fixed to "0".
        if (CastManager.getInstance().isCelebritySource()) {
            Log.e("refer_event_name", "222");
            if (TextUtils.isEmpty(CastManager.getInstance().getReferModule())) {
                if (TextUtils.isEmpty(CastManager.getInstance().getReferEventName())) {
                    episodeNum = "0";
                } else {
                    episodeNum = CastManager.getInstance().getReferEventName();
                }
            } else {
                episodeNum = CastManager.getInstance().getReferModule();
            }
            hashMap.put("refer_module", episodeNum);
            if (TextUtils.isEmpty(CastManager.getInstance().getReferEventName())) {
                episodeNum = "0";
            } else {
                episodeNum = CastManager.getInstance().getReferEventName();
            }
            hashMap.put("refer_event_name", episodeNum);
            if (TextUtils.isEmpty(CastManager.getInstance().getCelebrityName())) {
                episodeNum = "0";
            } else {
                episodeNum = CastManager.getInstance().getCelebrityName();
            }
            hashMap.put("celebrity_name", episodeNum);
            if (TextUtils.isEmpty(CastManager.getInstance().getCelebrityId())) {
                episodeNum = "0";
            } else {
                episodeNum = CastManager.getInstance().getCelebrityId();
            }
            hashMap.put("celebrity_id", episodeNum);
        } else {
            Log.e("refer_event_name", "1111");
            if (TextUtils.isEmpty(CastManager.getInstance().getReferModule())) {
                episodeNum = "0";
            } else {
                episodeNum = CastManager.getInstance().getReferModule();
            }
            hashMap.put("refer_module", episodeNum);
            hashMap.put("refer_event_name", "0");
            hashMap.put("celebrity_name", "0");
            hashMap.put("celebrity_id", "0");
        }
        // z true gives content_type "0" and false gives "1". trackVideoOpen always reports "1".
        if (z) {
            hashMap.put("content_type", "0");
        } else {
            hashMap.put("content_type", "1");
        }
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        // Logged under "dddd" with the prefix "video_open-----". trackVideoOpen, which builds the
        // fuller open event, writes no log line itself.
        Log.e("dddd", "video_open-----" + new JsonUtils().toJson(hashMap));
    }

    /**
     * Builds the video open event from the bean plus shared refer state, deriving the weekday,
     * date and hour as trackVideoStart does. It ends by calling setSetupDone(false) and storing
     * the bean's refer tab in CastManager. trackVideoClose and trackReferParams read
     * getReferTab(), and this is the only method in the class that sets it.
     */
    public static void trackVideoOpen(Context context, VideoOpenBean videoOpenBean) {
        String weekDay;
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(11);
        int dayOfWeek = instance.get(7);
        if ("1".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期天";
        } else if ("2".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期一";
        } else if ("3".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期二";
        } else if ("4".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期三";
        } else if ("5".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期四";
        } else if ("6".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期五";
        } else if ("7".equals(String.valueOf(dayOfWeek))) {
            weekDay = "星期六";
        } else {
            weekDay = String.valueOf(dayOfWeek);
        }
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map hashMap = new HashMap();
        // value is one scratch variable reused for each fallback. Every put uses it before the
        // next assignment overwrites it, so the order of assignment and put must be kept.
        String value;
        if (TextUtils.isEmpty(videoOpenBean.getRefer_data_port())) {
            value = "0";
        } else {
            value = videoOpenBean.getRefer_data_port();
        }
        hashMap.put("refer_data_port", value);
        hashMap.put("video_source", CastManager.getInstance().getVideoSource());
        // start_type and play_module are copied from the bean without a fallback, while
        // refer_data_port and play_tab get "0".
        hashMap.put("start_type", videoOpenBean.getStart_type());
        if (TextUtils.isEmpty(CastManager.getInstance().getReferProgram())) {
            value = "0";
        } else {
            value = CastManager.getInstance().getReferProgram();
        }
        hashMap.put("refer_program", value);
        if (TextUtils.isEmpty(CastManager.getInstance().getReferModule())) {
            value = "0";
        } else {
            value = CastManager.getInstance().getReferModule();
        }
        hashMap.put("refer_module", value);
        if (TextUtils.isEmpty(CastManager.getInstance().getReferEventName())) {
            value = "0";
        } else {
            value = CastManager.getInstance().getReferEventName();
        }
        hashMap.put("refer_event_name", value);
        hashMap.put("play_module", videoOpenBean.getPlay_module());
        // play_tab_type depends on SleafApplication.isPageJumpPlay(): true gives "页面跳转播放"
        // (page-jump playback) and false gives "当前页面播放" (current-page playback). trackVideoClose
        // computes it the same way.
        hashMap.put("play_tab_type", SleafApplication.getInstance().isPageJumpPlay() ? "页面跳转播放" : "当前页面播放");
        if (TextUtils.isEmpty(videoOpenBean.getPlay_tab())) {
            value = "0";
        } else {
            value = videoOpenBean.getPlay_tab();
        }
        hashMap.put("play_tab", value);
        hashMap.put("series_id", videoOpenBean.getSeries_id());
        hashMap.put("series_name", videoOpenBean.getSeries_name());
        hashMap.put("repertory_id", videoOpenBean.getRepertory_id());
        hashMap.put("repertory_name", videoOpenBean.getRepertory_name());
        // general_type is fixed to "单片视频" here even for live content. trackVideoClose instead
        // derives it from play_module.
        hashMap.put("general_type", "单片视频");
        hashMap.put("general_id", videoOpenBean.getVideo_id());
        hashMap.put("general_name", videoOpenBean.getVideo_name());
        // course_grade takes the app's current grade name, whereas trackVideoClose copies
        // course_grade from its bean.
        hashMap.put("course_grade", SleafApplication.getInstance().getGradeNameSafe());
        hashMap.put("play_date", format);
        hashMap.put("week_day", weekDay);
        hashMap.put("play_interval", hour + ":00");
        hashMap.put("content_type", "1");
        hashMap.put("video_length", videoOpenBean.getVideo_length());
        hashMap.put("school", videoOpenBean.getSchool());
        hashMap.put("subject", videoOpenBean.getSubject());
        hashMap.put("chapters", videoOpenBean.getChapters());
        hashMap.put("semester", videoOpenBean.getSemester());
        hashMap.put("unit", videoOpenBean.getUnit());
        hashMap.put("category", videoOpenBean.getCategory());
        hashMap.put("second_category", videoOpenBean.getSecond_category());
        // Both calls run after the map is complete. The refer tab stored here is what
        // trackVideoClose later puts under play_tab and trackReferParams under refer_tab.
        SleafApplication.getInstance().setSetupDone(false);
        CastManager.getInstance().setReferTab(videoOpenBean.getRefer_tab());
    }

    /**
     * Copies the switch details straight from the bean with no null check and no fallback, so a
     * null bean throws NullPointerException. No grade or channel id is added.
     */
    public static void trackVideoSwitch(Context context, SwitchVideoBean switchVideoBean) {
        Map hashMap = new HashMap();
        hashMap.put("general_id", switchVideoBean.getGeneral_id());
        hashMap.put("general_name", switchVideoBean.getGeneral_name());
        hashMap.put("video_id_before", switchVideoBean.getVideo_id_before());
        hashMap.put("video_name_before", switchVideoBean.getVideo_name_before());
        hashMap.put("first_category", switchVideoBean.getFirst_category());
        hashMap.put("second_category", switchVideoBean.getSecond_category());
        hashMap.put("type", switchVideoBean.getType());
    }

    /**
     * A null bean is ignored. The bean's start_video_length and end_video_length are stored next
     * to the video, series and repertory ids without a fallback, followed by the channel id and
     * grade.
     */
    public static void trackVideoLengthControl(Context context, VideoControlBean videoControlBean) {
        if (videoControlBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("repertory_id", videoControlBean.getRepertory_id());
            hashMap.put("repertory_name", videoControlBean.getRepertory_name());
            hashMap.put("video_id", videoControlBean.getVideo_id());
            hashMap.put("video_name", videoControlBean.getVideo_name());
            hashMap.put("video_length", videoControlBean.getVideo_length());
            hashMap.put("series_id", videoControlBean.getSeries_id());
            hashMap.put("series_name", videoControlBean.getSeries_name());
            hashMap.put("start_video_length", videoControlBean.getStart_video_length());
            hashMap.put("end_video_length", videoControlBean.getEnd_video_length());
            hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("video_length_control", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * A null bean is ignored. play_tab is not taken from the bean but from CastManager's refer
     * tab, which trackVideoOpen sets. Most other fields are copied from the bean without a
     * fallback.
     */
    public static void trackVideoClose(Context context, VideocloseBean videocloseBean) {
        if (videocloseBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("end_type", videocloseBean.getEnd_type());
            hashMap.put("start_type", videocloseBean.getStart_type());
            hashMap.put("play_tab", CastManager.getInstance().getReferTab());
            hashMap.put("play_tab_type", SleafApplication.getInstance().isPageJumpPlay() ? "页面跳转播放" : "当前页面播放");
            hashMap.put("play_module", videocloseBean.getPlay_module());
            // setSetupDone(false) runs while the map is still being built, before general_type. If
            // getPlay_module() is null, the NullPointerException below comes after the flag has
            // already been cleared.
            SleafApplication.getInstance().setSetupDone(false);
            hashMap.put("video_source", CastManager.getInstance().getVideoSource());
            hashMap.put("series_id", videocloseBean.getSeries_id());
            hashMap.put("series_name", videocloseBean.getSeries_name());
            hashMap.put("repertory_id", videocloseBean.getRepertory_id());
            hashMap.put("repertory_name", videocloseBean.getRepertory_name());
            // As in trackVideoWith, only play_module "直播" gives live, and a null play_module
            // throws here.
            hashMap.put("general_type", !videocloseBean.getPlay_module().equals("直播") ? "单片视频" : "直播");
            hashMap.put("general_id", videocloseBean.getVideo_id());
            hashMap.put("general_name", videocloseBean.getVideo_name());
            hashMap.put("course_grade", videocloseBean.getCourse_grade());
            // Date, weekday and interval are taken from the bean as supplied, not computed from
            // the clock as trackVideoOpen does.
            hashMap.put("play_date", videocloseBean.getPlay_date());
            hashMap.put("week_day", videocloseBean.getWeek_day());
            hashMap.put("play_interval", videocloseBean.getPlay_interval());
            hashMap.put("episode_num", videocloseBean.getEpisode_num());
            hashMap.put("season_num", videocloseBean.getSeason_num());
            hashMap.put("video_length", videocloseBean.getVideo_length());
            hashMap.put("play_length", videocloseBean.getPlay_length());
            hashMap.put("play_percent", videocloseBean.getPlay_percent());
            hashMap.put("play_speed", videocloseBean.getPlay_speed());
            hashMap.put("play_definition", videocloseBean.getPlay_definition());
            hashMap.put("play_skip", videocloseBean.getPlay_skip());
            hashMap.put("loop_playback", videocloseBean.getLoop_playback());
            hashMap.put("play_screen_type", videocloseBean.getPlay_screen_type());
            hashMap.put("play_screen_size", videocloseBean.getPlay_screen_size());
            String value;
            // Refer program and module fall back to "0". Unlike trackVideoOpen, no
            // refer_event_name is added.
            if (TextUtils.isEmpty(CastManager.getInstance().getReferProgram())) {
                value = "0";
            } else {
                value = CastManager.getInstance().getReferProgram();
            }
            hashMap.put("refer_program", value);
            if (TextUtils.isEmpty(CastManager.getInstance().getReferModule())) {
                value = "0";
            } else {
                value = CastManager.getInstance().getReferModule();
            }
            hashMap.put("refer_module", value);
            hashMap.put("school", videocloseBean.getSchool());
            hashMap.put("subject", videocloseBean.getSubject());
            hashMap.put("chapters", videocloseBean.getChapters());
            hashMap.put("semester", videocloseBean.getSemester());
            hashMap.put("unit", videocloseBean.getUnit());
            hashMap.put("category", videocloseBean.getCategory());
            hashMap.put("second_category", videocloseBean.getSecond_category());
        }
    }

    /**
     * Same keys as trackShare, plus live_room_id, live_room and second_method. Both map the bean's
     * video id and name to general_id and general_name, copy every value without a fallback, and
     * ignore a null bean.
     */
    public static void trackLiveShare(Context context, YgshareBean ygshareBean) {
        if (ygshareBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("type", ygshareBean.getType());
            hashMap.put("source", ygshareBean.getSource());
            hashMap.put("general_id", ygshareBean.getVideo_id());
            hashMap.put("general_name", ygshareBean.getVideo_name());
            hashMap.put("series_id", ygshareBean.getSeries_id());
            hashMap.put("series_name", ygshareBean.getSeries_name());
            hashMap.put("event_id", ygshareBean.getEvent_id());
            hashMap.put("event_name", ygshareBean.getEvent_name());
            hashMap.put("method", ygshareBean.getMethod());
            hashMap.put("$url", ygshareBean.getUrl());
            hashMap.put("live_room_id", ygshareBean.getLive_room_id());
            hashMap.put("live_room", ygshareBean.getLive_room());
            hashMap.put("second_method", ygshareBean.getSecond_method());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("liveshare", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * reportShare forwards here, so both entry points log under the same "share" tag.
     */
    public static void trackShare(Context context, YgshareBean ygshareBean) {
        if (ygshareBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("type", ygshareBean.getType());
            hashMap.put("source", ygshareBean.getSource());
            hashMap.put("general_id", ygshareBean.getVideo_id());
            hashMap.put("general_name", ygshareBean.getVideo_name());
            hashMap.put("series_id", ygshareBean.getSeries_id());
            hashMap.put("series_name", ygshareBean.getSeries_name());
            hashMap.put("event_id", ygshareBean.getEvent_id());
            hashMap.put("event_name", ygshareBean.getEvent_name());
            hashMap.put("method", ygshareBean.getMethod());
            hashMap.put("$url", ygshareBean.getUrl());
            hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
            Log.e("share", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * Copies four bean fields only, with no grade or channel id, and logs them under the tag
     * "test". A null bean is ignored.
     */
    public static void trackViewCast(Context context, ViewCastBean viewCastBean) {
        if (viewCastBean != null) {
            Map hashMap = new HashMap();
            hashMap.put("referer_title", viewCastBean.getReferer_title());
            hashMap.put("play_tab", viewCastBean.getPlay_tab());
            hashMap.put("play_status", viewCastBean.getPlay_status());
            hashMap.put("cast_object", viewCastBean.getCast_object());
            Log.e("test", JsonUtils.toJson(hashMap));
        }
    }

    /**
     * url is $url and title the title, followed by tab, resource type, module and name. rank is
     * the rank. seriesId to jumpToPageType are series, general fields and jump page type.
     */
    public static void trackResourceClick(Context context, String url, String title, String playTab, String resourceType, String resourceModuleName, String resourceName, int rank, String seriesId, String seriesName, String generalType, String generalId, String generalName, String jumpToPageType) {
        // Every string argument falls back to "0" separately. rank is the only value written
        // unchanged.
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(url)) {
            url = "0";
        }
        hashMap.put("$url", url);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(playTab)) {
            playTab = "0";
        }
        hashMap.put("play_tab", playTab);
        if (TextUtils.isEmpty(resourceType)) {
            resourceType = "0";
        }
        hashMap.put("resource_type", resourceType);
        if (TextUtils.isEmpty(resourceModuleName)) {
            resourceModuleName = "0";
        }
        hashMap.put("resource_module_name", resourceModuleName);
        if (TextUtils.isEmpty(resourceName)) {
            resourceName = "0";
        }
        hashMap.put("resource_name", resourceName);
        // A rank of 0 is stored as 0; no fallback applies to numbers.
        hashMap.put("rank", Integer.valueOf(rank));
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(generalType)) {
            generalType = "0";
        }
        hashMap.put("general_type", generalType);
        if (TextUtils.isEmpty(generalId)) {
            generalId = "0";
        }
        hashMap.put("general_id", generalId);
        if (TextUtils.isEmpty(generalName)) {
            generalName = "0";
        }
        hashMap.put("general_name", generalName);
        if (TextUtils.isEmpty(jumpToPageType)) {
            jumpToPageType = "0";
        }
        hashMap.put("jump_to_pagetype", jumpToPageType);
    }

    /**
     * Every string falls back to "0". desc goes under "desc".
     */
    public static void trackButtonClick(Context context, String url, String title, String btnName, String generalType, String generalId, String generalName, String desc) {
        // trackTabClick, trackClick and trackLoginClick all forward here unchanged, so the three
        // events produce identical maps and differ only in the arguments callers pass.
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(url)) {
            url = "0";
        }
        hashMap.put("$url", url);
        if (TextUtils.isEmpty(title)) {
            title = "0";
        }
        hashMap.put("$title", title);
        if (TextUtils.isEmpty(btnName)) {
            btnName = "0";
        }
        hashMap.put("btn_name", btnName);
        if (TextUtils.isEmpty(generalType)) {
            generalType = "0";
        }
        hashMap.put("general_type", generalType);
        if (TextUtils.isEmpty(generalId)) {
            generalId = "0";
        }
        hashMap.put("general_id", generalId);
        if (TextUtils.isEmpty(generalName)) {
            generalName = "0";
        }
        hashMap.put("general_name", generalName);
        if (TextUtils.isEmpty(desc)) {
            desc = "0";
        }
        hashMap.put("desc", desc);
    }

    /**
     * The three refer values from CastManager are stored without the "0" fallback used elsewhere,
     * so an empty refer program stays empty. The refer series and video keys are fixed to "0".
     * refer_tab reads the tab that trackVideoOpen stores, and the caller's strings below fall back
     * to "0".
     */
    public static void trackReferParams(Context context, String str, String playTab, String seriesId, String seriesName, String repertoryId, String repertoryName) {
        Map hashMap = new HashMap();
        hashMap.put("refer_program", CastManager.getInstance().getReferProgram());
        hashMap.put("refer_module", CastManager.getInstance().getReferModule());
        hashMap.put("refer_series_id", "0");
        hashMap.put("refer_series_name", "0");
        hashMap.put("refer_event_name", CastManager.getInstance().getReferEventName());
        hashMap.put("refer_video_id", "0");
        hashMap.put("refer_video_name", "0");
        if (TextUtils.isEmpty(playTab)) {
            playTab = "0";
        }
        hashMap.put("play_tab", playTab);
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "0";
        }
        hashMap.put("series_id", seriesId);
        if (TextUtils.isEmpty(seriesName)) {
            seriesName = "0";
        }
        hashMap.put("series_name", seriesName);
        if (TextUtils.isEmpty(repertoryId)) {
            repertoryId = "0";
        }
        hashMap.put("repertory_id", repertoryId);
        if (TextUtils.isEmpty(repertoryName)) {
            repertoryName = "0";
        }
        hashMap.put("repertory_name", repertoryName);
        hashMap.put("refer_tab", CastManager.getInstance().getReferTab());
    }

    /**
     * type and content are stored as given, with no fallback and no grade, after addBaseParams has
     * seen the map.
     */
    public static void trackFeedback(Context context, String type, String content) {
        Map hashMap = new HashMap();
        addBaseParams(hashMap);
        hashMap.put("type", type);
        hashMap.put("content", content);
    }

    /**
     * bizType is the business type. The reason key is left out when empty.
     */
    public static void trackBizResult(Context context, boolean isSuccess, String reason, String bizType) {
        Map hashMap = new HashMap();
        hashMap.put("biz_type", bizType);
        hashMap.put("is_success", Boolean.valueOf(isSuccess));
        if (!TextUtils.isEmpty(reason)) {
            hashMap.put("reason", reason);
        }
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
    }

    public static void trackTag(Context context, String str) {
    }

    /**
     * general_id and video_id both come from videoId, and general_name and video_name both from
     * videoName. The series fields are always "0".
     */
    public static void trackFavourAction(Context context, String str, String str2, String videoId, String videoName, String source, boolean isAdd) {
        Map hashMap = new HashMap();
        hashMap.put("type", "单片视频");
        hashMap.put("general_type", "单片视频");
        if (TextUtils.isEmpty(videoId)) {
            videoId = "0";
        }
        hashMap.put("general_id", videoId);
        if (TextUtils.isEmpty(videoName)) {
            videoName = "0";
        }
        hashMap.put("general_name", videoName);
        hashMap.put("series_id", "0");
        hashMap.put("series_name", "0");
        if (TextUtils.isEmpty(source)) {
            source = "0";
        }
        // source cannot be null at the equals check below, because the fallback above has already
        // replaced null with "0". Moving the check above it could throw NullPointerException.
        hashMap.put("source", source);
        // isAdd true is always "add to favourites". Removal is labelled batch when the source is
        // "我的收藏" (my favourites) and single otherwise. source is reused for the action after the
        // source key is stored.
        if (source.equals("我的收藏")) {
            if (isAdd) {
                source = "加入收藏";
            } else {
                source = "批量取消收藏";
            }
            hashMap.put("$action", source);
        } else {
            if (isAdd) {
                source = "加入收藏";
            } else {
                source = "单个取消收藏";
            }
            hashMap.put("$action", source);
        }
        if (TextUtils.isEmpty(videoId)) {
            videoId = "0";
        }
        hashMap.put("video_id", videoId);
        if (TextUtils.isEmpty(videoName)) {
            videoName = "0";
        }
        hashMap.put("video_name", videoName);
    }

    /**
     * Called first by trackLogin, trackLoginMethod and trackFeedback, before any event key is put,
     * so an event key of the same name overwrites whatever ends up here.
     */
    public static void addBaseParams(Map<String, Object> map) {
    }

    /**
     * Puts the channel id as module_type, fixed data_port "Android", a fixed project name and
     * tracking_version. It reads getGradeName, whereas every other grade value in the class comes
     * from getGradeNameSafe.
     */
    public static void trackCommonParams(Context context) {
        Map hashMap = new HashMap();
        hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
        hashMap.put("data_port", "Android");
        hashMap.put("grade", SleafApplication.getInstance().getGradeName());
        hashMap.put("project", "示例项目");
        hashMap.put("tracking_version", "v1.1");
    }

    /**
     * The logout counterpart of trackTag: like trackTag it reports nothing.
     */
    public static void onLogout(Context context) {
    }

    /**
     * Same as onLogout.
     */
    public static void onUserLogout(Context context) {
    }

    /**
     * Same event as trackPageEnter.
     */
    public static void trackPage(Context context, String str) {
        trackPageEnter(context, str);
    }

    /**
     * Same event as trackPageUrl: str is the page title and url the page URL (class name).
     */
    public static void reportPageView(Context context, String str, String url) {
        trackPageUrl(context, str, url);
    }

    /**
     * A navigation tab click. The arguments are those of trackButtonClick: $url, $title,
     * btn_name, general_type, general_id, general_name and desc, each falling back to "0".
     */
    public static void trackTabClick(Context context, String url, String title, String btnName, String generalType, String generalId, String generalName, String desc) {
        trackButtonClick(context, url, title, btnName, generalType, generalId, generalName, desc);
    }

    /**
     * Same as trackTabClick, used by the home operation tabs.
     */
    public static void trackClick(Context context, String url, String title, String btnName, String generalType, String generalId, String generalName, String desc) {
        trackButtonClick(context, url, title, btnName, generalType, generalId, generalName, desc);
    }

    /**
     * The login button click, with the same arguments as trackButtonClick.
     */
    public static void trackLoginClick(Context context, String url, String title, String btnName, String generalType, String generalId, String generalName, String desc) {
        trackButtonClick(context, url, title, btnName, generalType, generalId, generalName, desc);
    }

    /**
     * A tab click that carries only the tab name, stored under btn_name with the "0" fallback.
     */
    public static void reportTabClick(Context context, String btnName) {
        Map hashMap = new HashMap();
        if (TextUtils.isEmpty(btnName)) {
            btnName = "0";
        }
        hashMap.put("btn_name", btnName);
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        Log.e("click_tab", JsonUtils.toJson(hashMap));
    }

    /**
     * The play button of a details page. The arguments are those of trackWatchButtonClick:
     * series id and name, video id, name and type, then the repertory id and name.
     */
    public static void trackPlay(Context context, String seriesId, String seriesName, String videoId, String videoName, String videoType, String repertoryId, String repertoryName) {
        trackWatchButtonClick(context, seriesId, seriesName, videoId, videoName, videoType, repertoryId, repertoryName);
    }

    /**
     * An episode picked from a details page list, with the same arguments as trackPlay.
     */
    public static void trackEpisodeClick(Context context, String seriesId, String seriesName, String videoId, String videoName, String videoType, String repertoryId, String repertoryName) {
        trackWatchButtonClick(context, seriesId, seriesName, videoId, videoName, videoType, repertoryId, repertoryName);
    }

    /**
     * Same as trackEpisodeClick. Empty repertory strings leave the repertory pair out.
     */
    public static void reportMediaClick(Context context, String seriesId, String seriesName, String videoId, String videoName, String videoType, String repertoryId, String repertoryName) {
        trackEpisodeClick(context, seriesId, seriesName, videoId, videoName, videoType, repertoryId, repertoryName);
    }

    /**
     * Adding to or removing from the collection, with the arguments of trackFavourAction: videoId
     * and videoName are the video id and name, source the source, and isAdd true means added.
     */
    public static void trackCollect(Context context, String str, String str2, String videoId, String videoName, String source, boolean isAdd) {
        trackFavourAction(context, str, str2, videoId, videoName, source, isAdd);
    }

    /**
     * Switching the user mode: childUserId is the mode id and childUserType the mode type code,
     * reported like trackChildUserType.
     */
    public static void trackModeSwitch(Context context, String childUserId, String childUserType, boolean isSuccess, String reason) {
        trackChildUserType(context, childUserId, childUserType, isSuccess, reason);
    }

    /**
     * Same event as trackShare.
     */
    public static void reportShare(Context context, YgshareBean ygshareBean) {
        trackShare(context, ygshareBean);
    }

    /**
     * The ad click with the argument list of trackAdParams, which builds the same ad fields.
     */
    public static void trackAdClick(Context context, String adId, String adName, String title, String adType, String adModuleName, String seriesId, String seriesName, String generalId, String generalName, String jumpToPageType, String generalType, String url, String jumpToUrl) {
        trackAdParams(context, adId, adName, title, adType, adModuleName, seriesId, seriesName, generalId, generalName, jumpToPageType, generalType, url, jumpToUrl);
    }

    /**
     * The live-room form of trackVipPayDetail: the same fields plus the live room id, room name
     * and scene. paydetailBean must be non-null.
     */
    public static void trackPayDetail(PaydetailBean paydetailBean) {
        Map hashMap = new HashMap();
        hashMap.put("$title", paydetailBean.getTitle());
        hashMap.put("general_type", paydetailBean.getGeneral_type());
        hashMap.put("video_id", paydetailBean.getVideo_id());
        hashMap.put("video_name", paydetailBean.getVideo_name());
        hashMap.put("vip_card_module_type", paydetailBean.getVip_card_module_type());
        // The three live keys are copied from the bean without a fallback. Everything else matches
        // trackVipPayDetail, including the refer fallbacks.
        hashMap.put("live_room_id", paydetailBean.getLive_room_id());
        hashMap.put("live_room", paydetailBean.getLive_room());
        hashMap.put("live_scene", paydetailBean.getLive_scene());
        hashMap.put("refer_module", !TextUtils.isEmpty(CastManager.getInstance().getReferModule()) ? CastManager.getInstance().getReferModule() : "0");
        hashMap.put("refer_program", !TextUtils.isEmpty(CastManager.getInstance().getReferProgram()) ? CastManager.getInstance().getReferProgram() : "0");
        hashMap.put("module_type", SleafApplication.getInstance().getChannelId());
        hashMap.put("grade", SleafApplication.getInstance().getGradeNameSafe());
        // Same tag as trackVipPayDetail, so log lines from both methods appear under
        // "click_vip_pay_detail".
        Log.e("click_vip_pay_detail", JsonUtils.toJson(hashMap));
    }
}
