/*
 * Shows one subject's course units as an expandable list above an embedded video player, and keeps
 * the list selection, the played title and the progress ring in step. Server calls fill the shared
 * units list: a subject call gives the units, the semesters, a default title and a percentage, and
 * per-unit calls fill each unit's titles on demand. The selection is held in groupIndex,
 * childIndex and currentTitle. List taps and player callbacks (completion, remote selection, token
 * checks) update it, then refreshCurrentTitle and playTitle drive the player. Lifecycle, window
 * focus, network changes and an orientation listener switch playback, full screen and the
 * mobile-data tip on and off.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.eduBean.SubjectVo;
import cn.soldemex.edu.model.eduBean.TitleEduVos;
import cn.soldemex.edu.model.eduBean.UnitVos;
import cn.soldemex.edu.video.ScanBindDeviceActivity;
import cn.soldemex.edu.view.ExpandPosListView;
import cn.soldemex.edu.view.MyCircleProgressView;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

import com.blankj.utilcode.util.NetworkUtils;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.UnitExpandableAdapter;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.GuideOverlay;
import app.util.JumpUtils;
import app.util.NoNetworkDialog;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import app.base.player.core.helper.PermissionUtils;
import app.core.media.player.listener.DeviceScanController;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Also serves as the adapter's listener, so unit and title taps arrive in onGroupClick and
 * onChildClick.
 */
public class CourseUnitActivity extends BaseActivity implements UnitExpandableAdapter.OnUnitSelectListener {

    /**
     * The same list instance is handed to the adapter in initAdapter. Code changes entries with
     * set, clear and addAll, and the list view shows the change only after notifyDataSetChanged. A
     * unit whose titleEduVos is null has not had its titles fetched yet.
     */
    public List<UnitVos> units = new ArrayList<>();
    public UnitExpandableAdapter adapter;

    public String subjectId = "";
    /**
     * firstSemester and secondSemester hold the codes of the first two semester entries from the
     * last subject response, and firstSemester is what the unit, progress and player calls send.
     * titleId comes from the launch intent and is sent with the first subject load, then cleared.
     * checkedTitleId remembers the title seen by the last token check.
     */
    public String title, firstSemester, secondSemester, titleId, checkedTitleId, topicName, courseName;

    /**
     * selected mirrors the iv_select toggle and decides whether a timestamp or 0 is stored under
     * "seven_day". playRequested must be true before playTitle hands play parameters to the
     * player. playMuted starts true, so the player's first onStart unmutes.
     */
    public boolean selected = false,
            playMuted = true, playRequested = false,
            fullScreen;
    /**
     * Text as sent by the server; a negative value is replaced by "0".
     */
    public String playPercentage = "0";
    /**
     * currentTitle is the title being shown or played. defaultTitle is the one the subject
     * response names as selected.
     */
    public TitleEduVos currentTitle, defaultTitle;
    public AlertDialog finishDialog = null;

    /**
     * paused is true between onPause and onResume, and it keeps the network listener from starting
     * playback in the background. needsResume turns true once the player reports onPlayReady, and
     * it gates the pause and restart in the lifecycle methods.
     */
    public boolean paused = false, needsResume = false;
    /**
     * lastOrientationMode uses 1 for portrait and 2 for landscape. lastScreenMode holds 1 for
     * portrait, or the value passed to enterFullScreenWithOrientation. lastOrientation is the last
     * raw angle.
     */
    public int lastScreenMode, lastOrientationMode, lastOrientation;
    public float lastScale, scaleRatio;
    public ScreenOrientationListener orientationListener;

    /**
     * Registered in initVideoLayout and removed in onDestroy.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (mv != null) {
                // On mobile data, while the tip is still required, playback pauses (only when
                // casting) and the warning shows: inside the player in full screen, as ll_tip
                // otherwise.
                if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                    if (mv != null) {
                        if (mv.isCasting) {
                            mv.pausePlay();
                        }
                    }
                    if (fullScreen)
                        mv.setNoNet();
                    else
                        ll_tip.setVisibility(View.VISIBLE);
                } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {//WIFI
                    // Only a switch to Wi-Fi while a warning is visible resumes anything. A Wi-Fi
                    // event with no warning showing changes nothing.
                    if (ll_tip != null && ll_tip.getVisibility() == View.VISIBLE
                            || rl_hint != null && rl_hint.getVisibility() == View.VISIBLE) {
                        ll_tip.setVisibility(View.GONE);
                        rl_hint.setVisibility(View.GONE);
                        ll_tip_hint.setVisibility(View.GONE);
                        // The tips are hidden even in the background, but playback waits until the
                        // activity is in front again.
                        if (paused)
                            return;

                        if (SleafApplication.getInstance().isTvMuteTip()) {//第一次进入展示
                            rl_tip.setVisibility(View.VISIBLE);
                            rl_tip.postDelayed(() -> rl_tip.setVisibility(View.GONE), 1500);
                            AppConfig.preferences.putBoolean("tv_mute_tip", false);
                        }

                        // Same steps as the tv_play button in setupControls: play the current
                        // title, store the checkbox choice and clear "net_tip".
                        startPlayback();

                        AppConfig.preferences.putLong("seven_day", selected ? System.currentTimeMillis() : 0);
                        AppConfig.preferences.putBoolean("net_tip", false);
                    }
                }
            }
        }

        @Override
        public void onDisconnected() {

        }
    };

    /**
     * semesterEnabled turns false after a semester came back with no units, and from then on the
     * semester switch stays hidden. retryEnabled allows exactly one automatic retry with the
     * second semester.
     */
    public boolean semesterEnabled = true, retryEnabled = true;
    /**
     * Position of the selected unit in units and of the selected title in that unit's titleEduVos.
     * Clicks, auto-advance and remote selection all move these two together.
     */
    public int groupIndex = 0, childIndex = 0;
    public boolean resumed = false;
    /**
     * 0 before the first onPause, 1 after it, 2 once onResume has done its single start-then-pause
     * while the mobile-data tip is visible.
     */
    public int pauseState = 0;

