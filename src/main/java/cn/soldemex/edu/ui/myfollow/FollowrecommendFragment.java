/*
 * Shows a paged, pull-to-refresh list of recommended items that the user can follow or unfollow.
 * initData builds the list and its listeners, then calls requestFocusList, which asks for page
 * `page` of 15 items. Reaching the bottom of the NestedScrollView or pulling to refresh moves
 * `page` and `hasMore` and calls it again. Each request raises requestSeq, and only the newest
 * response may change followList, which the adapter is given after every change. Follow and
 * unfollow calls flip an item's flag and post a WebdialogBean, and onFollowStatusChanged applies
 * such events by id, also adjusting the follow count.
 */
package cn.soldemex.edu.ui.myfollow;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.followbean.FollowBean;
import cn.soldemex.edu.model.followbean.FollowData;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.ui.adapter.FollowCommentAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.core.ui.base.BaseFragment;
import app.util.EventBus;
import app.util.ToastUtils2;
import app.util.PlaceholderHelper;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowrecommendFragment extends BaseFragment implements FollowCommentAdapter.FollowListener {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.tv_nodata)
    public TextView tv_nodata;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.nestv)
    public NestedScrollView nestv;
    /**
     * Built over followList and fed the same list again through setData after every change.
     */
    public FollowCommentAdapter adapter;
    public List<FollowData> followList = new ArrayList<>();
    /**
     * Zero-based index of the last page asked for. It is raised before a next-page request and
     * lowered again when that page fails.
     */
    public int page = 0;
    /**
     * Cleared when a page comes back empty or without a list. That stops bottom-of-scroll paging
     * until a refresh sets it again.
     */
    public boolean hasMore = true;
    /**
     * Each callback captures its own number and compares it with this counter, so a response
     * overtaken by a newer request is ignored.
     */
    private int requestSeq = 0;
    /**
     * Set while the newest request is pending; the scroll listener checks it so repeated bottom
     * events do not request several pages at once.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_followrecommend;
    }

    @Override
    public void initData() {
        if (ll_no != null) {
            ll_no.setBackgroundColor(getResources().getColor(R.color.black18));
            ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Bundle arg = getArguments();
        if (null != arg) {
            if (arg.getBoolean("isShowTip", false)) {
                tv_tip.setVisibility(View.VISIBLE);
            }
        }

        initList();
        initRefresh();
        // With no network at start, nothing is requested and the placeholder shows state 2.
        if (NetworkUtils.isConnected()) {
            requestFocusList();
        } else {
            showEmptyState(2);
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void reloadIfNeeded() {
        super.reloadIfNeeded();
        // Reloads page 0 only when the list holds between 1 and 15 items, one page's worth. For
        // example, 10 items trigger a reload, while 0 or 30 items do nothing.
        if (!ObjectUtils.isEmpty(followList) && followList.size() <= 15) {
            page = 0;
            hasMore = true;
            requestFocusList();
        }
    }

    @Override
    public void onItemClick(FollowData ipData, int position) {
        IPDetailsActivity.start(getContext(), ipData.getId());
    }

    @Override
    public void onSubscribeClick(FollowData ipData, int position) {
        // The item's current flag decides between the unfollow and follow calls.
        if (ipData.isFocus()) {
            cancelFollow(ipData.getId(), position);
        } else {
            addFollow(ipData.getId(), position);
        }
    }

    /**
     * Sends the item id. On success, the item at the captured position is marked followed, the
     * list is redrawn, and an "addfollowsuccess" event with the id is posted for subscribers. On
     * failure, the error text is shown and the item stays as it was.
     */
    private void addFollow(String Id, int position) {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ipId", Id);
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/addIpUserRel", paramMap, new ApiCallback() {
            @Override
            public void onFail(String errorInfo) {
                hideLoading();
                ToastUtils2.show(errorInfo);
            }

            @Override
            public void onSuccess(String content) {
                hideLoading();
                followList.get(position).setFocus(true);
                adapter.setData(followList);
                WebdialogBean bus = new WebdialogBean();
                bus.setStatus("addfollowsuccess");
                bus.setIpId(Id);
                EventBus.getInstance().post(bus);
            }
        });
    }

    /**
     * Mirror of addFollow against the delete endpoint; it clears the flag and posts
     * "delfollowsuccess".
     */
    private void cancelFollow(String Id, int position) {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ipId", Id);
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/deleteIpUserRel", paramMap, new ApiCallback() {
            @Override
            public void onFail(String errorInfo) {
                hideLoading();
                ToastUtils2.show(errorInfo);
            }

            @Override
            public void onSuccess(String content) {
                hideLoading();
                followList.get(position).setFocus(false);
                adapter.setData(followList);
                WebdialogBean bus = new WebdialogBean();
                bus.setStatus("delfollowsuccess");
                bus.setIpId(Id);
                EventBus.getInstance().post(bus);
            }
        });
    }

    /**
     * 获取推荐IP列表数据
     */
    private void requestFocusList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("isFocus", 0);
        paramMap.put("limit", 15);
        paramMap.put("page", page);
        // Example: request A takes seq 1, then a refresh sends request B with seq 2. When A
        // answers, 1 != 2, so its result is dropped.
        final int seq = ++requestSeq;
        loading = true;
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/focusList", paramMap, new ApiCallback() {
            @Override
            public void onFail(String errorInfo) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                // A failed first page shows placeholder state 1. A failed later page steps `page`
                // back, so if page 3 fails, page is 2 again and the next bottom scroll asks for 3
                // again.
                if (page == 0) {
                    showEmptyState(1);
                } else {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String content) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                Entity entity = FollowBean.parse(content);
                // The first page replaces the list instead of appending to it, so refreshing does
                // not duplicate items.
                if (page == 0) {
                    followList.clear();
                }
                try {
                    if (entity != null && entity.dt != null && ((FollowBean) entity.dt).getIpList() != null) {
                        List<FollowData> hot = new ArrayList<>();
                        hot.addAll(((FollowBean) entity.dt).getIpList().getData());
                        for (FollowData ipData : hot) {
                            // Every received item starts as not followed, whatever the response
                            // said.
                            ipData.setFocus(false);
                        }
                        followList.addAll(hot);
                        if (ll_no != null) {
                            ll_no.setVisibility(View.GONE);
                        }
                        adapter.setData(followList);
                        refreshLayout.finishRefresh();
                        // An empty page shows the placeholder when it is the first page. In every
                        // case it ends paging and shows the end-of-list text.
                        if (hot.size() <= 0) {
                            if (page == 0) {
                                showEmptyState(0);
                            }
                            hasMore = false;
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A response without an item list counts as an empty page.
                        refreshLayout.finishRefresh();
                        if (page == 0) {
                            showEmptyState(0);
                        } else {
                            hasMore = false;
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is handled like a failed request:
                    // placeholder on page 0, otherwise page is stepped back.
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    if (page == 0) {
                        showEmptyState(1);
                    } else {
                        page--;
                    }
                }

            }
        });
    }

    private void initList() {
        // A span count of 1 lays the items out as a single column.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new FollowCommentAdapter(followList);
        adapter.setListener(this);
        rv.setAdapter(adapter);
        adapter.setData(followList);
        nestv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // Bottom is reached when scrollY equals content height minus viewport height. For
                // example, with 3000 of content and an 1800 viewport, the check fires at scrollY
                // 1200.
                if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (hasMore && !loading) {
                        page++;
                        requestFocusList();
                    }
                    Log.e("是否滑动到底部", "是");
                }
            }
        });
    }

    private void initRefresh() {
        // Pull-up loading is switched off, so paging comes from the scroll listener in initList.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refreshing resets paging and hides the end-of-list text before asking for page
                // 0. When offline, it only ends the refresh animation and shows a message.
                hasMore = true;
                page = 0;
                tv_nodata.setVisibility(View.GONE);
                if (NetworkUtils.isConnected()) {
                    requestFocusList();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils2.show("无法连接到网络");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    page++;
                    requestFocusList();
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils2.show("无法连接到网络");
                }
            }
        });
    }

    /**
     * PlaceholderHelper picks the image and text from the state. Callers pass 2 when offline, 1
     * after a failed request and 0 when the first page is empty.
     */
    private void showEmptyState(int state) {
        if (ll_no != null) {
            PlaceholderHelper.setSupplementState(iv_no, tv_no, state);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onFollowStatusChanged(WebdialogBean event) {
        // Events without a status or id are ignored.
        if (null == event || TextUtils.isEmpty(event.getStatus()) || TextUtils.isEmpty(event.getIpId())) {
            return;
        }
        if ("addfollowsuccess".equals(event.getStatus())) {
            if (!ObjectUtils.isEmpty(followList)) {
                // Only the first item with a matching id changes. Its count is a numeric string,
                // so "12" becomes "13" on follow or "11" on unfollow.
                for (int i = 0; i < followList.size(); i++) {
                    if (followList.get(i).getId().equals(event.getIpId())) {
                        followList.get(i).setFocus(true);
                        followList.get(i).setFocusCount(String.valueOf(Integer.parseInt(followList.get(i).getFocusCount()) + 1));
                        adapter.setData(followList);
                        break;
                    }
                }
            }
        } else if ("delfollowsuccess".equals(event.getStatus())) {
            if (!ObjectUtils.isEmpty(followList)) {
                for (int i = 0; i < followList.size(); i++) {
                    if (followList.get(i).getId().equals(event.getIpId())) {
                        followList.get(i).setFocus(false);
                        followList.get(i).setFocusCount(String.valueOf(Integer.parseInt(followList.get(i).getFocusCount()) - 1));
                        adapter.setData(followList);
                        break;
                    }
                }
            }
        }
    }

    @OnClick({R.id.ll_no})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.show("无法连接到网络");
                    return;
                }
                // Tapping the placeholder retries with the current page and hasMore left
                // unchanged.
                requestFocusList();
                break;
        }
    }
}
