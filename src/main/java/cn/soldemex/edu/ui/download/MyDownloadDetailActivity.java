/*
 * Shows the sub-items of one download entry passed in the launch intent and keeps them in step
 * with status maps pushed by the DownloadManager singleton. The user can pause, resume, delete and
 * multi-select these rows. onCreate fills items, builds the adapter and listeners, then
 * refreshView paints the labels and registers a status listener through loadDownloadStatus; most
 * task-changing actions register it again. Edit mode is encoded by imgBack's visibility (visible
 * means normal mode), and the tv_edit handler, onBackPressed and refreshView read or set it
 * together with the adapter's edit mode and the swipe helper. The activity finishes itself when
 * the row list is found empty.
 */
package cn.soldemex.edu.ui.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.SetActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import app.ui.adapter.DownloadAdapter2;
import app.core.edu.download.DownloadCallback;
import app.lib.core.download.DownloadStateListener;
import app.common.core.media.download.DownloadManager;
import app.lib.core.download.model.DownloadState;
import app.video.download.dialog.TypedMessage;
import app.main.core.model.download.DownloadItem;
import app.lib.core.ui.download.PlainStartCallback;
import app.lib.core.ui.download.WifiStartCallback;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;
import cn.we.swipe.helper.WeSwipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Receives the row callbacks (select, pause, delete, resume) from DownloadAdapter2 through
 * ActionListener; initRecyclerView registers this activity with the adapter.
 */
public class MyDownloadDetailActivity extends BaseActivity implements DownloadAdapter2.ActionListener {
    @BindView(R.id.ll_bg)
    public FrameLayout ll_bg;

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

    @BindView(R.id.tv_free)
    public TextView tv_free;

    @BindView(R.id.ll_stop)
    public LinearLayout ll_stop;

    @BindView(R.id.tv_stop)
    public TextView tv_stop;

    /**
     * Set true after a batch delete succeeds and false after a single-row delete.
     */
    public boolean needsReload = false;
    /**
     * Starts true so the first onStatusChanged copies progress, speed and status into every row.
     * It is set true again after tasks are started and cleared after that full copy or after a
     * single-row delete, so later changes update rows one at a time.
     */
    public boolean downloadStarted = true;

    /**
     * Replaced in onCreate by the intent's sub list; the adapter, the status listener and every
     * handler index into this list, so a removal shifts the positions of later rows.
     */
    public List<DownloadItem> items = new ArrayList<>();
    public DownloadAdapter2 adapter;
    public WeSwipe touchHelper;

    /**
     * True means the next tap on tv_all chooses every row (label 全选); refreshTitle and the tv_all
     * handler keep label and flag paired.
     */
    public boolean allSelected = true;     //全选状态
    /**
     * Holds the result of hasDownloadingTasks(): true when at least one row is unpaused and not
     * status 5, in which case ll_stop pauses everything and the label reads 全部暂停.
     */
    public boolean allStopped = true;      //全部暂停

    /**
     * Index of the last row reported with status 2 in onStatusChanged.
     */
    public int selectedIndex = 0;
    /**
     * The Wi-Fi prompt, created lazily in showWifiDialog and reused until one of its buttons
     * dismisses it and resets this to null.
     */
    public AlertDialog dialog = null;


