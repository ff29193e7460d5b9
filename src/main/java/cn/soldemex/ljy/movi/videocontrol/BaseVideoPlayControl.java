/*
 * A FrameLayout base for video player views that holds the playback and catalogue fields
 * subclasses fill in, and turns screen-cast callbacks into abstract hooks. Every constructor
 * registers dlnaListener and pushListener with the DlnaManager and LelinkPlayerManager singletons
 * and creates a one-second PlayTimer that keeps playLength current. When playback ends,
 * endPlayback works out the watched percentage, sends a close event through ExposureReporter and
 * posts the play time to the server. Other report methods build analytics beans from the same
 * shared fields, so those fields must be set before a report is made. release undoes the listener
 * registration and the pending retry message.
 */
package cn.soldemex.ljy.movi.videocontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.edu.model.ygbean.CastscreenBean;
import cn.soldemex.edu.model.ygbean.VideocloseBean;
import cn.soldemex.edu.model.ygbean.VideosettingsBean;
import cn.soldemex.edu.model.ygbean.VideowithBean;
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

import app.core.player.config.browse.LelinkListener;
import app.core.player.config.play.LelinkPlayerManager;
import app.core.media.config.util.PlayTimer;

import lib.tools.android.util.LogUtil;
import app.common.SpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频播放控制器
 */
public abstract class BaseVideoPlayControl extends FrameLayout {
    public static final String TAG = "BaseVideoPlayControl";

    /**
     * Values of playState. uploadPlayTime skips uploading when the state is STATE_ENDED; the field
     * starts at STATE_PREPARING.
     */
    public static final int STATE_IDLE = 100;
    public static final int STATE_PREPARING = 101;
    public static final int STATE_PAUSED = 102;
    public static final int STATE_PLAYING = 103;
    public static final int STATE_ENDED = 104;

    /** Values of progressStep: the player shows in its small (in-page) or its full screen. */
    public static final int SCREEN_SMALL = 10;
    public static final int SCREEN_FULL = 11;

    public ExoVideoView player;//播放控件
    public CustomSeekBar seekBar;
    public PlayTimer progressTimer;//进度计时器
    public String generalType;//视频所属模块
    public String channelId;//栏目标识
    public String playChannelName;//播放频道名称
    public String seriesId;//剧集id
    public String seriesName;//剧集名称
    public String episodeNum;
    public String videoId;//视频id
    public String videoName;//集名称
    public String comment;//评论内容
    /**
     * Length in seconds: millisecond positions are divided by 1000 before being divided by this
     * value in updateSeekRatio and endPlayback.
     */
    public double videoLength;//视频长度
    public double playLength;//播放时长
    public double seekRatio;//拖动播放的比例
    public String startType = "手动播放";//开始播放方式
    public String endType;//结束播放方式
    public String playTab = "0";//来源播放页
    public float playSpeed = 1.0f;//播放倍数
    public String playDefinition;//播放清晰度
    public int progressStep = SCREEN_SMALL;//屏幕状态: SCREEN_SMALL 小屏, SCREEN_FULL 全屏
    public String playScreenType = "横屏";//播放横竖屏
    public boolean fullScreen = false;//是否全屏播放
    public boolean dlnaConnected = false;//是否投屏到dlna设备
    public boolean loopPlayback = false;
    public String repertoryId;//专辑id
    public String repertoryName;//专辑名称
    public String entryType;//进入方式
    public LelinkServiceInfo device;//投屏的设备
    public List<LelinkServiceInfo> devices = new ArrayList<>();
    public String liveRoom;
    public String liveRoomId;
    public String school;//学校
    public String subject;//学科
    public String chapters;
    public String semester;
    public String unit;
    public String category;
    public String secondCategory;
    /**
     * Set only by endPlayback, and only when both the position and videoLength are above zero.
     * Otherwise it keeps its last value, which is 0 before any playback ends.
     */
    public double playPercentRatio = 0;//播放百分比：0-1
    public int playPercent;//播放百分比：0-100
    public String schoolId;
    public String unitId;
    public String semesterCode;
    public String contentId;
    public String titleAppId;
    /**
     * Only stored and returned here, through the getter and setter below.
     */
    public VideoTokenCallback tokenChecking;

    public int playState = STATE_PREPARING;//播放状态
    /**
     * onStop resets this to false before queuing the retry message. Setting it to true before the
     * 5 s delay ends stops the retry.
     */
    public boolean castStopped = false;
    public boolean projectMode = false; // 是否为专题/公开课模式
    /**
     * Message 1 is the delayed retry queued by pushListener.onStop. It calls onRetryConnect unless
     * castStopped became true in the meantime. release removes any pending message 1.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (!castStopped) {
                        onRetryConnect();
                    }
                    break;
            }
        }
    };

    /**
     * Every constructor calls initListeners, so each instance stays registered with both cast
     * singletons until release is called.
     */
    public BaseVideoPlayControl(@NonNull Context context) {
        super(context);
        initListeners();
    }

