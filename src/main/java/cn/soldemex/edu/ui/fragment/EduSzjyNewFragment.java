/*
 * Shows a two-column grid of content items for one tag, fetched page by page from the server, with
 * pull-to-refresh and load-more. initData reads the tag, builds the adapter, wires the listeners
 * and, when online, requests the current page. requestData posts page and limit, and its callbacks
 * merge the result into contentList: a page-0 response replaces the list and later pages extend
 * it. Load-more is switched off once a page comes back short. page is shared state: refresh sets
 * it to 0, load-more increments it before requesting, and a failed request steps it back.
 */
package cn.soldemex.edu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.eduBean.Contentdata;
import cn.soldemex.edu.model.eduBean.EduSzjyVo;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.view.MyScrollView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.common.core.ui.base.BaseFragment;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.util.ImageLoader;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 素质教育:一个标签(tagId)下的内容列表,两列网格,SmartRefreshLayout 分页加载。
 */
public class EduSzjyNewFragment extends BaseFragment {
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.rv_title)
    public RecyclerView rvTitle;
    @BindView(R.id.ll_home)
    public LinearLayout llHome;
    @BindView(R.id.nesv)
    public MyScrollView nesv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_kkone)
    public LinearLayout linKkone;
    @BindView(R.id.iv_no)
    public ImageView ivNo;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.iv_back_no)
    public ImageView ivBackNo;
    @BindView(R.id.ll_no)
    public LinearLayout llNo;

    /**
     * Read in initData. It can be empty, or null when the argument is missing, and requestData
     * treats both like "0" by leaving tagId out of the request.
     */
    public String tagId;
    /**
     * Zero-based page to request next. Only refresh, load-more and the failure rollback in onFail
     * change it.
     */
    public int page = 0;
    /**
     * Sent as limit, and also the threshold for spotting the last page: any response with fewer
     * items ends load-more.
     */
    public int pageSize = 16;
    public BaseQuickAdapter<Contentdata, BaseViewHolder> adapter;
    /**
     * Every item loaded so far across pages. It is cleared only when a page-0 response succeeds,
     * so a failed refresh leaves the old items on screen.
     */
    public List<Contentdata> contentList = new ArrayList<>();

    public static final String ARG_TAG_ID = "tagId";

    /**
     * @param tagId 标签 id,"0" 或空表示全部
     */
    public static EduSzjyNewFragment newInstance(String tagId) {
        Bundle args = new Bundle();
        args.putString(ARG_TAG_ID, tagId);
        EduSzjyNewFragment fragment = new EduSzjyNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_szjy_new;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // With no arguments tagId becomes "". With arguments but no tagId key, getString gives
        // null, which requestData also treats as all tags.
        tagId = getArguments() == null ? "" : getArguments().getString(ARG_TAG_ID);
        initRecyclerView();
        setupListeners();
        // An offline start sends no request and shows the empty view with state 2. Tapping that
        // view retries once the network is back.
        if (NetworkUtils.isConnected()) {
            requestData();
        } else {
            llNo.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(ivNo, tvNo, 2);
        }
    }

    private void initRecyclerView() {
        // Two items per row, so each pair of contentList entries fills one row.
        re.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new BaseQuickAdapter<Contentdata, BaseViewHolder>(R.layout.edu_szjy_recontentitem) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, Contentdata contentListBean) {
                TextView name = baseViewHolder.itemView.findViewById(R.id.name);
                name.setText(contentListBean.name);
                ImageView imageView = baseViewHolder.itemView.findViewById(R.id.image);
                ImageLoader.loadImageFallback(getActivity(), imageView, contentListBean.bgCover);
                // The listener is set again every time a holder is reused, so it always acts on
                // the item just bound rather than on an earlier one.
                baseViewHolder.itemView.setOnClickListener(view -> {
                    // titleId 为 0 表示没有可播放的视频
                    if (contentListBean.titleId != 0) {
                        CastManager.getInstance().setPlaySource("素质教育");
                        // The ids become strings through concatenation; for example, titleId 42
                        // and subjectId 7 are passed as "42" and "7".
                        EduFullScreenActivity.launchSingleVideo(getActivity(), "" + contentListBean.titleId, "" + contentListBean.subjectId, "2", "");
                    } else {
                        ToastUtils2.showToast("视频走丢了");
                    }
                });
            }
        };
        re.setAdapter(adapter);
    }

    //获取标签下的内容列表
    private void requestData() {
        // Both callbacks call hideLoading first, so the dialog closes whether the request succeeds
        // or fails.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        // page goes as a number while limit goes as a string, so with pageSize 16 the body carries
        // "16".
        map.put("page", page);
        map.put("limit", pageSize + "");
        // 空或 "0" 表示全部,不传 tagId
        if (!TextUtils.isEmpty(tagId) && !tagId.equals("0")) {
            map.put("tagId", tagId);
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/pc/getQualityEducationListByGradeCode", map, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                hideLoading();
                ToastUtils2.showToast(msg);
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page. For example, a failed load of page 2 leaves page at 1, and the next
                // load-more requests 2 again. A failed page-0 request leaves page at 0.
                if (page > 0) {
                    page--;
                }
                // unbind 之后回调到达时视图字段为 null
                if (refreshLayout == null) return;
                // Both are finished because either a refresh or a load-more may be the one in
                // progress.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The empty view appears only when nothing at all is loaded. A failure after
                // earlier pages keeps the list visible.
                if (contentList.size() == 0) {
                    llNo.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(ivNo, tvNo, 1);
                }
            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Turned back on for every success, so a refresh after reaching the end makes
                // load-more available again, unless this response is short too.
                refreshLayout.setEnableLoadMore(true);
                if (page == 0) {
                    contentList.clear();
                }
                List<Contentdata> list = new ArrayList<>();
                // If parsing throws, list stays empty and the response counts as a short page, so
                // load-more is switched off.
                try {
                    list.addAll(EduSzjyVo.parse(json).dt.contentList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 不足一页说明没有更多
                if (list.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                }
                contentList.addAll(list);
                // Page 0 gives the adapter the whole list. Later pages only call
                // notifyDataSetChanged after the new items have been appended to contentList.
                if (page == 0) {
                    adapter.setList(contentList);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // After a success the empty view uses state 0. It is hidden again as soon as any
                // item is present.
                if (contentList.size() == 0) {
                    llNo.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(ivNo, tvNo, 0);
                } else {
                    llNo.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // Scrolls back to the top before reloading from page 0, so the refreshed first
                    // page is what the user sees.
                    nesv.scrollTo(0, 0);
                    page = 0;
                    requestData();
                } else {
                    // Offline, the spinner is stopped and page is left unchanged.
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // Incremented before the request. If the request fails, onFail decrements it
                    // again.
                    page++;
                    requestData();
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        // 点击空状态重新加载当前页
        llNo.setOnClickListener(v -> {
            // Retries with the current value of page. After a failed first load or an offline
            // start, that value is 0.
            if (NetworkUtils.isConnected()) {
                llNo.setVisibility(View.GONE);
                requestData();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
    }
}
