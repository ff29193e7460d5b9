/*
 * Shows the user's video downloads in a list built from the stored download records and the
 * download task store. loadDownloads does most of the work. It reads every record and splits the
 * items into running ones (a task exists) and pending ones. Running items are collapsed into one
 * row per group key, and pending items go into one leading row; the result refills the list the
 * adapter draws. Edit mode, select-all and batch delete all act on groupedItems, and deletes go
 * through DownloadManager before the records are removed and the list is reloaded. A state
 * listener, registered at most once, drives the leading row's progress and full reloads, and bus
 * events stop or restart all downloads.
 */
package cn.soldemex.edu.ui.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.edu.ui.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.DownloadAdapter;
import app.core.edu.download.DownloadCallback;
import app.lib.core.download.DownloadStateListener;
import app.main.core.download.DownloadTaskStore;
import app.common.core.media.download.DownloadManager;
import app.lib.core.download.model.DownloadState;
import app.video.download.dialog.TypedMessage;
import app.main.core.model.download.DownloadItem;
import app.util.AppConfig;
import app.util.EventBus;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;
import cn.we.swipe.helper.WeSwipe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is the adapter's listener, so row delete and select taps come back through
 * onDeleteClick and onItemSelect.
 */
public class MyDownloadActivity extends BaseActivity implements DownloadAdapter.DownloadActionListener {


    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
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
    @BindView(R.id.ll_bg)
    public FrameLayout ll_bg;

    public DownloadAdapter adapter;

    public WeSwipe touchHelper;

    /**
     * Snapshot of every download record, replaced on each loadDownloads call; the code allows it
     * to be null.
     */
    public List<DownloadInfoBean> downloadInfos = new ArrayList<>();

    /**
     * The list handed to the adapter; loadDownloads clears it and refills it from groupedItems
     * instead of replacing the list object.
     */
    public List<DownloadItem> adapterItems = new ArrayList<>();
    public List<DownloadItem> groupedItems = new ArrayList<>(); // 合并后的用于显示的列表
    /**
     * Title ids collected for the current batch delete; they are cleared on each delete tap and
     * sent to the manager.
     */
    public List<String> deleteIds = new ArrayList<>();
    /**
     * Series ids of selected state-3 rows, whose entries are dropped from the application click
     * map after a successful batch delete.
     */
    public List<String> deleteTitleIds = new ArrayList<>();
    /**
     * Filled on each load with every item that has no task; the leading row uses this same list as
     * its children.
     */
    public List<DownloadItem> pendingItems = new ArrayList<>(); // 没有下载任务的item，合并后在列表的第一个位置显示。
    /**
     * True means the next select-all tap selects every row; updateSelectAllState and the tap
     * handler keep it in step with the button label.
     */
    public boolean selectAllFlag = true;
    public boolean isEditing = false;

    @BindView(R.id.tv_free)
    public TextView tv_free;
    /**
     * Title id of the pending item shown in the leading row while it downloads; onProgress reacts
     * only to this id.
     */
    public String currentId = "";
    public Set<String> idSet = new HashSet<>();

