/*
 * Builds the personal center tab: it binds the header, study stats, VIP card, history, collections
 * and function grid, sends their clicks to other screens, and fills them from several HTTP
 * requests. initView sets the host activity, the click handlers and the RecyclerView adapters.
 * onVisible then starts five independent requests, and their callbacks update fields and the lists
 * shared with the adapters. Play records need two chained requests: the second reply is merged
 * into the first, grouped, sorted and cut to ten. The profile reply also supplies three URLs,
 * which decide whether each link row is visible and where it leads.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.VipCardModel;
import cn.soldemex.edu.model.bean.UserInfoBean;
import cn.soldemex.edu.model.databean.CurrentUserVO;
import cn.soldemex.edu.model.eduBean.EduStudyPlanBean;
import cn.soldemex.edu.model.eduBean.HistoryEduVO;
import cn.soldemex.edu.ui.BaomingtEduActivity;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.CardrollActivity;
import cn.soldemex.edu.ui.CollectEduActivity;
import cn.soldemex.edu.ui.CourseActivity;
import cn.soldemex.edu.ui.EditUserInfoActivity;
import cn.soldemex.edu.ui.FeedbackActivity;
import cn.soldemex.edu.ui.HistoryEduActivity;
import cn.soldemex.edu.ui.MessageActivity;
import cn.soldemex.edu.ui.MyCardlistActivity;
import cn.soldemex.edu.ui.NewMyVipActivity;
import cn.soldemex.edu.ui.PleaseFriendActivity;
import cn.soldemex.edu.ui.PwdKidActivity;
import cn.soldemex.edu.ui.SetActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.adapter.PersonalCenterAdapter;
import app.ui.adapter.HistoryEduAdapter;
import app.ui.adapter.HistoryProgressAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.core.ui.base.BaseFragment;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.common.module.util.ExposureReporter;
import app.util.AppConfig;
import app.util.CastManager;

import common.util.CollectionUtils;
import lib.tools.android.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduMineFragment extends BaseFragment {
    BaseActivity activity;
    @BindView(R.id.tv_member)
    TextView tv_member; // 我的品牌
    @BindView(R.id.iv_ka)
    ImageView iv_ka;
    @BindView(R.id.ll_mcu)
    LinearLayout ll_mcu; // 我的课程
    @BindView(R.id.iv_mcu)
    ImageView iv_mcu;
    @BindView(R.id.iv_no)
    ImageView iv_no;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_please)
    LinearLayout ll_please; // 邀请好友
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.iv_next_play)
    ImageView iv_next_play;
    @BindView(R.id.iv_next_mcu)
    ImageView iv_next_mcu;
    @BindView(R.id.iv_next_set)
    ImageView iv_next_set;
    @BindView(R.id.linjuan)
    LinearLayout linjuan;
    @BindView(R.id.juanclose)
    ImageView juanclose;
    @BindView(R.id.juantext)
    TextView juantext;
    @BindView(R.id.ll_notify)
    LinearLayout ll_notify;
    @BindView(R.id.ll_grade)
    LinearLayout ll_grade;
    @BindView(R.id.ll_shopping)
    LinearLayout ll_shopping; // 积分商城
    @BindView(R.id.tv_shopping)
    TextView tv_shopping;
    @BindView(R.id.ll_member)
    LinearLayout ll_member;
    @BindView(R.id.ll_interests)
    LinearLayout ll_interests;
    @BindView(R.id.tv_mcu)
    TextView tv_mcu;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_interests)
    TextView tv_interests;
    @BindView(R.id.iv_feedback)
    ImageView iv_feedback;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_userimage)
    ImageView iv_userimage;
    @BindView(R.id.rl_edit_user)
    RelativeLayout rl_edit_user;
    @BindView(R.id.tv_totalHours)
    TextView tvTotalHours;
    @BindView(R.id.tv_totalClassHours)
    TextView tvTotalClassHours;
    @BindView(R.id.tv_continueDays)
    TextView tvContinueDays;
    @BindView(R.id.rv_play_history)
    RecyclerView rv_play_history;
    @BindView(R.id.rv_play_collect)
    RecyclerView rv_play_collect;
    @BindView(R.id.rv_function)
    RecyclerView rv_function;
    @BindView(R.id.ll_more_history)
    LinearLayout ll_more_history;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.btn_enter_vip)
    Button btn_enter_vip;
    @BindView(R.id.tv_vip_main_name)
    TextView tv_vip_main_name;
    @BindView(R.id.tv_vip_content)
    TextView tv_vip_content;
    @BindView(R.id.ll_play_collect)
    LinearLayout ll_play_collect;
    @BindView(R.id.ll_more_collect)
    LinearLayout ll_more_collect;
    @BindView(R.id.ll_play_history)
    LinearLayout ll_play_history;
    @BindView(R.id.tv_vip_day)
    TextView tv_vip_day;

    /**
     * Created in initViews; every callback that calls notifyDataSetChanged on this or
     * collectAdapter relies on initView having run before the reply arrives.
     */
    private HistoryProgressAdapter historyAdapter;
    private HistoryEduAdapter collectAdapter;
    /**
     * These three URLs start empty and only the profile reply replaces them, so a click before
     * that reply passes an empty string to the target screen.
     */
    private String shoppingUrl = "";
    private String memberUrl = "";
    private String interestsUrl = "";
    /**
     * The same list instance is given to HistoryProgressAdapter; the play-record callbacks clear
     * and refill it in place rather than reassigning the field, then call notifyDataSetChanged.
     */
    private List<HistoryEduVO> historyList = new ArrayList<>();
    /**
     * Stays 0 because nothing in this class assigns it, so both history requests always ask for
     * the first page.
     */
    private int historyPage = 0;
    private List<HistoryEduVO> collectList = new ArrayList<>();
    /**
     * Filled locally by initFunctionList, not from a server reply.
     */
    private List<CurrentUserVO.PersonalCenterList> functionList = new ArrayList<>();
    private PersonalCenterAdapter functionAdapter;

    @Override
    public int getLayoutId() {
            return R.layout.fragment_edu_mine_new;
    }

    /**
     * Every time the tab becomes visible, profile, VIP card, plan, play records and collections are
     * all requested again. onReload refreshes only profile and plan.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // Records the page name with CastManager and reports an exposure under this class name;
        // the exposure call uses activity, which initView sets.
        CastManager.getInstance().setCurrentPage("我的");
        ExposureReporter.trackPageUrl(activity,"我的", EduMineFragment.class.getName());
        // The five requests run independently and may complete in any order; loadCurrentUser,
        // loadStudyPlan and the play-record chain each call dismissLoading, whichever finishes
        // first.
        loadCurrentUser();
        loadVipCard();
        loadStudyPlan();
        loadPlayRecords();
        loadCollections();
    }

    @Override
    public void initView() {
        // Hides the empty-state container at start; resetViews later restyles it but never changes
        // its visibility.
        if (ll_no != null) {
            ll_no.setVisibility(View.GONE);
        }
        AppConfig.preferences.putBoolean("check_change", false);
        // Every click handler below uses this field. The host is EduActivity (the 我的 tab) or
        // EduMineActivity.
        activity = (BaseActivity) getActivity();

        iv_ka.setOnClickListener(v -> {
            MyCardlistActivity.start(activity);
        });

        ll_mcu.setOnClickListener(v -> {
            CourseActivity.start(activity);
        });
        ll_play.setOnClickListener(v -> {
            HistoryEduActivity.start(activity);
        });
        ll_set.setOnClickListener(v -> {
            SetActivity.startIfLoggedIn(activity);
        });
        ll_please.setOnClickListener(v -> {
            PleaseFriendActivity.start(activity);
        });
        ll_notify.setOnClickListener(v -> {
            MessageActivity.start(activity);
        });
        ll_grade.setOnClickListener(v -> {
            PwdKidActivity.start(activity);
        });
        juantext.setOnClickListener(v -> {
            CardrollActivity.start(activity);
        });
        // Closing the coupon strip only hides it; nothing in this class makes it visible again.
        juanclose.setOnClickListener(v -> {
            linjuan.setVisibility(View.GONE);
        });
        ll_feedback.setOnClickListener(v -> {
            FeedbackActivity.launch(activity);
        });
        // The lambda reads shoppingUrl when clicked, not when attached, so it uses the latest
        // profile reply.
        ll_shopping.setOnClickListener(v -> {
            BpShopActivity.start(activity, shoppingUrl);

        });
        // The member and interests entries open the same web screen and differ only in URL, title
        // and the final boolean argument.
        ll_member.setOnClickListener(v -> {
            WebWActivity.launchWebChasing(activity, memberUrl, "会员中心", 1, false, false);
        });
        ll_interests.setOnClickListener(v -> {
            WebWActivity.launchWebChasing(activity, interestsUrl, "我的权益", 1, false, true);
        });
        // Builds the lists, adapters and grid that the request callbacks later notify.
        initViews();
    }

    @Override
    public void onReload() {
        // Restyles first, so the refetched profile and plan appear on default colors, while the
        // VIP card, history and collections keep what they last showed.
        resetViews();
        loadCurrentUser();
        loadStudyPlan();
    }

    //qq聊天
    public boolean openQqChat(String qqQrcode) {
        // Appends the given code unchanged to the end of a deep link; startActivity throws when no
        // installed app handles the scheme, which is reported as false, and true means only that
        // the start did not throw.
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqQrcode));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void launchMiniProgram() {
        // Creates a WeChat API handle for the configured app id and asks it to open the release
        // build of a mini program at its index page.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/index/index";                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void initViews() {
        // History and collections scroll horizontally; setHasFixedSize tells RecyclerView that
        // content changes won't alter the list view's own size, so it can skip relayout of the
        // view itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_play_history.setLayoutManager(linearLayoutManager);
        historyAdapter = new HistoryProgressAdapter(activity, historyList);
        rv_play_history.setAdapter(historyAdapter);
        rv_play_history.setHasFixedSize(true);
        collectAdapter = new HistoryEduAdapter(activity, collectList);
        rv_play_collect.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_play_collect.setAdapter(collectAdapter);
        rv_play_collect.setHasFixedSize(true);
        // Four-column grid; the three local entries fill one row and leave one slot empty.
        rv_function.setLayoutManager(new GridLayoutManager(getContext(), 4));
        functionAdapter = new PersonalCenterAdapter(functionList);
        functionAdapter.setClickListener(new PersonalCenterAdapter.PersonalCenterClickListener() {
            @Override
            public void onItemClick(CurrentUserVO.PersonalCenterList item) {
                // Routes by jumpType: 32, 33 and 34 match the entries built in initFunctionList,
                // 35 opens BaomingtEduActivity, and any other value is ignored.
                if (item.jumpType == 32) {
                    CourseActivity.start(activity);
                } else if (item.jumpType == 33) {
                    SetActivity.startIfLoggedIn(activity);
                } else if (item.jumpType == 34) {
                    FeedbackActivity.launch(activity);
                } else if (item.jumpType == 35) {
                    BaomingtEduActivity.start(activity);
                }
            }
        });
        rv_function.setAdapter(functionAdapter);
        // This first call passes the still-empty list; initFunctionList below fills it and calls
        // updateData again.
        functionAdapter.updateData(functionList);

        initFunctionList();

        // Opens the same history screen as ll_play, but through an explicit Intent instead of
        // HistoryEduActivity.start.
        ll_more_history.setOnClickListener(v -> {
            Intent intent = new Intent(activity, HistoryEduActivity.class);
            activity.startActivity(intent);
        });
        // The VIP banner and its button lead to the same screen; loadVipCard later sets the
        // button's label.
        rl_vip.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NewMyVipActivity.class);
            activity.startActivity(intent);
        });
        btn_enter_vip.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NewMyVipActivity.class);
            activity.startActivity(intent);
        });
        rl_edit_user.setOnClickListener(v -> {
            Intent intent = new Intent(activity, EditUserInfoActivity.class);
            activity.startActivity(intent);
        });
        ll_more_collect.setOnClickListener(v -> {
            CollectEduActivity.start(activity);
        });
    }

    private void initFunctionList() {

        // Clearing first keeps repeated calls from duplicating the three entries.
        functionList.clear();
        CurrentUserVO.PersonalCenterList l1 = new CurrentUserVO.PersonalCenterList();
        l1.jumpType = 32;
        l1.name = "我的课程";
        l1.forceLogin = 1;
        l1.imgicon = R.mipmap.icon_mylesson;
        functionList.add(l1);
        CurrentUserVO.PersonalCenterList l2 = new CurrentUserVO.PersonalCenterList();
        l2.jumpType = 33;
        l2.name = "我的设置";
        l2.forceLogin = 1;
        l2.imgicon = R.mipmap.user_set;
        functionList.add(l2);
        CurrentUserVO.PersonalCenterList l5 = new CurrentUserVO.PersonalCenterList();
        l5.jumpType = 34;
        l5.name = "意见反馈";
        l5.forceLogin = 1;
        l5.imgicon = R.mipmap.icon_feedback;
        functionList.add(l5);

        // Sends the rebuilt list to the adapter; it is the same list object the adapter was
        // constructed with.
        functionAdapter.updateData(functionList);

    }

    private void resetViews() {
        tv_feedback.setTextColor(getResources().getColor(R.color.text_font));
        ll_no.setBackgroundResource(R.color.white);
        // Replaces ll_no's layout params with FrameLayout params that fill both dimensions, which
        // discards any margins from the layout file.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // This color overrides the white resource set two lines above, so ll_no ends up with the
        // nodata color.
        ll_no.setBackgroundColor(getResources().getColor(R.color.nodata));
        ll_one.setBackgroundResource(R.color.white);
        ll_two.setBackgroundResource(R.color.white);
        tv_mcu.setTextColor(getResources().getColor(R.color.text_font));
        tv_play.setTextColor(getResources().getColor(R.color.text_font));
        tv_set.setTextColor(getResources().getColor(R.color.text_font));

        tv_mcu.setText("我的课程");
        // The host activity reapplies its status bar style once the restyle is done.
        activity.applyStatusBarStyle();
    }

    private void loadCurrentUser() {
        Map<String, Object> queryMap = new HashMap<>();
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/eduCurrentUser", queryMap, new ApiCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String data) {
                Entity<CurrentUserVO> entity = CurrentUserVO.parse(data);
                // When dt is absent, no view or field changes; only the loading indicator is
                // dismissed.
                if (null != entity.dt) {
                    // Cached values are overwritten only by non-empty ones, so a blank nickname or
                    // picture in a reply keeps the previous cache and name label.
                    if (!TextUtils.isEmpty(entity.dt.nickname)) {
                        AppConfig.preferences.putString("NICKNAME", entity.dt.nickname);
                    }
                    if (!TextUtils.isEmpty(entity.dt.profilePicture)) {
                        AppConfig.preferences.putString("PPURL", entity.dt.profilePicture);
                    }
                    if (!TextUtils.isEmpty(entity.dt.nickname)) {
                        tv_name.setText(entity.dt.nickname);
                    }
                    // The avatar is loaded even when the picture URL is empty; what ImageLoader
                    // shows then is up to it.
                    ImageLoader.load(getContext(), iv_userimage,
                            entity.dt.profilePicture);
                    // The three URLs are taken as given, even null or empty; TextUtils.isEmpty
                    // treats null as empty, so updateSectionVisibility hides those rows.
                    shoppingUrl = entity.dt.shopAddress;
                    memberUrl = entity.dt.vipCenter;
                    interestsUrl = entity.dt.myPrivilege;
                    updateSectionVisibility();
                }
                // dismissLoading runs on both success and failure of this request.
                dismissLoading();

            }

            @Override
            public void onFail(String message) {
                dismissLoading();
            }
        });
    }

    private void loadVipCard() {
        Map<String, Object> params = new HashMap<>();
        ApiClient.postJson(false, "https://edu-api.example/cms/api/p/edu/cardList", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                Entity<List<VipCardModel>> entity = VipCardModel.parse(data);
                // Only the first card is read. Example: status AVAILABLE shows the card's own
                // status text with the renew label; any other status, null included, shows the
                // fixed service text with the open label.
                if (null != entity && !entity.dt.isEmpty()) {
                    if (null != entity.dt.get(0) && !StringUtils.isEmpty(entity.dt.get(0).getTitle())) {
                        tv_vip_main_name.setText(entity.dt.get(0).getTitle());
                    }

                    VipCardModel.UserCardInfoDTO userCardInfo = entity.dt.get(0).getUserCardInfo();
                    // If the first card has no user card info, the text and button keep whatever
                    // they showed before.
                    if (null != userCardInfo) {
                        if ("AVAILABLE".equals(userCardInfo.getStatus())) {
                            tv_vip_content.setText(userCardInfo.getCardStatusInfo());
                            btn_enter_vip.setText("立即续费");
                        } else {
                            tv_vip_content.setText("学习全流程服务");
                            btn_enter_vip.setText("立即开通");
                        }

                    }
                }


            }

            // On failure the card keeps its previous content, and this request dismisses no
            // loading indicator.
            @Override
            public void onFail(String message) {

            }
        });
    }

    private void loadCollections() {
        Map<String, Object> params = new HashMap<>();
        // Asks for page 0 with up to 100 items; nothing here pages further, so only this one reply
        // is ever shown.
        params.put("page", 0);
        params.put("limit", 100);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/collections/list", params, new ApiCallback() {


            @Override
            public void onSuccess(String data) {
                // Because the list is cleared before parsing, a reply with no usable entity leaves
                // it empty and the section hidden.
                collectList.clear();
                LogUtil.log(data);
                Entity<List<HistoryEduVO>> entity = HistoryEduVO.parse(data);
                if (entity != null) {
                    collectList.addAll(entity.dt);
                }
                // When the list is empty, the whole section is hidden instead of notifying the
                // adapter.
                if (CollectionUtils.isEmpty(collectList)) {
                    ll_play_collect.setVisibility(View.GONE);
                } else {
                    collectAdapter.notifyDataSetChanged();
                    ll_play_collect.setVisibility(View.VISIBLE);
                }

            }

            // On failure the previously loaded collections stay as they were.
            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Refreshes only the avatar: it caches a non-empty picture URL and loads it into iv_userimage,
     * and on failure it shows a toast with the server message before dismissing loading.
     */
    private void loadUserInfo() {
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/getUserInfo", new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtil.log(data);
                Entity<UserInfoBean> entity = UserInfoBean.parse(data);
                if (entity != null) {
                    if (entity.dt != null) {
                        if (!TextUtils.isEmpty(entity.dt.getProfilePicture())) {
                            AppConfig.preferences.putString("PPURL", entity.dt.getProfilePicture());
                        }
                        ImageLoader.load(getContext(), iv_userimage,
                                entity.dt.getProfilePicture());
                    }
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils2.show(message);
                dismissLoading();
            }
        });
    }

    private void loadStudyPlan() {
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/study/plan", new HashMap<>(), new ApiCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String data) {
                // The three counters are shown by concatenating with an empty string; for example,
                // a continueDays of 7 is displayed as 7.
                EduStudyPlanBean.DtBean planDt = EduStudyPlanBean.parse(data).getDt();
                tvContinueDays.setText(planDt.getContinueDays() + "");
                tvTotalClassHours.setText(planDt.getTotalClassHours() + "");
                tvTotalHours.setText(planDt.getTotalHours() + "");
                dismissLoading();
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
            }
        });
    }

    /**
     * Second step of the play-record chain, called only from loadPlayRecords once historyList
     * holds the first reply's items; it appends this reply's modelType 3 items, then regroups,
     * sorts and trims the combined list.
     */
    private void loadPlayHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", historyPage);
        params.put("limit", 100);

        params.put("modelType", "3");
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/player/listV2", params, new ApiCallback() {


            @Override
            public void onSuccess(String data) {
                LogUtil.log(data);
                Entity<List<HistoryEduVO>> entity = HistoryEduVO.parse(data);
                // An empty second reply skips regrouping, so the first reply's items are shown in
                // their received order and without the ten-item cut, or the section is hidden if
                // there are none.
                if (entity != null && !entity.dt.isEmpty()) {
                    historyList.addAll(entity.dt);
                    List<HistoryEduVO> historyList1 = new ArrayList<>();
                    List<HistoryEduVO> historyList2 = new ArrayList<>();
                    try {
                        int index1 = 0;
                        int index2 = 0;
                        for (HistoryEduVO historyEduVO : historyList) {
                            // Items created at or after their own dayTimeInMillis get type 0, the
                            // rest type 1, and sort numbers count up within each group in pre-sort
                            // order. Example: with dayTimeInMillis 1000, items at 1500, 800 and
                            // 1200 give group 0 [1500 as 0, 1200 as 1] and group 1 [800 as 0].
                            if (historyEduVO.createdDateLong >= historyEduVO.dayTimeInMillis) {
                                historyEduVO.type = 0;
                                historyEduVO.sort = index1;
                                historyList1.add(historyEduVO);
                                index1++;
                            } else {
                                historyEduVO.type = 1;
                                historyEduVO.sort = index2;
                                historyList2.add(historyEduVO);
                                index2++;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!historyList1.isEmpty()) {
                            // Each group is sorted newest first by createdDateLong, and each
                            // comparison compares the second item against the first.
                            Collections.sort(historyList1, new java.util.Comparator<HistoryEduVO>() {
                                @Override
                                public int compare(HistoryEduVO o1, HistoryEduVO o2) {
                                    return Long.compare(o2.createdDateLong, o1.createdDateLong);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!historyList2.isEmpty()) {
                            Collections.sort(historyList2, new java.util.Comparator<HistoryEduVO>() {
                                @Override
                                public int compare(HistoryEduVO o1, HistoryEduVO o2) {
                                    return Long.compare(o2.createdDateLong, o1.createdDateLong);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    // Group 0 goes ahead of group 1, so in the example the list becomes 1500,
                    // 1200, 800.
                    historyList.clear();
                    historyList.addAll(historyList1);
                    historyList.addAll(historyList2);
                    historyList1.clear();
                    historyList2.clear();


                    if (historyList.size() > 0) {
                        List<HistoryEduVO> newHistoryList = new ArrayList<>();
                        //历史播放课程只展示最新的10条数据，使用单独的列表
                        if (historyList.size() >= 10) {
                            // The subList view is copied into a new list before historyList is
                            // cleared, because a view over historyList stops being valid once it
                            // is cleared. Example: 14 merged items keep the first 10.
                            newHistoryList.addAll(historyList.subList(0, 10));
                        } else {
                            newHistoryList.addAll(historyList.subList(0, historyList.size()));
                        }
                        if (!newHistoryList.isEmpty()) {
                            historyList.clear();
                            historyList.addAll(newHistoryList);
                        }
                        newHistoryList.clear();
                    }

                    historyAdapter.notifyDataSetChanged();
                    ll_play_history.setVisibility(View.VISIBLE);
                } else {
                    if (historyList.isEmpty()) {
                        ll_play_history.setVisibility(View.GONE);
                    } else {
                        historyAdapter.notifyDataSetChanged();
                        ll_play_history.setVisibility(View.VISIBLE);
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFail(String message) {
                // On failure only the loading indicator is dismissed; historyList still holds the
                // first reply's items.
                dismissLoading();

            }
        });
    }

    /**
     * First step of the chain: replaces historyList with this endpoint's items, then calls
     * loadPlayHistory on both success and failure, so the merged result decides what the section
     * shows.
     */
    private void loadPlayRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", historyPage);
        params.put("limit", 100);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/player/listV2", params, new ApiCallback() {

            @Override
            public void onSuccess(String data) {
                historyList.clear();
                LogUtil.log(data);
                Entity<List<HistoryEduVO>> entity = HistoryEduVO.parse(data);
                if (entity != null) {
                    historyList.addAll(entity.dt);
                }
                loadPlayHistory();
            }

            @Override
            public void onFail(String message) {
                // On failure the list is cleared and the adapter notified at once, so stale items
                // are not shown while the second request runs.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                loadPlayHistory();
            }
        });
    }

    private void updateSectionVisibility() {
        // Returns early if any of the three rows is not bound, leaving their visibility unchanged.
        if (ll_shopping == null || ll_member == null || ll_interests == null) {
            return;
        }
        // 根据是否有URL动态显示/隐藏
        if (!TextUtils.isEmpty(shoppingUrl)) {
            ll_shopping.setVisibility(View.VISIBLE);
        } else {
            ll_shopping.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(memberUrl)) {
            ll_member.setVisibility(View.VISIBLE);
        } else {
            ll_member.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(interestsUrl)) {
            ll_interests.setVisibility(View.VISIBLE);
        } else {
            ll_interests.setVisibility(View.GONE);
        }
    }


}
