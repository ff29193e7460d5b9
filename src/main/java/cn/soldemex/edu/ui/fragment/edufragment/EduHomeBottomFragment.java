/*
 * Builds the tab strip and paged content of an education home screen from lists of navigation page
 * entries. initView wires the search box, retry views and profile button, then calls loadBottomNav
 * when a network is connected, which reads a "nav_bottom" argument or posts to a navigation
 * endpoint and picks the list that matches the "type" argument; offline, loadTopNav parses a
 * "nav_top" argument instead. Every successful path ends either in showNavTabs, which turns each
 * entry into a WebFragment, EduZixunFragment or EduCommonFragment and hands the list to setupTabs,
 * or in showDefaultTab, which shows a single EduOtherFragment with the tab row hidden. The titles,
 * tabIds and fragments lists are shared by these methods and must be created in initView before
 * any of them runs. Static helpers expose private members and visibility checks to listeners and
 * other classes.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.HomeAreaEduPageVo;
import cn.soldemex.edu.model.HomeNavigationVo;
import cn.soldemex.edu.pay.BuswxBean;
import cn.soldemex.edu.ui.AdultsearchActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.eduactivity.EduMineActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyEditText;
import com.github.fastshape.MyRelativeLayout;
import com.github.fastshape.MyTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.ui.adapter.StringTitlePagerAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.common.module.util.ExposureReporter;
import app.util.AppConfig;
import app.util.CastManager;

import g.c0.a.Subscribe;
import app.common.util.ActivityUtils;
import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Views below are bound by ButterKnife from the layout returned by getLayoutId, so they are usable
 * from initView onward.
 */
public class EduHomeBottomFragment extends BaseFragment{
    /**
     * Holds the pages; showNavTabs and showDefaultTab clear its views and give it a fresh fragment
     * list each time.
     */
    @BindView(R.id.vp)
    public ViewPager vp;
    /**
     * Linked to vp by setupWithViewPager, so the tab labels come from the adapter's titles list.
     */
    @BindView(R.id.tab)
    public TabLayout tabLayout;
    /**
     * Made non-focusable in initSearchView, so a tap opens the login or search screen instead of
     * starting text entry.
     */
    @BindView(R.id.eduhome_search)
    public MyEditText eduhome_search ;
    /**
     * Tab row container: hidden when exactly one page is shown and shown when there are two or
     * more.
     */
    @BindView(R.id.rl_tab)
    public RelativeLayout rl_tab ;
    @BindView(R.id.view_blank)
    public View view_blank ;
    @BindView(R.id.ll_home)
    public RelativeLayout ll_home ;

    /**
     * Empty or error panel: shown by the request failure handler when no fragments exist, and set
     * invisible once any tabs are built.
     */
    @BindView(R.id.ll_no)
    public LinearLayout ll_no ;

    /**
     * Retry view that calls loadBottomNav directly; iv_no does the same through reloadBottomNav.
     */
    @BindView(R.id.tv_no)
    public TextView tv_no ;

    @BindView(R.id.imv_close)
    public ImageView imv_close;

    @BindView(R.id.tv_login)
    public MyTextView tv_login;

    /**
     * Login prompt; onResume hides it once the user is logged in.
     */
    @BindView(R.id.rl_login)
    public MyRelativeLayout rl_login;

    @BindView(R.id.iv_no)
    public ImageView iv_no ;

    @BindView(R.id.ll_search)
    public LinearLayout ll_search;

    /**
     * Tapping it hides it and the activity's bottom bar and stores the ISEDUHOM preference flag.
     */
    @BindView(R.id.lin_kkone)
    public LinearLayout lin_kkone;
    /**
     * Receives the grayscale filter in initView when the black-and-white setting is on.
     */
    @BindView(R.id.fl)
    public FrameLayout fl;

    @BindView(R.id.rl_my)
    public RelativeLayout rl_my;
    @BindView(R.id.iv_right_photo)
    public ImageView iv_right_photo;

    @BindView(R.id.topbg)
    public LinearLayout topbg ;

    @BindView(R.id.text)
    public TextView toptext ;


