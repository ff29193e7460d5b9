/*
 * Shows paged topic search results for the hosting SearchSongActivity's keyword in a three-column
 * pull-to-refresh grid. initView stores the activity and installs refresh and load-more handlers.
 * initData builds the grid and sends the first request. Each request goes through
 * loadSearchResults, which posts the keyword with mediaType CONTENT, the current page and a limit
 * of 10. It then replaces dataList on page 0 and appends on later pages. page and dataList are
 * shared by the listeners, the request callbacks and refreshFromStart.
 */
package cn.soldemex.edu.ui.fragment.song;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.SearchWordAdapter;
import app.common.module.util.ExposureReporter;
import app.util.ToastUtils2;
import app.util.SpaceItemDecoration;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.SearchWordVO;
import cn.soldemex.edu.ui.SearchSongActivity;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;
import com.geek.banner.Banner;

import app.common.core.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSongTopicFragment extends BaseFragment {

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    public SearchWordAdapter adapter;
    /**
     * The adapter is built over this same list, so changes here show after notifyDataSetChanged.
     */
    public List<SearchWordVO> dataList = new ArrayList();
    /**
     * Zero-based page index. A value of 0 makes onSuccess replace rather than append.
     */
    public int page = 0;
    public SearchSongActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_song_topic;
    }


    @Override
    public void initView() {
        // Later steps read activity, so initView has to run before initRecyclerView and
        // loadSearchResults. The cast fails for any other host activity.
        activity = (SearchSongActivity) getActivity();
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                // Undoes any end-of-data state set by an earlier short page, so load-more works
                // again after a refresh.
                xRefreshView.setLoadComplete(false);
                page = 0;
                loadSearchResults();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Page is advanced before the request and is rolled back if the request fails.
                page++;
                loadSearchResults();
            }
        });
    }

    @Override
    public void initData() {
        initRecyclerView();
        showLoading();
        loadSearchResults();
    }

    //加载搜索结果
    private void loadSearchResults() {
        Map<String, Object> params = new HashMap<>();
        params.put("word", activity.keyword);
        params.put("mediaSubType", "SONG");
        params.put("mediaType", "CONTENT");
        params.put("limit", 10);
        params.put("page", page);
        ApiClient.postJson(false, "https://api.example/cms/api/c/search/content", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
                // The guard leaves page at 0 for a failed refresh. For example, a failed page 2
                // drops page back to 1, so the next load-more retries page 2.
                if (page > 0) {
                    page--;
                }
                // Both indicators are stopped because either gesture may have started this
                // request.
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                hideLoading();
                saveSearchRecord(0);
            }

            @Override
            public void onSuccess(String result) {
                Entity entity = SearchWordVO.parse(result);
                // A first load or a refresh starts at page 0, so existing results are discarded
                // before the new ones are added.
                if (page == 0) {
                    dataList.clear();
                }
                List<SearchWordVO> list = new ArrayList<>();
                // If entity or dt is null, the exception is caught and list stays empty. The
                // result is then handled as a final page with no items.
                try {
                    saveSearchRecord(entity.count);
                    list.addAll((Collection) entity.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                int size = dataList.size();
                // Fewer than 10 items means no further pages. For example, 4 items set
                // load-complete, and only onRefresh turns load-more back on.
                if (list.size() < 10) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.stopLoadMore();
                }
                xRefreshView.stopRefresh();
                hideLoading();
            }
        });
    }

    private void initRecyclerView() {
        // Three columns per row, with spacing from the decoration added below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(Banner.q(activity, 8.5f));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new SearchWordAdapter(activity, dataList);
        adapter.setListener(new SearchWordAdapter.SearchWordClickListener() {
            @Override
            public void onWordClick(SearchWordVO model) {
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Reaching the end of the grid triggers onLoadMore automatically.
        xRefreshView.setAutoLoadMore(true);
        XRefreshViewFooter footer = new XRefreshViewFooter(activity);
        adapter.setCustomLoadMoreView(footer);
        XRefreshViewHeader header = new XRefreshViewHeader(activity);
        xRefreshView.setCustomHeaderView(header);
    }

    private void saveSearchRecord(int count) {
        ExposureReporter.trackChildrenSearch(activity, activity.keyword, activity.searchSource);
        if (!TextUtils.isEmpty(activity.keyword)) {
        }
    }

    /**
     * The null check guards calls made while no view is bound. startRefresh runs onRefresh, which
     * reloads from page 0.
     */
    public void refreshFromStart() {
        page = 0;
        if (xRefreshView != null) {
            xRefreshView.startRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this fragment logs another page entry.
        ExposureReporter.trackPageEnter(activity, "专题");
    }
}
