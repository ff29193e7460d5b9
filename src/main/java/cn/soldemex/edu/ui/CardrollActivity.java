/*
 * Lists the logged-in user's coupons from one POST to the coupon endpoint, with no paging.
 * onCreate builds the adapter and then either loads or, when offline, shows placeholder state 2;
 * tapping the placeholder loads again only when a network is connected. Each successful load
 * replaces cards in full and hands that list to the adapter, and ll_no is hidden only after a load
 * returns at least one coupon.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.CardrollVO;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.module.util.ExposureReporter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiUrls;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的卡券: the coupons the server holds for the logged-in user, one row each with its name,
 * description, VIP days and redeem code. The placeholder shows state 1 on failure, 0 for no
 * coupons and 2 offline, and doubles as a retry button.
 */
public class CardrollActivity extends BaseActivity {
    public RecyclerView rv;
    public LinearLayout ll_no;
    public ImageView iv_no;
    public TextView tv_no;
    public BaseQuickAdapter<CardrollVO, BaseViewHolder> cardAdapter;
    /**
     * Cleared before each refill, so repeated loads never stack duplicates.
     */
    public List<CardrollVO> cards = new ArrayList<>();

    /**
     * Does nothing unless the user is logged in. The context must be an Activity, because it is
     * cast to apply the enter transition.
     */
    public static void start(Context context) {
        // A logged-out caller gets neither a screen nor an error from this method.
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        context.startActivity(new Intent(context, CardrollActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain rv, ll_no, iv_no, tv_no, text_title and img_back; findViewById
        // returns null for a missing id and the first call on that view throws.
        setContentView(R.layout.activity_baoming_layout);
        rv = findViewById(R.id.rv);
        ll_no = findViewById(R.id.ll_no);
        iv_no = findViewById(R.id.iv_no);
        tv_no = findViewById(R.id.tv_no);
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText("我的卡券");
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // When offline, a tap only shows a toast and leaves the placeholder in its current state.
        ll_no.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                loadCards();
            } else {
                ToastUtils2.showToast("无法连接到网络");
            }
        });
        // Must come before loadCards, because onSuccess calls cardAdapter.setList.
        initCardList();
        if (NetworkUtils.isConnected()) {
            loadCards();
        } else {
            PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each onStart, so coming back to this screen reports the page again.
        ExposureReporter.trackPageUrl(this, "我的卡券", CardrollActivity.class.getName());
    }

    private void initCardList() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new BaseQuickAdapter<CardrollVO, BaseViewHolder>(R.layout.item_cardroll) {
            @Override
            public void convert(BaseViewHolder holder, CardrollVO item) {
                holder.setText(R.id.tv_name, item.name);
                holder.setText(R.id.tv_content, item.description);
                // The days value is joined as it is, e.g. vipDays 30 shows VIP会员30天.
                holder.setText(R.id.tv_time, "VIP会员" + item.vipDays + "天");
                holder.setText(R.id.tv_tip, "兑换码：" + item.redeemCode);
                // The text is set first and the row is then hidden when redeemCode is null or
                // empty.
                holder.setGone(R.id.tv_tip, TextUtils.isEmpty(item.redeemCode));
            }
        };
        rv.setAdapter(cardAdapter);
    }

    private void loadCards() {
        // Dismissed in both callbacks, so every result closes the loading view.
        showLoading();
        // The body is an empty map; no user or paging parameter is added here.
        ApiClient.postJson(true, ApiUrls.VIP_COUPON, new HashMap<String, Object>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                // A failure leaves cards and the adapter as they were and shows state 1.
                PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String json) {
                dismissLoading();
                CardrollVO entity = CardrollVO.parse(json);
                cards.clear();
                // A null dt is taken as an empty list rather than an error.
                if (entity.dt != null) {
                    cards.addAll(entity.dt);
                }
                cardAdapter.setList(cards);
                if (cards.isEmpty()) {
                    PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    // Hiding on a non-empty result also clears a placeholder left by an earlier
                    // failure.
                    ll_no.setVisibility(View.GONE);
                }
            }
        });
    }
}