    /**
     * Set in attachActivity and refreshed in onViewClick; the search action reads it to hide the
     * keyboard.
     */
    public EduActivity eduActivity;
    /**
     * Parallel to titles: the fragment at index i is the page for the title at index i.
     */
    public List<BaseFragment> fragments;
    public List<String> titles;
    /**
     * Entry ids in tab order, filled only by showNavTabs; the tab click report reads the id at the
     * selected position.
     */
    public List<String> tabIds;
    public StringTitlePagerAdapter pagerAdapter;
    public int pageIndex = 1; //第几页,从1开始
    public String searchKeyword=""; //搜索关键字
    /**
     * Static, so it is shared by every instance; onLeavePage sets it to false.
     */
    public static  boolean firstShow=true;
    /**
     * Keeps every entry passed to showNavTabs, including type "3" entries that get no tab.
     */
    public List<HomeAreaEduPageVo> pageList = new ArrayList<HomeAreaEduPageVo>();
    public EduHomeViewFragment homeFragment;
    public EduZkFragment zkFragment;
    public EduOtherFragment otherFragment;
    /**
     * The filtered list last passed to setupTabs; the tab listeners index it by tab position, so
     * its order must match the tabs.
     */
    private List<HomeAreaEduPageVo> tabPageList = new ArrayList<HomeAreaEduPageVo>();
    /**
     * Set once the tab and page listeners are attached, so setupTabs does not attach them again.
     */
    private boolean tabListenersAdded = false;



    /**
     * Offline path: the "nav_top" argument must hold a JSON array of entries; a missing bundle or
     * empty string falls back to the default tab.
     */
    private void loadTopNav(){
        Bundle bundle = getArguments();
        if(bundle != null){
            String navJSON = bundle.getString("nav_top");
            if(TextUtils.isEmpty(navJSON)){
                showDefaultTab();
            } else {
                Gson gson = new Gson();
                HomeAreaEduPageVo[] dt = gson.fromJson(navJSON,HomeAreaEduPageVo[].class);
                List<HomeAreaEduPageVo> pageVos = Arrays.asList(dt);
                showNavTabs(pageVos);
            }
        } else {
            showDefaultTab();
        }
    }

