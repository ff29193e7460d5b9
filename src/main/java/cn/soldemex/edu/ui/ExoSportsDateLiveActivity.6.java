package cn.soldemex.edu.ui;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import androidx.annotation.NonNull;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.PurchaseBean;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMenuBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.edu.ui.fragment.MoreLiveFragment;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;
import cn.soldemex.edu.view.CustomScrollViewPager;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.base.common.event.LiveEventListener;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CalendarPermissionHelper;
import app.util.CastManager;
import app.util.DialogManager;
import app.util.EventBus;
import app.util.JumpUtils;
import app.base.common.util.PlayController;
import app.base.common.util.SportsDanmukuPlayHelper;
import app.util.ToastUtils2;
import app.base.common.view.dialog.LiveMenuDialog;
import app.base.media.player.config.PlayerConfig;
import app.base.media.player.popup.LivePopup;
import app.player.popup.VipChatPopup;
import common.util.CollectionUtils;
import lib.tools.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import master.flame.danmaku.ui.widget.DanmakuView;

public class ExoSportsDateLiveActivity extends BaseActivity implements SportsDanmukuPlayHelper.LiveStatusListener, CalendarPermissionHelper.PermissionCallback {
    public BaseVideoDanmakuView danmakuView;
    public int defaultTab;
    public ExecutorService executor;
    public LivePopup livePopup;
    public boolean isVip;
    public LiveEventListener liveEventListener;
    public String flowId;
    public int currentPos;
    public LiveMessage liveMessage;
    public int liveStatus;
    public PlayerConfig playerConfig;
    public String typeWay;
    public List<PaymentBean> payment;
    public ChatroomFragment chatroomFragment;
    public LivebroadcastFragment broadcastFragment;
    public LiveMenuDialog liveMenuDialog;
    public int liveType;
    public LiveinteractionFragment interactionFragment;
    public MoreLiveFragment moreLiveFragment;
    public VipChatPopup aliPayDialog;
    public boolean danmakuEnabled;
    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;
    public LiveBean liveBean;
    @BindView(cn.soldemex.R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(cn.soldemex.R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(cn.soldemex.R.id.viewPager)
    public CustomScrollViewPager viewPager;
    public DialogManager activityHelper;
    public String coverUrl;
    public PlayController controller;
    public boolean menuPinned = true;
    public List<LiveMenuBean> liveMenuBeanList = new ArrayList<>();
    public boolean liveLoaded = false;
    public boolean playing = false;
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();
    public List<LiveactivityCommentVoList> pendingCommentList = new ArrayList<>();
    public boolean pageReady = false;
    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean danmakuImmediate = false;
    public boolean receiverRegistered = false;
    public boolean firstLoad = false;
    public boolean allowSeek = true;
    public int commentMode = 1;
    public boolean chatVisible = true;
    public int loadedCount = 0;
    public int currentPage = 0;
    public int pollCount = 0;
    public boolean freshStart = true;
    /**
     * Handlers created at construction bind to the looper of the constructing thread, which for an
     * activity is the main thread.
     */
    public Handler tickHandler = new Handler();
    public Handler refreshHandler = new Handler();
    public int viewerCount = 0;
    public Handler messageHandler = new Handler();
    public long disconnectTime = 0L;
    public Handler countdownHandler = new Handler();
    public boolean adShowing;
    /**
     * These stay null until assigned, which is why every removeCallbacks call on them is
     * null-checked.
     */
    public Handler noticeHandler;
    public Runnable noticeRunnable;
    public KeyboardUtils.OnSoftInputChangedListener softInputListener;
    public String noticeText;
    public long lastMessageTime;
    public Handler bannerHandler;
    public Runnable bannerRunnable;
    public boolean noticeDismissed;
    public Handler banHandler;
    public Runnable stopBanRunnable;
    public Handler pollHandler;
    public Runnable pollRunnable;
    public boolean isBan;

    /**
     * Shows the package dialog; getPaymentType() == 4 is passed as the dialog's flag. On confirm,
     * nothing happens unless the user is logged in. A failed request is ignored.
     */
    private void purchasePackage(final PaymentBean paymentBean){
        activityHelper.showSliceDialog(this, paymentBean.getPaymentType() == 4, paymentBean.getCurPrice(), new DialogManager.OpenVipListener() {
            @Override
            public void onConfirm() {
                if (!JumpUtils.isLogin()){
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("productId",paymentBean.getId());
                param.put("productType","PAYMENT_PACKAGE");
                param.put("titleId",paymentBean.getTitleId());
                param.put("price",paymentBean.getCurPrice());
                param.put("resource",paymentBean.getResource());
                param.put("mediaType",paymentBean.getMediaType());
                param.put("paymentType",paymentBean.getPaymentType());
                // The body is built only from paymentBean, apart from the fixed productType
                // "PAYMENT_PACKAGE".
                ApiClient.postJson(true, "https://api.example/cms/api/pay/token/purchase", param, new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Entity<PurchaseBean> purchaseBeanEntity= PurchaseBean.parse(json);
                        // A null entity or a null dt is dropped silently. A true result sets the
                        // room flag. Otherwise the shortfall from getLackAmount() goes to the
                        // Alipay scene.
                        if (purchaseBeanEntity != null && purchaseBeanEntity.dt!=null){
                            if (purchaseBeanEntity.dt.isResult()){
                                setRoomFlag(ExoSportsDateLiveActivity.this, true);
                            }else {
                                showAliPayScene(purchaseBeanEntity.dt.getLackAmount());
                            }
                        }

                    }

                    @Override
                    public void onFail(String e) {

                    }
                });

            }
        });
    }

    /**
     * Leaves fullscreen first when danmaku is enabled, even if the URL is null or empty and no
     * dialog follows.
     */
    private void handlePlayUrl(String url){
        if (danmakuEnabled && mv != null) {
            mv.exitFullScreen();
        }

        if (!TextUtils.isEmpty(url)) {
            showVipDialog(url);
        }
    }

    /**
     * These static setters return the value they stored, so they can sit inside expressions.
     */
    public static int setCommentMode(ExoSportsDateLiveActivity activity, int commentMode) {
        activity.commentMode = commentMode;
        return commentMode;
    }

    public static boolean isFreshStart(ExoSportsDateLiveActivity activity) {
        return activity.freshStart;
    }

    /**
     * A stream switch only reloads live info and leaves scheduled runnables and overlays alone. A
     * full reset stops the video, cancels the runnables, hides the error and VIP views and reloads
     * studio info and ads.
     */
    private void resetPlayState(boolean isSwitchStream) {
        // pollCount restarts from 0 on both paths.
        pollCount = 0;

        if (isSwitchStream) {
            loadLiveInfo();
        } else {
            // 停掉所有计时器
            adShowing = false;
            stopVideo();
            currentPage = 0;
            disconnectTime = 0L;
            // The null checks matter because noticeHandler, bannerHandler, banHandler and
            // pollHandler are not created at declaration. The other four handlers are.
            if (tickHandler != null) tickHandler.removeCallbacks(tickRunnable);
            if (refreshHandler != null) refreshHandler.removeCallbacks(refreshRunnable);
            if (messageHandler != null) messageHandler.removeCallbacks(messageRunnable);
            if (countdownHandler != null) countdownHandler.removeCallbacks(countdownRunnable);
            if (bannerHandler != null) bannerHandler.removeCallbacks(bannerRunnable);
            if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
            if (banHandler != null) banHandler.removeCallbacks(stopBanRunnable);

            freshStart = true;
            // 隐藏错误页
            if (rl_right_vip.getVisibility() == View.VISIBLE) {
                rl_right_vip.setVisibility(View.GONE);
            }
            if (rl_live_error.getVisibility() == View.VISIBLE) {
                rl_live_error.setVisibility(View.GONE);
            }

            // 重新加载直播详情
            loadLiveStudioInfo();
            loadAdvertisements();
        }
    }

    /**
     * Pull to refresh resets viewerCount to 0 and re-enables load more. Load more raises
     * viewerCount by one before the same refreshLive() call.
     */
    private void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new MyHeaderView(this, 5));
        refreshLayout.setRefreshFooter(new MyFooteView(this, 5));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
                setViewerCount(ExoSportsDateLiveActivity.this, 0);
                // When K() is false, the spinner is closed after a 1000 ms delay and a toast is
                // shown, without any request.
                if (NetworkUtils.K()) {
                    refreshLive(ExoSportsDateLiveActivity.this);
                } else {
                    refreshLayout.finishRefresh(1000);
                    ToastUtils2.showShortToast("无法连接到网络");
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.K()) {
                    incrementViewerCount(ExoSportsDateLiveActivity.this);
                    refreshLive(ExoSportsDateLiveActivity.this);
                } else {
                    refreshLayout.finishLoadMore(1000);
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

    }

