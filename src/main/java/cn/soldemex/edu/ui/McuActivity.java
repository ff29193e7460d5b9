/*
 * Shows the user's saved list as a three-column grid, loaded 15 entries per request from a
 * collection list endpoint, with pull-to-refresh and auto load-more. The `page` counter drives
 * loading: refresh, restart, a placeholder tap and a successful delete reset it to 0 and reload,
 * load-more increments it, and a failed request steps it back. Edit mode is tracked by whether the
 * back icon is visible. It disables pulling, lets item taps toggle selection through the adapter
 * callback, and shows a bottom bar for select-all and delete. Selected ids are joined into
 * `delIds` and posted for deletion, and then the first page is reloaded.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.McuVO;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.McuAdapter;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的片单
 */
public class McuActivity extends BaseActivity implements McuAdapter.OnMcuClickListener {
    /**
     * McuActivity_ViewBinding assigns these views by layout id, and its unbind sets them back to
     * null, so a late callback can find them null; ll_no is the only one tested before use.
     */
    @BindView(R.id.ll_bg)
    public FrameLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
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
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    
    public McuAdapter adapter;
    
    /**
     * Given to the adapter when it is built and only changed in place, never reassigned, so
     * notifyDataSetChanged is used after every change.
     */
    public List<McuVO> mcuList = new ArrayList<>();
    /**
     * True means the next select-all tap selects every entry, and false means it clears them.
     * updateSelectAllState keeps it in step with the item flags.
     */
    public boolean allFlag = true;
    /**
     * Comma-terminated ids built by the delete tap; for example, ids 3 and 7 give "3,7,". Both
     * outcomes of the delete request reset it to empty.
     */
    public String delIds = "";
    
    // 当前页数
    public int page = 0;
    
    public void exit(View view) {
        finish();
    }
    
