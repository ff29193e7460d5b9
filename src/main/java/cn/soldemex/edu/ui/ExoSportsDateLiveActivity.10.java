package cn.soldemex.edu.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.ItemexposureBean;
import cn.soldemex.edu.model.MovititlePointBean;
import cn.soldemex.edu.model.RefreshBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMenuBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.model.livebean.LiveparticipateBean;
import cn.soldemex.edu.model.livebean.LivescoketBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.edu.ui.fragment.MoreLiveFragment;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.model.ResultData;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ui.adapter.LiveContentAdapter;
import app.chapter.RewardDialog;
import app.util.CalendarPermissionHelper;
import app.util.TimeUtils;
import app.util.ToastUtils2;
import app.util.LiveSocketManager;
import app.common.module.util.ExposureReporter;
import app.player.popup.VipChatPopup;
import app.movi.player.PlayerSettings;
import app.net.ApiClient;
import app.net.ApiCallback;
import g.h.a.d.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live room screen that takes socket messages and calendar permission results through the two
 * listener interfaces.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements LiveSocketManager.OnMessageListener, CalendarPermissionHelper.PermissionCallback {
    public String channelId;
    public LiveContentAdapter streamAdapter;
    public IpTopBean ipTopBean;
    public String liveRoomId;
    public String liveId;
    public int currentPosition;
    public String liveTitle;
    public String liveDescription;
    public String flowId;
    public LiveMessage liveMessage;
    public PlayerSettings playerSettings;
    public String cutOffFlag;
    public String liveType;
    public int retryCount;
    public ChatroomFragment chatroomFragment;
    public boolean isBanned;
    public VipChatPopup vipChatPopup;
    @BindView(cn.soldemex.R.id.iv_ipadd)
    public ImageView iv_ipadd;
    public MoreLiveFragment moreLiveFragment;
    @BindView(cn.soldemex.R.id.lin_ipsub)
    public LinearLayout lin_ipsub;
    public RewardDialog rewardDialog;
    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;
    public LiveBean liveBean;
    @BindView(cn.soldemex.R.id.tv_ipsub)
    public TextView tv_ipsub;
    public String ipId;
    public boolean autoPlay = true;
    public List<LiveMenuBean> menuList = new ArrayList<>();
    public boolean streamSwitching = false;
    public LiveStudioStreamRelVoList currentStream = new LiveStudioStreamRelVoList();
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();
    public List<LiveactivityCommentVoList> pendingCommentList = new ArrayList<>();
    public boolean inited = false;
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean danmakuShown = false;
    public boolean contentHidden = false;
    public List<RefreshBean> refreshList = new ArrayList<>();
    /**
     * Bound to the Looper of the thread that constructs the activity.
     */
    public Handler uiHandler = new Handler();
    public LiveadvertisementBean topAdvertisement;
    public boolean adDisplayed;
    public List<LiveactivityCommentVoList> commentList2;
    public Runnable uiRunnable;
    public KeyboardUtils.OnSoftInputChangedListener softInputListener;
    public String coverUrl;
    public long noticeCountdown;
    public Handler noticeHandler;
    public Runnable noticeRunnable;
    public boolean countdownRunning;
    public long countdownTime;
    public Handler countdownHandler;
    public Runnable countdownRunnable;
    public long refreshTime;
    public boolean refreshRunning;
    public Handler refreshHandler;
    public Runnable refreshRunnable;
    public int pageIndex;
    public List<ZhibojianTjBean> recommendList;
    public boolean courseExpired;

    private void updateStreamCover(String url, String id) {
        if (t.r(streamList) || TextUtils.isEmpty(id)) {
            return;
        }
        // The cover falls back from the given url to the room background cover, then to an empty
        // string. Only the playing stream's cover changes here.
        if (id.equals(flowId)) {
            if (!TextUtils.isEmpty(url)) {
                coverUrl = url;
            } else if (null != liveBean.dt && !TextUtils.isEmpty(liveBean.dt.getBackgroundCover())) {
                coverUrl = liveBean.dt.getBackgroundCover();
            } else {
                coverUrl = "";
            }
        }
        for (int i = 0; i < streamList.size(); i++) {
            if (id.equals(streamList.get(i).getId())) {
                // The list entry stores the url as given, even when empty; only the first entry
                // with this id is updated.
                streamList.get(i).setBgCover(url);
                break;
            }
        }
    }

    // 超过一万时以“w”为单位显示
    private String formatCount(String count, String suffix) {
        // Empty or null input shows as zero rather than reaching the float parse.
        if (TextUtils.isEmpty(count)) {
            return "0" + suffix;
        }
        float value = Float.valueOf(count);
        // Values strictly between 10000 and 1000000 get one decimal in units of 10000, e.g. 12345
        // gives 12.345, rounded to 12, so "1.2w". A value of exactly 10000 falls through
        // unchanged.
        if (value > 10000.0F && value < 1E06F) {
            return Math.round(value / 10000.0F * 10.0F) / 10.0F + "w" + suffix;
        }
        if (value >= 1E06F) {
            return count.substring(0, 3) + "w" + suffix;
        }
        return count + suffix;
    }

    // 在评论列表中追加一条提示
    private void addTipsComment(String content) {
        LiveactivityCommentVoList comment = new LiveactivityCommentVoList();
        // The same marker goes into both id and user id; the chat list is then refreshed and
        // scrolled so the tip is visible.
        comment.setId("TipsID");
        comment.setUserId("TipsID");
        comment.setComments(content);
        commentList.add(comment);
        if (null != chatroomFragment) {
            chatroomFragment.updateComments(commentList);
            chatroomFragment.scrollToBottom();
        }
    }

    private ItemexposureBean buildExposureBean(String source) {
        ItemexposureBean bean = new ItemexposureBean();
        bean.setLive_room_id(liveRoomId);
        bean.setLive_room(null != liveBean && null != liveBean.dt ? liveBean.dt.getTitle() : "");
        // The creator fields are filled only when an ip id exists; otherwise they stay unset,
        // while the room title falls back to an empty string.
        if (null != liveBean && null != liveBean.dt && null != liveBean.dt.getStudioPgcVo()
                && !TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            bean.setPgc_id(liveBean.dt.getStudioPgcVo().getIpId());
            bean.setPgc_name(liveBean.dt.getStudioPgcVo().getNickName());
        }
        bean.setPlay_screen_type("横屏");
        bean.setItem_source(source);
        bean.setRecommend_type("人工推荐");
        return bean;
    }

    private void updateSubscribeButton(boolean isSubscribed) {
        if (isSubscribed) {
            lin_ipsub.setBackgroundResource(cn.soldemex.R.drawable.shap_danmu_whitebg);
            iv_ipadd.setVisibility(View.GONE);
            tv_ipsub.setText("已订阅");
            tv_ipsub.setTextColor(Color.parseColor("#F72633"));
        } else {
            lin_ipsub.setBackgroundResource(cn.soldemex.R.drawable.shap_danmu_bg);
            iv_ipadd.setVisibility(View.VISIBLE);
            tv_ipsub.setText("订阅");
            tv_ipsub.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    private void updateStreamMessage(LiveMessage liveMessage, String id) {
        if (null != chatroomFragment && null != chatroomFragment.commentAdapter) {
            chatroomFragment.commentAdapter.setShowTopView(false);
        }
        // Any call without a stream list, id or message clears all notices before returning.
        if (t.r(streamList) || TextUtils.isEmpty(id) || null == liveMessage) {
            if (null != mv) {
                mv.setShowLiveNotice(false);
            }
            if (null != chatroomFragment) {
                chatroomFragment.hideNotices();
            }
            return;
        }
        // Only the stream currently playing drives the notice UI; messages for other streams are
        // just stored on their list entry below.
        if (id.equals(flowId)) {
            this.liveMessage = liveMessage;
            // A positive result is treated as time left, and it seeds the countdown the notice
            // runnable works from.
            long secondsBetween = TimeUtils.secondsBetween(liveMessage.getEndTimestamp(), liveMessage.getCurrentTimestamp());
            this.noticeCountdown = secondsBetween;
            // Earlier notices are hidden on every accepted message, so an expired message leaves
            // nothing on screen.
            if (null != mv) {
                mv.setShowLiveNotice(false);
            }
            if (null != chatroomFragment) {
                chatroomFragment.hideNotices();
            }
            // Shopping messages skip the player overlay but still reach the chat room notice
            // below.
            if (!liveMessage.isIs_shopping() && secondsBetween > 0) {
                mv.setupLiveMessage(this.liveMessage, getSupportFragmentManager());
            }
            if (secondsBetween > 0) {
                if (null != chatroomFragment) {
                    chatroomFragment.showNewNotice(liveMessage.isIs_shopping(), ExoSportsDateLiveActivity.class.getName(), buildExposureBean("推送"));
                    // Removing first keeps only one pending tick, so repeated messages do not
                    // stack countdowns.
                    if (null != noticeHandler) {
                        noticeHandler.removeCallbacks(noticeRunnable);// 移除之前的回调，以停止任何正在进行的通知显示。
                        noticeHandler.postDelayed(noticeRunnable, 1000);// 然后安排一个新的回调在1秒后执行。
                    }
                }
            }
        }
        for (int i = 0; i < streamList.size(); i++) {
            if (id.equals(streamList.get(i).getId())) {
                streamList.get(i).setMessage(liveMessage);
                break;
            }
        }
    }

    private YgshareBean buildShareBean() {
        YgshareBean bean = new YgshareBean();
        bean.setLive_room_id(liveRoomId);
        bean.setSource("直播间");
        bean.setType("直播间");
        bean.setLayout("0");
        bean.setLive_room(null != liveBean && null != liveBean.dt ? liveBean.dt.getTitle() : "");
        if (null != currentStream) {
            // The title id wins over the live id; the name falls back to the literal "0" when no
            // title exists.
            if (!TextUtils.isEmpty(currentStream.getTitleId())) {
                bean.setVideo_id(currentStream.getTitleId());
            } else {
                bean.setVideo_id(currentStream.getLiveId());
            }
        }
        bean.setVideo_name(null != currentStream && !TextUtils.isEmpty(currentStream.getTitle()) ? currentStream.getTitle() : "0");
        return bean;
    }

    private List<CurrentMediasBean.QualitysBean> getFilteredQualities() {
        List<CurrentMediasBean.QualitysBean> filteredList = new ArrayList<>();
        // 此状态下不提供1080画质
        if (mv.isInteractionLocked() && !mv.isTouching()) {
            for (CurrentMediasBean.QualitysBean quality : qualityList) {
                if (!quality.getQualityShortName().contains("1080")) {
                    filteredList.add(quality);
                }
            }
        } else {
            filteredList.addAll(qualityList);
        }
        return filteredList;
    }

    // 在评论列表中追加一条禁言提示
    private void addBanComment(String content) {
        LiveactivityCommentVoList comment = new LiveactivityCommentVoList();
        // The same marker goes into both id and user id; the chat list is then refreshed and
        // scrolled so the notice is visible.
        comment.setId("Ban");
        comment.setUserId("Ban");
        comment.setComments(content);
        commentList.add(comment);
        if (null != chatroomFragment) {
            chatroomFragment.updateComments(commentList);
            chatroomFragment.scrollToBottom();
        }
    }

    public static float measureTextWidth(Context context, String text, float textSizeSp) {
        TextPaint paint = new TextPaint();
        // Converts sp to pixels with the font scale, e.g. 14 sp at scaledDensity 3 gives a 42 px
        // text size.
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * textSizeSp);
        return paint.measureText(text);
    }

    private void selectStream(int position, LiveStudioStreamRelVoList stream) {
        for (LiveStudioStreamRelVoList item : streamList) {
            item.setIsselect(false);
        }
        // position must be a valid index; after the loop exactly one entry is selected.
        streamList.get(position).setIsselect(true);
        streamAdapter.setNewData(streamList);
    }

    private void requestTitlePoints(String titleId, int cutJump) {
        Map<String, Object> params = new HashMap<>();
        // An empty title id is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(titleId)) {
            params.put("titleId", titleId);
        }
        ApiClient.postJson(false, "https://api.example/cms/api/live/title/point", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Parse errors are only printed, and failed requests are ignored, so the player
                // keeps its previous points.
                try {
                    // 尝试使用 Gson 库解析 JSON 字符串
                    ResultData<List<MovititlePointBean>> resultData = gson.fromJson(data, new TypeToken<ResultData<List<MovititlePointBean>>>() {
                    }.getType());
                    // 检查解析后的数据列表是否为空
                    if (!t.r(resultData.getDt())) {
                        if (null != mv) {
                            // 将打点数据交给播放器
                            mv.setTitlePoints(resultData.getDt(), cutJump);
                        }
                    }
                } catch (Exception e) {
                    // 如果解析过程中出现异常，打印异常堆栈信息
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    private void handleSocketComments(LivescoketBean bean) {
        try {
            // 处理评论
            if (t.r(bean.getData().getActivityCommentVoList()) || !TextUtils.isEmpty(currentStream.getType()) && !"1".equalsIgnoreCase(currentStream.getType())) {
                return;
            }
            commentList2.clear();
            commentList2.addAll(bean.getData().getActivityCommentVoList());
            // The first batch after adDisplayed is false is kept whole; every later batch is cut
            // to its newest 20, e.g. 35 comments keep positions 15 to 34.
            if (adDisplayed) {
                // 只保留最近的20条
                if (commentList2.size() > 20) {
                    commentList2 = commentList2.subList(commentList2.size() - 20, commentList2.size());
                }

                if (t.r(commentList2)) {
                    return;
                }
            }
            List<LiveactivityCommentVoList> mergeComment = mergeComments(pendingCommentList, commentList2);
            if (!t.r(mergeComment)) {
                pendingCommentList.clear();
                pendingCommentList.addAll(mergeComment);
            }
            // Set only after a batch gets this far, so early returns above leave the next batch
            // untrimmed.
            adDisplayed = true;

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestParticipate() {
        Map<String, Object> params = new HashMap<>();
        // Both parameters carry liveId.
        params.put("activityType", liveId);
        params.put("liveId", liveId);
        ApiClient.postJson(false, "https://api.example/cms/api/activity/participate/addUserParticipate", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                LiveparticipateBean bean = LiveparticipateBean.parse(data);
                if (bean != null && bean.getDt() != null) {
                    ExoSportsDateLiveActivity.updateLockState(ExoSportsDateLiveActivity.this, bean.getDt().isParticipate());
                    ExoSportsDateLiveActivity.setLiveFlag(ExoSportsDateLiveActivity.this, bean.getDt().isParticipate());
                    if (ExoSportsDateLiveActivity.isStreamReady(ExoSportsDateLiveActivity.this)) {
                        postReservation(true, liveId);
                        ToastUtils2.showToast("预约成功");
                        if (null != ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this)
                                && !t.r(ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).dataList)) {
                            // currentPosition is used as an index into this fragment's list, so it
                            // must be in range for it.
                            ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).dataList.get(currentPosition).setIsSubscribe("1");
                            ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).adapter
                                    .setNewData(ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).dataList);
                            // 上报预约事件
                            ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, liveTitle, "预约", ExoSportsDateLiveActivity.class.getName(), liveId + "-" + liveTitle);

                        }
                        // Both lists can be updated in one success, and each update reports its
                        // own reservation event.
                        if (null != moreLiveFragment && !t.r(moreLiveFragment.dataList)) {
                            moreLiveFragment.dataList.get(currentPosition).setIsSubscribe("1");
                            moreLiveFragment.adapter.setNewData(moreLiveFragment.dataList);
                            // 上报预约事件
                            ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, liveTitle, "预约", ExoSportsDateLiveActivity.class.getName(), liveId + "-" + liveTitle);
                        }
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

}
