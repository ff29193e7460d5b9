/*
 * Shows a vertical message list that loadData fills with entries built locally, with no request,
 * through pull-to-refresh and load-more. Both listener callbacks post their work two seconds later
 * on `handler`, and onDestroy empties it so no queued load runs after the screen is destroyed.
 * `page` starts at 1; refresh resets it to 1, and load-more increments it just before loadData
 * builds that page.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.bean.MessageVO;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.MessageAdapter;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.text_title)
    public TextView text_title;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    
    public MessageAdapter adapter;
    
    public List<MessageVO> messageList = new ArrayList<>();
    
    // 当前页数
    public int page = 1;
    public Handler handler = new Handler();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        
        initRecyclerView();
        initRefreshListener();
        applyTypeface();
        
        startRefresh();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending delayed loads, so they cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }
    
    private void applyTypeface() {
        Typeface typefaceBold = SleafApplication.getInstance().getTypefaceBold();
        text_title.setTypeface(typefaceBold);
    }
    
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        
        adapter = new MessageAdapter(this, messageList);
        mRecyclerView.setAdapter(adapter);
        xRefreshView.setPinnedTime(1000);
        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(this);
        adapter.setCustomLoadMoreView(xRefreshViewFooter);
        XRefreshViewHeader xRefreshViewHeader = new XRefreshViewHeader(this);
        xRefreshView.setCustomHeaderView(xRefreshViewHeader);
    }
    
    private void startRefresh() {
        // When offline, shows a toast and leaves the list empty. When online, starts the header
        // refresh, which reaches the listener's onRefresh.
        if (!NetworkUtils.isConnected()) { // 无网处理
            ToastUtils2.showToast(getResources().getString(R.string.net_error_once));
            return;
        }
        xRefreshView.startRefresh();
    }
    
    private void loadData() {
        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            messageList.clear();
        }
        
        List<MessageVO> newmessageList = new ArrayList<>();
        // Pages 1 and 2 each give 10 items numbered across pages; for example, page 2 with i = 0
        // gives VIP会员11. Page 3 and beyond give none.
        if (page < 3) {
            for (int i = 0; i < 10; i++) {
                MessageVO messageVO = new MessageVO();
                messageVO.vipName = "VIP会员" + ((page - 1) * 10 + i + 1);
                messageVO.other = (i + 1) + "天后观影卡就将到期";
                messageVO.date = "2020.4.1" + (i);
                newmessageList.add(messageVO);
            }
        }
        if (newmessageList.size() > 0) {
            messageList.addAll(newmessageList);
        } else if (page == 1) {
            ToastUtils2.showToastResId(R.string.no_data);
        }
        // A full page of 10 ends the load-more normally. A shorter page marks the list complete,
        // so page 3 stops further loading.
        if (newmessageList.size() >= 10) {
            xRefreshView.stopLoadMore(false);
        } else {
            xRefreshView.setLoadComplete(true);
        }
        xRefreshView.stopRefresh();
        adapter.notifyDataSetChanged();
    }
    
    private void initRefreshListener() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                // Refresh reopens load-more after an earlier empty page closed it, and then
                // rebuilds from page 1.
                handler.postDelayed(() -> {
                    xRefreshView.setPullLoadEnable(true);
                    xRefreshView.setLoadComplete(false);
                    
                    page = 1;
                    loadData();
                }, 2000);
            }
            
            @Override
            public void onLoadMore(boolean isSilence) {
                handler.postDelayed(() -> {
                    page++;
                    loadData();
                }, 2000);
            }
        });
    }
    
    public void exit(View view) {
        finish();
    }
    
    public static void start(Context mContext) {
        // Does nothing when JumpUtils.canJump() refuses; the context must be an Activity, because
        // it is cast for the transition.
        if (!JumpUtils.canJump()) return;
        Intent intent = new Intent(mContext, MessageActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
