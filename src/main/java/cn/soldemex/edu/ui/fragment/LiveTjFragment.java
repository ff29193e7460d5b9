/*
 * Shows a two-column grid of recommended live rooms with pull-to-refresh and paged load-more,
 * hosted by an ExoSportsDateLiveActivity. init takes the host, sets up the refresh layout and the
 * grid, and requests page 0. Refresh resets page to 0 and load-more increments it, and both call
 * requestData, whose callback replaces or appends to dataList, the list the adapter shows. While
 * enableFilter is set, requests use the activity's liveId and liveType, the room being watched is
 * dropped from results, and tapping a layout-0 room switches the activity to it.
 */
package cn.soldemex.edu.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;

import app.common.core.ui.base.BaseFragment;
import app.movi.adapter.RecommendAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ToastUtils2;
import app.util.SpaceItemDecoration;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import common.util.CollectionUtils;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事 直播间 推荐 fragment
 */
public class LiveTjFragment extends BaseFragment {


    @BindView(R.id.rv_tj)
    public RecyclerView rv_tj;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Gates every use of the activity: request filters, removal of the current room and switching
     * rooms on click; init sets it back to true.
     */
    public boolean enableFilter = true;
    /**
     * Zero-based page index sent with each request of ten items; refresh, load-more and the
     * failure rollback all share it.
     */
    private int page = 0;
    /**
     * The one list instance given to the adapter at creation and passed again to setData after
     * each successful load.
     */
    private List<ZhibojianTjBean> dataList = new ArrayList<>();
    private RecommendAdapter adapter;
    private ExoSportsDateLiveActivity activity;


    /**
     * 请求数据
     */
    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        // With filtering on, advertiseTab is 5 for liveType 0 and 4 for any other type, and id is
        // sent only when liveId is non-empty.
        if (enableFilter && null != activity) {
            if(!TextUtils.isEmpty(activity.liveId)){
                params.put("id",activity.liveId);
            }
            params.put("type", activity.liveType);
            if(activity.liveType==0){
                params.put("advertiseTab",5);
            }else{
                params.put("advertiseTab",4);
            }


        }
        // Captures the page this request was for, since a refresh or another load-more may change
        // page before the callback runs.
        final int requestPage = page;
        ApiClient.postJson(false, "https://api.example/cms/api/live/home/waterfall", params, new ApiCallback() {
            @Override
            public void onFail(String err) {
                // Undoes the increment only if page is unchanged since the request. For example,
                // load-more moves page from 1 to 2 and the call fails, so page returns to 1 and
                // the next load-more asks for page 2 again. Page 0 is never rolled back.
                if (requestPage > 0 && page == requestPage) {
                    page = requestPage - 1;
                }
                try {
                    refreshLayout.finishRefresh(1000);
                    refreshLayout.finishLoadMore(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Page 0 means a refresh or the first load, so old items are replaced rather
                    // than appended.
                    if (page == 0) {
                        dataList.clear();
                    }
                    refreshLayout.finishRefresh(1000);
                    refreshLayout.finishLoadMore(1000);
                    Entity entity = ZhibojianTjBean.parse(data);
                    if (null != entity) {
                        if (!CollectionUtils.isEmpty((Collection) entity.dt)) {
                            dataList.addAll((Collection) entity.dt);
                            // 去掉当前正在观看的直播间
                            for (int i = 0; i < dataList.size(); i++) {
                                if(enableFilter)
                                if(activity!=null)
                                if(!TextUtils.isEmpty(activity.liveId))
                                    if (activity.liveId.equals(dataList.get(i).getStudioId())) {
                                        dataList.remove(i);
                                        i--;
                                    }
                            }
                            adapter.setData(dataList);
                            // Load-more is switched off once the server's total count is reached,
                            // and refresh switches it back on. The comparison uses the list after
                            // the current room was removed.
                            if (entity.count <= dataList.size()) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_tj.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration gridSpaceDecoration = new SpaceItemDecoration(DensityUtils.dp2px(5.0F));
        rv_tj.addItemDecoration(gridSpaceDecoration);

        adapter = new RecommendAdapter(dataList);
        adapter.setListener(new RecommendAdapter.RecommendClickListener() {
            @Override
            public void onItemClick(ZhibojianTjBean bean, int pos) {
                // Only items with layout 0 switch rooms; taps on other layouts do nothing here.
                if (bean.getLayout() == 0) {
                    //跳直播间
                    if(enableFilter)
                    if (null != activity) {
                        activity.setStudioId(bean.getStudioId());
                    }
                }
            }
        });
        rv_tj.setAdapter(adapter);
        adapter.setData(dataList);
    }

    private void initRefreshLayout() {
        MyHeaderView myHeaderView = new MyHeaderView(getContext(), 5);
        refreshLayout.setRefreshHeader(myHeaderView);
        MyFooteView myFooteView = new MyFooteView(getContext(), 5);
        refreshLayout.setRefreshFooter(myFooteView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more that an earlier complete load switched off before
                // restarting at page 0.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                if (NetworkUtils.isConnected()) {
                    requestData();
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
                    // page advances only when a request is actually sent, so an offline attempt
                    // leaves it unchanged.
                    page += 1;
                    requestData();
                } else {
                    refreshLayout.finishLoadMore(1000);
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tj;
    }

    @Override
    public void init() {
        enableFilter=true;
        // The cast expects an ExoSportsDateLiveActivity host; any other host throws
        // ClassCastException here.
        activity = (ExoSportsDateLiveActivity) getActivity();
        initRefreshLayout();
        // The adapter is created before the first requestData, whose success callback calls
        // adapter.setData.
        initRecyclerView();
        page = 0;
        requestData();
    }
}
