/*
 * Loads and pages the interaction items of the hosting activity's current live stream into a
 * pull-to-refresh list. reloadComments and resetComments start again from page 0, and pull-up
 * loading increments page; all of them go through requestComments. requestComments sends the
 * activity's liveId and flowId with a page size of 10. Page 0 replaces the list and later pages
 * append to it, and loading more is turned off once the list holds data.count items or a page
 * comes back empty. The first non-empty result is also handed to the activity through
 * dispatchInteractions, and resetComments clears that hand-off and arms it again.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.LiveinteractionBean;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.ui.adapter.LiveInteractionAdapter2;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.core.ui.base.BaseFragment;
import app.util.ToastUtils2;
import app.util.PlaceholderHelper;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播互动
 */
public class LiveinteractionFragment extends BaseFragment {


    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    public LiveInteractionAdapter2 commentAdapter;
    public List<LiveinteractionBean> commentList = new ArrayList();
    public ExoSportsDateLiveActivity liveActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liveinteraction;
    }
    public boolean isBind = true;



    @Override
    public void initView() {

        // The placeholder is stretched to its parent's full size with FrameLayout parameters and
        // given a transparent background.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_no.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        isBind = true;

        // The cast throws ClassCastException if the fragment is placed in any other activity.
        liveActivity = (ExoSportsDateLiveActivity) getActivity();
        initRecycler();

        initRefreshLayout();

    }


    @Override
    public void loadData() {
        super.loadData();

        reloadComments();

    }

    public int page = 0;
    /**
     * True once a non-empty result has been handed to the activity. Only resetComments sets it
     * back to false, so reloadComments alone never sends the list again.
     */
    public boolean isAdda = false;
    /**
     * Restarts from page 0 without touching the activity's copy; it is used for the first load and
     * for pull-down refresh.
     */
    public void reloadComments() {
        page = 0;
        // The adapter is refreshed at once so old items disappear before the response arrives; an
        // already empty list skips this step.
        if (!ObjectUtils.isEmpty(commentList)) {
            commentList.clear();
            commentAdapter.updateData(commentList);
        }
        requestComments();
    }

    public void resetComments() {
        page = 0;
        if (!ObjectUtils.isEmpty(commentList)) {
            commentList.clear();
            commentAdapter.updateData(commentList);
        }
        if (isBind && liveActivity != null) {
            // Passing null clears what the activity holds until the next non-empty first page
            // hands over a list again.
            liveActivity.dispatchInteractions(null);
        }
        isAdda = false;
        requestComments();
    }


    private void requestComments() {

        if (ll_no != null) {
            ll_no.setVisibility(View.GONE);
        }

        Map<String, Object> params = new HashMap<>();

        // liveId and flowId are sent only when an activity is bound; otherwise the request carries
        // only the paging parameters.
        if (isBind) {
            if (liveActivity != null) {
                params.put("liveId", liveActivity.liveId);
                params.put("flowId", liveActivity.flowId);
            }

        }

        params.put("page", page);
        params.put("limit", 10);
        String getLiveCommentReply = "https://api.campus.example/cms/liveCommentReply/getLiveCommentReply";
        ApiClient.postJson(false, getLiveCommentReply, params, new ApiCallback() {

            @Override
            public void onSuccess(String result) {
                if (ll_no != null) {
                    ll_no.setVisibility(View.GONE);
                }
                // Both finishes are called whether this was a refresh or a load more, each with a
                // 1000 ms delay.
                refreshLayout.finishLoadMore(1000);//关闭加载
                refreshLayout.finishRefresh(1000);
                Entity data = LiveinteractionBean.parse(result);

                // Page 0 turns load more back on and drops the old items, so a refresh replaces
                // the list.
                if (page == 0) {
                    refreshLayout.setEnableLoadMore(true);
                    commentList.clear();
                }

                // A null parse result or an empty page stops further loading. The empty
                // placeholder appears only on page 0, so an empty later page keeps the items
                // already shown.
                if (data == null || ObjectUtils.isEmpty((Collection) data.dt)) {
                    refreshLayout.setEnableLoadMore(false);
                    if (page == 0) {
                        showEmptyState(0);

                    }
                } else {
                    commentList.addAll((Collection) data.dt);

                    commentAdapter.updateData(commentList);
                    if (ll_no != null) {
                        ll_no.setVisibility(View.GONE);
                    }

                    // Example: with data.count 25, pages 0, 1 and 2 bring the list to 10, 20 and
                    // 25 items, and load more is turned off after page 2.
                    if (commentList.size() >= data.count) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if (!isAdda) {//只在首次加载时传给直播页
                        if (isBind && liveActivity != null) {
                            liveActivity.dispatchInteractions(commentList);
                        }
                        isAdda = true;
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                try {
                    refreshLayout.finishLoadMore(1000);//关闭加载
                    refreshLayout.finishRefresh(1000);


                    // On page 0 the placeholder is shown. On later pages, page is stepped back so
                    // the next pull-up asks for the same page again.
                    if (page == 0) {
                        showEmptyState(1);
                    } else {
                        page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        rv.setLayoutManager(gridLayoutManager);
        // The adapter is built over commentList itself, and updateData receives that same list
        // after each change.
        commentAdapter = new LiveInteractionAdapter2(commentList);

        rv.setAdapter(commentAdapter);
        commentAdapter.setList(commentList);

    }


    private void initRefreshLayout() {
        //具备下拉刷新和加载更多功能
        refreshLayout.setEnableRefresh(true);//下拉刷新
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext(), 5));//头布局
        refreshLayout.setRefreshFooter(new MyFooteView(getContext(), 5));//尾布局

        //添加这一行代码即可 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // While offline, a pull-up leaves page unchanged, finishes the footer after 1000
                // ms and shows a toast.
                if (NetworkUtils.isConnected()) {
                    page++;
                    requestComments();
                } else {
                    refreshLayout.finishLoadMore(1000);//关闭加载
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });


        //添加这一行代码即可 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down goes through reloadComments, so the activity's copy is neither cleared
                // nor sent again.
                reloadComments();
            }
        });

    }


    /**
     * Both callers, the empty case (0) and the failure case (1), get placeholder state 2; nothing
     * is shown while the views are unbound.
     */
    private void showEmptyState(int code) {
        if (ll_no != null) {
            PlaceholderHelper.setSupplementState(iv_no,tv_no,2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

}