    /**
     * The playing flag is cleared before the dismiss attempt, so it stays false even if dismiss
     * throws.
     */
    private void dismissLoadingDialog(){
        this.playing = false;
        try {
            if (aliPayDialog!=null){
                aliPayDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void refreshStreamList(ExoSportsDateLiveActivity activity, LiveStudioStreamRelVoList itemBean, int position) {
        activity.playStream(itemBean, position);
    }

    public static boolean setFreshStart(ExoSportsDateLiveActivity activity, boolean freshStart) {
        activity.freshStart = freshStart;
        return freshStart;
    }

    /**
     * 重置播放器
     */
    private void resetPlayControl() {
        isBan = false;
        adShowing = false;
        pollCount = 0;
        chatroomFragment = null;
        broadcastFragment = null;
        interactionFragment = null;
        moreLiveFragment = null;
        stopVideo();
        currentPage = 0;
        disconnectTime = 0L;
        loadedCount = 0;

        DanmakuView view = danmakuView;
        if (view != null) {
            view.h();
            danmakuView.f(true);
        }

        if (tickHandler != null) tickHandler.removeCallbacks(tickRunnable);
        if (refreshHandler != null) refreshHandler.removeCallbacks(refreshRunnable);
        if (messageHandler != null) messageHandler.removeCallbacks(messageRunnable);
        if (noticeHandler != null) noticeHandler.removeCallbacks(noticeRunnable);
        if (countdownHandler != null) countdownHandler.removeCallbacks(countdownRunnable);
        if (bannerHandler != null) bannerHandler.removeCallbacks(bannerRunnable);
        if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
        if (banHandler != null) banHandler.removeCallbacks(stopBanRunnable);

        freshStart = true;
        chatVisible = true;
        if (rl_right_vip.getVisibility() == View.VISIBLE) {
            rl_right_vip.setVisibility(View.GONE);
        }
        if (rl_live_error.getVisibility() == View.VISIBLE) {
            rl_live_error.setVisibility(View.GONE);
        }

        viewerCount = 0;
        // Both lists are emptied, so the next mergeComments call takes its empty-oldList path.
        pendingCommentList.clear();
        commentList.clear();
        ChatroomFragment fragment = chatroomFragment;
        if (fragment != null) {
            fragment.setCommentList(commentList);
        }

        firstLoad = false;
        allowSeek = true;
        // Disconnects before reloading so the new room starts without the old connection.
        MyWsManager.getInstance().disconnect();
        loadLiveInfo();
        loadAdvertisements();
    }

    /**
     * The receiverRegistered guard stops a repeated call from registering the receiver twice. The
     * same receiver gets both the wired plug action and the Bluetooth headset connection-state
     * action.
     */
    private void registerHeadsetReceiver() {
        if (receiverRegistered) return;
        IntentFilter f = new IntentFilter();
        f.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, f);

        IntentFilter f2 = new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(headsetReceiver, f2);

        receiverRegistered = true;
    }

    /**
     * With an empty payment list, nothing happens beyond leaving fullscreen. The first payment of
     * the matching type is stored in CastManager. If none matches, CastManager keeps whatever
     * payment it already held, and that one is used below.
     */
    private void  checkPaymentAndPlay(int paymentType){

        if (danmakuEnabled && mv != null) {
            mv.exitFullScreen();
        }

        if (!CollectionUtils.isEmpty(payment)) {
            for (PaymentBean mPaymentBean : payment) {
                if (mPaymentBean.getPaymentType() == paymentType) {
                    CastManager.getInstance().setPayment(mPaymentBean);
                    break;
                }
            }

            // Type 4 always returns here and never reaches selectPaymentByType. Its card prompt is
            // gated by getChatEnabled(), while the path below is gated by isBan.
            if (paymentType == 4) {
                activityHelper.showPaymentListDialog(this, CastManager.getInstance().getPayment().getId(), DialogManager.TO_PAY, new DialogManager.PaymentConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The card prompt appears only when getUserCardRel() is 0 and
                        // getPayExtra() is 1. Confirming it goes to delegateStreamSwitch with the
                        // card id instead of paying.
                        if (CastManager.getInstance().getPayment().getUserCardRel() == 0 && CastManager.getInstance().getPayment().getPayExtra() == 1
                                && !getChatEnabled(ExoSportsDateLiveActivity.this)) {
                            getPayDialog(ExoSportsDateLiveActivity.this).showOpenVipDialog(ExoSportsDateLiveActivity.this, "本片需开通" + CastManager.getInstance().getPayment().getCardName() + "后购买", new DialogManager.OpenVipListener() {
                                @Override
                                public void onConfirm() {
                                    delegateStreamSwitch(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment().getCardId());
                                }
                            });
                        } else {
                            forwardSelectPayment(ExoSportsDateLiveActivity.this, paymentType);
                        }

                    }
                });
                return;
            }

            if (CastManager.getInstance().getPayment().getUserCardRel() == 0 && CastManager.getInstance().getPayment().getPayExtra() == 1 && !isBan) {
                activityHelper.showOpenVipDialog(this, "本片需开通" + CastManager.getInstance().getPayment().getCardName() + "后购买",  new DialogManager.OpenVipListener() {
                    @Override
                    public void onConfirm() {
                        delegateStreamSwitch(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment().getCardId());
                    }
                });
                return;
            }
            selectPaymentByType(paymentType);
        }

    }

