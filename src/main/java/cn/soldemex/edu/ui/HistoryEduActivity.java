/*
 * Shows the user's watch history as two lists, today's above earlier ones, built by a chain of two
 * POST requests. loadPlayerRecords fills playerRecords and then always calls loadEduPlayerRecords,
 * which merges both results, records which ids came from the first request, and hands everything
 * to showRecords to sort and split. Edit mode works through each record's isSelect flag, and
 * refreshBottomButtons recomputes the select-all label and delete colour after every change.
 * deleteSelected splits the selected ids by origin, runs the two deletes one after the other, then
 * loads again.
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
import app.ui.adapter.HistoryAdapter2;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 播放历史: the user's watch records, "今天" above "更早", each newest first, with an edit mode for
 * multi-select delete. The records come from the same two lists the Mine tab merges
 * (player/listV2, then edu/player/listV2); each record is deleted through the delete path of the
 * list it came from.
 */
public class HistoryEduActivity extends BaseActivity {
    public TextView tv_edit;
    public LinearLayout ll_bottom;
    public TextView tv_all;
    public TextView tv_delete;
    public LinearLayout ll_no;
    public ImageView iv_no;
    public TextView tv_no;

    /**
     * Both lists are handed to the adapters in onCreate; showRecords clears and refills them in
     * place and never reassigns them.
     */
    public List<HistoryEduVO> todayList = new ArrayList<>();
    public List<HistoryEduVO> earlierList = new ArrayList<>();
    public HistoryAdapter2 todayAdapter;
    public HistoryAdapter2 earlierAdapter;
    /**
     * Records of player/listV2 during a load; the rest come from edu/player/listV2.
     */
    public List<HistoryEduVO> playerRecords = new ArrayList<>();
    /**
     * Ids of the records that came from player/listV2, so that they go to its delete path.
     */
    public Set<String> playerRecordIds = new HashSet<>();
    /**
     * Besides the bottom bar and adapters, this flag also stops onRestart from reloading while a
     * selection is in progress.
     */
    public boolean editMode = false;

    /**
     * The context must be an Activity, since it is cast for the transition animation.
     */
    public static void start(Context context) {
        // When canJump refuses, neither the activity start nor the transition happens.
        if (!JumpUtils.canJump()) {
            return;
        }
        context.startActivity(new Intent(context, HistoryEduActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_edu);
        tv_edit = findViewById(R.id.tv_edit);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_all = findViewById(R.id.tv_all);
        tv_delete = findViewById(R.id.tv_delete);
        ll_no = findViewById(R.id.ll_no);
        iv_no = findViewById(R.id.iv_no);
        tv_no = findViewById(R.id.tv_no);
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText("播放历史");

        // One listener serves both lists, because the select-all label and delete colour depend on
        // records in either list; each tap flips one flag, then both lists are redrawn.
        HistoryAdapter2.OnHistoryClickListener selectListener = vo -> {
            vo.isSelect = !vo.isSelect;
            refreshBottomButtons();
            notifyAdapters();
        };
        RecyclerView rvToday = findViewById(R.id.rv_today);
        rvToday.setLayoutManager(new LinearLayoutManager(this));
        todayAdapter = new HistoryAdapter2(this, todayList, true);
        todayAdapter.setListener(selectListener);
        rvToday.setAdapter(todayAdapter);
        RecyclerView rvEarlier = findViewById(R.id.rv_earlier);
        rvEarlier.setLayoutManager(new LinearLayoutManager(this));
        earlierAdapter = new HistoryAdapter2(this, earlierList, false);
        earlierAdapter.setListener(selectListener);
        rvEarlier.setAdapter(earlierAdapter);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tv_edit.setOnClickListener(v -> setEditMode(!editMode));
        tv_all.setOnClickListener(v -> {
            // Selects all unless all are selected already, in which case it clears them.
            boolean select = !allSelected();
            for (HistoryEduVO vo : allRecords()) {
                vo.isSelect = select;
            }
            refreshBottomButtons();
            notifyAdapters();
        });
        tv_delete.setOnClickListener(v -> deleteSelected());
        // Tapping the placeholder retries the whole two-step load, but only when a network is
        // connected.
        ll_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadPlayerRecords();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });

