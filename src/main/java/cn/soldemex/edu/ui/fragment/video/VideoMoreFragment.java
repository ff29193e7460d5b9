/*
 * Shows a paged three-column grid of recommended videos for one content id inside the video
 * details screen. initData reads contentId, styles the empty-state panel, builds the grid and
 * starts a refresh. The refresh listener resets page to 0 and the load-more listener advances it,
 * and both call loadData. loadData posts page, a limit of 15 and contentId. It then either
 * replaces or extends recommendList, which the adapter shows directly, and updates the empty-state
 * panel and the refresh view's load state.
 */
package cn.soldemex.edu.ui.fragment.video;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.VideoRecommandVO;
import cn.soldemex.edu.ui.VideoDetailsActivity;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;

import app.ui.adapter.VideoGridAdapter3;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.core.ui.base.BaseFragment;
import app.util.AppConfig;
import app.util.PlaceholderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMoreFragment extends BaseFragment {
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    /**
     * Assigned in initListeners and read by initRecyclerView for the adapter, footer and header,
     * so it has to be set before initData runs.
     */
    public VideoDetailsActivity activity;
    public String contentId;
    /**
     * Shared with the adapter by reference: loadData changes this list in place and then notifies
     * the adapter.
     */
    public List<VideoRecommandVO> recommendList = new ArrayList<>();
    public VideoGridAdapter3 adapter;
    public Handler handler = new Handler();
    /**
     * Zero-based page index sent with each request. It is reset on refresh, incremented on
     * load-more and stepped back when a request fails.
     */
    public int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_more;
    }


    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        adapter = new VideoGridAdapter3(activity, recommendList);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        // Keeps the header pinned for 1000 ms after a refresh ends, and lets load-more fire on its
        // own near the end of the grid.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);

        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(activity);
        adapter.addFooter(xRefreshViewFooter);
        XRefreshViewHeader header = new XRefreshViewHeader(activity);
        xRefreshView.setCustomHeaderView(header);

    }


    @Override
    public void initListeners() {
        activity = (VideoDetailsActivity) getActivity();
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //下拉刷新
                xRefreshView.setLoadComplete(false);
                // Clearing the load-complete flag first re-enables load-more after an earlier
                // short page turned it off. Page 0 makes loadData replace the list.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉加载
                page++;
                loadData();
            }
        });
    }


    @Override
    public void initData() {
        contentId = getArguments().getString("contentId");
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        if (AppConfig.isTypeOne()) {
            ll_no.setBackgroundColor(getResources().getColor(R.color.black));

        } else {
            ll_no.setBackgroundColor(getResources().getColor(R.color.nodata));

        }
        initRecyclerView();
                // Starts the first load through the refresh listener, which sets page to 0 and
                // calls loadData.
                xRefreshView.startRefresh();

    }


    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(15));
        map.put("contentId", contentId);
        ApiClient.postJson(false, "https://api.example/cms/api/c/contentRecommend", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                // Stepping page back makes the next load-more ask again for the page that failed.
                // On page 0 it stays 0.
                if (page > 0) {
                    page--;
                }
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    dismissLoading();
                    if (ll_no != null && recommendList.isEmpty()) {
                        PlaceholderHelper.setSupplementState(iv_no,tv_no,1);

                        ll_no.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onSuccess(String response) {
                Entity entity = VideoRecommandVO.parse(response);
                if (page == 0) {
                    recommendList.clear();

                }
                List<VideoRecommandVO> voList = new ArrayList<>();
                try {
                    // If dt is null or not a collection, the exception is swallowed and voList
                    // stays empty, so the response counts as an empty page. On page 0 the list
                    // ends up cleared and the empty state shows.
                    voList.addAll((Collection) entity.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recommendList.addAll(voList);
                adapter.notifyDataSetChanged();
                if (ll_no != null) {
                    if (recommendList.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);

                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.GONE);
                    }
                }

                xRefreshView.stopRefresh();
                // 返回不足一页时没有更多数据
                if (voList.size() < 15) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.stopLoadMore();
                }


                dismissLoading();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message and runnable on this handler so that none runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