    /**
     * Removes the tasks in deleteIds through the manager. Only on success, and on the UI thread,
     * does it delete their records, prune the click map and reload with isNext true. onError is
     * empty, so a failed delete leaves records and list as they were.
     */
    private void deleteCheckedTasks() {
        DownloadManager.getInstance().deleteTasks(deleteIds, new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String id : deleteIds) {
                            DaoManager.deleteDownloadInfoByTitleId(id);
                        }

                        ToastUtils2.showToast("删除成功");
                        // Each removed series id is dropped from the shared click map, and the map
                        // is saved as JSON under IS_CLICK. Once the map is empty, an empty string
                        // is saved and the loop ends.
                        for (String m : deleteTitleIds) {

                            // Ids that are not in the map are skipped, so the preference is only
                            // rewritten when something was removed.
                            if (SleafApplication.getInstance().getClickMap().get(m) == null) {
                                continue;
                            }
                            Map<String, Integer> showMap = SleafApplication.getInstance().getClickMap();
                            showMap.remove(m);
                            if (showMap.size() > 0) {
                                String showMapJson = JSON.toJSONString(showMap);
                                AppConfig.preferences.put("IS_CLICK", showMapJson);
                            } else {
                                AppConfig.preferences.put("IS_CLICK", "");
                                break;
                            }
                        }
                        // Passing true also tells the manager that its task set changed.
                        loadDownloads(true);

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 加载下载数据，进行组装处理。
     *
     * @param isNext 刷新后是否通知下载任务已变更。
     */
    private void loadDownloads(boolean isNext) {
        String freeText = JumpUtils.getFreeText(this);
        tv_free.setText(freeText);

        List<DownloadItem> runningItems = new ArrayList<DownloadItem>();// 仍有下载任务的items
        // Keeps the previous grouped rows so that their positions can be carried over at the end
        // of this method.
        List<DownloadItem> tempItems = new ArrayList<>();
        tempItems.addAll(groupedItems);
        groupedItems.clear();
        adapterItems.clear();
        pendingItems.clear();
        downloadInfos = DaoManager.selectAllDownloadInfo();
        String titleId = "";
        if (downloadInfos != null && downloadInfos.size() > 0) {
            tv_edit.setVisibility(View.VISIBLE);
            if (ll_no != null) {
                ll_no.setVisibility(View.GONE);
            }
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadItem item = new DownloadItem();
                DownloadInfoBean downloadInfoBean = downloadInfos.get(i);
                String titleName = downloadInfoBean.getTitleName();
                item.setSeriesId(downloadInfoBean.getSeriesId());
                item.setSeriesName(downloadInfoBean.getSeriesName());
                item.setContentId(downloadInfoBean.getContentId());
                item.setContentName(downloadInfoBean.getContentName());
                item.setTitleId(downloadInfoBean.getTitleId());
                item.setTitleCover(downloadInfoBean.getTitleCover());
                item.setContentCover(downloadInfoBean.getContentCover());
                item.setQualityUrl(downloadInfoBean.getQualityUrl());
                item.setSelectedQuality(downloadInfoBean.getSelectedQuality());
                item.setIsSeries(downloadInfoBean.getIsSeries());
                item.setProgress(downloadInfoBean.getProgress());
                item.setState(downloadInfoBean.getState());
                item.setSpeed(downloadInfoBean.getSpeed());
                item.setDuration(downloadInfoBean.getDuration());
                item.setIsPortrait(downloadInfoBean.getIsPortrait());
                item.setPlayProgress(downloadInfoBean.getPlayProgress());
                item.setProgramType(downloadInfoBean.getProgramType());
                item.setTitleAppid(downloadInfoBean.getTitleAppid());


                item.setAction(downloadInfoBean.getAction());
                item.setSource(downloadInfoBean.getSource());


                // Splits at the first '|': "Ep1|Intro" gives title "Ep1" and subtitle "Intro", and
                // a name without '|' gets an empty subtitle. titleName must not be null here.
                if (titleName.contains("|")) {
                    item.setTitleName(titleName.substring(0, titleName.indexOf("|")));
                    item.setSubTitleName(titleName.substring(titleName.indexOf("|") + 1));
                } else {
                    item.setTitleName(titleName);
                    item.setSubTitleName("");
                }
                // A state-3 record with no task is deleted from the database, yet this pass still
                // lists the item as pending below.
                if (3 == item.getState() && !DownloadTaskStore.getInstance().hasTask(item.getTitleId())) {
                    DaoManager.deleteDownloadInfoByTitleId(item.getTitleId());
                }

                // An item with a task counts as running, and its stored state is forced to 3 so
                // the record matches; every other item is pending.
                if (DownloadTaskStore.getInstance().hasTask(item.getTitleId())) {
                    runningItems.add(item);
                    if (3 != item.getState()) {
                        DaoManager.updateDownloadState(item.getTitleId(), 3);
                    }
                } else {
                    pendingItems.add(item);
                }

            }
        } else {
            imgBack.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
            if (ll_no != null) {
                PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                ll_no.setVisibility(View.VISIBLE);
            }
        }

        if (runningItems.size() > 0) {
            // 按类型取分组键去重，每组只保留一个item显示
            Set<String> ids = new HashSet<String>();
            // Each running item is keyed by series id (type 1), title id (type 2) or content id
            // (type 3). The first item for each key is inserted at the front, so groups appear in
            // reverse order of first appearance. Example: A and B of series S1, then C of title
            // T2, give [C, A].
            for (DownloadItem item : runningItems) {
                if (item.getItemType() == 1) {
                    titleId = item.getSeriesId();
                }
                if (item.getItemType() == 2) {
                    titleId = item.getTitleId();
                }
                if (item.getItemType() == 3) {
                    titleId = item.getContentId();
                }
                if (!ids.contains(titleId)) {
                    ids.add(titleId);
                    groupedItems.add(0, item);
                }
            }
        }

        // 把同一剧集的子项放到group里面，并累计大小
        for (int i = 0; i < groupedItems.size(); i++) {
            // Only type-1 running items that share the row's non-empty series id become children,
            // and totalSize sums their sizes. A row without a series id gets no children and size
            // 0.
            DownloadItem item = groupedItems.get(i);
            long totalSize = 0L;
            List<DownloadItem> children = new ArrayList<>();
            for (int j = 0; j < runningItems.size(); j++) {
                DownloadItem child = runningItems.get(j);
                if (child.getItemType() == 1 && !TextUtils.isEmpty(item.getSeriesId()) && item.getSeriesId().equals(child.getSeriesId())) {
                    children.add(child);
                    totalSize = totalSize + child.getTotalSize();
                }
            }
            item.setTotalSize(totalSize);
            item.setChildren(children);

        }
        // All pending items collapse into one row at the front, with the whole pending list as its
        // children. If any pending item has state 1 or 2, the last such item takes that slot, is
        // set to state 2 and becomes currentId. Example: P1 (-1), P2 (1), P3 (2) sets P2 and P3 to
        // state 2 and shows P3, with currentId set to P3's title id.
        if (pendingItems.size() > 0) {
            pendingItems.get(0).setChildren(pendingItems);
            groupedItems.add(0, pendingItems.get(0));
            for (int i = 0; i < pendingItems.size(); i++) {
                if (pendingItems.get(i).getState() == 2 || pendingItems.get(i).getState() == 1) {
                    pendingItems.get(i).setChildren(pendingItems);
                    pendingItems.get(i).setState(2);
                    groupedItems.set(0, pendingItems.get(i));
                    currentId = pendingItems.get(i).getTitleId();
                }
            }
        }

        // 沿用之前列表中同一剧集的位置
        for (int i = 0; i < groupedItems.size(); i++) {
            // Each row reuses the position of the last earlier row with the same series id. Every
            // series id must be non-null, because equals is called on it.
            DownloadItem item = groupedItems.get(i);
            for (int j = 0; j < tempItems.size(); j++) {
                if (item.getSeriesId().equals(tempItems.get(j).getSeriesId())) {
                    item.setPosition(tempItems.get(j).getPosition());
                }
            }
        }
        // The label and flag are recomputed before the adapter sees the new list; an empty list
        // counts as all selected.
        updateSelectAllState();
        adapterItems.addAll(groupedItems);
        adapter.notifyDataSetChanged();

        // Only the delete paths pass true; reloads from the listener, resume or events do not
        // notify the manager.
        if (isNext) {
            DownloadManager.getInstance().notifyTasksChanged();
        }
    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 构建adapter实例
        adapter = new DownloadAdapter(this, adapterItems);

        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);