        // Offline at creation, no request is made and placeholder variant 2 is shown; tapping it
        // retries once online.
        if (NetworkUtils.isConnected()) {
            loadPlayerRecords();
        } else {
            PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "播放历史", HistoryEduActivity.class.getName());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A record opened from here has been watched further, or has moved to today.
        if (NetworkUtils.isConnected() && !editMode) {
            // Skipped in edit mode so the lists are not rebuilt underneath an ongoing selection.
            loadPlayerRecords();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode the first back press only leaves edit mode; a second one closes the page.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns a fresh list, today first, so callers can iterate it freely; the records themselves
     * are shared, so setting isSelect on them changes what the adapters show.
     */
    private List<HistoryEduVO> allRecords() {
        List<HistoryEduVO> all = new ArrayList<>(todayList);
        all.addAll(earlierList);
        return all;
    }

    private void notifyAdapters() {
        todayAdapter.notifyDataSetChanged();
        earlierAdapter.notifyDataSetChanged();
    }

    /**
     * Entering edit mode starts with nothing selected.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        if (edit) {
            for (HistoryEduVO vo : allRecords()) {
                vo.isSelect = false;
            }
            refreshBottomButtons();
        }
        tv_edit.setText(edit ? "取消" : "编辑");
        ll_bottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        todayAdapter.setEditMode(edit);
        earlierAdapter.setEditMode(edit);
        notifyAdapters();
    }

    /**
     * With no records this returns true, which is why refreshBottomButtons also checks isEmpty
     * before showing 取消; tapping tv_all then sets select to false over an empty loop and changes
     * nothing.
     */
    private boolean allSelected() {
        for (HistoryEduVO vo : allRecords()) {
            if (!vo.isSelect) {
                return false;
            }
        }
        return true;
    }

    private void refreshBottomButtons() {
        boolean any = false;
        for (HistoryEduVO vo : allRecords()) {
            if (vo.isSelect) {
                any = true;
                break;
            }
        }
        // Example: three records with two selected gives any true, allSelected false, so the label
        // reads 全选 and the delete text uses the selected colour.
        tv_all.setText(!allRecords().isEmpty() && allSelected() ? "取消" : "全选");
        tv_delete.setTextColor(ContextCompat.getColor(this, any ? R.color.text_history_delect_select : R.color.text_history_delect_unselect));
    }

    /**
     * First half of the load: up to 100 records of player/listV2. The second half always follows,
     * on success or failure.
     */
    private void loadPlayerRecords() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", 0);
        params.put("limit", 100);
        ApiClient.postJson(false, ApiUrls.PLAYER_LIST_V2, params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // A failed first request counts as zero records, so the edu records still load;
                // playerRecordIds then comes out empty and every record goes to the edu delete
                // path.
                playerRecords.clear();
                loadEduPlayerRecords();
            }

            @Override
            public void onSuccess(String json) {
                playerRecords.clear();
                Entity<List<HistoryEduVO>> entity = HistoryEduVO.parse(json);
                // A null dt adds nothing from this list.
                if (entity.dt != null) {
                    playerRecords.addAll(entity.dt);
                }
                loadEduPlayerRecords();
            }
        });
    }

    /**
     * Second half of the load: up to 100 records of edu/player/listV2, merged with the first half
     * and split into today and earlier.
     */
    private void loadEduPlayerRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 0);
        params.put("limit", 100);
        params.put("modelType", "3");
        ApiClient.postJson(false, ApiUrls.EDU_PLAYER_LIST_V2, params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // Only the placeholder and edit button change here; todayList, earlierList and
                // editMode keep their previous state.
                dismissLoading();
                PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) {
                dismissLoading();
                Entity<List<HistoryEduVO>> entity = HistoryEduVO.parse(json);
                // playerRecordIds is rebuilt only here, together with the records that showRecords
                // is about to display, so delete routing matches what is on screen. Concatenation
                // order does not matter because showRecords sorts.
                List<HistoryEduVO> records = new ArrayList<>(playerRecords);
                playerRecordIds.clear();
                for (HistoryEduVO vo : playerRecords) {
                    playerRecordIds.add(vo.id);
                }
                if (entity.dt != null) {
                    records.addAll(entity.dt);
                }
                showRecords(records);
            }
        });
    }

    /**
     * Records created at or after their own dayTimeInMillis are today's, as on the Mine tab.
     */
    private void showRecords(List<HistoryEduVO> records) {
        // Newest first by createdDateLong; for example 2000 sorts before 1000. Long.compare avoids
        // the overflow a subtraction could cause.
        Collections.sort(records, (o1, o2) -> Long.compare(o2.createdDateLong, o1.createdDateLong));
        todayList.clear();
        earlierList.clear();
        for (HistoryEduVO vo : records) {
            // Each record carries its own day boundary: with dayTimeInMillis 1000, a record
            // created at 1000 is today's and one created at 999 is earlier.
            if (vo.createdDateLong >= vo.dayTimeInMillis) {
                todayList.add(vo);
            } else {
                earlierList.add(vo);
            }
        }
        // An empty result also leaves edit mode, hides the edit button and shows placeholder
        // variant 0.
        if (records.isEmpty()) {
            setEditMode(false);
            tv_edit.setVisibility(View.GONE);
            PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
            ll_no.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
            ll_no.setVisibility(View.GONE);
            refreshBottomButtons();
            notifyAdapters();
        }
    }

    /**
     * Selected records of player/listV2 go to player/delV2, the others to edu/player/delV2; the
     * list is loaded again once both are done.
     */
    private void deleteSelected() {
        // Each id is followed by a comma. Example: player record 7 and edu records 9 and 12
        // selected give playerIds "7," and eduIds "9,12,".
        String playerIds = "";
        String eduIds = "";
        for (HistoryEduVO vo : allRecords()) {
            if (vo.isSelect) {
                if (playerRecordIds.contains(vo.id)) {
                    playerIds += vo.id + ",";
                } else {
                    eduIds += vo.id + ",";
                }
            }
        }
        // With nothing selected only a toast appears; no request is sent and no loading is shown.
        if (playerIds.equals("") && eduIds.equals("")) {
            ToastUtils2.showToast("请选择要删除的数据");
            return;
        }
        showLoading();
        // eduIds is reassigned in the loop, so it is copied into a final local before the lambda
        // can capture it.
        final String eduDeleteIds = eduIds;
        // The player delete runs first; the edu delete starts only from its success callback, and
        // the success toast and reload come only after both have succeeded.
        deleteRecords(ApiUrls.PLAYER_DELETE_V2, playerIds, () -> deleteRecords(ApiUrls.EDU_PLAYER_DELETE_V2, eduDeleteIds, () -> {
            ToastUtils2.showShortToast("删除成功");
            loadPlayerRecords();
        }));
    }

    /**
     * ids is a comma list with a trailing comma; an empty one sends nothing and goes straight on.
     */
    private void deleteRecords(String url, String ids, Runnable next) {
        // An empty list sends no request and runs next at once, so selecting only edu records goes
        // straight to the edu delete.
        if (ids.equals("")) {
            next.run();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Drops the trailing comma: "9,12," becomes "9,12".
        params.put("ids", ids.substring(0, ids.length() - 1));
        ApiClient.postJson(false, url, params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // On failure next is never run, so a later delete in the chain and the success
                // toast are skipped; reloading brings the lists back in line with the server.
                dismissLoading();
                ToastUtils2.showToast(msg);
                loadPlayerRecords();
            }

            @Override
            public void onSuccess(String json) {
                next.run();
            }
        });
    }
}
