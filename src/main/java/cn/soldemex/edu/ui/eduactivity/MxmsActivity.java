/*
 * Shows a two-column grid of schools fetched page by page from a remote list service, filtered by
 * the app's grade code and an optional school-name search. init wires load-more, the search box
 * and the empty-state views, then loads the first page when online or falls back to the last
 * response stored in the local database. loadSchools is the single fetch path: callers set page
 * and searchKey first, and its callback decides whether to replace or append to the shared schools
 * list, toggles load-more and caches the response. refreshOnResume reloads from page 0 after a
 * pending login, but only on calls after the first.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.dialog.LoginDialog;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.eduBean.MxmsTopbgBean;
import cn.soldemex.edu.model.eduBean.SchoolBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.EduLoginActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MxmsActivity extends BaseActivity {

    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.topbg)
    public LinearLayout topbg;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.edit_search)
    public MyEditText edit_search;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.iv_back_no)
    public ImageView ivBackNo;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    public LoginDialog loginDialog;
    public String keyword = "";
    public BaseQuickAdapter<SchoolBean, BaseViewHolder> adapter;
    /**
     * Rows accumulated across pages: cleared when a non-empty page 0 arrives and appended to on
     * later pages.
     */
    public List<SchoolBean> schools = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; onLoadMore increments it before loading, and
     * onFail rolls that back.
     */
    public int page = 0;
    public MxmsTopbgBean topbgBean;
    /**
     * School-name filter; when null or empty, loadSchools leaves the schoolName parameter out of
     * the request.
     */
    public String searchKey;
    public String searchHint = "";
    /**
     * Stays false until refreshOnResume has run once, so the first call never triggers a reload.
     */
    public boolean resumed = false;

    /**
     * Offline fallback that shows the JSON cached by the last successful loadSchools under the
     * same key. With nothing cached, it shows the empty-state view in placeholder state 2. A parse
     * failure is only printed, and the grid is left as it was.
     */
    private void showCachedSchools() {
        DbBean dbBean = DaoManager.select("EduMxmsFragment");
        if (dbBean != null) {
            try {
                Entity<List<SchoolBean>> schoolBeanList = SchoolBean.parse(dbBean.getJson());
                schools.clear();
                schools.addAll(schoolBeanList.dt);
                adapter.setList(schools);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }
    }
    private void setupSearch()
    {
        edit_search.g(R.mipmap.editclear);
        // Logged-out users can't type here. The field takes no focus, and a tap records entry
        // details on CastManager and then opens login, passing this class name.
        if(!SleafApplication.getInstance().isLogin()){
            edit_search.setFocusable(false);
            edit_search.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    CastManager.getInstance().setEntryType("按钮");
                    CastManager.getInstance().setEntryPosition("0");
                    String landingPage = "校师佳课-搜索";
                    CastManager.getInstance().setEntryPage(landingPage);
                    EduLoginActivity.startWithTitle(MxmsActivity.this, "校师佳课", MxmsActivity.class.getName());
                }
            });

        }
        // Only IME_ACTION_SEARCH is handled and consumed. It restarts from page 0 with the trimmed
        // text, and empty text removes the filter because loadSchools skips empty keys.
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    searchKey = edit_search.getText().toString().trim();
                    searchHint = "输入词";
                    ExposureReporter.trackTeacherCourseSearch(MxmsActivity.this, edit_search.getText().toString().trim(), "输入词");
                    KeyboardUtils.hideSoftInput(MxmsActivity.this);
                    loadSchools();
                    flag=true;


                }


                return flag;
            }
        });
        // When the field's right-side listener fires, the filter is dropped and page 0 is reloaded
        // without any school-name parameter.
        edit_search.setOnRightListener(new MyEditText.d_2() {
            @Override
            public boolean a() {
                searchKey = "";
                page = 0;
                loadSchools();
                return false;
            }

        });
    }


    /**
     * Posts grade code, page, optional school name and a page size of 16 as JSON. The 16 must stay
     * in step with the s.size() >= 16 check below, which decides whether another page may exist.
     */
    private void loadSchools() {
        Map<String, Object> map = new HashMap<>();
        map.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        map.put("page", page);
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("schoolName", searchKey);
        }
        map.put("limit", "16");
        ApiClient.postJson(false, "https://edu-api.school-app.example/cms/api/c/edu/getSchoolListByGradeCode", map, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // Skips the update once the bound views have been set to null, as the binding's
                // unbind does.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                Entity<List<SchoolBean>> schoolBeanList = SchoolBean.parse(json);
                try {
                    if (!TextUtils.isEmpty(searchKey)) {
                        onCount(schoolBeanList.count);
                    }
                    // Every successful response, later pages and search results included,
                    // overwrites the key that showCachedSchools reads. The offline view therefore
                    // shows whatever the last request returned.
                    DaoManager.insert(json, "EduMxmsFragment");
                    List<SchoolBean> s = new ArrayList<>();
                    s.addAll(schoolBeanList.dt);
                    if (s.size() > 0) {
                        // A first page replaces the current rows and resets the adapter; later
                        // pages append to schools.
                        if (page == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            schools.clear();
                        }
                        schools.addAll(schoolBeanList.dt);
                        if (schools.size() > 0) {
                            ll_no.setVisibility(View.GONE);
                            if (page == 0) {
                                adapter.setList(schools);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (schools.size() == 0) {
                            ll_no.setVisibility(View.VISIBLE);
                            PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        }

                        // A full page of 16 rows may have a successor, so load-more stays enabled.
                        // For example, 5 rows marks the last page, so load-more is switched off.
                        if (s.size() >= 16) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        } else if (s.size() > 0) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    } else {
                        if (s.size() > 0) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                        // An empty first page only shows a no-results toast. Previous rows stay in
                        // the grid, since nothing was cleared.
                        if (page == 0) {
                            ToastUtils2.showShortToast(getResources().getString(R.string.searchmxms));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                // Shows the error and ends both refresh and load-more. A failed later page steps
                // page back, so the next load-more asks for the same page again. A failed first
                // page shows the empty state in placeholder state 1.
                ToastUtils2.showToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();


                    if (page > 0) {
                        page--;
                    } else {
                        ll_no.setVisibility(View.VISIBLE);
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    }
                }
                onCount(0);
            }
        });

    }

    private void setupRecycler() {
        // Two columns: SchoolAdapter treats positions 0 and 1 as the first row of this grid.
        re.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SchoolAdapter(this, R.layout.edu_mxms_reitem);
        re.setAdapter(adapter);
    }

    private void setupRefresh() {
        // Pull-to-refresh is switched off here; the listener below still resets to page 0 before
        // it loads.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                if (NetworkUtils.isConnected()) {
                    loadSchools();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");

                }


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances only when a request is actually sent. Offline, the load-more
                // indicator is simply closed.
                if (NetworkUtils.isConnected()) {
                    page++;
                    loadSchools();
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");

                }

            }
        });

    }
    private void onCount(int count) {
        if (!TextUtils.isEmpty(searchKey)) {

        }
    }
    /**
     * context must be an Activity: the transition call casts it, so any other context would throw
     * after the launch has already been requested.
     */
    public static void start(Context context) {
        if (!JumpUtils.canJump()) return;
        context.startActivity(new Intent(context, MxmsActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
    /**
     * setupRecycler must run before showCachedSchools, which calls adapter.setList synchronously.
     */
    public void init(){
        setupRefresh();
        setupRecycler();
        if (NetworkUtils.isConnected()) {
            loadSchools();
        } else {
            showCachedSchools();
        }
        setupSearch();
        // Turns the empty-state view into a white overlay of full size; -1 is MATCH_PARENT for
        // both width and height.
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Tapping the placeholder image or text retries with the current page and searchKey; after
        // a failed first page, that is page 0.
        iv_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadSchools();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
        tv_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadSchools();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
        // Registering a listener makes the header clickable, so taps on it are consumed here.
        topbg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
            }
        });
        ivBackNo.setOnClickListener(v -> finish());
        imvBack.setOnClickListener(v -> finish());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_edu_mxms);

        // Binding has to come after setContentView and before init, because init dereferences
        // every bound view.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Records the current page name on each call. After the first call, a set
     * AppConfig.loginPending clears the search, reloads page 0 and resets the flag, so each login
     * causes one reload.
     */
    public void refreshOnResume() {
        String landingPage = "空课校师佳课";
        CastManager.getInstance().setCurrentPage(landingPage);
        if (resumed) {
            if (AppConfig.loginPending) {
                searchKey = "";
                page = 0;
                edit_search.setText("");
                loadSchools();
                AppConfig.loginPending = false;
            }
        }
        resumed = true;
    }

}
