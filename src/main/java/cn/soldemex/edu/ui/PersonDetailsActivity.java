/*
 * Shows one character's profile with a three-column grid of recommended videos, loaded page by
 * page from a JSON POST keyed by the id in the launching intent. onCreate reads the id, sets up
 * the list, listeners and fonts, then requests the first page if the device is online.
 * requestCharacter is the single load path. On success it binds the profile, clears the shared
 * videos list for page 1, appends the new items, decides from their count whether more pages
 * exist, and refreshes the adapter that draws from that same list. Pull-to-refresh and load-more
 * both go through the handler after 300 ms and set page before calling requestCharacter again.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.PersonDetailsVO;
import cn.soldemex.edu.model.databean.VideoVO;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.NetworkUtils;
import com.geek.banner.Banner;

import app.ui.adapter.VideoGridAdapter2;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonDetailsActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_english_name)
    public TextView tv_english_name;
    @BindView(R.id.tv_job)
    public TextView tv_job;
    @BindView(R.id.tv_intro)
    public TextView tv_intro;
    @BindView(R.id.ll_extend)
    public LinearLayout ll_extend;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;
    @BindView(R.id.iv_person)
    public ImageView iv_person;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.tv_extend)
    public TextView tv_extend;

    /**
     * Id taken from the "id" intent extra and sent with every request.
     */
    public String characterId;  //参数
    /**
     * Backing list handed to the adapter in initViews. Changes here show on screen only after
     * notifyDataSetChanged.
     */
    public List<VideoVO> videos = new ArrayList<>();  //推荐视频集合
    public VideoGridAdapter2 adapter;  //推荐视频适配器
    public Handler handler = new Handler();
    
    /**
     * Toggled by the ll_extend click and read by bindDetails, so a later re-bind leaves an
     * expanded intro open.
     */
    public boolean expanded = true;  //为 true 时简介处于收起状态
    /**
     * Page of the next request. Refresh sets it to 1, load-more adds one, and a failed request
     * past page 1 steps it back.
     */
    public int page = 1;  //请求分页
    
    
    /**
     * 跳转详情页
     * @param context  上下文
     */
    public static void start(Context context, String characterId){
        // The context must be an Activity, because it is cast for the slide transition after
        // startActivity.
        Intent intent = new Intent(context, PersonDetailsActivity.class);
        intent.putExtra("id", characterId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
    
    /**
     * 退出
     */
    public void exit(View v){
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        characterId = getIntent().getStringExtra("id");
        // Without an id the activity stays on its bare layout: no list setup, no listeners, no
        // fonts and no request.
        if(characterId == null) return; //防止收到问题参数
        initViews();
        setListeners();
        applyTypefaces();
        loadIfOnline();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh or load-more, so none of them can start a request
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    //加载数据，判断网络
    private void loadIfOnline(){
        // When isConnected() returns false, only a toast is shown; no request is made and the list stays
        // empty.
        if(!NetworkUtils.isConnected()){
            ToastUtils2.showToast(getResources().getString(R.string.net_error_once));
            return;
        }
        requestCharacter();
    }
    
    //请求数据，刷新也用这个方法
    private void requestCharacter(){
        // beforeLoad opens each request, and both the success and failure paths end with
        // dismissLoading.
        beforeLoad();
        Map<String, Object> params = new HashMap<>();
        // page is sent with characterId and, on success, also decides whether the list is cleared
        // first.
        params.put("characterId", characterId);
        params.put("page", page);
        ApiClient.postJson(false, "https://api.example/cms/api/c/character", params, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                PersonDetailsVO detailsVO = PersonDetailsVO.parse(json);  //解析整条数据
                if(detailsVO != null && detailsVO.dt != null) showDetails(PersonDetailsActivity.this, detailsVO);  //绑定详情
                
                //显示推荐的视频
                if(page == 1) getVideos(PersonDetailsActivity.this).clear();  //第一页就清空缓存数据
                List<VideoVO> temp = new ArrayList<>();
                // A null detailsVO, dt or recommendContent throws here and is caught. temp stays
                // empty, so that case is treated like a page with no results.
                try {  //可能 null 了
                    temp.addAll(detailsVO.dt.recommendContent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(temp.size() > 0){  //成功添加数据到集合中
                    getVideos(PersonDetailsActivity.this).addAll(temp);
                }else{  //没有数据可加载
                    // The no-data toast appears only on page 1. An empty later page just ends
                    // loading.
                    if(page == 1){
                        ToastUtils2.showToastResId(R.string.no_data);
                    }
                }
                
                // Twenty or more items keep load-more enabled; fewer mark loading complete. For
                // example, 20 items allow a request for page 2, while 13 items stop further
                // loading.
                if(temp.size() >= 20){  //还可以继续加载
                    xRefreshView.stopLoadMore(false);
                }else{  //没有可以加载的了
                    xRefreshView.setLoadComplete(true);
                }
                xRefreshView.stopRefresh();  //结束刷新
                
                getAdapter(PersonDetailsActivity.this).notifyDataSetChanged();  //刷新UI，显示数据
                dismissLoading();
            }
            
            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
                // Steps back the load-more increment so the next attempt asks for the same page.
                // For example, if page 3 fails, page returns to 2, and the next load-more asks for
                // 3 again. A failure on page 1 leaves page at 1.
                if(page > 1) setPage(PersonDetailsActivity.this, page - 1);
                xRefreshView.stopRefresh();  //结束刷新
                xRefreshView.stopLoadMore(false);
                dismissLoading();
            }
        });
    }
    
    //初始化界面控件
    private void initViews(){
        //列表
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        // The grid has three columns, and the adapter works directly on the videos list.
        mRecyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(Banner.q(this, 8.5f));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new VideoGridAdapter2(this, videos);
        mRecyclerView.setAdapter(adapter);
        
        //上拉加载更多
        xRefreshView.setPinnedTime(1000);
        // Custom footer and header views replace XRefreshView's own views for load-more and
        // refresh.
        XRefreshViewFooter footer = new XRefreshViewFooter(this);
        xRefreshView.setCustomFooterView(footer);
        XRefreshViewHeader header = new XRefreshViewHeader(this);
        xRefreshView.setCustomHeaderView(header);
    }
    
    //为控件设置监听
    private void setListeners(){
        //展开、关闭
        ll_extend.setOnClickListener(v -> {
            // The toggle acts only while the button is visible, and bindDetails shows it only for
            // intros longer than four lines. A click while expanded is true lifts the line limit
            // and swaps the arrow and label. The next click clamps the text back to four lines.
            if(ll_extend.getVisibility() == View.VISIBLE){
                if (expanded) {
                    expanded = false;
                    tv_content.setMaxLines(Integer.MAX_VALUE);
                    iv_more.setImageResource(R.mipmap.shangla);
                    tv_extend.setText("收缩");
                } else {
                    expanded = true;
                    tv_content.setMaxLines(4);
                    iv_more.setImageResource(R.mipmap.xiala);
                    tv_extend.setText("展开");
                }
            }
        });
        
        //列表刷新控件
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean b) {
                // After 300 ms a refresh re-enables load-more, clears any complete flag set by a
                // short last page, and reloads from page 1.
                getHandler(PersonDetailsActivity.this).postDelayed(() -> {
                    xRefreshView.setPullLoadEnable(true);
                    xRefreshView.setLoadComplete(false);
                    setPage(PersonDetailsActivity.this, 1);
                    reloadCharacter(PersonDetailsActivity.this);
                }, 300);
            }
            @Override
            public void onLoadMore(boolean b) {
                getHandler(PersonDetailsActivity.this).postDelayed(() -> {
                    // Advances page by one before requesting, so the request asks for the
                    // following page.
                    nextPage(PersonDetailsActivity.this);
                    reloadCharacter(PersonDetailsActivity.this);
                }, 300);
            }
        });
    }
    
    //绑定详情
    private void bindDetails(PersonDetailsVO detailsVO){
        // Reached only through showDetails from the success path, which checks that detailsVO and
        // dt are non-null.
        tv_name.setText(detailsVO.dt.characterName);
        tv_english_name.setText(detailsVO.dt.characterNameEn);
        tv_job.setText(detailsVO.dt.characterProfession);
        tv_content.setText(detailsVO.dt.characterIntro);
        //文本行数大于4时显示展开按钮，否则隐藏
        tv_content.post(() -> {
            // The line count is read in a posted runnable because it is known only after the new
            // text has been laid out.
            if(tv_content.getLineCount() > 4){
                // An intro longer than four lines is cut back to four on binding only while collapsed (expanded true).
                if(expanded) tv_content.setMaxLines(4); //设置成初始值
                ll_extend.setVisibility(View.VISIBLE);  //显示展开/收缩按钮
            }else {
                // At four lines or fewer the toggle is hidden, and the intro keeps whatever line
                // limit it already had.
                ll_extend.setVisibility(View.GONE);
            }
        });
        // The same avatar URL fills both the portrait and the background, the background with a
        // corner radius of 20.
        ImageLoader.loadImageWithDefault(this, iv_person, detailsVO.dt.characterAvatar);
        ImageLoader.loadCornerImage(this, iv_bg, detailsVO.dt.characterAvatar, 20.0F);
    }
    
    //选用字体
    private void applyTypefaces(){
        // Typefaces come from the application instance, and only the weight differs from view to
        // view.
        tv_name.setTypeface(SleafApplication.getInstance().getTypefaceLight());
        tv_english_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_job.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_intro.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_content.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
        tv_recommend.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
    }
    
    public void search(View v){
        SearchActivity.start(this, "");
    }
    
    /**
     * These static accessors let the anonymous listeners and callbacks reach this instance's state
     * through an explicit reference.
     */
    public static Handler getHandler(PersonDetailsActivity instance) {
        return instance.handler;
    }
    
    public static int getPage(PersonDetailsActivity instance) {
        return instance.page;
    }
    
    /**
     * Returns the value it stored.
     */
    public static int setPage(PersonDetailsActivity instance, int page) {
        instance.page = page;
        return page;
    }
    
    public static int nextPage(PersonDetailsActivity instance) {
        // Post-increment: page grows by one, but the old value is returned. The caller here
        // ignores the return value.
        return instance.page++;
    }
    
    public static void reloadCharacter(PersonDetailsActivity instance) {
        instance.requestCharacter();
    }
    
    public static void showDetails(PersonDetailsActivity instance, PersonDetailsVO detailsVO) {
        instance.bindDetails(detailsVO);
    }
    
    /**
     * Returns the same list the adapter draws from, so clear and addAll on it change what the grid
     * shows.
     */
    public static List getVideos(PersonDetailsActivity instance) {
        return instance.videos;
    }
    
    public static VideoGridAdapter2 getAdapter(PersonDetailsActivity instance) {
        return instance.adapter;
    }
}
