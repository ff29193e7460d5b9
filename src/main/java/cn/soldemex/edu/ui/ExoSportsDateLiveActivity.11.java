package cn.soldemex.edu.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.CommentSaveBan;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.model.livebean.LivescoketBean;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.util.CalendarPermissionHelper;
import app.util.LiveSocketHelper;
import app.util.LiveController;
import app.util.AppConfig;
import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.widget.dialog.LiveDialog;
import module.live.util.LiveHelper;
import g.h.a.d.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live studio screen. It receives socket updates and calendar permission results through the two
 * implemented callbacks.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements LiveSocketHelper.SocketCallback, CalendarPermissionHelper.PermissionCallback {


    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();

    public String liveSubtitle;

    public String liveId;

    public boolean autoPlay = true;
    public boolean firstShow = true;
    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();

    public Handler uiHandler = new Handler();
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    public boolean hasReservation;
    public LiveBean liveBean;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.rl_bottomdjs)
    public RelativeLayout rl_bottomdjs;
    @BindView(R.id.tv_participatedjs)
    public TextView tv_participatedjs;

    @BindView(R.id.tv_jieshuo)
    public TextView tv_jieshuo;
    @BindView(R.id.lin_djs)
    public LinearLayout lin_djs;
    @BindView(R.id.tv_peopledjs)
    public TextView tv_peopledjs;
    @BindView(R.id.ll_toppeople)
    public LinearLayout ll_toppeople;
    @BindView(R.id.tv_toppeople)
    public TextView tv_toppeople;
    @BindView(R.id.rl_advertisement)
    public RelativeLayout rl_advertisement;
    @BindView(R.id.iv_advertisement)
    public ImageView iv_advertisement;
    @BindView(R.id.rl_b_advertisement)
    public RelativeLayout rl_b_advertisement;
    @BindView(R.id.iv_b_advertisement)
    public ImageView iv_b_advertisement;

    public ChatroomFragment chatroomFragment;


    public LiveadvertisementBean topAdvertisement;

    /**
     * Set elsewhere; read and cleared by the next socket update.
     */
    public boolean commentsLoaded;

    /**
     * Fills the title strip from streamList with one entry per stream title. With no streams, the
     * strip is hidden and the bottom bar stays visible only when the live's share flag is "1". A
     * missing resource falls back to that same hidden state.
     */
    private void clearLiveState() {
        try {
            if (!t.r(streamList)) {
                rl_bottomdjs.setVisibility(View.VISIBLE);
                tv_jieshuo.setVisibility(View.VISIBLE);
                lin_djs.setVisibility(View.VISIBLE);
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < streamList.size(); i++) {
                    titles.add(streamList.get(i).getTitle());
                }
                // This is the usable line width for the title strip: screen width less the dp_120
                // dimension. All wrapping below is measured against it.
                float width = AppConfig.screenWidth - getResources().getDimensionPixelSize(R.dimen.dp_120);
                float currentWidth = 0f;
                StringBuilder sb = new StringBuilder();
                // Join the titles with separators, starting a new line whenever the measured width runs out
                for (int i = 0; i < titles.size(); i++) {
                    // The first title goes in bare; every later one is prefixed with TIP_TEXT, so
                    // the joined text reads "A  |  B  |  C" with no leading separator.
                    String item = TextUtils.isEmpty(sb.toString()) ? titles.get(i) : "" + TIP_TEXT + titles.get(i);
                    float itemWidth = measureTextWidth(this, item, textSize);
                    // A title wider than a whole line wraps on its own. Only the part on its last
                    // line counts toward the running width. For example, with width 600 and
                    // itemWidth 1450, the remainder is 1450 % 600 = 250.
                    if (itemWidth > width) {
                        float remainder = itemWidth % width;
                        if (currentWidth == 0f) {
                            currentWidth += remainder;
                            sb.append(item);
                        } else {
                            // When text is already placed, the long title starts a fresh line
                            // without the separator. The carried width is its wrapped remainder
                            // minus baseSpace.
                            currentWidth = remainder - baseSpace;
                            sb.append("\n").append(titles.get(i));
                        }
                    } else {
                        currentWidth += itemWidth;
                        // This item overflows the current line. It moves to a new line without its
                        // separator, and the new line's width restarts from this item. For
                        // example, width 600, currentWidth 500 and item 150 make 650 > 600, so the
                        // line restarts at 150 - 7 = 143.
                        if (currentWidth > width) {
                            currentWidth = itemWidth - baseSpace;
                            sb.append("\n").append(titles.get(i));
                        } else {
                            sb.append(item);
                        }
                    }
                }
                tv_jieshuo.setText(sb.toString());
            } else {
                tv_jieshuo.setVisibility(View.GONE);
                lin_djs.setVisibility(View.GONE);
                if ("1".equals(liveBean.dt.getShare())) {
                    rl_bottomdjs.setVisibility(View.VISIBLE);
                } else {
                    rl_bottomdjs.setVisibility(View.GONE);

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            tv_jieshuo.setVisibility(View.GONE);
            lin_djs.setVisibility(View.GONE);
            if ("1".equals(liveBean.dt.getShare())) {
                rl_bottomdjs.setVisibility(View.VISIBLE);
            } else {
                rl_bottomdjs.setVisibility(View.GONE);

            }
        }


    }


    public boolean isLoading = false;
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();

    /**
     * 0 keeps sent comments local; any other value posts them. The socket's enableComment value
     * overwrites this field.
     */
    public int commentMode = 1;
    public boolean loadingMore = false;

    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    /**
     * Holds one timestamp for every comment appended to commentList.
     */
    public List<Long> sendTimes = new ArrayList<>();

    /**
     * Always hands the text to the player first. Then commentMode decides: 0 appends the comment
     * locally under the placeholder id "senId" without any request, and any other value posts it
     * to the server.
     */
    private void sendComment(String content) {
        if (mv != null) {
            mv.setComment(content);
        }

        if (commentMode == 0) {
            LiveactivityCommentVoList commentBean = new LiveactivityCommentVoList();
            commentBean.setId("senId");
            commentBean.setUserId(SleafApplication.getInstance().getLoginUserId());
            commentBean.setComments(content);
            commentBean.setNickname(TextUtils.isEmpty(SleafApplication.getInstance().getNickname()) ? "" : SleafApplication.getInstance().getNickname());
            commentBean.setAvatar(TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? "" : SleafApplication.getInstance().getPpUrl());

            commentList.add(commentBean);
            if (chatroomFragment != null) {
                chatroomFragment.setCommentList(commentList);
                chatroomFragment.scrollToLatest();
            }
            sendTimes.add(System.currentTimeMillis());
        } else {
            Map<String, Object> params = new HashMap<>();
            // Both activityType and liveId carry the studio id.
            params.put("activityType", liveId);
            params.put("liveId", liveId);
            params.put("comments", content);
            params.put("chatType", chatType);
            String avatar = TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? "" : SleafApplication.getInstance().getPpUrl();
            params.put("avatar", avatar);

            // flowId is sent only when non-empty, and sensitiveDataBaseId only when liveBean and
            // its dt are present.
            if (!TextUtils.isEmpty(flowId)) {
                params.put("flowId", flowId);
            }
            if (liveBean != null && liveBean.dt != null) {
                params.put("sensitiveDataBaseId", liveBean.dt.getSensitiveDataBaseId());
            }
            ApiClient.postJson(false, "https://api.example/cms/api/activity/common/comment/save", params, new ApiCallback() {
                @Override
                public void onFail(String errorMsg) {
                    try {
                        ToastUtils2.showToast(errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    Entity<CommentSaveBan> commentSaveBanEntity = CommentSaveBan.parse(json);
                    if (commentSaveBanEntity != null) {
                        if (commentSaveBanEntity.dt != null) {
                            // A status of "2" skips the chat list, the send time and the danmaku.
                            // Every other status appends the server's copy, with empty fields
                            // replaced by "" and an empty id by "senId".
                            if (!commentSaveBanEntity.dt.getStatus().equals("2")) {
                                LiveactivityCommentVoList commentBean = new LiveactivityCommentVoList();
                                commentBean.setId(TextUtils.isEmpty(commentSaveBanEntity.dt.getId()) ? "senId" : commentSaveBanEntity.dt.getId());
                                commentBean.setUserId(TextUtils.isEmpty(commentSaveBanEntity.dt.getUserId()) ? "" : commentSaveBanEntity.dt.getUserId());
                                commentBean.setComments(TextUtils.isEmpty(commentSaveBanEntity.dt.getComments()) ? "" : commentSaveBanEntity.dt.getComments());
                                commentBean.setNickname(TextUtils.isEmpty(commentSaveBanEntity.dt.getNickname()) ? "" : commentSaveBanEntity.dt.getNickname());
                                commentBean.setAvatar(TextUtils.isEmpty(commentSaveBanEntity.dt.getAvatar()) ? "" : commentSaveBanEntity.dt.getAvatar());

                                getCommentList(ExoSportsDateLiveActivity.this).add(commentBean);
                                if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                                    getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                                    getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToLatest();
                                }
                                getSendTimes(ExoSportsDateLiveActivity.this).add(System.currentTimeMillis());
                                if (!TextUtils.isEmpty(commentSaveBanEntity.dt.getComments())) {
                                    // A danmaku is added only for non-empty text. The toast
                                    // appears only when danmakuEnabled is set.
                                    danmakuView.addDanmaku(commentSaveBanEntity.dt.getComments(), true, getIsPaused(ExoSportsDateLiveActivity.this));
                                    if(danmakuEnabled)
                                    ToastUtils2.showToast("弹幕已发送");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public boolean fullscreen = false;
    public int retryCount = 0;


    /**
     * 0 marks the first page; loading it clears the recommendation list.
     */
    public int pageIndex;
    public int pageOffset;
    public String activityId;
    public LiveController controller;

    private void loadAdvertisements() {
        // Both ad slots are hidden before the request, so they stay hidden on failure, on a null
        // result, on an exception, or when no entry has a matching position.
        rl_b_advertisement.setVisibility(View.GONE);
        rl_advertisement.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);


        ApiClient.postJson(false, "https://api.example/cms/api/advertise/project/studioId", params, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {

                rl_advertisement.setVisibility(View.GONE);
                rl_b_advertisement.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    Entity<List<LiveadvertisementBean>> advertisementBeanEntity = LiveadvertisementBean.parse(json);
                    if (advertisementBeanEntity != null) {
                        List<LiveadvertisementBean> list = new ArrayList<>();
                        list.addAll(advertisementBeanEntity.dt);

                        for (int i = 0; i < list.size(); i++) {
                            // Position code "1" is the top slot and "2" is the bottom banner. Only
                            // the first entry with each code is used, because each loop breaks on
                            // its first match.
                            if ("1".equals(list.get(i).getPositionCode())) {
                                setTopAdvertisement(ExoSportsDateLiveActivity.this, list.get(i));
                                if (getTopAdvertisement(ExoSportsDateLiveActivity.this) != null) {
                                    rl_advertisement.setVisibility(View.VISIBLE);

                                    ImageLoader.loadImageWithDefault(ExoSportsDateLiveActivity.this, iv_advertisement, getTopAdvertisement(ExoSportsDateLiveActivity.this).getImage());
                                } else {
                                    rl_advertisement.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if ("2".equals(list.get(i).getPositionCode())) {
                                setBannerAd(ExoSportsDateLiveActivity.this, list.get(i));
                                if (getBannerAd(ExoSportsDateLiveActivity.this) != null) {
                                    JumpUtils.setImageSize(iv_b_advertisement, getBannerAd(ExoSportsDateLiveActivity.this).getHeight(), getBannerAd(ExoSportsDateLiveActivity.this).getWidth(), getResources().getDimensionPixelSize(R.dimen.dp_20));
                                    JumpUtils.applyCornerMark(tv_tip, getBannerAd(ExoSportsDateLiveActivity.this).getCornerMarkVo(), 2.0F);
                                    rl_b_advertisement.setVisibility(View.VISIBLE);
                                    ImageLoader.loadImageWithDefault(ExoSportsDateLiveActivity.this, iv_b_advertisement, getBannerAd(ExoSportsDateLiveActivity.this).getImage());
                                } else {
                                    rl_b_advertisement.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }


                    } else {
                        rl_advertisement.setVisibility(View.GONE);
                        rl_b_advertisement.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rl_advertisement.setVisibility(View.GONE);
                    rl_b_advertisement.setVisibility(View.GONE);
                }
            }
        });
    }

    public IpTopBean ipTopBean;

    private void loadRecommendList() {
        Map<String, Object> params = new HashMap<>();
        // Requests 10 items per page.
        params.put("limit", 10);
        params.put("page", pageIndex);
        params.put("type", recommendType);
        if (!TextUtils.isEmpty(liveId)) {
            params.put("id", liveId);
        }
        // recommendType 0 asks for advertiseTab 5; every other type asks for 4.
        if (recommendType == 0) {
            params.put("advertiseTab", 5);
        } else {
            params.put("advertiseTab", 4);
        }
        ApiClient.postJson(false, "https://api.example/cms/api/live/home/waterfall", params, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                try {
                    refreshLayout.finishRefresh(1000);
                    refreshLayout.finishLoadMore(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String json) {
                // Page 0 is a refresh and replaces the list; any other page appends to it.
                if (getPageIndex(ExoSportsDateLiveActivity.this) == 0) {
                    getRecommendList(ExoSportsDateLiveActivity.this).clear();
                }
                // Both the refresh and load-more indicators are finished with a 1000 ms delay,
                // whichever action started the request.
                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore(1000);
                Entity<List<ZhibojianTjBean>> recommendEntity = ZhibojianTjBean.parse(json);
                if (recommendEntity != null && !t.r(recommendEntity.dt)) {
                    getRecommendList(ExoSportsDateLiveActivity.this).addAll(recommendEntity.dt);
                    // Leave out the studio that is currently open
                    for (int i = 0; i < getRecommendList(ExoSportsDateLiveActivity.this).size(); i++) {
                        if (!TextUtils.isEmpty(liveId)) {
                            if (liveId.equals(((ZhibojianTjBean) getRecommendList(ExoSportsDateLiveActivity.this).get(i)).getStudioId())) {
                                getRecommendList(ExoSportsDateLiveActivity.this).remove(i);
                            }
                        }
                    }
                    getRecommendAdapter(ExoSportsDateLiveActivity.this).setData(getRecommendList(ExoSportsDateLiveActivity.this));
                    // Once the server count is no larger than the list size, load more is switched
                    // off.
                    if (recommendEntity.count <= getRecommendList(ExoSportsDateLiveActivity.this).size()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    private void updateSocketInfo(final LivescoketBean livescoketBean) {
        // Views are updated here, so the work is posted to the UI thread whichever thread the
        // socket update arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_peopledjs.setText(JumpUtils.formatCount(livescoketBean.getData().getSubscribeCount()));

                // The hot count is shown only when it is non-empty, its numeric value is above 0,
                // content is not hidden and getIsPaused is true. Otherwise the row is hidden.
                if (!TextUtils.isEmpty(livescoketBean.getData().getHotCount()) && Float.valueOf(livescoketBean.getData().getHotCount()) > 0 && !isContentHidden(ExoSportsDateLiveActivity.this)) {
                    if (getIsPaused(ExoSportsDateLiveActivity.this)) {
                        ll_toppeople.setVisibility(View.VISIBLE);
                        tv_toppeople.setText(JumpUtils.formatCount(livescoketBean.getData().getHotCount()));
                    } else {
                        ll_toppeople.setVisibility(View.GONE);
                    }
                } else {
                    ll_toppeople.setVisibility(View.GONE);
                }

                // commentsLoaded is a one-shot flag. The first socket update after it is set
                // applies the participation state, and then the flag is cleared.
                if (commentsLoaded) {
                    updateLockState(ExoSportsDateLiveActivity.this, livescoketBean.getData().isParticipate());
                    setLiveFlag(ExoSportsDateLiveActivity.this, livescoketBean.getData().isParticipate());
                    commentsLoaded = false;
                }
            }
        });

    }

    private void updateDanmuVisibility(final LivescoketBean livescoketBean) {
        final String studioId = livescoketBean.getData().getStudioId();
        // Updates for other studios are ignored; the id match ignores case. Because sendComment
        // branches on commentMode, this also switches how comments are sent.
        if (!TextUtils.isEmpty(studioId) && studioId.equalsIgnoreCase(liveId)) {
            commentMode = livescoketBean.getData().getEnableComment();

            // Only mode 1 shows the danmaku bar; 0 or any other value hides it.
            if (commentMode == 1) {
                ll_danmu.setVisibility(View.VISIBLE);
            } else {
                ll_danmu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches text and background between the cancel and reserve states. The text colour is white
     * in both states.
     */
    private void updateParticipateButton(boolean isParticipate) {
        if (isParticipate) {
            tv_participatedjs.setBackgroundResource(R.drawable.shape_live_time_unseclect_btn);
            tv_participatedjs.setText("取消预约");
            tv_participatedjs.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_participatedjs.setBackgroundResource(R.drawable.shape_live_time_btn);
            tv_participatedjs.setText("立即预约");
            tv_participatedjs.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }


    /**
     * Separator between stream titles in the title strip.
     */
    private static final String TIP_TEXT = "  |  ";
    /**
     * Taken off the carried width whenever a title starts a new line.
     */
    private static final int baseSpace = 7;
    /**
     * Text size passed to measureTextWidth when measuring titles.
     */
    private static final int textSize = 13;

    public BaseVideoDanmakuView danmakuView;
    @BindView(R.id.ll_danmu)
    public LinearLayout ll_danmu;
    public boolean danmakuEnabled;

    public int liveType;
    public int recommendType;
    public int selectedTab;

    public LiveTjFragment tjFragment;
    public LivebroadcastFragment broadcastFragment;
    public LiveinteractionFragment interactionFragment;
    public LiveDialog dialog;
    public LiveHelper liveHelper;
    public String liveDescription;
    public String flowId;
    public int chatType;
    public String noticeText;
    public boolean isReserved;
    public Handler delayHandler;
    public Runnable delayRunnable;
    public boolean isInitialized;
    public boolean isStarted;

    /**
     * Static accessors for the fields. Each setter returns the value it stored, so a call can be
     * used as an expression.
     */
    public static IpTopBean setIpTopBean(ExoSportsDateLiveActivity instance, IpTopBean bean) {
        instance.ipTopBean = bean;
        return bean;
    }

    public static int setSelectedTab(ExoSportsDateLiveActivity instance, int index) {
        instance.selectedTab = index;
        return index;
    }

    public static String setLiveDescription(ExoSportsDateLiveActivity instance, String description) {
        instance.liveDescription = description;
        return description;
    }

    public static void resetChatForCurrentLive(ExoSportsDateLiveActivity instance) {
        instance.resetChatForCurrentLive();
    }

    public static boolean setHasReservation(ExoSportsDateLiveActivity instance, boolean value) {
        instance.hasReservation = value;
        return value;
    }

    public static void applyTab(ExoSportsDateLiveActivity instance, int index) {
        instance.applyTab(index);
    }

    public static void loadPageStudio(ExoSportsDateLiveActivity instance, boolean flag) {
        instance.loadPageStudio(flag);
    }

    public static void applyIndex(ExoSportsDateLiveActivity instance, int index) {
        instance.applyIndex(index);
    }

    public static int getChatType(ExoSportsDateLiveActivity instance) {
        return instance.chatType;
    }

    public static int setChatType(ExoSportsDateLiveActivity instance, int type) {
        instance.chatType = type;
        return type;
    }

    public static String getNoticeText(ExoSportsDateLiveActivity instance) {
        return instance.noticeText;
    }

    public static String setNoticeText(ExoSportsDateLiveActivity instance, String text) {
        instance.noticeText = text;
        return text;
    }

}
