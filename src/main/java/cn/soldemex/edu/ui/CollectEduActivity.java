/*
 * Shows the user's collected classes in one list and lets the user select rows and delete them in
 * one request. onCreate finds the views, wires the clicks and starts the first load. loadCollects
 * refills the shared collects list, which the adapter draws from, so each change to it is followed
 * by notifyDataSetChanged. Selection lives only in each row's isSelect flag: allSelected and
 * refreshBottomButtons read those flags to label the select-all button and color the delete
 * button. Deleting sends the selected ids and then reloads; reloads also run on restart outside
 * edit mode and on a tap on the placeholder.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.eduBean.HistoryEduVO;

import com.blankj.utilcode.util.NetworkUtils;

import app.common.module.util.ExposureReporter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiUrls;
import app.ui.adapter.CollectAdapter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: the classes the user collected, with an edit mode for multi-select delete. Rows open
 * the class details; in edit mode a tap selects or unselects the row instead.
 */
public class CollectEduActivity extends BaseActivity {
    public ImageView imgBack;
    public RecyclerView mRecyclerView;
    public TextView tv_edit;
    public LinearLayout ll_bottom;
    public TextView tv_all;
    public TextView tv_delete;
    public LinearLayout ll_no;
    public ImageView iv_no;
    public TextView tv_no;

    /**
     * Handed to the adapter once in onCreate, so loadCollects clears and refills this list in
     * place instead of assigning a new one.
     */
    public List<HistoryEduVO> collects = new ArrayList<>();
    public CollectAdapter adapter;
    /**
     * Changed only through setEditMode, which keeps the edit label, the bottom bar and the adapter
     * in step with it. onRestart and onBackPressed also read it.
     */
    public boolean editMode = false;

