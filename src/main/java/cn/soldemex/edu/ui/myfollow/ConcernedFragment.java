/*
 * Lists followed entries in a single-column list, loaded 15 per page, and lets the user unfollow
 * or follow each one again. Scrolling the NestedScrollView to its bottom loads the next page,
 * while pull-to-refresh reloads page 0. Both go through loadFocusList, whose request sequence
 * number discards responses that a newer request has overtaken. Follow changes post a
 * WebdialogBean on the shared event bus, and onWebDialogEvent applies such events to matching
 * items in followList.
 */
package cn.soldemex.edu.ui.myfollow;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import app.ui.adapter.FollowAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.core.ui.base.BaseFragment;
import app.util.EventBus;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConcernedFragment extends BaseFragment implements FollowAdapter.FollowActionListener {

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;
    public FollowAdapter adapter;
    public List<FollowData> followList = new ArrayList<>();
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.nestv)
    public NestedScrollView nestv;
    @BindView(R.id.tv_nodata)
    public TextView tv_nodata;
    public int page = 0;
    /**
     * Cleared once a page comes back empty or without data. Only a refresh or reloadIfNeeded sets
     * it again, and the scroll listener checks it before asking for the next page.
     */
    public boolean canLoadMore = true;
    /**
     * True while a list request is outstanding, so repeated bottom-of-scroll events do not stack
     * requests.
     */
    private boolean isLoading = false;
    /**
     * Incremented by each loadFocusList call. Each callback compares its captured value with this
     * one and ignores itself if a newer request has started.
     */
    private int requestSeq = 0;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initData() {
        if (ll_no != null) {
            ll_no.setBackgroundColor(getResources().getColor(R.color.black18));
            ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        }

        initRecyclerView();
        initRefreshLayout();
        // When offline at start, no request is made and the placeholder shows with type 2. Tapping
        // it retries through onViewClick.
        if (NetworkUtils.isConnected()) {
            loadFocusList();
        } else {
            showNoData(2);
        }

    }

    @Override
    public void reloadIfNeeded() {
        super.reloadIfNeeded();
        // Reloads only when at most one page is held. With 12 items the first page is fetched
        // again and paging restarts; with 30 items nothing is reloaded.
        if (!ObjectUtils.isEmpty(followList)) {
            if (followList.size() <= 15) {
                page = 0;
                canLoadMore = true;
                loadFocusList();
            }
        }
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv.setLayoutManager(manager);
        adapter = new FollowAdapter(followList);
        adapter.setListener(this);
        rv.setAdapter(adapter);
        adapter.setItems(followList);
        nestv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部时加载下一页
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (canLoadMore && !isLoading) {
                        page++;
                        loadFocusList();
                    }
                    Log.e("\u662f\u5426\u6ed1\u52a8\u5230\u5e95\u90e8", "\u662f");
                }
            }

        });
    }

    private void initRefreshLayout() {
        // The layout's own load-more is switched off, which leaves paging to the scroll listener.
        // Pull-to-refresh restarts from page 0 and hides the end-of-list text.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                canLoadMore = true;
                page = 0;
                tv_nodata.setVisibility(View.GONE);
                if (NetworkUtils.isConnected()) {
                    loadFocusList();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    page++;
                    loadFocusList();
                } else {
                    // When offline, the footer is closed without advancing page.
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_concerned;
    }


    @OnClick({R.id.ll_no})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no:
                if (NetworkUtils.isConnected()) {
                    // Tapping the placeholder repeats the request for the current page value.
                    loadFocusList();
                } else {
                    ToastUtils2.showShortToast("\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(FollowData bean, int position) {
        IPDetailsActivity.start(getContext(), bean.getId());
    }


    @Override
    public void onSubscribeClick(FollowData data, int position) {
        // The request is chosen from the item's current state, so one button both follows and
        // unfollows.
        if (data.isFocus()) {
            cancelFollow(data.getId(), position);
        } else {
            addFollow(data.getId(), position);
        }

    }

    private void addFollow(String ipId, final int position) {
        showLoading();
        Map<String, Object> map = new HashMap();
        map.put("ipId", ipId);
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/addIpUserRel", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                dismissLoading();
                ToastUtils2.showShortToast(message);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // position is the index the adapter reported at click time. The item is updated in
                // place, and the whole list is passed back to the adapter.
                followList.get(position).setFocus(true);
                adapter.setItems(followList);
                WebdialogBean bean = new WebdialogBean();
                bean.setStatus("addfollowsuccess");
                bean.setIpId(ipId);
                // Announces the change on the shared bus. Subscribers such as onWebDialogEvent
                // match it by ipId.
                EventBus.getInstance().post(bean);

            }
        });


    }


    private void cancelFollow(final String ipId, final int index) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("ipId", ipId);
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/deleteIpUserRel", map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // Unfollowing keeps the item in the list and only flips its state, so it can be
                // followed again from here.
                followList.get(index).setFocus(false);

                adapter.setItems(followList);

                WebdialogBean bean = new WebdialogBean();
                bean.setStatus("delfollowsuccess");
                bean.setIpId(ipId);
                EventBus.getInstance().post(bean);
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                ToastUtils2.showShortToast(message);
            }
        });
    }


    private void loadFocusList() {
        Map<String, Object> map = new HashMap<>();
        map.put("isFocus", 1);
        map.put("limit", 15);
        map.put("page", page);
        // Capturing seq lets both callbacks detect that a newer request, such as a refresh started
        // while a page was loading, has replaced this one.
        final int seq = ++requestSeq;
        isLoading = true;
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/focusList", map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                Entity bean = FollowBean.parse(response);
                // page is read when the response arrives, not when the request was sent. Page 0
                // replaces the list and later pages append to it.
                if (page == 0) {
                    followList.clear();
                }
                try {

                    if (bean != null && bean.dt != null && ((FollowBean) bean.dt).getIpList() != null) {
                        List<FollowData> tmpList = new ArrayList<>();
                        tmpList.addAll(((FollowBean) bean.dt).getIpList().getData());
                        for (FollowData data:tmpList) {
                            // Every returned entry is marked as followed, matching the isFocus
                            // value of 1 sent in the request.
                            data.setFocus(true);
                        }
                        followList.addAll(tmpList);
                        if (ll_no != null) {
                            ll_no.setVisibility(View.GONE);
                        }
                        adapter.setItems(followList);
                        refreshLayout.finishRefresh();

                        // An empty page stops further paging and shows the end-of-list text. On
                        // page 0 the placeholder with type 0 shows as well.
                        if (tmpList.size() <= 0) {
                            if (page == 0) {
                                showNoData(0);
                            }
                            canLoadMore = false;
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no usable payload, page 0 shows the empty placeholder, while a
                        // later page ends paging just as an empty page would.
                        refreshLayout.finishRefresh();
                        if (page == 0) {
                            showNoData(0);
                        } else {
                            canLoadMore = false;
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or cast errors show the placeholder with type 1 only on page 0. A
                    // later page keeps what is already displayed.
                    if (page == 0) {
                        showNoData(1);
                    }
                }

            }

            @Override
            public void onFail(String error) {
                // A stale failure is ignored, and isLoading is left for the newer request to
                // reset.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                if (page == 0) {
                    showNoData(1);
                } else {
                    // Moving page back makes the next bottom-of-scroll event ask for the failed
                    // page again.
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    private void showNoData(int type) {
        if (ll_no != null) {
            // type picks the placeholder content. This class passes 0 for an empty first page, 1
            // for a failed or unparsable first page and 2 when offline at start.
            PlaceholderHelper.setNoBenefitState(iv_no,tv_no,type);

            ll_no.setVisibility(View.VISIBLE);

        }
    }

    @Subscribe
    public void onWebDialogEvent(WebdialogBean bean) {
        // Events without a status or ipId are ignored. Any other status value matches neither
        // branch and changes nothing.
        if (bean == null || TextUtils.isEmpty(bean.getStatus()) || TextUtils.isEmpty(bean.getIpId())) {
            return;
        }
        if ("addfollowsuccess".equals(bean.getStatus())) {
            if (!ObjectUtils.isEmpty(followList)) {
                // Only the first item with that id is updated, and the adapter is refreshed only
                // when a match is found.
                for (int i = 0; i < followList.size(); i++) {
                    if (followList.get(i).getId().equals(bean.getIpId())) {
                        followList.get(i).setFocus(true);
                        adapter.setItems(followList);
                        break;
                    }
                }
            }
        } else if ("delfollowsuccess".equals(bean.getStatus())) {
            if (!ObjectUtils.isEmpty(followList)) {
                for (int i = 0; i < followList.size(); i++) {
                    if (followList.get(i).getId().equals(bean.getIpId())) {
                        followList.get(i).setFocus(false);
                        adapter.setItems(followList);
                        break;
                    }
                }
            }
        }
    }

}