    @Override
    public void onBackPressed() {
        // The back icon is hidden only in edit mode, so back then leaves edit mode the way the
        // edit toggle's cancel branch does, and the screen stays open.
        if (imgBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            xRefreshView.setPullRefreshEnable(true);
            xRefreshView.setPullLoadEnable(true);
            imgBack.setVisibility(View.VISIBLE);
            tv_edit.setText("编辑");
            adapter.setEditable(false);
            adapter.notifyDataSetChanged();
            ll_bottom.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcu);
        
        // When offline at start, the edit toggle is hidden and loadData shows the offline
        // placeholder without making a request.
        if (!NetworkUtils.isConnected()) {
            tv_edit.setVisibility(View.INVISIBLE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
        }
        
        applyStatusBarStyle();
        
        applyTheme();
        initRecyclerView();
        bindListeners();
        applyTypeface();
        
        loadData();
        
        // Tapping the placeholder retries from page 0, but only when online; otherwise it shows a
        // toast.
        ll_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                page = 0;
                loadList();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_我的片单" : "kid_我的片单");
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen from another activity reloads page 0, so the grid is rebuilt
        // from the server's current list.
        page = 0;
        loadList();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_我的片单" : "kid_我的片单");
    }
    
    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "我的片单", "cn.soldemex.edu.ui.McuActivity");
    }
    
    private void applyTheme() {
        // Chooses the back icon, the backgrounds and the text colours for each of the two modes
        // that AppConfig.isTypeOne() tells apart.
        if (AppConfig.isTypeOne()) {
            imgBack.setImageResource(R.mipmap.ic_video_back);
            
            ll_bg.setBackgroundResource(R.color.black18);
            ll_no.setBackgroundResource(R.color.black18);
            
            textTitle.setTextColor(getResources().getColor(R.color.white));
            
            tv_all.setTextColor(getResources().getColor(R.color.white));
        } else {
            imgBack.setImageResource(R.mipmap.back_icon);
            
            ll_bg.setBackgroundResource(R.color.nodata);
            ll_no.setBackgroundResource(R.color.nodata);
            
            textTitle.setTextColor(getResources().getColor(R.color.text_font));
            tv_all.setTextColor(getResources().getColor(R.color.text_font));
        }
    }
    
    private void applyTypeface() {
        Typeface typefaceBold = SleafApplication.getInstance().getTypefaceBold();
        textTitle.setTypeface(typefaceBold);
    }
    
    private void initRecyclerView() {
        // Three columns. The adapter gets the custom load-more footer and the refresh view gets
        // the custom header.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        
        adapter = new McuAdapter(this, mcuList);
        adapter.setOnMcuClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(this);
        adapter.setCustomLoadMoreView(xRefreshViewFooter);
        XRefreshViewHeader xRefreshViewHeader = new XRefreshViewHeader(this);
        xRefreshView.setCustomHeaderView(xRefreshViewHeader);
    }
    
    /**
     * When offline, shows placeholder variant 2 and returns without a request, so the grid stays
     * empty until a later load succeeds. When online, beforeLoad runs first and is closed by
     * dismissLoading in the list callbacks.
     */
    private void loadData() {
        if (!NetworkUtils.isConnected()) {// 无网处理
            if (ll_no != null) {
                PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 2);
                ll_no.setVisibility(View.VISIBLE);
            }
            return;
        }
        beforeLoad();
        loadList();
    }
    
    private void bindListeners() {
        tv_edit.setOnClickListener(v -> {
            // Entering edit mode disables both pulls, clears every selection and resyncs the
            // select-all label. Leaving it restores pulling and hides the bottom bar, but leaves
            // the isSelect flags as they are.
            if (imgBack.getVisibility() == View.VISIBLE) {
                xRefreshView.setPullRefreshEnable(false);
                xRefreshView.setPullLoadEnable(false);
                imgBack.setVisibility(View.INVISIBLE);
                tv_edit.setText("取消");
                adapter.setEditable(true);
                for (McuVO vo : mcuList) {
                    vo.isSelect = false;
                }
                updateSelectAllState();
                adapter.notifyDataSetChanged();
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                xRefreshView.setPullRefreshEnable(true);
                xRefreshView.setPullLoadEnable(true);
                imgBack.setVisibility(View.VISIBLE);
                tv_edit.setText("编辑");
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
                ll_bottom.setVisibility(View.GONE);
            }
        });
        
        tv_all.setOnClickListener(v -> {
            // The label is set from allFlag before it flips. When allFlag is true, every item is
            // selected and the button then reads 取消 (cancel); the next tap clears all items and
            // shows 全选 (select all).
            tv_all.setText(allFlag ? "取消" : "全选");
            for (McuVO vo : mcuList) {
                vo.isSelect = allFlag;
            }
            adapter.notifyDataSetChanged();
            allFlag = !allFlag;
        });
        
        tv_delete.setOnClickListener(v -> {
            // Appends each selected id followed by a comma. With nothing selected, delIds stays
            // empty and no request is sent.
            for (McuVO vo : mcuList) {
                if (vo.isSelect) {
                    delIds += vo.id + ",";
                }
            }
            if (delIds.equals("")) return;
            deleteSelected();
        });
        
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                // Refresh reloads only outside edit mode, and in edit mode it just stops the
                // header. Clearing load-complete reopens load-more after an earlier short page
                // closed it.
                if (imgBack.getVisibility() == View.VISIBLE) {
                    xRefreshView.setLoadComplete(false);
                    page = 0;
                    loadList();
                } else {
                    xRefreshView.stopRefresh();
                }
            }
            
            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request; loadList's failure path decrements it again.
                page++;
                loadList();
            }
        });
        
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    @Override
    public void onMcuClick(McuVO vo) {
        // Adapter callback for an item tap: toggles that item and recomputes the select-all label.
        vo.isSelect = !vo.isSelect;
        updateSelectAllState();
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Any unselected item makes the button offer select-all, and otherwise it offers cancel. An
     * empty list has no unselected item, so it shows 取消 and allFlag is false.
     */
    private void updateSelectAllState() {
        boolean hasUnselected = false;
        for (McuVO vo : mcuList) {
            if (!vo.isSelect) {
                hasUnselected = true;
                break;
            }
        }
        if (hasUnselected) {
            tv_all.setText("全选");
            allFlag = true;
        } else {
            tv_all.setText("取消");
            allFlag = false;
        }
    }
    
    private void deleteSelected() {
        beforeLoad();
        Map<String, Object> map = new HashMap<>();
        // Drops the trailing comma, so "3,7," becomes "3,7". delIds cannot be empty here, because
        // the delete tap returns early in that case.
        map.put("ids", delIds.substring(0, delIds.length() - 1));
        ApiClient.postJson(false, "https://api.example/cms/api/c/collection/del", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                // Cleared on failure as well, so the next delete does not resend these ids.
                delIds = "";
                ToastUtils2.showToast(errorMsg);
                dismissLoading();
            }
            
            @Override
            public void onSuccess(String responseMsg) {
                // delIds is reset once the delete request ends.
                delIds = "";
                ToastUtils2.showShortToast("删除成功");
                // Reloads from page 0; that load's callback closes the loading state opened in
                // deleteSelected.
                page = 0;
                loadList();
            }
        });
    }
    
    /**
     * Requests 15 entries for the current page. On success, page 0 replaces the list and later
     * pages are appended. On failure, the page is stepped back, both indicators stop, placeholder
     * variant 1 is shown and the edit toggle is hidden.
     */
    private void loadList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 15);
        ApiClient.postJson(false, "https://api.example/cms/api/c/collection/list", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                // Undoes the increment made by onLoadMore; page 0 is never taken below zero.
                if (page > 0) page--;
                dismissLoading();
                
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                
                if (ll_no != null) {
                    PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
                tv_edit.setVisibility(View.GONE);
            }
            
            @Override
            public void onSuccess(String responseMsg) {
                Entity entity = McuVO.parse(responseMsg);
                if (page == 0) {
                    mcuList.clear();
                }
                List<McuVO> list = new ArrayList<>();
                // If dt is null or not a collection, the exception is caught and the page counts
                // as empty.
                try {
                    list.addAll((Collection) entity.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mcuList.addAll(list);
                
                updateSelectAllState();
                adapter.notifyDataSetChanged();
                
                xRefreshView.stopRefresh();
                // A page with fewer than 10 entries marks the list complete. For example, 7
                // entries stop load-more, while 12 keep it open.
                if (list.size() < 10) {
                    xRefreshView.stopLoadMore();
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.setLoadComplete(false);
                }
                
                // An empty result forces the screen out of edit mode, hides the edit toggle and
                // shows placeholder variant 0.
                if (mcuList.size() == 0) {
                    xRefreshView.setPullRefreshEnable(true);
                    xRefreshView.setPullLoadEnable(true);
                    imgBack.setVisibility(View.VISIBLE);
                    tv_edit.setText("编辑");
                    adapter.setEditable(false);
                    ll_bottom.setVisibility(View.GONE);
                    
                    tv_edit.setVisibility(View.GONE);
                    if (ll_no != null) {
                        PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ll_no != null) ll_no.setVisibility(View.INVISIBLE);
                    tv_edit.setVisibility(View.VISIBLE);
                }
                
                dismissLoading();
            }
        });
    }
    
    public static void start(Context mContext) {
        // Does nothing when JumpUtils.canJump() refuses. The context must be an Activity, because
        // it is cast to apply the slide transition.
        if (!JumpUtils.canJump()) return;
        Intent intent = new Intent(mContext, McuActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
