/*
 * Lists the signed-in user's cards in a vertical RecyclerView and shows a placeholder panel when
 * there is nothing to show. onCreate sets up the adapter first, then requests the cards or, when
 * offline, shows the placeholder. Tapping the placeholder retries when a connection exists. The
 * state passed to PlaceholderHelper is 0 for an empty result, 1 for a failed or unreadable
 * response and 2 for no connection.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import cn.soldemex.edu.pay.MypayBean;

import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.MypayAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MypayActivity extends BaseActivity {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    public MypayAdapter cardAdapter;
    /**
     * Backing list handed to the adapter in initCardList. loadCards appends to it and then passes
     * it to updateList.
     */
    public List<MypayBean> cards = new ArrayList<>();

    //加载卡券
    private void loadCards() {
        beforeLoad();
        ApiClient.postJson(true, "https://edu-api.learning.example/cms/api/u/getCardInfoByUserId", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String code) {
                dismissLoading();
                // MypayBean.parse returns a general Entity, and its dt is cast to a card
                // collection below.
                Entity myCards=MypayBean.parse(code);
                try {
                    // A dt that is null or not a collection throws here and lands in the catch,
                    // which shows the failure placeholder instead of ending the callback with an
                    // error.
                    cards.addAll((Collection<MypayBean>) myCards.dt);
                    // With no cards the panel shows the empty state 0, which differs from the
                    // failure state 1.
                    if (cards.size() > 0) {
                        ll_no.setVisibility(View.GONE);
                        cardAdapter.updateList(cards);
                    } else {
                        PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initCardList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        // The adapter is built on the same cards list object and then given it again through
        // setList, before any data arrives.
        cardAdapter = new MypayAdapter(cards);
        rv.setAdapter(cardAdapter);
        cardAdapter.setList(cards);
    }

    public static void start(Context context) {
        // Returns silently when JumpUtils reports no login. The context must be an Activity,
        // because of the cast for the transition.
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        context.startActivity(new Intent(context, MypayActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypay);
        // The placeholder background is set before the first load, so each of the three states
        // appears on it.
        ll_no.setBackgroundColor(getResources().getColor(R.color.black18));
        initCardList();
        if (NetworkUtils.isConnected()) {
            loadCards();
        } else {
            PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_no})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The placeholder also works as a retry button. Offline taps only show a toast and
            // leave the panel as it is.
            case R.id.ll_no:
                if (NetworkUtils.isConnected()) {
                    loadCards();
                } else {
                    ToastUtils2.showToast("无法连接到网络");
                }
                break;
        }
    }
}
