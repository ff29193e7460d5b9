/*
 * Shows a two-tab list of live studios for the hosting ExoSportsDateLiveActivity. Tab 0 pages
 * through results and sends the activity's topic tag, with pull-to-refresh. Tab 1 loads the whole
 * list in one request with no parameters. initData wires the refresh header, builds both adapters
 * over the shared tabList and contentList, and issues the first tab-0 request. On success,
 * requestStudioList merges the results into contentList, marks the entry whose id matches the
 * activity's liveId and scrolls near it. Empty or failed results show the ll_no placeholder, which
 * retries when tapped, and item and subscribe clicks are forwarded to the activity.
 */
package cn.soldemex.edu.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.SportLiveContentBean;
import cn.soldemex.edu.model.databean.TabBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.ui.adapter.SportLiveAdapter;
import app.ui.adapter.TabAdapter2;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreLiveFragment extends BaseFragment implements TabAdapter2.TabClickListener, SportLiveAdapter.LiveItemListener {

    @BindView(R.id.rv_table)
    public RecyclerView rv_table;

    @BindView(R.id.rv_content)
    public RecyclerView rv_content;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(R.id.iv_no)
    public ImageView iv_no;

    @BindView(R.id.tv_no)
    public TextView tv_no;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Filled in initViews with two entries. Tab 0 starts selected and the code keeps exactly one
     * selected, and index 0 is always the paged tab that onTabClick and onViewClick check.
     */
    public List<TabBean> tabList = new ArrayList<>();
    public TabAdapter2 tableAdapter;

    /**
     * Shared with contentAdapter: it is changed in place and then pushed again with setItems after
     * each change.
     */
    public List<SportLiveContentBean> contentList = new ArrayList<>();
    public SportLiveAdapter contentAdapter;

    /**
     * Set by a cast in initData, so the fragment must be hosted by ExoSportsDateLiveActivity; each
     * use below checks it for null first.
     */
    public ExoSportsDateLiveActivity activity;

    public GridLayoutManager contentLayoutManager;
    /**
     * Checked before each access to activity, together with the null check; initData sets it to
     * true.
     */
    public boolean attached  =  true;

    /**
     * Page number sent with tab-0 requests. Each pull-to-refresh adds one before requesting, a
     * failed refresh takes it back, and selecting or retrying tab 0 resets it to 0.
     */
    public int page =0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_live;
    }

    /**
     * Both tabs sit side by side in a 2-column grid. The content uses a 1-column grid, a plain
     * vertical list, whose manager is kept for scrollToItem.
     */
    private void initViews() {
        TabBean tabBean = new TabBean();
        tabBean.setIsselect(true);
        tabBean.setName("选集");
        tabList.add(tabBean);
        TabBean tabBean2 = new TabBean();
        tabBean2.setIsselect(false);
        tabBean2.setName("全部");
        tabList.add(tabBean2);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rv_table.setLayoutManager(layoutManager);
        tableAdapter = new TabAdapter2(tabList);
        tableAdapter.setListener(this);
        rv_table.setAdapter(tableAdapter);
        tableAdapter.setList(tabList);

        contentLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_content.setLayoutManager(contentLayoutManager);
        contentAdapter = new SportLiveAdapter(contentList);
        contentAdapter.setListener(this);
        rv_content.setAdapter(contentAdapter);
        contentAdapter.setList(contentList);
    }

    /**
     * isRefresh true means the paged tab-0 request and false means the full tab-1 request. Tab 0
     * clears the list only on page 0, so a first load or reset starts empty while later pages keep
     * the older items. Tab 1 always clears.
     */
    private void requestStudioList(boolean isRefresh) {
        if (isRefresh) {
            if (page == 0) {
                if (!ObjectUtils.isEmpty(contentList)) {
                    contentList.clear();
                    contentAdapter.setItems(contentList);
                }
            }
        } else {
            if (!ObjectUtils.isEmpty(contentList)) {
                contentList.clear();
                contentAdapter.setItems(contentList);
            }
        }
        Map<String, Object> map = new HashMap<>();

        // For tab 1 the map stays empty, so that request carries no limit, page or topicTag.
        if(isRefresh){
            map.put("limit", 20);
            map.put("page", page);

            if(attached){
                if(activity !=null &&activity.liveBean !=null &&activity.liveBean.dt !=null){
                    map.put("topicTag",activity.liveBean.dt.getTopicTag());
                }
            }

        }

        ApiClient.postJson(false, "https://edu-api.vendor.example/cms/api/live/edu/all/studioList", map, new ApiCallback() {
            @Override
            public void onSuccess(String data) {

                Entity<List<SportLiveContentBean>> listEntity = SportLiveContentBean.parse(data);
                try {
                    if (isRefresh) {
                        // The refresh header is held for 1000 ms before it hides.
                        refreshLayout.finishRefresh(1000);
                        List<SportLiveContentBean> newList = new ArrayList<>();
                        // If dt is null, addAll throws, and the catch below shows the failure
                        // state 1.
                        newList.addAll(listEntity.dt);
                        if (ObjectUtils.isEmpty(newList)) {
                            if (page == 0) {
                                showEmptyState(0);
                            }
                        } else {
                            // Later pages are inserted at the front. Page 0 returning A,B and then
                            // page 1 returning C,D gives C,D,A,B. An empty later page leaves the
                            // list as it was and does not roll page back.
                            contentList.addAll(0, newList);

                        }
                    } else {
                        // Tab 1 replaces the whole list with the response.
                        contentList.clear();
                        contentList.addAll(listEntity.dt);

                    }

                    Log.e("contentList",contentList.size()+"---");

                    if (!ObjectUtils.isEmpty(contentList)) {
                        ll_no.setVisibility(View.GONE);

                        // Stays -1 when no entry's id equals activity.liveId. Every entry is then
                        // unselected and the list scrolls to the top.
                        int index = -1;
                        for (int i = 0; i < contentList.size(); i++) {

                            if(attached){

                                // activity.liveId must be non-null here, because equals is called
                                // on it.
                                if (activity != null && activity.liveId.equals(contentList.get(i).getLiveStudioId())) {
                                    contentList.get(i).setSelect(true);
                                    index = i;
                                } else {
                                    contentList.get(i).setSelect(false);
                                }
                            }
                        }
                        contentAdapter.setItems(contentList);
                         // 列表刷新后重新定位到选中项
                         if (index >= 0) {
                             scrollContentTo(index);
                         }

                        if(index == -1){

                              scrollContentTo(0);
                        }

                    } else {
                        // The list is empty after the merge, for example when tab 1 returned
                        // nothing, so state 0 is shown.
                        showEmptyState(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showEmptyState(1);
                }


            }

            @Override
            public void onFail(String data) {

                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        if (page > 0) {
                            page--;
                        }
                    }
                    showEmptyState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Load-more is disabled, so paging happens only through pull-down, which increments page and
     * then requests it.
     */
    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext(), 5));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestStudioList(true);

            }
        });
    }

    /**
     * Codes as passed here: 0 for an empty result, 1 for a failed request, 2 when NetworkUtils.isConnected()
     * is false. The null check skips callbacks that arrive after unbind.
     */
    private void showEmptyState(int state) {
        if (ll_no != null) {
            PlaceholderHelper.setSupplementState(iv_no, tv_no, state);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将列表滚动到指定索引位置
     */
    private void scrollToItem(GridLayoutManager layoutManager, RecyclerView recyclerView, int targetIndex) {
        try {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            if (targetIndex <= firstVisibleItemPosition) {
                recyclerView.scrollToPosition(targetIndex);
            } else if (targetIndex <= lastVisibleItemPosition) {
                int top = recyclerView.getChildAt(targetIndex - firstVisibleItemPosition).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                recyclerView.scrollToPosition(targetIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将内容列表滚动到指定索引位置
     */
    private void scrollContentTo(int targetIndex) {
        try {

            // Keeps up to two rows above the selection visible. Index 7 scrolls to 5, and indexes
            // 0 to 2 scroll to 0.
            int targetPosition = targetIndex > 2 ? targetIndex - 2 : 0;
            scrollToItem(contentLayoutManager, rv_content, targetPosition);
            // 延迟300ms再次定位
            rv_content.postDelayed(() -> scrollToItem(contentLayoutManager, rv_content, targetPosition), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTabClick(TabBean tabBean, int position) {
        if (tabBean.isIsselect()) return;

        if (!ObjectUtils.isEmpty(tabList)) {
            for (TabBean item : tabList) {
                item.setIsselect(false);
            }
            tabList.get(position).setIsselect(true);

            tableAdapter.setTabs(tabList);
        } else {
            return;
        }

        // When NetworkUtils.isConnected() is false, the list is emptied and state 2 shown without a request,
        // after the tab selection has already moved.
        if (!NetworkUtils.isConnected()) {
            contentList.clear();
            contentAdapter.setItems(contentList);
            showEmptyState(2);
            return;
        }

        // Tab 0 restarts paging at 0. Only tab 0 leaves pull-to-refresh enabled.
        if (position == 0) {
            page =0;
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        // Tab 0 starts again from page 0 as a paged request; any other tab makes the full request.
        requestStudioList(position == 0 ? true : false);


    }

    @OnClick({R.id.ll_no})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                boolean isAll = false;
                if (!ObjectUtils.isEmpty(tabList)) {
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).isIsselect()) {
                            if (i == 0) {
                                page =0;
                                isAll = true;
                            } else {
                                isAll = false;
                            }
                            requestStudioList(isAll);
                            break;
                        }
                    }

                } else {
                    return;
                }

                break;
        }
    }

    @Override
    public void initData() {
        attached = true;
        activity = (ExoSportsDateLiveActivity) getActivity();
        setupRefresh();
        initViews();
        requestStudioList(true);
    }

    @Override
    public void onSubscribeClick(SportLiveContentBean model, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }

        if(attached) {
            if (activity != null) {
                activity.applyLiveContentAsReplay(model, position);
            }
        }
    }

    @Override
    public void onUnsubscribeClick(SportLiveContentBean model, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }

        if(attached) {
            if (activity != null) {
                activity.applyLiveContent(model, position);
            }
        }

    }

    @Override
    public void onItemClick(SportLiveContentBean model, int position) {
        if (TextUtils.isEmpty(model.getLiveStudioId())) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        if (model.getLayout() == 0) {
            for (int i = 0; i < contentList.size(); i++) {
                if (model.getLiveStudioId().equals(contentList.get(i).getLiveStudioId())) {
                    contentList.get(i).setSelect(true);
                } else {
                    contentList.get(i).setSelect(false);
                }
            }
            contentAdapter.setItems(contentList);

            if(attached) {
                if (activity != null) {
                    activity.setStudioId(model.getLiveStudioId());
                }
            }
        }
    }

}
