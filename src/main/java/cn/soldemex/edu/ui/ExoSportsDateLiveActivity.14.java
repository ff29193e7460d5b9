package cn.soldemex.edu.ui;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.LiveMessageBean;
import cn.soldemex.edu.model.SceneBean;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LivescoketBean;
import cn.soldemex.edu.util.SmoothScrollLayoutManager;
import cn.soldemex.edu.view.CustomScrollViewPager;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;

import app.ui.adapter.GiftAdapter;
import app.chapter.RewardDialog;
import app.chapter.VipDialog;
import app.core.main.fragment.shop.ShoppingDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CalendarPermissionHelper;
import app.util.CastManager;
import app.util.DialogManager;
import app.core.main.util.PayHelper;
import app.core.main.widget.PayDialog;
import app.player.popup.DanmakuPopup;
import app.player.popup.VipChatPopup;

import g.c0.a.Subscribe;
import g.h.a.d.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the live room screen. Player, chat, pay and penalty state are all updated from
 * onSocketMessage and the dialog callbacks.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements PayHelper.PayListener, CalendarPermissionHelper.PermissionCallback {


    @BindView(cn.soldemex.R.id.iv_lwtopbg)
    public ImageView iv_lwtopbg;

    @BindView(cn.soldemex.R.id.iv_live_bg)
    public ImageView iv_live_bg;

    @BindView(cn.soldemex.R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;

    @BindView(cn.soldemex.R.id.live_margin)
    public View live_margin;

    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;

    @BindView(cn.soldemex.R.id.rl_live_error)
    public RelativeLayout rl_live_error;

    @BindView(cn.soldemex.R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;

    @BindView(cn.soldemex.R.id.viewPager)
    public CustomScrollViewPager viewPager;


    public DialogManager activityHelper;

    public VipChatPopup aliPayDialog;

    public DanmakuPopup danmakuPopup;

    public RewardDialog commentDialogFragment;

    public VipDialog compositeDisposable;
    public PayDialog liveStatus;
    public ShoppingDialog dialog;
    /**
     * 线路列表
     */
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();

    /**
     * This becomes true once the first socket-open has been handled.
     */
    public boolean firstLoad = false;

    /**
     * This is cleared after the first socket-open triggers requestActivityList.
     */
    public boolean allowSeek = true;

    public boolean pageLoaded = false;

    public int pageNum = 1;

    public long lastEventTime = 0L;

    public Runnable pendingRunnable;

    public IpTopBean ipTopBean;

    public String flowId;
    public String activityId;
    public String liveId;
    public String extraText;
    public String paramText;

    public SmoothScrollLayoutManager layoutManager;
    public BaseVideoDanmakuView danmakuView;
    public ChatroomFragment chatroomFragment;
    public LiveBean liveBean;

    public int tabIndex;
    public int selectedIndex;
    public int currentIndex;
    public int lastIndex;

    public boolean danmakuEnabled;
    public boolean initialized = false;
    public boolean playing = false;
    public boolean activityPaused = false;
    public boolean autoPlayPending = false;

    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();
    public List<LiveactivityCommentVoList> pendingCommentList = new ArrayList<>();

    /**
     * This is set true after a successful WeChat payment with paytype 2.
     */
    public boolean cardRequired;

    /**
     * This is true when the recharge dialog was opened by showAliPayScene and false when opened by
     * showScenePay.
     */
    public boolean buyPackageAfterPay;


    /**
     * autoPlayPending is cleared before the null check, so a pending auto-play is dropped even
     * when the views are not bound. Playback is paused on every call, but fullscreen is exited
     * only while danmaku is enabled.
     */
    private void showLiveErrorView() {
        autoPlayPending = false;
        if (null == rl_live_error) {
            return;
        }
        if(danmakuEnabled) {
        if(mv!=null){
            mv.exitFullScreen();
        }
        }
        if(mv!=null){
            mv.pausePlayback();
        }
        // The views are swapped only when the error layout is GONE. Repeated calls, or an
        // INVISIBLE layout, leave the views unchanged.
        if (rl_live_error.getVisibility() == View.GONE) {
            rl_live_error.setVisibility(View.VISIBLE);
            rl_live_error_content.setVisibility(View.GONE);
            live_margin.setVisibility(View.GONE);
            iv_no_blur_live_bg.setVisibility(View.VISIBLE);
            iv_live_bg.setVisibility(View.GONE);
        }

    }




    @Override
    public void onRefreshLive() {
        requestParticipate();
    }









    /**
     * activityPaused is set when the dialog is shown, playing is set right after show(), and
     * dismissal goes through setPlaying(this, false).
     */
    public void showShoppingDialog() {


        dialog = new ShoppingDialog(liveId, flowId, ExoSportsDateLiveActivity.class.getName(), buildExposureBean("小黄车"));
        dialog.setListener(new ShoppingDialog.ShoppingListener() {
            @Override
            public void onShown() {
                activityPaused = true;
            }

            @Override
            public void onDismiss() {
                ExoSportsDateLiveActivity.setPlaying(ExoSportsDateLiveActivity.this, false);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "shopping");
        playing = true;
    }



    /**
     * commentTargetId and commentType are read from fields, so they must be set before this is
     * called.
     */
    public void showTucaoDialog(GiftAdapter.GiftTucaoListener GiftTucaoListener) {
        commentDialogFragment = new RewardDialog(commentTargetId, GiftTucaoListener, commentType);
        commentDialogFragment.show(getSupportFragmentManager(), "tucao");
        playing = true;
    }

    public void resetPlayback() {
        setupChartPanel();
    }

    /**
     * This path sets buyPackageAfterPay false. A successful recharge only refreshes the balance of
     * the media listener's popup, and only while it is showing.
     */
    public void showScenePay(String callParam) {
        buyPackageAfterPay = false;

        activityHelper = new DialogManager(this);
        activityHelper.showRechargeDialog(this, ExoSportsDateLiveActivity.class.getName(), callParam, new DialogManager.RechargeListener() {
            @Override
            public void onSceneSelected(SceneBean bean) {
                openScene(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this, bean);

            }

            @Override
            public void aliPaySuccess() {
                dismissDialogIfShowing();
                if (getMediaListener(ExoSportsDateLiveActivity.this) != null && getMediaListener(ExoSportsDateLiveActivity.this).isShowing()) {
                    getMediaListener(ExoSportsDateLiveActivity.this).refreshBalance();
                }
            }

            @Override
            public void payFail() {

            }
        });
    }

    /**
     * This path sets buyPackageAfterPay true. A successful recharge forwards the payment currently
     * held by CastManager.
     */
    public void showAliPayScene(String callParam) {
        buyPackageAfterPay = true;
        activityHelper = new DialogManager(this);
        activityHelper.showRechargeDialog(this, ExoSportsDateLiveActivity.class.getName(), callParam, new DialogManager.RechargeListener() {
            @Override
            public void onSceneSelected(SceneBean bean) {
                openScene(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this, bean);

            }

            @Override
            public void aliPaySuccess() {
                forwardPayment(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment());

            }

            @Override
            public void payFail() {

            }
        });
    }

    /**
     * 设置顶部icon
     */
    public void setTopBgVisible(boolean isText) {
        // isText true shows the top image and lets viewPager swipe; false hides it and locks
        // swiping. Any exception, including one from an unbound view, is only printed.
        try {
            if (isText) {
                iv_lwtopbg.setVisibility(View.VISIBLE);
                viewPager.setScrollable(true);
            } else {
                iv_lwtopbg.setVisibility(View.GONE);
                viewPager.setScrollable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * studioId is sent only when liveId is non-empty, while streamId is always sent. A reply
     * without dt hides both the player's live notice and the chatroom notices. A failure changes
     * nothing.
     */
    public void loadPenaltyMsgInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            map.put("studioId", liveId);
        }
        map.put("streamId", id);
        ApiClient.postJson(false, "liveRoom/studio/penalty/msg/info", map, new ApiCallback() {
            @Override
            public void onSuccess(String root) {
                Entity<LiveMessageBean> entity = LiveMessageBean.parse(root);
                if (entity != null && entity.dt != null) {
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null)
                        getChatroomFragment(ExoSportsDateLiveActivity.this).setDisplayCar(entity.dt.isDisplayCar());
                    dispatchMessage(ExoSportsDateLiveActivity.this, entity.dt.getMessagePushAppDto(), flowId);

                } else {
                    if (mv != null)
                        mv.setShowLiveNotice(false);
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null)
                        getChatroomFragment(ExoSportsDateLiveActivity.this).hideNotices();
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * liveId is replaced first, so resetAllState and selectMenuItem run with the new id already
     * set.
     */
    public void setStudioId(String studioId){
        liveId = studioId;

        resetAllState();
        selectMenuItem();

    }

    public String commentTargetId;
    public int commentType;


    /**
     * This is the single entry point for several broadcast kinds: socket data, socket open, WeChat
     * pay results, follow changes, and back/close signals for this activity. Branches are tried in
     * order. Any exception is only printed.
     */
    @Subscribe
    public void onSocketMessage(WebdialogBean msgObj) {
        try {

            if (msgObj != null && !TextUtils.isEmpty(msgObj.getStatus()) && !TextUtils.isEmpty(msgObj.getScoketcontent())) {
                if ("scoketsuccess".equals(msgObj.getStatus())) {//socket返回数据
                    String messageJson = msgObj.getScoketcontent();
                    // The "ok" payload carries no room data and is skipped before parsing.
                    if("ok".equals(messageJson)||TextUtils.isEmpty(messageJson))return;
                    Log.e("msg--收到消息",messageJson+"---");
                    LivescoketBean bean = LivescoketBean.parse(messageJson);
                    if (bean != null) {

                        try {
                            // Messages for another live room are dropped here, with a
                            // case-insensitive id match. The inner catch only logs, so one bad
                            // message does not end handling of later ones.
                            if(bean.getData()!=null&&liveId.equalsIgnoreCase(bean.getData().getLiveId())){

                                // Types are compared as strings. Type "3" updates room info for
                                // every viewer but only passes comments on when the message's flow
                                // matches the current flowId; type "1" only passes on comments for
                                // the current flow.
                                if ("3".equals(bean.getData().getType())){

                                    updateSocketInfo(bean);

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        handleSocketComments(bean);
                                    }

                                }else if ("1".equals(bean.getData().getType())) {

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        handleSocketComments(bean);
                                    }


                                }else if ("2".equals(bean.getData().getType())) {

                                    updateSocketInfo(bean);

                                }else if ("4".equals(bean.getData().getType())) {



                                    handleCutOffMessage(bean);

                                }else if ("5".equals(bean.getData().getType())) {

                                    updateDanmuVisibility(bean);

                                }else if ("6".equals(bean.getData().getType())) {

                                    stopAllTasks();

                                }else if ("10".equals(bean.getData().getType())) {

                                    if (t.r(bean.getData().getDataList())) {

                                    }

                                }else if ("11".equals(bean.getData().getType())) {

                                    // Only the first item of dataList is copied into the
                                    // LiveMessage. The flow it is shown on comes from that item's
                                    // own flowId, not from the message's flowId.
                                    if (!t.r(bean.getData().getDataList())) {

                                        LiveMessage message = new LiveMessage();

                                        message.setCurrentTimestamp(bean.getData().getDataList().get(0).getCurrentTimestamp());
                                        message.setEndTimestamp(bean.getData().getDataList().get(0).getEndTimestamp());
                                        message.setJumpId(bean.getData().getDataList().get(0).getJumpId());
                                        message.setJumpType(bean.getData().getDataList().get(0).getJumpType());
                                        message.setPicAddress(bean.getData().getDataList().get(0).getPicAddress());
                                        message.setPushUrl(bean.getData().getDataList().get(0).getPushUrl());
                                        message.setStartTimestamp(bean.getData().getDataList().get(0).getStartTimestamp());
                                        message.setStudioId(bean.getData().getDataList().get(0).getStudioId());
                                        message.setTitle(bean.getData().getDataList().get(0).getTitle());
                                        message.setAppletId(bean.getData().getDataList().get(0).getAppletId());
                                        message.setContentMode(bean.getData().getDataList().get(0).getContentMode());
                                        message.setContentTopicId(bean.getData().getDataList().get(0).getContentTopicId());
                                        message.setIpId(bean.getData().getDataList().get(0).getIpId());
                                        message.setTitleId(bean.getData().getDataList().get(0).getTitleId());

                                        message.setStyleString(bean.getData().getDataList().get(0).getStyleString());
                                        message.setForceLogin(bean.getData().getDataList().get(0).getForceLogin());
                                        message.setOriginPrice(bean.getData().getDataList().get(0).getOriginPrice()); //原价
                                        message.setCurPrice(bean.getData().getDataList().get(0).getCurPrice());//现价
                                        message.setDisplayType(bean.getData().getDataList().get(0).getDisplayType());

                                        updateStreamMessage(message, bean.getData().getDataList().get(0).getFlowId());


                                    }

                                }else if ("7".equals(bean.getData().getType())) {

                                    // Only the first item's msg becomes a ban comment, and an
                                    // empty msg adds nothing.
                                    if(!TextUtils.isEmpty(bean.getData().getDataList().get(0).getMsg())){
                                        addBanComment(bean.getData().getDataList().get(0).getMsg());
                                    }
                                }
                                else if ("8".equals(bean.getData().getType())) {

                                    // Type 8 applies a penalty: dataType 1 cuts off a stream and
                                    // dataType 3 mutes it. Only the first stream whose id matches
                                    // is changed, because the loop breaks on the first hit.
                                    if(!t.r(streamList)){
                                    if (bean.getData().getDataType() == 1) {


                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setOutType(1);

                                                // A permanent cut-off arrives with this fixed
                                                // end-time string and is stored as the fixed value
                                                // below; any other end time is stored as an empty
                                                // string, and the remaining time comes from
                                                // lessTime.
                                                if (bean.getData().getEndTime().equals("9999-12-30 23:59:59")){ //永久断流
                                                    streamList.get(i).setEndTime("253402185599000");

                                                }
                                                else {
                                                    streamList.get(i).setEndTime("");
                                                }
                                                streamList.get(i).setOuttime(bean.getData().getLessTime());

                                                break;
                                            }

                                        }
                                    }else if(bean.getData().getDataType()==3){//禁言操作

                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setBanType(1);
                                                streamList.get(i).setBantime(bean.getData().getLessTime());

                                                break;
                                            }

                                        }
                                    }
                                    }

                                    // This runs after the loop even when streamList has no
                                    // matching stream, so the penalty state is applied whether or
                                    // not a local entry was found.
                                    applyPenaltyState(bean.getData().getHandleFlowId(),true);

                                }else if ("9".equals(bean.getData().getType())) {

                                   // Type 9 lifts a penalty: dataType 2 clears outType and
                                   // dataType 4 clears banType. The stored end time and remaining
                                   // times are left as they were.
                                   if(!t.r(streamList)){
                                    if (bean.getData().getDataType() == 2) {

                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setOutType(0);

                                                break;
                                            }

                                        }
                                    }else if(bean.getData().getDataType()==4){

                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setBanType(0);

                                                break;
                                            }

                                        }
                                    }
                                   }


                                    applyPenaltyState(bean.getData().getHandleFlowId(),true);

                                }
                                else if ("15".equals(bean.getData().getType())) {


                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        if(!t.r(bean.getData().getData())){

                                            if (chatroomFragment != null)
                                                chatroomFragment.setHdStatus(flowId, false);
                                            sendInteractionsToChat(bean.getData().getData());

                                        }
                                    }

                                }
                                else if ("17".equalsIgnoreCase(bean.getData().getType())) {

                                    // displayCar equal to 1 shows the item; any other value hides
                                    // it.
                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        if (chatroomFragment != null)
                                            chatroomFragment.setDisplayCar(bean.getData().getDisplayCar() == 1);
                                    }

                                }
                                else if ("18".equalsIgnoreCase(bean.getData().getType())) { //弹幕开关状态操作

                                    // Unlike the flow-scoped types, the danmaku switch is matched
                                    // on liveId, so it applies to every flow in the room.
                                    if(!TextUtils.isEmpty(liveId)&&liveId.equalsIgnoreCase(bean.getData().getLiveId())){
                                        setDanmakuEnabled(bean.getData().getEnableBarrage());
                                    }

                                }
                                else if ("19".equalsIgnoreCase(bean.getData().getType())) {

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        if (chatroomFragment != null) {

                                            // Each flag is changed only when its status is
                                            // present. "1" turns it on, any other non-empty value
                                            // turns it off, and an absent status keeps the current
                                            // setting.
                                            if(!TextUtils.isEmpty(bean.getData().getBarragePicStatus())){
                                                chatroomFragment.setBarragePicEnabled("1".equalsIgnoreCase(bean.getData().getBarragePicStatus()));
                                            }
                                            if(!TextUtils.isEmpty(bean.getData().getRoastStatus())){
                                                chatroomFragment.setRoastEnabled("1".equalsIgnoreCase(bean.getData().getRoastStatus()));
                                            }
                                            if(!TextUtils.isEmpty(bean.getData().getTopSpeakStatus())){
                                                chatroomFragment.setTopSpeakEnabled("1".equalsIgnoreCase(bean.getData().getTopSpeakStatus()));
                                            }
                                            if(!TextUtils.isEmpty(bean.getData().getPraiseStatus())){
                                                chatroomFragment.setPraiseIconVisible("1".equalsIgnoreCase(bean.getData().getPraiseStatus()));
                                            }

                                        }

                                    }

                                }
                                else if ("22".equalsIgnoreCase(bean.getData().getType())) {

                                    if(flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        refreshInteractions(bean.getData().getData());
                                    }

                                }
                                else if ("23".equalsIgnoreCase(bean.getData().getType())) {

                                    if(flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        updateChatroom(bean.getData().getData());
                                    }
                                }


                            }




                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Log.e("eeee",e.toString());
                        }


                    }
                }
                else if ("scoketopen".equals(msgObj.getStatus())) {
                    Log.e("scoketopen","111");
                    // firstLoad limits this block to the first socket-open after it is cleared, so
                    // the connected tip and the announcement are not added again on reconnects.
                    // The connected tip is added on every path. The announcement is added to
                    // commentList under the id "AnnouncementID" only on the branch taken by the
                    // t.r check of pendingCommentList.
                    if (!firstLoad) {
                        if(liveBean!=null&&liveBean.dt!=null&&!TextUtils.isEmpty(liveBean.dt.getAnnouncement())){

                            if(!t.r(pendingCommentList)){
                                addTipsComment("直播间已连接");
                            }else {
                                LiveactivityCommentVoList liveactivityCommentVoList = new LiveactivityCommentVoList();
                                liveactivityCommentVoList.setId("AnnouncementID");
                                liveactivityCommentVoList.setComments(liveBean.dt.getAnnouncement());
                                commentList.add(liveactivityCommentVoList);
                                addTipsComment("直播间已连接");
                            }


                        }else {
                            addTipsComment("直播间已连接");
                        }


                        // allowSeek makes requestActivityList run only once, even though firstLoad
                        // is checked separately.
                        if (allowSeek) {
                            requestActivityList(liveId);
                            allowSeek = false;
                        }
                        firstLoad = true;
                    }
                }

            } else if (msgObj != null && !TextUtils.isEmpty(msgObj.getWxpaystaus())) {
                // A WeChat success with paytype 2 reports success to both pay dialogs and sets
                // cardRequired. It then buys the package when the stored payment has payExtra 1,
                // and otherwise resets play state, including when no payment is stored. A
                // non-success status, or success with any other paytype, is reported as a failure.
                if (msgObj.getWxpaystaus().equals("wxpaysuccess") && msgObj.getPaytype() == 2) {
                    if (null != compositeDisposable) {
                        compositeDisposable.recordPayment("微信支付", true);
                        compositeDisposable.refreshView();
                    }
                    if (liveStatus != null) {
                        liveStatus.notifyPayResult("微信支付", true);
                        liveStatus.refreshView();
                    }
                    cardRequired = true;
                    if (CastManager.getInstance().getPayment() != null) {
                        if (CastManager.getInstance().getPayment().getPayExtra() == 1) {
                            purchasePackage(CastManager.getInstance().getPayment()); //购买套餐
                        } else {
                            resetPlayState(true);
                        }
                    } else {
                        resetPlayState(true);
                    }
                } else {
                    if (null != compositeDisposable) {
                        compositeDisposable.recordPayment("微信支付", false);
                        compositeDisposable.refreshView();
                    }
                    if (liveStatus != null) {
                        liveStatus.notifyPayResult("微信支付", false);
                        liveStatus.refreshView();
                    }
                }
            }else if(msgObj != null && !TextUtils.isEmpty(msgObj.getWxpaystaus())&&msgObj.getClassname().equals(ExoSportsDateLiveActivity.class.getName())&&msgObj.getPaytype()==4){

                if("wxpaysuccess".equals(msgObj.getWxpaystaus())){
                    if(buyPackageAfterPay){
                        if(CastManager.getInstance().getPayment()!=null){
                            purchasePackage(CastManager.getInstance().getPayment()); //购买套餐
                        }

                    }else {
                        dismissDialogIfShowing();
                        if (aliPayDialog != null && aliPayDialog.isShowing()) {
                            aliPayDialog.refreshBalance();
                        }
                    }
                    
                }else if("wxpayfail".equals(msgObj.getWxpaystaus())){

                }
            }

            //接收到ip状态更新的广播
            else if (msgObj != null && !TextUtils.isEmpty(msgObj.getStatus()) && !TextUtils.isEmpty(msgObj.getIpId())) {

                // A follow or unfollow broadcast changes the subscribe button only when its ipId
                // equals the ip id of this room's PGC info.
                if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
                    if (msgObj.getIpId().equals(liveBean.dt.getStudioPgcVo().getIpId())) { //找到ip对应更新ip

                        if ("addfollowsuccess".equals(msgObj.getStatus())) {
                            updateSubscribeButton(true);
                        } else if ("delfollowsuccess".equals(msgObj.getStatus())) {
                            updateSubscribeButton(false);
                        }
                    }
                }

            } else if (msgObj != null && !TextUtils.isEmpty(msgObj.getStatus()) && !TextUtils.isEmpty(msgObj.getClassname()) && msgObj.getClassname().equals(ExoSportsDateLiveActivity.class.getName())) {
                Log.e("eeeeee", "123");
                if ("back".equals(msgObj.getStatus())) {
                    activityPaused = false;
                } else if ("close".equals(msgObj.getStatus())) {
                    dismissDialog();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }



    /**
     * An empty url opens nothing and leaves activityPaused unchanged. Otherwise activityPaused is
     * set before the page starts, and a later "back" broadcast for this activity clears it.
     */
    public void openWebPage(String url, String callParam) {
        if (TextUtils.isEmpty(url)) return;
        activityPaused = true;
        WebhalfActivity.startWithTitle(this, url, callParam, "");

    }

}