    @BindView(R.id.iv_get_progress)
    public ImageView iv_get_progress;
    @BindView(R.id.cirView)
    public MyCircleProgressView cirView;
    @BindView(R.id.ll_semester)
    public LinearLayout ll_semester;
    @BindView(R.id.tv_semester)
    public TextView tv_semester;
    @BindView(R.id.tv_course_name)
    public TextView tv_course_name;
    @BindView(R.id.exListView)
    public ExpandPosListView exListView;
    @BindView(R.id.rl_mv)
    public RelativeLayout rl_mv;
    @BindView(R.id.mv)
    public EduIjkVideoPlayControl mv;
    @BindView(R.id.rl_progress)
    public RelativeLayout rl_progress;

    @BindView(R.id.ll_error)
    public LinearLayout ll_error;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.ll_tip)
    public LinearLayout ll_tip;
    @BindView(R.id.rl_tip)
    public RelativeLayout rl_tip;
    @BindView(R.id.ll_tip_hint)
    public LinearLayout ll_tip_hint;
    @BindView(R.id.rl_hint)
    public RelativeLayout rl_hint;
    @BindView(R.id.iv_select)
    public ImageView iv_select;
    @BindView(R.id.tv_play)
    public TextView tv_play;

    /**
     * The expand listener collapses every other group, so at most one unit is open: expanding unit
     * 2 of 4 closes units 0, 1 and 3.
     */
    private void initAdapter() {
        adapter = new UnitExpandableAdapter(this, units);
        adapter.setListener(this);
        exListView.setAdapter(adapter);
        exListView.setOnGroupExpandListener(groupPos -> {
            for (int i = 0; i < units.size(); i++) {
                if (i != groupPos) {
                    exListView.collapseGroup(i);
                }
            }
        });
    }

    /**
     * Called before a new title or subject is loaded, so the old video does not keep running.
     */
    private void releasePlayer() {
        mv.hideSmallPlayIcon();
        stopPlayer();
    }

    //加载单元并且选中对应课题    refresh数据刷新，修改UI
    private void loadUnitAndSelect(int groupPos, String unitId, boolean refresh, String s) {
        // Fetches the titles of unit groupPos and stores them in a new UnitVos that copies id,
        // name and parentId from the old entry. The selection is then made in group groupIndex,
        // not groupPos. With s given, the title whose titleId equals s (ignoring case) becomes
        // current and sets childIndex. With s empty, the title at the existing childIndex is
        // taken. An empty result leaves everything unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", unitId);
        params.put("semester", firstSemester);
        params.put("subjectId", subjectId);
        params.put("isHistoryNew", true);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/unit", params, new ApiCallback() {
            @Override
            public void onFail(String message) {
                dismissLoading();
                ToastUtils2.showToast(message);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();

                Entity<List<TitleEduVos>> e = TitleEduVos.parse(response);
                try {
                    if (e.dt.size() > 0) {
                        UnitVos vos = new UnitVos();
                        vos.titleEduVos = e.dt;
                        vos.id = units.get(groupPos).id;
                        vos.name = units.get(groupPos).name;
                        vos.parentId = units.get(groupPos).parentId;
                        units.set(groupPos, vos);

                        //展开并默认选中当前课程
                        for (int i = 0; i < units.size(); i++) {
                            if (i == groupIndex) {
                                try {
                                    // If no title matches s, childIndex and currentTitle keep
                                    // their previous values.
                                    if (!TextUtils.isEmpty(s)) {
                                        for (int j = 0; j < units.get(i).titleEduVos.size(); j++) {
                                            TitleEduVos vo = units.get(i).titleEduVos.get(j);
                                            if (s.equalsIgnoreCase(vo.titleId)) {
                                                childIndex = j;
                                                currentTitle = units.get(i).titleEduVos.get(childIndex);
                                                break;
                                            }
                                        }
                                    } else {
                                        currentTitle = units.get(i).titleEduVos.get(childIndex);
                                    }
                                    tv_name.setText(currentTitle.className);
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                                exListView.expandGroup(i);
                                break;
                            }
                        }

                        adapter.notifyDataSetChanged();

                        // refresh is true only from auto-advance in onComplete, where the next
                        // unit had no titles yet, so its first title plays once the list arrives.
                        // refreshCurrentTitle calls back here with refresh false, so the pair
                        // stops after one round.
                        if (refresh) {
                            refreshCurrentTitle();
                        }

                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-reads only the subject's percentage and the progress ring, and leaves units untouched.
     * The callback runs only after a parsed success. A failed call, or a value Integer.parseInt
     * rejects, ends without calling it.
     */
    private void loadSubjectProgress(ProgressCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("semester", firstSemester);
        params.put("subjectId", subjectId);
        params.put("isHistoryNew", true);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/pc/v2/subject", params, new ApiCallback() {

            @Override
            public void onFail(String message) {
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    Entity<SubjectVo> e = SubjectVo.parse(response);
                    playPercentage = e.dt.playPercentage;
                    if (Integer.parseInt(playPercentage) < 0) {
                        playPercentage = "0";
                        rl_progress.setVisibility(View.INVISIBLE);
                    } else {
                        rl_progress.setVisibility(View.VISIBLE);
                    }
                    // The ring is drawn here only once the guide image iv_get_progress is hidden.
                    // While the guide shows, its click handler draws the ring instead.
                    if (iv_get_progress.getVisibility() != View.VISIBLE)
                        cirView.setValue(playPercentage, 100)
                                .setGradientColors(new int[]{Color.parseColor("#5CCDFF"), Color.parseColor("#2B57FF")})
                                .setDigit(0);

                    if (callback != null)
                        callback.onFinished();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新单元列表
     */
    private void refreshUnit(int groupPos, String unitId) {
        // Same request as loadUnitAndSelect. On success it only stores the titles, makes groupPos
        // the selected group and expands it. childIndex and currentTitle stay as they were, so
        // nothing new plays. Used when a tapped unit has no titles yet.
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", unitId);
        params.put("semester", firstSemester);
        params.put("subjectId", subjectId);
        params.put("isHistoryNew", true);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/unit", params, new ApiCallback() {
            @Override
            public void onFail(String message) {
                dismissLoading();
                ToastUtils2.showToast(message);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();

                Entity<List<TitleEduVos>> e = TitleEduVos.parse(response);
                try {
                    if (e.dt.size() > 0) {
                        UnitVos vos = new UnitVos();
                        vos.titleEduVos = e.dt;
                        vos.id = units.get(groupPos).id;
                        vos.name = units.get(groupPos).name;
                        vos.parentId = units.get(groupPos).parentId;
                        units.set(groupPos, vos);

                        //展开到对应单元
                        for (int i = 0; i < units.size(); i++) {
                            if (i == groupPos) {
                                groupIndex = i;
                                exListView.expandGroup(i);
                            }
                        }

                        adapter.notifyDataSetChanged();

                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    //加载科目    展示默认选中课题
    private void loadSubject(boolean second) {
        // Offline, only a toast shows and the player is not touched. Otherwise the player is
        // released before the request, so a reload never keeps the previous title playing.
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showToast("无法连接到网络");
            return;
        }
        releasePlayer();
        beforeLoad();

        Map<String, Object> params = new HashMap<>();
        // secondSemester holds a code only after an earlier response listed two or more semesters;
        // before that it is still null.
        params.put("semester", (second) ? secondSemester : firstSemester);
        params.put("subjectId", subjectId);
        // onSuccess clears titleId, so only the first load asks for the title passed to launch.
        if (!TextUtils.isEmpty(titleId))
            params.put("titleId", titleId);
        params.put("isHistoryNew", true);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/pc/v2/subject", params, new ApiCallback() {

            @Override
            public void onFail(String message) {
                dismissLoading();
                ToastUtils2.showToast(message);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                dismissLoading();

                Entity<SubjectVo> e = SubjectVo.parse(response);
                // The server's subject name is used only when the intent gave no title.
                if (!TextUtils.isEmpty(e.dt.subjectName) && TextUtils.isEmpty(tv_title.getText())) {
                    tv_title.setText(e.dt.subjectName);
                }
                // Selection state is reset before the new data is read. If parsing then throws,
                // units stays empty.
                units.clear();
                titleId = "";
                currentTitle = null;

                try {
                    units.addAll(e.dt.unitVos);
                    defaultTitle = e.dt.titleVo;

                    // With two or more semesters, the codes of the first two entries are kept
                    // either way; semesterEnabled only decides whether the switch ll_semester is
                    // shown.
                    if (semesterEnabled) {
                        if (e.dt.semesterVos != null && e.dt.semesterVos.size() > 1) {
                            ll_semester.setVisibility(View.VISIBLE);
                            firstSemester = e.dt.semesterVos.get(0).code;
                            secondSemester = e.dt.semesterVos.get(1).code;
                        } else {
                            ll_semester.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (e.dt.semesterVos != null && e.dt.semesterVos.size() > 1) {
                            firstSemester = e.dt.semesterVos.get(0).code;
                            secondSemester = e.dt.semesterVos.get(1).code;
                        }
                    }
                    // tv_semester shows the second semester's name, the one the switch loads. The
                    // list header shows the first semester's name.
                    if (e.dt.semesterVos != null && e.dt.semesterVos.size() > 1) {
                        tv_semester.setText(e.dt.semesterVos.get(1).name);
                        tv_course_name.setText(e.dt.semesterVos.get(0).name + "课程列表");
                        courseName = e.dt.semesterVos.get(0).name;
                        // Example: a first load lists two semesters but returns no units.
                        // semesterEnabled turns false, the switch hides, a toast names the empty
                        // semester, and loadSubject(true) runs once with the second code. If that
                        // reply again lists two semesters and has no units, retryEnabled is
                        // already false, so the no-network dialog opens with type 1.
                        if (units.size() == 0) {//切换课次展示无数据
                            semesterEnabled = false;
                            ll_semester.setVisibility(View.INVISIBLE);
                            ToastUtils2.showLongToast("根据教委安排，当前科目暂不提供" + e.dt.semesterVos.get(0).name + "课程");
                            if (retryEnabled) {
                                retryEnabled = false;
                                loadSubject(true);
                            } else
                                showNoNetDialog(1);

                            return;
                        }
                    } else {
                        tv_course_name.setText("课程列表");
                    }
                    playPercentage = e.dt.playPercentage;
                    if (Integer.parseInt(playPercentage) < 0) {
                        playPercentage = "0";
                        rl_progress.setVisibility(View.INVISIBLE);
                    } else {
                        rl_progress.setVisibility(View.VISIBLE);
                    }
                    if (iv_get_progress.getVisibility() != View.VISIBLE)
                        cirView.setValue(playPercentage, 100)
                                .setGradientColors(new int[]{Color.parseColor("#5CCDFF"), Color.parseColor("#2B57FF")})
                                .setDigit(0);

                    // Each group is collapsed. Every group with loaded titles is searched for
                    // defaultTitle.titleId until one matches. A match sets groupIndex, childIndex
                    // and currentTitle and expands that group. A searched group without a match
                    // sets childIndex 0 and its first title. So with titles loaded in groups 0 and
                    // 2 and no match anywhere, the result is group 2, title 0, with nothing
                    // expanded.
                    if (units.size() > 0) {
                        boolean foundDefault = false;
                        for (int i = 0; i < units.size(); i++) {
                            exListView.collapseGroup(i);
                            if (units.get(i).titleEduVos != null && !foundDefault) {
                                groupIndex = i;
                                boolean hasAdded = false;
                                for (TitleEduVos titleVo : units.get(i).titleEduVos) {
                                    if (titleVo.titleId.equals(defaultTitle.titleId)) {
                                        //设置默认选中
                                        childIndex = units.get(i).titleEduVos.indexOf(titleVo);
                                        currentTitle = titleVo;
                                        //展开默认选中的课题列表
                                        exListView.expandGroup(i);
                                        hasAdded = true;
                                        foundDefault = true;
                                        break;
                                    }
                                }

                                if (!hasAdded) {
                                    childIndex = 0;
                                    currentTitle = units.get(i).titleEduVos.get(childIndex);
                                }
                            }

                        }

                        showGuide();

                        adapter.notifyDataSetChanged();
                    }

                    // With no loaded titles at all, the server's default title is used as it is.
                    if (currentTitle == null) {
                        currentTitle = defaultTitle;
                    }

                    // Plays the chosen title and also fetches the titles of groupIndex, so that
                    // group's list fills in.
                    refreshCurrentTitle();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Orientation events are ignored while any of these apply: the error panel shows, the
     * mobile-data tip shows, the mute tip shows, or the player view is invisible. playTitle makes
     * the player visible.
     */
    private boolean hasOverlayViews() {
        return ll_error.getVisibility() == View.VISIBLE
                || ll_tip.getVisibility() == View.VISIBLE
                || rl_tip.getVisibility() == View.VISIBLE
                || mv.getVisibility() == View.INVISIBLE;
    }


    /**
     * Does nothing unless JumpUtils.isLoggedIn() is true. context must be an Activity, since it is
     * cast to one for the transition animation.
     */
    public static void launch(Context context, String subjectId, String titleId, String title,
                              String topicName) {
        if (!JumpUtils.isLoggedIn())
            return;

        Intent intent = new Intent(context, CourseUnitActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("titleId", titleId);
        intent.putExtra("title", title);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Turns device angles into portrait or full-screen player modes. onResume, onPause and
     * onWindowFocusChanged enable and disable it.
     */
    public class ScreenOrientationListener extends OrientationEventListener {

        public ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (hasOverlayViews())
                return;

            // Starting from the previous modes means an angle outside every band below keeps them
            // and causes no switch.
            int oMode = lastOrientationMode;
            int lMode = lastScreenMode;
            // -1 is OrientationEventListener's unknown angle. The first reading after it is only
            // recorded, so an unknown reading delays switching by one event. lastOrientation
            // starts at 0, so the very first reading is used.
            if (orientation == -1) {
                lastOrientation = orientation;
                return;
            } else {
                if (lastOrientation == -1) {
                    lastOrientation = orientation;
                    return;
                } else {
                    lastOrientation = orientation;
                }

                // Bands: above 345 or up to 15 is portrait (1, 1). 166 to 195 returns with no
                // change. 256 to 285 is landscape with screen value 0. 76 to 105 is landscape with
                // screen value 8. Example: 270 gives oMode 2 and lMode 0, while 40 falls in no
                // band and keeps the last modes.
                if (orientation > 345 || orientation <= 15) {
                    oMode = 1; //竖屏
                    lMode = 1;
                } else if (orientation <= 195 && orientation > 165) {
                    return;
                } else if (orientation > 255 && orientation <= 285) {
                    oMode = 2; //横屏
                    lMode = 0;
                } else if (orientation <= 105 && orientation > 75) {
                    oMode = 2; //横屏
                    lMode = 8;
                }
            }

            // 设置竖屏或横屏
            if (oMode != lastOrientationMode
                    || (lastScreenMode == 0 && lMode == 8)
                    || (lastScreenMode == 8 && lMode == 0)) {

                // Reached only when portrait and landscape swap, or when landscape flips between
                // values 0 and 8. Moving from 270 to 280 switches nothing.
                lastOrientationMode = oMode;
                lastScreenMode = lMode;
                if (lMode == 0) {
                    fullScreen = true;

                    mv.setSmallScreen(false);
                    mv.enterFullScreenWithOrientation(0);


                } else if (lMode == 8) {
                    fullScreen = true;

                    mv.setSmallScreen(false);
                    mv.enterFullScreenWithOrientation(8);
                } else {
                    // fullScreen is not cleared here; it turns false in the player's
                    // onFullScreenExit callback.
                    mv.setSmallScreen(true);

                    mv.exitFullScreen();
                }
            }

            //移动网络且需提示时暂停并显示提示
            if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
                // Runs on every orientation event that gets this far, whether or not the mode
                // changed, so the warning comes back for as long as the tip setting stays on.
                if (mv != null) {
                    if (mv.isCasting) {
                        mv.pausePlay();
                    }
                }
                if (fullScreen)
                    mv.setNoNet();
                else
                    ll_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tapping a unit with loaded titles toggles it and makes it the selected group. A unit without
     * titles is fetched through refreshUnit, which expands it when the titles arrive.
     */
    @Override
    public void onGroupClick(UnitVos vo, int groupPos) {
        if (units.get(groupPos).titleEduVos != null) {
            groupIndex = groupPos;
            if (exListView.isGroupExpanded(groupPos)) {
                exListView.collapseGroup(groupPos);
            } else {
                exListView.expandGroup(groupPos);
            }
            adapter.notifyDataSetChanged();
        } else {
            refreshUnit(groupPos, "" + vo.id);
        }
    }

    /**
     * Ignored when offline, for a title with no titleId, or for the title already current.
     * Otherwise the tapped title becomes current and plays.
     */
    @Override
    public void onChildClick(TitleEduVos v, int childPos) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showToast("无法连接到网络");
            return;
        }
        if (!TextUtils.isEmpty(v.titleId) && (currentTitle == null || !v.titleId.equals(currentTitle.titleId))) {
            currentTitle = v;
            childIndex = childPos;
            refreshCurrentTitle();
        }
    }

    public void exit(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 188 is the request code used when initPlayer and requestCameraPermission open
            // ScanBindDeviceActivity. The scanned text goes to the player.
            if (requestCode == 188) {
                if (data != null) {
                    String s = data.getStringExtra("SCAN_RESULT");
                    mv.playScannedDevice(s);
                }
            }
        }
    }

    /**
     * In full screen, back only leaves full screen and the activity stays. Otherwise the player is
     * released and the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (mv != null) {
            if (fullScreen) {
                mv.exitFullScreen();
                return;
            } else {
                mv.release();
            }
        }
        releasePlayer();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_unit);
        setStatusBarStyle(this, true);

        // Setup order: intent values, guide state, title, player layout and network listener,
        // player callbacks, adapter, then the first subject load (or the no-network dialog with
        // type 2), and last the control handlers.
        subjectId = getIntent().getStringExtra("subjectId");
        topicName = getIntent().getStringExtra("topicName");
        titleId = getIntent().getStringExtra("titleId");

        //引导显示控制
        if (AppConfig.preferences.getBoolean(subjectId, false)) {
            // The guide image shows until it is tapped once. The tap stores true under the
            // subjectId key, so the guide stays hidden on later visits to the same subject.
            iv_get_progress.setVisibility(View.GONE);
        } else {
            iv_get_progress.setVisibility(View.VISIBLE);
        }
        try {
            tv_title.setSelected(true);
            title = getIntent().getStringExtra("title");
            tv_title.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            tv_title.setText("教育课程");
        }

        initVideoLayout();

        SleafApplication.getInstance().setSetupDone(true);

        initPlayer();
        initAdapter();

        if (NetworkUtils.isConnected())
            loadSubject(false);
        else
            showNoNetDialog(2);

        setupControls();

    }

    private void initVideoLayout() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Player height is the screen width times 0.56266665. A 1080-pixel wide screen gives (int)
        // 607.68 = 607.
        int height = (int) (screenWidth * 0.56266665F);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        rl_mv.setLayoutParams(params);

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);

        // Tapping the guide hides it, draws the ring with its own colours and records the subject
        // as seen.
        iv_get_progress.setOnClickListener(view -> {
            iv_get_progress.setVisibility(View.GONE);
            cirView.setValue(playPercentage, 100)
                    .setGradientColors(new int[]{Color.parseColor("#FF64E0FE"), Color.parseColor("#FF34BEFC")})
                    .setDigit(0);

            AppConfig.preferences.putBoolean(subjectId, true);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "基础课程详情页", "cn.soldemex.edu.ui.CourseUnitActivity");
    }

    private void initPlayer() {
        try {
            // Player callbacks, the remote selection listener and the orientation listener are set
            // up inside one try. The token callback is set up after it.
            DeviceScanController scanController = new DeviceScanController() {
                @Override
                public void onScanClick() {
                    //扫码绑定设备
                    if (!XXPermissions.isGranted(CourseUnitActivity.this, "android.permission.CAMERA")) {
                        // Without the camera permission the scanner opens only after the
                        // permission is granted; with it, the scanner opens at once.
                        requestCameraPermission(new String[]{"android.permission.CAMERA"});
                    } else {
                        startActivityForResult(new Intent(CourseUnitActivity.this, ScanBindDeviceActivity.class), 188);
                    }
                }

                @Override
                public void onPermissionRequest(PermissionUtils.PermissionCallback callback) {
                    PermissionUtils.requestPermission(CourseUnitActivity.this, callback);
                }

                @Override
                public void onFullScreenEnter() {
                    mv.setMute(false);
                    fullScreen = true;
                }

                @Override
                public void onPlayReady() {
                    // The player is now ready, so lifecycle pauses and restarts apply.
                    // setupControls runs again to recheck the mobile-data tip and the mute tip.
                    needsResume = true;
                    setupControls();
                }

                @Override
                public void onFullScreenExit() {
                    fullScreen = false;
                    // Scrolls the list back to the selected title.
                    scrollToSelection();
                }

                @Override
                public void onComplete() {
                    // Auto-advance. After the last title of the last unit, only the progress
                    // reloads, and the finish dialog opens when it reads "100"; nothing else
                    // plays. Otherwise childIndex moves on: with 4 titles in group 0 and
                    // childIndex 3, it becomes 4, so play moves to group 1, title 0. After the
                    // last group, groupIndex wraps to 0.
                    if (groupIndex == units.size() - 1) {//当前最后一个课题
                        List<TitleEduVos> vos = units.get(units.size() - 1).titleEduVos;
                        if (vos != null && vos.size() > 0) {//已经加载完
                            if (childIndex == vos.size() - 1) {
                                loadSubjectProgress(new ProgressCallback() {
                                    @Override
                                    public void onFinished() {
                                        if ("100".equalsIgnoreCase(playPercentage)) {
                                            showFinishDialog();
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }

                    childIndex++;
                    if (units.get(groupIndex).titleEduVos.size() <= childIndex) {
                        //当单元内的课次全部播放完毕，自动播放下一单元
                        groupIndex++;
                        if (units.size() <= groupIndex) {
                            groupIndex = 0;
                        }
                        childIndex = 0;
                        // The next unit has no titles yet. loadUnitAndSelect with refresh true
                        // fetches them and plays title 0 once they arrive.
                        if (units.get(groupIndex).titleEduVos == null) {
                            loadUnitAndSelect(groupIndex, "" + units.get(groupIndex).id, true, null);
                            return;
                        }
                        for (int i = 0; i < units.size(); i++) {
                            if (i == groupIndex) {
                                try {
                                    currentTitle = units.get(i).titleEduVos.get(childIndex);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    } else { //单元内部自动播放下一课
                        currentTitle = units.get(groupIndex).titleEduVos.get(childIndex);
                    }

                    refreshCurrentTitle();
                }

                @Override
                public void onStart() {
                    // Unmutes when the initial muted flag is still set or the player reports mute,
                    // then clears the flag.
                    if (playMuted || mv.getCurrentPlayMuteState()) {
                        mv.setMute(false);
                        playMuted = false;
                    }
                }

                @Override
                public void onProgress(int current, double total) {
                }

                @Override
                public void onIdle() {
                }

                @Override
                public void onBack() {
                }

                @Override
                public void onStop() {
                }
            };
            mv.setPlayListener(scanController);
            // Selection coming from the player as a unit id and a title id, both compared as text
            // ignoring case. A matching unit with loaded titles gets the matching title selected
            // and expanded. A matching unit without titles is fetched with s2 as the title to
            // select and refresh false, so the list follows the player without restarting
            // playback. No match changes nothing.
            mv.setSubListener((s1, s2) -> {
                try {
                    for (int i = 0; i < units.size(); i++) {
                        if (s1.equalsIgnoreCase(String.valueOf(units.get(i).id))) {
                            groupIndex = i;
                            if (units.get(i).titleEduVos == null) {
                                loadUnitAndSelect(i, "" + units.get(i).id, false, s2);
                                return;
                            }
                            for (int j = 0; j < units.get(i).titleEduVos.size(); j++) {
                                if (s2.equalsIgnoreCase(units.get(i).titleEduVos.get(j).titleId)) {
                                    childIndex = j;
                                    currentTitle = units.get(i).titleEduVos.get(j);
                                    tv_name.setText(currentTitle.className);
                                    break;
                                }
                            }
                            exListView.expandGroup(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            orientationListener = new ScreenOrientationListener(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A token check reloads the whole subject when no title was checked before, or when the
        // current title differs from the last one checked. The same title twice in a row goes to
        // mv.onError instead, so one title never triggers two reloads in a row. The current id is
        // recorded either way.
        mv.setVideoTokenChecking(new BaseVideoPlayControl.VideoTokenCallback() {
            @Override
            public void onTokenChecked() {
                try {
                    // Before any title is selected, the id given to launch is used.
                    String id = currentTitle != null ? currentTitle.titleId : titleId;
                    if (TextUtils.isEmpty(checkedTitleId)) {
                        loadSubject(false);
                    } else {
                        if (!checkedTitleId.equalsIgnoreCase(id)) {
                            loadSubject(false);
                        } else {
                            if (mv != null)
                                mv.onError();
                        }
                    }
                    checkedTitleId = id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("MyTag", "onResume");

        // The screen stays on while the activity is in front; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Boolean b = SPUtils.getInstance().getBoolean("background_play");
        paused = false;
        if (mv != null) {
            if (!resumed) {
                resumed = true;
            }

            // Happens at most once: only when pauseState is 1, which the first onPause sets, and
            // the tip is visible. pauseState then becomes 2.
            if (ll_tip != null && ll_tip.getVisibility() == View.VISIBLE
                    && pauseState == 1) {
                mv.startPlay();
                mv.pausePlay();
                pauseState = 2;
            }

            // With the tip hidden, the player resumes. Playback restarts only if "background_play"
            // is false, the player reported ready and isCasting is set. With the tip showing,
            // playback stays paused.
            if (ll_tip.getVisibility() == View.GONE) {
                mv.onResume();
                if (!b && needsResume && mv.isCasting) {
                    mv.startPlay();
                }
            } else {
                mv.pausePlay();
            }

            if (fullScreen && mv.isControlBarVisible())
                mv.onResume();
        }

        if (orientationListener != null)
            orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("MyTag", "onPause");

        paused = true;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Boolean b = SPUtils.getInstance().getBoolean("background_play");

        if (orientationListener != null)
            orientationListener.disable();

        if (mv != null) {
            // With "background_play" false and the player ready, playback pauses. With it true,
            // only mv.onPause runs.
            mv.onPause();
            if (pauseState == 0) {
                pauseState = 1;
            }
            if (!b && needsResume) {
                mv.pausePlay();
            }

        }

        if (orientationListener != null)
            orientationListener.disable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        orientationListener.disable();
        if (mv != null) {
            mv.onDestroy();
            mv.release2();
        }

        // Unregisters only if the listener is still registered.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener))
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    /**
     * Runs from onCreate and again from onPlayReady. When NetworkUtils.isMobileData() and isNetTip() are both
     * true, ll_tip shows and playback pauses. Otherwise playback is marked requested and the mute
     * tip shows once: rl_tip for 1.5 s, then the "tv_mute_tip" flag is cleared.
     */
    private void setupControls() {
        if (ll_tip == null || rl_tip == null)
            return;

        if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
            ll_tip.setVisibility(View.VISIBLE);
            if (mv != null)
                mv.pausePlay();
        } else {
            ll_tip.setVisibility(View.GONE);
            playRequested = true;
            if (SleafApplication.getInstance().isTvMuteTip()) {//第一次进入展示
                rl_tip.setVisibility(View.VISIBLE);
                rl_tip.postDelayed(() -> rl_tip.setVisibility(View.GONE), 1500);
                AppConfig.preferences.putBoolean("tv_mute_tip", false);
            }
        }

        // An empty click handler makes the tip consume taps, so they do not reach the views
        // beneath it.
        ll_tip.setOnClickListener(view -> {
        });

        rl_tip.setOnClickListener(view -> rl_tip.setVisibility(View.GONE));
        // Play-anyway button on the mobile-data tip. It follows the same steps as the Wi-Fi branch
        // of networkListener.
        tv_play.setOnClickListener(view -> {
            if (SleafApplication.getInstance().isTvMuteTip()) {//第一次进入展示
                rl_tip.setVisibility(View.VISIBLE);
                rl_tip.postDelayed(() -> rl_tip.setVisibility(View.GONE), 1500);
                AppConfig.preferences.putBoolean("tv_mute_tip", false);
            }
            startPlayback();

            AppConfig.preferences.putLong("seven_day", selected ? System.currentTimeMillis() : 0);
            AppConfig.preferences.putBoolean("net_tip", false);
        });
        // Only flips the checkbox. The choice is read when tv_play is tapped or Wi-Fi returns.
        iv_select.setOnClickListener(view -> {
            selected = !selected;
            iv_select.setImageResource(selected ? R.mipmap.type_select : R.mipmap.login_unselect);
        });
    }

    /**
     * Needs a current title. Hides the tip and marks playback as requested, so playTitle passes
     * the play parameters.
     */
    private void startPlayback() {
        if (currentTitle != null) {
            if (ll_tip.getVisibility() == View.VISIBLE)
                ll_tip.setVisibility(View.GONE);
            if (mv != null) {
                playRequested = true;
                playTitle(currentTitle);
            }
        }
    }

    private void refreshCurrentTitle() {
        // Runs after each selection change. Order: stop the old video, scroll to the selection,
        // fetch the selected unit's titles without refresh, reload the percentage, then show the
        // name and play. The fetch and progress calls finish later, so playTitle works with the
        // state as it is before they return. With currentTitle null, only the list and progress
        // are refreshed.
        releasePlayer();

        //确保滚动到指定位置
        scrollToSelection();

        //加载单元列表
        if (groupIndex < units.size())
            loadUnitAndSelect(groupIndex, "" + units.get(groupIndex).id, false, null);

        //刷新进度
        loadSubjectProgress(null);
        if (currentTitle == null)
            return;

        //刷新类名
        tv_name.setText(currentTitle.className);

        playTitle(currentTitle);
    }

    private void requestCameraPermission(String[]... perms) {
        // On grant, the scanner opens with request code 188; on denial, a toast shows.
        com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(perms)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent2 = new Intent(CourseUnitActivity.this, ScanBindDeviceActivity.class);
                        startActivityForResult(intent2, 188);
                    }
                }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> data) {
                ToastUtils2.showToast("请手动去打开相册权限");
            }
        })
                .start();
    }

    /**
     * A title with status 0 shows the error panel and leaves the player as it is. Otherwise the
     * player gets the first semester code and the title name. The source, cover, tracking data and
     * play parameters are passed only when playRequested is true, so before that nothing new is
     * handed over for playback.
     */
    private void playTitle(TitleEduVos vo) {
        if (vo.status == 0) {
            ll_error.setVisibility(View.VISIBLE);
            return;
        }
        ll_error.setVisibility(View.GONE);

        if (mv != null) {
            mv.setSemester(firstSemester);
            mv.setRlook(false);
            mv.setTitle(vo.className);

            if (mv.progressStep == 11) {
                mv.setSmallScreen(false);
            } else {
                mv.setSmallScreen(true);
            }

            if (playRequested) {
                CastManager.getInstance().setPlaySource(topicName);
                mv.setBgCover(vo.coverUrl);
                mv.setYGData("基础课程详情页", CourseUnitActivity.class.getName(), "单片视频", vo.titleId, vo.className);
                mv.setPlayParams(vo.titleId, subjectId, "1", "");
            }

            // Making the player visible here also lets hasOverlayViews pass orientation events.
            if (mv.getVisibility() == View.INVISIBLE)
                mv.setVisibility(View.VISIBLE);
        }
    }

    private void showFinishDialog() {
        // The dialog is built only when finishDialog is null and is reused otherwise. The close
        // button dismisses it and clears the field, so the next call builds a new dialog around
        // the freshly inflated view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.edu_study_finish_tip, null);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog.dismiss();
                finishDialog = null;
            }
        });

        if (finishDialog == null) {
            finishDialog = builder.create();
            finishDialog.setCanceledOnTouchOutside(true);
            // requireNonNull throws if the created dialog has no window.
            Objects.requireNonNull(finishDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            finishDialog.setView(view, 0, 0, 0, 0);
        }

        finishDialog.show();
    }

    private void stopPlayer() {
        if (mv != null) {
            mv.stopPlayback();
        }
    }

    private void scrollToSelection() {
        // Selects the current title's row. For the first title of a unit it selects one row
        // earlier: groupIndex 2 with childIndex 0 selects the row before that title's flat
        // position. The call repeats after 100 ms so it applies again after pending expand and
        // data changes.
        exListView.setSelection(childIndex == 0 ? exListView.getFlatPosition(groupIndex, childIndex) - 1 : exListView.getFlatPosition(groupIndex, childIndex));
        exListView.postDelayed(() -> exListView.setSelection(childIndex == 0 ? exListView.getFlatPosition(groupIndex, childIndex) - 1 : exListView.getFlatPosition(groupIndex, childIndex)), 100);
    }

    @OnClick(R.id.back)
    public void onViewClick(View view) {
        // Unlike onBackPressed, this always closes the activity, even in full screen.
        if (view.getId() == R.id.back) {
            if (mv != null) {
                mv.release();
            }
            releasePlayer();
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // With focus, the orientation listener runs only while JumpUtils.getOrientationMode()
        // returns 1. Playback restarts when not casting and no tip shows. Without focus, playback
        // pauses unless "background_play" is set.
        if (hasFocus) {
            if (orientationListener != null) {
                if (JumpUtils.getOrientationMode() == 1)
                    orientationListener.enable();
                else
                    orientationListener.disable();
            }

            //保持播放
            if (mv != null && !mv.isCasting && ll_tip.getVisibility() == View.GONE) {
                mv.startPlay();
            }

        } else {
            Boolean b = SPUtils.getInstance().getBoolean("background_play");

            if (mv != null && !b) {
                mv.pausePlay();
            }
        }

    }

    public void showNoNetDialog(int type) {
        // Blocking dialog whose image and text come from PlaceholderHelper for the given type.
        // Retry reloads the first semester and closes the dialog, but only when connected. Back
        // closes the activity. setCancelable(false) keeps the system back key from dismissing it.
        final NoNetworkDialog noNetDialog = new NoNetworkDialog(this);
        LinearLayout ll_no_dialog = (LinearLayout) getLayoutInflater().inflate(R.layout.nonetdialog, null);
        LinearLayout ll_no = ll_no_dialog.findViewById(R.id.ll_no);
        ImageView iv_no = ll_no_dialog.findViewById(R.id.iv_no);
        TextView tv_no = ll_no_dialog.findViewById(R.id.tv_no);
        ImageView back = ll_no_dialog.findViewById(R.id.back);
        PlaceholderHelper.setSupplementState(iv_no, tv_no, type);
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected()) {
                    loadSubject(false);
                    noNetDialog.dismiss();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseUnitActivity.this.finish();
                if (noNetDialog != null) {
                    noNetDialog.cancel();

                }
            }
        });
        noNetDialog.show();
        noNetDialog.setCancelable(false);
        noNetDialog.setContentView(ll_no_dialog);
    }

    /**
     * Called by loadSubjectProgress after playPercentage has been updated from a successful reply.
     */
    public interface ProgressCallback {
        void onFinished();
    }

    public void showGuide() {
        // The guide shows only while the guide image is visible, that is, until it is first tapped
        // for this subject.
        if (iv_get_progress.getVisibility() == View.VISIBLE) {
            GuideOverlay.showBaseStudyGuide(this, iv_get_progress, tv_semester);
        }
    }

    public void second(View v) {
        // Loads the second semester when the user is logged in, using the code from the last
        // subject response.
        if (JumpUtils.isLoggedIn()) {
            loadSubject(true);
        }
    }

}
