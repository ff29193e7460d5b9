/*
 * Shows an education content's detail page: it fetches the content's details, then a paged list of
 * its titles, and plays the selected title in an embedded player with the list below it. onCreate
 * wires the list, player and refresh layout, then calls loadContentDetail, whose success triggers
 * loadTitleList. The first title-list response selects and starts titleId; later pages only move
 * the highlight. Shared fields such as titleId, videoList, page, fullScreen, paused and
 * backgroundAllowed are read by the lifecycle callbacks, by the network, orientation and headset
 * listeners, and by bus events to decide when the player pauses, resumes or changes screen mode.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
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
import android.view.ViewGroup;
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
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.model.eduBean.EduVideolistBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.video.ScanBindDeviceActivity;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.edu.home.EduVideoAdapter;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.NoNetworkDialog;
import app.util.PlaceholderHelper;
import app.util.PoiPanel;
import app.util.ToastUtils2;
import app.base.player.core.helper.PermissionUtils;
import app.core.media.player.listener.DeviceScanController;
import app.core.media.player.listener.ProgramSelectListener;

import g.c0.a.Subscribe;
import common.helper.android.util.ScreenUtil;
import app.common.SpHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click target of the list adapter and as listener for the ad panel and the player's
 * program picker. Every selection change from the list, the picker or the completion callback ends
 * in a new titleId, followed by refreshSelection or a new setPlayParams call.
 */