    /**
     * Looks for any row whose choose is false. If one exists the button offers 全选 and allSelected
     * becomes true, otherwise 取消 and false. Example: choose flags [true,false,true] give 全选/true,
     * while all true gives 取消/false; an empty list finds nothing and shows 取消.
     */
    private void refreshTitle() {
        boolean flag = false;
        //存在未选中的条目
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).choose == false) {
                flag = true;
                break;
            }
        }
        if (flag) {
            tv_all.setText("全选");
            allSelected = true;
        } else {
            tv_all.setText("取消");
            allSelected = false;
        }
    }

    /**
     * Order matters: items must come from the intent's "data" extra before initRecyclerView builds
     * the adapter around it, and the adapter must exist before refreshView notifies it. If the
     * list is null or empty, refreshView finishes the activity at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download_detail);
        DownloadItem data = (DownloadItem) getIntent().getSerializableExtra("data");
        items = data.getSubList();
        applyStatusBarStyle();
        applyStyle();
        initRecyclerView();
        setListeners();
        setTitleFont();
        refreshView();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new DownloadAdapter2(this, items);
        adapter.setActionListener(this);
        mRecyclerView.setAdapter(adapter);
        // A zero change duration means the frequent notifyDataSetChanged and updateItem calls from
        // status updates redraw rows without a cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        touchHelper = WeSwipe.attach(mRecyclerView);
        // touchHelper.setEnable(true) is used outside edit mode and setEnable(false) inside it; keep the pairs in
        // setListeners and onBackPressed matching.
        touchHelper.setEnable(true);
        adapter.setTouchHelper(touchHelper);
    }

    /**
     * Recomputes the free-space text and the pause/start label. With rows present it matches the
     * edit label to the current mode, hides the empty view, recomputes the select-all label,
     * redraws all rows and registers the status listener again; with none it finishes.
     */
    private void refreshView() {
        String str_free = JumpUtils.getFreeSpace(this);
        tv_free.setText(str_free);
        allStopped = hasDownloadingTasks();
        tv_stop.setText(hasDownloadingTasks() ? "全部暂停" : "全部开始");
        if (null != items && items.size() > 0) {
            if (imgBack.getVisibility() == View.VISIBLE) {
                tv_edit.setText("编辑");
            } else {
                tv_edit.setText("取消");
            }
            ll_no.setVisibility(View.GONE);
            refreshTitle();
            adapter.notifyDataSetChanged();
            loadDownloadStatus();
        } else {
            finish();
        }
    }

    private void setListeners() {
        // Entering edit mode clears every choose flag, so refreshTitle then shows 全选 with
        // allSelected true; swipe is disabled and the bottom bar shown. Leaving restores the back
        // button and swipe and hides the bar, but keeps the choose flags.
        tv_edit.setOnClickListener(v -> {
            if (imgBack.getVisibility() == View.VISIBLE) {
                imgBack.setVisibility(View.INVISIBLE);
                tv_edit.setText("取消");

                adapter.setEditMode(true);
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).choose = false;
                }
                touchHelper.setEnable(false);
                refreshTitle();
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

        // Applies allSelected to every row before flipping it. Example: when true, every row
        // becomes chosen and the label reads 取消; the next tap unchooses them all and shows 全选.
        tv_all.setOnClickListener(v -> {
            tv_all.setText(allSelected ? "取消" : "全选");
            for (int i = 0; i < items.size(); i++) {
                items.get(i).choose = allSelected;
            }
            adapter.notifyDataSetChanged();
            allSelected = !allSelected;
        });

        // Collects the chosen rows and their title ids in list order; with none chosen it only
        // shows a toast, otherwise deleteTasks handles both lists.
        tv_delete.setOnClickListener(v -> {
            List<String> titleIds = new ArrayList<>();
            List<DownloadItem> deleteList = new ArrayList<>();

            for (DownloadItem item : items) {
                if (item.choose) {
                    titleIds.add(item.getTitleId());
                    deleteList.add(item);
                }
            }
            if (titleIds.size() == 0) {
                ToastUtils2.showToast("请选择要删除的数据");
                return;
            }
            deleteTasks(titleIds, deleteList);
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // isClickAllowed drops rapid repeat taps. Every row's pause flag is first set to
        // allStopped, then the branch either pauses all titles or starts them depending on the
        // network checks.
        ll_stop.setOnClickListener(v -> {
            if (!JumpUtils.isClickAllowed()) {
                return;
            }

            List<String> titleList = new ArrayList<>();
            for (DownloadItem item : items) {
                titleList.add(item.getTitleId());
                item.pause = allStopped;
            }
            if (allStopped) {
                //                暂停当前任务
                DownloadManager.getInstance().pauseTasks(titleList);
            } else {
                if (NetworkUtils.isConnected() == true) {
                    // Starting requires isWifiConnected() or the isDownKeyWifiOpen setting; otherwise the dialog
                    // is shown and allStopped is not flipped.
                    if (NetworkUtils.isWifiConnected() == true || SleafApplication.getInstance().isDownKeyWifiOpen() == true) {
                        // The loading indicator is shown before the start call, and the callback
                        // object is given this activity.
                        showLoading();
                        if (NetworkUtils.isWifiConnected() == false && SleafApplication.getInstance().isDownKeyWifiOpen() == true) {
                            ToastUtils2.showToast("当前非WIFI网络状态下缓存视频");
                        }

                        DownloadManager.getInstance().startTasks(titleList, false, new WifiStartCallback(this));
                        downloadStarted = true;
                    } else {
                        showWifiDialog();
                        return;
                    }

                } else {
                    showLoading();
                    // When isConnected() is false, tasks start without the isWifiConnected()/setting check.
                    DownloadManager.getInstance().startTasks(titleList, false, new PlainStartCallback(this));
                    downloadStarted = true;
                }
            }
            // This flip is reached only after a pause or a start, because the Wi-Fi dialog branch
            // has already returned; the label, the rows and the status listener are then
            // refreshed.
            allStopped = !allStopped;
            tv_stop.setText(allStopped ? "全部暂停" : "全部开始");
            adapter.notifyDataSetChanged();
            loadDownloadStatus();
        });
    }

    /**
     * Gathers the rows that are unpaused and whose status is not 5, then returns whether any were
     * found. Example: one paused row plus one row at status 5 gives false, so the button reads
     * 全部开始.
     */
    private boolean hasDownloadingTasks() {
        //        判断是否有正在下载的
        List<DownloadItem> downloadItems = new ArrayList<>();
        for (DownloadItem item : items) {
            if (!item.isPause() && item.getStatus() != 5) {
                downloadItems.add(item);
            }
        }
        return downloadItems.size() > 0;
    }

    /**
     * Asks the manager to delete the given titles. Only onSuccess has effects, so an error leaves
     * the list and the selection as they were.
     */
    private void deleteTasks(List<String> titleIds, List<DownloadItem> deleteList) {
        //                        删除任务
        DownloadManager.getInstance().deleteTasks(titleIds, new DownloadCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // The work is posted with runOnUiThread. Each title's stored info is removed
                // through DaoManager, and the chosen rows are dropped from items. The screen then
                // refreshes, or finishes when no rows remain, and refreshTasks(null) is called on
                // the manager.
                runOnUiThread(() -> {
                    for (String titleId : titleIds) {
                        DaoManager.deleteDownloadInfoByTitleId(titleId);
                    }
                    ToastUtils2.showToast("删除成功");
                    if (items.size() > 0) {
                        items.removeAll(deleteList);
                    }
                    if (items.size() > 0) {
                        needsReload = true;
                        refreshView();
                    } else {
                        finish();
                    }
                    DownloadManager.getInstance().refreshTasks(null);
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
            }
        });

    }

    private void applyStyle() {
        imgBack.setImageResource(R.mipmap.ic_video_back);
        ll_bg.setBackgroundResource(R.color.black18);
        ll_no.setBackgroundResource(R.color.black18);
        textTitle.setTextColor(getResources().getColor(R.color.white));
        tv_all.setTextColor(getResources().getColor(R.color.white));
    }

    private void setTitleFont() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    public void exit(View v) {
        finish();
    }

    /**
     * Ignores rapid repeat calls via isClickAllowed and puts state, titleName and data into the
     * intent; onCreate reads only data. ctx must be an Activity, because it is cast to one to set
     * the transition, otherwise a ClassCastException is thrown after startActivity has run.
     */
    public static void launch(Context ctx, String titleName, int state, DownloadItem data) {
        if (!JumpUtils.isClickAllowed()) {
            return;
        }

        Intent intent = new Intent(ctx, MyDownloadDetailActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("titleName", titleName);
        intent.putExtra("data", data);
        ctx.startActivity(intent, null);
        ((Activity) ctx).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }


    /**
     * Copies progress, speed and status from the map entry keyed by row i's title id into that
     * row, then asks the adapter to redraw row i only.
     */
    private void updateItemInfo(Map<String, DownloadState> map, int i) {
        DownloadState state = map.get(items.get(i).getTitleId());
        items.get(i).setProgress(state.getProgress());
        items.get(i).setSpeed(state.getSpeed());
        items.get(i).setStatus(state.getStatus());
        adapter.updateItem(items, i);
    }

    /**
     * In edit mode (imgBack hidden), back leaves edit mode with the same steps as the tv_edit
     * cancel branch instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (imgBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            imgBack.setVisibility(View.VISIBLE);
            tv_edit.setText("编辑");

            adapter.setEditMode(false);
            touchHelper.setEnable(true);
            adapter.notifyDataSetChanged();
            ll_bottom.setVisibility(View.GONE);
        }
    }

    //adapter中回调过来的选中事件
    @Override
    public void onItemSelect(DownloadItem item) {
        // Toggles the row's choose flag and recomputes the select-all label from all rows.
        item.choose = !item.choose;
        refreshTitle();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name depends on AppConfig.isTypeOne().
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_我的下载" : "kid_我的下载");
    }


    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageEnter(this, "我的下载");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered here only when isDownKeyWifiOpen() or NetworkUtils.isWifiConnected() is
        // true.
        if (SleafApplication.getInstance().isDownKeyWifiOpen() || NetworkUtils.isWifiConnected()) {
            loadDownloadStatus();
        }
    }

    //监听任务返回的状态，写入items中并刷新列表
    private void loadDownloadStatus() {
        // Builds a new listener on each call and hands it to the DownloadManager singleton. Its
        // handlers update items by looking up each row's title id in the reported map.
        DownloadStateListener stateListener = new DownloadStateListener() {
            // Copies only the status into each row, then recomputes allStopped and the pause/start
            // label.
            @Override
            public void onStatusLoaded(Map<String, DownloadState> map) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setStatus(map.get(items.get(i).getTitleId()).getStatus());
                }
                adapter.notifyDataSetChanged();
                allStopped = hasDownloadingTasks();
                tv_stop.setText(allStopped ? "全部暂停" : "全部开始");
            }

            @Override
            public void onStatusChanged(final Map<String, DownloadState> map, final boolean allDownloaded) {
                // Any exception thrown while applying the map is caught and printed, leaving the
                // rows in whatever state they had reached.
                try {
                    if (items.size() > 0) {
                        // With downloadStarted set, this update copies progress, speed and status
                        // into every row, storing an empty progress as "0". The flag is then
                        // cleared so later updates take the per-row branch.
                        if (downloadStarted) {
                            downloadStarted = false;
                            //需要刷新界面
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).setProgress(TextUtils.isEmpty(map.get(items.get(i).getTitleId()).getProgress()) ? "0" : map.get(items.get(i).getTitleId()).getProgress());
                                items.get(i).setSpeed(map.get(items.get(i).getTitleId()).getSpeed());
                                items.get(i).setStatus(map.get(items.get(i).getTitleId()).getStatus());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A row at status 2 is updated on its own; a row at status 3 is
                            // removed and the screen refreshed, and i-- keeps the loop on the
                            // element that slid into the freed slot. Example: in [A,B,C] with B at
                            // status 3, i=1 removes B, i drops to 0, the loop raises it to 1,
                            // which is now C.
                            for (int i = 0; i < items.size(); i++) {
                                if (map.get(items.get(i).getTitleId()).getStatus() == 2) {
                                    selectedIndex = i;
                                    updateItemInfo(map, i);
                                }

                                if (map.get(items.get(i).getTitleId()).getStatus() == 3) {
                                    items.remove(i--);
                                    refreshView();
                                }

                            }
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
            }
        };

        DownloadManager.getInstance().setStatusListener(stateListener);
    }


    /**
     * Marks the row paused before the manager call, so hasDownloadingTasks already leaves it out
     * when the label is recomputed; only that row is redrawn, and the listener is registered
     * again.
     */
    @Override
    public void onItemPause(int index, DownloadItem item) {
        items.get(index).setPause(true);
        allStopped = hasDownloadingTasks();
        tv_stop.setText(hasDownloadingTasks() ? "全部暂停" : "全部开始");
        DownloadManager.getInstance().pauseTask(item.getTitleId());
        adapter.notifyItemChanged(index);
        loadDownloadStatus();
    }

    /**
     * On success, posted to the UI thread: the row's stored info is removed, the adapter drops row
     * index and free space is shown again. downloadStarted is cleared so the next status change
     * updates rows one by one. Errors are ignored.
     */
    @Override
    public void onItemDelete(int index, DownloadItem item) {
        DownloadManager.getInstance().deleteTask(item.getTitleId(), new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DaoManager.deleteDownloadInfoByTitleId(item.getTitleId());
                        adapter.removeItem(index);
                        ToastUtils2.showToast("删除成功");
                        tv_free.setText(JumpUtils.getFreeSpace(getApplicationContext()));
                        if (items.size() > 0) {
                            downloadStarted = false;
                            needsReload = false;
                            refreshView();
                        } else {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Checks run in order. No network stops with a toast, and not being on Wi-Fi with the setting
     * off shows the Wi-Fi dialog and stops. On mobile data with the setting on, a warning is shown
     * and the resume goes ahead. The row is then unpaused with status -1 before allStopped and the
     * label are recomputed, and hasDownloadingTasks() is evaluated again for startTasks.
     */
    @Override
    public void onItemResume(int index, DownloadItem item) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showToast("无法连接到网络");
            return;
        }
        if (NetworkUtils.isWifiConnected() == true || SleafApplication.getInstance().isDownKeyWifiOpen() == true) {

        } else {
            showWifiDialog();
            return;
        }

        if (NetworkUtils.isWifiConnected() == false && SleafApplication.getInstance().isDownKeyWifiOpen() == true) {
            ToastUtils2.showToast("当前非WIFI网络状态下缓存视频");
        }

        items.get(index).setPause(false);
        items.get(index).setStatus(-1);
        allStopped = hasDownloadingTasks();
        tv_stop.setText(allStopped ? "全部暂停" : "全部开始");

        List<String> titleList = new ArrayList<>();
        titleList.add(item.getTitleId());

        DownloadManager.getInstance().startTasks(titleList, hasDownloadingTasks(), new DownloadManager.StartCallback() {
            @Override
            public void onStarted() {
                dismissLoading();
            }
        });

        adapter.notifyItemChanged(index);
        loadDownloadStatus();
    }

    /**
     * Builds the dialog only when the field is null; each button dismisses it and nulls the field,
     * so the next call builds a fresh one, and 去设置 also opens SetActivity. The no-argument
     * ColorDrawable is transparent, so the inflated layout supplies the visible background;
     * setCancelable(false) leaves the buttons as the only way to close it.
     */
    private void showWifiDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view;
        view = View.inflate(this, R.layout.dialog_layout_down, null);
        ((TextView) view.findViewById(R.id.title)).setText("当前非WIFI网络，是否设置流量下载");
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText("去设置");
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
            SetActivity.start(this);
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        if (dialog == null) {
            dialog = alert.create();
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(view, 0, 0, 0, 0);
        }
        dialog.show();
    }

    /**
     * Type 3 registers the status listener again. Type 2 pauses every task in the manager, sets
     * each row whose status is not 5 to status 4 and redraws. Other types are ignored.
     */
    @g.c0.a.Subscribe
    public void onDownloadEvent(TypedMessage message) {
        if (message.getType() == 3) {
            loadDownloadStatus();
        } else if (message.getType() == 2) {
            DownloadManager.getInstance().pauseAll();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getStatus() != 5) {
                    items.get(i).setStatus(4);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
