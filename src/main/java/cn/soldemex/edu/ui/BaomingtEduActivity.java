/*
 * Shows the user's enrollment list. On creation it binds and styles the views, then either shows
 * an offline placeholder or posts one request for the list, appending the results to the list
 * behind the RecyclerView adapter. Tapping the placeholder retries when the network is connected.
 * A page exposure is reported in onStart, and page time goes to analytics between onResume and
 * onPause.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.eduBean.BaomingBean;

import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.edu.home.EnrollAdapter;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的报名页面
 */
public class BaomingtEduActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public FrameLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;

    /**
     * Backing list shared with the adapter built in initRecyclerView; results are appended here
     * and the adapter is notified, so this must stay the same instance.
     */
    public List<BaomingBean> beans = new ArrayList<>();
    public EnrollAdapter adapter;
    /**
     * Page number sent with each request; it starts at 0 and is reset to 0 before a retry.
     */
    public int page;

    /**
     * Does nothing when JumpUtils.canJump() refuses; the context must be an Activity because it is
     * cast to one to set the enter animation.
     */
    public static void start(Context context) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, BaomingtEduActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since BaseActivity.setContentView also binds the @BindView fields every
        // later step uses; initRecyclerView must also run before loading so the adapter exists
        // when results arrive.
        setContentView(R.layout.activity_baoming_layout);
        applyStatusBarStyle();
        applyTheme();
        initRecyclerView();
        applyTitleFont();
        loadInitialData();
        // Tapping the placeholder retries from page 0, but only while connected; offline it just
        // shows a toast.
        ll_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                page = 0;
                loadBaomingList();
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });
    }

    private void applyTheme() {
        ll_bg.setBackgroundResource(R.color.white);
        ll_no.setBackgroundResource(R.color.white);
        textTitle.setTextColor(getResources().getColor(R.color.text_font));
    }

    /**
     * 设置标题字体
     */
    private void applyTitleFont() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    /**
     * 初始化数据
     */
    private void loadInitialData() {
        // Offline at start, no request is made and the placeholder shows with code 2; code 1 is
        // used for request failures and 0 for an empty result.
        if (!NetworkUtils.isConnected()) {
            if (ll_no != null) {
                PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 2);
                ll_no.setVisibility(View.VISIBLE);
            }
        } else {
            beforeLoad();
            loadBaomingList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "我的报名", "cn.soldemex.edu.ui.BaomingtEduActivity");
    }

    /**
     * Takes a View so it can serve as a click handler; BaseActivity.finish adds the exit
     * animation.
     */
    public void exit(View view) {
        finish();
    }

    /**
     * 加载数据
     */
    private void loadBaomingList() {
        beforeLoad();
        // Asks for up to 100 entries of the current page under a fixed activity code.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 100);
        params.put("activityCode", "V_FASHION_CHILD_EDU_INFO_1");
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/project/myVideoList", params, new ApiCallback() {

            @Override
            public void onFail(String errorMsg) {
                // On failure the loading dialog is closed and the placeholder shows with code 1;
                // entries already in beans stay.
                dismissLoading();
                if (ll_no != null) {
                    PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                Log.e("TTY", "返回结果:" + responseBody);
                Entity<List<BaomingBean>> entity = BaomingBean.parse(responseBody);
                // ObjectUtils.isEmpty treats a null and an empty list alike, so either one shows
                // the placeholder with code 0 and makes the back button visible.
                if (ObjectUtils.isEmpty(entity.dt)) {
                    imgBack.setVisibility(View.VISIBLE);
                    if (ll_no != null) {
                        PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Appends rather than replaces, then notifies the adapter so the RecyclerView
                    // redraws from the shared beans list.
                    beans.addAll(entity.dt);
                    adapter.notifyDataSetChanged();
                    if (ll_no != null) {
                        ll_no.setVisibility(View.GONE);
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EnrollAdapter(beans, this);
        mRecyclerView.setAdapter(adapter);
        // Declares that the RecyclerView's own size does not depend on its items, so item changes
        // need no relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same name; both names must match
        // for the page time to count.
        MobclickAgent.onPageEnd("我的报名");
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的报名");
    }
}
