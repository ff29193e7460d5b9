/*
 * Lists the user's order records, or shows a placeholder when there are none or the request fails.
 * onCreate sets the layout, builds the adapter around recordList, and calls loadOrders. On
 * success, loadOrders refills recordList and notifies the adapter. On failure or an empty result,
 * it shows the placeholder through updateEmptyView. Clicks on the back image and the placeholder
 * text go through onViewClick, which first checks JumpUtils.canClick.
 */
package cn.soldemex.edu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.RecordBean;
import cn.soldemex.edu.model.RecordDateBean;
import cn.soldemex.edu.model.bean.TestVipItemBean;

import app.ui.adapter.TransactionAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员订单列表
 */
public class TransactionListActivity extends BaseActivity {
    /**
     * This same instance is given to the adapter in setupRecyclerView, and loadOrders refills it
     * in place.
     */
    public ArrayList<RecordDateBean> recordList = new ArrayList<>();
    public TransactionAdapter adapter;

    @BindView(R.id.rv_transaction_lst)
    public RecyclerView rv_transaction_lst;
    @BindView(R.id.iv_transaction_back)
    public ImageView iv_transaction_back;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transcation_list);

        // 设置RecyclerView
        setupRecyclerView();

        // 加载订单数据
        loadOrders();
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        rv_transaction_lst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TransactionAdapter(this, recordList);
        rv_transaction_lst.setAdapter(adapter);
        // Tells RecyclerView that changes to its contents do not change its own size.
        rv_transaction_lst.setHasFixedSize(true);
        adapter.setOnVipItemClickListener(new TransactionAdapter.OnVipItemClickListener() {
            @Override
            public void onVipItemClick(TestVipItemBean bean) {

            }
        });
    }

    /**
     * 加载订单数据
     */
    private void loadOrders() {
        Map<String, Object> params = new HashMap<>();
        // A single request is made for page 0 with limit 100. No later page is ever requested.
        params.put("page", 0);
        params.put("limit", 100);

        ApiClient.postJson(
                false,
                "https://api.example/cms/api/p/getUserEduOrderInf",
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String responseJson) {

                        // The parse result, its dt, or its data may each be absent. Each of these
                        // cases is handled below.
                        Entity<RecordBean> resp = RecordBean.parse(responseJson);

                        // A null parse result, a null dt, or the else branch of ObjectUtils.isEmpty all end in the
                        // same placeholder, state 0.
                        if (resp != null && resp.dt != null) {

                            if (!ObjectUtils.isEmpty(resp.dt.getData())) {
                                // The callback arrives some time after the request. The null check
                                // skips the view once unbind has cleared ll_no.
                                if (ll_no != null) {
                                    ll_no.setVisibility(View.GONE);
                                }

                                // Clearing before addAll means a reload started from tv_no
                                // replaces the old rows instead of appending to them.
                                recordList.clear();
                                recordList.addAll(resp.dt.getData());
                                // The whole list changed, so the adapter is told to rebind every
                                // row.
                                adapter.notifyDataSetChanged();

                            } else {
                                updateEmptyView(0);
                            }
                        } else {
                            updateEmptyView(0);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // A failed request shows the same state 0 placeholder as an empty result.
                        updateEmptyView(0);
                    }

                });
    }

    // --- 点击事件处理 ---
    @OnClick({R.id.iv_transaction_back, R.id.tv_no})
    public void onViewClick(View view) {
        // When canClick returns false, the click is dropped and neither finish nor reload runs.
        if (!JumpUtils.canClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_transaction_back:
                finish();
                break;

            case R.id.tv_no:
                // Tapping the placeholder text retries the request. The placeholder stays visible
                // until a non-empty result hides it.
                loadOrders();

                break;
        }
    }

    /**
     * 更新无数据或无网络的布局
     * @param state 无数据或无网络的状态
     */
    private void updateEmptyView(int state) {
        // If ll_no is null, nothing is updated, not even iv_no and tv_no.
        if (ll_no != null) {
            // The state picks the placeholder's image and text. Every caller in this class passes
            // 0.
            PlaceholderHelper.setNoTradeState(iv_no, tv_no, state);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动页面的静态方法
     */
    public static void launch(Context context) {
        if (!JumpUtils.canClick()) {
            return;
        }

        // No new-task flag is added, so the context is expected to be an Activity.
        context.startActivity(new Intent(context, TransactionListActivity.class));
    }


}
