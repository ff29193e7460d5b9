/*
 * Shows the downloaded episodes of one series, passed in through the intent, and lets the user
 * play with an edit mode that selects episodes and deletes them, or delete one by swiping. The
 * episode list is a single list instance shared with DownloadAdapter3, and each item carries its
 * own selected flag, so changes to it only appear after notifyDataSetChanged. Deletions go to
 * DownloadManager first; only its success callback, posted to the UI thread, removes database rows
 * and rewrites the per-series episode count kept under "IS_CLICK" in preferences. The screen
 * closes itself as soon as no episodes remain. Each resume copies play progress from stored
 * records onto the shown items.
 */
package cn.soldemex.edu.ui.download;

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
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.edu.ui.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import app.ui.adapter.DownloadAdapter3;
import app.core.edu.download.DownloadCallback;
import app.common.core.media.download.DownloadManager;
import app.main.core.model.download.DownloadItem;
import app.util.ToastUtils2;
import app.util.JumpUtils;
import app.common.module.util.ExposureReporter;
import app.util.AppConfig;
import cn.we.swipe.helper.WeSwipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapter calls back into onItemDelete for a swipe delete and onItemClick for a tap on a row.
 */
public class MyDownloadMorelActivity extends BaseActivity implements DownloadAdapter3.DownloadListener {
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
    public DownloadAdapter3 adapter;
    public boolean editing = false;
    /**
     * Handed to the adapter as the same instance in initRecyclerView, so it and the adapter always
     * see the same items.
     */
    public List<DownloadItem> downloads = new ArrayList<>();
    /**
     * Rebuilt together with idsToDelete on each delete tap, holding the selected items in the same
     * order as their title ids.
     */
    public List<DownloadItem> selectedItems = new ArrayList<>();
    public WeSwipe selector;
    /**
     * True means the next tap on tv_all selects every item; false means it clears them all.
     */
    public boolean selectAll = true;
    public boolean unusedFlag = true;
    public List<String> idsToDelete = new ArrayList<>();
    @BindView(R.id.ll_bg)
    public FrameLayout ll_bg;

    @BindView(R.id.ll_down_more)
    public LinearLayout ll_down_more;

