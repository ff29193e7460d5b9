/*
 * Shows a two-column grid of schools for the user's grade, fetched page by page from a server
 * endpoint with an optional school-name filter, and falls back to the last cached response when
 * offline. loadData wires the refresh and load-more callbacks and the grid before the first fetch.
 * Every reload path (refresh, load more, search, clear, retry, reload after login) sets page and
 * schoolName and then calls loadSchools. Its callback drops stale pages, rebuilds or extends the
 * shared schools list, caches the raw response and toggles the placeholder. SchoolAdapter and
 * SchoolClickListener read this fragment's state through the static accessors at the end.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.dialog.LoginDialog;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.eduBean.MxmsTopbgBean;
import cn.soldemex.edu.model.eduBean.SchoolBean;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.MainActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.common.core.ui.base.BaseFragment;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduMxmsFragment extends BaseFragment {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.topbg)
    LinearLayout topbg;
    private BaseQuickAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.edit_search)
    MyEditText edit_search;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.iv_no)
    ImageView iv_no;
    @BindView(R.id.tv_no)
    TextView tv_no;
    //总背景
    private MxmsTopbgBean topbgBean;
    private String keyword="";
    //筛选---------------
    private String schoolName="";
    /**
     * Host activity, set in initFragment; used as the context for tracking, hiding the keyboard,
     * the grid layout and image loading.
     */
    private MainActivity eduActivity;

    /**
     * Rows of every page loaded since the last page-0 load; also filled from the cache when
     * offline.
     */
    private List<SchoolBean> schools=new ArrayList<>();
    /**
     * Zero-based page index sent to the server. Refresh, search, clear and the after-login reload
     * reset it to 0, and only load-more increments it.
     */
    private int page=0;
    private LoginDialog loginDialog;
    /**
     * Label passed to tracking; set when a search is submitted from the keyboard.
     */
    private String searchSource = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_mxms;
    }
    /**
     * Stays false until the first onResumeFragment call, so the after-login reload runs only on
     * later resumes.
     */
    private boolean resumed = false;
    @Override
    public void initFragment() {
        // The host is MainActivity, the only screen that shows this page.
        eduActivity=(MainActivity)getActivity();
    }

    @Override
    public void loadData() {
        // The refresh listeners and the adapter must exist before any load, because
        // loadCachedSchools and the load callback call into adapter and refreshLayout.
        initRefresh();
        initRecyclerView();

        // Online, fetch the current page; offline, show whatever response was last cached.
        if (NetworkUtils.isConnected() ) {
            loadSchools();
        } else {
            loadCachedSchools();
        }
        initSearchBox();
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping the placeholder image retries the fetch with the current page and filter.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.isConnected() ){
                    loadSchools();
                }else{
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        // An empty listener still makes the header clickable, so taps on it are consumed instead
        // of reaching views beneath it.
        topbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Reads the response that loadSchools stored under this class's simple name and shows its
     * rows. With nothing stored it shows the placeholder instead. A parse failure is only logged,
     * leaving the list as it was.
     */
    private void loadCachedSchools() {
        DbBean data = cn.soldemex.edu.db.gen.DaoManager.select(EduMxmsFragment.class.getSimpleName());
        if (data != null) {
            try {
                Entity<List<SchoolBean>> response = SchoolBean.parse(data.getJson());
                schools.clear();
                schools.addAll(response.dt);
                adapter.setList(schools);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }
    }
    /**
     * Each time the page becomes visible it reports the page view and unlocks the search box once
     * the user is logged in. It also reloads from scratch if a login finished while the page was
     * away.
     */
    @Override
    public void onResumeFragment() {
        CastManager.getInstance().setEpisodeId("空课校师佳课");
        ExposureReporter.trackPageEnter(eduActivity, "空课校师佳课");
        // Undoes the locked state set in initSearchBox: setFocusableInTouchMode(true) also makes
        // the view focusable, and removing the click listener stops taps from opening the login
        // screen.
        if (edit_search != null && SleafApplication.getInstance().isLoggedIn()) {
            edit_search.setFocusableInTouchMode(true);
            edit_search.setOnClickListener(null);
        }
        // The filter and page are reset before loadSchools, so the first unfiltered page is
        // fetched. The flag is cleared afterwards so the reload happens once.
        if (resumed && AppConfig.loginPending) {
            schoolName = "";
            page = 0;
            edit_search.setText("");
            loadSchools();
            AppConfig.loginPending = false;
        }
        resumed = true;
    }
    /**
     * Logged-out users get a non-focusable box whose tap opens the login screen. The keyboard
     * search action starts a filtered search from page 0, and the second callback clears the
     * filter and reloads.
     */
    private void initSearchBox() {

        edit_search.g(R.mipmap.editclear);
        if (!SleafApplication.getInstance().isLoggedIn()) {
            edit_search.setFocusable(false);
            edit_search.setOnClickListener(v -> {
                //未登录
                EduLoginActivity.startWithTitle(getActivity(), "校师佳课-搜索", EduMxmsFragment.class.getName());
            });
        }

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理搜索事件
                    page = 0;
                    schoolName = edit_search.getText().toString().trim();
                    searchSource = "输入词";
                    ExposureReporter.trackTeacherCourseSearch(eduActivity, edit_search.getText().toString().trim(), searchSource);
                    KeyboardUtils.hideSoftInput(eduActivity);
                    loadSchools();
                    return true;
                }
                return false;
            }
        });

        edit_search.setOnRightListener(new MyEditText.d_2() {
            @Override
            public boolean a() {
                // Dropping the filter and going back to page 0 makes loadSchools omit schoolName
                // and replace the list with the unfiltered first page.
                schoolName="";
                page=0;
                loadSchools();
                return false;
            }
        });
    }


    /**
     * Posts one page request with the grade code, the page index, a limit of 16 and, when set, the
     * school-name filter. An empty filter omits that key entirely.
     */
    private void loadSchools(){

        Map<String, Object> params = new HashMap<>();
        params.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        params.put("page", page);
        // Captured so the callback can tell whether page changed while the request was in flight.
        // Example: page 0 is loading and the user triggers load-more, so page becomes 1. When the
        // page-0 response arrives, 0 != 1, so it is dropped.
        final int requestPage = page;
        if(!TextUtils.isEmpty(schoolName)){
            params.put("schoolName", schoolName);
        }
        params.put("limit", "16");
        String url= "https://api.example/cms/api/c/edu/getSchoolListByGradeCode";
        ApiClient.postJson(false,url, params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // refreshLayout is null once the view bindings are cleared, so responses arriving
                // after the view is gone are ignored.
                if(refreshLayout==null || requestPage!=page){return;}
                //隐藏加载框
                refreshLayout.finishRefresh();
                Entity<List<SchoolBean>> s=SchoolBean.parse(response);
                try {
                    // While a filter is active, every successful response is reported as a search,
                    // including the responses for later pages.
                    if (!TextUtils.isEmpty(schoolName)) {
                        reportSearch(s.count);
                    }
                    // Cached under the same key that loadCachedSchools reads back when offline.
                    DaoManager.insert(response, EduMxmsFragment.class.getSimpleName());
                    List<SchoolBean> list=new ArrayList<>();
                    list.addAll(s.dt);

                    if(list.size()>0){
                        // A first page replaces everything shown; later pages are appended to
                        // schools.
                        if(page==0){
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            schools.clear();
                        }
                        schools.addAll(s.dt);
                        if (schools.size() > 0) {
                            ll_no.setVisibility(View.GONE);
                            if(page==0){

                                adapter.setList(schools);
                            }else {
                                adapter.notifyDataSetChanged();

                            }
                        } else if (schools.size()==0){
                            ll_no.setVisibility(View.VISIBLE);
                            PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        }
                        if (list.size() >= 15){
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        }else if (list.size() > 0){
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }else {
                        // An empty page leaves the current rows in place. On page 0 it only shows
                        // a toast, so an empty search result keeps the previous list on screen.
                        if (list.size() > 0){
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            refreshLayout.finishLoadMore(false);
                        }

                        if(page==0){

                            ToastUtils2.showShortToast(getResources().getString(R.string.searchmxms));
                        }

                    }


                }catch ( Exception e){
                    // An exception while caching or updating the list shows the placeholder and
                    // ends the load-more spinner as failed.
                    e.printStackTrace();
                    refreshLayout.finishLoadMore(false);
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }

            }
            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
                //隐藏加载框
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
                // A filtered search is still reported when the request fails.
                if (!TextUtils.isEmpty(schoolName)) {
                    reportSearch(0);
                }
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(eduActivity, 2);
        re.setLayoutManager(gridLayoutManager2);
        // The adapter gets this fragment so it can reach the host activity and the current filter
        // through the static accessors.
        adapter = new SchoolAdapter(this, R.layout.edu_mxms_reitem);
        re.setAdapter(adapter);
    }
    private void initRefresh() {
        // Pull-to-refresh restarts from page 0 with the current filter. Load-more advances page
        // only when online, so an offline attempt doesn't skip a page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=0;
                if(NetworkUtils.isConnected() ){
                    loadSchools();
                }else{
                    //隐藏加载框
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast( "无法连接到网络");
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(NetworkUtils.isConnected() ){
                    page++;
                    loadSchools();
                }else{
                    //隐藏加载框
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast( "无法连接到网络");
                }

            }
        });
    }

    private void reportSearch(int count) {
        // Reports the current filter text and its source to tracking under this page's label.
        ExposureReporter.trackSearch(getContext(), schoolName, searchSource, "校师佳课");
    }

    // 供列表适配器访问
    public static String getSchoolName(EduMxmsFragment fragment) {
        // Returns the current filter, which SchoolClickListener includes in its click report.
        return fragment.schoolName;
    }

    public static MainActivity getEduActivity(EduMxmsFragment fragment) {
        // Used by SchoolAdapter as the image-loading context and by SchoolClickListener to open
        // the details screen.
        return fragment.eduActivity;
    }

    public static BaseQuickAdapter getAdapter(EduMxmsFragment fragment) {
        // SchoolClickListener uses the adapter to turn a clicked item into its list position.
        return fragment.adapter;
    }


}