public class EduVideoDetailsActivity extends BaseActivity implements EduVideoAdapter.OnVideoClickListener, PoiPanel.Listener, ProgramSelectListener {
    @BindView(R.id.mv)
    public EduIjkVideoPlayControl mv;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.ll_tip)
    public LinearLayout ll_tip;
    @BindView(R.id.rl_tip)
    public RelativeLayout rl_tip;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.rl_mv)
    public RelativeLayout rlMv;
    @BindView(R.id.lin_advertisement)
    public LinearLayout lin_advertisement;
    @BindView(R.id.rl_tp_bg)
    public RelativeLayout rl_tp_bg;
    @BindView(R.id.rl_hint)
    public RelativeLayout rl_hint;
    @BindView(R.id.ll_tip_hint)
    public LinearLayout ll_tip_hint;
    /**
     * Parsed result of loadContentDetail. Its dt supplies titleId, the header text, the seriesId
     * sent by loadTitleList and the ad report fields. It stays null until the first successful
     * response.
     */
    public VideoDetailsBean videoDetails;
    /**
     * The same list instance is handed to the adapter and changed in place. Page 0 responses clear
     * it and later pages append to it.
     */
    public List<EduVideolistBean> videoList = new ArrayList<>();
    public EduVideoAdapter videoListAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set only in onPrepared. It gates orientation handling, the pause in onPause and
     * unregistering the headset receiver in onDestroy.
     */
    public boolean videoInitialized = false; // 播放器是否初始化完全
    public OrientationListener orientationListener;
    /**
     * Previous sensor reading. It starts at 0 and becomes ORIENTATION_UNKNOWN when the sensor
     * reports that value, so the next known reading is only recorded and not acted on.
     */
    public int lastOrientation;
    /**
     * 1 for portrait and 2 for landscape, as set by OrientationListener; 0 until the first switch.
     */
    public int screenLayout;
    /**
     * Holds an ActivityInfo orientation constant of the last applied mode. It is used to detect a
     * flip between the two landscape directions.
     */
    public int screenMode;
    public String contentId;
    /**
     * Title currently selected or playing. It is written by the detail response, list clicks,
     * player callbacks and completion, and read by selection, playback parameters and the ad
     * report.
     */
    public String titleId;
    /**
     * titleId as it was at the last token check, compared on the next check in initPlayer.
     */
    public String previousTitleId;
    /**
     * True until the first onStart, which mutes that start and clears it. After that, only the
     * player's own mute state keeps later starts muted.
     */
    public boolean autoPlay = true;
    /**
     * Toggled by the ivSelect checkbox in checkNetworkTip. It decides whether tvPlay stores the
     * current time or 0 under seven_day.
     */
    public boolean selectChecked = false;

    public int playState = 0;
    /**
     * True from onPause (when backgroundAllowed is false) until the next onResume. It blocks the
     * Wi-Fi auto-resume and the headset-connect resume.
     */
    public boolean paused = false;
    /**
     * Kept in sync by the player's full-screen callbacks and by OrientationListener. While true,
     * onBackPressed only exits full screen and the mobile-data tip is not shown by the network
     * listener.
     */
    public boolean fullScreen = false;
    public String mediaName;
    public PoiPanel adManager;
    /**
     * Set to true on each headset connect and false on disconnect, so a disconnect pauses only if
     * a connect was seen since the last one.
     */
    public boolean pausedByPlayer = false;
    /**
     * Set by registerHeadsetReceiver so the receiver is registered once and onDestroy knows
     * whether to unregister it.
     */
    public boolean receiverRegistered = false;

    @Override
    public void onStatusChanged(String constantValue, String newState) {}

    @Override
    public void onPaymentResult(String[] permissionValue, String status, List<PaymentBean> paymentResults, String msg) {}

    @Override
    public void onPermissionsChanged(String[] permissionValue) {}

    @Override
    public void onCollapsing() {}

    // 是否允许进入后台运行
    public boolean backgroundAllowed = false;


    /**
     * Listener callback that lets the page be left without pausing playback or reacting to
     * rotation until a "back" event arrives.
     */
    @Override
    public void onContentOpening() {
        backgroundAllowed = true;
    }


    /**
     * When NetworkUtils.isMobileData() holds and the screen is not full, the tip is shown and playback
     * paused. On Wi-Fi, hidden tips are dismissed and playback resumes unless the activity is
     * paused.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (null != mv) {
                // Mobile data in full screen leaves playback running. Network types that are
                // neither mobile data nor Wi-Fi fall through with no change.
                if (NetworkUtils.isMobileData() && !fullScreen) {// 如果当前非wifi状况
                    ll_tip.setVisibility(View.VISIBLE);
                    if (mv != null) {
                        mv.pausePlay();
                    }
                } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    // Resumes only when a tip or hint was visible, so a Wi-Fi reconnect does not
                    // restart a video that was playing or paused without a tip.
                    if ((ll_tip != null && ll_tip.getVisibility() == View.VISIBLE) || (rl_hint != null && rl_hint.getVisibility() == View.VISIBLE)) {
                        ll_tip.setVisibility(View.GONE);
                        rl_hint.setVisibility(View.GONE);
                        ll_tip_hint.setVisibility(View.GONE);
                        if (paused) {
                            return;
                        }
                        if (mv != null) {
                            mv.resumePlay();
                        }
                    }
                }
            }
        }
        @Override
        public void onDisconnected() {
        }
    };

    public boolean hasMore = true;
    public int page = 0;
    private boolean loadingMore = false;

    /**
     * Order matters here: the no-data view, the adapter, the player and the refresh layout are set
     * up before loadContentDetail, because its callbacks write to ll_no, the adapter's list, mv
     * and refreshLayout. When offline at start, the blocking dialog is shown instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_video_details);
        setSwipeEnabled(false);
        initNoDataView();
        adManager = new PoiPanel();
        adManager.setListener(this);
        // contentId comes only from the extra written by start(). It is sent with both requests
        // and with every setPlayParams call.
        contentId = getIntent().getStringExtra("contentId");
        initRecyclerView();
        beforeLoad();
        initPlayer();
        initRefreshLayout();
        if (NetworkUtils.isConnected()) {
            loadContentDetail();
        } else {
            showNoNetworkDialog(2);
        }
    }

    /**
     * Builds a non-cancelable dialog from its own inflated layout. Its local ll_no, iv_no and
     * tv_no shadow the bound fields and belong to the dialog view. Tapping the body retries
     * loadContentDetail only when connected and then dismisses; the back button finishes the
     * activity. netType selects the placeholder state; onCreate passes 2.
     */
    public void showNoNetworkDialog(int netType) {
        final NoNetworkDialog noNetworkDialog = new NoNetworkDialog(this);
        LinearLayout diverView = (LinearLayout) getLayoutInflater().inflate(R.layout.nonetdialog, null);
        LinearLayout ll_no = diverView.findViewById(R.id.ll_no);
        ImageView imageView = diverView.findViewById(R.id.iv_no);
        TextView textView = diverView.findViewById(R.id.tv_no);
        ImageView mBack = diverView.findViewById(R.id.back);
        PlaceholderHelper.setSupplementState(imageView, textView, netType);

        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected()) {
                    loadContentDetail();
                    noNetworkDialog.dismiss();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (noNetworkDialog != null) noNetworkDialog.cancel();
            }
        });
        noNetworkDialog.show();
        noNetworkDialog.setCancelable(false);
        // The content view is set after show(), replacing the dialog's default content with the
        // inflated layout.
        noNetworkDialog.setContentView(diverView);
    }

    /**
     * Keeps the screen on while visible, clears paused and forwards onResume to the player. While
     * the mobile-data tip is showing, the player is paused again so it cannot play behind the tip.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Boolean bool_background = SpHelper.getInstance().getBoolean("background_play");
        paused = false;
        if (null != mv) {
            mv.onResume();
            if (ll_tip.getVisibility() == View.GONE) {
                if (paused && !bool_background && videoInitialized) {
                    if (mv.isCasting) {
                        mv.resumePlay();
                    }
                }
            } else {
                mv.pausePlay();
            }
        }
    }


    /**
     * Skipped entirely while backgroundAllowed is set. Otherwise it marks paused, drops the
     * keep-screen-on flag and records the player state. It then pauses playback, unless the
     * background_play preference is on or the player has not yet reached onPrepared.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!backgroundAllowed) {
            paused = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Boolean bool_background = SpHelper.getInstance().getBoolean("background_play");
            if (null != mv) {
                mv.onPause();
                playState = mv.getCurrentPlayState();
                if (!bool_background && videoInitialized) {
                    mv.pausePlay();
                }
            }
        }
    }

    /***耳机插拔的广播***/
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Bluetooth headsets report through the connection-state extra. A missing extra yields
            // -1 and matches neither branch, and both branches also require a device.
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    if (device != null) {
                        onHeadsetConnected();
                    }
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED && device != null) {
                    onHeadsetDisconnected();
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)
                    && intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    onHeadsetDisconnected();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    onHeadsetConnected();
                }
            }
        }
    };

    /**
     * Registers the player callbacks that drive the page. Preparation enables the headset receiver
     * and the network tip, completion moves the selection, start applies the initial mute, and the
     * full-screen callbacks keep fullScreen in sync. The whole block, including creating
     * orientationListener, catches any Throwable and only prints it, which would leave
     * orientationListener null.
     */
    private void initPlayListener() {
        try {
            mv.setPlayListener(new DeviceScanController() {
                @Override
                public void onScanClick() {
                    // When the camera permission is missing it is requested first. The grant
                    // callback in requestPermissionGroups then opens the scanner with the same
                    // request code 188 that onActivityResult checks.
                    if (!PermissionUtils.isGranted(EduVideoDetailsActivity.this, Manifest.permission.CAMERA)) {
                        requestPermissionGroups(new String[]{Manifest.permission.CAMERA});
                    } else {
                        startActivityForResult(new Intent(EduVideoDetailsActivity.this, ScanBindDeviceActivity.class), 188);
                    }
                }

                @Override
                public void onRequestPermission(PermissionUtils.Callback callback) {
                    PermissionUtils.request(EduVideoDetailsActivity.this, callback);
                }

                @Override
                public void onEnterFullScreen() {
                    mv.setMute(false);
                    fullScreen = true;
                }

                @Override
                public void onPrepared() {
                    registerHeadsetReceiver();
                    videoInitialized = true;
                    checkNetworkTip();
                }

                @Override
                public void onLayoutChanged(int screenLayout, double aspectRatio) {
                }

                @Override
                public void onExitFullScreen() {
                    TextUtils.isEmpty(titleId);
                    fullScreen = false;
                }

                @Override
                public void onLoading() {

                }

                @Override
                public void onBack() {
                    onBackPressed();
                }

                @Override
                public void onComplete() {
                    CurrentMediasBean currentMediasBean = mv.selectedMedia;
                    if (currentMediasBean != null && !TextUtils.isEmpty(currentMediasBean.getTitleId())) {
                        Log.e("complete", "完成");
                        titleId = mv.selectedMedia.getTitleId();
                        refreshSelection();
                    } else {
                        playFirstVideo();
                    }
                }

                @Override
                public void onStart() {
                    if (autoPlay || mv.getCurrentPlayMuteState()) {
                        mv.setMute(true);
                        autoPlay = false;
                    }
                }

                @Override
                public void onStop() {

                }
            });
            orientationListener = new OrientationListener(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
    /**
     * Releases the player and removes the network listener if it is registered. The headset
     * receiver is unregistered only when onPrepared registered it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        orientationListener.disable();
        if (mv != null) {
            mv.release2();
        }
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
        if (headsetReceiver != null && videoInitialized && receiverRegistered) {
            unregisterReceiver(headsetReceiver);
        }
    }

    /**
     * On regaining focus, the orientation sensor is enabled only when JumpUtils.getRotateMode()
     * returns 1. A casting player then resumes only when neither the tip nor rl_tp_bg is showing.
     * On losing focus, playback pauses unless background play is preferred or backgroundAllowed is
     * set.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 画面恢复时判断是否允许横屏
            if (null != orientationListener) {
                if (JumpUtils.getRotateMode() == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            }
            if (mv != null && mv.isCasting) {
                if (ll_tip.getVisibility() == View.GONE && rl_tp_bg.getVisibility() == View.GONE) {
                    mv.resumePlay();
                }
            }
        } else {
            Boolean bool_background = SpHelper.getInstance().getBoolean("background_play");
            if (mv != null && !bool_background && !backgroundAllowed) {
                mv.pausePlay();
            }
        }
    }

    /**
     * back goes through onBackPressed so full screen is exited first. The ad strip reports the
     * click before opening its target, and ll_no retries the detail load when connected.
     */
    @OnClick({R.id.back, R.id.lin_advertisement, R.id.ll_no})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.lin_advertisement:
                reportAdClick();
                adManager.openJumpTarget(this, EduVideoDetailsActivity.class.getName());
                break;
            case R.id.ll_no:
                if (NetworkUtils.isConnected()) {
                    beforeLoad();
                    loadContentDetail();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
                break;
        }
    }



    /**
     * Maps sensor degrees to a screen mode and switches the player between small and full screen.
     * Nothing happens before onPrepared, while isOverlayShowing is true, or while
     * backgroundAllowed is set.
     */
    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }
        @Override
        public void onOrientationChanged(int orientation) {
            if (videoInitialized && !isOverlayShowing() && !backgroundAllowed) {
                int currentScreenLayout = screenLayout;
                int currentScreenMode = screenMode;
                if (orientation == ORIENTATION_UNKNOWN) {
                    lastOrientation = orientation;
                    return;
                }
                // A reading that follows an unknown one is only stored, so the first known value
                // after the sensor settles does not switch the mode.
                if (lastOrientation == ORIENTATION_UNKNOWN) {
                    lastOrientation = orientation;
                    return;
                }
                lastOrientation = orientation;
                // Tilted readings are 16 to 345; 0 to 15 and 346 to 359 mean portrait. Inside the
                // tilted range, 166 to 195 is ignored, 256 to 285 gives landscape (e.g. 270) and
                // 76 to 105 gives reverse landscape (e.g. 90). Any other tilted reading, such as
                // 200, keeps the current layout and mode, so nothing switches.
                if (orientation <= 345 && orientation > 15) {
                    // 接近倒置时不处理
                    if (orientation <= 195 && orientation > 165) {
                        return;
                    }
                    if (orientation > 255 && orientation <= 285) {
                        // 横屏
                        currentScreenLayout = 2;
                        currentScreenMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else if (orientation <= 105 && orientation > 75) {
                        // 反向横屏
                        currentScreenLayout = 2;
                        currentScreenMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                } else {
                    // 竖屏
                    currentScreenLayout = 1;
                    currentScreenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                // Acts only on a change between portrait and landscape, or on a flip between the
                // two landscape directions; repeated readings in the same mode do nothing.
                // enterFullScreen gets 0 or 8, the values of the LANDSCAPE and REVERSE_LANDSCAPE
                // constants it is paired with.
                if (currentScreenLayout != screenLayout || (screenMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && currentScreenMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                        || (screenMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && currentScreenMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                    screenLayout = currentScreenLayout;
                    screenMode = currentScreenMode;
                    if (currentScreenMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        mv.setSmallScreen(false);
                        mv.enterFullScreen(0);
                        fullScreen = true;
                    } else if (currentScreenMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        mv.setSmallScreen(false);
                        mv.enterFullScreen(8);
                        fullScreen = true;
                    } else {
                        mv.setSmallScreen(true);
                        mv.exitFullScreen();
                        fullScreen = false;
                    }
                }
            }
        }
    }

    /**
     * True when the error view, the mobile-data tip or rl_tip is visible, or when the player view
     * is INVISIBLE. The orientation listener holds the current mode in these cases.
     */
    private boolean isOverlayShowing() {
        return llError.getVisibility() == View.VISIBLE || ll_tip.getVisibility() == View.VISIBLE || rl_tip.getVisibility() == View.VISIBLE || mv.getVisibility() == View.INVISIBLE;
    }
    /**
     * Reloads titles only when the index differs from the current page. For example, selecting 2
     * while on page 0 sets page to 2 and requests it, while selecting 0 again does nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (position != page) {
            page = position;
            loadTitleList();
        }
    }


    /**
     * Launches the page with contentId as its only extra and does nothing when JumpUtils.canJump()
     * refuses. The context is cast to Activity for the transition after startActivity, so a
     * non-Activity context fails that cast.
     */
    public static void start(Context context, String contentId) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, EduVideoDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Marks the entry whose titleId matches the field. With check true, as on the first list load,
     * it also scrolls to the entry, stops the current video and hands its cover and titleId to the
     * player; with false, only the highlight changes. If nothing matches, every entry ends
     * unselected and the adapter is not refreshed.
     */
    private void selectCurrentTitle(boolean check) {
        if (videoList.size() > 0) {
            if (check) {
                for (EduVideolistBean bean : videoList) {
                    bean.isselect = false;
                }
                for (int i = 0; i < videoList.size(); i++) {
                    if (titleId != null && titleId.equals(videoList.get(i).titleId)) {
                        videoList.get(i).isselect = true;
                        videoListAdapter.setVideoList(videoList);
                        scrollToPosition(re, layoutManager, i);
                        stopVideo();
                        mediaName = videoList.get(i).mediaName;
                        mv.setBgCover(videoList.get(i).mediaCover);
                        mv.setPlayParams(titleId, contentId, "-1", "");
                        title.setText("" + videoList.get(i).mediaName);
                        break;
                    }
                }
            } else {
                for (EduVideolistBean bean : videoList) {
                    bean.isselect = false;
                }
                for (int i = 0; i < videoList.size(); i++) {
                    if (titleId != null && titleId.equals(videoList.get(i).titleId)) {
                        videoList.get(i).isselect = true;
                        videoListAdapter.setVideoList(videoList);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Shows the error view while disconnected. Because llError counts in isOverlayShowing, it also
     * freezes orientation switching.
     */
    @Override
    public void onNetworkChanged(boolean netConnect) {
        if (netConnect) {
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runtime permission request: on grant it opens the scanner with request code 188, and on
     * denial it only shows a toast.
     */
    private void requestPermissionGroups(String[]... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startActivityForResult(new Intent(EduVideoDetailsActivity.this, ScanBindDeviceActivity.class), 188);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        ToastUtils2.showToast("请手动去打开相册权限");
                    }
                }).start();
    }
    /**
     * scrollToPositionWithOffset with offset 0 places the item at the top of the list rather than
     * just bringing it into view.
     */
    private void scrollToPosition(RecyclerView recyclerView, LinearLayoutManager mLayoutManager, int position) {
        if (null != recyclerView && null != mLayoutManager) {
            recyclerView.scrollToPosition(position);
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * Gives the no-data view a background colour and a top margin of the dp_95 dimension.
     * requestLayout applies the changed margin.
     */
    private void initNoDataView() {
        ll_no.setBackgroundResource(R.color.nodata);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_no.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_95), 0, 0);
        ll_no.requestLayout();
    }

    /**
     * One receiver is registered for wired plug events and for Bluetooth headset connection
     * changes. The flag stops repeated onPrepared calls from registering it again.
     */
    private void registerHeadsetReceiver() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, bluetoothFilter);
        receiverRegistered = true;
    }

    /**
     * On mobile data with the application's tip flag on, it shows the blocking tip and pauses. On
     * mobile data with the flag off, it only shows a toast, and only outside full screen. Each
     * call also reinstalls the tip's click handlers, replacing earlier ones.
     */
    private void checkNetworkTip() {
        if (ll_tip != null && rl_tip != null) {
            if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {// 如果当前非wifi状况
                ll_tip.setVisibility(View.VISIBLE);
                if (mv != null) {
                    mv.pausePlay();
                }
            } else {
                if (NetworkUtils.isMobileData() && !fullScreen) {// 如果当前非wifi状况
                    ToastUtils2.showToast("当前非wifi模式，请注意流量消耗");
                }
                ll_tip.setVisibility(View.GONE);
            }
            rl_tip.setOnClickListener(v -> {

                rl_tip.setVisibility(View.GONE);

            });
            // Confirming resumes play, hides the tip and stores preferences. seven_day gets the
            // current time when the checkbox is ticked and 0 otherwise, and net_tip is set to
            // false.
            tvPlay.setOnClickListener(v -> {
                if (null != mv) {
                    mv.resumePlay();

                }
                ll_tip.setVisibility(View.GONE);
                if (selectChecked) {
                    AppConfig.preferences.putLong("seven_day", System.currentTimeMillis());
                } else {
                    AppConfig.preferences.putLong("seven_day", 0L);
                }
                AppConfig.preferences.putBoolean("net_tip", false);
            });
            ivSelect.setOnClickListener(v -> {
                this.selectChecked = !selectChecked;
                ivSelect.setImageResource(selectChecked ? R.mipmap.type_select : R.mipmap.login_unselect);
            });
        }
    }
    private void stopVideo() {
        if (mv != null) {
            mv.stopPlayback();
        }
    }

    /**
     * Moves the highlight to titleId, scrolls to it and updates the title text without touching
     * playback; it is used after the player has already changed title. Unlike selectCurrentTitle,
     * it calls equals on titleId directly, so titleId is expected to be set.
     */
    private void refreshSelection() {
        if (videoList.size() > 0) {
            for (EduVideolistBean bean : videoList) {
                bean.isselect = false;
            }
            for (int i = 0; i < videoList.size(); i++) {
                if (titleId.equals(videoList.get(i).titleId)) {
                    videoList.get(i).isselect = true;

                    videoListAdapter.setVideoList(videoList);
                    scrollToPosition(re, layoutManager, i);
                    title.setText("" + videoList.get(i).mediaName);
                    break;
                }
            }
        }
    }



    /**
     * Sends one exposure report for each ad item whose type is not "0". Content fields come from
     * videoDetails when it is loaded and are empty strings otherwise, and the H5 link is passed
     * when present. Exceptions are printed, so the jump in onViewClick still follows.
     */
    private void reportAdClick() {
        try {
            if (adManager.items.size() > 0) {
                for (int i = 0; i < adManager.items.size(); i++) {
                    if (!adManager.items.get(i).type.equals("0")) {
                        String adId = adManager.items.get(i).id;
                        String content_title = "";
                        String contentId_ = "";
                        String categoryname = "";
                        if (videoDetails != null && videoDetails.dt != null) {
                            content_title = videoDetails.dt.contentTitle;
                            contentId_ = videoDetails.dt.contentId;
                            categoryname = videoDetails.dt.contentTitle;
                        }
                        ExposureReporter.trackAdParams(this, adId, "小屏广告", content_title, "小屏广告", "小屏广告", contentId_, categoryname, titleId, mediaName, "H5", "1002", EduVideoDetailsActivity.class.getName(), !TextUtils.isEmpty(adManager.items.get(i).H5Url) ? adManager.items.get(i).H5Url : "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Handles bus events addressed to this class by name. "back" clears backgroundAllowed; "pause"
     * pauses unless background play is preferred; "resume" resumes a casting player while the tip
     * is hidden; "maxresume" pauses.
     */
    @Subscribe
    public void onWebDialogEvent(WebdialogBean event) {
        if (event != null && !TextUtils.isEmpty(event.getStatus()) && !TextUtils.isEmpty(event.getClassname()) && (EduVideoDetailsActivity.class.getName()).equals(event.getClassname())) {
            Log.e("eeeeee", "789");
            if ("back".equals(event.getStatus())) {
                backgroundAllowed = false;
            } else if ("pause".equals(event.getStatus())) {
                Boolean bool_background = SpHelper.getInstance().getBoolean("background_play");
                if (null != mv && !bool_background) {
                    mv.pausePlay();
                }

            } else if ("resume".equals(event.getStatus())) {
                if (null != mv && ll_tip.getVisibility() == View.GONE) {
                    if (mv.isCasting) {
                        mv.resumePlay();
                    }
                }
            } else if ("maxresume".equals(event.getStatus())) {
                if (null != mv) {
                    mv.pausePlay();
                }
            }
        }
    }

    /**
     * Sent as limit. Load more is enabled when a page returns at least 25 items, half of this
     * value.
     */
    public int pageSize = 50;

    /**
     * Selects the first entry, stops the current video and gives the player the first entry's
     * cover and parameters; does nothing on an empty list.
     */
    private void playFirstVideo() {
        if (videoList.size() > 0) {
            for (EduVideolistBean bean : videoList) {
                bean.isselect = false;
            }
            titleId = videoList.get(0).titleId;
            mediaName = videoList.get(0).mediaName;
            videoList.get(0).isselect = true;
            videoListAdapter.setVideoList(videoList);
            scrollToPosition(re, layoutManager, 0);
            title.setText("" + videoList.get(0).mediaName);
            stopVideo();
            mv.setBgCover(videoList.get(0).mediaCover);
            mv.setPlayParams(titleId, contentId, "-1", "");
        }
    }
    /**
     * On success with a dt, it takes the server's titleId only when non-empty, so an already set
     * titleId is kept otherwise, then starts the ad panel and the title list. A failure shows
     * placeholder state 1, and a missing dt shows state 0.
     */
    private void loadContentDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/contentDetail", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
                dismissLoading();
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                videoDetails = VideoDetailsBean.parse(response);

                if (videoDetails != null && videoDetails.dt != null) {
                    if (!TextUtils.isEmpty(videoDetails.dt.titleId)) {
                        titleId = videoDetails.dt.titleId;
                    }
                    tv_title.setText("" + videoDetails.dt.contentTitle);
                    tv_title.setSelected(true);
                    adManager.loadAndShowFirstItem(appbar, titleId, EduVideoDetailsActivity.this, lin_advertisement);
                    loadTitleList();
                } else {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Requests the page held in page with limit pageSize. seriesId is added only once videoDetails
     * is loaded. Both callbacks end the refresh layout's refresh or load-more state.
     */
    private void loadTitleList() {
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("limit", pageSize);
        if (videoDetails != null && videoDetails.dt != null) {
            params.put("seriesId", videoDetails.dt.seriesId);
        }
        params.put("page", page);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/titleList", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // A failed load-more undoes the increment from onLoadMore, so the next attempt
                // asks for the same page; e.g. a failure on page 3 sets page back to 2.
                if (loadingMore && page > 0) {
                    page--;
                }
                loadingMore = false;
                ToastUtils2.showToast(msg);
                dismissLoading();
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String response) {
                loadingMore = false;
                Entity<List<EduVideolistBean>> list = EduVideolistBean.parse(response);
                try {
                    // Page 0 replaces the list and other pages append. A null response or null dt
                    // throws into the catch below, which shows the error placeholder.
                    if (page == 0) {
                        videoList.clear();
                    }
                    List<EduVideolistBean> list_temp = new ArrayList<>();
                    list_temp.addAll(list.dt);
                    videoList.addAll(list_temp);
                    if (videoList.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh(1000);
                    // Load more stays enabled only when this page brought 25 or more items. For
                    // example, 50 items enable it, while 12 disable it and finish load more with
                    // false.
                    if (list_temp.size() >= 25) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    // 只有第一次加载时开始播放选中的视频
                    if (hasMore) {
                        selectCurrentTitle(hasMore);
                        hasMore = false;
                    } else {
                        selectCurrentTitle(hasMore);
                    }
                    if (mv != null) {
                        mv.setPage(page, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * An offline tap only shows a toast. Otherwise the tapped position becomes the only selected
     * entry; the current video is stopped and that entry's titleId, cover and name go to the
     * player.
     */
    @Override
    public void onVideoClick(EduVideolistBean videoListBean, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        for (int i = 0; i < videoList.size(); i++) {
            if (i == position) {
                videoList.get(i).isselect = true;
                title.setText("" + videoList.get(i).mediaName);
                stopVideo();
                titleId = videoList.get(i).titleId;
                mediaName = videoList.get(i).mediaName;
                mv.setBgCover(videoList.get(i).mediaCover);
                mv.setPlayParams(videoList.get(i).titleId, contentId, "-1", "");
            } else {
                videoList.get(i).isselect = false;
            }
        }
        videoListAdapter.setVideoList(videoList);
    }

    @Override
    public void onSelectChanged(String titleId, boolean fromBack) {
        this.titleId = titleId;
        refreshSelection();
    }

    /**
     * The player's program picker passes the new title as contentId. It is stored as titleId, and
     * the page's own contentId is left unchanged.
     */
    @Override
    public void onProgramSelected(String contentId, int type, int num) {
        titleId = contentId;
        refreshSelection();
    }

    /**
     * Scanner results come back under request code 188, and the scanned text from SCAN_RESULT is
     * passed to the player. A cancelled scan or null data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            if (null != data) {
                String result = data.getStringExtra("SCAN_RESULT");
                mv.playScannedDevice(result);
            }
        }
    }

    /**
     * In full screen, back only exits full screen. Otherwise the download progress is saved and
     * the player is released and stopped before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (mv != null) {
            if (fullScreen) {
                mv.exitFullScreen();
                return;
            }
            mv.saveDownloadProgress();
            mv.release();
            stopVideo();
        }
        finish();
    }

    /**
     * Pull-to-refresh is disabled here, so its handler, which resets page to 0, runs only if it is
     * re-enabled. Load more increments page before requesting, and sets loadingMore so that a
     * failure can undo the increment.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                refreshLayout.setEnableLoadMore(true);
                if (NetworkUtils.isConnected()) {
                    loadTitleList();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (NetworkUtils.isConnected()) {
                    page++;
                    loadingMore = true;
                    loadTitleList();
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
    }

    /**
     * Resumes a casting player unless the activity is paused. pausedByPlayer is set either way, so
     * the next disconnect can pause.
     */
    private void onHeadsetConnected() {
        if (null != mv && mv.isCasting && !paused) {
            mv.resumePlay();
        }
        pausedByPlayer = true;
    }

    /**
     * Pauses a casting player only if a connect was seen since the last disconnect.
     */
    private void onHeadsetDisconnected() {
        if (null != mv && mv.isCasting && pausedByPlayer) {
            mv.pausePlay();
        }
        pausedByPlayer = false;
    }

    /**
     * The adapter wraps videoList itself, and this activity receives its item clicks through
     * onVideoClick.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        re.setLayoutManager(layoutManager);
        videoListAdapter = new EduVideoAdapter(videoList);
        videoListAdapter.setOnVideoClickListener(this);

        re.setAdapter(videoListAdapter);

        videoListAdapter.setVideoList(videoList);
    }

    /**
     * Sizes the player box as the screen width times 0.56266665, truncated; e.g. 1080 px wide
     * gives 607 px high. The play listener, which creates orientationListener, is installed before
     * the network listener is registered.
     */
    private void initPlayer() {
        int width = ScreenUtil.getScreenWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.56266665f));
        rlMv.setLayoutParams(params);
        mv.setEduThird(true);
        mv.setSmallScreen(true);
        mv.setRlook(false);
        mv.setProgramSelectListener(this);
        initPlayListener();
        // Registered once here and removed in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        // After the player's token check, the same title as at the previous check puts the player
        // into its error state, while a different or first title refetches the detail from page 0.
        // previousTitleId is then updated, so two checks on title A in a row give a reload and
        // then an error.
        mv.setVideoTokenChecking(new BaseVideoPlayControl.VideoTokenCallback() {
            @Override
            public void onTokenChecked() {
                try {
                    if (!TextUtils.isEmpty(previousTitleId)) {
                        if (previousTitleId.equalsIgnoreCase(titleId)) {
                            if (mv != null) {
                                mv.onError();
                            }
                        } else {
                            page = 0;
                            loadContentDetail();
                        }
                    } else {
                        page = 0;
                        loadContentDetail();
                    }
                    previousTitleId = titleId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
