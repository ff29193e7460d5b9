package cn.soldemex.edu.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.adapter.LiveContentAdapter;
import app.chapter.ChapterSectionDialog;
import app.chapter.RewardDialog;
import app.core.main.ui.dialog.LoadingDialog;
import app.util.CalendarPermissionHelper;
import app.util.CastManager;
import app.core.main.util.CommentPresenter;
import app.util.ImageLoader;
import app.common.module.util.ExposureReporter;
import app.core.media.common.image.BlurUtils;
import app.core.media.common.player.PlayerHelper;
import butterknife.BindView;
import cn.soldemex.R;
import cn.soldemex.edu.model.PaydetailBean;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveShareBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.model.livebean.LivescoketBean;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl2;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.fastshape.MyTextView;
import g.h.a.d.t;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间界面
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements CommentPresenter.CommentView, CalendarPermissionHelper.PermissionCallback {
    /**
     * 10 000 ms, that is 10 seconds.
     */
    public static final long DELAY_MILLIS = 10000L;
    public CommentPresenter commentPresenter;
    public String currentLiveId;
    public LiveContentAdapter adapter;
    public BaseVideoDanmakuView danmakuView;
    public String liveRoomId;
    public String flowId;
    public List<PaymentBean> paymentList;
    public LoadingDialog dialog;
    @BindView(R.id.iv_danmu)
    public ImageView iv_danmu;
    @BindView(R.id.iv_live_bg)
    public ImageView iv_live_bg;
    @BindView(R.id.iv_live_show_bg)
    public ImageView iv_live_show_bg;
    @BindView(R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;
    @BindView(R.id.iv_top_full_listen)
    public ImageView iv_top_full_listen;
    @BindView(R.id.iv_top_portrait_listen)
    public ImageView iv_top_portrait_listen;
    public LiveTjFragment tjFragment;
    public PlayerHelper playerHelper;
    @BindView(R.id.ll_toppeople)
    public LinearLayout ll_toppeople;
    public boolean videoStarted;
    public RewardDialog rewardDialog;
    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public LiveBean liveBean;
    @BindView(R.id.rl_ban)
    public RelativeLayout rl_ban;
    @BindView(R.id.rl_hint)
    public RelativeLayout rl_hint;
    @BindView(R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;
    @BindView(R.id.rl_relieveban)
    public RelativeLayout rl_relieveban;
    @BindView(R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(R.id.tv_advance)
    public TextView tv_advance;
    @BindView(R.id.tv_danmu_edit)
    public MyTextView tv_danmu_edit;
    public LiveInfoBean.CardInfo cardInfo;
    public String cutOffFlag;
    /**
     * Starts true; initLiveStream sets it false when the chosen stream cannot be watched.
     */
    public boolean canSee = true;
    public boolean isLoading = false;
    public boolean chapterDialogShowing = false;
    public boolean loadingShowing = false;
    /**
     * Starts non-null, but the trailer branch of initLiveStream can assign null, so readers such
     * as handleCutOffMessage check for it.
     */
    public LiveStudioStreamRelVoList currentStream = new LiveStudioStreamRelVoList();

    //分享bean
    public LiveShareBean shareBean = new LiveShareBean();
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();
    public boolean danmakuEnabled = false;
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean isAdvanceShown = false;
    public boolean switchingStream = false;
    public boolean activityPaused = false;
    public boolean adShowing = false;
    public boolean firstEnter = true;
    public boolean isLandscape = false;
    public boolean hasChart = false;

    //禁麦列表
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    public boolean contentHidden = false;
    /**
     * Delay in milliseconds for message 1002, so the cover-hide message fires after about 1 ms.
     */
    public int coverHideDelay = 1;
    public boolean commentEnabled = false;
    public String cardTitle = "";
    public boolean chatVisible = true;
    public int selectedIndex = 0;
    public boolean autoPlay = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread.
     */
    public Handler mainHandler = new Handler();
    public Handler delayHandler = new Handler();
    public long startTime = 0L;
    public long endTime = 0L;
    public final String[] calendarPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
    public String[] permissionList;
    public LiveadvertisementBean firstAdvertisement;
    public LiveadvertisementBean secondAdvertisement;
    public Handler timerHandler;
    public Handler banHandler;
    public Runnable countdownTask;
    public Runnable timerTask;
    //是否是卡券专享
    public boolean cardRequired;

    /**
     * Stops and resets a started player before buying, even when no package matches the type. Only
     * the first package with that type is stored in CastManager and purchased.
     */
    private void selectPaymentByType(int paymentType) {
        if (videoStarted) {
            ExoVideoPlayControl mv = this.mv;
            if (mv != null) {
                mv.stopPlay();
                this.mv.resetPlayer();
            }
        }
        if (!t.r(paymentList)) {
            for (PaymentBean bean : paymentList) {
                if (bean.getPaymentType() == paymentType) {
                    CastManager.getInstance().setPayment(bean);
                    purchasePackage(bean);
                    break;
                }
            }
        }
    }

    /**
     * 0 turns comments off and any other value turns them on. The switch flag is set before
     * reportSettings, so the report runs after the new state is applied.
     */
    private void setDanmakuEnabled(int enabled) {
        this.mv.commentSwitch = false;
        if (enabled == 0) {
            danmakuView.setUserSwitch(false);
            iv_danmu.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_video_danmu_close));
            tv_danmu_edit.setVisibility(View.GONE);
            BaseVideoPlayControl2 mv = this.mv;
            if (mv != null) {
                mv.commentSwitch = false;
                mv.reportSettings("弹幕开关");
            }
        } else {
            danmakuView.setUserSwitch(true);
            iv_danmu.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_danmu_open));
            tv_danmu_edit.setVisibility(View.VISIBLE);
            BaseVideoPlayControl2 mv = this.mv;
            if (mv != null) {
                mv.commentSwitch = true;
                mv.reportSettings("弹幕开关");
            }
        }
    }

    /**
     * Pauses only when isPaused is set and neither an ad nor comment mode is active.
     * activityPaused is set either way so resumeVideoIfPaused knows the screen was left.
     */
    private void pauseVideoOnLeave() {
        ExoVideoPlayControl mv = this.mv;
        if (mv != null && mv.isPaused && !adShowing && !commentEnabled) {
            mv.pausePlayback2();
        }
        activityPaused = true;
    }

    /**
     * Both icons are always made visible. true shows the filled headphone and false the outline,
     * on both icons together.
     */
    private void updateListenIcons(boolean portrait) {
        iv_top_full_listen.setVisibility(View.VISIBLE);
        iv_top_portrait_listen.setVisibility(View.VISIBLE);
        if (portrait) {
            iv_top_portrait_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphonefill));
            iv_top_full_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphonefill));
        } else {
            iv_top_portrait_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphoneline));
            iv_top_full_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphoneline));
        }
    }

    /**
     * Acts only after pauseVideoOnLeave has set activityPaused and no trailer notice is shown. The
     * flag is cleared every time, so a second resume does nothing.
     */
    private void resumeVideoIfPaused() {
        ExoVideoPlayControl mv = this.mv;
        if (mv != null && mv.isPaused && activityPaused && !isAdvanceShown) {
            mv.pausePlayback();
        }
        activityPaused = false;
    }

    /**
     * @param showTrailer true 播放预告线路，false 播放选中的直播线路
     */
    private void initLiveStream(boolean showTrailer) {
        try {
            if (liveBean.dt == null) {
                return;
            }
            iv_live_bg.setVisibility(View.VISIBLE);
            iv_live_show_bg.setVisibility(View.VISIBLE);
            // Drops any pending cover-hide message before a new one may be sent, so at most one is
            // queued.
            uiHandler.removeMessages(1002);
            if (showTrailer) {
                contentHidden = true;
                ll_toppeople.setVisibility(View.GONE);
                LiveStudioStreamRelVoList trailer = liveBean.dt.getLiveStudioStreamRelTrailer();
                // currentStream follows the trailer even when it is null, and updateStreamInfo is
                // called with that value.
                currentStream = trailer;
                // The trailer is played only when it has qualities. Otherwise the error layer
                // shows the trailer notice and the source cover.
                if (trailer != null && !t.r(trailer.getQualitys())) {
                    updateStreamInfo(currentStream);
                    uiHandler.sendEmptyMessageDelayed(1002, coverHideDelay);
                    resetPlayState();
                    playStream(currentStream);
                } else {
                    updateStreamInfo(currentStream);
                    if (rl_live_error == null) {
                        return;
                    }
                    if (liveBean.dt != null) {
                        TextUtils.isEmpty(liveBean.dt.getBackgroundCover());
                    }
                    iv_live_bg.setVisibility(View.GONE);
                    tv_advance.setVisibility(View.VISIBLE);
                    rl_live_error.setVisibility(View.VISIBLE);
                    rl_live_error_content.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                        ImageLoader.loadChildModeImage(this, iv_live_show_bg, liveBean.dt.getSourceCover());
                    }
                }
            } else {
                contentHidden = false;
                tv_advance.setVisibility(View.GONE);
                if (!t.r(((LiveBean) liveBean.dt).getLiveStudioStreamRelVoList())) {
                    List<LiveStudioStreamRelVoList> streams = ((LiveBean) liveBean.dt).getLiveStudioStreamRelVoList();
                    int position = 0;
                    // An empty flowId or "0" means no line was requested, and the first stream is
                    // used.
                    if (!TextUtils.isEmpty(flowId) && !flowId.equals("0")) {
                        // -1: 没有找到对应线路
                        position = -1;
                        try {
                            for (int i = 0; i < streams.size(); i++) {
                                if (flowId.equals(streams.get(i).getId())) {
                                    position = i;
                                    currentStream = streams.get(i);
                                    // Packages and card title are taken only here, from the stream
                                    // whose id matches flowId.
                                    paymentList = currentStream.getPaymentPackageVoList();
                                    List<LiveInfoBean.CardInfo> cardVoList = currentStream.getCardVoList();
                                    if (!t.r(cardVoList)) {
                                        cardTitle = cardVoList.get(0).title;
                                    }
                                    // For card-only rooms every package of the matched stream is
                                    // marked with a user card relation of 1.
                                    if (cardRequired) {
                                        for (PaymentBean bean : paymentList) {
                                            bean.setUserCardRel(1);
                                        }
                                    }
                                    rl_right_vip.setUpLivePaymentPackage(cardVoList, paymentList);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // If the search throws, the first stream is used instead of failing.
                            e.printStackTrace();
                            currentStream = streams.get(0);
                            position = 0;
                        }
                        if (position == -1) {
                            currentStream = streams.get(0);
                            position = 0;
                        }
                    } else {
                        currentStream = streams.get(0);
                    }
                    // From here on, position is always a valid index, 0 when nothing matched.
                    updateStreamInfo(currentStream);
                    if (currentStream.isCanSee()) {
                        canSee = true;
                        // The cover-hide message is sent only when the stream has qualities, but
                        // playback is started either way.
                        if (!t.r(currentStream.getQualitys())) {
                            uiHandler.sendEmptyMessageDelayed(1002, coverHideDelay);
                        }
                        Log.e("dsdsds", "222");
                        resetPlayState();
                        playStream(currentStream);
                        rl_right_vip.setVisibility(View.GONE);
                    } else {
                        Log.e("dsdsds", "333");
                        // Stops a started player so a stream that cannot be watched does not keep
                        // playing.
                        if (mv != null && videoStarted) {
                            mv.stopPlay();
                        }
                        rl_live_error.setVisibility(View.GONE);
                        iv_live_show_bg.setVisibility(View.GONE);
                        canSee = false;
                        // The paywall tip is shown only when the stream offers cards or packages.
                        // cardInfo is the first card.
                        if (!t.r(currentStream.getCardVoList()) || !t.r(currentStream.getPaymentPackageVoList())) {
                            if (!t.r(currentStream.getCardVoList())) {
                                cardInfo = currentStream.getCardVoList().get(0);
                            }
                            rl_right_vip.setVisibility(View.VISIBLE);
                        }
                    }
                    selectStream(position, currentStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL leaves everything unchanged. The sharp image goes to iv_no_blur_live_bg and a
     * blurred copy to iv_live_bg.
     */
    private void showBlurredCover(String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        rl_live_error.setVisibility(View.VISIBLE);
        iv_no_blur_live_bg.setVisibility(View.VISIBLE);
        ImageLoader.loadChildModeImage(this, iv_no_blur_live_bg, coverUrl);
        Glide.with(this).asBitmap()
                .load(coverUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            try {
                                iv_live_bg.setImageBitmap(BlurUtils.blur(ExoSportsDateLiveActivity.this, bitmap));
                            } catch (Exception e) {
                                e.printStackTrace();
                                iv_live_bg.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    /**
     * Restarts only when the paywall tip is hidden, there is no chart, the player exists, and
     * cutOffFlag is empty or not "0". Comparison ignores case.
     */
    private void restartLivePlay() {
        if (rl_right_vip.getVisibility() != View.VISIBLE && !hasChart
                && (TextUtils.isEmpty(cutOffFlag) || !"0".equalsIgnoreCase(cutOffFlag)) && !t.r(qualityList)
                && this.mv != null) {
            rl_live_error.setVisibility(View.GONE);
            rl_live_error_content.setVisibility(View.GONE);
            ExoVideoPlayControl mv = this.mv;
            if (!mv.isPaused && isAdvanceShown) {
                mv.player.r();
            }
            // Skipped while an ad, comment mode or the hint layer is showing. With the trailer
            // notice shown the quality list is reloaded, otherwise the current source is replayed.
            if (!adShowing && !commentEnabled) {
                RelativeLayout rl_hint = this.rl_hint;
                if (rl_hint == null || rl_hint.getVisibility() != View.VISIBLE) {
                    if (isAdvanceShown) {
                        resetPlayState();
                        this.mv.setQualityList(qualityList, true, false, false);
                    } else {
                        this.mv.replay();
                    }
                }
            }
        }
    }

    private void handleCutOffMessage(LivescoketBean bean) {
        try {
            if (currentStream == null) {
                return;
            }
            String streamId = bean.getData().getStreamId();
            if (TextUtils.isEmpty(streamId)) {
                return;
            }
            // Concatenation turns the cut-off value into text, so a value of 1 becomes "1" for the
            // comparisons below.
            String cutOff = "" + bean.getData().getCutOff();
            // Only the first stream with the same id, ignoring case, is updated before the list is
            // refreshed.
            for (LiveStudioStreamRelVoList stream : streamList) {
                if (streamId.equalsIgnoreCase(stream.getId())) {
                    stream.setCutOff(cutOff);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // The shown state changes only when the message is for the stream being watched.
            if (!TextUtils.isEmpty(streamId) && streamId.equalsIgnoreCase(currentLiveId)) {
                cutOffFlag = cutOff;
                // "1" resumes play if the error layer is up. Any other value shows the cut-off
                // state, and "0" also blocks restartLivePlay.
                if ("1".equalsIgnoreCase(cutOff)) {
                    if (rl_live_error.getVisibility() == View.VISIBLE && !t.r(qualityList) && mv != null) {
                        rl_live_error.setVisibility(View.GONE);
                        resetPlayState();
                        mv.setQualityList(qualityList, true, false, false);
                    }
                    return;
                }
                showCutOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPayDetail() {
        PaydetailBean bean = new PaydetailBean();
        bean.setTitle("直播间");
        bean.setLive_room_id(liveRoomId);
        if (liveBean != null && liveBean.dt != null) {
            bean.setLive_room(((LiveBean) liveBean.dt).getTitle());
        }
        // Scene and video fields come from the first selected stream. With none selected they stay
        // unset.
        if (!t.r(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).isIsselect()) {
                    bean.setLive_scene(streamList.get(i).getTitle());
                    bean.setVideo_id(streamList.get(i).getId());
                    bean.setVideo_name(streamList.get(i).getTitle());
                    break;
                }
            }
        }
        ExposureReporter.trackPayDetail(bean);
    }

    /**
     * Removes the pending countdown so it stops running once the ban layer is hidden.
     */
    private void hideBan() {
        rl_ban.setVisibility(View.GONE);
        banHandler.removeCallbacks(countdownTask);
    }

    private void dismissDialog() {
        // Cleared before the try block, so the flag is reset even if closing the dialog throws.
        loadingShowing = false;
        try {
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideRelieveBan() {
        rl_relieveban.setVisibility(View.GONE);
    }

    private void showChapterDialog() {
        BaseVideoPlayControl2 mv = this.mv;
        if (mv != null && !t.r(mv.chapters)) {
            // The current position is cast from long to int for the dialog.
            ChapterSectionDialog chapterDialog = new ChapterSectionDialog(mv, mv.chapters, (int) mv.currentPosition);
            chapterDialog.setOnChapterListener(new ChapterSectionDialog.OnChapterListener() {
                @Override
                public void onChapterSelected(long position) {
                    // Reads the player again when a chapter is picked, since it may have changed
                    // since the dialog opened.
                    ExoVideoPlayControl mv = ExoSportsDateLiveActivity.this.mv;
                    if (mv != null) {
                        mv.seekTo(position);
                    }
                }

                @Override
                public void onDismiss() {
                    ExoSportsDateLiveActivity.setChapterDialogShowing(ExoSportsDateLiveActivity.this, false);
                }
            });
            chapterDialog.show(getSupportFragmentManager(), "chapter");
            // Set after showing. onDismiss clears it again.
            chapterDialogShowing = true;
        }
    }
}
