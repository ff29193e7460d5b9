/*
 * Shows the user's collected courses as a paged list and lets them select and delete entries in an
 * edit mode. queryMyCourses posts the current page to the list endpoint. Its reply fills the
 * courses list, which the adapter also reads. Selection lives in each CourseVO's isSelect flag.
 * refreshAllButton and refreshDeleteButton keep the bottom bar in step with those flags after
 * every change. Edit mode is marked only by imgBack being INVISIBLE, and the refresh, back and
 * empty-result paths all test or reset that visibility. A delete joins the selected ids, posts
 * them, reports each selected item, then reloads from page 0.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.eduBean.CourseVO;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import app.ui.adapter.CourseAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseActivity extends BaseActivity implements CourseAdapter.CourseClickListener {

    @BindView(R.id.img_back)
    public ImageView imgBack;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_edit)
    public TextView tv_edit;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.tv_all)
    public TextView tv_all;

    @BindView(R.id.tv_delete)
    public TextView tv_delete;

    @BindView(R.id.ll_bg)
    public FrameLayout ll_bg;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(R.id.iv_no)
    public ImageView iv_no;

    @BindView(R.id.tv_no)
    public TextView tv_no;

    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is enough to redraw; each item's isSelect flag is the only selection
     * state.
     */
    public List<CourseVO> courses = new ArrayList<>();
    public CourseAdapter adapter;

    /**
     * True means the next tap on tv_all selects every item; refreshAllButton recomputes it from
     * the flags whenever the list or a selection changes.
     */
    public boolean isAll = true;
    /**
     * Selected ids joined with a trailing comma, e.g. ids 7 and 9 give "7,9,"; deleteCourse drops
     * the last character before sending.
     */
    public String courseIds = "";
    /**
     * Zero-based page index sent with each request; a reply for page 0 replaces the list, any
     * higher page appends to it.
     */
    public int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        CastManager.getInstance().setScreenMode("我的收藏");

        applyStatusBarStyle();
        ll_bg.setBackgroundResource(R.color.white);
        ll_no.setBackgroundResource(R.color.white);
        textTitle.setTextColor(getResources().getColor(R.color.text_font));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CourseAdapter(this,courses);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);

        // Entering edit mode clears every selection flag first, so the bottom bar always opens
        // with nothing selected and both buttons are refreshed to match.
        tv_edit.setOnClickListener(view -> {
            if(imgBack.getVisibility()==View.VISIBLE){
                imgBack.setVisibility(View.INVISIBLE);
                tv_edit.setText("取消");
                for(CourseVO bean: courses){
                    bean.isSelect = false;
                }
                refreshAllButton();
                refreshDeleteButton();
                adapter.setEditMode(true);
                adapter.notifyDataSetChanged();
                ll_bottom.setVisibility(View.VISIBLE);
            }else{
                imgBack.setVisibility(View.VISIBLE);
                tv_edit.setText("编辑");
                adapter.setEditMode(false);
                adapter.notifyDataSetChanged();
                ll_bottom.setVisibility(View.GONE);
            }
        });

        // The label and flags are set from the old isAll before it flips: with isAll true every
        // item becomes selected, the label switches, and isAll ends false so the next tap
        // deselects all.
        tv_all.setOnClickListener(view -> {
            tv_all.setText(isAll?"取消":"全选");
            for(CourseVO bean: courses){
                bean.isSelect = isAll;
            }
            refreshDeleteButton();
            adapter.notifyDataSetChanged();
            isAll = !isAll;
        });

        // With nothing selected courseIds stays empty and only a toast is shown, so deleteCourse
        // is only reached with at least one id and a trailing comma to trim.
        tv_delete.setOnClickListener(view -> {
            courseIds = "";
            for(CourseVO bean:courses){
                if(bean.isSelect){
                    courseIds += bean.id+",";
                }
            }
            if(courseIds.equals("")){
                ToastUtils2.showToast("请选择要删除的数据");
            }else {
                deleteCourse();
            }
        });

        setRefreshListeners();
        onLoad();
        // The empty/error placeholder doubles as a retry control that restarts from the first
        // page.
        ll_no.setOnClickListener(v -> {
            // Retry from the first page only when NetworkUtils.isConnected() returns true.
            if(NetworkUtils.isConnected()){
                page =0;
                queryMyCourses();
            }else{
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });

        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    /**
     * The context must be an Activity, because it is cast to apply the enter transition.
     */
    public static void start(Context context) {
        // Opening is skipped while the jump guard refuses it
        if(!JumpUtils.canJump()){
            return;
        }
        context.startActivity(new Intent(context, CourseActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    public void exit(View v){
        finish();
    }

    @Override
    public void onCourseClick(CourseVO entity) {
        entity.isSelect = !entity.isSelect;
        refreshAllButton();
        refreshDeleteButton();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if(imgBack.getVisibility()==View.VISIBLE){
            super.onBackPressed();
        }else {
            imgBack.setVisibility(View.VISIBLE);
            tv_edit.setText("编辑");
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh is switched off here, but the listener still refuses to reload during edit
     * mode and just ends the refresh.
     */
    private void setRefreshListeners(){
        if(refreshLayout!=null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                    if(imgBack.getVisibility() == View.VISIBLE){
                        page = 0;
                        queryMyCourses();
                    }else{
                        refreshLayout.finishRefresh();
                    }
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page advances before the request, and onFail steps it back: if page 2
                    // fails it returns to 1, so the next load-more asks for 2 again.
                    page++;

                    queryMyCourses();
                }
            });
        }
    }

    /**
     * When offline it shows placeholder code 2 and sends no request; tapping ll_no retries later.
     */
    private void onLoad() {

        if(!NetworkUtils.isConnected()){
            if(ll_no!=null) {
                PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 2);
                ll_no.setVisibility(View.VISIBLE);
            }
            return;
        }

        beforeLoad();
        queryMyCourses();
    }

    private void queryMyCourses(){
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        // Fifteen items are requested per page.
        params.put("limit",15);
        ApiClient.postJson(false,"https://edu-api.sample.example/cms/api/c/edu/collection/list",params,new ApiCallback(){

            @Override
            public void onFail(String err) {
                dismissLoading();
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the list and only undoes the page increment; only a
                // failed first page shows placeholder code 1 and hides the edit button.
                if(page>0) {
                    page--;
                    return;
                }
                if(ll_no!=null) {
                    PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
                tv_edit.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                Entity entity = CourseVO.parse(response);
                if(page==0){
                    courses.clear();
                }
                List<CourseVO> dts = new ArrayList<>();
                // If entity.dt is null or not a Collection, the exception is caught and the reply
                // is treated as an empty page.
                try {
                    dts.addAll((Collection<CourseVO>) entity.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                courses.addAll(dts);
                refreshAllButton();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // Both non-empty branches end the load-more and keep it enabled; an empty page
                // passes false to finishLoadMore instead.
                if(dts.size()>=10) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(true);
                }else if(dts.size()>0) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(true);
                }else {
                    refreshLayout.finishLoadMore(false);
                }
                // An empty first page forces the screen out of edit mode and shows placeholder
                // code 0 with no edit button; any other result shows the edit button and hides the
                // placeholder.
                if(page==0 && dts.size()==0){
                    imgBack.setVisibility(View.VISIBLE);
                    tv_edit.setText("编辑");
                    adapter.setEditMode(false);
                    ll_bottom.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                    if(ll_no!=null) {
                        PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }else{
                    tv_edit.setVisibility(View.VISIBLE);
                    if(ll_no!=null) {
                        ll_no.setVisibility(View.GONE);
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * Sends courseIds without its trailing comma ("7,9," becomes "7,9"), relying on the tv_delete
     * handler to have checked it is not empty.
     */
    private void deleteCourse(){
        beforeLoad();
        Map<String,Object> params = new HashMap<>();
        params.put("deleteIds",courseIds.substring(0,courseIds.length()-1));
        ApiClient.postJson(false,"https://edu-api.sample.example/cms/api/c/edu/collection/del",params,new ApiCallback(){

            @Override
            public void onFail(String err) {
                ToastUtils2.showToast(err);
                dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                courseIds = "";
                ToastUtils2.showShortToast("删除成功");
                // Reporting runs before the reload because a page-0 reply clears courses; at this
                // point the deleted items are still in the list with isSelect set.
                reportSelectedCourses();
                page = 0;
                queryMyCourses();
            }
        });
    }

    /**
     * If any item is unselected, the label offers select-all and isAll becomes true; if every item
     * is selected, the cancel label is shown and isAll becomes false. An empty list counts as all
     * selected.
     */
    private void refreshAllButton(){
        boolean isAl = false;
        for(CourseVO bean: courses){
            if(!bean.isSelect) {
                isAl = true;
                break;
            }
        }
        if(isAl){
            tv_all.setText("全选");
            isAll = true;
        }else{
            tv_all.setText("取消");
            isAll = false;
        }
    }

    /**
     * The delete text colour only signals whether at least one item is selected.
     */
    private void refreshDeleteButton(){
        boolean isAl = false;
        for (CourseVO bean : courses) {
            if (bean.isSelect) {
                isAl = true;
                break;
            }
        }
        if (isAl) {
            tv_delete.setTextColor(ContextCompat.getColor(this,R.color.text_history_delect_select));
        } else {
            tv_delete.setTextColor(ContextCompat.getColor(this,R.color.text_history_delect_unselect));
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if(NetworkUtils.isConnected()){
            page = 0;
            queryMyCourses();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this,"我的课程","cn.soldemex.edu.ui.CourseActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name and must stay paired.
        MobclickAgent.onPageStart("edu_我的课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("edu_我的课程");
    }

    /**
     * Sends one favour-action report per item still flagged as selected, passing false as the last
     * argument.
     */
    public void reportSelectedCourses(){
        for(CourseVO bean: courses) {
            if(bean.isSelect) {
                ExposureReporter.trackFavourAction(this,"",bean.titleName,bean.titleId,bean.titleName,"我的收藏",false);
            }
        }
    }
}