    /**
     * Online path: uses the "nav_bottom" argument when present, otherwise requests the navigation
     * bar data and chooses a list by the "type" argument.
     */
    private void loadBottomNav(){
        Bundle bundle = getArguments();
        if(bundle != null){
            String navJSON = bundle.getString("nav_bottom");
            // Final so the anonymous callback below can read it.
            final String type = bundle.getString("type");
            if(TextUtils.isEmpty(navJSON)){
                // Posts an empty map as the body; the response holds one entry list per bottom-bar
                // type.
                ApiClient.postJson(false, "https://edu-api.app.example/cms/api/c/edu/bars/findNavigationBarVoByPage", new HashMap<>(), new ApiCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Entity<HomeNavigationVo> entity = HomeNavigationVo.parse(content);
                        if(entity.dt != null){
                            // With no type argument the response is ignored and the single default
                            // page is shown.
                            if(TextUtils.isEmpty(type)){
                                showDefaultTab();
                            } else if("展播".equalsIgnoreCase(type)){
                                if(entity.dt.getTAR_NAV_BOTTOM_EXHIBITION() != null && !CollectionUtils.isEmpty(entity.dt.getTAR_NAV_BOTTOM_EXHIBITION().getHomeAreaEduPageVoList())){
                                    showNavTabs(entity.dt.getTAR_NAV_BOTTOM_EXHIBITION().getHomeAreaEduPageVoList());
                                } else {
                                    showDefaultTab();
                                }
                            } else if("课程".equalsIgnoreCase(type)){
                                if(entity.dt.getTAR_NAV_BOTTOM_COURSE() != null && !CollectionUtils.isEmpty(entity.dt.getTAR_NAV_BOTTOM_COURSE().getHomeAreaEduPageVoList())){
                                    showNavTabs(entity.dt.getTAR_NAV_BOTTOM_COURSE().getHomeAreaEduPageVoList());
                                } else {
                                    showDefaultTab();
                                }
                            } else if("资讯".equalsIgnoreCase(type)){
                                if(entity.dt.getTAR_NAV_BOTTOM_INFO() != null  && !CollectionUtils.isEmpty(entity.dt.getTAR_NAV_BOTTOM_INFO().getHomeAreaEduPageVoList())){
                                    showNavTabs(entity.dt.getTAR_NAV_BOTTOM_INFO().getHomeAreaEduPageVoList());
                                } else {
                                    showDefaultTab();
                                }
                            }else{
                                showDefaultTab();
                            }
                        } else {
                            showDefaultTab();
                        }
                    }
                    // Shows the error panel only when no fragments exist yet, so tabs built
                    // earlier stay visible after a failed refresh; a toast is shown in both cases.
                    @Override
                    public void onFail(String message) {
                        if(fragments != null && fragments.size() == 0){
                            ll_no.setVisibility(View.VISIBLE);
                        }
                        ToastUtils2.showToast(message);
                    }
                });
            } else {
                // Unlike "nav_top", this argument is a single JSON object whose nested entry list
                // supplies the tabs; an empty nested list falls back to the default tab.
                Gson gson = new Gson();
                HomeAreaEduPageVo pageVo = gson.fromJson(navJSON,HomeAreaEduPageVo.class);
                List<HomeAreaEduPageVo> pageVos = new ArrayList<HomeAreaEduPageVo>();
                if(CollectionUtils.isEmpty(pageVo.getHomeAreaEduPageVoList())){
                    showDefaultTab();
                } else {
                    pageVos.add(pageVo.getHomeAreaEduPageVoList().get(0));
                    showNavTabs(pageVo.getHomeAreaEduPageVoList());
                }
            }
        } else {
            showDefaultTab();
        }
    }


    /**
     * 显示默认tab
     */
    public void showDefaultTab(){
        // Rebuilds the pager with one EduOtherFragment titled as the home page, replacing any
        // adapter and pages built before.
        titles.clear();
        fragments.clear();
        pageList.clear();
        titles.clear();
        fragments.clear();
        // Drops the old page views before the new adapter is attached.
        vp.removeAllViews();
        titles.add("首页");
        otherFragment = new EduOtherFragment();
        fragments.add(otherFragment);
        pagerAdapter = new StringTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        // Keeps every page alive offscreen by making the limit equal to the page count.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(pagerAdapter);
        // Recreates the tabs from the adapter titles, giving the single home tab.
        tabLayout.setupWithViewPager(vp);
        vp.setCurrentItem(0);
        // With only one page the tab row is hidden.
        rl_tab.setVisibility(View.GONE);
        ll_no.setVisibility(View.INVISIBLE);
        showContent();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        initSearchView();
        applyGrayFilter(fl);
        titles = new ArrayList<>();
        tabIds = new ArrayList<>();
        fragments = new ArrayList<>();

        // Makes the error panel white and full size so it covers the pager while shown.
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Retry only when a network is connected; the panel is hidden before the request so a
        // failure can show it again.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtils.isConnected()){
                    ll_no.setVisibility(View.GONE);
                    reloadBottomNav(EduHomeBottomFragment.this);
                }else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

        tv_no.setOnClickListener(view -> {
            if(NetworkUtils.isConnected()){
                ll_no.setVisibility(View.GONE);
                loadBottomNav();
            }else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });

        topbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rl_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(EduMineActivity.class);
            }
        });

        // Online uses the bottom navigation source, offline the top navigation argument, as no
        // request can succeed without a network.
        if(NetworkUtils.isConnected()){
            loadBottomNav();
        }else {
            loadTopNav();
        }

    }
    /**
     * True only when the edu page is visible, the app setting is on, NetworkUtils.isWifiConnected() holds and
     * EduActivity is the top activity. Class names are compared case-insensitively.
     */
    public static boolean canShowHome(){
        return EduHomeFragment.eduVisible&& SleafApplication.getInstance().isHomeShowEnabled() && NetworkUtils.isWifiConnected()
                && EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }
    /**
     * Same test as canShowHome without the app setting and Wi-Fi checks: the edu page is visible
     * and EduActivity is on top.
     */
    public static boolean isEduActivityTop(){
        return EduHomeFragment.eduVisible&& EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }

    /**
     * Turns the search box into a button that routes by login state, plus a keyboard search
     * action.
     */
    private void initSearchView() {
        eduhome_search.g(R.mipmap.editclear);
        eduhome_search.setFocusable(false);
        eduhome_search.setOnClickListener(view -> {
            // A logged-out tap sets three CastManager values and opens login with source "search";
            // a logged-in tap opens search with an empty keyword.
            if(! SleafApplication.getInstance().isLoggedIn()) {
                CastManager.getInstance().setAlbumId("按钮");
                CastManager.getInstance().setResolution("0");
                CastManager.getInstance().setQuality("首页-搜索");
                EduLoginActivity.start(getContext(),"search");
            }else{
                AdultsearchActivity.start(getContext(),"全部","");
            }

        });
        eduhome_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard search action: hide the keyboard, record the keyword source and
                // open results for the trimmed text; returning true consumes the action, any other
                // action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {  // 修改回车键功能
                    KeyboardUtils.hideSoftInput(getEduActivity(EduHomeBottomFragment.this));// 隐藏键盘
                    setSearchKeyword(EduHomeBottomFragment.this, "输入词");
                    searchWith(EduHomeBottomFragment.this,eduhome_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 打开搜索结果
     * @param searchKeyword
     */
    private void openSearchResult(String searchKeyword) {
        AdultsearchActivity.start(getContext(),"全部",searchKeyword);
    }

    /**
     * 添加滤镜
     *
     * @param view
     */
    public static void applyGrayFilter(View view) {
        if (view == null){
            return;
        }
        boolean isWhiteBlack = SleafApplication.getInstance().isBlackWhite();
        if (isWhiteBlack) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            //饱和度 0 为灰色
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void attachActivity() {
        eduActivity = (EduActivity) getActivity();
    }

    @OnClick({R.id.image_back, R.id.lin_kkone})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.image_back:
                if (getActivity() instanceof EduActivity) {
                    eduActivity = (EduActivity) getActivity();
                }
                if (eduActivity != null) {
                    eduActivity.onBackPressed();
                }
                break;
            case R.id.lin_kkone:
                lin_kkone.setVisibility(View.GONE);
                if (getActivity() instanceof EduActivity) {
                    eduActivity = (EduActivity) getActivity();
                }
                if (eduActivity != null) {
                    eduActivity.setBottomVisible(false);
                }
                // Stores true under ISEDUHOM after the view and bottom bar are hidden.
                AppConfig.preferences.put("ISEDUHOM",true);
                break;
        }
    }

    @Subscribe
    public void onBuswxEvent(BuswxBean event){
    }

    @Override
    public void onLeavePage() {
        firstShow =false;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        CastManager.getInstance().setEpisodeId("首页");
        ExposureReporter.trackPageUrl(getContext(), "首页",EduHomeBottomFragment.class.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_home_bottom;
    }

    /**
     * On later calls the existing adapter is notified and its tabs restyled. The tab and page
     * listeners are attached only once, together with a new adapter, so they are never registered
     * twice.
     */
    public void setupTabs(List<HomeAreaEduPageVo> pageList){
        // Assigned first because the listeners read it, and setCurrentItem below can fire a
        // selection.
        tabPageList = pageList;
        if(pagerAdapter != null && tabListenersAdded){
            pagerAdapter.notifyDataSetChanged();
            vp.setOffscreenPageLimit(fragments.size());
            vp.setCurrentItem(0);
            updateTabViews(pageList);
        } else {
            pagerAdapter = new StringTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
            vp.setOffscreenPageLimit(fragments.size());
            vp.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(vp);
            vp.setCurrentItem(0);
            updateTabViews(pageList);
            tabListenersAdded = true;
            // Listeners are attached only here, on the first call, and read tabPageList on every
            // event rather than a captured list.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs can lack a custom view, so one is inflated on demand before its text
                    // and image views are looked up.
                    if(tab.getCustomView() == null)
                        tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text,null));
                    int position = tab.getPosition();
                    HomeAreaEduPageVo pageVo = tabPageList.get(position);
                    TextView tv_tab=(TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    ImageView iv_tab=(ImageView) tab.getCustomView().findViewById(R.id.iv_tab);

                    // Shows text when titleShow is 0 or the picture is empty, in 20sp bold white;
                    // for example titleShow 1 with an empty picture gives styled text.
                    if(pageVo.getTitleShow() == 0 || TextUtils.isEmpty(pageVo.getTitlePic())){
                        iv_tab.setVisibility(View.GONE);
                        tv_tab.setVisibility(View.VISIBLE);
                        tv_tab.setTextSize(20);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv_tab.setText(tab.getText());
                        tv_tab. setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        iv_tab.setVisibility(View.VISIBLE);
                        tv_tab.setVisibility(View.GONE);
                        ImageLoader.load(getContext(), iv_tab, pageVo.getTitlePic());
                    }
                    // Records the tab label in CastManager before reporting the click.
                    CastManager.getInstance().setTabName(tab.getText().toString());
                    // The tab id comes from tabIds at the same position, or "0" when the list is
                    // empty as after showDefaultTab; any exception while reporting is printed and
                    // the selection goes on.
                    try {
                        ExposureReporter.trackClick(getActivity(),
                                "cn.soldemex.edu.ui.fragment.edufragment.EduHomeNewFragment",
                                "首页", tab.getText().toString(),"0",
                                getTabIds(EduHomeBottomFragment.this).isEmpty() ? "0":""+getTabIds(EduHomeBottomFragment.this).get(tab.getPosition()),
                                "0", "首页运营tab点击");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if(tab.getCustomView() == null)
                        tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text,null));
                    int position = tab.getPosition();
                    HomeAreaEduPageVo pageVo = tabPageList.get(position);
                    TextView tv_tab=(TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    ImageView iv_tab=(ImageView) tab.getCustomView().findViewById(R.id.iv_tab);

                    // Shows the image only when titleShow is exactly 1 and a picture exists, while
                    // onTabSelected shows it for any titleShow other than 0; text uses 16sp
                    // regular in the tab text color.
                    if(pageVo.getTitleShow() == 1 && !TextUtils.isEmpty(pageVo.getTitlePic()) ){
                        iv_tab.setVisibility(View.VISIBLE);
                        tv_tab.setVisibility(View.GONE);
                        ImageLoader.load(getContext(), iv_tab, pageVo.getTitlePic());
                    } else {
                        iv_tab.setVisibility(View.GONE);
                        tv_tab.setVisibility(View.VISIBLE);
                        tv_tab.setTextSize(16);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_home_tab));
                        tv_tab. setTypeface(Typeface.DEFAULT);
                        tv_tab.setText(tab.getText());
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }
            });

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Applies the starting look to each tab, styling index 0 as selected because the pager starts
     * at item 0. For three text-only entries, tab 0 gets 20sp bold white and tabs 1 and 2 get 16sp
     * regular.
     */
    private void updateTabViews(List<HomeAreaEduPageVo> pageList) {
        if(!CollectionUtils.isEmpty(pageList)){
            for (int i = 0; i < pageList.size(); i++) {
                // Expects at least as many tabs as entries, since a missing tab would return null
                // here.
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if(tabAt.getCustomView() == null)
                    tabAt.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text,null));

                TextView tv_tab=(TextView) tabAt.getCustomView().findViewById(R.id.tv_tab);
                ImageView iv_tab=(ImageView) tabAt.getCustomView().findViewById(R.id.iv_tab);

                HomeAreaEduPageVo tabVo = pageList.get(i);
                // An entry with titleShow 1 and a picture shows only the image, whatever its
                // position.
                if(tabVo.getTitleShow() == 1 && !TextUtils.isEmpty(tabVo.getTitlePic())){
                    iv_tab.setVisibility(View.VISIBLE);
                    tv_tab.setVisibility(View.GONE);
                    ImageLoader.load(getContext(), iv_tab, tabVo.getTitlePic());
                }else{
                    iv_tab.setVisibility(View.GONE);
                    tv_tab.setVisibility(View.VISIBLE);
                    tv_tab.setText(tabAt.getText());
                    if(i == 0){
                        tv_tab.setTextSize(20);
                        tv_tab. setTypeface(Typeface.DEFAULT_BOLD);
                        tv_tab. setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        tv_tab.setTextSize(16);
                        tv_tab. setTypeface(Typeface.DEFAULT);
                        tv_tab. setTextColor(ContextCompat.getColor(getContext(), R.color.text_home_tab));
                    }
                }
            }
        }

    }



    /**
     * Type "3" entries are dropped from the tabs but kept in pageList; the remaining entries
     * become titles, ids and fragments in the same order.
     */
    public void showNavTabs(List<HomeAreaEduPageVo> pageList){
        List<HomeAreaEduPageVo> realPageList = new ArrayList<>();
        for (HomeAreaEduPageVo pageVo : pageList) {
            if("3".equalsIgnoreCase(pageVo.getType()))
                continue;
            realPageList.add(pageVo);
        }
        this.pageList.clear();
        this.pageList.addAll(pageList);
        titles.clear();
        tabIds.clear();
        fragments.clear();
        vp.removeAllViews();
        // One real page hides the tab row, several show it, and zero leaves its visibility
        // unchanged.
        if(realPageList.size()== 1){
            rl_tab.setVisibility(View.GONE);
        } else if(realPageList.size() > 1){
            rl_tab.setVisibility(View.VISIBLE);
        }
        for (HomeAreaEduPageVo pageVo : realPageList) {
            titles.add(pageVo.getTitle());
            tabIds.add( pageVo.getId() + "");
            // Type "0" opens its H5 URL in a WebFragment marked as home; types "1" and "2" pass
            // the page id with the isNav flag to their fragments.
            if ("0".equalsIgnoreCase(pageVo.getType())) { //H5页面
                Fragment fragment = new WebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", pageVo.getH5Url());
                bundle.putBoolean("isHome", true);
                fragment.setArguments(bundle);
                ((List) fragments).add(fragment);
            } else if ("1".equalsIgnoreCase(pageVo.getType())) { //资讯页面
                Fragment fragment = new EduZixunFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pageId",pageVo.getId());
                bundle.putBoolean("isNav",true);
                fragment.setArguments(bundle);
                ((List) fragments).add(fragment);
            } else if ("2".equalsIgnoreCase(pageVo.getType())) { //普通模块页面
                Fragment fragment = new EduCommonFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pageId",pageVo.getId());
                bundle.putBoolean("isNav",true);
                fragment.setArguments(bundle);
                ((List) fragments).add(fragment);
            } else if ("3".equalsIgnoreCase(pageVo.getType())) {
                // 类型 3 不生成页面
            }
        }
        // Passes the filtered list so tab positions line up with tabPageList in the listeners.
        setupTabs(realPageList);
        ll_no.setVisibility(View.INVISIBLE);
        showContent();
    }

    /**
     * Resets the page counter to its first page, 1.
     */
    public void resetPageIndex() {
        pageIndex = 1;
        int currentItem = vp.getCurrentItem();
    }

    @Override
    public void onResume() {
        // Only hides the login prompt; nothing in this class shows it again.
        super.onResume();
        if(SleafApplication.getInstance().isLoggedIn()){
            rl_login.setVisibility(View.GONE);
        }
    }
    /**
     * Static accessors let anonymous listeners and other classes reach instance members through an
     * explicit fragment reference.
     */
    public static EduActivity getEduActivity(EduHomeBottomFragment eduHomeBottomFragment) {
        return eduHomeBottomFragment.eduActivity;
    }
    public static String  setSearchKeyword(EduHomeBottomFragment eduHomeBottomFragment,String keyword) {
        return eduHomeBottomFragment.searchKeyword=keyword;
    }
    public static void  searchWith(EduHomeBottomFragment eduHomeBottomFragment,String searchkey) {
        eduHomeBottomFragment.openSearchResult(searchkey);
    }
    public static void reloadBottomNav(EduHomeBottomFragment eduHomeBottomFragment) {
        eduHomeBottomFragment.loadBottomNav();
    }
    /**
     * Returns the live tabIds list itself, not a copy, so later showNavTabs calls change what
     * callers see.
     */
    public static List getTabIds(EduHomeBottomFragment eduHomeBottomFragment) {
        return eduHomeBottomFragment.tabIds;
    }
    public static List getFragments(EduHomeBottomFragment eduHomeBottomFragment) {
        return eduHomeBottomFragment.fragments;
    }
}
