/*
 * Shows a tabbed list of quality-education tags for the user's grade. When the device is online at
 * startup, it fetches the tags from the server and puts an id-0 tag in front of them. It then
 * builds one EduSzjyNewFragment per tag and wires the fragments into the ViewPager, TabLayout and
 * ImgIndicatorTab through setupViewPager, storing the raw JSON under the key "EduSzjyFragment".
 * Offline, loadCachedData reads that stored JSON back and fills only the TabLayout. The ll_no
 * overlay appears when a load fails or nothing is cached, and tapping iv_no retries the server
 * load if a connection exists.
 */
package cn.soldemex.edu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.eduBean.EduSzjyTagList;
import cn.soldemex.edu.model.eduBean.EduSzjyVo;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.fragment.EduSzjyNewFragment;
import cn.soldemex.edu.view.ImgIndicatorTab;
import cn.soldemex.edu.view.NoScrollViewPager;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import app.ui.adapter.EduSzjyPagerAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduSzjyActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.nametext)
    public TextView nametext;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.vp)
    public NoScrollViewPager vp;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.iv_back_no)
    public ImageView ivBackNo;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.imvTab)
    public ImgIndicatorTab imvTab;

    /**
     * Written only by the tab listener added in loadCachedData: the selected tag's id as a string,
     * e.g. "0" for the first tab.
     */
    public String selectedTagId;
    /**
     * One fragment per entry of tagList, in the same order, so index i of both lists describes the
     * same page.
     */
    public List<EduSzjyNewFragment> fragments;
    /**
     * After the server load this holds the last fragment created in the loop, not the one on
     * screen.
     */
    public EduSzjyNewFragment currentFragment;
    public EduSzjyPagerAdapter pagerAdapter;
    /**
     * Once loaded from the server or the cache, index 0 is the synthetic id-0 tag and the server's
     * tags follow it.
     */
    public List<EduSzjyTagList> tagList = new ArrayList<>();
    public BaseQuickAdapter helper;

    /**
     * Does nothing unless JumpUtils.isLoggedIn() is true. The context must be an Activity: the
     * cast for the transition runs after startActivity has already been called.
     */
    public static void start(Context context) {
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, EduSzjyActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_szjy);
        // Binding has to happen before initViews, because initViews uses ll_no, iv_no and the tab
        // views, which are null until bound.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, so the page view is reported
        // on each return, not only on first creation.
        ExposureReporter.trackPageUrl(this, "素质教育列表页", EduSzjyActivity.class.getName());
    }

    public void initViews() {
        // Created before either load path so that the server callback can clear and refill the
        // same list.
        fragments = new ArrayList<>();

        // The data source is chosen once, here; the cached path is never replaced by server data
        // unless the user taps iv_no.
        if (NetworkUtils.isConnected()) {
            loadTagsFromServer();
        } else {
            loadCachedData();
        }

        // The overlay is styled to fill its parent on a white background, so when it is made
        // visible it covers the tabs and pages.
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This lambda runs after ButterKnife.bind, so it replaces the click listener the binding
        // put on iv_no; taps on iv_no come here, not to onViewClicked.
        iv_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadTagsFromServer();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
    }


    // 从服务器加载标签
    private void loadTagsFromServer() {
        // Each callback below calls dismissLoading to end the state begun here.
        beforeLoad();
        Map<String, Object> req = new HashMap<>();
        // Asks for the first page ("0") with up to 16 entries for the current grade code.
        req.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        req.put("page", "0");
        req.put("limit", "16");
        ApiClient.postJson(false, "https://edu-api.learning-portal.example/cms/api/c/pc/getQualityEducationListByGradeCode", req, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                ToastUtils2.showToast(msg);
                // ll_no is null once the bindings are cleared, so a failure that arrives after
                // that changes no view.
                if (ll_no != null) {
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("MyTag", "json:" + json);
                ll_no.setVisibility(View.GONE);
                dismissLoading();
                EduSzjyVo responseMessage = EduSzjyVo.parse(json);

                // 清空旧数据
                tagList.clear();
                // Clearing both lists and the tabs lets a retry replace the earlier result instead
                // of adding to it.
                fragments.clear();
                tab.removeAllTabs();

                // Any exception in this block, for example a null dt or tagList in the parsed
                // response, shows the placeholder in state 1 instead of the pages.
                try {
                    // 添加"全部"标签
                    EduSzjyTagList allTag = new EduSzjyTagList();
                    allTag.id = 0;
                    allTag.tagName = "全部";
                    allTag.isselect = true;

                    // With zero server tags, neither the synthetic tag nor any fragment is added,
                    // and setupViewPager runs with empty lists. With 3 server tags, tagList holds
                    // 4 entries and 4 fragments are built.
                    if (responseMessage.dt.tagList.size() > 0) {
                        tagList.add(allTag);
                        tagList.addAll(responseMessage.dt.tagList);

                        // 创建Fragment
                        for (int i = 0; i < tagList.size(); i++) {
                            // The int id becomes the fragment's string argument, so the first page
                            // receives "0".
                            currentFragment = EduSzjyNewFragment.newInstance(tagList.get(i).id + "");
                            fragments.add(currentFragment);
                        }
                    }

                    // The response is cached only if setupViewPager returns without throwing, so
                    // the offline path later reads back a response that was shown successfully.
                    setupViewPager();
                    // 将数据插入到数据库中
                    DaoManager.insert(json, "EduSzjyFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
            }
        });
    }

    // 设置 ViewPager
    public void setupViewPager() {
        // A new adapter is built on every call, over the same fragments and tagList lists the
        // callback just refilled.
        pagerAdapter = new EduSzjyPagerAdapter(getSupportFragmentManager(), fragments, tagList);
        // The limit equals the fragment count, so every page stays alive; with 4 fragments the
        // limit is 4. With none, ViewPager falls back to its default limit of 1.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(pagerAdapter);

        // Rebuilds the TabLayout's tabs from the adapter's pages, which is why the server path
        // never calls addTab itself.
        tab.setupWithViewPager(vp);
        imvTab.setViewPager(vp);

        vp.setCurrentItem(0);

        // Added after setCurrentItem(0), so only later selections swap in the inflated
        // tab_szjy_item_text view; deselecting a tab restores its default view.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = LayoutInflater.from(EduSzjyActivity.this).inflate(R.layout.tab_szjy_item_text, null);
                TextView tv = tabView.findViewById(R.id.tv);
                tv.setText(tab.getText());
                tab.setCustomView(tv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Rebuilds only the tag tabs from the cached response. No fragments or adapter are created, so
     * the pager stays empty on this path.
     */
    private void loadCachedData() {
        DbBean szjyBean = DaoManager.select("EduSzjyFragment");
        if (szjyBean != null) {
            try {
                EduSzjyVo responseMessage = EduSzjyVo.parse(szjyBean.getJson());

                // 清空旧数据
                tagList.clear();
                tab.removeAllTabs();

                // 添加"全部"标签
                EduSzjyTagList allTag = new EduSzjyTagList();
                allTag.id = 0;
                allTag.tagName = "全部";

                // Same rule as the server path: with 3 cached tags, 4 tabs are added, and with
                // none, no tab is added.
                if (responseMessage.dt.tagList.size() > 0) {
                    tagList.add(allTag); // 添加到列表
                    tagList.addAll(responseMessage.dt.tagList); // 添加其他标签

                    // 设置 TabLayout
                    for (int i = 0; i < tagList.size(); i++) {
                        Log.e("tagName", tagList.get(i).tagName + "---" + tagList.get(i).id);
                        tab.addTab(tab.newTab().setText(tagList.get(i).tagName));
                    }
                }

                // 选中 TabLayout 的第一个标签
                tab.getTabAt(0).select();

                // 添加 TabLayout 的选择监听器
                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // 更新当前选中的标签 ID
                        selectedTagId = "" + tagList.get(tab.getPosition()).id;
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Tab 未选中的回调
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Tab 重新选中的回调
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // State 2 marks "nothing cached", as opposed to state 1, which the server path uses
            // for failures.
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }

        // The second key affects only the toast: when no entry exists, the no-network message is
        // shown; when one exists, it is parsed inside its own try block.
        DbBean szjyItemBean = DaoManager.select("SzjyitemFragment");
        if (szjyItemBean != null) {
            try {
                EduSzjyVo.parse(szjyItemBean.getJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils2.showShortToast("无法连接到网络");
        }
    }

    /**
     * All three views are routed here, but only back has a case; tv_no taps fall through the
     * switch, and iv_no's listener is replaced in initViews.
     */
    @OnClick({R.id.back, R.id.tv_no, R.id.iv_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
