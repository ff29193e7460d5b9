/*
 * Drives the "mine" tab: a horizontal row of user roles (modes), account links whose visibility
 * depends on URLs sent by the server, and taps that open many other screens. onInitData restyles
 * the views and creates the role adapter. It then loads roles from the network, saving the raw
 * JSON under the key "MineFragment", or reads that saved copy when offline, and it separately
 * loads the current user's links. Picking a role calls onSelect, which writes the role into
 * AppConfig and preferences, posts a ModeBean and switches MainActivity's tab; that event reaches
 * onModeChanged, which restyles the views. onRefresh does nothing on its first call; on later
 * calls it either applies a kept role or reloads both requests.
 */
package cn.soldemex.edu.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.ModeBean;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.databean.CurrentUserVO;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.CardrollActivity;
import cn.soldemex.edu.ui.CourseActivity;
import cn.soldemex.edu.ui.FeedbackActivity;
import cn.soldemex.edu.ui.HistoryEduActivity;
import cn.soldemex.edu.ui.MainActivity;
import cn.soldemex.edu.ui.McuActivity;
import cn.soldemex.edu.ui.MessageActivity;
import cn.soldemex.edu.ui.ModeEditActivity;
import cn.soldemex.edu.ui.MyCardlistActivity;
import cn.soldemex.edu.ui.PleaseFriendActivity;
import cn.soldemex.edu.ui.PwdKidActivity;
import cn.soldemex.edu.ui.SetActivity;
import cn.soldemex.edu.ui.eduactivity.EduWelcomeActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.ui.adapter.UserSelectAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.AppConfig;
import app.util.EventBus;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MineFragment extends BaseFragment implements UserSelectAdapter.OnUserSelectListener {
    @BindView(R.id.iv_ka)
    public ImageView iv_ka;
    @BindView(R.id.ll_edit)
    public LinearLayout ll_edit;
    @BindView(R.id.ll_one)
    public LinearLayout ll_one;
    @BindView(R.id.ll_two)
    public LinearLayout ll_two;

    @BindView(R.id.iv_edit)
    public ImageView iv_edit;
    @BindView(R.id.tv_manager)
    public TextView tv_manager;

    @BindView(R.id.ll_mcu)
    public LinearLayout ll_mcu;
    @BindView(R.id.ll_play)
    public LinearLayout ll_play;
    @BindView(R.id.ll_set)
    public LinearLayout ll_set;
    @BindView(R.id.ll_please)
    public LinearLayout ll_please;
    @BindView(R.id.ll_notify)
    public LinearLayout ll_notify;
    @BindView(R.id.ll_shopping)
    public LinearLayout ll_shopping;
    @BindView(R.id.ll_member)
    public LinearLayout ll_member;
    @BindView(R.id.ll_interests)
    public LinearLayout ll_interests;
    @BindView(R.id.ll_grade)
    public LinearLayout ll_grade;
    @BindView(R.id.ll_feedback)
    public LinearLayout ll_feedback;

    @BindView(R.id.iv_next_mcu)
    public ImageView iv_next_mcu;
    @BindView(R.id.iv_next_play)
    public ImageView iv_next_play;
    @BindView(R.id.iv_next_set)
    public ImageView iv_next_set;

    @BindView(R.id.tv_member)
    public TextView tv_member;
    @BindView(R.id.tv_mcu)
    public TextView tv_mcu;
    @BindView(R.id.tv_play)
    public TextView tv_play;
    @BindView(R.id.tv_set)
    public TextView tv_set;
    @BindView(R.id.tv_shopping)
    public TextView tv_shopping;
    @BindView(R.id.tv_vip_day)
    public TextView tv_vip_day;
    @BindView(R.id.tv_interests)
    public TextView tv_interests;

    @BindView(R.id.tv_feedback)
    public TextView tv_feedback;

    @BindView(R.id.iv_mcu)
    public ImageView iv_mcu;
    @BindView(R.id.iv_play)
    public ImageView iv_play;

    @BindView(R.id.iv_set)
    public ImageView iv_set;
    @BindView(R.id.iv_feedback)
    public ImageView iv_feedback;
    @BindView(R.id.linjuan)
    public LinearLayout linjuan;
    @BindView(R.id.juanclose)
    public ImageView juanclose;
    @BindView(R.id.juantext)
    public TextView juantext;

    @BindView(R.id.v_split)
    public View v_split;
    @BindView(R.id.rv_mode)
    public RecyclerView rv_mode;

    /**
     * Backing list shared by both loaders; each load clears and refills it before passing it to
     * the adapter, so there is one list instance for the fragment's lifetime.
     */
    public List<UserSelectModeVO> modeList = new ArrayList<>();
    public UserSelectAdapter modeAdapter;
    public MainActivity mainActivity;

    /**
     * URLs filled by fetchCurrentUser. An empty string keeps the matching row hidden in
     * refreshPrivileges, and it is what the click handlers pass on if no data has arrived.
     */
    public String shopAddress = "";
    public String vipCenter = "";
    public String myPrivilege = "";

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.ll_answer)
    public LinearLayout ll_answer;
    /**
     * Set by onSelect just before it opens the welcome or lock-password screen; onRefresh later
     * reads its id and mode to make that role current.
     */
    public UserSelectModeVO selectedMode;

    /**
     * When true, onRefresh applies selectedMode once and resets the flag.
     */
    public boolean modeChangePending = false;
    /**
     * Stays false until the end of the first onRefresh, so that call skips the reload and apply
     * steps.
     */
    public boolean hasResumed = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Offline path that rebuilds the role list from the JSON fetchRoleList last saved. With no
     * saved row it shows the empty view in state 2. A parse failure is only printed, which leaves
     * the list and adapter as they were.
     */
    private void loadModesFromCache() {
        DbBean _databeans = DaoManager.select("MineFragment");
        if (_databeans != null) {
            try {
                Entity dt = UserSelectModeVO.parse(_databeans.getJson());
                modeList.clear();
                modeList.addAll((Collection) dt.dt);
                // The horizontal layout manager is set on every load, in the same order as in
                // fetchRoleList, before the adapter receives the refilled list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false);
                rv_mode.setLayoutManager(layoutManager);
                modeAdapter.q();
                modeAdapter.m(modeList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ll_no != null) {
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading indicator and posts an empty JSON body; both outcomes dismiss it. A
     * response whose dt is null leaves the three URLs and the rows unchanged.
     */
    private void fetchCurrentUser() {
        showLoading();
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/eduCurrentUser", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String errMsg) {
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String json) {
                Entity dt = CurrentUserVO.parse(json);
                if (dt.dt != null) {
                    shopAddress = ((CurrentUserVO) dt.dt).shopAddress;
                    vipCenter = ((CurrentUserVO) dt.dt).vipCenter;
                    myPrivilege = ((CurrentUserVO) dt.dt).myPrivilege;
                    // This call can run after the fragment's views are gone; refreshPrivileges
                    // returns early in that case.
                    refreshPrivileges();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Each of the three rows is visible only when its URL is non-empty and AppConfig reports type
     * one or four; otherwise it is GONE. For example, a non-empty vipCenter under any other type
     * still hides ll_member, and an empty shopAddress hides ll_shopping under every type.
     */
    private void refreshPrivileges() {
        // Guards against a network callback arriving after the views were unbound.
        if (ll_shopping == null || ll_member == null || ll_interests == null) return;
        if (!TextUtils.isEmpty(shopAddress)) {
            if (AppConfig.isTypeOne() || AppConfig.isTypeFour()) {
                ll_shopping.setVisibility(View.VISIBLE);
            } else {
                ll_shopping.setVisibility(View.GONE);
            }
        } else {
            ll_shopping.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(vipCenter)) {
            if (AppConfig.isTypeOne() || AppConfig.isTypeFour()) {
                ll_member.setVisibility(View.VISIBLE);
            } else {
                ll_member.setVisibility(View.GONE);
            }
        } else {
            ll_member.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(myPrivilege)) {
            if (AppConfig.isTypeOne() || AppConfig.isTypeFour()) {
                ll_interests.setVisibility(View.VISIBLE);
            } else {
                ll_interests.setVisibility(View.GONE);
            }
        } else {
            ll_interests.setVisibility(View.GONE);
        }
    }

    /**
     * Loads roles from the server and fills the list. A failed request shows the empty view in
     * state 1, an empty list shows it in state 0, and a non-empty list hides it. The loading
     * indicator it dismisses is the one shown by fetchCurrentUser.
     */
    private void fetchRoleList() {
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/userRole/list", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String errMsg) {
                dismissLoading();
                if (iv_no != null && tv_no != null && ll_no != null) {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String json) {
                try {
                    // The raw response is saved before parsing, so even a response that then fails
                    // to parse replaces the cached copy that loadModesFromCache reads.
                    DaoManager.insert(json, "MineFragment");
                    Entity dt = UserSelectModeVO.parse(json);
                    modeList.clear();
                    modeList.addAll((Collection) dt.dt);
                    if (modeList.size() == 0) {
                        if (ll_no != null) {
                            PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                            ll_no.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When a role id was saved on exit, the matching role's name is stored as
                        // ROLE_NAME. The loop does not stop at a match, so with duplicate ids the
                        // last one wins; with no match ROLE_NAME keeps its old value.
                        String exitRole = SleafApplication.getInstance().getExitRole();
                        if (!TextUtils.isEmpty(exitRole)) {
                            for (int i = 0; i < modeList.size(); i++) {
                                if (modeList.get(i).id.equals(exitRole)) {
                                    AppConfig.prefs.putString("ROLE_NAME", modeList.get(i).name);
                                }
                            }
                        }
                        if (ll_no != null) {
                            ll_no.setVisibility(View.GONE);
                        }
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false);
                    rv_mode.setLayoutManager(layoutManager);
                    modeAdapter.q();
                    modeAdapter.m(modeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try, so the indicator closes even when saving or parsing
                // throws.
                dismissLoading();

            }

        });
    }

    /**
     * Must run before either loader, because both call into modeAdapter. This fragment registers
     * as the listener, so role taps arrive in onSelect.
     */
    private void initModeAdapter() {
        modeAdapter = new UserSelectAdapter(mainActivity);
        modeAdapter.setListener(this);
        rv_mode.setAdapter(modeAdapter);
    }
   

    /**
     * Tapping the empty view retries the role request, or shows a short toast when there is no
     * network connection.
     */
    @OnClick({R.id.ll_no})
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_no) {
            if (NetworkUtils.isConnected()) {
                fetchRoleList();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        }
    }

    /**
     * Resets the header, rows, arrow icons and texts to one fixed set of colours and images, hides
     * the edit row, and asks MainActivity to reapply its status bar style. Runs from onInitData
     * and on every ModeBean.
     */
    private void resetViews() {
        if (ll_no != null)
        ll_no.setVisibility(View.GONE);
        tv_feedback.setTextColor(getResources().getColor(R.color.text_font));
        ll_no.setBackgroundResource(R.color.white);
        // -1 is MATCH_PARENT in both directions, so the empty view fills its FrameLayout parent.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ll_no.setBackgroundColor(getResources().getColor(R.color.nodata));
        ll_edit.setVisibility(View.INVISIBLE);
        ll_one.setBackgroundResource(R.color.white);
        ll_two.setBackgroundResource(R.color.white);
        iv_ka.setBackgroundResource(R.mipmap.user_ka_child);
        iv_edit.setImageResource(R.mipmap.user_edit_child);
        tv_manager.setTextColor(getResources().getColor(R.color.text_font));
        iv_next_mcu.setImageResource(R.mipmap.user_next_child);
        iv_next_play.setImageResource(R.mipmap.user_next_child);
        iv_next_set.setImageResource(R.mipmap.user_next_child);

        tv_mcu.setTextColor(getResources().getColor(R.color.text_font));
        tv_play.setTextColor(getResources().getColor(R.color.text_font));
        tv_set.setTextColor(getResources().getColor(R.color.text_font));
        tv_mcu.setText("我的课程");

        v_split.setBackgroundResource(R.color.child_split_new);
        mainActivity.applyStatusBarStyle();
    }

    /**
     * Makes the empty view fill its parent and sets the icon's top margin to the dp_86 dimension;
     * requestLayout makes the changed margin take effect.
     */
    private void layoutEmptyView() {
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ((ViewGroup.MarginLayoutParams) iv_no.getLayoutParams()).setMargins(0, mainActivity.getResources().getDimensionPixelSize(R.dimen.dp_86), 0, 0);
        iv_no.requestLayout();
    }

    /**
     * Wires every navigation row. mainActivity is first assigned here, and the click targets,
     * loaders and onSelect all use it.
     */
    @Override
    public void bindClickListeners() {
        if (ll_no != null) ll_no.setVisibility(View.GONE);
        // Stores check_change as false, the same value onRefresh writes after each later pass.
        AppConfig.prefs.putBoolean("check_change", false);
        mainActivity = (MainActivity) getActivity();
        iv_ka.setOnClickListener(view -> MyCardlistActivity.start(mainActivity));
        // Type three opens CourseActivity; every other type opens McuActivity.
        ll_mcu.setOnClickListener(view -> {
            if (AppConfig.isTypeThree()) {
                CourseActivity.start(mainActivity);
            } else {
                McuActivity.start(mainActivity);
            }
        });

        ll_play.setOnClickListener(view -> HistoryEduActivity.start(mainActivity));
        ll_set.setOnClickListener(view -> SetActivity.startIfLoggedIn(mainActivity));
        ll_please.setOnClickListener(view -> PleaseFriendActivity.start(mainActivity));
        ll_notify.setOnClickListener(view -> MessageActivity.start(mainActivity));
        ll_grade.setOnClickListener(view -> PwdKidActivity.start(mainActivity));
        juantext.setOnClickListener(view -> CardrollActivity.start(mainActivity));
        // The close icon only hides the banner; no code in this class makes it visible again.
        juanclose.setOnClickListener(view -> linjuan.setVisibility(View.GONE));
        ll_feedback.setOnClickListener(view -> FeedbackActivity.launch(mainActivity));
        // The URL fields are read at click time, so these taps use the latest fetchCurrentUser
        // result, or an empty string before one arrives.
        ll_shopping.setOnClickListener(view -> BpShopActivity.start(mainActivity,shopAddress));
        ll_member.setOnClickListener(view -> {
            WebWActivity.launchWebChasing(mainActivity, vipCenter, "会员中心",1,false,false);

        });
        ll_interests.setOnClickListener(view -> {
            WebWActivity.launchWebChasing(mainActivity, myPrivilege, "我的权益",1,false,true);

        });
    }


    /**
     * The adapter must exist before either load fills it. fetchCurrentUser runs whatever
     * NetworkUtils.isConnected() returns.
     */
    @Override
    public void onInitData() {
        resetViews();
        initModeAdapter();
        if (NetworkUtils.isConnected()) {
            fetchRoleList();
        } else {
            loadModesFromCache();
        }
        fetchCurrentUser();
    }


    /**
     * The first call only sets hasResumed and reports the page. Later calls either apply the role
     * kept from the check flow or reload both requests, then store check_change as false and apply
     * any pending change.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (hasResumed) {
            // When the application reports a finished check and a role was kept, that role becomes
            // current: its id and mode go to AppConfig and to exit_role and exit_mode, a ModeBean
            // is posted, and the 首页 tab is selected.
            if (SleafApplication.getInstance().isCheckChange() && selectedMode != null) {
                AppConfig.cachedString = selectedMode.id;
                AppConfig.playerType = selectedMode.mode;
                AppConfig.prefs.putInt("exit_mode", AppConfig.playerType);
                AppConfig.prefs.putString("exit_role", AppConfig.cachedString);
                EventBus.getInstance().post(new ModeBean());
                mainActivity.setCurrentTab("首页");
                mainActivity.scheduleModeRefresh();

            } else {
                fetchRoleList();
                fetchCurrentUser();
            }
            AppConfig.prefs.putBoolean("check_change", false);
            // A pending change is applied once and cleared. Type four, checked after the new mode
            // is set, lands on the 金色学堂 tab; every other type lands on 首页.
            if (modeChangePending) {
                modeChangePending = false;
                AppConfig.cachedString = selectedMode.id;
                AppConfig.playerType = selectedMode.mode;
                AppConfig.prefs.putInt("exit_mode", AppConfig.playerType);
                AppConfig.prefs.putString("exit_role", AppConfig.cachedString);
                EventBus.getInstance().post(new ModeBean());
                if (AppConfig.isTypeFour()) {
                    mainActivity.setCurrentTab("金色学堂");
                } else {
                    mainActivity.setCurrentTab("首页");

                }
                mainActivity.scheduleModeRefresh();
            }
        }
        // Set after the checks, so the very first call skips them.
        hasResumed = true;
        CastManager.getInstance().setPageName("我的");
        ExposureReporter.trackPageEnter(CastManager.getInstance().getContext(), "我的");
    }

    /**
     * Builds a QQ deep link by appending key to a fixed, already percent-encoded URL; key itself
     * is not encoded. Returns false when startActivity throws, for example when no installed app
     * handles the link.
     */
    public boolean openQqChat(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks the WeChat SDK to launch the release build of a mini program at its index page. The
     * boolean that sendReq returns is ignored.
     */
    public void openMiniProgram() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mainActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/index/index"; //填小程序启动后打开的页面
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    /**
     * Result 2020 for request 2021 reloads the roles, and result 2026 for request 2025 only
     * schedules a mode refresh; any other pair does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2021 && resultCode == 2020) {
            fetchRoleList();
        } else if (requestCode == 2025 && resultCode == 2026) {
            mainActivity.scheduleModeRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name gets the adult_ prefix only for type one and kid_ for every other type,
        // the same rule as onResume, so each start has a matching end.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_"+"我的" : "kid_"+"我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_"+"我的" : "kid_"+"我的");
    }

    /**
     * Handles a role tap. The add tile opens role creation, and tapping the current role does
     * nothing. Another role of the current mode switches at once. A role of mode 3 from another
     * mode needs a children-lock password: with one set, it opens the welcome flow when both grade
     * fields are empty and switches at once otherwise, also storing the new mode. Without a
     * password it opens PwdKidActivity. Roles of any other differing mode do nothing.
     */
    @Override
    public void onSelect(UserSelectModeVO mode) {
        if (mode.isAdd) {
            ModeEditActivity.startCreateMode(mainActivity);
        } else if (!AppConfig.cachedString.equals(mode.id)){
            // A same-mode switch leaves playerType and exit_mode as they are and updates only the
            // role id and grade values.
            if (AppConfig.playerType == mode.mode) {
                AppConfig.cachedString = mode.id;
                AppConfig.prefs.putString("exit_role", AppConfig.cachedString);
                AppConfig.prefs.putString("GRADENAME", mode.grade);
                AppConfig.prefs.putString("GRADECODE", mode.gradeCode);
                EventBus.getInstance().post(new ModeBean());
                mainActivity.setCurrentTab("首页");
                mainActivity.scheduleModeRefresh();
            } else if (mode.mode == 3) {
                User user = SleafApplication.getInstance().getUserResponse().dt;
                if (user.hasChildrenLockPsw){
                    // The welcome path needs both grade and gradeCode empty; one of them set is
                    // enough to switch directly.
                    if (TextUtils.isEmpty(mode.grade)&&TextUtils.isEmpty(mode.gradeCode)){
                        selectedMode = mode;
                        EduWelcomeActivity.startWelcomeActivityWithRole(mainActivity, true, "" + selectedMode.id, "" + selectedMode.mode);
                    }else {
                        AppConfig.cachedString = mode.id;
                        AppConfig.playerType = mode.mode;
                        AppConfig.prefs.putString("exit_role", AppConfig.cachedString);
                        AppConfig.prefs.putInt("exit_mode", AppConfig.playerType);
                        AppConfig.prefs.putString("GRADENAME", mode.grade);
                        AppConfig.prefs.putString("GRADECODE", mode.gradeCode);
                        EventBus.getInstance().post(new ModeBean());
                        mainActivity.setCurrentTab("首页");
                        mainActivity.scheduleModeRefresh();
                    }
                }else {
                    selectedMode = mode;
                    PwdKidActivity.startWithMode(mainActivity, mode);
                }
            }
        }
    }
    /**
     * Every ModeBean, including the ones this class posts, only restyles the views; it does not
     * reload the roles.
     */
    @Subscribe
    public void onModeChanged(ModeBean event) {
        resetViews();
    }
}
