/*
 * Shows a school's list of video episodes, loaded page by page from a web API, and plays the
 * selected one in the embedded player mv. loadDetail posts schoolId and pageNumber, appends the
 * returned rows to episodeList and refreshes the RecyclerView adapter; currentIndex marks the
 * highlighted row and currentTitleId the title the player reports. Player callbacks (token check,
 * completion, episode and page changes) lead back into selectCurrentEpisode or loadDetail, so the
 * highlight and the paging follow playback. Network, headset and orientation listeners toggle the
 * mobile-data tip, fullscreen and playback through shared flags such as activityPaused,
 * mobileDataAllowed, autoRotateEnabled and lockedInBackground. The static helpers take the
 * activity as an argument and read or write its fields or forward to its private methods, so inner
 * classes and callbacks can use them.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.eduBean.MxmsdetailsBean;
import cn.soldemex.edu.model.eduBean.MxmsdetailsData;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;
import cn.soldemex.edu.video.ScanBindDeviceActivity;
import cn.soldemex.edu.view.MyScrollView;
import cn.soldemex.edu.view.RoundRainbowTextView;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.util.TimeFormatUtil;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.NoNetworkDialog;
import app.util.PlaceholderHelper;
import app.util.PoiPanel;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.base.player.core.helper.PermissionUtils;
import app.common.SpHelper;
import app.core.media.player.listener.DeviceScanController;
import app.core.media.player.listener.ProgramSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MxmsdetailsActivity extends BaseActivity  implements ProgramSelectListener, PoiPanel.Listener {


    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    /**
     * Row adapter for episodes; loadDetail hands it episodeList on page 0 and only notifies it on
     * later pages.
     */
    public BaseQuickAdapter adapter;
    /**
     * Zero-based page index sent as "page"; a response that arrives while it is 0 replaces the
     * list instead of appending to it.
     */
    public int pageNumber = 0;
    /**
     * currentTitleId follows the player's title; initialTitleId comes from the "titleId" extra and
     * is empty when the screen is opened through launch().
     */
    public String schoolId, currentTitleId, initialTitleId, schoolName;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.ll_tip)
    public LinearLayout ll_tip;
    @BindView(R.id.ll_tip_hint)
    public LinearLayout ll_tip_hint;
    @BindView(R.id.rl_tip)
    public RelativeLayout rl_tip;
    @BindView(R.id.nametext)
    public TextView nametext;
    @BindView(R.id.rl_hint)
    public RelativeLayout rl_hint;
    @BindView(R.id.intro)
    public TextView intro;
    @BindView(R.id.imv_intro_more)
    public ImageView imv_intro_more;
    @BindView(R.id.rl_intro_more)
    public RelativeLayout rl_intro_more;
    @BindView(R.id.mv)
    public EduIjkVideoPlayControl mv;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.myScrollView)
    public MyScrollView myScrollView;
    /**
     * Set in onPause (unless lockedInBackground) and cleared in onResume; while set, a network
     * reconnection does not restart playback.
     */
    public boolean activityPaused = false;
    /**
     * Set by the player's network allowed or denied callbacks and by rotation (true in either
     * landscape, false in portrait); when true, a mobile-data event calls setNoNet instead of
     * showing ll_tip.
     */
    public boolean mobileDataAllowed = false;
    /**
     * Set when a headset connects and cleared when it disconnects; a disconnect releases casting
     * playback only if this was set first.
     */
    public boolean pausedByHeadset = false;
    public LinearLayoutManager layoutManager;
    /**
     * Title id recorded after each token check; compared with currentTitleId to choose between a
     * reload and an error.
     */
    public String lastPlayedId;
    /**
     * Keeps headsetReceiver from being registered twice, and is one of the conditions for
     * unregistering it in onDestroy.
     */
    public boolean receiverRegistered5 = false;
    /**
     * Not assigned in this class; when true, onPause skips pausing, losing focus skips release,
     * and orientation readings are ignored.
     */
    public boolean lockedInBackground = false;
    public PoiPanel presenter;
    public boolean autoRotateEnabled = false;
    /**
     * True until the player's first onStart; while true, loadDetail configures the player with the
     * row at playIndex instead of calling selectCurrentEpisode.
     */
    public boolean muteOnStart = true;
    /**
     * Toggled by ivSelect; decides whether tapping play stores the current time or 0 under
     * "seven_day".
     */
    public boolean sevenDayAgreed = false;
    /**
     * Adapter position of the highlighted row; -1 when currentTitleId is not among the loaded
     * rows, so no row is highlighted.
     */
    public int currentIndex = 0;
    public int orientationState; //方向控制
    /**
     * 1 for portrait, 0 for landscape, 8 for reverse landscape, as chosen in OrientationListener.
     */
    public int lastSmallScreen;
    /**
     * Last sensor angle in degrees; -1 after an unknown reading, which makes the next reading only
     * prime this value.
     */
    public int lastOrientation;
    public OrientationListener orientationListener;
    /**
     * Registered in initPlayer and unregistered in onDestroy.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkCallback = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (null != mv) {
                // With NetworkUtils.isMobileData() and net tip on, a reconnection releases casting playback.
                // Depending on mobileDataAllowed, it then marks no network or shows the tip.
                if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                    if (null != mv && mv.isCasting) {
                        mv.release2();
                    }
                    if (isMobileDataAllowed(MxmsdetailsActivity.this)) {
                        mv.setNoNet();
                    } else {
                        ll_tip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Returns unless ll_tip or rl_hint is showing, so a non-mobile reconnection
                    // only does work when a tip had been blocking playback.
                    if (ll_tip == null || ll_tip.getVisibility() != View.VISIBLE) {
                        if (rl_hint == null || rl_hint.getVisibility() != View.VISIBLE) {
                            return;
                        }
                    }
                    ll_tip.setVisibility(View.GONE);
                    rl_hint.setVisibility(View.GONE);
                    ll_tip_hint.setVisibility(View.GONE);
                    // Hides every tip, then restarts the player only while the activity is in the
                    // foreground.
                    if (!isActivityPaused(MxmsdetailsActivity.this) && mv != null) {
                        mv.startPlay();

                    }
                }
            }
        }

        @Override
        public void onDisconnected() {

        }
    };

    @Override
    public void onGradeSelected(String gradeId, String gradeName) {

    }

    @Override
    public void onProductSelected(String[] optionIds, String unitId, List<PaymentBean> products, String buyText) {

    }

    @Override
    public void onVipChanged(boolean isVip) {

    }

    @Override
    public void onOptionsLoaded(String[] optionNames) {

    }

    /**
     * Records the chosen title and resyncs the highlight, which can also trigger a load of the
     * next page.
     */
    @Override
    public void onEpisodeSelected(String mediaId, boolean isLocalPlay) {
        currentTitleId = mediaId;
        selectCurrentEpisode();

    }

    @Override
    public void onEpisodeChanged(String titleId, int currentIndex, int totalCount) {
        currentTitleId = titleId;
        selectCurrentEpisode();
    }

    /**
     * Fetches only when the page really changes, so a repeated notice for the same page does not
     * reload.
     */
    @Override
    public void onPageChanged(int pageNumber) {
        if (pageNumber != this.pageNumber) {
            this.pageNumber = pageNumber;
            loadDetail();
        }
    }

    @Override
    public void onCollapsing() {
    }

    @Override
    public void onContentOpening() {

    }

    /**
     * Maps sensor angles to portrait, landscape or reverse landscape and switches the player in
     * and out of fullscreen.
     */
    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // Only react while auto-rotation is active, the player is shown and the screen is not locked
            if (isAutoRotateEnabled(MxmsdetailsActivity.this) && !isPlayerHiddenFor(MxmsdetailsActivity.this) && !isLockedInBackground(MxmsdetailsActivity.this)) {
                int orientationState = getOrientationState(MxmsdetailsActivity.this);
                int smallScreenState = getLastSmallScreen(MxmsdetailsActivity.this);
                // -1 is the listener's unknown angle (device lying flat); storing it makes the
                // next real reading count as a first reading.
                if (rotation == -1) {
                    setLastOrientation(MxmsdetailsActivity.this, rotation);
                    return;
                }
                // The first reading after startup or an unknown angle only primes lastOrientation,
                // so one reading alone never flips the screen.
                if (getLastOrientation(MxmsdetailsActivity.this) == -1) {
                    setLastOrientation(MxmsdetailsActivity.this, rotation);
                    return;
                }
                setLastOrientation(MxmsdetailsActivity.this, rotation);
                // Example: 270 falls in (255, 285] and gives landscape (state 2, value 0), 90
                // gives reverse landscape (value 8), 0 gives portrait; an angle such as 45 matches
                // no window and keeps the stored values, so nothing switches.
                if (rotation > 345 || rotation <= 15) {
                    smallScreenState = 1;
                    orientationState = 1;
                } else if (rotation > 165 && rotation <= 195) {
                    //手机上下反向180度不重新设置
                    return;
                } else if (rotation > 255 && rotation <= 285) {
                    smallScreenState = 0;
                    orientationState = 2;
                } else if (rotation > 75 && rotation <= 105) {
                    smallScreenState = 8;
                    orientationState = 2;
                }
                // Switches when portrait and landscape trade places, or between the two landscape
                // sides, where orientationState stays 2 and only the 0 and 8 values differ.
                if (orientationState != getOrientationState(MxmsdetailsActivity.this) || (getLastSmallScreen(MxmsdetailsActivity.this) == 0 && smallScreenState == 8) || (getLastSmallScreen(MxmsdetailsActivity.this) == 8 && smallScreenState == 0)) {
                    setOrientationState(MxmsdetailsActivity.this, orientationState);
                    setLastSmallScreen(MxmsdetailsActivity.this, smallScreenState);
                    if (smallScreenState == 0) {
                        mv.setSmallScreen(false);
                        mv.enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mobileDataAllowed = true;
                    } else if (smallScreenState == 8) {
                        mv.setSmallScreen(false);
                        mv.enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mobileDataAllowed = true;
                    } else {
                        mv.setSmallScreen(true);
                        mv.exitFullScreen();
                        mobileDataAllowed = false;
                    }
                }
                // Runs for every accepted reading, switch or not, and repeats the network
                // callback's mobile-data check: casting is released, then either setNoNet or the
                // tip.
                if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                    if (null != mv && mv.isCasting) {
                        mv.release2();
                    }
                    if (isMobileDataAllowed(MxmsdetailsActivity.this)) {
                        mv.setNoNet();
                    } else {
                        ll_tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The static helpers in this block each read or write one field of the given activity, or
     * forward to one of its private methods; the setters return the value just stored.
     */
    public static int getPageNumber(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.pageNumber;
    }

    public static int setPageNumber(MxmsdetailsActivity mxmsdetailsActivity, int pageNumber) {
        mxmsdetailsActivity.pageNumber = pageNumber;
        return mxmsdetailsActivity.pageNumber;
    }


    public static int setOrientationState(MxmsdetailsActivity mxmsdetailsActivity, int orientationState) {
        mxmsdetailsActivity.orientationState = orientationState;
        return mxmsdetailsActivity.orientationState;
    }

    public static int getLastSmallScreen(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.lastSmallScreen;
    }

    public static int setLastSmallScreen(MxmsdetailsActivity mxmsdetailsActivity, int lastSmallScreen) {
        mxmsdetailsActivity.lastSmallScreen = lastSmallScreen;
        return mxmsdetailsActivity.lastSmallScreen;
    }

    public static int getLastOrientation(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.lastOrientation;
    }

    public static int setLastOrientation(MxmsdetailsActivity mxmsdetailsActivity, int lastOrientation) {
        mxmsdetailsActivity.lastOrientation = lastOrientation;
        return mxmsdetailsActivity.lastOrientation;
    }

    public static int getOrientationState(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.orientationState;
    }

    public static void registerHeadsetReceiverFor(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.registerHeadsetReceiver();
    }

    public static boolean isAutoRotateEnabled(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.autoRotateEnabled;
    }

    public static boolean setAutoRotateEnabled(MxmsdetailsActivity mxmsdetailsActivity, boolean autoRotateEnabled) {
        mxmsdetailsActivity.autoRotateEnabled = autoRotateEnabled;
        return mxmsdetailsActivity.autoRotateEnabled;
    }

    public static void updateTipViews(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.setupTipViews();
    }

    public static boolean isPlayerHiddenFor(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.isPlayerHidden();
    }

    public static boolean isLockedInBackground(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.lockedInBackground;
    }

    public static boolean isMuteOnStart(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.muteOnStart;
    }

    public static boolean setMuteOnStart(MxmsdetailsActivity mxmsdetailsActivity, boolean muteOnStart) {
        mxmsdetailsActivity.muteOnStart = muteOnStart;
        return mxmsdetailsActivity.muteOnStart;
    }

    public static BaseQuickAdapter getAdapter(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.adapter;
    }

    public static List<MxmsdetailsData> getEpisodeList(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.episodeList;
    }

    /**
     * Syncs currentIndex and the highlighted row to currentTitleId. Does nothing on an empty list.
     * When currentIndex already points at the last loaded row or beyond, it requests the next page
     * instead of searching. loadDetail comes back here when a non-empty page arrives, unless
     * muteOnStart is still set.
     */
    private void selectCurrentEpisode() {
        // Reset for each call; only this method's search reads it.
        titleFound = false;

        if (episodeList.size() > 0) {
            // Example: with 15 rows loaded and currentIndex 14, the search is skipped and page
            // pageNumber+1 is requested; a currentIndex of -1 still searches.
            if (currentIndex < episodeList.size() - 1) {
                for (int i = 0; i < episodeList.size(); ++i) {
                    // Matching calls currentTitleId.equals, so currentTitleId must be set before a
                    // non-empty list reaches this point.
                    if (currentTitleId.equals(episodeList.get(i).titleId)) {
                        titleFound = true;
                        currentIndex = i;
                        scrollToEpisode(re, layoutManager , i);
                        break;
                    }
                }

                if (!titleFound) {
                    currentIndex = -1;
                }

                // Full redraw, because both the old and the new highlighted row change.
                adapter.notifyDataSetChanged();
            } else {
                // An empty next page does not call back into this method, since loadDetail only
                // does so when the page has rows.
                pageNumber++;
                loadDetail();
            }
        }
    }

    /**
     * When the row is laid out, the outer MyScrollView is scrolled to its top; the RecyclerView is
     * then scrolled so the row sits at the top with no offset.
     */
    private void scrollToEpisode(RecyclerView recyclerView, LinearLayoutManager manager, int position) {
        View view = manager.findViewByPosition(position);
        if (view != null) {
            myScrollView.smoothScrollTo(0, view.getTop());
        }
        if (recyclerView != null && manager != null) {
            recyclerView.scrollToPosition(position);
            manager.scrollToPositionWithOffset(position, 0);
        }

    }

    /**
     * Counts the player as hidden when the error view, either tip or an INVISIBLE player is
     * showing; a GONE player does not count.
     */
    private boolean isPlayerHidden() {
        return llError.getVisibility() == View.VISIBLE || ll_tip.getVisibility() == View.VISIBLE
                || rl_tip.getVisibility() == View.VISIBLE || mv.getVisibility() == View.INVISIBLE;
    }

    public static boolean isMobileDataAllowed(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.mobileDataAllowed;
    }

    public static boolean setMobileDataAllowed(MxmsdetailsActivity mxmsdetailsActivity, boolean mobileDataAllowed) {
        mxmsdetailsActivity.mobileDataAllowed = mobileDataAllowed;
        return mxmsdetailsActivity.mobileDataAllowed;
    }

    /**
     * Handles wired headset plugging ("state" 0 unplugged, 1 plugged) and Bluetooth headset
     * connection changes; Bluetooth events are acted on only when they carry a device.
     */
    private class MobileDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if ("android.intent.action.HEADSET_PLUG".equals(data.getAction())) {
                if (data.hasExtra("state")) {
                    // Intents without "state", or with a value other than 0 or 1, are ignored.
                    if (data.getIntExtra("state", 0) == 0) {
                        handleHeadsetDisconnected(MxmsdetailsActivity.this);
                    } else if (data.getIntExtra("state", 0) == 1) {
                        handleHeadsetConnected(MxmsdetailsActivity.this);
                    }
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(data.getAction())) {
                BluetoothDevice device = data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = data.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    if (device != null) {
                        handleHeadsetConnected(MxmsdetailsActivity.this);
                    }
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    if (device != null) {
                        handleHeadsetDisconnected(MxmsdetailsActivity.this);
                    }
                }
            }
        }
    }

    /**
     * The same receiver is registered twice, once with the wired filter and once with the
     * Bluetooth filter; it is reached from the player's onDeviceReady.
     */
    private void registerHeadsetReceiver() {
        if (receiverRegistered5) return;
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, headsetFilter);
        headsetFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, headsetFilter);
        receiverRegistered5 = true;
    }

    public BroadcastReceiver headsetReceiver = new MobileDataReceiver();

    public static void handleHeadsetConnected(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.pausePlayerForHeadset();
    }

    /**
     * On connect, restarts playback when the player is casting and the activity is in the
     * foreground, then marks the connect in pausedByHeadset.
     */
    private void pausePlayerForHeadset() {
        if (mv != null) {
            if (mv.isCasting && !activityPaused) {
                mv.startPlay();
            }
        }
        MxmsdetailsActivity.this.pausedByHeadset = true;
    }

    public static void handleHeadsetDisconnected(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.resumePlayerForHeadset();
    }

    /**
     * On disconnect, releases casting playback only if a connect was seen first, then clears the
     * mark.
     */
    private void resumePlayerForHeadset() {
        if (mv != null) {
            if (mv.isCasting && pausedByHeadset) {
                mv.release2();
            }
        }
        MxmsdetailsActivity.this.pausedByHeadset = false;
    }

    /**
     * All rows loaded so far, in the order of the pages; cleared when page 0 arrives, and its
     * indices are the ones currentIndex refers to.
     */
    public List<MxmsdetailsData> episodeList = new ArrayList<>();

    public static String setLastPlayedId(MxmsdetailsActivity mxmsdetailsActivity, String lastPlayedId) {
        mxmsdetailsActivity.lastPlayedId = lastPlayedId;
        return mxmsdetailsActivity.lastPlayedId;
    }

    /**
     * Wires the player's listeners, registers networkCallback and installs the token-check
     * callback; it must run before the first loadDetail, whose result configures mv.
     */
    private void initPlayer() {
        mv.setEduThird(false);
        mv.setSmallScreen(true);
        mv.setRlook(false);
        mv.setProgramSelectListener(this);
        setupPlayListener();
        NetworkUtils.registerNetworkStatusChangedListener(networkCallback);
        mv.setVideoTokenChecking(new BaseVideoPlayControl.VideoTokenCallback() {
            @Override
            public void onTokenChecked() {
                try {
                    // With no title recorded, or a current title that differs from the recorded
                    // one, the list reloads from page 0; if the same title is checked twice in a
                    // row, the player shows an error instead of reloading again.
                    if (TextUtils.isEmpty(getLastPlayedId(MxmsdetailsActivity.this))) {
                        setPageNumber(MxmsdetailsActivity.this, 0);
                        reloadDetail(MxmsdetailsActivity.this);
                    } else {
                        if (!getLastPlayedId(MxmsdetailsActivity.this).equalsIgnoreCase(getCurrentTitleId(MxmsdetailsActivity.this))) {
                            setPageNumber(MxmsdetailsActivity.this, 0);
                            reloadDetail(MxmsdetailsActivity.this);
                        } else {
                            if (null != mv) {
                                mv.onError();
                            }
                        }
                    }

                    // Records the title after each check; this is the value the next check
                    // compares with.
                    setLastPlayedId(MxmsdetailsActivity.this, getCurrentTitleId(MxmsdetailsActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Also creates orientationListener here; onResume and onWindowFocusChanged enable or disable
     * it.
     */
    private void setupPlayListener() {
        try {
            DeviceScanController playListener = new DeviceScanController() {

                @Override
                public void onScanClick() {
                    // Without camera permission the request is made instead, and scanning starts
                    // from the grant callback in requestCameraPermission.
                    if (!PermissionUtils.hasPermission(MxmsdetailsActivity.this, Manifest.permission.CAMERA)) {
                        // 申请一个（或多个）权限，并注册一个回调接口来接收权限的授予结果
                        requestCameraPermissionFor(MxmsdetailsActivity.this, new String[][]{new String[]{Manifest.permission.CAMERA}});
                        return;
                    }
                    // Request code 0xBC is the one onActivityResult matches to read the scan
                    // result.
                    startActivityForResult(new Intent(MxmsdetailsActivity.this, ScanBindDeviceActivity.class), 0xBC);
                }

                @Override
                public void onStart() {
                    // The first start (or any start of a muted player) unmutes and clears
                    // muteOnStart, so later page loads take the selectCurrentEpisode path in
                    // loadDetail.
                    if (isMuteOnStart(MxmsdetailsActivity.this) || mv.getCurrentPlayMuteState()) {
                        mv.setMute(false);
                        setMuteOnStart(MxmsdetailsActivity.this, false);
                    }
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onReset() {
                }

                @Override
                public void onComplete() {
                    // With a selected media, the finished title becomes currentTitleId and the
                    // highlight is resynced; otherwise playback falls back to the first row, which
                    // needs a non-empty episodeList.
                    if (mv.selectedMedia != null && !TextUtils.isEmpty(mv.selectedMedia.getTitleId())) {
                        Log.e("complete", "完成");
                        setCurrentTitleId(MxmsdetailsActivity.this, mv.selectedMedia.getTitleId());
                        selectCurrentEpisode();
                    } else {
                        playFirstEpisodeFor(MxmsdetailsActivity.this);
                    }
                }

                @Override
                public void onProgress(int currentPos, double totalFailFlowSize) {

                }

                @Override
                public void onPermissionRationale(PermissionUtils.PermissionRequest request) {
                    PermissionUtils.showRationale(MxmsdetailsActivity.this, request);
                }

                // Allowing mobile data unmutes the player and sets mobileDataAllowed, so later
                // mobile-data events call setNoNet rather than showing the tip.
                @Override
                public void onNetworkAllowed() {
                    mv.setMute(false);
                    setMobileDataAllowed(MxmsdetailsActivity.this, true);
                }

                @Override
                public void onNetworkDenied() {
                    setMobileDataAllowed(MxmsdetailsActivity.this, false);
                }

                @Override
                public void onBack() {
                    mv.release2();
                }


                // Device ready is the only place autoRotateEnabled turns on, which in turn gates
                // rotation handling, release in onPause and unregistering the receiver in
                // onDestroy.
                @Override
                public void onDeviceReady() {
                    registerHeadsetReceiverFor(MxmsdetailsActivity.this);
                    setAutoRotateEnabled(MxmsdetailsActivity.this, true);
                    updateTipViews(MxmsdetailsActivity.this);
                }
            };
            mv.setPlayListener(playListener);
            orientationListener = new OrientationListener(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether selectCurrentEpisode found currentTitleId in the loaded rows.
     */
    public boolean titleFound = false;

    private void setupAdapter() {
        layoutManager = new LinearLayoutManager(this);
        re.setLayoutManager(layoutManager);
        // Binds one row per MxmsdetailsData; the highlight, play badge and animation come from
        // comparing the row position with currentIndex.
        adapter = new BaseQuickAdapter<MxmsdetailsData, BaseViewHolder>(R.layout.mxmsdetailsitem) {

            @Override
            public void convert(BaseViewHolder holder, MxmsdetailsData item) {
                ImageView imageview = holder.itemView.findViewById(R.id.image);
                TextView title = holder.itemView.findViewById(R.id.title);
                View view1 = holder.itemView.findViewById(R.id.view);
                MyRelativeLayout rlPlay = holder.itemView.findViewById(R.id.rl_play);
                RoundRainbowTextView tv1 = holder.itemView.findViewById(R.id.tv1);
                tv1.setBorder(2, 8, new int[]{0xFF5ED2FF, 0xFF1E69F2});
                ImageView imvLiving = holder.itemView.findViewById(R.id.imv_living);
                title.setText(item.mediaName);
                title.setSelected(true);
                // Only the row whose position equals currentIndex is drawn highlighted with the
                // animated badge; other rows stop the animation, since recycled views may still
                // carry it.
                if (getCurrentIndex(MxmsdetailsActivity.this) == holder.getAdapterPosition()) {
                    title.setTextColor(MxmsdetailsActivity.this.getColor(R.color.tab_select_color));
                    rlPlay.setVisibility(View.VISIBLE);
                    DrawableAnimator.startAnimation(imvLiving);
                } else {
                    rlPlay.setVisibility(View.GONE);
                    DrawableAnimator.stopAnimation(imvLiving);
                    title.setTextColor(MxmsdetailsActivity.this.getColor(R.color.text_black));
                }
                ImageLoader.loadChildModeImage(MxmsdetailsActivity.this, imageview, item.titleCover);
                // Subtitle joins grade and lesson with a dash, e.g. grade "3" and lesson "2" give
                // "3-2".
                holder.setText(R.id.name, item.grade + "-" + item.lesson);
                holder.setText(R.id.time, TimeFormatUtil.format(item.duration));
                // A tap stops the current playback, moves the highlight to the position read at
                // tap time, and hands the row's cover, title id and schoolId to the player.
                holder.itemView.setOnClickListener(v -> {
                    releasePlayerFor(MxmsdetailsActivity.this);
                    currentIndex = holder.getAdapterPosition();
                    mv.setBgCover(item.titleCover);
                    mv.setPlayParams(item.titleId + "", "", "3", schoolId);
                    notifyDataSetChanged();

                });
            }
        };
        re.setAdapter(adapter);

    }

    /**
     * Reads the intent extras before building the adapter and player, because the first loadDetail
     * uses schoolId, initialTitleId, the adapter and mv.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mxmsetails);
        schoolId = getIntent().getStringExtra("schoolId");
        initialTitleId = getIntent().getStringExtra("titleId");
        schoolName = getIntent().getStringExtra("name");
        presenter = new PoiPanel();
        presenter.setListener(this);
        nametext.setText(schoolName);
        nametext.setSelected(true);
        SleafApplication.getInstance().setSetupDone(true);
        setupAdapter();
        initPlayer();
        // When NetworkUtils.isConnected() is false, the first load waits for the dialog's retry button.
        if (NetworkUtils.isConnected()) {
            loadDetail();
        } else {
            showNoNetworkDialog(2);
        }
        setupRefresh();
    }

    /**
     * Keeps the screen on while visible; playback resumes only when the tip is hidden, otherwise
     * the player stays released.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Boolean background_play = SpHelper.getInstance().getBoolean("background_play");
        boolean wasPaused = activityPaused;
        activityPaused = false;
        if (mv != null) {
            mv.onResume();
            if (ll_tip.getVisibility() == View.GONE) {
                // Restarts only when coming back from onPause with background play off, the device
                // ready and the player casting.
                if (wasPaused && !background_play && autoRotateEnabled && mv.isCasting) {
                    mv.startPlay();
                }

            } else {
                mv.release2();
            }

        }
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    /**
     * Highlights and loads row 0, so episodeList must not be empty.
     */
    private void playFirstEpisode() {
        currentIndex = 0;
        mv.setBgCover(episodeList.get(0).titleCover);
        mv.setPlayParams(episodeList.get(0).titleId + "", "", "3", schoolId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Under lockedInBackground the pausing steps are skipped and only the orientation listener is
     * disabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!lockedInBackground) {
            activityPaused = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Boolean background_play = SpHelper.getInstance().getBoolean("background_play");
            if (mv != null) {
                mv.onPause();
                // Releases the player unless background play is on or the device was never ready.
                if (!background_play && autoRotateEnabled) {
                    mv.release2();
                }

            }
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orientationListener.disable();
        if (null != mv) {
            mv.destroyPlayer();
        }
        if (null != presenter) {
            presenter.stopLocation();
        }

        // Unregisters only if NetworkUtils.isRegisteredNetworkStatusChangedListener reports the callback as registered.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkCallback)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkCallback);
        }

        // Unregisters under the same conditions as registration, which happens in onDeviceReady
        // together with autoRotateEnabled.
        if (null != headsetReceiver && autoRotateEnabled && receiverRegistered5) {
            unregisterReceiver(headsetReceiver);
        }

    }

    /**
     * Saves download progress before releasing and stopping the player, then finishes.
     */
    @Override
    public void onBackPressed() {
        Log.e("isExpanded", "onbanck");
        if (null != mv) {
            mv.saveDownloadProgress();
            mv.release();
            releasePlayer();
        }
        finish();
    }

    private void releasePlayer() {
        if (mv != null) {
            mv.stopPlayback();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //当前界面获得焦点，播放器继续播放
            if (orientationListener != null) {
                // Rotation sensing is on only when JumpUtils.getScreenMode() returns 1.
                if (JumpUtils.getScreenMode() == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            }
            // On regaining focus, starts playback when the player is not casting and the tip is
            // hidden.
            if (mv != null && !mv.isCasting && ll_tip.getVisibility() == View.GONE) {
                mv.startPlay();
            }
        } else {
            Boolean backgroundPlay = SpHelper.getInstance().getBoolean("background_play");
            //当前界面失去焦点，播放暂停
            if (mv != null && !backgroundPlay && !lockedInBackground) {
                mv.release2();
            }
        }
    }

    /**
     * Back closes the screen; the intro text and arrow toggle the intro between full height and
     * two lines.
     */
    @OnClick({R.id.back, R.id.intro, R.id.rl_intro_more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.intro:
            case R.id.rl_intro_more:
                // Nothing to toggle when the intro fits and the arrow is hidden.
                if (rl_intro_more.getVisibility() == View.GONE) {
                    return;
                }
                // Example: if the last visible line ends in an ellipsis the intro is collapsed, so
                // it expands to the screen height and the arrow points up; otherwise it collapses
                // back to two lines.
                int ellipsisCount = intro.getLayout().getEllipsisCount(intro.getLineCount() - 1);
                int ellipsisCount2 = intro.getLayout().getEllipsisCount(intro.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    int height = getResources().getDisplayMetrics().heightPixels;
                    intro.setMaxHeight(height);
                    imv_intro_more.setImageResource(R.mipmap.icon_arrow_vod_up_more);

                } else {
                    intro.setMaxLines(2);
                    imv_intro_more.setImageResource(R.mipmap.icon_arrow_vod_down_more);
                }
                break;
        }
    }


    /**
     * Runs once the device is ready: decides whether the mobile-data tip shows and wires the tip's
     * buttons.
     */
    private void setupTipViews() {
        if (ll_tip == null || rl_tip == null) {
            return;
        }
        // With NetworkUtils.isMobileData() and the net tip preference set, the tip is shown and playback
        // released until the user taps play.
        if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
            ll_tip.setVisibility(View.VISIBLE);
            if (mv != null) {
                mv.release2();
            }
        } else {
            // On mobile data with the tip preference off, a toast warns unless mobile data was
            // already allowed.
            if (NetworkUtils.isMobileData() && !mobileDataAllowed) {
                ToastUtils2.showToast("当前非wifi模式，请注意流量消耗");
            }
            ll_tip.setVisibility(View.GONE);
        }
        // An empty listener makes ll_tip clickable, so taps on it are consumed and do not reach
        // views below.
        ll_tip.setOnClickListener(v -> {

        });
        rl_tip.setOnClickListener(v -> rl_tip.setVisibility(View.GONE));
        tvPlay.setOnClickListener(v -> {
            if (null != mv) {
                mv.startPlay();
            }
            ll_tip.setVisibility(View.GONE);
            // Playing dismisses the tip, stores "seven_day" as now or 0 depending on the checkbox,
            // and sets "net_tip" to false.
            AppConfig.preferences.putLong("seven_day", sevenDayAgreed ? System.currentTimeMillis() : 0);
            AppConfig.preferences.putBoolean("net_tip", false);
        });
        ivSelect.setOnClickListener(v -> {
            sevenDayAgreed = !sevenDayAgreed;
            ivSelect.setImageResource(sevenDayAgreed ? R.mipmap.type_select : R.mipmap.login_unselect);
        });
    }


    public static String getCurrentTitleId(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.currentTitleId;
    }

    public static String setCurrentTitleId(MxmsdetailsActivity mxmsdetailsActivity, String currentTitleId) {
        mxmsdetailsActivity.currentTitleId = currentTitleId;
        return mxmsdetailsActivity.currentTitleId;
    }

    public static String getLastPlayedId(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.lastPlayedId;
    }



    /**
     * Pull-to-refresh is disabled; only load-more is active, and loadDetail's result decides
     * whether it stays enabled.
     */
    private void setupRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(new MyHeaderView(this, 4));
        refreshLayout.setRefreshFooter(new MyFooteView(this, 4));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                setPageNumber(MxmsdetailsActivity.this, 0);
                reloadDetail(MxmsdetailsActivity.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after page 0, load-more moves pageNumber to 1 and fetches it; the
                // returned old value is not used.
                getAndIncrementPageNumber(MxmsdetailsActivity.this);
                reloadDetail(MxmsdetailsActivity.this);
            }
        });
    }

    public static void playFirstEpisodeFor(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.playFirstEpisode();
    }

    public static void releasePlayerFor(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.releasePlayer();
    }

    public static void requestCameraPermissionFor(MxmsdetailsActivity mxmsdetailsActivity, String[][] strArr) {
        mxmsdetailsActivity.requestCameraPermission(strArr);
    }

    /**
     * On grant the scan screen opens with request code 0xBC, as in onScanClick; on denial a toast
     * is shown.
     */
    private void requestCameraPermission(String[]... strArr) {
        AndPermission.with(this).runtime().permission(strArr).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissionList) {
                startActivityForResult(new Intent(MxmsdetailsActivity.this, ScanBindDeviceActivity.class), 0xBC);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> list) {
                ToastUtils2.showToast("请手动去打开相册权限");
            }
        }).start();
    }

    public static int getAndIncrementPageNumber(MxmsdetailsActivity mxmsdetailsActivity) {
        int pageNumber = mxmsdetailsActivity.pageNumber;
        mxmsdetailsActivity.pageNumber = pageNumber + 1;
        return pageNumber;
    }

    public static void reloadDetail(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.loadDetail();

    }

    public static String getSchoolId(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.schoolId;
    }


    /**
     * Fetches one page of 15 rows for schoolId; the 15 here must match the size check that decides
     * whether more pages exist.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("page", pageNumber);
        params.put("limit", "15");
        params.put("isHistoryNew", true);
        ApiClient.postJson(false, "https://api.learning-portal.example/cms/api/c/edu/getDetailBySchoolId", params, new ApiCallback() {
            @Override
            public void onFail(String errMsg) {
                // Both refresh and load-more are finished on failure, so the refresh views do not
                // stay in a loading state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils2.showToast(errMsg);
            }

            @Override
            public void onSuccess(String t) {
                refreshLayout.finishRefresh();
                Entity<MxmsdetailsBean> parse = MxmsdetailsBean.parse(t);
                try {
                    if (null != parse.dt) {
                        // The server's name fills the header only when the intent supplied none.
                        if (!TextUtils.isEmpty(parse.dt.name) && TextUtils.isEmpty(nametext.getText())) {
                            nametext.setText(parse.dt.name);
                        }

                        if (TextUtils.isEmpty(parse.dt.intro)) {
                            intro.setText("暂无简介");
                        } else {
                            intro.setText("" + parse.dt.intro);
                            // Forces a layout pass for the new text so the ellipsis check below
                            // can read the last line.
                            intro.onPreDraw();
                            int ellipsisCount = intro.getLayout().getEllipsisCount(intro.getLineCount() - 1);
                            int ellipsisCount2 = intro.getLayout().getEllipsisCount(intro.getLineCount() - 1);
                            if (ellipsisCount > 0) {
                                rl_intro_more.setVisibility(View.VISIBLE);
                            } else {
                                rl_intro_more.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page 0 replaces the rows; later pages append to episodeList.
                if (getPageNumber(MxmsdetailsActivity.this) == 0) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    episodeList.clear();
                }
                try {
                    List<MxmsdetailsData> detailData = new ArrayList<>();
                    // A missing titleList throws here and lands in the catch below, which finishes
                    // load-more.
                    detailData.addAll(parse.dt.titleList.data);
                    episodeList.addAll(parse.dt.titleList.data);
                    int playIndex = 0;
                    if (episodeList.size() > 0) {
                        // Locates initialTitleId among all loaded rows on every page; if several
                        // rows match, the last one sets currentIndex and playIndex.
                        if (!StringUtils.isBlank(getInitialTitleId(MxmsdetailsActivity.this))) {
                            for (int i = 0; i < episodeList.size(); ++i) {
                                if (episodeList.get(i).titleId.equals(getInitialTitleId(MxmsdetailsActivity.this))) {
                                    setCurrentIndex(MxmsdetailsActivity.this,i);
                                    playIndex = i;
                                }
                            }
                        }
                        // Page 0 gives the adapter episodeList; later pages only notify it.
                        if (getPageNumber(MxmsdetailsActivity.this) == 0) {
                            adapter.setList(episodeList);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Example: 15 rows means more may exist and load-more stays on; 7 rows means
                    // this was the last page and it turns off; 0 rows also finishes load-more with
                    // failure.
                    if (detailData.size() >= 15) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        if (detailData.size() > 0) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                    // Before the first start, the player is prepared with the row at playIndex,
                    // which is 0 unless initialTitleId was found.
                    if (isMuteOnStart(MxmsdetailsActivity.this)) {
                        mv.setYGData("素质教育详情页", "cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity", "单片视频", getCurrentTitleId(MxmsdetailsActivity.this), intro.getText().toString());
                        mv.setBgCover(episodeList.get(playIndex).titleCover);
                        mv.setPlayParams(episodeList.get(playIndex).titleId + "", "", "3", getSchoolId(MxmsdetailsActivity.this));
                    } else if (detailData.size() > 0) {
                        selectCurrentEpisodeFor(MxmsdetailsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public static void selectCurrentEpisodeFor(MxmsdetailsActivity mxmsdetailsActivity) {
        mxmsdetailsActivity.selectCurrentEpisode();
    }

    public static int getCurrentIndex(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.currentIndex;
    }

    public static int setCurrentIndex(MxmsdetailsActivity mxmsdetailsActivity, int currentIndex) {
        mxmsdetailsActivity.currentIndex = currentIndex;
        return mxmsdetailsActivity.currentIndex;
    }

    public static String getInitialTitleId(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.initialTitleId;
    }

    public static boolean isActivityPaused(MxmsdetailsActivity mxmsdetailsActivity) {
        return mxmsdetailsActivity.activityPaused;
    }

    /**
     * Does nothing when JumpUtils.isNetworkReady() is false; the empty "titleId" extra makes the
     * first row play. context must be an Activity for the transition call.
     */
    public static void launch(Context context, String schoolId, String name) {
        if (!JumpUtils.isNetworkReady()) {
            return;
        }
        Intent intent = new Intent(context, MxmsdetailsActivity.class);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("name", name);
        intent.putExtra("titleId", "");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Like launch, but the given titleId is looked for in each loaded page and played when found.
     */
    public static void launchWithTitleId(Context context, String schoolId, String name, String titleId) {
        if (!JumpUtils.isNetworkReady()) {
            return;
        }
        Intent intent = new Intent(context, MxmsdetailsActivity.class);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("name", name);
        intent.putExtra("titleId", titleId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }


    /**
     * Blocking dialog: retry reloads and closes it only when connected, back finishes the
     * activity; index picks the placeholder image and text.
     */
    public void showNoNetworkDialog(int index) {
        NoNetworkDialog noNetworkDialog = new NoNetworkDialog(this);
        View inflate = getLayoutInflater().inflate(R.layout.nonetdialog, null);
        LinearLayout ll_no = inflate.findViewById(R.id.ll_no);
        ImageView iv_no = inflate.findViewById(R.id.iv_no);
        TextView tv_no = inflate.findViewById(R.id.tv_no);
        ImageView back = inflate.findViewById(R.id.back);
        PlaceholderHelper.setSupplementState(iv_no, tv_no, index);
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    reloadDetail(MxmsdetailsActivity.this);
                    if (noNetworkDialog != null) {
                        noNetworkDialog.cancel();
                    }
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (noNetworkDialog != null) {
                    noNetworkDialog.cancel();
                }
            }
        });
        noNetworkDialog.show();
        // The content view is set after show and the dialog cannot be dismissed by back or outside
        // taps.
        noNetworkDialog.setCancelable(false);
        noNetworkDialog.setContentView(inflate);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0xBC) {
            if (data == null) {
                return;
            }
            // Hands the "SCAN_RESULT" string from the scan screen to the player; results without
            // data are ignored.
            String result = data.getStringExtra("SCAN_RESULT");
            mv.playScannedDevice(result);
        }

    }


}