    /**
     * The context must be an Activity, since it is cast for the transition animation.
     */
    public static void start(Context context) {
        // When JumpUtils.canJump returns false, nothing is started and no transition is applied.
        if (!JumpUtils.canJump()) {
            return;
        }
        context.startActivity(new Intent(context, CollectEduActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        imgBack = findViewById(R.id.img_back);
        mRecyclerView = findViewById(R.id.rv);
        tv_edit = findViewById(R.id.tv_edit);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_all = findViewById(R.id.tv_all);
        tv_delete = findViewById(R.id.tv_delete);
        ll_no = findViewById(R.id.ll_no);
        iv_no = findViewById(R.id.iv_no);
        tv_no = findViewById(R.id.tv_no);
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText("我的收藏");
        tv_edit.setText("编辑");
        tv_all.setText("全选");
        tv_delete.setText("删除");
        // The bottom bar with select-all and delete stays hidden until edit mode is entered.
        ll_bottom.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(this, collects, true);
        // Flips the reported row's flag, so a second tap on a selected row unselects it. The
        // button labels and the list are then redrawn from the flags.
        adapter.setOnCollectRemoveListener(vo -> {
            vo.isSelect = !vo.isSelect;
            refreshBottomButtons();
            adapter.notifyDataSetChanged();
        });
        mRecyclerView.setAdapter(adapter);

        imgBack.setOnClickListener(v -> finish());
        tv_edit.setOnClickListener(v -> setEditMode(!editMode));
        tv_all.setOnClickListener(v -> {
            // Selects all unless all are selected already, in which case it clears them.
            boolean select = !allSelected();
            // For example, with 3 rows of which 2 are selected, allSelected is false and all 3
            // become selected; a second tap clears all 3.
            for (HistoryEduVO vo : collects) {
                vo.isSelect = select;
            }
            refreshBottomButtons();
            adapter.notifyDataSetChanged();
        });
        tv_delete.setOnClickListener(v -> {
            // Builds a list with a trailing comma. Selected ids 7 and 9 give "7,9,", and the
            // substring below sends "7,9". An empty string means no row is selected.
            String ids = "";
            for (HistoryEduVO vo : collects) {
                if (vo.isSelect) {
                    ids += vo.id + ",";
                }
            }
            if (ids.equals("")) {
                ToastUtils2.showToast("请选择要删除的数据");
            } else {
                deleteCollects(ids.substring(0, ids.length() - 1));
            }
        });
        // A retry is sent only when the device is connected; otherwise a toast appears and the
        // placeholder stays.
        ll_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadCollects();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });

        // With no network at start, no request is sent. The list stays empty behind placeholder
        // variant 2 until a tap on the placeholder retries.
        if (NetworkUtils.isConnected()) {
            loadCollects();
        } else {
            PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a return from another screen is reported again.
        ExposureReporter.trackPageUrl(this, "我的收藏", CollectEduActivity.class.getName());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A class may have been collected or uncollected on its details page.
        if (NetworkUtils.isConnected() && !editMode) {
            loadCollects();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Entering edit mode starts with nothing selected.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        // Leaving edit mode keeps the flags; they are cleared on the next entry. The buttons are
        // refreshed only on entry because the bar is hidden otherwise.
        if (edit) {
            for (HistoryEduVO vo : collects) {
                vo.isSelect = false;
            }
            refreshBottomButtons();
        }
        tv_edit.setText(edit ? "取消" : "编辑");
        ll_bottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.setEditMode(edit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, which is why the label check in refreshBottomButtons tests
     * isEmpty first.
     */
    private boolean allSelected() {
        for (HistoryEduVO vo : collects) {
            if (!vo.isSelect) {
                return false;
            }
        }
        return true;
    }

    private void refreshBottomButtons() {
        boolean any = false;
        for (HistoryEduVO vo : collects) {
            if (vo.isSelect) {
                any = true;
                break;
            }
        }
        // With 2 rows both selected, the label reads "取消". With no rows, it reads "全选" even though
        // allSelected is true.
        tv_all.setText(!collects.isEmpty() && allSelected() ? "取消" : "全选");
        tv_delete.setTextColor(ContextCompat.getColor(this, any ? R.color.text_history_delect_select : R.color.text_history_delect_unselect));
    }

    /**
     * Fetches up to 100 collections from page 0, as the Mine tab does. An empty list leaves edit
     * mode and shows the empty placeholder.
     */
    private void loadCollects() {
        // Paired with dismissLoading in both callbacks below.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", 0);
        params.put("limit", 100);
        ApiClient.postJson(false, ApiUrls.EDU_COLLECTIONS_LIST, params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                // A failed load shows placeholder variant 1 and hides the edit button, so edit
                // mode can't be entered until a retry succeeds.
                PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) {
                dismissLoading();
                Entity<List<HistoryEduVO>> entity = HistoryEduVO.parse(json);
                // Cleared before the add so that a reload replaces the rows instead of appending
                // to them. A null dt is treated as an empty result.
                collects.clear();
                if (entity.dt != null) {
                    collects.addAll(entity.dt);
                }
                if (collects.isEmpty()) {
                    // This also closes edit mode when the last collections have just been deleted,
                    // which hides the bottom bar.
                    setEditMode(false);
                    tv_edit.setVisibility(View.GONE);
                    PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    tv_edit.setVisibility(View.VISIBLE);
                    ll_no.setVisibility(View.GONE);
                    // Button labels are recomputed from the reloaded rows, since the list may be
                    // in edit mode.
                    refreshBottomButtons();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * ids is the comma list of the selected collections' ids. On success the list is loaded
     * again, still in edit mode if it is not empty.
     */
    private void deleteCollects(String ids) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        ApiClient.postJson(false, ApiUrls.EDU_COLLECTIONS_BATCH_DELETE, params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                // The server's message is shown. Edit mode and the selection stay, so the user can
                // try again.
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                // The loading indicator is left up here. loadCollects shows it again and dismisses
                // it when the reload ends.
                ToastUtils2.showShortToast("删除成功");
                loadCollects();
            }
        });
    }
}
