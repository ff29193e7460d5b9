/*
 * Builds a paged tab list from the home/tab/list endpoint, keyed by parentId and the application's
 * current grade id. newInstance packs parentId and title into the arguments. initData reads them,
 * builds the adapter over tabList, registers the listeners and then picks network or stored data
 * once, by connectivity. A successful first page is written to the store so a later offline start
 * can show it. The page field is shared: refresh resets it, load-more raises it, and a failed
 * request lowers it again.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.HomeTabDataBean;
import cn.soldemex.edu.model.HomeTabListBean;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.eduTest.EduZkItemBean;
import cn.soldemex.edu.model.eduTest.EduZkListItemBean;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.view.MyScrollView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.HomeTabAdapter;
import app.common.core.ui.base.BaseFragment;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab list for one parentId and the current grade. It loads from the network when NetworkUtils.isConnected()
 * is true and from the stored response otherwise.
 */
public class EduZkFragment extends BaseFragment {
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.nesv)
    public MyScrollView nesv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_kkone)
    public LinearLayout linKkone;
    public String parentId;
    public String title;

    @BindView(R.id.iv_no)
    public ImageView ivNo;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.iv_back_no)
    public ImageView ivBackNo;
    @BindView(R.id.ll_no)
    public LinearLayout llNo;

    /**
     * Zero-based page index sent with each request; 0 makes a reply replace tabList instead of
     * extending it.
     */
    public int page = 0;
    /**
     * Sent as limit and also used as the short-page threshold, so the two always agree.
     */
    public int pageSize = 10;
    public HomeTabAdapter adapter;
    public List<HomeTabListBean> tabList = new ArrayList<>();


    public List<EduZkListItemBean> listItems;
    public EduZkListItemBean currentListItem;

    public List<EduZkItemBean> items;
    public EduZkItemBean currentItem;
    public EduActivity activity;

    // 定义常量
    public static final String ARG_PARENT_ID = "parentId";
    public static final String ARG_TITLE = "title";

    /**
     * Stores parentId and title under ARG_PARENT_ID and ARG_TITLE. initData reads these arguments
     * without a null check, so the fragment needs them.
     */
    public static EduZkFragment newInstance(String parentId, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_PARENT_ID, parentId);
        args.putString(ARG_TITLE, title);
        EduZkFragment fragment = new EduZkFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_zk;
    }

    @Override
    public void initView() {
        // The host must be an EduActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (EduActivity) getActivity();


    }

    @Override
    public void initData() {
        // 获取传递的参数
        parentId = getArguments().getString(ARG_PARENT_ID);
        title = getArguments().getString(ARG_TITLE);
        // Uses the activity field set in initView as context, so initView must run first.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        re.setLayoutManager(layoutManager);
        adapter = new HomeTabAdapter(tabList, activity, title);
        re.setAdapter(adapter);
        setupListeners();

        // Connectivity is checked once here: online uses only the network, offline only the store.
        if (NetworkUtils.isConnected()) {
            requestData();
        } else {
            loadFromCache();
        }
    }

    /**
     * Key "EduZkFragment" with the parentId and grade id. Unlike the network path, the cache
     * always replaces the whole list. Both a missing entry and an empty one show placeholder
     * state 0.
     */
    private void loadFromCache() {
        // The key is a plain concatenation: parentId "5" with grade id "3" gives
        // "EduZkFragment53", and a null parentId becomes the text "null".
        DbBean zknav = DaoManager.select("EduZkFragment" + parentId + SleafApplication.getInstance().getGradeId());
        if (zknav != null) {
            llNo.setVisibility(View.GONE);
            refreshLayout.finishRefresh();

            Entity<HomeTabDataBean> parse = HomeTabDataBean.parse(zknav.getJson());
            tabList.clear();
            tabList.addAll(parse.dt.getData());
            if (tabList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else if (tabList.size() == 0) {
                PlaceholderHelper.setSupplementState(ivNo, tvNo, 0);
                llNo.setVisibility(View.VISIBLE);
            } else {
                llNo.setVisibility(View.INVISIBLE);
            }
        } else {
            llNo.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(ivNo, tvNo, 0);
        }
    }

    private void requestData() {
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        params.put("limit", pageSize);
        params.put("platformType", "EDU_ANDROID");
        params.put("gradeId", SleafApplication.getInstance().getGradeId());
        params.put("parentId", parentId);
        ApiClient.postJson(false, "https://api.edu-portal.example/cms/api/c/edu/home/tab/list", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // Undoes the load-more increment so the next attempt asks for the same page, e.g.
                // 2 raised to 3 and back to 2.
                if (page > 0) {
                    page--;
                }
                // unbind sets these view fields to null, so they can be null if the bindings were
                // cleared before the reply arrived.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(true);
                }
                hideLoading();
                ToastUtils2.showToast(msg);
                // Error state 1 shows only when nothing is loaded; otherwise the list stays and
                // only the toast appears.
                if (llNo != null && tabList.isEmpty()) {
                    llNo.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(ivNo, tvNo, 1);
                }

            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                // With the views gone the reply is dropped, including the store write below.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                // Load-more is turned on first and then off for a short page, so 10 rows keep
                // paging while 4 rows stop it.
                refreshLayout.setEnableLoadMore(true);
                Entity<HomeTabDataBean> parse = HomeTabDataBean.parse(json);

                if (page == 0) {
                    tabList.clear();
                }

                if (parse.dt.getData().size() < pageSize) {

                    refreshLayout.setEnableLoadMore(false);

                }
                tabList.addAll(parse.dt.getData());


                adapter.notifyDataSetChanged();
                // Checked after merging, so empty state 0 appears only when the whole list is
                // empty, not for an empty later page.
                if (tabList.size() == 0) {
                    if (llNo != null) {
                        llNo.setVisibility(View.VISIBLE);
                        PlaceholderHelper.setSupplementState(ivNo, tvNo, 0);
                    }
                } else {
                    if (llNo != null) {
                        llNo.setVisibility(View.GONE);
                    }
                }


                // The first page is stored after the list is updated, per tab and grade, and empty
                // replies are stored too. A failed write is only logged.
                try {
                    if (page == 0) DaoManager.insert(json, "EduZkFragment" + parentId + SleafApplication.getInstance().getGradeId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void setupListeners() {
        // The pull-to-refresh gesture is switched off; the refresh listener below stays
        // registered.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh scrolls the outer scroll view back to the top and restarts from page 0
                // before requesting.
                nesv.scrollTo(0, 0);
                page = 0;
                requestData();
                refreshLayout.setEnableLoadMore(true);

                if (NetworkUtils.isConnected()) {
                    refreshLayout.finishRefresh();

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
                    // page rises only when a request is sent; offline, the spinner stops and page
                    // is unchanged.
                    page++;
                    requestData();

                } else {
                    refreshLayout.finishLoadMore();

                    ToastUtils2.showShortToast("无法连接到网络");

                }

            }
        });


        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    // The retry requests the current page without resetting it, then hides the
                    // placeholder.
                    requestData();
                    llNo.setVisibility(View.GONE);

                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }

        });
    }
}
