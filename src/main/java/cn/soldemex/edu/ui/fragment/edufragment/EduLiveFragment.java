/*
 * Shows a grade channel's schedule as a horizontal date strip, a programme list for the chosen
 * date and a video player above them. Dates come from a server call, or from a local cache keyed
 * by the class name when offline. Choosing a date fetches that date's programme list, which is
 * cached under the class name plus "OTHER". Whether a programme is picked by hand, chosen as the
 * live item on the latest date or reached after the previous one completes, it goes through
 * startPlay, which feeds quality entries to the player and starts timerHandler ticking. The fields
 * currentBean, currentIndex, selectedDate and qualities are shared by the lists, the timer, the
 * network listener and the orientation listener, so each stop helper clears some of them before a
 * new item starts.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.databean.EduLiveVO;
import cn.soldemex.edu.model.databean.LiveChannelPlayListBean;
import cn.soldemex.edu.model.databean.LivePlayListBean;
import cn.soldemex.edu.ui.MainActivity;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.util.FastScrollLinearLayoutManager;
import cn.soldemex.edu.video.ScanBindDeviceActivity;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.DateAdapter;
import app.ui.adapter.LivePlayListAdapter;
import app.dlna.DlnaManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.GuideOverlay;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;
import app.core.media.player.listener.DeviceScanController;
import app.base.player.core.helper.PermissionUtils;

import com.yanzhenjie.permission.AndPermission;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduLiveFragment extends BaseFragment implements DateAdapter.OnDateClickListener, LivePlayListAdapter.LivePlayClickListener {
    @BindView(R.id.rv_date)
    public RecyclerView rv_date;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;


    public MainActivity activity;

    public DateAdapter dateAdapter;
    public LivePlayListAdapter liveAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * playReady is set on entering full screen and cleared on leaving it, and decides whether a
     * mobile-data warning goes to the player or to ll_tip; checked is the tip's remember toggle.
     */
    public boolean playReady, checked = false;
    /**
     * The last entry is treated as the latest date by showDates.
     */
    public List<EduLiveVO> dateList = new ArrayList<>();
    /**
     * The same list object is handed to liveAdapter and is always cleared and refilled in place,
     * never replaced, followed by notifyDataSetChanged.
     */
    public List<LivePlayListBean> channelList = new ArrayList<>();

    @BindView(R.id.mv)
    public EduIjkVideoPlayControl mv;
    @BindView(R.id.ll_tip)
    public LinearLayout ll_tip;
    @BindView(R.id.rl_tip)
    public RelativeLayout rl_tip;
    @BindView(R.id.iv_select)
    public ImageView iv_select;
    @BindView(R.id.tv_play)
    public TextView tv_play;
    @BindView(R.id.ll_error)
    public LinearLayout ll_error;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.rl_guide)
    public RelativeLayout rl_guide;
    @BindView(R.id.rl_mv)
    public RelativeLayout rl_mv;
    /**
     * orientationMode holds a Configuration orientation, rotation an ActivityInfo screen
     * orientation and lastOrientation the previous sensor angle; the listener compares new
     * readings against them.
     */
    public int orientationMode;
    public int rotation, lastOrientation;
    /**
     * Only the first onStart mutes automatically, because it clears this flag; later starts mute
     * only if the player reports a muted state.
     */
    public boolean autoMute = true;
    public String latestDate = "";
    /**
     * Set to selectedDate when a programme is picked by hand, so reloading that date re-highlights
     * currentIndex; resetLivePlayback clears it.
     */
    public String lastPlayedDate = "";
    public float startX, startY;
    public OrientationListener orientationListener;
    /**
     * scanSuccess mirrors the scan result code; lookReady turns true 2 s after media is applied
     * and gates timer refreshes; visible follows onVisible and onInvisible and gates the focus
     * listener.
     */
    public boolean scanSuccess = false, lookReady = false, visible = false;
    public boolean firstResume = true;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkCallback = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // Nothing happens while the player view is not bound.
            if (mv != null) {
                // On mobile data with the tip enabled, any casting stops and a warning appears in
                // the player when full screen, otherwise in ll_tip.
                if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                    if (mv != null && mv.isCasting) {
                        mv.stopCasting();
                    }
                    if (playReady) {
                        mv.setNoNet();
                    } else {
                        ll_tip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only Wi-Fi refreshes the tip and the programme list; mobile data with the
                    // tip disabled falls through with no action.
                    if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                        initNetTip();
                        loadPlayList();
                    }
                }
            }
        }

        @Override
        public void onDisconnected() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_live;
    }

    @Override
    public void initView() {
        activity = (MainActivity) getActivity();
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int width = ScreenUtils.getScreenWidth();
        // The player height is a fixed fraction of the screen width: a 1080 px wide screen gives
        // 1080 × 0.58933336 ≈ 636.48, cast to 636.
        int height = (int) (width * 0.58933336f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rl_mv.setLayoutParams(params);
        NetworkUtils.registerNetworkStatusChangedListener(networkCallback);
    }

    @Override
    public void initData() {
        // Views are set up before initPlayer, and nothing is fetched here while online; loadData
        // is the entry that fetches dates from the server.
        initNetTip();
        initRecyclerViews();
        initPlayer();
        if (!NetworkUtils.isConnected()) {
            loadCachedDates();
        }
    }

    @Override
    public void onInvisible() {
        // Hiding stops playback and the timer, zeroes the live clock and drops currentBean, so
        // showing the fragment again starts from a fresh selection.
        releasePlayback();
        visible = false;
        orientationListener.disable();
        if (rv_date != null) {
            rv_date.scrollToPosition(0);
        }
    }

    @Override
    public void onVisible() {
        CastManager.getInstance().setEpisodeId("直播");
        ExposureReporter.trackPageUrl(activity, "直播", EduLiveFragment.class.getName());
        tv_title.setText(SleafApplication.getInstance().getGradeName());
        visible = true;
        // resumedOnce skips the first call, when initData has already run initNetTip; later calls
        // re-enable rotation when JumpUtils.getStatus() returns 1.
        if (resumedOnce) {
            if (JumpUtils.getStatus() == 1) {
                orientationListener.enable();
            }
            initNetTip();
        }
        resumedOnce = true;
    }

    @OnClick({R.id.ll_no})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no:
                // loadPlayList returns early while selectedDate is empty, so this retries only the
                // programme list for an already chosen date.
                if (NetworkUtils.isConnected()) {
                    loadPlayList();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
                break;
        }
    }

    @Override
    public void onDateClick(EduLiveVO vo) {
        // Clearing every flag first keeps a single selected date.
        for (EduLiveVO v : dateList) {
            v.isSelect = false;
        }
        vo.isSelect = true;
        dateAdapter.notifyDataSetChanged();
        // selectedDate must be set before loadPlayList, which sends it in the request.
        selectedDate = vo.date;
        loadPlayList();
    }

    @Override
    public void onItemClick(LivePlayListBean bean, int pos) {
        // Tapping the programme already playing does nothing.
        if (selectedPlayId.equals(bean.playId)) {
            return;
        }
        // resetSelection stops the player and timer and sets currentIndex to 0 before the tapped
        // position is stored; it leaves currentTimeStamp as it was.
        resetSelection();
        selectedPlayId = bean.playId;
        for (LivePlayListBean b : channelList) {
            b.isSelect = false;
        }
        bean.isSelect = true;
        liveAdapter.notifyDataSetChanged();
        currentBean = bean;
        currentIndex = pos;
        // Remembering the date lets loadPlayList restore this highlight when the user leaves this
        // date and comes back.
        lastPlayedDate = selectedDate;
        scrollToSelected();
        firstSelect = true;
        startPlay();
    }

    private void initRecyclerViews() {
        final FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_date.setLayoutManager(linearLayoutManager);
        dateAdapter = new DateAdapter(activity);
        dateAdapter.setListener(this);
        rv_date.setAdapter(dateAdapter);
        // layoutManager is kept because scrollToItem reads its visible positions.
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        liveAdapter = new LivePlayListAdapter(activity, channelList);
        liveAdapter.setListener(this);
        mRecyclerView.setAdapter(liveAdapter);
    }


    private void initPlayer() {
        try {
            DeviceScanController playListener = new DeviceScanController() {
                @Override
                public void onStart() {
                    // Mutes the first start, or any start while the player reports a muted state.
                    if (autoMute || mv.getCurrentPlayMuteState()) {
                        mv.setMute(true);
                        autoMute = false;
                    }
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onBack() {

                }

                @Override
                public void onPlayPause() {

                }

                @Override
                public void onExitFullScreen() {
                    // Leaving full screen returns mobile-data warnings to ll_tip and re-scrolls
                    // the list to the current item.
                    playReady = false;
                    scrollToSelected();
                }

                @Override
                public void onComplete() {
                    Log.e("onComplete", "onComplete111");
                    // After one programme ends the next list row plays. With three rows and
                    // currentIndex 2, the index becomes 3, the size check fails and playback stays
                    // stopped.
                    stopCurrent();
                    currentIndex = currentIndex + 1;
                    if (channelList.size() > currentIndex) {
                        currentBean = channelList.get(currentIndex);
                        selectedPlayId = currentBean.playId;
                        for (LivePlayListBean b : channelList) {
                            b.isSelect = false;
                        }
                        channelList.get(currentIndex).isSelect = true;
                        liveAdapter.notifyDataSetChanged();
                        scrollToSelected();
                        startPlay();
                    }
                }

                @Override
                public void onPlayResume() {

                }

                @Override
                public void onPlayProgress(int speed, double playTime) {

                }

                @Override
                public void onShowPermission(PermissionUtils.PermissionInfo mPermissionInfo) {
                    PermissionUtils.showRationale(getActivity(), mPermissionInfo);
                }

                @Override
                public void onScanDevice() {
                    scanSuccess = false;
                    // Both permission paths end in the same scan screen with request code 188,
                    // which onActivityResult matches.
                    if (!XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)) {
                        requestCameraPermission(new String[]{Manifest.permission.CAMERA});
                    } else {
                        startActivityForResult(new Intent(getActivity(), ScanBindDeviceActivity.class), 188);
                    }
                }

                @Override
                public void onEnterFullScreen() {
                    // Full screen always unmutes, whatever autoMute says.
                    mv.setMute(false);
                    playReady = true;
                }
            };
            mv.setMode(104);
            mv.setPlayListener(playListener);
            orientationListener = new OrientationListener(getActivity());
            // Orientation sensing follows window focus only while the fragment is visible, enabled
            // for status 1 and disabled otherwise.
            rootView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus && visible) {
                        if (JumpUtils.getStatus() == 1) {
                            orientationListener.enable();
                        } else {
                            orientationListener.disable();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        // Offline, cached dates are shown instead, and showDates then restores the cached
        // programme list.
        if (NetworkUtils.isConnected()) {
            loadDates();
        } else {
            loadCachedDates();
        }
    }

    private void requestCameraPermission(String[]... strings) {
        // A denied request shows only a toast and does not open the scan screen.
        AndPermission.with(this)
                .runtime()
                .permission(strings)
                .onGranted(p -> {
                    startActivityForResult(new Intent(getActivity(), ScanBindDeviceActivity.class), 188);
                })
                .onDenied(p -> {
                    ToastUtils2.showToast("请手动去打开相册权限");
                })
                .start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; scanSuccess follows any result, but only request 188 with data
        // passes the "SCAN_RESULT" string to the player.
        if (resultCode == -1) {
            scanSuccess = true;
            if (requestCode == 188 && data != null) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                mv.playScannedDevice(scanResult);
            }
        } else {
            scanSuccess = false;
        }
    }

    private void loadDates() {
        // Dates depend only on the grade channel code held by the application.
        Map<String, Object> map = new HashMap<>();
        map.put("channelCode", SleafApplication.getInstance().getGradeCode());
        ApiClient.postJson(false, "https://api.example/cms/api/c/edu/new/kk/date", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                try {
                    // The null checks let a late failure leave views untouched when they are gone;
                    // placeholder state 1 marks this failure case.
                    if (rv_date != null) {
                        rv_date.setVisibility(View.INVISIBLE);
                    }
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    if (ll_no != null) {
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    dismissLoading();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String content) {
                Entity entity = EduLiveVO.parse(content);
                dateList.clear();
                try {
                    // The raw response is cached under the class name, and loadCachedDates reads
                    // it. The dates are added before this write, so a failed write keeps them.
                    dateList.addAll((Collection) entity.dt);
                    DaoManager.insert(content, EduLiveFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A non-empty list goes on to showDates, which selects the latest date and loads
                // its programmes; an empty one shows placeholder state 0.
                if (dateList.size() > 0) {
                    rv_date.setVisibility(View.VISIBLE);
                    ll_no.setVisibility(View.GONE);
                    showDates();
                } else {
                    rv_date.setVisibility(View.INVISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                    dismissLoading();
                }
            }
        });
    }


    private void showDates() {
        dateAdapter.q();
        dateAdapter.m(dateList);
        // The last date is both latest and selected, and the strip scrolls to it.
        latestDate = dateList.get(dateList.size() - 1).date;
        selectedDate = dateList.get(dateList.size() - 1).date;
        dateList.get(dateList.size() - 1).isSelect = true;
        dateAdapter.notifyDataSetChanged();
        rv_date.smoothScrollToPosition(dateList.size() - 1);
        // Online, the selected date's programmes are fetched; offline, the single cached list is
        // restored, which is whichever date was fetched last.
        if (NetworkUtils.isConnected()) {
            loadPlayList();
        } else {
            try {
                DbBean db2 = DaoManager.select(EduLiveFragment.class.getName() + "OTHER");
                if (db2 != null) {
                    Entity entity = LiveChannelPlayListBean.parse(db2.getJson());
                    channelList.clear();
                    channelList.addAll(((LiveChannelPlayListBean) entity.dt).liveChannelPlayList);
                    liveAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The guide overlay stays until tapped; the tap hides it, clears the activity mask when
        // hosted in EduActivity and stores the guide flag.
        if (GuideOverlay.shouldShowGuide("guide_living_list")) {
            rl_guide.setVisibility(View.VISIBLE);
            if (getActivity() instanceof EduActivity) {
                ((EduActivity) getActivity()).setMaskVisible(true);
            }
            rl_guide.setOnClickListener(v -> {
                rl_guide.setVisibility(View.GONE);
                GuideOverlay.setGuideShown("guide_living_list", false);
                if (getActivity() instanceof EduActivity) {
                    ((EduActivity) getActivity()).setMaskVisible(false);
                }
            });
        }
    }

    /**
     * An empty selectedDate blocks loadPlayList; selectedPlayId lets onItemClick ignore repeat
     * taps.
     */
    public String selectedDate = "", selectedPlayId = "";

    private void loadPlayList() {
        try {
            // Without a date or a grade code there is nothing to ask for, and loading is not
            // dismissed here.
            if (TextUtils.isEmpty(selectedDate)) {
                return;
            }
            if (TextUtils.isEmpty(SleafApplication.getInstance().getGradeCode())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("channelCode", SleafApplication.getInstance().getGradeCode());
        map.put("date", selectedDate);
        ApiClient.postJson(false, "https://api.example/cms/api/c/edu/kk/play/v1", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                ToastUtils2.showToast(message);
                dismissLoading();
            }

            @Override
            public void onSuccess(String content) {
                Entity entity = LiveChannelPlayListBean.parse(content);
                channelList.clear();
                try {
                    // The raw response is cached before parsing into the list, for showDates to
                    // restore offline.
                    DaoManager.insert(content, EduLiveFragment.class.getName() + "OTHER");
                    channelList.addAll(((LiveChannelPlayListBean) entity.dt).liveChannelPlayList);
                    liveAdapter.notifyDataSetChanged();
                    // The latest date resets playback and picks the live item. Example: item 4
                    // picked on D9 of [D9, D10], then D10 chosen, restarts on D10's live item and
                    // clears lastPlayedDate, so returning to D9 only scrolls to the top.
                    if (selectedDate.equals(latestDate)) {
                        resetLivePlayback();
                        selectLiveItem();
                    } else {
                        // Returning to the date of the last manual pick re-highlights
                        // currentIndex; a stale index past the new list's end throws and is caught
                        // below.
                        if (selectedDate.equals(lastPlayedDate)) {
                            channelList.get(currentIndex).isSelect = true;
                            liveAdapter.notifyDataSetChanged();
                            scrollToSelected();
                        } else {
                            if (mRecyclerView != null) {
                                scrollToItem(layoutManager, mRecyclerView, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure still refreshes the adapter so the cleared list is shown.
                    liveAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
                dismissLoading();
            }
        });
    }

    private void initNetTip() {
        if (ll_tip != null && rl_tip != null) {
            // While a mobile-data warning is needed, autoPlay is left as it was; otherwise
            // playback may start by itself.
            if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                ll_tip.setVisibility(View.VISIBLE);
            } else {
                ll_tip.setVisibility(View.GONE);
                autoPlay = true;
                // The mute hint shows for 1.5 s once; clearing "tv_mute_tip" stops later calls
                // from showing it.
                if (SleafApplication.getInstance().isTvMuteTip()) {
                    rl_tip.setVisibility(View.VISIBLE);
                    rl_tip.postDelayed(() -> rl_tip.setVisibility(View.GONE), 1500L);
                    AppConfig.preferences.putBoolean("tv_mute_tip", false);
                }
            }
            // Listeners are attached on every call, each replacing the previous one.
            rl_tip.setOnClickListener(v -> rl_tip.setVisibility(View.GONE));
            tv_play.setOnClickListener(v -> {
                if (SleafApplication.getInstance().isTvMuteTip()) {
                    rl_tip.setVisibility(View.VISIBLE);
                    rl_tip.postDelayed(() -> rl_tip.setVisibility(View.GONE), 1500L);
                    AppConfig.preferences.putBoolean("tv_mute_tip", false);
                }
                playNow();
                // "seven_day" stores the tap time when the toggle is checked, else 0, and
                // "net_tip" is turned off.
                AppConfig.preferences.putLong("seven_day", checked ? System.currentTimeMillis() : 0L);
                AppConfig.preferences.putBoolean("net_tip", false);
            });
            iv_select.setOnClickListener(v -> {
                checked = !checked;
                iv_select.setImageResource(checked ? R.mipmap.type_select : R.mipmap.login_unselect);
            });
        }
    }

    private void loadCachedDates() {
        try {
            DbBean db = DaoManager.select(EduLiveFragment.class.getName());
            // The branches match loadDates' success path; with no cache at all, placeholder state
            // 2 is shown.
            if (db != null) {
                Entity entity = EduLiveVO.parse(db.getJson());
                dateList.clear();
                dateList.addAll((Collection) entity.dt);
                if (dateList.size() > 0) {
                    rv_date.setVisibility(View.VISIBLE);
                    ll_no.setVisibility(View.GONE);
                    showDates();
                } else {
                    rv_date.setVisibility(View.INVISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                    dismissLoading();
                }
            } else {
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
                ll_no.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectLiveItem() {
        // The first liveNow item wins. If there is none, the first row is used.
        currentBean = null;
        for (LivePlayListBean bean : channelList) {
            if (bean.liveNow) {
                currentIndex = channelList.indexOf(bean);
                bean.isSelect = true;
                selectedPlayId = bean.playId;
                currentBean = bean;
                break;
            }
        }
        // An empty list leaves currentBean null, so startPlay does nothing.
        if (currentBean == null && channelList.size() > 0) {
            currentIndex = 0;
            channelList.get(currentIndex).isSelect = true;
            selectedPlayId = channelList.get(currentIndex).playId;
            currentBean = channelList.get(currentIndex);
        }
        liveAdapter.notifyDataSetChanged();
        scrollToSelected();
        startPlay();
    }

    private void scrollToSelected() {
        try {
            // Two rows stay above the current one: index 5 scrolls to 3 and index 1 to 0.
            scrollToItem(layoutManager, mRecyclerView, currentIndex > 2 ? currentIndex - 2 : 0);
            // The scroll is repeated after 300 ms so it lands after the adapter has laid out new
            // rows.
            mRecyclerView.postDelayed(() -> scrollToItem(layoutManager, mRecyclerView, currentIndex > 2 ? currentIndex - 2 : 0), 300);
            rv_date.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rv_date != null && dateList.size() > 0) {
                        // The date strip follows the selected date after the same delay.
                        for (int i = 0; i < dateList.size(); i++) {
                            if (dateList.get(i).isSelect) {
                                rv_date.smoothScrollToPosition(i);
                            }
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * currentTimeStamp is a local copy of the server clock for live items and currentPosition the
     * replay position, both in milliseconds.
     */
    public long currentTimeStamp = 0, currentPosition = 0;
    public int tickInterval = 1000;//毫秒
    public LivePlayListBean currentBean = null;
    /**
     * currentIndex is the position of currentBean in channelList, used by onComplete and
     * scrollToSelected.
     */
    public int currentIndex = 0;
    // what 0: live tick on the server clock, what 1: replay tick until the item's end time
    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Example: serverTimeStamp 10,000 and endTimeStamp 13,000 advance the clock to
                    // 11,000, 12,000 and 13,000, and the fourth tick reloads the list, which on
                    // the latest date picks the next live item.
                    if (currentTimeStamp >= currentBean.endTimeStamp) {
                        loadPlayList();
                    } else {
                        if (lookReady) {
                            refreshPlayState();
                        }
                        currentTimeStamp += tickInterval;
                        timerHandler.sendEmptyMessageDelayed(0, tickInterval);
                    }
                    break;
                case 1:
                    // A replay tick stops every pending message once the position reaches the
                    // item's end time.
                    currentTimeStamp += tickInterval;
                    if (currentPosition >= currentBean.endTimeStamp) {
                        timerHandler.removeCallbacksAndMessages(null);
                    } else {
                        currentPosition += tickInterval;
                        timerHandler.sendEmptyMessageDelayed(1, tickInterval);
                    }
                    break;
            }
        }
    };

    private void startPlay() {
        if (currentBean == null) {
            return;
        }
        // Clearing pending messages keeps a single timer chain running.
        timerHandler.removeCallbacksAndMessages(null);
        setupPlayer(currentBean);
        if (currentBean.liveNow) {
            // The clock is seeded from the server only after it was zeroed, as releasePlayback and
            // resetLivePlayback do; otherwise it continues from its last value.
            if (currentTimeStamp < 1) {
                currentTimeStamp = currentBean.serverTimeStamp;
            }
            timerHandler.sendEmptyMessageDelayed(0, tickInterval);
        } else {
            currentPosition = currentBean.timestamp;
            timerHandler.sendEmptyMessageDelayed(1, tickInterval);
        }
    }

    private void refreshPlayState() {
        if (mv != null) {
            mv.refreshPlayState();
        }
    }

    public List<CurrentMediasBean.QualitysBean> qualities = new ArrayList<>();

    private void setupPlayer(LivePlayListBean currentBean) {
        // Status 0 shows the error panel and applies no media.
        if (currentBean.status == 0) {
            ll_error.setVisibility(View.VISIBLE);
            return;
        }
        // The duration is in seconds: a start and end 3,600,000 ms apart give 3600.
        int duration = (int) ((currentBean.endTimeStamp - currentBean.timestamp) / 1000);
        if (ll_error != null) {
            ll_error.setVisibility(View.GONE);
        }
        qualities.clear();
        try {
            // Live items take qualities of type 1 and other items type 0, and both copy the same
            // fields, using qualityUrl as both the play and the original URL.
            for (LivePlayListBean.QualitysBean bean : currentBean.qualitys) {
                if (currentBean.liveNow) {
                    if (bean.type == 1) {
                        CurrentMediasBean.QualitysBean b = new CurrentMediasBean.QualitysBean();
                        b.setNeedVipType(bean.bitrateType);
                        b.setQualityName(bean.qualityName);
                        b.setPurchased(bean.purchased);
                        b.setQualityShortName(bean.qualityShortName);
                        b.setQualityUrl(bean.qualityUrl);
                        b.setOriginalUrl(bean.qualityUrl);
                        b.setLiveTitle(currentBean.title);
                        b.setLiveDuration(duration);
                        b.setLiveId(currentBean.liveId + "");
                        qualities.add(b);
                    }
                } else {
                    if (bean.type == 0) {
                        CurrentMediasBean.QualitysBean b = new CurrentMediasBean.QualitysBean();
                        b.setNeedVipType(bean.bitrateType);
                        b.setQualityName(bean.qualityName);
                        b.setPurchased(bean.purchased);
                        b.setQualityShortName(bean.qualityShortName);
                        b.setQualityUrl(bean.qualityUrl);
                        b.setOriginalUrl(bean.qualityUrl);
                        b.setLiveTitle(currentBean.title);
                        b.setLiveDuration(duration);
                        b.setLiveId(currentBean.liveId + "");
                        qualities.add(b);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mv != null) {
            // lookReady stays false for 2 s after new media so timer ticks skip refreshing the
            // player meanwhile.
            lookReady = false;
            mv.setRlook(currentBean.liveNow);
            mv.setTitle(currentBean.title);
            CastManager.getInstance().setPlaySource("空课直播");
            mv.setYGData(currentBean.title, EduLiveFragment.class.getName(), "直播流", currentBean.liveId + "", currentBean.title);
            // autoPlay is false until initNetTip finds no warning is needed or the user taps play.
            mv.applyMediaList(qualities, autoPlay, false);
            mv.postDelayed(() -> lookReady = true, 2000);
            if (mv.getVisibility() == View.INVISIBLE) {
                mv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used when the fragment is hidden: it zeroes the clock and drops currentBean.
     */
    private void releasePlayback() {
        refreshPlayState();
        qualities.clear();
        currentTimeStamp = 0;
        stopTimerAndPlayer();
        currentBean = null;
    }

    /**
     * Used for the latest date: it zeroes the clock and clears lastPlayedDate but keeps
     * currentBean, which selectLiveItem then replaces.
     */
    private void resetLivePlayback() {
        lastPlayedDate = "";
        refreshPlayState();
        qualities.clear();
        currentTimeStamp = 0;
        stopTimerAndPlayer();
    }


    /**
     * Used before a manual pick: it keeps the clock but drops currentBean and resets currentIndex.
     */
    private void resetSelection() {
        refreshPlayState();
        qualities.clear();
        stopTimerAndPlayer();
        currentBean = null;
        currentIndex = 0;
    }

    /**
     * Used in onComplete: it keeps the clock, bean and index so the next index can be computed.
     */
    private void stopCurrent() {
        refreshPlayState();
        qualities.clear();
        stopTimerAndPlayer();
    }

    private void stopTimerAndPlayer() {
        timerHandler.removeCallbacksAndMessages(null);
        if (mv != null) {
            mv.stopPlayback();
        }
    }

    private void playNow() {
        // With no media prepared, as before any item was set up, the tap does nothing.
        if (qualities.size() == 0) {
            return;
        }
        if (ll_tip.getVisibility() == View.VISIBLE) {
            ll_tip.setVisibility(View.GONE);
        }
        if (mv != null) {
            // A tap on play starts the media even when autoPlay was false.
            autoPlay = true;
            lookReady = false;
            mv.applyMediaList(qualities, true, false);
            mv.postDelayed(() -> lookReady = true, 2000);
        }
    }

    /**
     * A position above the first visible row or below the last uses scrollToPosition; a visible
     * one scrolls by its child's top so it sits at the top. Example: rows 2 to 8 visible and
     * position 5 use child 3.
     */
    private void scrollToItem(LinearLayoutManager mLayoutManager, RecyclerView mRecyclerView, int position) {
        try {
            int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLayoutManager.findLastVisibleItemPosition();
            if (position <= firstItem) {
                mRecyclerView.scrollToPosition(position);
            } else if (position <= lastItem) {
                View view = mRecyclerView.getChildAt(position - firstItem);
                mRecyclerView.scrollBy(0, view.getTop());
            } else {
                mRecyclerView.scrollToPosition(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean firstSelect = true, autoPlay = false, resumedOnce = false;

    private boolean isRotationBlocked() {
        // Rotation is ignored while any tip or the error panel shows, or before any quality is
        // prepared.
        return ll_error.getVisibility() == View.VISIBLE || ll_tip.getVisibility() == View.VISIBLE || rl_tip.getVisibility() == View.VISIBLE || qualities.size() < 1;
    }

    /**
     * Maps sensor angles to full-screen changes of the player.
     */
    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (isRotationBlocked()) {
                return;
            }
            int newOrientation = orientationMode;
            int newRotation = rotation;
            // An unknown angle is stored, and the first valid reading after it is only recorded,
            // so one reading is skipped after each gap.
            if (orientation == ORIENTATION_UNKNOWN) {
                lastOrientation = orientation;
                return;
            }
            if (lastOrientation == ORIENTATION_UNKNOWN) {
                lastOrientation = orientation;
                return;
            }
            lastOrientation = orientation;
            // near 0 degrees is portrait, near 270 and 90 degrees are the two landscape sides
            if (orientation > 345 || orientation <= 15) {
                newOrientation = Configuration.ORIENTATION_PORTRAIT;
                newRotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (orientation > 165 && orientation <= 195) {
                return;
            } else if (orientation > 255 && orientation <= 285) {
                newOrientation = Configuration.ORIENTATION_LANDSCAPE;
                newRotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else if (orientation > 75 && orientation <= 105) {
                newOrientation = Configuration.ORIENTATION_LANDSCAPE;
                newRotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            // Switching directly between the two landscape sides also counts as a change, so the
            // player re-enters full screen facing the other way.
            if (newOrientation != orientationMode
                    || (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && newRotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    || (rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && newRotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                orientationMode = newOrientation;
                rotation = newRotation;
                if (newRotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    playReady = true;
                    mv.enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (newRotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    playReady = true;
                    mv.enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    mv.exitFullScreen();
                    playReady = false;
                }
            }
            // The mobile-data check runs on every reading that gets this far, so the warning
            // reappears while that network stays active.
            if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                if (mv != null && mv.isCasting) {
                    mv.stopCasting();
                }
                if (playReady) {
                    mv.setNoNet();
                } else {
                    ll_tip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the network listener removed when the fragment is destroyed,
        // pairing with registration in initView.
        if (mv != null) {
            mv.release2();
        }
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkCallback)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only between onResume and onPause.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The DLNA device search starts only on the first resume of this instance.
        if (firstResume) {
            firstResume = false;
            LogUtils.i("MyDLNA------onResume===");
            DlnaManager.getInstance().startSearch();
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