    public static List getPendingCommentList(ExoSportsDateLiveActivity activity) {
        return activity.pendingCommentList;
    }

    public static void refreshLiveInfo(ExoSportsDateLiveActivity activity) {
        activity.clearPending();
    }

    /**
     * 取最后一条公告消息，交给聊天室和播放器显示
     */
    private void handleAnnouncement(List<LiveactivityCommentVoList> list) {
        // The last item with msgType 12 wins. If no item has it, neither the chat room nor the
        // player changes.
        int index = -1;
        for (LiveactivityCommentVoList item : list) {
            if (item.getMsgType() == 12) {
                index = list.indexOf(item);
            }
        }
        if (index != -1) {
            LiveactivityCommentVoList item = list.get(index);
            ChatroomFragment fragment = chatroomFragment;
            if (fragment != null) {
                fragment.showAnnouncement(item.getComments());
            }
            ExoVideoPlayControl mv = this.mv;
            if (mv != null) {
                mv.setupAnnouncementData(item.getComments());
            }
        }
    }

    /**
     * 合并新到的评论：去掉已存在的，其余发弹幕并追加到已有列表
     */
    private List<LiveactivityCommentVoList> mergeComments(List<LiveactivityCommentVoList> oldList,
            List<LiveactivityCommentVoList> newList) {
        List<LiveactivityCommentVoList> result = new ArrayList<>();
        if (oldList.size() > 0 && newList.size() > 0) {
            Iterator<LiveactivityCommentVoList> iterator = newList.iterator();
            while (iterator.hasNext()) {
                LiveactivityCommentVoList item = iterator.next();
                for (int i = 0; i < oldList.size(); i++) {
                    if (item.getId().equalsIgnoreCase(oldList.get(i).getId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
            handleAnnouncement(newList);
            // Only the items that survived de-duplication reach the danmaku view, so repeated
            // polls don't repeat bullets.
            danmakuView.addDanmakuList(newList, false, danmakuImmediate);
            oldList.addAll(newList);
            result.addAll(oldList);
            return result;
        }
        // With an empty oldList, newList is taken as is, so duplicates inside one batch are kept.
        if (oldList.size() == 0 && newList.size() > 0) {
            result.addAll(newList);
            handleAnnouncement(newList);
            danmakuView.addDanmakuList(newList, false, danmakuImmediate);
            return result;
        }
        if (oldList.size() > 0 && newList.size() == 0) {}
        return null;
    }

    /**
     * Posts a reservation event with the visibility flag and id for whoever listens on the
     * dispatcher.
     */
    private void postReservation(boolean isShow, String id) {
        WebdialogBean event = new WebdialogBean();
        event.setIsyuyue(isShow);
        event.setYuyueId(id);
        EventBus.getInstance().post(event);
    }

    public static boolean isPendingStart(ExoSportsDateLiveActivity activity) {
        return activity.firstLoad;
    }

    public static Handler getMainHandler(ExoSportsDateLiveActivity activity) {
        return activity.loadingLayout;
    }

    /**
     * Sends the items on the executor one per second, in list order. An interrupted sleep is
     * swallowed and the loop goes on. Any other throwable ends the remaining items without notice.
     */
    private void sendDanmakuLater(final List<LiveactivityCommentVoList> commentVoListList) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LiveactivityCommentVoList commentVoList : commentVoListList) {
                        LogUtil.log(Looper.getMainLooper() + "当前线程" + Thread.currentThread());
                        danmakuView.addSelfDanmaku(commentVoList.getComments(), false, getIsPaused(ExoSportsDateLiveActivity.this));

                        try {
                            Thread.sleep(1000L);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public static LivePopup getLivePopup(ExoSportsDateLiveActivity activity) {
        return activity.livePopup;
    }

    public static LivebroadcastFragment getBroadcastFragment(ExoSportsDateLiveActivity activity) {
        return activity.broadcastFragment;
    }

    /**
     * 取消关注IP
     */
    private void deleteIpFollow() {
        // The ipId is added only when it is non-empty. Otherwise the request is sent with an empty
        // body.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            param.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/deleteIpUserRel", param, new ApiCallback() {


            @Override
            public void onSuccess(String json) {
                setLoading(ExoSportsDateLiveActivity.this, false);
                WebdialogBean event = new WebdialogBean();
                event.setStatus("delfollowsuccess");
                if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
                    event.setIpId(liveBean.dt.getStudioPgcVo().getIpId());
                }
                EventBus.getInstance().post(event);
                applyParticipateState(ExoSportsDateLiveActivity.this,false );

            }

            @Override
            public void onFail(String e) {

            }

        });
    }

    /**
     * Clears every selection, then selects the first entry whose value equals defaultTab and jumps
     * the pager there without animation. With no match, nothing stays selected and the pager
     * doesn't move.
     */
    private void selectMenuItem() {
        if (!CollectionUtils.isEmpty(liveMenuBeanList)){
            for (LiveMenuBean bean : liveMenuBeanList){
                bean.setIsselect(false);
            }
            for (int i=0;i<liveMenuBeanList.size();i++){
                if (liveMenuBeanList.get(i).getValue() == defaultTab){
                    liveMenuBeanList.get(i).setIsselect(true);
                    viewPager.setCurrentItem(i,false);
                    break;
                }
            }
        }

    }

    public static boolean setPendingStart(ExoSportsDateLiveActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    public static void reloadLiveData(ExoSportsDateLiveActivity activity) {
        activity.loadLiveInfo();
    }

    public static void updatePlayerControls(ExoSportsDateLiveActivity activity, boolean isReload,boolean isFinish) {
        activity.showLiveError(isReload,isFinish);
    }

    public static void stopPlayback(ExoSportsDateLiveActivity activity) {
        activity.stopVideo();
    }

    public static void updateParticipateState(ExoSportsDateLiveActivity activity, boolean enabled) {
        activity.updateParticipateButton(enabled);
    }
}
