/*
 * Shows the education home screen as a paged list inside a pull-to-load layout, with a floating
 * "ball" shortcut and a side image that hides while the list scrolls. requestHomeList fetches
 * pages of ten into dataList, which the HomeAreaAdapter2 shares and redraws on notify. The first
 * page's raw JSON is stored through DaoManager under this class's simple name, and loadCachedList
 * reads it back when there is no network. prepareHomeData fills suspendContents, which decides
 * whether the ball shows and where a tap on it goes. Adapter callbacks and ball taps launch other
 * screens through the activity field, which only initListener assigns.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.model.eduBean.EduHomeBaseDataModel;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;
import cn.soldemex.edu.model.eduBean.GradeBean;
import cn.soldemex.edu.model.eduBean.SusPendBean;
import cn.soldemex.edu.model.eduBean.SuspendcontentVosBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosDataBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;
import cn.soldemex.edu.model.eduTest.HomeListDtBean;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.activity.EduSzjyActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.edu.home.HomeAreaAdapter2;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.StringUtils;
import app.util.ToastUtils2;

import app.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教育首页列表页面
 */
public class EduHomeViewFragment extends BaseFragment implements HomeAreaAdapter2.HomeAreaListener {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Built in initRecyclerView around the same dataList instance, so any change to dataList shows
     * only after notifyDataSetChanged.
     */
    public HomeAreaAdapter2 adapter;
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.iv_back_no)
    public ImageView ivBackNo;
    @BindView(R.id.lin_kkone)
    public LinearLayout lin_kkone;
    @BindView(R.id.ll_home)
    public ConstraintLayout llHome;

    public List<EduHomeBaseDataModel> baseDataList = new ArrayList<>();
    public List<UserSelectModeVO> selectModes = new ArrayList<>();
    public List<GradeBean> grades = new ArrayList<>();
    public List<Boolean> checkedList = new ArrayList<>();
    /**
     * pageIndex is the zero-based value sent as the page parameter, and 0 means the response
     * replaces the list and is cached. pageNumber is reset to 1 and incremented alongside it, but
     * the request reads only pageIndex.
     */
    public String pageTag = "";
    public String pendingTag = "";
    public int pageNumber = 1;
    public int pageIndex = 0;

    public UserSelectModeVO selectMode;

    public String statusText = "";
    public List<EduhomeContentVosBean> contentList = new ArrayList<>();
    public boolean isLoading = true;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.imageright)
    public ImageView imageright;
    @BindView(R.id.imagelife)
    public ImageView imagelife;
    @BindView(R.id.rl_windows)
    public RelativeLayout rl_windows;
    @BindView(R.id.rl_img)
    public RelativeLayout rlImg;

    /**
     * Static, so clearing it in onInvisible clears it for every instance of this fragment.
     */
    public static boolean showHomeGuide = true;
    /**
     * Null until prepareHomeData succeeds. The ball is made visible only when this has at least
     * one entry, and a tap reads entry 0.
     */
    public List<SuspendcontentVosBean> suspendContents;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public boolean hasShownGuide = false;
    public Animation floatAnimation;
    public int modeFlag = 1;
    //滚动时不显示 滚动完才显示
    public CountDownTimer scrollTimer = new CountDownTimer(100, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            animateOnScroll(ACTION_SHOW);
        }
    };
    /**
     * Passed to the adapter in initRecyclerView. When a page comes back with fewer than ten items,
     * an extra bean with style "100" is appended after the real rows.
     */
    public List<HomeAreaItemVosDataBean> dataList = new ArrayList<>();


    //放大
    public ScaleAnimation scaleInAnimation;
    //缩小
    public ScaleAnimation scaleOutAnimation;
    /**
     * animateOnScroll treats any value other than ACTION_SHOW as a hide request, and the scroll
     * listener passes the literal 2, which equals ACTION_HIDE.
     */
    public final static int ACTION_SHOW = 1;
    public final static int ACTION_HIDE = 2;

    @SuppressLint("WrongConstant")
    private void startViewBounce(View view, float upY, float downY) {
        ObjectAnimator bounce = ObjectAnimator.ofFloat(view, "translationY", 0.0f, upY, downY, 0.0f);
        bounce.setDuration(1500);
        bounce.setRepeatCount(ValueAnimator.INFINITE);
        bounce.setRepeatMode(-1);
        bounce.start();
    }

    /**
     * With the float-only constructor the deltas are absolute pixels on the Y axis. The view moves
     * from form to to over 1200 ms, then plays in reverse, repeating forever. A null view is
     * ignored.
     */
    private void startImageTranslate(ImageView view, float form, float to) {
        if (view == null) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, form, to);
        translate.setDuration(1200);
        translate.setRepeatCount(Animation.INFINITE);
        translate.setRepeatMode(Animation.REVERSE);
        view.setAnimation(translate);
        translate.start();
    }

    /**
     * Offline fallback that reads the JSON requestHomeList saved for page 0. A hit hides the empty
     * view, ends any refresh and replaces the list when pageIndex is 0. An empty parsed list shows
     * placeholder state 0, and no cached row at all shows state 2. The adapter must already exist,
     * which initData ensures by calling initRecyclerView first.
     */
    private void loadCachedList() {
        DbBean homeData = DaoManager.select(EduHomeViewFragment.class.getSimpleName());
        if (homeData != null) {
            ll_no.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            List<HomeAreaItemVosDataBean> items = HomeListDtBean.parse(homeData.getJson()).getDt().getData();
            if (pageIndex == 0) {
                dataList.clear();
            }
            dataList.addAll(items);
            if (dataList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else if (dataList.size() == 0) {
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                ll_no.setVisibility(View.VISIBLE);
            } else {
                ll_no.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }
    }

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Runs on every resume. Removing the previous listener first keeps this fragment registered on
     * the RecyclerView at most once, so resumes do not stack duplicate listeners that each drive
     * the timer.
     */
    private void addScrollListener() {
        if (scrollListener != null) {
            re.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dragging and settling both count as not idle. They cancel any pending show and
                // request the slide-out right away.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动后延时显示
                    scrollTimer.start();
                } else

                {
                    //滚动中隐藏
                    scrollTimer.cancel();
                    animateOnScroll(2);
                }

            }
        };
        re.addOnScrollListener(scrollListener);
    }

    /**
     * The response's data list drives every branch. A non-empty page is cached when it is page 0,
     * then replaces or extends dataList. An empty page stops paging and shows the placeholder only
     * if nothing is listed yet. A failure undoes the page step. The gradeId comes from the
     * application instance at call time, so a grade change takes effect on the next request.
     */
    private void requestHomeList() {
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", "10");
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/home/list", map, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                refreshLayout.finishRefresh();

                hideLoading();
                List<HomeAreaItemVosDataBean> items = HomeListDtBean.parse(json).getDt().getData();
                if (items.size() > 0) {

                    // A failed cache write is only printed, so the fresh page is still displayed.
                    // The offline fallback then keeps whatever was cached before.
                    try {
                        if (pageIndex == 0) {
                            DaoManager.insert(json, EduHomeViewFragment.class.getSimpleName());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pageIndex == 0) {
                        dataList.clear();
                    }
                    dataList.addAll(items);
                    ll_no.setVisibility(View.GONE);
                    // The threshold matches the limit of 10 sent in the request. For example, 7
                    // items give 7 rows plus the style "100" bean, and load-more is switched off
                    // until a refresh turns it back on.
                    if (items.size() < 10) {
                        HomeAreaItemVosDataBean bean = new HomeAreaItemVosDataBean();
                        bean.setStyle("100");
                        dataList.add(bean);
                        refreshLayout.finishLoadMore(false);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // Page 0 redraws at once. Later pages are redrawn through a Handler 500 ms
                    // after the load-more state has already been closed.
                    if (pageIndex == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                adapter.notifyDataSetChanged();
                            }
                        }, 500);
                    }
                } else {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.setEnableLoadMore(false);
                    // The empty placeholder is used only when nothing is listed. After earlier
                    // pages it is made INVISIBLE rather than GONE, so it keeps its space in the
                    // layout.
                    if (dataList.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page. For example, a failure at pageIndex 2 drops it to 1, and the next attempt
                // raises it back to 2. Page 0 is left unchanged.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                refreshLayout.finishLoadMore(false);
                Log.e("MyTag", "json:onFail:" + msg);
                ToastUtils2.showToast(msg);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_new_home;
    }

    /**
     * The adapter reports clicks back through the HomeAreaAdapter2.HomeAreaListener methods below.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        re.setLayoutManager(linearLayoutManager);
        adapter = new HomeAreaAdapter2(dataList, getContext());
        adapter.setListener(this);
        re.setAdapter(adapter);
    }

    /**
     * Assigned only in initListener by casting getActivity(), which throws ClassCastException if
     * the host is a different activity type.
     */
    public EduActivity activity;

    /**
     * True only while EduHomeFragment.eduVisible is set, the application reports Wi-Fi open,
     * NetworkUtils.isWifiConnected() returns true, and the top activity's class name equals EduActivity's,
     * ignoring case.
     */
    public static boolean isEduSessionActive() {
        return EduHomeFragment.eduVisible && SleafApplication.getInstance().isWifiOpen() && NetworkUtils.isWifiConnected() && EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());

    }

    /**
     * Same check as isEduSessionActive without the two Wi-Fi conditions.
     */
    public static boolean isEduActivityTop() {
        return EduHomeFragment.eduVisible && EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }

    /**
     * 处理首页条目跳转逻辑
     */
    private void handleItemJump(HomeAreaItemVosItemBean bean) {
        // A null bean does nothing.
        if (bean == null) {
            return;
        }

        // jumpType is turned into text by concatenation so it can be switched on as a string. A
        // null reference would become the text "null" and fall to the default branch. pageTitle
        // and pageCategory set below are fields, and the ball click reads pageTitle later.
        if (!TextUtils.isEmpty("" + bean.getJumpType())) {
            switch ("" + bean.getJumpType()) {
                case "2":
                    pageTitle = "第三方详情";
                    pageCategory = "第三方剧集";
                    if (!TextUtils.isEmpty(bean.getContentId())) {
                        ThirdPartyClassDetailsActivity.launch(activity, bean.getContentId(), bean.getTitleId(), true);
                    } else {
                        ThirdPartyClassDetailsActivity.launch(activity, bean.getJumpId() + "", bean.getTitleId(), true);
                    }
                    break;
                case "3":
                    pageTitle = "H5网页";
                    pageCategory = "网页";
                    // Type 3 and type 13 open the same web screen and differ only in the fourth
                    // argument, 0 here and 1 for type 13. Both skip the launch when the URL is
                    // empty.
                    if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                        WebWActivity.launchWebChasing(getContext(), bean.getJumpUrl(), bean.getTitle(), 0, false, false);
                    }
                    break;

                case "4":
                    EduFullScreenActivity.launchLiveUrl(getContext(), bean.getJumpUrl(), bean.getTitle(), true);
                    break;
                // Type 5 deliberately does nothing, unlike unknown types, which reach the default
                // jump.
                case "5":
                    break;
                case "6":
                    pageTitle = "基础课程详情页";
                    pageCategory = "基础课程";
                    //跳转单元课程
                    CourseUnitActivity.launch(getActivity(), bean.getJumpId() + "", "", bean.getTitle(), bean.getTitle());
                    break;
                case "8":
                    //素质教育
                    pageTitle = "素质教育详情页";
                    pageCategory = "单片视频";
                    String url = bean.getJumpId() + "";
                    String typSubjectId = bean.getTypeSubjectId() + "";
                    //素质教育跳转全屏
                    EduFullScreenActivity.launchSingleVideo(activity, url, typSubjectId, "2", "");
                    break;
                case "9":
                    //学校详情
                    pageTitle = "学校详情页";
                    pageCategory = "学校";
                    MxmsdetailsActivity.launch(activity, bean.getJumpId() + "", bean.getTitle());
                    break;

                case "11":
                    // The player preference is written before the launch. The id is parsed from
                    // jumpType itself, so inside this case it is 11 ("11" parses to 11), not the
                    // jump id.
                    AppConfig.preferences.putString("PLAYERTYPE", "EXO");
                    int id = 0;
                    if (!StringUtils.isEmpty(bean.getJumpType() + "")) {
                        id = Integer.parseInt(bean.getJumpType() + "");
                    }
                    ExoSportsDateLiveActivity.startLiveActivity(activity, bean.getJumpId() + "", id);
                    break;

                case "13":
                    pageTitle = "H5网页";
                    pageCategory = "网页";
                    if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                        WebWActivity.launchWebChasing(getContext(), bean.getJumpUrl(), bean.getTitle(), 1, false, false);
                    }
                    break;
                default:
                    JumpUtils.jumpToDefault(getContext());
                    break;
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void initListener() {
        //点击悬浮球播放第一个悬浮内容
        activity = (EduActivity) getActivity();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A user who is not logged in is sent to login, and the bottom bar and ISEDUHOM
                // flag at the end are left untouched.
                if (!SleafApplication.getInstance().isLogin()) {
                    EduLoginActivity.start(getActivity(), "");
                    return;
                }
                String jumptype = suspendContents.get(0).jumpType;
                String jumpurl = suspendContents.get(0).jumpUrl;
                String jumpid = suspendContents.get(0).jumpId;
                String eventTag = suspendContents.get(0).topicContentName;
                String topiccontentId = suspendContents.get(0).typeSubjectId;
                // With no jump type, or with neither a URL nor an id, the tap switches to the tab
                // labelled 直播 instead of launching anything, and no click is tracked.
                if (TextUtils.isEmpty(jumptype)) {
                    activity.updateSelectedTab("直播");
                    activity.selectTab("直播");
                } else {

                    if (TextUtils.isEmpty(jumpurl) && TextUtils.isEmpty(jumpid)) {
                        activity.updateSelectedTab("直播");
                        activity.selectTab("直播");
                    } else {
                        // These jumpType codes belong to the suspend list and differ from
                        // handleItemJump's. Here 4 opens a school detail and 6 means live, while
                        // in the list 4 launches a live URL.
                        switch (jumptype) {
                            case "4":
                                pageTitle = "校师佳课详情页";
                                MxmsdetailsActivity.launch(activity, jumpid, eventTag);
                                break;
                            case "5":
                                pageTitle = "H5网页";
                                //跳转到H5页面
                                if (!TextUtils.isEmpty(jumpurl)) {
                                    WebWActivity.launchWebChasing(getContext(), jumpurl, eventTag, 1, false, false);
                                }
                                break;
                            case "6":
                                pageTitle = "直播流";
                                // A live item without a URL is resolved by id through
                                // loadLiveInfo. A URL is played directly.
                                if (TextUtils.isEmpty(jumpurl)) {
                                    CastManager.getInstance().setPlaySource("悬浮球");
                                    loadLiveInfo(jumpid);
                                } else {
                                    CastManager.getInstance().setPlaySource("悬浮球");
                                    EduFullScreenActivity.launchLiveUrl(getContext(), jumpurl, eventTag, true);
                                }
                                break;
                            default:
                                CastManager.getInstance().setPlaySource("悬浮球");
                                EduFullScreenActivity.launchSingleVideo(activity, jumpid, topiccontentId, jumptype, "");
                                break;
                        }

                        // Tracking runs only for items that actually launch something, and it
                        // reports the pageTitle just set by the matching case.
                        ExposureReporter.trackResourceClick(getActivity(), EduHomeViewFragment.class.getSimpleName(), "首页", "首页", "悬浮球", "悬浮球",
                                "0", 0, jumpid, "0", "单片视频", jumpid, eventTag, pageTitle);
                    }
                }
                // Reached for every logged-in tap, including the tab switch.
                activity.setBottomVisible(false);
                AppConfig.preferences.putBoolean("ISEDUHOM", true);
            }
        });

    }

    /**
     * Receives the suspend item's jump id, sent as the id field despite the parameter name.
     * Nothing is requested when JumpUtils.canJump() returns false. On success the parsed entity's
     * dt is cast to LiveInfoBean and handed to the full-screen live player.
     */
    private void loadLiveInfo(String jumpurl) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", jumpurl);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/info/idV2", map, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                Entity entity = LiveInfoBean.parse(json);
                LiveInfoBean liveInfoBean = (LiveInfoBean) entity.dt;
                EduFullScreenActivity.launchLive(getContext(), liveInfoBean, true);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils2.showShortToast(msg);
            }
        });
    }

    private void initRefreshListeners() {
        // The refresh listener stays registered, so a refresh triggered by other means still
        // resets paging and reloads the list and the ball.
        refreshLayout.setEnableRefresh(false);//关闭下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                pageIndex = 0;
                refreshLayout.setEnableLoadMore(true);
                if (NetworkUtils.isConnected()) {
                    requestHomeList();
                    prepareHomeData();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        // pageIndex is incremented before requestHomeList so the request sends the new page, and
        // onFail undoes it. When offline the index is left alone and only the spinner is closed.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    pageIndex++;
                    requestHomeList();
                    pageNumber++;
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        // The adapter must exist before any load path calls notifyDataSetChanged.
        initRecyclerView();
        ll_no.setBackgroundResource(R.color.white);
        // Full-size FrameLayout parameters make the empty view cover the list area.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The retry reloads the current pageIndex without resetting it, together with the ball
        // data.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected()) {
                    requestHomeList();
                    prepareHomeData();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }

            }
        });
        initRefreshListeners();
        // Animations must exist before any scroll state change reaches animateImageState.
        initAnimations();
        // When NetworkUtils.isConnected() returns false, the cached first page is shown instead, and no
        // request is made.
        if (NetworkUtils.isConnected()) {
            showLoading();
            requestHomeList();
            prepareHomeData();
        } else {
            loadCachedList();
        }

    }

    @OnClick({R.id.lin_kkone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lin_kkone:
                // Hides this banner and applies the same bottom-bar and ISEDUHOM changes as a ball
                // tap.
                lin_kkone.setVisibility(View.GONE);
                activity.setBottomVisible(false);
                AppConfig.preferences.putBoolean("ISEDUHOM", true);
        }
    }

    @Override
    public void onInvisible() {
        showHomeGuide = false;
    }

    /**
     * animationPending makes each hide start the slide-out once: repeated non-idle states leave it
     * running, and the next show clears the flag. isImageShown gates animateImageState entirely.
     */
    public boolean animationPending = false;
    public boolean isImageShown = false;

    /**
     * Showing slides the image in. Hiding removes it at once with GONE and no animation, and sets
     * animationPending so later hides do nothing until the next show.
     */
    private void setImageVisibility(boolean visible) {
        isImageShown = visible;
        if (visible) {
            animationPending = false;
            rlImg.startAnimation(slideInAnimation);
            rlImg.setVisibility(View.VISIBLE);
        } else {
            if (!animationPending) {
                animationPending = true;
                rlImg.clearAnimation();
                rlImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until setImageVisibility(true) has marked the image as shown. After that, a
     * show slides the image back in and a hide slides it out. Because slideOut fills after, the
     * hidden image stays drawn 60% of its width to the right instead of disappearing.
     */
    private void animateImageState(boolean shouldShow) {

        if (isImageShown) {
            if (shouldShow) {
                animationPending = false;
                rlImg.startAnimation(slideInAnimation);
                rlImg.setVisibility(View.VISIBLE);
            } else {

                if (!animationPending) {
                    animationPending = true;
                    rlImg.clearAnimation();
                    rlImg.startAnimation(slideOutAnimation);
                }
            }
        }
    }

    private void animateOnScroll(int state) {
        if (state == ACTION_SHOW) {
            animateImageState(true);
        } else {
            animateImageState(false);
        }

    }

    public String pageTitle = "";
    public String pageCategory = "";

    @Override
    public void onItemClick(HomeAreaItemVosItemBean bean, int typeSubjectPosition) {
        handleItemJump(bean);
    }

    @Override
    public void onThirdPartyItemClick(String eventTag, HomeAreaItemVosItemBean bean) {
        Log.e("MyTag", bean.toString());
        String url = bean.getTitleId() + "";
        String typSubjectId = bean.getTypeSubjectId() + "";
        EduFullScreenActivity.launchSingleVideo(activity, url, typSubjectId, "2", "");
    }

    @Override
    public void onBasicCourseItemClick(String eventTag, HomeAreaItemVosItemBean bean) {
        handleItemJump(bean);
    }

    @Override
    public void onSubjectItemClick(String eventTag, HomeAreaItemVosItemBean bean) {
        handleItemJump(bean);
    }

    @Override
    public void onTeacherItemClick(String eventTag, HomeAreaItemVosItemBean bean) {
        MxmsdetailsActivity.launch(activity, bean.getId() + "", bean.getTitle());
    }

    @Override
    public void onQualityItemClick(String eventTag, HomeAreaItemVosItemBean bean) {
        handleItemJump(bean);
    }

    @Override
    public void onQualityMoreClick() {
        EduSzjyActivity.start(getActivity());
    }

    @Override
    public void onFamousMoreClick() {
        MxmsActivity.start(getActivity());
    }

    public void initAnimations() {


        // Slides from 60% of the view's own width to the right back to its resting position over
        // 500 ms, holding the end position.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(500);
        slideInAnimation.setFillEnabled(true);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideOutAnimation.setDuration(500);
        slideOutAnimation.setFillEnabled(true);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Bobs the ball vertically between 40% of its own height above and below rest. Each leg
        // takes 2000 ms, and it reverses forever. It starts as soon as animations are built.
        floatAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.4f, Animation.RELATIVE_TO_SELF, 0.4f);
        floatAnimation.setDuration(2000);
        floatAnimation.setRepeatCount(Animation.INFINITE);
        floatAnimation.setRepeatMode(Animation.REVERSE);
        floatAnimation.setFillEnabled(true);
        floatAnimation.setFillAfter(true);
        rl_windows.clearAnimation();
        rl_windows.startAnimation(floatAnimation);

        // Both scale animations grow or shrink around the view's centre over 500 ms.
        scaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleInAnimation.setDuration(500);
        scaleInAnimation.setRepeatCount(0);
        scaleInAnimation.setFillAfter(true);
        scaleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleOutAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleOutAnimation.setDuration(500);
        scaleOutAnimation.setRepeatCount(0);
        scaleOutAnimation.setFillAfter(true);
        scaleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The window is set to GONE and its animation cleared once it has shrunk, so the
            // filled end state does not stay attached to it.
            @Override
            public void onAnimationEnd(Animation animation) {
                rl_windows.setVisibility(View.GONE);
                rl_windows.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        addScrollListener();
    }

    public int viewFlag;


    public boolean isHomeVisible = false;
    public boolean isResumed = false;


    /**
     * Requests the first page again, so the list is replaced.
     */
    public void refreshHomeData() {
        // Also re-enables the auto load-more and the load-more that a short or empty page switched
        // off, and refetches the ball data.
        refreshLayout.setEnableAutoLoadMore(true);
        pageNumber = 1;
        pageIndex = 0;
        refreshLayout.setEnableLoadMore(true);
        requestHomeList();
        prepareHomeData();
    }

    private void prepareHomeData() {
        // Sends an empty body. A failure hides the ball, and a missing dt leaves suspendContents
        // null, so the ball stays hidden.
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/home/suspend", new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // The ball shows the first suspend item's cover; with none it stays hidden.
                SusPendBean bean = SusPendBean.parse(json).dt;
                suspendContents = bean == null ? null : bean.contentVos;
                boolean show = suspendContents != null && suspendContents.size() > 0;
                if (show) ImageLoader.loadImage(getContext(), image, suspendContents.get(0).topicContentCover);
                rl_windows.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String msg) {
                rl_windows.setVisibility(View.GONE);
            }
        });
    }

}