    public BaseVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public BaseVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public BaseVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListeners();
    }


    public abstract void onPlayerReady();

    /**
     * 播放完成
     */
    public abstract void onPlayCompleted();

    /**
     * 发表评论
     */
    public void sendComment(String comment) {
        try {
            // The comment is kept in the field, so reportVideoWith sends it with this event and
            // with every later event until it is replaced.
            this.comment = comment;
            reportVideoWith("评论");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放数据
     */
    public void release() {
        // The timer is cancelled and set to null, so later onPause and onResume calls, which check
        // for null, leave it alone.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // This undoes initListeners; onDestroy does not remove these listeners.
        LelinkPlayerManager.getInstance().removePlayerListener(pushListener);
        DlnaManager.getInstance().unregisterListener(dlnaListener);
        messageHandler.removeMessages(1);
    }

    /**
     * 上传视频播放进度
     *
     * @param playDuration 播放时长
     */

    private void uploadPlayTime(double playDuration) {
        // The early returns mean nothing is posted for a finished state, for an empty videoId or
        // for less than one second of position.
        if (playState == BaseVideoPlayControl.STATE_ENDED)
            return;
        // titleId 为空则直接return
        if (TextUtils.isEmpty(videoId))
            return;
        // The current player position in seconds; for example, 2500 ms gives 2.5. It is used when
        // the playDuration argument is not positive.
        float playDuration2 = player.getCurrentPosition() / 1000f;
        // 播放时长不足1秒不进行上报
        if (playDuration2 < 1)
            return;
        HashMap<String, Object> postValue = new HashMap<>();// 请求参数
        postValue.put("titleId", videoId);
        if (!TextUtils.isEmpty(contentId)) {
            // contentId is already known to be non-empty here. In project mode a value of "-1"
            // (any case) sends titleAppId instead. Outside project mode the same id is sent as
            // subjectId.
            if (projectMode) {
                if (!TextUtils.isEmpty(contentId) && !("-1").equalsIgnoreCase(contentId))
                    postValue.put("contentId", contentId);
                else
                    postValue.put("titleAppId", titleAppId);
            } else
                postValue.put("subjectId", contentId);
        }
        // A positive argument wins. With 0 or less, the position computed above is sent.
        if (playDuration > 0)
            postValue.put("playDuration", playDuration);
        else
            postValue.put("playDuration", playDuration2);
        if (!TextUtils.isEmpty(schoolId))
            postValue.put("schoolId", schoolId);
        if (!TextUtils.isEmpty(unitId))
            postValue.put("unitId", unitId);
        postValue.put("modelType", "3");
        postValue.put("entryType", entryType);
        // semesterCode is sent only outside project mode, and only when entryType is "1".
        if (!TextUtils.isEmpty(semesterCode) && !projectMode) {
            if (entryType.equals("1")) {
                postValue.put("semesterCode", semesterCode);
            }
        }
        Log.e("TTY", "结果:" + postValue.toString());
        // The endpoint depends on projectMode, matching the different id keys chosen above.
        String url = projectMode ? "https://edu-api.example/cms/api/c/project/videoPlayTime/uploadV2" : "https://edu-api.example/cms/api/c/edu/player/timeV2";
        // Both outcomes are only logged. A failed upload is not retried.
        ApiClient.postJson(false, url, postValue, new ApiCallback() {

            @Override
            public void onFail(String msg) {
                LogUtil.log("进度更新失败");
            }

            @Override
            public void onSuccess(String message) {


                LogUtil.log("进度更新成功1111111111111111");
            }
        });
    }

    /**
     * Bridges DLNA events to the subclass. A connect becomes onConnectStateChanged(true), a
     * disconnect is passed back to DlnaManager with the current device and videoId, and new
     * devices raise onDevicesChanged.
     */
    public final LelinkListener dlnaListener = new LelinkListener() {
        @Override
        public void onBindSuccess() {
            LogUtil.print("MyDlna------onBindSuccess");
        }

        @Override
        public void onConnect(LelinkServiceInfo serviceInfo) {
            onConnectStateChanged(true);
        }

        @Override
        public void onDisconnect(LelinkServiceInfo serviceInfo) {
            LogUtil.print("MyDlna------onDisconnect");
            DlnaManager.getInstance().updateConnectState(false, device, videoId);
        }

        @Override
        public void onNetChanged() {
            LogUtil.print("MyDlna------onNetChanged");
        }

        @Override
        public void onUpdateDevices(List<LelinkServiceInfo> services) {
            // Devices already in the list (compared with equals) are skipped. onDevicesChanged
            // fires once for each newly added device, and the list is never cleared here, so it
            // only grows.
            for (LelinkServiceInfo device : services) {
                if (devices.contains(device))
                    continue;
                devices.add(device);
                onDevicesChanged();
            }
        }
    };

    /**
     * Listener for the cast player. Start, pause and completion map to
     * onConnectStateChanged(true), onRemotePause and onPlayCompleted. Stop queues a retry, errors
     * go to onCastError, and position updates go to onRemotePosition.
     */
    public final INewPlayerListener pushListener = new INewPlayerListener() {
        @Override
        public void onLoading(CastBean castBean) {
            Log.i(TAG, "mPushListener onLoading");
        }

        @Override
        public void onStart(CastBean castBean) {
            Log.i(TAG, "mPushListener onStart");
            onConnectStateChanged(true);
        }

        @Override
        public void onPause(CastBean castBean) {
            Log.i(TAG, "mPushListener onPause");
            onRemotePause();
        }

        @Override
        public void onStop(CastBean castBean) {
            Log.i(TAG, "mPushListener onStop");
            // A stop re-arms the retry: messageHandler will call onRetryConnect after 5000 ms
            // unless castStopped is set first.
            castStopped = false;
            messageHandler.sendEmptyMessageDelayed(1, 5000L);

        }

        @Override
        public void onCompletion(CastBean castBean, int i) {
            onPlayCompleted();
        }

        @Override
        public void onSeekComplete(CastBean castBean, int i) {
            Log.i(TAG, "mPushListener onSeekComplete");
        }

        @Override
        public void onError(CastBean castBean, int module, int errorCode) {
            String message = "";

            // The error code only chooses a log message, with the default case catching any other
            // code. onCastError is called in every case.
            switch (errorCode) {
                case -2:
                case 0:
                    message = "SDK认证失败";
                    break;
                case 210004:
                    message = "接收端不在线";
                    break;
                case 210011:
                    message = "网络通讯异常";
                    break;
                case 211026:
                    message = "请输入密码";
                    break;
                default:
                    message = "未知异常";
                    break;

            }
            if (TextUtils.isEmpty(message)) {
                message = "推送 onError " + module + "/" + errorCode;
            }
            onCastError();
            Log.i(TAG, "mPushListener onError:" + message);

        }

        @Override
        public void onInfo(CastBean castBean, int what, int extra) {
            Log.i(TAG, "mPushListener onInfo:" + what + "/" + extra);
        }

        @Override
        public void onInfo(CastBean castBean, int what, String extra) {
            Log.i(TAG, "mPushListener onInfo:" + what + "/" + extra);
        }

        @Override
        public void onPositionUpdate(CastBean castBean, long position, long duration) {
            Log.i(TAG, "mPushListener onPositionUpdate:" + position + "/" + duration);
            // The duration argument, not the position, is what this call passes on.
            onRemotePosition(duration);
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float volume) {
        }
    };

    /**
     * 远程播放位置变化
     *
     * @param position
     */
    public abstract void onRemotePosition(long position);

    /**
     * 远程暂停
     */
    public abstract void onRemotePause();

    public abstract void onRemoteStop();


    /**
     * 投屏出错
     */
    public abstract void onCastError();

    /**
     * 设备连接状态更新
     *
     * @param connected
     */
    public abstract void onConnectStateChanged(boolean connected);

    /**
     * 设备列表更新
     */
    public abstract void onDevicesChanged();

    /**
     * 正在重连
     */
    public abstract void onRetryConnect();

    /**
     * Registration happens in the constructor, before any subclass fields are set. That is why the
     * listeners read fields such as device and videoId only when an event arrives.
     */
    private void initListeners() {
        DlnaManager.getInstance().registerListener(dlnaListener);
        LelinkPlayerManager.getInstance().addPlayerListener(pushListener);
        createProgressTimer();

    }

    /**
     * 播放进度定时器
     */
    public void createProgressTimer() {
        // Cancelling the old timer first keeps two timers from writing playLength at once when
        // this is called again.
        if (progressTimer != null)
            progressTimer.cancel();
        // Ticks every 1000 ms. playLength is overwritten with the timer's value, in seconds, at
        // start and on each tick, and reportVideoClose sends it as play_length.
        progressTimer = new PlayTimer(1000L) {
            @Override
            public void onTimerStart(long millis) {
                LogUtil.print("MyDlna------startPlayTimer");
                super.onTimerStart(millis);

                playLength = millis / 1000.0;

            }

            @Override
            public void onTimerTick(long millis) {
                super.onTimerTick(millis);
                playLength = millis / 1000.0;
            }
        };
    }

    /**
     * 记录拖动前的播放比例
     */
    public void updateSeekRatio() {
        // Stores the position as a fraction of the length before a drag. For example, 30000 ms
        // with videoLength 120 gives 30 / 120 = 0.25.
        seekRatio = (player.getCurrentPosition() / 1000f) / videoLength;
    }

    /**
     * 上报拖动进度条方向
     *
     * @param progress 0-1
     */
    public void reportSeek(float progress) {
        // The new fraction is compared with the one saved by updateSeekRatio. With seekRatio 0.25,
        // a progress of 0.6 reports a drag to the right, and a progress of 0.25 or less reports a
        // drag to the left.
        reportVideoWith(progress > seekRatio ? "向右拖动进度条" : "向左拖动进度条");
    }

    /**
     * 上报视频播放结束
     */
    public void reportVideoClose() {
        try {
            // The timer is stopped first so playLength no longer changes while the bean reads it.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            // Nothing is sent when generalType is empty, or when it is "点播" and no watched ratio
            // has been recorded.
            if (TextUtils.isEmpty(generalType) || (playPercentRatio == 0 && "点播".equalsIgnoreCase(generalType)))
                return;
            VideocloseBean bean = new VideocloseBean();
            bean.setEnd_type(endType);
            bean.setStart_type(startType);
            bean.setPlay_tab(playTab);
            bean.setPlay_module(generalType);
            bean.setPlay_channel_id(channelId);
            bean.setPlay_channel_name(playChannelName);
            bean.setRepertory_id(repertoryId);
            bean.setRepertory_name(repertoryName);
            bean.setSeries_id(seriesId);
            bean.setSeries_name(seriesName);
            bean.setEpisode_num(episodeNum);
            bean.setVideo_id(videoId);
            bean.setVideo_name(videoName);
            // The AppConfig checks run in order and the first true one wins. If none is true, the
            // last label is used.
            bean.setVideo_type(AppConfig.isTypeOne() ? "成人模式" : AppConfig.isTypeTwo() ? "少儿模式" : AppConfig.isTypeThree() ? "空中课堂" : "金色学堂");
            bean.setSeason_num(repertoryName);
            bean.setVideo_length(videoLength);
            bean.setPlay_length(playLength);
            bean.setPlay_percent(playPercent);
            bean.setPlay_speed(playSpeed + "X");
            bean.setPlay_definition(playDefinition);
            // Whether skipping the opening and ending is on is read from the stored
            // "jump_header_end" preference, which defaults to false.
            bean.setPlay_skip(SpHelper.getInstance().getBoolean("jump_header_end", false) ? "是" : "否");
            bean.setLoop_playback(loopPlayback ? "是" : "否");
            bean.setPlay_screen_type(playScreenType);
            bean.setPlay_screen_size(fullScreen ? "全屏" : "半屏");
            // CastManager's media URL is used if there is one. Otherwise an empty string is sent.
            bean.setRefer_tab(!TextUtils.isEmpty(CastManager.getInstance().getMediaUrl()) ? CastManager.getInstance().getMediaUrl() : "");
            bean.setLive_scene(videoName);
            bean.setLive_room(liveRoom);
            bean.setLive_room_id(liveRoomId);
            bean.setSchool(school);
            // Empty catalogue fields are sent as "0", and chapters is always "0", so the report
            // never carries null for these keys.
            bean.setSubject(TextUtils.isEmpty(subject) ? "0" : subject);
            bean.setChapters("0");
            bean.setSemester(TextUtils.isEmpty(semester) ? "0" : semester);
            bean.setUnit(TextUtils.isEmpty(unit) ? "0" : unit);
            bean.setCategory(TextUtils.isEmpty(category) ? "0" : category);
            bean.setSecond_category(TextUtils.isEmpty(secondCategory) ? "0" : secondCategory);
            ExposureReporter.trackVideoClose(getContext(), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface VideoTokenCallback {
        void onTokenChecked();
    }

    public VideoTokenCallback getVideoTokenChecking() {
        return tokenChecking;
    }

    public void setVideoTokenChecking(VideoTokenCallback tokenChecking) {
        this.tokenChecking = tokenChecking;
    }


    /**
     * player must already be set here, since it is used without a null check. The timer is set to
     * null so onPause and onResume skip it afterwards.
     */
    public void onDestroy() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        player.onDestroy();
    }

    /**
     * The timer is paused and resumed together with the player, so its count, and with it
     * playLength, follows the player's own pause and resume.
     */
    public void onPause() {
        player.onPause();
        if (progressTimer != null)
            progressTimer.pause();
    }

    public void onResume() {
        player.onResume();
        if (progressTimer != null)
            progressTimer.resume();
    }

    public void reportCastScreen(String castObject, boolean isSuccess) {
        try {
            CastscreenBean bean = new CastscreenBean();
            bean.setVideo_id(videoId);
            bean.setVideo_name(videoName);
            bean.setVideo_length(videoLength);
            bean.setCast_object(castObject);
            bean.setIs_success(isSuccess);
            // The reason is always sent as "0", whatever the value of isSuccess.
            bean.setReason("0");
            bean.setLive_room(liveRoom);
            bean.setLive_room_id(liveRoomId);
            bean.setGeneral_type(generalType);
            ExposureReporter.trackCastScreen(getContext(), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 组装视频设置调整数据
     *
     * @param changeContent
     */
    public void reportVideoSettings(String changeContent) {
        try {
            // Fills a bean with the current speed, definition, skip, loop and screen settings,
            // together with changeContent.
            VideosettingsBean bean = new VideosettingsBean();
            bean.setVideo_id(videoId);
            bean.setVideo_name(videoName);
            bean.setChange_content(changeContent);
            bean.setPlay_speed(playSpeed + "X");
            bean.setPlay_definition(playDefinition);
            bean.setPlay_skip(SpHelper.getInstance().getBoolean("jump_header_end", false) ? "是" : "否");
            bean.setLoop_playback(loopPlayback ? "是" : "否");
            bean.setPlay_screen_type(playScreenType);
            bean.setPlay_screen_size(fullScreen ? "全屏" : "半屏");
            bean.setLive_room(liveRoom);
            bean.setLive_room_id(liveRoomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放结束
     *
     * @param auto
     */
    public void endPlayback(boolean auto) {

        // The percentage is computed before reportVideoClose reads it. If reading the position
        // throws, progress stays 0 and the earlier ratio is kept.
        int progress = 0;
        try {
            progress = player.getCurrentPosition();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (progress > 0 && videoLength > 0) {
            // Example: 45000 ms watched of a 180 s video gives 45 / 180 = 0.25, and Math.round
            // turns that into a playPercent of 25.
            playPercentRatio = (progress / 1000f) / videoLength;
            playPercent = (int) Math.round(playPercentRatio * 100);
        }
        // endType must be set before reportVideoClose reads it. startType is changed only
        // afterwards, so the next playback's start type follows how this one ended: an automatic
        // end makes the next start automatic.
        if (auto) {
            endType = "自动";
            reportVideoClose();
            startType = "自动播放";
        } else {
            endType = "手动";
            reportVideoClose();
            startType = "手动播放";
        }
        // The position is read again in seconds. Because it is passed as the argument,
        // uploadPlayTime uses it whenever it is above 0.
        float progress2 = player.getCurrentPosition() / 1000f;//播放进度
        uploadPlayTime(progress2);
    }

    /**
     * 上报视频播放页
     *
     * @param type 事件类型
     */
    public void reportVideoWith(String type) {
        try {

            VideowithBean bean = new VideowithBean();
            bean.setVideo_id(videoId);
            bean.setVideo_name(videoName);
            bean.setVideo_length(videoLength);
            bean.setPlay_module(generalType);
            bean.setSeries_id(seriesId);
            bean.setSeries_name(seriesName);
            // The source label depends only on fullScreen: full screen counts as inside the
            // player, and anything else counts as the series detail page.
            bean.setSource(fullScreen ? "播放器内" : "剧集详情页");
            bean.setType(type);
            bean.setRepertory_id(repertoryId);
            bean.setRepertory_name(repertoryName);
            bean.setComment(comment);
            bean.setLive_room(liveRoom);
            bean.setLive_room_id(liveRoomId);
            ExposureReporter.trackVideoWith(getContext(), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNetworkState(TextView networkState) {
        try {
            // The checks run in order: Wi-Fi, then 4G, then 5G. Any other connection, as well as
            // no connection, shows "无网络", and an exception leaves the text unchanged.
            if (NetworkUtils.isWifiConnected()) {
                networkState.setText("WIFI");
            } else if (NetworkUtils.is4G()) {
                networkState.setText("4G");
            } else if (NetworkUtils.is5G()) {
                networkState.setText("5G");
            } else {
                networkState.setText("无网络");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