    public String unusedText = "";
    /**
     * Read from the "id" extra; it is the key for the database query in loadCompletedDownloads and
     * for the series entry in the click map.
     */
    public String seriesId = "";

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageEnter(this, "我的下载");
    }

    @Override
    public void onItemDelete(final int position, final DownloadItem downloadInfoVO) {
        DownloadManager.getInstance().deleteDownload(downloadInfoVO.getTitleId(), new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Integer> map = SleafApplication.getInstance().getClickMap();

                        ToastUtils2.show("删除成功");
                        DaoManager.deleteDownloadInfoByTitleId(downloadInfoVO.getTitleId());
                        // The count below is read after removeItem, so it reflects what is left:
                        // if three episodes were shown and the list now reports 2, the map entry
                        // becomes 2 and the whole map is saved as JSON.
                        adapter.removeItem(position);

                        tv_free.setText(JumpUtils.getFreeSpaceText(MyDownloadMorelActivity.this.getApplicationContext()));
                        if (getDownloads(MyDownloadMorelActivity.this).size() > 0) {
                            // Keyed by the deleted item's own series id, while deleteSelected uses
                            // the seriesId field.
                            map.put(downloadInfoVO.getSeriesId(), getDownloads(MyDownloadMorelActivity.this).size());
                            AppConfig.preferences.putString("IS_CLICK", JSON.toJSONString(map));
                        } else {
                            //返回
                            map.remove(downloadInfoVO.getSeriesId());
                            AppConfig.preferences.putString("IS_CLICK", JSON.toJSONString(map));
                            // With no episodes left the series entry is dropped and the screen
                            // closes.
                            MyDownloadMorelActivity.this.finish();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }


    @Override
    public void onItemClick(DownloadItem downloadInfoVO) {
        // Flips the row's flag, then recomputes the tv_all label from the whole list before
        // redrawing.
        downloadInfoVO.selected=!downloadInfoVO.selected;
        updateSelectAllState();
        adapter.notifyDataSetChanged();
    }


    //返回重写
    @Override
    public void onBackPressed() {
        // The back arrow's visibility doubles as the edit-mode marker: it is hidden only while
        // editing, so Back then leaves edit mode instead of closing the screen.
        if (imgBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            imgBack.setVisibility(View.VISIBLE);

            tv_edit.setText("编辑");
            editing = false;
            adapter.setEditMode(false);
            selector.setEnable(true);
            adapter.notifyDataSetChanged();
            ll_bottom.setVisibility(View.GONE);



        }
    }

    public void exit(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_download_more);

        Intent intent = getIntent();
        // The series item carries its episodes as children, and those children become the list
        // shown here.
        DownloadItem downloadInfoVO = (DownloadItem) intent.getSerializableExtra("DownloadInfoVO");
        downloads = downloadInfoVO.getChildren();
        seriesId = getIntent().getStringExtra("id");

        tv_edit.setVisibility(View.VISIBLE);


        // Binding fills every @BindView field, so the setup calls after it can use the views.
        ButterKnife.bind(this);
        applyTheme();
        initRecyclerView();
        bindListeners();
        initTitle();
        // Ends the activity right away if the series has no episodes.
        refreshContent();

    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name depends on AppConfig.isTypeOne and must match the name passed to
        // onPageStart in onResume.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne()?"adult_我的下载":"kid_我的下载");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so play positions saved while the user was away show up when
        // returning.
        refreshProgress();
        MobclickAgent.onPageStart(AppConfig.isTypeOne()?"adult_我的下载":"kid_我的下载");

    }

    /**
     * Matches shown items to completed records by title id and copies only the play progress. An
     * item with no matching record keeps its old value, and if ids repeat, the last match wins.
     */
    private void refreshProgress() {
        List<DownloadItem> completedItems = loadCompletedDownloads();
        for (int i=0; i<downloads.size(); i++) {
            DownloadItem oldItem = downloads.get(i);
            for (int j=0; j<completedItems.size(); j++) {
                if (oldItem.getTitleId().equals(completedItems.get(j).getTitleId())) {
                    oldItem.setPlayProgress(completedItems.get(j).getPlayProgress());
                }
            }
        }
        updateSelectAllState();
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects idsToDelete and selectedItems to have been filled by the delete button just before.
     */
    private void deleteSelected() {
        DownloadManager.getInstance().deleteDownloads(idsToDelete, new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show("删除失败");
                        // A failed delete keeps the list as it was and only redraws.
                        refreshUi(MyDownloadMorelActivity.this);
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Integer> map = SleafApplication.getInstance().getClickMap();

                            // The static accessor returns a raw List, hence the cast.
                            for (String s : (List<String>) getIdsToDelete(MyDownloadMorelActivity.this)) {
                                DaoManager.deleteDownloadInfoByTitleId(s);
                            }

                            ToastUtils2.show("删除成功");

                            if (getDownloads(MyDownloadMorelActivity.this).size()>0) {
                                // Removal depends on how DownloadItem compares items for equality,
                                // since the selected objects are looked up in the list.
                                getDownloads(MyDownloadMorelActivity.this).removeAll(getSelectedItems(MyDownloadMorelActivity.this));
                            }

                            if (getDownloads(MyDownloadMorelActivity.this).size()>0) {
                                map.put(getSeriesId(MyDownloadMorelActivity.this), getDownloads(MyDownloadMorelActivity.this).size());
                                AppConfig.preferences.putString("IS_CLICK", JSON.toJSONString(map));
                                // Edit mode stays on after a batch delete, so refreshContent keeps
                                // the back arrow hidden and the button reading "取消".
                                setEditing(MyDownloadMorelActivity.this, true);
                                refreshUi(MyDownloadMorelActivity.this);
                            } else {
                                //返回
                                map.remove(getSeriesId(MyDownloadMorelActivity.this));
                                AppConfig.preferences.putString("IS_CLICK", JSON.toJSONString(map));
                                MyDownloadMorelActivity.this.finish();
                            }
                        }
                });
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        // Runs as soon as the request is issued, before either callback, so it redraws the list
        // with the selected items still in it.
        refreshContent();
    }

    /**
     * Builds fresh items from the database rows of this series whose state is 3, copying each
     * stored field. With five rows of which three are in state 3, three items come back.
     */
    private List<DownloadItem> loadCompletedDownloads() {
        List<DownloadItem> items = new ArrayList<>();
        List<DownloadInfoBean> list = DaoManager.getListBySeriesId(seriesId);
        for (int i=0; i<list.size(); i++) {

            DownloadInfoBean info = list.get(i);
            if (info.getState() == 3) {
                String name = info.getTitleName();
                DownloadItem item = new DownloadItem();
                item.setSeriesId(info.getSeriesId());
                item.setSeriesName(info.getSeriesName());
                item.setContentId(info.getContentId());
                item.setContentName(info.getContentName());
                item.setTitleId(info.getTitleId());
                item.setTitleName(info.getTitleName());
                item.setTitleCover(info.getTitleCover());
                item.setContentCover(info.getContentCover());
                item.setQualityUrl(info.getQualityUrl());
                item.setSelectedQuality(info.getSelectedQuality());
                item.setIsSeries(info.getIsSeries());

                item.setProgress(info.getProgress());
                item.setState(info.getState());
                item.setSpeed(info.getSpeed());
                item.setDuration(info.getDuration());
                item.setIsPortrait(info.getIsPortrait());
                item.setPlayProgress(info.getPlayProgress());

                item.setProgramType(info.getProgramType());
                item.setTitleAppid(info.getTitleAppid());

                // A stored title may carry a subtitle after '|'
                if (name.contains("|")) {
                    // Splits at the first '|': "Ep1|Intro" gives title "Ep1" and subtitle "Intro",
                    // and "a|b|c" gives "a" and "b|c".
                    item.setTitleName(name.substring(0, name.indexOf("|")));
                    item.setSubTitle(name.substring(name.indexOf("|")+1));
                } else {
                    item.setTitleName(name);
                    item.setSubTitle("");
                }
                items.add(item);
            }
        }
        return items;

    }


    /**
     * Swipe gestures come from WeSwipe attached to the list; the helper is enabled outside edit
     * mode and disabled inside it. The adapter gets the same helper.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DownloadAdapter3(this,downloads);
        adapter.setListener(MyDownloadMorelActivity.this);
        mRecyclerView.setAdapter(adapter);

        selector = WeSwipe.attach(mRecyclerView);
        selector.setEnable(true);
        adapter.setSwipeHelper(selector);
    }

    /**
     * The free-space label is refreshed on every call, and the title bar is drawn from the editing
     * flag. A null or empty list closes the screen.
     */
    private void refreshContent() {

        String freeText = JumpUtils.getFreeSpaceText(this);
        tv_free.setText(freeText);

        if (downloads != null && downloads.size() > 0) {
            if (editing) {
                imgBack.setVisibility(View.INVISIBLE);
                tv_edit.setText("取消");
            } else {
                imgBack.setVisibility(View.VISIBLE);
                tv_edit.setText("编辑");
            }
            ll_no.setVisibility(View.GONE);

            updateSelectAllState();

            adapter.notifyDataSetChanged();
        } else {
            finish();
        }

    }

    /**
     * The static accessors below let the anonymous callbacks reach this instance's state; the list
     * getters return raw types, so callers cast.
     */
    public static DownloadAdapter3 getAdapter(MyDownloadMorelActivity myDownloadMorelActivity) {
        return myDownloadMorelActivity.adapter;
    }

    public static List getDownloads(MyDownloadMorelActivity myDownloadMorelActivity) {
        return myDownloadMorelActivity.downloads;
    }

    public static List getIdsToDelete(MyDownloadMorelActivity myDownloadMorelActivity) {
        return myDownloadMorelActivity.idsToDelete;
    }

    public static List getSelectedItems(MyDownloadMorelActivity myDownloadMorelActivity) {
        return myDownloadMorelActivity.selectedItems;
    }

    public static String getSeriesId(MyDownloadMorelActivity myDownloadMorelActivity) {
        return myDownloadMorelActivity.seriesId;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setEditing(MyDownloadMorelActivity myDownloadMorelActivity, boolean b) {
        myDownloadMorelActivity.editing = b;
        return b;
    }

    public static void refreshUi(MyDownloadMorelActivity myDownloadMorelActivity) {
        myDownloadMorelActivity.refreshContent();
    }

    private void bindListeners() {
        // Entering edit mode clears every selection, turns off swipe and shows the bottom bar.
        // Leaving it keeps the flags but hides the bar and turns swipe back on.
        tv_edit.setOnClickListener(v -> {
            if (imgBack.getVisibility() == View.VISIBLE) {
                imgBack.setVisibility(View.INVISIBLE);
                tv_edit.setText("取消");
                editing = true;

                adapter.setEditMode(true);
                downloads.forEach(downloadInfoEntity -> {
                    downloadInfoEntity.selected=false;
                });
                selector.setEnable(false);
                updateSelectAllState();

                adapter.notifyDataSetChanged();

                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                imgBack.setVisibility(View.VISIBLE);
                tv_edit.setText("编辑");
                editing = false;

                adapter.setEditMode(false);
                selector.setEnable(true);


                adapter.notifyDataSetChanged();

                ll_bottom.setVisibility(View.GONE);
            }

        });

        tv_all.setOnClickListener(v -> {
            // The label is set before the flag flips: with selectAll true every item gets
            // selected, the label becomes "取消" and selectAll turns false, so the next tap clears
            // them all.
            tv_all.setText(selectAll ? "取消" : "全选");
            downloads.forEach(downloadInfoEntity -> {
                downloadInfoEntity.selected = selectAll;
            });
            adapter.notifyDataSetChanged();
            selectAll = !selectAll;
        });

        // Collects the selected episodes in list order.
        tv_delete.setOnClickListener(v -> {
            // Start each deletion from the current selection only
            idsToDelete = new ArrayList<>();
            selectedItems = new ArrayList<>();

            for (DownloadItem downloadInfoEntity : downloads) {
                if (downloadInfoEntity.selected) {
                    idsToDelete.add(downloadInfoEntity.getTitleId());
                    selectedItems.add(downloadInfoEntity);
                }
            }

            // With nothing selected, no delete request is sent.
            if (idsToDelete.size() == 0) {
                ToastUtils2.show("请选择要删除的数据");
                return;
            }
            deleteSelected();

        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                return;
            }
        });

        // Setting a listener makes the layout clickable, but the handler itself does nothing.
        ll_down_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
    }

    private void applyTheme() {
        imgBack.setImageResource(R.mipmap.ic_video_back);
        ll_bg.setBackgroundResource(R.color.black18);

        ll_no.setBackgroundResource(R.color.black18);

        textTitle.setTextColor(this.getResources().getColor(R.color.white));

        tv_all.setTextColor(this.getResources().getColor(R.color.white));
    }

    private void initTitle() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        String titleName =getIntent().getStringExtra("titleName");
        textTitle.setText(titleName);
    }

    /**
     * Does nothing when JumpUtils.canJump refuses. The extra keys match those read in onCreate and
     * initTitle, and mContext must be an Activity because it is cast to one for the transition.
     */
    public static void start(Context mContext,String titleName,String id, DownloadItem singleInfoVO) {
        if(!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(mContext, MyDownloadMorelActivity.class);
        intent.putExtra("titleName",titleName);
        intent.putExtra("id",id);
        intent.putExtra("DownloadInfoVO",singleInfoVO);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    // Offers "select all" while any item is still unselected
    private void updateSelectAllState() {
       // The flag is true when any item is unselected: with four items and three selected it stays
       // true, so the label reads "全选" and the next tap selects all.
       boolean allSelected=false;
        for (DownloadItem itemVO : downloads) {
            if (!itemVO.selected) {
                allSelected=true;
                break;
            }
        }
        if (allSelected) {
            tv_all.setText("全选");
            selectAll  = true;
        } else {
            tv_all.setText("取消");
            selectAll = false;
        }
    }
}
