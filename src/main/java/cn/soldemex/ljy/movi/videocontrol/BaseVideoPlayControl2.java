/*
 * Holds the shared playback state of a video player view in public fields and turns it into
 * analytics events (close, seek, interaction, settings, cast, favour) sent through
 * ExposureReporter. It also builds chapter section data for the seek bar and forwards cast-device
 * callbacks to abstract hooks that subclasses implement. Every constructor calls init, which
 * registers the two cast listeners, starts device browsing and creates a PlayTimer that keeps
 * playLength current. The report methods read the fields when they are called, so subclasses must
 * set ids, names, playModule and videoLength first. release removes the listeners, and onDestroy
 * stops browsing and tears down the timer and ad views.
 */
package cn.soldemex.ljy.movi.videocontrol;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AdvertiseList;
import cn.soldemex.edu.model.MovititlePointBean;
import cn.soldemex.edu.model.SectionBean;
import cn.soldemex.edu.model.VideoControlBean;
import cn.soldemex.edu.model.ygbean.CastscreenBean;
import cn.soldemex.edu.model.ygbean.VideoOpenBean;
import cn.soldemex.edu.model.ygbean.VideocloseBean;
import cn.soldemex.edu.model.ygbean.VideosettingsBean;
import cn.soldemex.edu.model.ygbean.VideowithBean;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.model.FavourBean;
import cn.soldemex.ljy.movi.widget.AdMiddleView;
import cn.soldemex.ljy.movi.widget.AdPauseVideoView;
import cn.soldemex.ljy.movi.widget.AdVideoView;
import cn.soldemex.ljy.movi.widget.CustomSeekBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.soldemex.media.player.ExoVideoView;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.dlna.DlnaManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.TimeUtils;
import app.core.player.config.browse.LelinkListener;
import app.core.player.config.play.LelinkPlayerManager;
import app.core.media.config.util.PlayTimer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseVideoPlayControl2 extends FrameLayout {

    public static final String TAG = "BaseVideoPlayControl2";

    public static final int REQUEST_CODE = 17;
    public static final int MSG_PROGRESS_START = 100;
    public static final int MSG_PROGRESS_PAUSE = 101;
    public static final int MSG_PROGRESS_SEEK = 102;
    public static final int MSG_PROGRESS_STOP = 103;
    public static final int MSG_PROGRESS_ERROR = 104;
    public static final int MSG_PROGRESS_END = 105;

    /**
     * Ad views supplied by the subclass. onPause, onResume and onDestroy skip the ones that are
     * null, but setAdViewClassName uses all three and needs them set.
     */
    public AdVideoView adVideoView;
    public AdPauseVideoView adPauseVideoView;
    public AdMiddleView adMiddleView;
    public AdClickListener adClickListener;

    public RelativeLayout jumpHeadView;
    /**
     * While this is null, getCurrentPlayPosition returns 0, so reportVideoClose sends nothing and
     * every position-based report field becomes 0.
     */
    public ExoVideoView player;
    public CustomSeekBar seekBar;

    public String videoName;
    public String videoId;
    /**
     * Read by the reports. getSeriesId and setSeriesId use seriesIdValue instead, so the two ids
     * are kept apart.
     */
    public String seriesId;
    public String seriesIdValue;
    public String seriesName;
    public String repertoryId;
    public String repertoryName;
    public String comment;
    /**
     * Sent as play_screen_type in the close and settings reports. The subclass must update it when
     * the orientation changes.
     */
    public String screenType = "横屏";
    public boolean isFullScreen = false;
    public boolean isCasting = false;
    public String liveRoom;
    public String liveRoomId;
    public String channelId;
    public String channelName;

    /**
     * 开始播放类型
     */
    public String startType = "手动播放";
    /**
     * 播放tab
     */
    public String playTab = "0";

    /**
     * endType is filled by onPlayEnd just before reportVideoClose reads it.
     */
    public String playDefinition;
    public String endType;

    /**
     * The value "直播" marks live playback. The close, cast and interaction reports then send a
     * video length of 0, and the close check no longer needs a known length or a non-zero
     * progress.
     */
    public String playModule;
    public double playLength;
    /**
     * playPercent is a whole percentage from 0 to 100 derived from progressRatio in onPlayEnd.
     * videoLength is in seconds and is the denominator of every ratio in this class.
     */
    public int playPercent;
    public double videoLength;

    /**
     * 播放速度
     */
    public float playSpeed = 1.0f;
    public int skipSeconds = 10;
    /**
     * Used with the "jump_header_end" preference when the close report picks its end point, and
     * only when it is above 0.
     */
    public float jumpHeaderEndSeconds;
    /**
     * 弹幕开关
     */
    public boolean commentSwitch = true;

    public String liveScene;
    public boolean isVipVideo;
    public ChapterPositionListener chapterPositionListener;

    /**
     * The chapter builders use this as the end of the last section. buildChapterSections and
     * buildChapterSectionsAll also divide by it, so it needs to be above 0 before they run.
     */
    public double totalDuration;
    /**
     * lastSeekTime is not read in this class.
     */
    public long lastSeekTime;

    public VideoOpenBean videoOpenBean;
    public LelinkServiceInfo curTPDevice;
    public boolean paused = false;
    public boolean isLooping = false;
    /**
     * Set by recordPlayPosition as a 0 to 1 fraction. onSeekBarDrag compares the new progress with
     * it to decide whether the drag went right or left.
     */
    public double playedRatio;
    /**
     * Stays 0 until onPlayEnd computes it. A non-live reportVideoClose returns early while it is
     * 0.
     */
    public double progressRatio = 0.0;
    /**
     * The start mark for reportPlayLog's elapsed-time measurement, in epoch milliseconds, so the
     * subclass must set it when loading begins.
     */
    public long loadStartTime = 0L;

    /**
     * Position in milliseconds captured by recordPlayPosition. reportSeek converts it to seconds
     * as the seek start point.
     */
    public long seekStartPosition;
    public PlayTimer playTimer;

    public String episodeNum;
    public List<MovititlePointBean> chapters;
    /**
     * The length of the current media in seconds, as the chapter list (ChapterSectionDialog) ends
     * its last chapter there.
     */
    public long currentPosition;
    /**
     * Collects devices across all onUpdateDevices calls without duplicates, as decided by
     * LelinkServiceInfo.equals. This class only ever adds to it.
     */
    public List<LelinkServiceInfo> castDevices = new ArrayList<>();

    public ShareListener shareListener;
    public VipLoginListener vipLoginListener;
    public FullScreenCastListener fullScreenCastListener;
    public VideoTokenChecker videoTokenChecker;

    /**
     * 投屏加载中，停止后延时检查时跳过
     */
    public boolean castLoading = false;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the view. What 1 is posted by castPlayerListener.onStop five seconds after a
     * stop. If onLoading sets castLoading in that window, the check is dropped.
     */
    public Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (!castLoading) {
                        onDelayedCheck();
                    }
                    break;
            }
        }
    };

    public BaseVideoPlayControl2(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseVideoPlayControl2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseVideoPlayControl2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseVideoPlayControl2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public abstract void onPlayingState(boolean connected);

    public abstract void onDeviceFound();

    public abstract void onPositionUpdate2(long position);

    public abstract void onPlayComplete();

    public abstract void onPlayPaused();

    public abstract void onPlayTick();

    public abstract void onPlayError();

    public abstract void onDelayedCheck();

    /**
     * Runs inside every constructor after field initializers, so the final listener fields are
     * already assigned. Listeners are registered before startBrowse so that the first device
     * updates reach castServiceListener.
     */
    private void init() {
        DlnaManager.getInstance().setConnectListener(castServiceListener);
        LelinkPlayerManager.getInstance().addPlayerListener(castPlayerListener);
        DlnaManager.getInstance().startBrowse();
        initPlayTimer();
    }

    /**
     * 评论上报
     */
    public void reportComment(String content) {
        // The comment text stays in the field after this returns and goes out with every later
        // reportWith, not only this one.
        try {
            comment = content;
            reportWith("评论");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface ShareListener {
        void onShare(boolean flag);
    }

    public void setOnShareListening(ShareListener shareListening) {
        this.shareListener = shareListening;
    }

    public ShareListener getOnShareListening() {
        return shareListener;
    }

    /**
     * Cancels and drops the timer. onResume cannot restart it afterwards until initPlayTimer runs
     * again. Device browsing is left running here; onDestroy stops it.
     */
    public void release() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        LelinkPlayerManager.getInstance().removePlayerListener(castPlayerListener);
        DlnaManager.getInstance().unregisterListener(castServiceListener);
    }

    /**
     * VIP视频登录监听
     */
    public interface VipLoginListener {
        void onVipLogin();
    }

    public void setOnVipLoginListening(VipLoginListener vipLoginListening) {
        this.vipLoginListener = vipLoginListening;
    }

    public VipLoginListener getOnVipLoginListening() {
        return vipLoginListener;
    }

    public void initPlayTimer() {
        // Cancels any earlier timer before replacing it, so only one timer updates playLength at a
        // time.
        if (playTimer != null) {
            playTimer.cancel();
        }
        playTimer = new PlayTimer(1000) {
            @Override
            public void onTick(long mis) {
                // playLength is in seconds, as video_length and the other report fields are.
                super.onTick(mis);
                playLength = mis / 1000.0;
            }

            @Override
            public void onProgress(long mis) {
                super.onProgress(mis);
                // onPlayTick runs when the whole seconds are a multiple of 5. For example, 10400
                // ms gives 10 and fires, 12999 ms gives 12 and does not, and 0 to 999 ms gives 0
                // and also fires.
                int mis_i = (int) (mis / 1000);
                playLength = mis / 1000.0;
                Log.e("play", "play_length=" + playLength);
                if (mis_i % 5 == 0) {
                    onPlayTick();
                }
            }
        };
    }

    /**
     * Tears down browsing, the timer and both ad players. Unlike release, it does not unregister
     * the cast listeners.
     */
    public void onDestroy() {
        DlnaManager.getInstance().stopBrowse();
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        if (adVideoView != null) {
            adVideoView.resetAd();
            adVideoView.setVisibility(View.GONE);
        }
        if (adPauseVideoView != null) {
            adPauseVideoView.stopPlayback();
            adPauseVideoView.setVisibility(View.GONE);
        }
        if (playTimer != null) {
            playTimer.pause();
        }
    }

    /**
     * paused is a flag for subclasses. The ad players and the timer are paused here, and onResume
     * undoes each step.
     */
    public void onPause() {
        paused = true;
        if (adVideoView != null) {
            adVideoView.onPause();
        }
        if (adPauseVideoView != null) {
            adPauseVideoView.onPause();
        }
        if (playTimer != null) {
            playTimer.pause();
        }
    }

    public void onResume() {
        paused = false;
        if (adVideoView != null) {
            adVideoView.onResume();
        }
        if (adPauseVideoView != null) {
            adPauseVideoView.onResume();
        }
        if (playTimer != null) {
            playTimer.resume();
        }
    }

    /**
     * Posts a load-time log, skipping offline networks and loads shorter than 500 ms. For example,
     * loadStartTime 1200 ms ago sends timeOut 1200, while 300 ms sends nothing. The callbacks
     * ignore the result.
     */
    public void reportPlayLog(String url) {
        try {
            if (!NetworkUtils.isConnected()) {
                return;
            }
            // 视频播放上报
            HashMap hashMap = new HashMap();
            hashMap.put("playUrl", url);

            long currentTime = System.currentTimeMillis();
            long time = currentTime - loadStartTime;
            if (time < 500) {
                return;
            }
            hashMap.put("timeOut", time);

            hashMap.put("devNumber", DeviceUtils.getAndroidID());
            hashMap.put("wifi", NetworkUtils.isWifiConnected() ? "1" : "0");
            ApiClient.post(
                    false, "https://collect.example/collection/collectData/sendVideoUserPlayLogCount",
                    hashMap, new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {

                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void reportVideoClose() {
        try {
            // Cancelling first freezes playLength at the value it had when the close was reported.
            if (playTimer != null) {
                playTimer.cancel();
            }

            // Returns without reporting when playModule is empty, when the position is 0, or, for
            // non-live play, when videoLength is under 1 second or progressRatio is still 0. For
            // example, VOD with videoLength 120 and progressRatio 0 sends nothing, while "直播" at
            // 5000 ms is reported.
            if (TextUtils.isEmpty(playModule)
                    || ((videoLength < 1 || progressRatio == 0) && !"直播".equalsIgnoreCase(playModule))
                    || getCurrentPlayPosition() == 0) {
                return;
            }
            VideocloseBean videocloseBean = new VideocloseBean();

            videocloseBean.setEnd_type(endType);//结束类型
            videocloseBean.setStart_type(startType);//开始播放类型
            videocloseBean.setPlay_tab(playTab);//播放tab
            videocloseBean.setPlay_module(playModule);//播放模块
            videocloseBean.setPlay_channel_id(channelId);//频道id
            videocloseBean.setPlay_channel_name(channelName);//频道名称
            videocloseBean.setRepertory_id(repertoryId);//季集Id
            videocloseBean.setRepertory_name(repertoryName);//季集名称
            videocloseBean.setSeries_id(seriesId);//剧ID

            videocloseBean.setSeries_name(seriesName);//剧名称
            videocloseBean.setEpisode_num(episodeNum);//集数

            videocloseBean.setVideo_id(videoId);//视频Id
            videocloseBean.setVideo_name(videoName);//视频名称
            // The AppConfig checks run in order and the first one that is true picks the label. If
            // none is true, "金色学堂" is used.
            videocloseBean.setVideo_type(//视频类型
                    AppConfig.isTypeOne() ? "成人模式" :
                            AppConfig.isTypeTwo() ? "少儿模式" :
                                    AppConfig.isTypeThree() ? "空中课堂" : "金色学堂");
            videocloseBean.setSeason_num(repertoryName);//季集名称
            videocloseBean.setVideo_length("直播".equalsIgnoreCase(playModule) ? 0 : videoLength);//视频总时长，单位：秒
            videocloseBean.setPlay_length(playLength);//观看时长
            videocloseBean.setPlay_percent("直播".equalsIgnoreCase(playModule) ? 0.0 : playPercent);//观看进度
            videocloseBean.setPlay_speed(playSpeed + "X");//播放速度
            videocloseBean.setPlay_definition(playDefinition);//播放清晰度
            // Read from SPUtils on every report with default false, so the report shows the
            // preference as it is now.
            boolean isJumpFirst = SPUtils.getInstance().getBoolean("jump_header_end", false);
            videocloseBean.setPlay_skip(isJumpFirst ? "是" : "否");//是否设置跳过片头

            videocloseBean.setLoop_playback(isLooping ? "是" : "否");//是否设置循环播放
            videocloseBean.setPlay_screen_type(screenType);//播放横竖屏类型
            videocloseBean.setPlay_screen_size(isFullScreen ? "全屏" : "半屏");//播放全半屏
            // Sends CastManager's current media URL, or an empty string when none is set.
            videocloseBean.setRefer_tab(!TextUtils.isEmpty(
                    CastManager.getInstance().getMediaUrl()) ?
                    CastManager.getInstance().getMediaUrl() : "");//来源页面tab

            videocloseBean.setLive_scene(liveScene);//直播场景
            videocloseBean.setLive_room(liveRoom);//直播间名称
            videocloseBean.setLive_room_id(liveRoomId);//直播间ID
            videocloseBean.setIs_vip_video(isVipVideo);//是否vip专享视频

            // With skip-header enabled and the position past the header end, the real position is
            // reported as well. Example: header end 90 s at 300000 ms reports 300; at 60000 ms it
            // reports 60.
            if (isJumpFirst
                    && jumpHeaderEndSeconds > 0
                    && getCurrentPlayPosition() / 1000f >= jumpHeaderEndSeconds) {
                videocloseBean.setEnd_video_length((long) (getCurrentPlayPosition() / 1000f));//结束播放时间点
            } else {
                videocloseBean.setEnd_video_length((long) (getCurrentPlayPosition() / 1000f));//结束播放时间点
            }

            // Without a VideoOpenBean, the start point and category fields are left unset in the
            // report.
            if (videoOpenBean != null) {
                videocloseBean.setStart_video_length(videoOpenBean.getStart_video_length());//开始播放时间点
                videocloseBean.setCategory(videoOpenBean.getCategory());//课程分类
                videocloseBean.setSecond_category(videoOpenBean.getUnit());//二级分类
                videocloseBean.setUnit(videoOpenBean.getUnit());//单元
                videocloseBean.setSubject(videoOpenBean.getSubject());//学科
                videocloseBean.setSemester(videoOpenBean.getSemester());//学期
                videocloseBean.setSchool(videoOpenBean.getSchool());//学校
                videocloseBean.setChapters(videoOpenBean.getChapters());//章节
            }

            ExposureReporter.trackVideoClose(getContext(), videocloseBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 拖动进度条事件上报
     */
    public void onSeekBarDrag(float progress) {
        reportWith(progress > playedRatio ? "向右拖动进度条" : "向左拖动进度条");
        reportSeek(progress);
    }

    /**
     * 记录拖动开始位置
     */
    public void recordPlayPosition() {
        // Example: position 30000 ms with videoLength 120 gives seekStartPosition 30000 and
        // playedRatio 0.25.
        seekStartPosition = getCurrentPlayPosition();
        playedRatio = getCurrentPlayPosition() / 1000.0F / videoLength;
    }

    /**
     * 进度控制事件上报
     *
     * @param progress 拖动进度
     */
    public void reportSeek(float progress) {
        // The start point is seekStartPosition in whole seconds, and the end point is progress
        // times videoLength, truncated. For example, 0.5 of 120 s gives 60.
        try {
            VideoControlBean videoControlBean = new VideoControlBean();
            videoControlBean.setVideo_id(videoId);//	视频Id
            videoControlBean.setVideo_name(videoName);//	视频名称
            videoControlBean.setVideo_length(videoLength);//视频总时长，单位：秒
            videoControlBean.setSeries_id(seriesId);//	剧Id
            videoControlBean.setSeries_name(seriesName);//所属剧名称
            videoControlBean.setRepertory_id(repertoryId);//季集ID
            videoControlBean.setRepertory_name(repertoryName);//季集名称
            videoControlBean.setStart_video_length((long) (seekStartPosition / 1000f));//快进开始时间点，单位：秒
            videoControlBean.setEnd_video_length((long) (progress * videoLength));//快进结束时间点，单位：秒
            ExposureReporter.trackVideoLengthControl(getContext(), videoControlBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示网络状态
     */
    public void setNetworkState(TextView networkState) {
        try {
            // WiFi is checked before 4G and 5G. Any state that matches none of the three shows
            // "无网络". A failure is only printed and leaves the text unchanged.
            if (NetworkUtils.isWifiConnected()) {
                networkState.setText("WIFI");
            } else if (NetworkUtils.is4G()) {
                networkState.setText("4G");
            } else if (NetworkUtils.is5G()) {
                networkState.setText("5G");
            } else {
                networkState.setText("无网络");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 全屏投屏回调监听
     */
    public interface FullScreenCastListener {
        void onFullScreenCast();
    }

    public void setFullScreenCastListening(FullScreenCastListener listening) {
        this.fullScreenCastListener = listening;
    }

    public FullScreenCastListener getFullScreenCastListening() {
        return fullScreenCastListener;
    }

    /**
     * 投屏事件上报
     *
     * @param lelinkServiceInfo 乐联设备
     * @param isSuccess         是否成功
     */
    public void castToDevice(LelinkServiceInfo lelinkServiceInfo, boolean isSuccess) {
        // Empty ids and names are sent as "0", and reason is always "0". With a null device,
        // cast_object stays unset.
        try {

            CastscreenBean castscreenBean = new CastscreenBean();
            castscreenBean.setVideo_id(TextUtils.isEmpty(videoId) ? "0" : videoId);//	视频Id
            castscreenBean.setVideo_name(TextUtils.isEmpty(videoName) ? "0" : videoName);//	视频名称
            castscreenBean.setVideo_length("直播".equalsIgnoreCase(playModule) ? 0 : videoLength);//视频总时长，单位：秒
            castscreenBean.setIs_success(isSuccess);//true-成功，false-失败
            castscreenBean.setReason("0");//失败原因
            castscreenBean.setLive_room(TextUtils.isEmpty(liveRoom) ? "0" : liveRoom);//直播间名称
            castscreenBean.setLive_room_id(TextUtils.isEmpty(liveRoomId) ? "0" : liveRoomId);//直播间ID
            castscreenBean.setAlbum_id("0");//专辑ID
            castscreenBean.setAlbum_name("0");//专辑名称
            castscreenBean.setSeries_id(TextUtils.isEmpty(seriesId) ? "0" : seriesId);//剧Id
            castscreenBean.setSeries_name(TextUtils.isEmpty(seriesName) ? "0" : seriesName);//所属剧名称
            castscreenBean.setPgc_id("0");//pgc ID
            castscreenBean.setPgc_name("0");//pgc名称
            castscreenBean.setContent_source("APP");//内容来源
            castscreenBean.setPlay_definition(playDefinition);//清晰度

            if (lelinkServiceInfo != null) {
                // When DlnaManager reports a big-app connection, cast_object also carries device
                // extras read through JumpUtils. Otherwise it is just the device name.
                if (DlnaManager.getInstance().isBigAppConnected()) {
                    String cast_object = lelinkServiceInfo.getName()
                            + "-big_app_account_id:" + JumpUtils.getDeviceExtra(lelinkServiceInfo, "accountId")
                            + ",big_app_user_id:" + JumpUtils.getDeviceExtra(lelinkServiceInfo, "userId")
                            + ",big_app_device_id:" + JumpUtils.getDeviceExtra(lelinkServiceInfo, "deviceId")
                            + ",big_app_version:" + JumpUtils.getDeviceExtra(lelinkServiceInfo, "appVersion")
                            + ",big_app_device_name:" + lelinkServiceInfo.getName()
                            + ",big_app_product_model:" + JumpUtils.getDeviceExtra(lelinkServiceInfo, "productModel")
                            + ",big_app_mac:" + JumpUtils.getDeviceExtra(lelinkServiceInfo, "mac");
                    castscreenBean.setCast_object(cast_object);//投屏对象
                } else {
                    castscreenBean.setCast_object(lelinkServiceInfo.getName());//投屏对象
                }
            }
            ExposureReporter.trackCastScreen(getContext(), castscreenBean);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 视频设置上报
     */
    public void reportSettings(String change) {
        try {
            //视频设置上报
            VideosettingsBean videosettingsBean = new VideosettingsBean();

            videosettingsBean.setVideo_id(videoId);//视频Id
            videosettingsBean.setVideo_name(videoName);//	视频名称
            videosettingsBean.setChange_content(change);//修改内容
            videosettingsBean.setPlay_speed(playSpeed + "X");//播放速度
            videosettingsBean.setPlay_definition(playDefinition);//清晰度

            boolean isJumpFirst = SPUtils.getInstance().getBoolean("jump_header_end", false);
            videosettingsBean.setPlay_skip(isJumpFirst ? "是" : "否");//是否设置跳过片头
            videosettingsBean.setLoop_playback(isLooping ? "是" : "否");//视频循环播放-开/关
            videosettingsBean.setPlay_screen_type(screenType);//播放横竖屏类型
            videosettingsBean.setPlay_screen_size(isFullScreen ? "全屏" : "半屏");//播放全半屏
            videosettingsBean.setLive_room(liveRoom);//直播间名称
            videosettingsBean.setLive_room_id(liveRoomId);//直播间ID

            // The real comment switch state is sent only when the change is "弹幕开关". Every other
            // change sends "0" for that field.
            if ("弹幕开关".equalsIgnoreCase(change)) {
                videosettingsBean.setPlay_comment_switch(commentSwitch ? "开" : "关");//弹幕开关
            } else {
                videosettingsBean.setPlay_comment_switch("0");//弹幕开关
            }

            ExposureReporter.trackVideoSettings(getContext(), videosettingsBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onPlayEnd(boolean isAuto) {

        // If reading the position throws, pos stays 0 and the earlier progressRatio and
        // playPercent are kept. Example: pos 90000 ms with videoLength 120 gives ratio 0.75 and
        // playPercent 75.
        long pos = 0;
        try {
            pos = getCurrentPlayPosition();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if (pos > 0 && videoLength > 0) {
            progressRatio = pos / 1000.0F / videoLength;
            playPercent = (int) Math.round(progressRatio * 100);
        }

        // The close report is sent with the old startType. The new value is set afterwards, so the
        // next playback reports how this one ended (automatic or manual).
        if (isAuto) {
            endType = "自动";
            reportVideoClose();
            startType = "自动播放";
        } else {
            endType = "手动";
            reportVideoClose();
            startType = "手动播放";
        }
    }

    /**
     * 视频互动上报
     */
    public void reportWith(String s) {

        try {
            VideowithBean videowithBean = new VideowithBean();

            videowithBean.setVideo_id(videoId);//	视频Id
            videowithBean.setVideo_name(videoName);//	视频名称
            videowithBean.setVideo_length("直播".equalsIgnoreCase(playModule) ? 0 : videoLength);//视频总时长，单位：秒
            videowithBean.setPlay_module(playModule);//播放模块
            videowithBean.setSeries_id(seriesId);//	剧Id
            videowithBean.setSeries_name(seriesName);//所属剧名称
            videowithBean.setSource(isFullScreen ? "播放器内" : "剧集详情页");//来源
            videowithBean.setType(s);//类型
            videowithBean.setRepertory_id(repertoryId);//季集ID
            videowithBean.setRepertory_name(repertoryName);//季集名称
            videowithBean.setComment(comment);//评论内容
            videowithBean.setLive_room(liveRoom);//直播间名称
            videowithBean.setLive_room_id(liveRoomId);//直播间ID
            videowithBean.setIs_vip_video(isVipVideo);//是否vip专享视频

            // Only types containing "点赞" carry the current position in seconds. All other types
            // send 0.
            if (s.contains("点赞")) {
                videowithBean.setStart_video_length((long) (getCurrentPlayPosition() / 1000f));//开始时间点，单位：秒
            } else {
                videowithBean.setStart_video_length(0);//开始时间点，单位：秒
            }

            // "快进" and "快退" also send a seek report, ending at the current position as a fraction
            // of videoLength and starting at the last recorded seekStartPosition.
            if ("快进".equalsIgnoreCase(s) || "快退".equalsIgnoreCase(s)) {
                reportSeek((float) (getCurrentPlayPosition() / 1000f / videoLength));
            }

            ExposureReporter.trackVideoWith(getContext(), videowithBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //region 收藏
    public void reportFavour(Context view, String seriesId, String seriesName, String gradeId, String gradeName, String layoutFavour, boolean isCollected, String source) {
        FavourBean favourBean = new FavourBean();
        favourBean.setAction(isCollected ? "加入收藏" : "取消收藏");

        favourBean.setSeries_id(TextUtils.isEmpty(seriesId) ? "0" : seriesId);
        favourBean.setSeries_name(TextUtils.isEmpty(seriesName) ? "0" : seriesName);
        favourBean.setSource(TextUtils.isEmpty(source) ? "0" : source);
        favourBean.setVideo_id(TextUtils.isEmpty(gradeId) ? "0" : gradeId);
        favourBean.setVideo_name(TextUtils.isEmpty(gradeName) ? "0" : gradeName);
        favourBean.setType(TextUtils.isEmpty(layoutFavour) ? "0" : layoutFavour);
        favourBean.setIs_vip_video(isVipVideo);
        favourBean.setModule_type(SleafApplication.getInstance().getChannelId());
        favourBean.setGrade(SleafApplication.getInstance().getGradeNameSafe());
        favourBean.setAlbum_id("0");
        favourBean.setAlbum_name("0");
        favourBean.setStart_video_length((long) (getCurrentPlayPosition() / 1000f));

        ExposureReporter.trackFavour(view, favourBean);
    }
    //endregion

    public boolean hasChapters() {
        return !ObjectUtils.isEmpty(chapters);
    }

    /**
     * Rewrites the display range on the shared chapters in place. Each point shows its own
     * time up to the next point's time. The last one ends at the formatted totalDuration, and only
     * when totalDuration > 0; otherwise it keeps whatever it had.
     */
    public List<MovititlePointBean> getChapterPointTimeDec() {
        if (!ObjectUtils.isEmpty(chapters)) {
            for (int i = 0; i < chapters.size(); i++) {
                MovititlePointBean bean = chapters.get(i);
                if (i == chapters.size() - 1) {
                    if (totalDuration > 0) {
                        chapters.get(i).setShowpointTimestamp(bean.getPointTimestamp()
                                + "-" + TimeUtils.formatTime((long) totalDuration));
                    }
                } else {
                    chapters.get(i).setShowpointTimestamp(
                            bean.getPointTimestamp()
                                    + "-" + chapters.get(i + 1).getPointTimestamp());
                }
            }
        }
        return chapters;
    }

    /**
     * The argument is compared against section bounds multiplied by 1000, so it is a position in
     * milliseconds. Sections run from each chapter's second to the next one, and the last runs to
     * totalDuration. For example, chapters at 0, 60 and 120 s with totalDuration 300 make [0,60),
     * [60,120) and [120,300), so 75000 returns 1. A position before the first chapter, at or past
     * totalDuration, or with no chapters returns -1.
     */
    public int findSectionIndex(long second) {
        if (!ObjectUtils.isEmpty(chapters)) {

            List<SectionBean> tempdatas = new ArrayList<>();
            for (int i = 0; i < chapters.size(); i++) {
                MovititlePointBean bean = chapters.get(i);
                if (i != 0) {
                    tempdatas.add(new SectionBean(
                            AppConfig.isTypeOne() ?
                                    Color.parseColor("#FFFF1212") : Color.parseColor("#42ABF9"),
                            (int) (chapters.get(i - 1).getSecond()),
                            (int) (bean.getSecond()),
                            true));
                }
            }
            tempdatas.add(new SectionBean(
                    AppConfig.isTypeOne() ?
                            Color.parseColor("#FFFF1212") : Color.parseColor("#42ABF9"),
                    (int) (chapters.get(chapters.size() - 1).getSecond()),
                    (int) (totalDuration),
                    true));
            for (int i = 0; i < tempdatas.size(); i++) {
                if (second >= tempdatas.get(i).getOrigin() * 1000f
                        && second < tempdatas.get(i).getTerminus() * 1000f) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Callers treat the result as milliseconds and divide by 1000 for seconds.
     */
    public long getCurrentPlayPosition() {
        if (player != null) {
            long position = player.getCurrentPosition();
            return position;
        }
        return 0;
    }

    /**
     * 广告点击回调
     */
    public interface AdClickListener {
        void onAdClick(AdvertiseList advertis);
    }

    public void setAdClickListening(AdClickListener adClickListening) {
        this.adClickListener = adClickListening;
    }

    public AdClickListener getAdClickListening() {
        return adClickListener;
    }

    /***
     * 设置片头跳过
     */
    public void setupJumpHeadViewMargin(View jumpHeadView, boolean hideTitle) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jumpHeadView.getLayoutParams();
        if (hideTitle) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_80);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_65);
        } else {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_40);//单位像素
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        }
        jumpHeadView.setLayoutParams(layoutParams);
    }

    /**
     * Same cast requirement as setupJumpHeadViewMargin. Only the bottom margin changes: 0 with the
     * title hidden, otherwise dp_40.
     */
    public void setupScreenTouchViewMargin(View jumpHeadView, boolean hideTitle) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jumpHeadView.getLayoutParams();
        if (hideTitle) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_40);
        }
        jumpHeadView.setLayoutParams(layoutParams);
    }

    /**
     * 章节位置回调
     */
    public interface ChapterPositionListener {
        void onChapterPosition();
    }

    public void setChapterPositionListening(ChapterPositionListener chapterPositionListening) {
        this.chapterPositionListener = chapterPositionListening;
    }

    public ChapterPositionListener getChapterPositionListening() {
        return chapterPositionListener;
    }

    /***
     * 构建章节分段数据
     */
    public List<SectionBean> buildChapterSections() {
        List<SectionBean> datas = new ArrayList<>();
        if (!ObjectUtils.isEmpty(chapters)) {
            for (int i = 0; i < chapters.size(); i++) {
                MovititlePointBean bean = chapters.get(i);
                if (i == 0) {
                    //#42ABF9
                    datas.add(new SectionBean(
                            AppConfig.isTypeOne() ?
                                    Color.parseColor("#FFFF1212") : Color.parseColor("#42ABF9"),
                            0,
                            (int) (100 * (bean.getSecond() / totalDuration)),
                            true));
                } else {
                    datas.add(new SectionBean(
                            AppConfig.isTypeOne() ?
                                    Color.parseColor("#FFFF1212") : Color.parseColor("#42ABF9"),
                            (int) (100 * (chapters.get(i - 1).getSecond() / totalDuration)),
                            (int) (100 * (bean.getSecond() / totalDuration)),
                            true));
                }
            }
            datas.add(new SectionBean(
                    AppConfig.isTypeOne() ?
                            Color.parseColor("#FFFF1212") : Color.parseColor("#42ABF9"),
                    (int) (100 * (chapters.get(chapters.size() - 1).getSecond() / totalDuration)),
                    100,
                    true));
        }
        return datas;
    }

    /**
     * Gives one narrow marker per chapter, from its percentage minus 1 up to its percentage. For
     * example, 60 of 300 s gives 19 to 20, and a chapter at 0 gives -1 to 0.
     */
    public List<SectionBean> buildChapterSectionsAll() {
        List<SectionBean> datas = new ArrayList<>();
        if (!ObjectUtils.isEmpty(chapters)) {
            for (int i = 0; i < chapters.size(); i++) {
                MovititlePointBean bean = chapters.get(i);
                datas.add(new SectionBean(
                        Color.parseColor(AppConfig.isTypeOne() ?
                                "#FFFF1212" : "#42ABF9"),
                        (float) (100 * (bean.getSecond() / totalDuration) - 1),
                        (float) (100 * (bean.getSecond() / totalDuration)),
                        true));
            }
        }
        return datas;
    }

    /**
     * Scans the whole list without stopping early and returns true if any entry's title id equals
     * titleId. A null titleId gives false.
     */
    public boolean containsTitle(List<CurrentMediasBean> currentMedias, String titleId) {
        boolean isContain = false;
        for (int i = 0; i < currentMedias.size(); i++) {
            if (currentMedias.get(i).getTitleId().equals(titleId)) {
                isContain = true;
            }
        }
        return isContain;
    }

    /***
     * 判断是否青少年模式在当前界面显示
     */
    public boolean isTeenageDialogShowing() {
        // Compares only the simple class name of the top activity. Any exception, such as having
        // no top activity, falls through to false.
        try {
            return "TeenageAddictionDialogActivity".equalsIgnoreCase(
                    ActivityUtils
                            .getTopActivity().getClass().getSimpleName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 设置广告视图名称
     */
    public void setAdViewClassName(String classname) {
        // All three ad views must be set before this call.
        adVideoView.setClassname(classname);
        adMiddleView.setClassname(classname);
        adPauseVideoView.setClassname(classname);
    }

    /**
     * 视频授权回调
     */
    public interface VideoTokenChecker {
        void onTokenCheck();
    }

    public void setVideoTokenChecking(VideoTokenChecker videoTokenChecking) {
        this.videoTokenChecker = videoTokenChecking;
    }

    public VideoTokenChecker getVideoTokenChecking() {
        return videoTokenChecker;
    }

    public void setVideoOpenBean(VideoOpenBean videoOpenBean) {
        this.videoOpenBean = videoOpenBean;
    }

    public VideoOpenBean getVideoOpenBean() {
        return videoOpenBean;
    }

    /**
     * Reads and writes seriesIdValue, not the seriesId field that the reports use.
     */
    public String getSeriesId() {
        return seriesIdValue;
    }

    public void setSeriesId(String seriesIdValue) {
        this.seriesIdValue = seriesIdValue;
    }

    public void setCurTPDevice(LelinkServiceInfo lelinkServiceInfo) {
        // This device, not the disconnected one, is passed to DlnaManager when a disconnect
        // arrives.
        curTPDevice = lelinkServiceInfo;
    }

    public final LelinkListener castServiceListener = new LelinkListener() {

        @Override
        public void onDisconnect(final LelinkServiceInfo infos) {

            DlnaManager.getInstance().notifyCastState(
                    false, curTPDevice, videoId);
        }

        @Override
        public void onConnect(final LelinkServiceInfo info) {

            onPlayingState(true);
        }

        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchStop() {

        }

        @Override
        public void onUpdateDevices(List<LelinkServiceInfo> devices) {

            // onDeviceFound runs once for each device not seen before. Devices already in
            // castDevices are skipped.
            for (LelinkServiceInfo info : devices) {
                if (castDevices.contains(info)) {
                    continue;
                }
                castDevices.add(info);
                onDeviceFound();
            }
        }
    };

    public final INewPlayerListener castPlayerListener = new INewPlayerListener() {

        @Override
        public void onCompletion(CastBean castBean, int arg1) {

            onPlayComplete();
        }

        @Override
        public void onError(CastBean castBean, int what, int extra) {
            // The message is only logged. onPlayError is called for every error code.
            String msg = null;
            switch (extra) {
                case 0:
                case -2:
                    msg = "SDK认证失败";
                    break;
                case 211026:
                    msg = "请输入密码";
                    break;
                case 210004:
                    msg = "接收端不在线";
                    break;
                case 210011:
                    msg = "网络通讯异常";
                    break;
                default:
                    msg = "未知异常";
                    break;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = "推送 onError " + what + "/" + extra;
            }

            onPlayError();
            Log.i(TAG, "mPushListener onError:" + msg);
        }

        @Override
        public void onInfo(CastBean castBean, int what, int extra) {

            Log.i(TAG, "mPushListener onInfo:" + what + "/" + extra);
        }

        @Override
        public void onLoading(CastBean castBean) {

            Log.i(TAG, "mPushListener onLoading");
            // Marks a cast load in progress, so the delayed check posted by onStop is skipped if
            // loading starts within its five seconds.
            castLoading = true;
        }

        @Override
        public void onPause(CastBean castBean) {

            Log.i(TAG, "mPushListener onPause");
            onPlayPaused();
        }

        @Override
        public void onPositionUpdate(CastBean castBean, long duration, long position) {
            Log.i(TAG, "mPushListener onPositionUpdate:" + duration + "/" + position);

            // Only the position is passed on; the duration is only logged.
            onPositionUpdate2(position);
        }

        @Override
        public void onSeekComplete(CastBean castBean, int arg1) {

            Log.i(TAG, "mPushListener onSeekComplete");
        }

        @Override
        public void onStart(CastBean castBean) {

            Log.i(TAG, "mPushListener onStart");
            onPlayingState(true);
        }

        @Override
        public void onStop(CastBean castBean) {

            Log.i(TAG, "mPushListener onStop");
            // Clears the loading flag before posting, so the check still runs unless a new load
            // starts during the five-second delay.
            castLoading = false;
            delayHandler.sendEmptyMessageDelayed(1, 5000);
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float arg1) {

        }

        @Override
        public void onInfo(CastBean castBean, int arg1, String arg2) {

            Log.i(TAG, "mPushListener onInfo:" + arg1 + "/" + arg2);
        }
    };
}
