/*
 * Shows a paged, pull-to-refresh list of sections for one pageId, loaded from a JSON endpoint,
 * with the first page cached locally. The first fill comes either from the network through
 * requestData or from the stored first page through loadCachedData, and the shared firstLoad flag
 * lets only one of them run. After that, pull-to-refresh resets page to 0 and load-more raises it,
 * and both end in requestData. Results go into the shared items list that HomeAreaAdapter2 draws,
 * and taps come back through the adapter's listener methods, most of them into handleJump. The
 * ll_no panel serves as both the empty and the error placeholder, with tap-to-retry.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosDataBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;
import cn.soldemex.edu.model.eduTest.HomeListDtBean;
import cn.soldemex.edu.ui.AdultsearchActivity;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.EduSzjyActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyEditText;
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
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.StringUtils;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduCommonFragment extends BaseFragment implements HomeAreaAdapter2.HomeAreaListener {


    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.eduhome_search)
    public MyEditText eduhome_search;

    @BindView(R.id.rl_search)
    public RelativeLayout rl_search;

    public HomeAreaAdapter2 adapter;
    /**
     * Passed to the adapter when it is created. Both loaders clear it on page 0, append to it, and
     * then notify the adapter.
     */
    public List<HomeAreaItemVosDataBean> items = new ArrayList<>();
    /**
     * Zero-based page index sent to the server. At 0 the list is replaced rather than appended to,
     * and only that page is cached.
     */
    public int page;
    public String pageId;

    /**
     * Shared by onNetworkLoad and onCacheLoad, so whichever runs first while it is true does the
     * initial fill and then blocks the other.
     */
    public boolean firstLoad =true;

    /**
     * Overwritten by handleJump for jump types 2, 3, 6, 8, 9 and 13. Other jump types leave the
     * previous values in place.
     */
    public String pageName="";
    public String pageType="";



    @Override
    public int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // Without arguments, the search bar keeps its layout visibility and pageId stays null,
        // which gives the bare cache key.
        if (arguments != null){
            boolean isNav = arguments.getBoolean("isNav",false);
            // An isNav value of true hides the search bar; a missing value counts as false and
            // shows it.
            rl_search.setVisibility(isNav?View.GONE:View.VISIBLE);
            pageId = arguments.getString("pageId");
        }


        // Not focusable, so a tap opens a screen through the click listener instead of the
        // keyboard.
        eduhome_search.setFocusable(false);
        eduhome_search.setOnClickListener((v) -> {
            // Guests have three CastManager values recorded and are sent to login with "search".
            // Logged-in users open the search screen directly.
            if (!SleafApplication.getInstance().isLogin()){
                CastManager.getInstance().setAlbumId("按钮");
                CastManager.getInstance().setResolution("0");
                CastManager.getInstance().setQuality("首页-搜索");
                EduLoginActivity.start(getContext(),"search");
            }else{
                AdultsearchActivity.start(getContext(),"全部","");

            }

        });

        ll_no.setBackgroundResource(R.color.white);
        // -1 is MATCH_PARENT in both directions, so the placeholder covers the whole container.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when connected, and hides the panel first. The current page value
                // is kept, not reset.
                if (NetworkUtils.isConnected()){
                    ll_no.setVisibility(View.GONE);
                    callLoadData(EduCommonFragment.this);
                }else{
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        // Same retry as the image above, but calling requestData directly.
        tv_no.setOnClickListener((v)->{
            if (NetworkUtils.isConnected()){
                ll_no.setVisibility(View.GONE);
                requestData();
            }else{
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });


        // Creates the adapter that both loaders later notify, and wires the refresh and load-more
        // gestures to requestData.
        initRecyclerView();
        initRefreshListeners();


    }

    @Override
    public void onNetworkLoad() {
        super.onNetworkLoad();
        if (firstLoad){
            // Paired with hideLoading in both requestData callbacks.
            showLoading();
            requestData();
            firstLoad = false;

        }

    }

    @Override
    public void onCacheLoad() {
        super.onCacheLoad();

        if (firstLoad){
            loadCachedData();
            firstLoad = false;
        }


    }

    /**
     * Fills the list from the first page last stored under "EduCourseFragment" plus pageId.
     * Without a stored row, placeholder state 2 is shown.
     */
    private void loadCachedData(){
        // Uses the same key that requestData writes for page 0.
        DbBean name = DaoManager.select(cacheKey());
        if (name!=null) {
            ll_no.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            // Stored JSON is parsed exactly like a network response.
            HomeListDtBean homeListDtBean = HomeListDtBean.parse(name.getJson());
            List<HomeAreaItemVosDataBean> data = homeListDtBean.getDt().getData();
           // page is still 0 on the first load, so the cached page replaces the list.
           if (page==0){items.clear();}
            items.addAll(data);
          // A non-empty list is redrawn. A stored page with no data shows placeholder state 0
          // instead.
          if ( items.size()>0){
              adapter.notifyDataSetChanged();
          }else if (items.size()==0) {
                PlaceholderHelper.setSupplementState(iv_no,tv_no,0);
                ll_no.setVisibility(View.VISIBLE);
            }else {
                ll_no.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(this.iv_no, this.tv_no, 2);

        }
    }
    /**
     * 调用 requestData 方法
     */
    public static void callLoadData(EduCommonFragment eduCourseFragment) {
        eduCourseFragment.requestData();
    }

    /**
     * Example: a pageId of "12" gives "EduCourseFragment12", and a null pageId gives
     * "EduCourseFragment".
     */
    private String cacheKey() {
        return pageId == null ? "EduCourseFragment" : "EduCourseFragment" + pageId;
    }

    /**
     * Subject, basic-course, quality and generic item taps all route through handleJump, and the
     * route depends only on the bean's fields.
     */
    @Override
    public void onSubjectItemClick(String jumpId, HomeAreaItemVosItemBean bean) {
        handleJump(bean);
    }

    @Override
    public void onBasicCourseItemClick(String jumpId, HomeAreaItemVosItemBean bean) {
        handleJump(bean);
    }

    @Override
    public void onTeacherItemClick(String jumpId, HomeAreaItemVosItemBean bean) {
        // Opens the details screen with the item's id converted to text and its title.
        MxmsdetailsActivity.launch(getContext(),bean.getId()+"",bean.getTitle());

    }

    @Override
    public void onFamousMoreClick() {
        MxmsActivity.start(getActivity());

    }

    @Override
    public void onQualityItemClick(String jumpId, HomeAreaItemVosItemBean bean) {
       handleJump(bean);
    }

    @Override
    public void onItemClick(HomeAreaItemVosItemBean bean, int jumpId) {
        handleJump(bean);

    }

    @Override
    public void onThirdPartyItemClick(String jumpId, HomeAreaItemVosItemBean bean) {
        // Plays a single video built from titleId and typeSubjectId, with "2" as the third
        // argument.
        EduFullScreenActivity.launchSingleVideo(getContext(),bean.getTitleId() + "",bean.getTypeSubjectId() + "","2","");
    }

    @Override
    public void onQualityMoreClick() {
        EduSzjyActivity.start(getActivity());
    }

    public static int getPage(EduCommonFragment eduCourseFragment) {
        return eduCourseFragment.page;
    }

    /**
     * 设置页码的方法
     */
    public static int setPage(EduCommonFragment eduCourseFragment, int page) {
        eduCourseFragment.page = page;
        return page;
    }

    /**
     * 返回列表适配器
     */
    public static HomeAreaAdapter2 getAdapter(EduCommonFragment eduCourseFragment) {
        return eduCourseFragment.adapter;
    }

    /**
     * 页码加一，返回加一前的页码
     */
    public static int nextPage(EduCommonFragment eduCourseFragment) {
        return eduCourseFragment.page++;
    }

    public int loadCount;
    /**
     * Posts page, a fixed limit of 10, pageId and a platform type. Each callback stops the loading
     * indicator and the refresh spinner before handling the result.
     */
    private void requestData() {

        Map<String ,Object > map = new HashMap<>();
        map.put("page",page);
        // The last-page check below compares against this same 10.
        map.put("limit","10");
        map.put("pageId",pageId);
        map.put("platformType","EDU_ANDROID");
        ApiClient.postJson(false, "https://api.edu-platform.example/cms/api/c/edu/pages/pageListHomeArea", map, new ApiCallback() {
            @Override
            public void onFail(String error) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Rolls back the increment made by load-more. For example, a failed request for
                // page 3 leaves page at 2 so the next load-more asks for 3 again. Page 0 is never
                // decremented.
                if (page > 0) {
                    page--;
                }
                // The panel is shown with whatever state it last had, which gives the user the
                // tap-to-retry controls.
                ll_no.setVisibility(View.VISIBLE);
                ToastUtils2.showToast(error);
            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                refreshLayout.finishRefresh();
                HomeListDtBean homeListDtBean = HomeListDtBean.parse(json);
                List<HomeAreaItemVosDataBean> data = homeListDtBean.getDt().getData();

                // Only non-empty first pages are stored, so an empty or later page never replaces
                // the cache that loadCachedData reads.
                if (data.size() > 0) {
                    // Only page 0 is written to the cache. A failed insert is only printed, and
                    // the list is still updated.
                    if (page == 0) {
                        try {
                            DaoManager.insert(json,cacheKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // A successful refresh replaces the list, and later pages are appended.
                    if (page==0){items.clear();}
                    items.addAll(data);
                    ll_no.setVisibility(View.GONE);

                    // A short page marks the end. For example, 7 items get an extra item with
                    // style "100" appended, load-more finishes as failed, and load-more stays
                    // disabled until a refresh turns it back on.
                    if (data.size()<10) {
                        HomeAreaItemVosDataBean homeAreaItemVosItemBean = new HomeAreaItemVosDataBean();
                        homeAreaItemVosItemBean.setStyle("100");
                        items.add(homeAreaItemVosItemBean);
                        refreshLayout.finishLoadMore(false);
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        refreshLayout.finishLoadMore();
                    }

                    // The first page is redrawn at once. Later pages are redrawn at once and again
                    // 500 ms after the response.
                    if (page==0){
                        getAdapter(EduCommonFragment.this).notifyDataSetChanged();
                    }else {
                        getAdapter(EduCommonFragment.this).notifyDataSetChanged();
                        new Handler().postDelayed(() -> getAdapter(EduCommonFragment.this).notifyDataSetChanged(),500);
                    }
                } else {
                    // An empty page also ends paging. An empty list then shows placeholder state
                    // 0, and a non-empty list keeps its rows with the panel invisible.
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.setEnableLoadMore(false);
                    if (items.size()==0) {
                        PlaceholderHelper.setSupplementState(iv_no,tv_no,0);
                        ll_no.setVisibility(View.VISIBLE);
                    }else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }

                }



            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeAreaAdapter2(items,getContext());
        // Registers this fragment so that item taps reach the listener methods above.
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);


    }

    private void initRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 0 and re-enables the load-more that last-page
                // handling may have turned off.
                setPage(EduCommonFragment.this, 0);
                refreshLayout.setEnableLoadMore(true);
                if (NetworkUtils.isConnected()) {
                    callLoadData(EduCommonFragment.this);
                } else {
                    // When offline, stops the spinner so the gesture does not hang.
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // Raises page before the request, so the request asks for the next index.
                    // onFail undoes the increment if the request fails.
                    nextPage(EduCommonFragment.this);
                    callLoadData(EduCommonFragment.this);
                } else {
                    // Offline load-more finishes normally and leaves page unchanged.
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
    }

    /**
     * 点击跳转
     */
    private void handleJump(HomeAreaItemVosItemBean bean) {
        // Null items are ignored, so no screen opens.
        if (bean == null) {
            return;
        }
        // Routing keys on the jump type converted to a string, so "2" and "13" are matched as
        // text.
        if (!TextUtils.isEmpty(bean.getJumpType() + "")) {
            Log.e("json", "--" + bean.getJumpType());
            switch (bean.getJumpType() + "") {
                case "2":
                    pageName = "第三方详情";
                    pageType = "第三方剧集";
                    String contentId = "";
                    // Falls back to jumpId when contentId is empty. For example, an empty
                    // contentId with jumpId 57 sends "57".
                    if (TextUtils.isEmpty(bean.getContentId())) {
                        contentId = bean.getJumpId() + "";
                    } else {
                        contentId = bean.getContentId();
                    }
                    ThirdPartyClassDetailsActivity.launch(getContext(), contentId, bean.getTitleId(), true);

                    break;
                case "3":
                    pageName = "H5网页";
                    pageType = "网页";
                    // Opens the web screen only with a non-empty URL. Type 13 below does the same
                    // but passes 1 instead of 0.
                    if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                        WebWActivity.launchWebChasing(getContext(), bean.getJumpUrl(), bean.getTitle(), 0,false,false);
                    }

                    break;
                case "4":
                    EduFullScreenActivity.launchLiveUrl(getContext(), bean.getJumpUrl(), bean.getTitle(), true);

                    break;
                case "5":
                    // Type 5 deliberately opens nothing.
                    break;
                case "6":
                    pageName = "基础课程详情页";
                    pageType = "基础课程";
                    CourseUnitActivity.launch(getActivity(), bean.getJumpId() + "", "", bean.getTitle(), bean.getTitle());
                    break;
                case "8":
                    pageName = "素质教育详情页";
                    pageType = "单片视频";
                    EduFullScreenActivity.launchSingleVideo(getContext(), bean.getJumpId()+"", bean.getTypeSubjectId()+"", "2", "");
                    break;
                case "9":
                    pageName = "学校详情页";
                    pageType = "学校";
                    MxmsdetailsActivity.launch(getContext(), bean.getJumpId() + "", bean.getTitle());
                    break;
                case "11":
                    // The EXO player preference is stored before the live screen starts.
                    AppConfig.preferences.putString("PLAYERTYPE", "EXO");
                    int jumpType = 0;
                    if (!StringUtils.isEmpty( bean.getJumpType()+"")) {
                         // Inside this case the parsed jump type is always 11.
                         jumpType = Integer.parseInt( bean.getJumpType()+"");
                    }



                    ExoSportsDateLiveActivity.startLiveActivity(getContext(), bean.getJumpId()+"", jumpType);

                    break;
                case "13":
                    pageName = "H5网页";
                    pageType = "网页";
                    if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                        WebWActivity.launchWebChasing(getContext(), bean.getJumpUrl(), bean.getTitle(), 1,false,false);
                    }

                    break;
                default:
                    // Any unlisted jump type falls back to JumpUtils.openDefault.
                    JumpUtils.openDefault(getContext());


                    break;

            }

        }

    }



}
