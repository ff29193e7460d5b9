/*
 * Shows a two-page follow screen: a horizontal RecyclerView of tabs above a ViewPager holding a
 * subscribed-list fragment at index 0 and a recommended fragment at index 1. The "hasFocus" extra
 * passed to start picks which page opens. The FollowTabBean list is shared state: page swipes and
 * tab clicks both clear every bean's selected flag, mark the one at the current index and push the
 * list back to the adapter. Tab clicks then move the pager after a short delay through a Handler
 * message.
 */
package cn.soldemex.edu.ui.myfollow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.FollowTabBean;
import cn.soldemex.edu.ui.BaseActivity;

import app.ui.adapter.ChapterPagerAdapter;
import app.ui.adapter.FollowTabAdapter;
import app.common.core.ui.base.BaseFragment;
import app.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:推荐关注
 */
public class MyFollowActivity extends BaseActivity implements FollowTabAdapter.FollowTabListener {
    /**
     * Returns without launching when JumpUtils.canJump() is false; mContext must be an Activity,
     * since it is cast to one to apply the enter transition.
     */
    public static void start(Context mContext, String type) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(mContext, MyFollowActivity.class);
        intent.putExtra("hasFocus", type);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);

    }

    @BindView(R.id.rv_title)
    public RecyclerView rv_title;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    public List<FollowTabBean> tabs = new ArrayList<>();
    /**
     * getStringExtra gives null when the extra is absent, and any value other than "1", null
     * included, selects the recommended page.
     */
    public String hasFocus = "0";//0,推荐；1，已关注

    public FollowTabAdapter adapter;
    public ConcernedFragment concernedFragment;
    public FollowrecommendFragment followrecommendFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        setSwipeEnabled(false);
        hasFocus = getIntent().getStringExtra("hasFocus");
        setupViews();
    }

    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void setupViews() {
        List<BaseFragment> fragments = new ArrayList<>();
        concernedFragment = new ConcernedFragment();

        followrecommendFragment = new FollowrecommendFragment();
        // Fragment order must match tab order below, because a tab's list index is used directly
        // as the pager page index.
        fragments.add(concernedFragment);
        fragments.add(followrecommendFragment);

        FollowTabBean tabBean = new FollowTabBean();
        tabBean.setName("已订阅");
        // For example, hasFocus "1" marks tab 0 and opens page 0, while "0" or null marks tab 1
        // and opens page 1.
        if ("1".equals(hasFocus)) {
            tabBean.setIsselect(true);
        } else {
            tabBean.setIsselect(false);
        }
        tabs.add(tabBean);

        FollowTabBean tabBean1 = new FollowTabBean();
        tabBean1.setName("推荐");
        if ("1".equals(hasFocus)) {
            tabBean1.setIsselect(false);
        } else {
            tabBean1.setIsselect(true);
        }
        tabs.add(tabBean1);


        rv_title.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new FollowTabAdapter(tabs);
        adapter.setListener(this);
        rv_title.setAdapter(adapter);
        adapter.setItems(tabs);


        ChapterPagerAdapter pagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two tabs this keeps both fragments alive as the user switches pages.
        viewPager.setOffscreenPageLimit(tabs.size());//缓存
        // The initial page is set before the change listener is added, so the tab flags chosen
        // above are not recomputed for it.
        if ("1".equals(hasFocus)) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one tab selected: clear all, then mark the tab whose index equals
                // the new page.
                for (FollowTabBean bean : tabs) {
                    bean.setIsselect(false);
                }
                tabs.get(position).setIsselect(true);
                adapter.setItems(tabs);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onTabClick(FollowTabBean item, int position) {
        // A position greater than the tab count falls back to the first tab.
        if (position > tabs.size()) {
            position = 0;
        }
        for (FollowTabBean bean : tabs) {
            bean.setIsselect(false);
        }
        tabs.get(position).setIsselect(true);
        adapter.setItems(tabs);

        // The page index travels as the message's what field; after 300 ms handleMessage sets it
        // on the pager, which, if the page changes, fires onPageSelected and re-marks the same
        // tab.
        handler.sendEmptyMessageDelayed(position, 300);
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(msg.what);
        }
    };

}
