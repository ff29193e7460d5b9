package cn.soldemex.edu.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.ChartTimeBean;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.RefreshBean;
import cn.soldemex.edu.model.StudioTabVo;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMenuBean;
import cn.soldemex.edu.model.livebean.LiveShareBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.edu.util.SmoothScrollLayoutManager;
import cn.soldemex.edu.view.CustomScrollViewPager;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.KeyboardUtils;
import app.ui.adapter.LiveMenuPagerAdapter;
import app.common.core.ui.base.BaseFragment;
import app.fragment.LiveTabFragment;
import app.util.DialogManager;
import app.util.CalendarPermissionHelper;
import app.util.LiveRoomHelper;
import app.util.LiveRoomController;
import app.util.SettingsDialog;
import app.player.popup.VipChatPopup;
import app.dialog.VipPayDialog;
import app.net.ApiClient;
import app.net.ApiCallback;

import g.h.a.d.t;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a live-room screen. It builds its tabs from the studio tab list and opens the chat
 * panel, the VIP pay dialog and the poster share.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements LiveRoomHelper.Listener , CalendarPermissionHelper.PermissionCallback {

    @BindView(R.id.tab_menu)
    public XTabLayout tab_menu;
    @BindView(R.id.viewPager)
    public CustomScrollViewPager viewPager;
    @BindView(R.id.lintab)
    public LinearLayout lintab;

    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public VipPayDialog liveStatus;
    public VipChatPopup aliPayDialog;

    public ChatroomFragment chatroomFragment;
    public LiveinteractionFragment interactionFragment;
    public LiveTjFragment tjFragment;
    public LivebroadcastFragment broadcastFragment;
    public LiveTabFragment liveTabFragment;

    public SmoothScrollLayoutManager layoutManager;
    /**
     * Entries run in the same order as the tabs, and the tab listener indexes this list by tab
     * position.
     */
    public List<LiveMenuBean> menuList = new ArrayList<>();
    public int currentPosition;
    public LiveInfoBean.CardInfo cardInfo;
    public String noticeText;
    public String extraInfo;
    public boolean autoPlay = true;
    public boolean isLoading = false;
    public LiveRoomController controller;
    public LiveBean liveBean;
    public String liveId;
    public BaseVideoDanmakuView danmakuView;
    public IpTopBean ipTopBean;
    public DialogManager activityHelper;
    /**
     * This holds a tab value from the studio tab list, compared against StudioTabVo values rather
     * than positions.
     */
    public int defaultTab;//默认tab
    public String channelId;
    /**
     * Read once by setupTabs and then set to an empty string.
     */
    public String livePaidStatus;
    public boolean playing = false;
    public boolean danmakuEnabled;
    public LiveShareBean shareBean = new LiveShareBean();
    /**
     * Only the first entry marked selected is read when the VIP dialog is built.
     */
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public boolean inited=false;
    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();



    public boolean receiverRegistered2 = false;
    public boolean chartLoading = false;
    public boolean firstLoad = false;
    public boolean fullscreen = false;
    public boolean commentEnabled =false;
    public int pollCount = 0;
    public Handler uiHandler = new Handler();

    public Handler refreshHandler = new Handler();
    public Handler delayHandler = new Handler();
    public long startTime = 0L;
    public long endTime = 0L;
    public long watchTime = 0L;
    public List<Long> timeList = new ArrayList<>();
    public String[] grantedPermissions;
    public KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    public Runnable pollRunnable;
    public Runnable countdownTask;



    private void setupTabs() {
        // Clearing first lets this method run again without appending a second copy of each tab;
        // the fragment list is new on every call.
        menuList.clear();
        List studioTabVoList = new ArrayList();
        List<BaseFragment> fragments = new ArrayList<>();
        // The pager, the tabs and their listener are set up only in this branch. If it is skipped,
        // menuList stays empty after the clear above.
        if (!t.r(((LiveBean) this.liveBean.dt).getStudioTabVoList())) {
            studioTabVoList.addAll(((LiveBean) this.liveBean.dt).getStudioTabVoList());
            for (int i = 0; i < studioTabVoList.size(); i++) {
                if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 0) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    // A tab is marked selected when its value equals defaultTab, not its index.
                    // With no match nothing is selected, and the loop at the end leaves the pager
                    // on its first page.
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }


                    menuList.add(liveMenuBean);
                    ChatroomFragment fragment = new ChatroomFragment();
                    chatroomFragment = fragment;
                    fragments.add(fragment);


                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 1) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }


                    menuList.add(liveMenuBean);
                    LiveinteractionFragment interationFragment = new LiveinteractionFragment();
                    interactionFragment = interationFragment;
                    fragments.add(interationFragment);


                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 2) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    // Value 2 and value 3 both write this field, so it refers to the last
                    // broadcast tab in the list.
                    broadcastFragment = new LivebroadcastFragment();
                    if (!TextUtils.isEmpty(livePaidStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("time", livePaidStatus);
                        broadcastFragment.setArguments(bundle);
                        // The paid-status value is passed to at most one broadcast tab as its
                        // "time" argument, then cleared. A later tab of value 2 or 3, or a rebuild
                        // of the tabs, gets no argument.
                        livePaidStatus = "";
                    }
                    fragments.add(broadcastFragment);

                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 3) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    LivebroadcastFragment sportbroadcastFragment = new LivebroadcastFragment();
                    broadcastFragment = sportbroadcastFragment;
                    if (!TextUtils.isEmpty(this.livePaidStatus)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("time", this.livePaidStatus);
                        broadcastFragment.setArguments(bundle2);
                        this.livePaidStatus = "";
                    }
                    fragments.add(broadcastFragment);


                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 4) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    LiveTjFragment tjFragment = new LiveTjFragment();
                    this.tjFragment = tjFragment;
                    fragments.add(tjFragment);

                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 5 || ((StudioTabVo) studioTabVoList.get(i)).getValue() == 6
                        || ((StudioTabVo) studioTabVoList.get(i)).getValue() == 7) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("url", ((StudioTabVo) studioTabVoList.get(i)).getAddress());
                    bundle3.putString("sportlivetabName", ((StudioTabVo) studioTabVoList.get(i)).getName());
                    bundle3.putString("liveroomId", this.liveId);
                    // Values 5 and 7 set isRadius to true; value 6 leaves the key out of the
                    // bundle.
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 5) {
                        bundle3.putBoolean("isRadius", true);
                    } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() != 6) {
                        if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 7) {
                            bundle3.putBoolean("isRadius", true);
                        }
                    }
                }
            }
            LiveMenuPagerAdapter LiveMenuPagerAdapter = new LiveMenuPagerAdapter(getSupportFragmentManager(), fragments, menuList);
            viewPager.setAdapter(LiveMenuPagerAdapter);
            // The limit equals the tab count, so the pager keeps every tab's page alive on both
            // sides of the current one. Switching tabs then never recreates a fragment.
            viewPager.setOffscreenPageLimit(menuList.size());
            viewPager.setScrollable(false);
            tab_menu.Y();
            tab_menu.setupWithViewPager(viewPager);



            // Everything in this try shares one catch, so an exception while fitting the custom
            // tab views also skips the tab listener below. The tabs then keep the library's
            // default behaviour, and the failure only shows in the log.
            try {

                for (int i = 0; i < menuList.size(); i++) {
                    if (menuList.get(i).getValue() == 1 || this.menuList.get(i).getValue() == 5 || this.menuList.get(i).getValue() == 6 || this.menuList.get(i).getValue() == 7) {
                        XTabLayout.Tab tablayout = this.tab_menu.getTabAt(i);
                        tablayout.setCustomView(R.layout.exolivetablayout);
                        ImageView iv_refresh = (ImageView) tablayout.getCustomView().findViewById(R.id.iv_refresh);
                        TextView tv_name = (TextView) tablayout.getCustomView().findViewById(R.id.tv_name);
                        tv_name.setText(this.menuList.get(i).getName());
                        // Position 0 starts with the refresh icon in place of its name, matching
                        // the style that selection gives. Any other custom tab starts showing its
                        // plain name.
                        if (i == 0) {
                            iv_refresh.setVisibility(View.VISIBLE);
                            tv_name.setVisibility(View.GONE);


                        } else {
                            iv_refresh.setVisibility(View.GONE);
                            tv_name.setVisibility(View.VISIBLE);
                        }
                    }
                }

                tab_menu.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(final XTabLayout.Tab tab) {

                        // The tab position indexes the menu list directly, so tab positions and
                        // list entries must stay in the same order. Only values 1, 5, 6 and 7 were
                        // given the custom view with iv_refresh and tv_name, so other tabs are
                        // left untouched here.
                        if (((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 1 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 5 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 6 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 7) {
                            ImageView iv_refresh = (ImageView) tab.getCustomView().findViewById(R.id.iv_refresh);
                            TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                            // The text style is applied while the name is hidden, so it only shows
                            // once unselection makes the name visible again.
                            tv_name.setTextColor(Color.parseColor("#ED0022"));
                            tv_name.setTextSize(17);
                            tv_name.setTypeface(SleafApplication.getInstance().getTypefaceLight());
                            iv_refresh.setVisibility(View.VISIBLE);
                            tv_name.setVisibility(View.GONE);
                        }
                        viewPager.setCurrentItem(tab.getPosition(), true);


                    }

                    @Override
                    public void onTabUnselected(XTabLayout.Tab tab) {
                        if (((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 1 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 5 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 6 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 7) {
                            ImageView iv_refresh = (ImageView) tab.getCustomView().findViewById(R.id.iv_refresh);
                            TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_name.setTextSize(15);
                            tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
                            iv_refresh.setVisibility(View.GONE);
                            tv_name.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onTabReselected(final XTabLayout.Tab tab) {
                        if (((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 1 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 5 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 6 || ((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 7) {
                            final ImageView iv_refresh = (ImageView) tab.getCustomView().findViewById(R.id.iv_refresh);
                            TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);

                            // Reselecting the value 1 tab reloads the interaction fragment's
                            // comments, but only if that fragment has been created.
                            if (((LiveMenuBean) getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition())).getValue() == 1) {
                                if (getInteractionFragment(ExoSportsDateLiveActivity.this) != null) {
                                    getInteractionFragment(ExoSportsDateLiveActivity.this).reloadComments();
                                }
                            } else {
                                if (!t.r(getRefreshList(ExoSportsDateLiveActivity.this))) {
                                    for (int i = 0; i < getRefreshList(ExoSportsDateLiveActivity.this).size(); i++) {
                                        ((RefreshBean) getRefreshList(ExoSportsDateLiveActivity.this).get(i)).getValue();
                                    }
                                }
                            }
                            // This spins the refresh icon one full turn, 0 to 360 degrees, at even
                            // speed over 1000 ms.
                            final ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_refresh, "rotation", 0f, 360f);
                            rotation.setInterpolator(new LinearInterpolator());
                            rotation.setDuration(1000L);
                            rotation.start();
                            rotation.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the listener is attached, so selecting the default tab also restyles
            // it. The first selected entry wins, and the jump is made without animation.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).isIsselect()) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }


    private void setupChartPanel() {
        // The popup is bound to the channel id and anchored on lintab.
        aliPayDialog = new VipChatPopup(this, channelId, lintab, new VipChatPopup.ChatListener() {
            @Override
            public void onSend(final String message,final ChartTimeBean chartTimeBean) {
                // Sent messages are handed on together with their ChartTimeBean.
                forwardShowChartTime( ExoSportsDateLiveActivity.this,message, chartTimeBean);


            }

            @Override
            public void onClose() {
                triggerReportPayDetail( ExoSportsDateLiveActivity.this);
            }

            @Override
            public void onPay() {
                // Paying from the chat popup asks for the scene pay with "0".
                showScenePay("0");
            }
        });
        aliPayDialog.show(0, 0);
        // The flag is raised only after the popup has been shown.
        playing = true;
    }

    public static boolean isCommentEnabled(ExoSportsDateLiveActivity activity) {
        return activity.commentEnabled;
    }

    public static void callUpdateStatus(ExoSportsDateLiveActivity activity, boolean enabled) {
        activity.updateStatus(enabled);
    }

    public static void callHandlePayment(ExoSportsDateLiveActivity activity, PaymentBean bean) {
        activity.handlePayment(bean);
    }

    /**
     * Both branches end in a poster dialog, either after the permission prompt or directly. Each
     * branch reads liveBean.dt, so it must be set before this is called.
     */
    private void requestStoragePermission(final Context context){
        if(!XXPermissions.isGranted(context,grantedPermissions)){
            activityHelper.showPermissionDialog(context,grantedPermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(ExoSportsDateLiveActivity.this)
                            .permission(getPermissionList(ExoSportsDateLiveActivity.this))
                            .request( new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    // A partial grant ends here without showing the poster.
                                    if(!all){
                                       return;
                                    }
                                    // With no share data there is nothing to draw on the poster,
                                    // so nothing opens.
                                    if (getShareBean(ExoSportsDateLiveActivity.this) == null||getShareBean(ExoSportsDateLiveActivity.this).dt==null) {
                                        return;
                                    }

                                    // Full screen is left before the poster opens, and only when
                                    // danmaku is enabled.
                                    if (danmakuEnabled && mv != null) {

                                        mv.exitFullScreen();
                                    }
                                    getPayDialog(ExoSportsDateLiveActivity.this).showLivePosterDialog(ExoSportsDateLiveActivity.this,
                                            getShareBean(ExoSportsDateLiveActivity.this).dt,
                                            liveBean.dt.getStartTimestamp(),getYgShare(ExoSportsDateLiveActivity.this),false);

                                }
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    // A permanent refusal can only be changed in system settings,
                                    // so the user is sent there. Other refusals end silently.
                                    if(never){
                                        SettingsDialog settingsDialog = new SettingsDialog(ExoSportsDateLiveActivity.this);
                                        settingsDialog.showDialog("请前往设置\n打开手机存储权限");
                                    }
                                }
                            });
                }
            });
        }else{
            // The same share-data guard as in the granted branch.
            if (shareBean == null || shareBean.dt == null) {
                return;
            }
            if (danmakuEnabled && mv != null) {
                mv.exitFullScreen();
            }

            activityHelper.showLivePosterDialog(ExoSportsDateLiveActivity.this,
                    shareBean.dt, liveBean.dt.getStartTimestamp(),buildShareBean(),false);
        }
    }

    public static int getCurrentPosition(ExoSportsDateLiveActivity activity) {
        return activity.currentPosition;
    }

    public static void callRefreshData(ExoSportsDateLiveActivity activity) {
        activity.refreshData();
    }

    public static VipPayDialog getVipDialog(ExoSportsDateLiveActivity activity) {
        return activity.liveStatus;
    }

    /**
     * ipId is sent only when non-empty; otherwise the request body is an empty map. This method
     * dereferences liveBean.dt and its studio PGC object without checks.
     */
    private void loadIpHomePage() {
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            map.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }
        ApiClient.postJson(false,"https://api.example/cms/api/pgc/ipHomePage",
                map, new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The parsed result is stored as is, even when parsing yields null.
                        setIpTopBean(ExoSportsDateLiveActivity.this,IpTopBean.parse(json));
                        if (getIpTop(ExoSportsDateLiveActivity.this) != null) {
                            if( getIpTop(ExoSportsDateLiveActivity.this).dt!=null){
                            }
                        }

                    }
                    @Override
                    public void onFail(String msg) {

                    }

                });
    }
    /**
     * cardInfo must be set before this is called, since its id is read without a check. The dialog
     * shows with the tag "mysinglevip", and isLoading turns true only after that.
     */
    private void buildVipDialog(){
        liveStatus = new VipPayDialog();
        liveStatus.setPayCallback(new VipPayDialog.PayCallback() {
            @Override
            public void onPaid() {
                // Payment sets the room flag before the dialog call that follows.
                setRoomFlag(ExoSportsDateLiveActivity.this,true);
                getVipDialog(ExoSportsDateLiveActivity.this).dismiss();

            }

            @Override
            public void onDismissed() {
                // Dismissing the dialog clears the started flag.
                setStarted(ExoSportsDateLiveActivity.this,false);

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardInfo.id);
        bundle.putString("classname", "");
        bundle.putString("live_room_id", liveId);
        // The room title is added only when the live data is present.
        if (liveBean != null) {
            if (liveBean.dt!=null) {
                bundle.putString("live_room", ((LiveBean) liveBean.dt).getTitle());
            }
        }
        if (!t.r(streamList)) {
            // Only the first selected stream is described to the dialog.
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).isIsselect()) {
                    bundle.putString("live_scene", liveBean.dt.getTitle());
                    bundle.putString("video_id", streamList.get(i).getTitleId());
                    bundle.putString("video_name", streamList.get(i).getTitle());
                    break;
                }
            }
        }
        liveStatus.setArguments(bundle);
        liveStatus.show(getSupportFragmentManager(), "mysinglevip");
        isLoading=true;
    }

    /**
     * The assigned value is returned so the call can be used inside an expression.
     */
    public static int setCurrentPosition(ExoSportsDateLiveActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }

    public static int getPollCount(ExoSportsDateLiveActivity activity) {
        return activity.pollCount;
    }

    /**
     * The assigned value is returned so the call can be used inside an expression.
     */
    public static boolean setFullscreen(ExoSportsDateLiveActivity activity, boolean enabled) {
        activity.fullscreen = enabled;
        return enabled;
    }


}
