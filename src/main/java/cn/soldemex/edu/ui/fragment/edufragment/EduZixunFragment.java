/*
 * Shows a paged news list for one pageId, filled either from the last stored first page or from
 * the pageListHomeInfo endpoint, with pull-to-refresh, load-more and a tappable empty or error
 * placeholder. initView reads the arguments, wires the search bar and the retry taps, builds the
 * adapter over items and registers the refresh listeners. Whichever of onLazyLoad or
 * onLazyLoadCache runs first with firstLoad true clears the flag and loads; after that, neither
 * one loads again. The page field is shared by every request: refresh resets it to 0, load-more
 * raises it, and a failed request lowers it again.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.HomeZixunBean;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.ui.AdultsearchActivity;
import cn.soldemex.edu.ui.EduLoginActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.edu.home.HomeNewsAdapter;
import app.util.CastManager;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduZixunFragment extends BaseFragment {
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
    @BindView(R.id.rl_search)
    public RelativeLayout rl_search;
    @BindView(R.id.eduhome_search)
    public MyEditText eduhome_search;
    /**
     * Sent as the pageId request parameter and appended to the cache key. It stays null when no
     * arguments were supplied, and the key then gets an empty suffix.
     */
    public String pageId;
    public HomeNewsAdapter adapter;
    /**
     * Zero-based index of the page last requested; 0 means a reply replaces the list instead of
     * extending it.
     */
    public int page;
    /**
     * Backing list for the adapter; both load paths change it in place and then notify the
     * adapter.
     */
    public List<HomeZixunBean> items = new ArrayList<>();
    public boolean firstLoad = true; // 标记是否首次加载


    @Override
    public int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isNav = bundle.getBoolean("isNav", false);
            // When the fragment is embedded as a navigation page, the search bar is hidden;
            // otherwise it is shown.
            rl_search.setVisibility(isNav?View.GONE:View.VISIBLE);
            pageId = bundle.getString("pageId"); // 获取传递的参数
        }


        // Not focusable, so a tap reaches the click listener below instead of opening the
        // keyboard, and the field works as a search button.
        eduhome_search.setFocusable(false);
        eduhome_search.setOnClickListener(v -> {
            // Signed-out users get three CastManager values set and are sent to login with
            // "search"; signed-in users go straight to the search screen.
            if (!SleafApplication.getInstance().isLogin()) {
                CastManager.getInstance().setAlbumId("按钮");
                CastManager.getInstance().setResolution("0");
                CastManager.getInstance().setQuality("首页-搜索");
                EduLoginActivity.start(getContext(), "search");
            } else {
                AdultsearchActivity.start(getContext(), "全部","");
            }

        });
        ll_no.setBackgroundResource(R.color.white);

        // The placeholder fills its parent in both directions, so it covers the whole list area.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Retries only when NetworkUtils.isConnected() is true. The placeholder is hidden before the request
        // goes out.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (NetworkUtils.isConnected()) {
                    ll_no.setVisibility(View.GONE);
                    requestPage();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        // Same retry as the image: the placeholder is hidden and the current page requested, but
        // only when online.
        tv_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                ll_no.setVisibility(View.GONE);
                requestPage();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
        // The adapter must exist before any load path runs, because both paths can call
        // notifyDataSetChanged on it.
        initRecyclerView();
        setupListeners();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        // Clearing firstLoad here also stops onLazyLoadCache from loading later, so only one first
        // load happens.
        if (firstLoad) {
            // 第一次加载数据
            showLoading();
            requestPage(); // 请求数据
            firstLoad = false; // 标记首次加载完成

        }
    }

    @Override
    public void onLazyLoadCache() {
        super.onLazyLoadCache();
        // Same guard as onLazyLoad; loading from the store here likewise stops the first network
        // load.
        if (firstLoad) {

            loadFromCache();
             firstLoad = false; // 标记首次加载完成
        }

    }


    /**
     * Fills the list from the last stored non-empty first page, under key "EduZixunFragment" plus pageId. A
     * missing entry shows placeholder state 2; an entry with no items shows state 0.
     */
    private void loadFromCache() {

        DbBean zixun = DaoManager.select("EduZixunFragment" + (pageId == null ? "" : pageId));
        if (zixun != null) {
            ll_no.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            Entity<HomeZixunBean> bean = HomeZixunBean.parse(zixun.getJson());
            ArrayList<HomeZixunBean> data = bean.dt.getData();
            // On a first load page is 0, so items are replaced rather than appended.
            if (page == 0) {
                items.clear();
            }

            items.addAll(data);


            if (items.size() > 0) {
                adapter.notifyDataSetChanged();
            } else if (items.size()==0){
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                ll_no.setVisibility(View.VISIBLE);
            }else {
                ll_no.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }
    }


    private void requestPage() {

        Map<String, Object> params = new HashMap<>();
        // page goes out as a number, while limit is the string "10". The short-page check below
        // compares against the same 10, so both must change together.
        params.put("page", page);
        params.put("limit", "10");
        params.put("platformType", "EDU_ANDROID");
        params.put("pageId",pageId);
        ApiClient.postJson(false, "https://api.edu-portal.example/cms/api/c/edu/pages/pageListHomeInfo", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Rolls back the increment made by load-more, so a retry asks for the same page:
                // page 2 becomes 3 on load-more and returns to 2 on failure.
                if (page > 0) {
                    page--;
                }
                // The error placeholder (state 1) appears only over an empty list; items already
                // loaded stay visible and only the toast shows.
                if (items.size() == 0) {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
                ToastUtils2.showToast(msg);
            }


            @Override
            public void onSuccess(String json) {
                hideLoading();
                refreshLayout.finishRefresh();
                Entity<HomeZixunBean> bean = HomeZixunBean.parse(json);

                List<HomeZixunBean> data = bean.dt.getData();
                // Only non-empty first pages are stored, so an empty or later page never replaces
                // the cached list.
                if (data.size() > 0) {

                    if (page == 0) {
                        // A failed store write is only logged; the list is still updated below.
                        try {
                            DaoManager.insert(json, "EduZixunFragment" + (pageId == null ? "" : pageId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A refresh or first load replaces the list; later pages append to it.
                    if (page == 0) {
                        items.clear();
                    }
                    items.addAll(data);
                    ll_no.setVisibility(View.GONE);
                    // Fewer than 10 rows marks the last page. For example, 7 rows give 7 items
                    // plus a blank HomeZixunBean of type 1000 at the end, and load-more stays off
                    // until a refresh turns it back on.
                    if (data.size() < 10) {
                        HomeZixunBean homeZixunBean = new HomeZixunBean();
                        homeZixunBean.setType(1000);
                        items.add(homeZixunBean);
                        refreshLayout.finishLoadMore(false);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    // The first page redraws at once; later pages redraw at once and again after 500 ms.
                    if (page == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                        new Handler().postDelayed(() -> adapter.notifyDataSetChanged(), 500);
                    }
                } else {
                    // An empty reply also ends paging. With nothing loaded, empty state 0 is
                    // shown; otherwise the placeholder is made invisible over the existing items.
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.setEnableLoadMore(false);
                    if (items.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built over items; the code elsewhere changes items and then calls
        // notifyDataSetChanged.
        adapter = new HomeNewsAdapter(items, getContext());
        mRecyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0 and turns load-more back on, since a short or empty
                // page may have turned it off.
                page = 0;
                refreshLayout.setEnableLoadMore(true);

                if (NetworkUtils.isConnected()) {
                    requestPage();

                } else {
                    // Offline, no request callback will run, so the refresh spinner is stopped
                    // here.
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }


        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page rises only when a request actually goes out; offline, the spinner stops and
                // page is unchanged.
                if (NetworkUtils.isConnected()) {
                    page++;
                    requestPage();
                } else {
                    refreshLayout.finishLoadMore();

                    ToastUtils2.showShortToast("无法连接到网络");

                }

            }
        });
    }


}
