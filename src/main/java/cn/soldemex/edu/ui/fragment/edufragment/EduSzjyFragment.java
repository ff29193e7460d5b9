/*
 * Shows a tabbed, two-column grid of quality-education content items fetched from a remote API,
 * falling back to database cache when offline. initView sets up the RecyclerView and then either
 * calls fetchTagsAndContent, which builds the tabs and then loads content, or loadCachedData,
 * which rebuilds tabs and one list from cached JSON. Tab selection, pull-to-refresh and load-more
 * all go through fetchContentList, sharing the page, tagId and contentList fields. Tapping an item
 * records contentId and launches full-screen playback; onTitleIdEvent later writes a new titleId
 * back into that item. onFragmentVisible reloads everything when AppConfig.needRefresh is set on a
 * later showing.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.EventBean;
import cn.soldemex.edu.model.eduBean.Contentdata;
import cn.soldemex.edu.model.eduBean.EduSzjyTagList;
import cn.soldemex.edu.model.eduBean.EduSzjyVo;
import cn.soldemex.edu.ui.MainActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.common.core.ui.base.BaseFragment;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduSzjyFragment extends BaseFragment{
    /**
     * Created in initRecyclerView only when the RecyclerView is bound, so it stays null if re was
     * null.
     */
    public BaseQuickAdapter adapter;
    public MainActivity activity;
    /**
     * Id of the item tapped most recently; onTitleIdEvent uses it to find which contentList entry
     * to update.
     */
    public int contentId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_szjy;
    }

    @Override
    public void initData() {
        // Throws ClassCastException if the host activity is not a MainActivity. The cast activity
        // is the context for image loading, exposure reporting and launching playback.
        activity= (MainActivity) getActivity();
    }

    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    /**
     * String form of the selected tag's id. An empty value or "0" means no tag filter, because
     * fetchContentList then leaves tagId out of the request.
     */
    public String tagId;
    public List<EduSzjyTagList> tagList=new ArrayList<>();
    public List<Contentdata> contentList=new ArrayList<>();
    /**
     * Zero-based page index shared by refresh, load-more and tab selection. Page 0 replaces the
     * list and any higher page appends to it.
     */
    public int page=0;
    @Override
    public void initView() {
        initRecyclerView();
        // Adapter must exist before the cached content is handed to setList below, so the RecyclerView
        // is set up first.
        if (NetworkUtils.isConnected()) {
            fetchTagsAndContent();
        } else {
            loadCachedData();
        }

        // MATCH_PARENT (-1) on both sides makes the placeholder fill the whole frame over the
        // list.
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        // Tapping the placeholder image retries the full tag and content load only when the
        // network is up.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected()) {
                    fetchTagsAndContent();
                } else {
                    ToastUtils2.show("无法连接到网络");
                }
            }
        });
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Resetting to 0 makes the success path clear and replace the list instead of
                    // appending.
                    page=0;
                    if (NetworkUtils.isConnected()) {
                        fetchContentList(tagId);
                    } else {
                        refreshLayout.finishRefresh();
                        ToastUtils2.show("无法连接到网络");
                    }
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (NetworkUtils.isConnected()) {
                        // Incremented before the request; onFail decrements it again, so if page 2
                        // fails the index goes back to 1 and the next load-more asks for page 2
                        // again.
                        page++;
                        fetchContentList(tagId);
                    } else {
                        refreshLayout.finishLoadMore();
                        ToastUtils2.show("无法连接到网络");
                    }
                }
            });
        }

    }

    /** 离线缓存：使用 DaoManager 的 DbBean 读取缓存并填充UI */
    private void loadCachedData() {
        // 标签缓存
        cn.soldemex.edu.model.bean.DbBean dbTag = cn.soldemex.edu.db.gen.DaoManager.select("EduSzjyFragment");
        // This cache row is the raw tag response that fetchTagsAndContent stores under the same
        // key.
        if (dbTag != null) {
            try {
                EduSzjyVo vo = EduSzjyVo.parse(dbTag.getJson());
                tagList.clear();
                tab.removeAllTabs();
                // Synthetic "all" tab with id 0, which fetchContentList treats as no tag filter.
                EduSzjyTagList allTag = new EduSzjyTagList();
                allTag.id = 0;
                allTag.tagName = "全部";
                // The "all" tab is only added when the cached response has at least one real tag.
                if (vo.dt.tagList.size() > 0) {
                    tagList.add(allTag);
                    tagList.addAll(vo.dt.tagList);
                    for (int i = 0; i < tagList.size(); i++) {
                        Log.e("tagName", tagList.get(i).tagName+"---"+tagList.get(i).id);
                        tab.addTab(tab.newTab().setText(tagList.get(i).tagName));
                    }
                }
                tab.getTabAt(0).select();
                // The listener is added after select(), so selecting the first tab here does not
                // start a content fetch. Offline content comes from the second cache below
                // instead.
                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab selectedTab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab selectedTab) {
                        // Tabs were added in tagList order, so a tab's position indexes straight
                        // into tagList.
                        ExposureReporter.reportTabClick(activity,tagList.get(selectedTab.getPosition()).tagName);
                        tagId=""+tagList.get(selectedTab.getPosition()).id;
                        page=0;
                        fetchContentList(tagId);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab selectedTab) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no,tv_no,2);
        }
        // 内容缓存
        cn.soldemex.edu.model.bean.DbBean dbContent = cn.soldemex.edu.db.gen.DaoManager.select("SzjyitemFragment");
        if (dbContent != null) {
            try {
                EduSzjyVo vo = EduSzjyVo.parse(dbContent.getJson());
                contentList.clear();
                contentList.addAll(vo.dt.contentList);
                // Relies on adapter existing; initView builds it before calling this method.
                adapter.setList(contentList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without cached content the user only gets the offline toast. The list stays empty.
            ToastUtils2.show("无法连接到网络");
        }
    }

    private void fetchTagsAndContent() {
        // Each branch below calls hideLoading, so the loading indicator is cleared on both success
        // and failure.
        showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        // Only the tag list from this response is used. The grid contents are requested again
        // through fetchContentList, which uses a limit of 16.
        map.put("page","0");
        map.put("limit","15");
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/pc/getQualityEducationListByGradeCode", map, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                hideLoading();
                ToastUtils2.showError(msg);
                if (ll_no != null) {
                    ll_no.setVisibility(View.VISIBLE);
                    // Placeholder state 1 is used for a failed request. loadCachedData uses state
                    // 2 when no cache exists.
                    PlaceholderHelper.setSupplementState(iv_no,tv_no,1);
                }
            }

            @Override
            public void onSuccess(String respone) {
                hideLoading();
                // ll_no is nulled by the view binding's unbind, so a response that arrives after
                // the views are gone is dropped.
                if (ll_no == null) {
                    return;
                }
                ll_no.setVisibility(View.GONE);
                EduSzjyVo eduSzjyVo= EduSzjyVo.parse(respone);
                tagList.clear();
                tab.removeAllTabs();
                try {
                    // 写入数据库缓存
                    cn.soldemex.edu.db.gen.DaoManager.insert(respone, "EduSzjyFragment");

                    EduSzjyTagList eduSzjyTagList=new EduSzjyTagList();
                    eduSzjyTagList.id = 0;
                    eduSzjyTagList.tagName = "全部";
                    // Only this network path marks the "all" tab with isselect. The cached path
                    // leaves that field unset.
                    eduSzjyTagList.isselect = true;
                    if (eduSzjyVo.dt.tagList.size() > 0) {
                        tagList.add(eduSzjyTagList);
                        tagList.addAll(eduSzjyVo.dt.tagList);
                        for (int i = 0; i < tagList.size(); i++) {
                            Log.e("tagName", tagList.get(i).tagName+"---"+tagList.get(i).id);
                            tab.addTab(tab.newTab().setText(tagList.get(i).tagName));

                        }

                    }
                    // Guards getTabAt(0), which has no tab to return when no tags were added.
                    if (tagList.size() > 0) {
                        tab.getTabAt(0).select();
                    }
                    // Both the empty case and the "all" tab give "0", so the first content load is
                    // unfiltered.
                    tagId=tagList.isEmpty() ? "0" : ""+tagList.get(0).id;
                    fetchContentList(tagId);
                    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabUnselected(TabLayout.Tab selectedTab) {

                        }

                        @Override
                        public void onTabSelected(TabLayout.Tab selectedTab) {
                            ExposureReporter.reportTabClick(activity,tagList.get(selectedTab.getPosition()).tagName);
                            tagId=""+tagList.get(selectedTab.getPosition()).id;
                            page=0;
                            fetchContentList(tagId);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab selectedTab) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取内容列表
    private void fetchContentList(String tagId) {
        Map<String,Object> map=new HashMap<>();
        map.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        // page is read when the map is built, so the value that the refresh, load-more or tab
        // handler set just before this call is sent.
        map.put("page",page);
        map.put("limit","16");
        // Leaves the tag filter out for "all" (id 0) or when no tag is chosen.
        if (!TextUtils.isEmpty(tagId)&&!tagId.equals("0")) {
            map.put("tagId",tagId);
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/pc/getQualityEducationListByGradeCode", map, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // Rolls back the load-more increment so the same page can be retried; page 0 stays
                // at 0.
                if (page > 0) {
                    page--;
                }
                if (refreshLayout != null) {
                    // Both finish calls are made because the failure may belong to either a
                    // refresh or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ToastUtils2.showError(msg);

            }

            @Override
            public void onSuccess(String respone) {
                // 写入数据库缓存
                cn.soldemex.edu.db.gen.DaoManager.insert(respone, "SzjyitemFragment");
                // A null refreshLayout means the views were unbound, so the list is not touched.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    EduSzjyVo eduSzjyVo= EduSzjyVo.parse(respone);
                    // On page 0 the adapter data and contentList are cleared before this page's
                    // items are added.
                    if (page==0) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        contentList.clear();
                    }
                    try {
                        // list holds only this page's items; its size decides whether load-more
                        // stays enabled.
                        List<Contentdata> list=new ArrayList<>();

                        list.addAll(eduSzjyVo.dt.contentList);
                        contentList.addAll(eduSzjyVo.dt.contentList);
                        // Later pages append to contentList, the list passed to setList on page 0, and
                        // only notify.
                        if (page==0) {
                            adapter.setList(contentList);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Any non-empty page keeps load-more enabled; only an empty page (e.g. 0
                        // items for page 3) ends it and turns load-more off.
                        if (list.size()>=16) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        } else if (list.size() > 0) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });
    }

    private void initRecyclerView() {
        if (re != null) {
            re.setLayoutManager(new GridLayoutManager(activity, 2));
            adapter = new BaseQuickAdapter<Contentdata, BaseViewHolder>(R.layout.edu_szjy_recontentitem) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, Contentdata contentListBean) {
                    LinearLayout lin=baseViewHolder.itemView.findViewById(R.id.lin);
                    // Adds 10dp of bottom padding when the position is the last index of
                    // contentList, so the grid ends with a gap; all other rows reset to 0 because
                    // holders are reused.
                    if(baseViewHolder.getAdapterPosition()==contentList.size()-1) {
                        lin.setPadding(0, 0, 0, SizeUtils.dp2px(10.0F));
                    } else {
                        lin.setPadding(0, 0, 0, 0);
                    }
                    TextView name=baseViewHolder.itemView.findViewById(R.id.name);
                    name.setText(contentListBean.name);
                    ImageView imageView=baseViewHolder.itemView.findViewById(R.id.image);
                    ImageLoader.loadImageFallback(activity,imageView, contentListBean.bgCover);

                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A titleId of 0 means the item has nothing to play, so only a toast
                            // is shown.
                            if (contentListBean.titleId!=0){
                                // Fields are read from contentList by the holder's position at
                                // click time. They are not taken from the item that was bound.
                                contentId=contentList.get(baseViewHolder.getAdapterPosition()).id;
                                CastManager.getInstance().setPlaySource("素质教育");
                                EduFullScreenActivity.launchSingleVideo(activity,""+contentList.get(baseViewHolder.getAdapterPosition()).titleId,""+contentList.get(baseViewHolder.getAdapterPosition()).subjectId , "2","");
                            } else {
                                ToastUtils2.show("视频走丢了");
                            }

                        }
                    });
                }
            };
            re.setAdapter(adapter);
        }
    }

    // 更新最近点击条目的 titleId
    @Subscribe
    public void onTitleIdEvent(EventBean eventBean) {
        if (1==eventBean.getType()&&contentList.size()>0){
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).id == contentId) {
                    contentList.get(i).titleId = Integer.parseInt(eventBean.getTitle_id());
                    break;
                }


            }
        }

    }
    /**
     * Starts false, so the first showing never reloads. Later showings reload only while
     * AppConfig.needRefresh is set, and the flag is then cleared.
     */
    public boolean loaded=false;
    @Override
    public void onFragmentVisible() {
        CastManager.getInstance().setCurrentPage("素质教育");
        ExposureReporter.reportPageView(activity,"素质教育",EduSzjyFragment.class.getName());
        // 再次显示且需要刷新时重新加载
        if (loaded&& AppConfig.needRefresh){
            page=0;
            // Page is reset first because fetchTagsAndContent does not reset it itself before
            // loading content.
            fetchTagsAndContent();
            AppConfig.needRefresh=false;
        }
        loaded=true;
    }

}