        // With a change duration of zero, rows do not animate on each progress update sent through
        // notifyDataSetChanged or updateItems.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        // 初始化拖动辅助类
        touchHelper = WeSwipe.attach(mRecyclerView);
        // Swiping starts disabled and is enabled only when edit mode is left, through the edit
        // button or through back.
        touchHelper.setEnable(false);
        adapter.setTouchHelper(touchHelper);

    }

    private void initData() {
        loadDownloads(false);
    }

    private void bindClickListeners() {
        // imgBack visibility doubles as the edit-mode flag: visible means not editing. Entering
        // edit mode hides it, clears every selection and shows the bottom bar. Leaving edit mode
        // restores it, enables swiping and hides the bar.
        tv_edit.setOnClickListener(v -> {
            if (imgBack.getVisibility() == View.VISIBLE) {
                imgBack.setVisibility(View.INVISIBLE);
                tv_edit.setText("取消");
                adapter.setEditMode(true);
                for (DownloadItem item : groupedItems) {
                    item.selected = false;
                }
                touchHelper.setEnable(false);
                updateSelectAllState();
                adapter.notifyDataSetChanged();

                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                imgBack.setVisibility(View.VISIBLE);
                tv_edit.setText("编辑");
                adapter.setEditMode(false);
                touchHelper.setEnable(true);

                adapter.notifyDataSetChanged();

                ll_bottom.setVisibility(View.GONE);
            }
        });

        tv_all.setOnClickListener(v -> {
            // The label shows what the next tap will do, then every row takes the current flag and
            // the flag flips. Example: with the flag true, all rows are selected, the cancel label
            // appears and the flag becomes false.
            tv_all.setText(selectAllFlag ? "取消" : "全选");
            for (DownloadItem item : groupedItems) {
                item.selected = selectAllFlag;
            }
            adapter.notifyDataSetChanged();
            selectAllFlag = !selectAllFlag;
        });

        tv_delete.setOnClickListener(v -> {
            // 只删除本次选中的数据
            deleteIds.clear();
            deleteTitleIds.clear();
            // For each selected row, a state-3 row adds its series id for click-map cleanup. Type
            // 1 adds the title id of every child, and types 2 and 3 add their own title id. With
            // nothing selected, a toast is shown and nothing is deleted.
            for (DownloadItem item : groupedItems) {
                if (item.selected) {
                    if (item.getState() == 3) {
                        deleteTitleIds.add(item.getSeriesId());
                    }
                    if (item.getItemType() == 1) {
                        for (DownloadItem itemChild : item.getChildren()) {
                            deleteIds.add(itemChild.getTitleId());
                        }
                    }
                    if (item.getItemType() == 2) {
                        deleteIds.add(item.getTitleId());
                    }
                    if (item.getItemType() == 3) {
                        deleteIds.add(item.getTitleId());
                    }
                }
            }
            if (deleteIds.size() == 0) {
                ToastUtils2.showToast("请选择要删除的数据");
                return;
            }
            deleteCheckedTasks();
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void applyTheme() {
        imgBack.setImageResource(R.mipmap.ic_video_back);
        ll_bg.setBackgroundResource(R.color.black18);
        ll_no.setBackgroundResource(R.color.black18);
        textTitle.setTextColor(getResources().getColor(R.color.white));
        tv_all.setTextColor(getResources().getColor(R.color.white));
    }

    private void initTitle() {

        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        textTitle.setText("我的下载");
    }

    /**
     * Returns silently when no user is logged in. The context must be an Activity, since it is
     * cast to apply the transition.
     */
    public static void launch(Context context) {
        //判断是否登录了
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        context.startActivity(new Intent(context, MyDownloadActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * For each state-2 entry, the pending item with the same title id goes into adapterItems slot
     * 0, with all pending items as children. Slot 0 then takes the entry's state, speed and
     * progress, and only that position is refreshed. adapterItems must be non-empty when such an
     * entry arrives.
     */
    private void applyTaskStates(Map<String, DownloadState> downloadInfoMap, int arg) {
        for (DownloadState state : downloadInfoMap.values()) {
            if (state.getState() == 2) {
                for (int i = 0; i < pendingItems.size(); i++) {
                    if (pendingItems.get(i).getTitleId().equals(state.getTitleId())) {
                        pendingItems.get(i).setChildren(pendingItems);
                        pendingItems.get(i).setState(state.getState());
                        adapterItems.set(0, pendingItems.get(i));
                    }
                }

                adapterItems.get(0).setState(state.getState());
                adapterItems.get(0).setSpeedText(state.getSpeed());

                adapterItems.get(0).setProgress(state.getProgress());
                adapter.updateItems(adapterItems, 0);
            }
        }
    }

    private DownloadStateListener stateListener;

    /**
     * Registers the listener with the manager once; later calls do nothing, and onDestroy removes
     * it. Both onResume and the start-all event call this.
     */
    private void observeDownloadProgress() {
        if (stateListener != null) {
            return;
        }
        stateListener = new DownloadStateListener() {
            @Override
            public void onStateChanged(Map<String, DownloadState> downloadInfoMap) {
                // Any state change rebuilds the whole list from the database.
                loadDownloads(false);
            }

            @Override
            public void onProgress(Map<String, DownloadState> downloadInfoMap, boolean recalculate) {

                // isFinish stays true only when every entry is in state 3, which includes an empty
                // map.
                boolean isFinish = true;
                for (DownloadState state : downloadInfoMap.values()) {
                    if (state.getState() != 3) {
                        isFinish = false;
                        break;
                    }
                }
                // Acts only on the current leading task, and only while some task is unfinished.
                // If that task reaches state 3, the list is fully reloaded, which picks the next
                // current item, and the calling thread then blocks for 500 ms. Otherwise only the
                // leading row's progress is updated.
                if (downloadInfoMap.get(currentId) != null && !isFinish) {
                    if (downloadInfoMap.get(currentId).getState() == 3) {
                        loadDownloads(false);
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        applyTaskStates(downloadInfoMap, 0);
                    }

                }
            }

            @Override
            public void onReset() {

            }
        };
        DownloadManager.getInstance().addStateListener(stateListener);
    }

    private void updateSelectAllState() {
        // Any unselected row sets the label to select-all and the flag to true. Only when every
        // row is selected, or no rows exist, does the cancel label appear with the flag false.
        boolean hasUnselected = false;
        for (DownloadItem item : groupedItems) {
            if (!item.selected) {
                hasUnselected = true;
                break;
            }
        }
        if (hasUnselected) {
            tv_all.setText("全选");
            selectAllFlag = true;
        } else {
            tv_all.setText("取消");
            selectAllFlag = false;
        }
    }

    @Override
    public void onDeleteClick(final int position, final DownloadItem item) {
        // Collects the title ids to delete in the same way as the batch delete: every child for
        // type 1, and the row's own id for types 2 and 3.
        final List<String> titleIds = new ArrayList<>();
        if (item.getItemType() == 1) {
            List<DownloadItem> items = item.getChildren();
            for (int i = 0; i < items.size(); i++) {
                titleIds.add(items.get(i).getTitleId());
            }
        }
        if (item.getItemType() == 2) {
            titleIds.add(item.getTitleId());
        }
        if (item.getItemType() == 3) {
            titleIds.add(item.getTitleId());
        }
        DownloadManager.getInstance().deleteTasks(titleIds, new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String id : titleIds) {
                            DaoManager.deleteDownloadInfoByTitleId(id);
                        }
                        ToastUtils2.showToast("删除成功");
                        // The click-map entry for the row's series is removed only when it is
                        // present and the row is in state 3. The map is then saved as JSON, or as
                        // an empty string once it is empty.
                        if (SleafApplication.getInstance().getClickMap().get(item.getSeriesId()) != null) {
                            if (item.getState() == 3) {
                                Map<String, Integer> showMap = SleafApplication.getInstance().getClickMap();
                                showMap.remove(item.getSeriesId());
                                if (showMap.size() > 0) {
                                    String showMapJson = JSON.toJSONString(showMap);
                                    AppConfig.preferences.put("IS_CLICK", showMapJson);
                                } else {
                                    AppConfig.preferences.put("IS_CLICK", "");
                                }
                            }
                        }
                        loadDownloads(true);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onItemSelect(DownloadItem item) {
        // Toggles one row and refreshes the select-all label so it matches the new selection.
        item.selected = !item.selected;
        updateSelectAllState();
        adapter.notifyDataSetChanged();
    }

    public void exit(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when not editing; otherwise it exits edit mode the same way
        // the edit button does.
        if (imgBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();

        } else {
            //退出编辑模式
            imgBack.setVisibility(View.VISIBLE);
            tv_edit.setText("编辑");
            adapter.setEditMode(false);
            touchHelper.setEnable(true);

            adapter.notifyDataSetChanged();
            ll_bottom.setVisibility(View.GONE);


        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        tv_edit.setVisibility(View.VISIBLE);
        applyStatusBarStyle();
        applyTheme();
        // initRecyclerView must run before initData, because loadDownloads calls
        // notifyDataSetChanged on the adapter it creates.
        initRecyclerView();
        bindClickListeners();
        initTitle();
        initData();
        // Tapping the empty placeholder reloads only when a network is connected; otherwise it
        // shows a toast.
        ll_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadDownloads(false);
            } else {
                ToastUtils2.showToast("无法连接到网络");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads first so that pendingItems reflects the database before deciding whether to
        // observe progress.
        loadDownloads(false);
        // Stops here unless isDownKeyWifiOpen() is true or Wi-Fi is connected.
        if (!SleafApplication.getInstance().isDownKeyWifiOpen() && !NetworkUtils.isWifiConnected()) {
            return;
        }
        // isFinish becomes true when any pending item is not in state 5. The listener is
        // registered only then, and only if there are pending items.
        boolean isFinish = false;
        for (DownloadItem item : pendingItems) {
            if (item.getState() != 5) {
                isFinish = true;
                break;
            }
        }
        if (pendingItems.size() > 0 && isFinish) {
            observeDownloadProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added by observeDownloadProgress, if one was registered.
        if (stateListener != null) {
            DownloadManager.getInstance().removeStateListener(stateListener);
        }
    }

    @g.c0.a.Subscribe
    public void onDownloadEvent(TypedMessage message) {
        // Type 2 stops every task, clears the task store and marks each record not in state 3 or 5
        // as -1, then reloads.
        if (message.getType() == 2) {
            // 暂停全部下载任务
            DownloadManager.getInstance().stopAll();
            DownloadTaskStore.getInstance().clearTasks();

            // This local list shadows the field and is used only for the state update.
            List<DownloadInfoBean> downloadInfos = DaoManager.selectAllDownloadInfo();
            for (DownloadInfoBean downloadInfo : downloadInfos) {
                if (downloadInfo.getState() == 3 || downloadInfo.getState() == 5) {
                    continue;
                }

                DaoManager.updateDownloadState(downloadInfo.getTitleId(), -1);
            }

            loadDownloads(false);
        } else if (message.getType() == 1) {
            // 开启全部下载任务
            DownloadManager.getInstance().resetPreTasks(new DownloadManager.ResetCallback() {
                @Override
                public void onReset() {

                    // After the manager resets its earlier tasks, the listener is registered on
                    // the UI thread and a type-3 message is posted on the bus.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            observeDownloadProgress();

                            TypedMessage resetTask = new TypedMessage(3, "resetDownloadPreTasks");
                            EventBus.getDefault().post(resetTask);
                        }
                    });

                }
            });

        }
    }
}
