/*
 * Drives a song search screen with three panels: a start panel (nsv) holding a banner, hot words
 * and saved history; a live suggestion list (lv_search) while typing; and a two-page result pager
 * (ll_two). When the network is connected, onCreate starts a handler chain of five steps in fixed
 * order: fonts, adapters, listeners, history, hot words. Typed, hot-word, history and suggestion
 * searches all go through recordSearch, which saves history to preferences and refreshes the
 * current result page. associateSeq is shared by searches and suggestion requests so that stale
 * suggestion responses are dropped.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.SearchHistoryRecordBean;
import cn.soldemex.edu.model.databean.SearchHotVO;
import cn.soldemex.edu.model.databean.SearchVO;
import cn.soldemex.edu.ui.fragment.song.SearchSongMcuFragment;
import cn.soldemex.edu.ui.fragment.song.SearchSongTopicFragment;
import cn.soldemex.edu.view.CustomScrollViewPager;

import com.blankj.utilcode.util.NetworkUtils;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;

import app.ui.adapter.BannerHolder2;
import app.ui.adapter.SearchHistoryAdapter;
import app.ui.adapter.SearchHotAdapter;
import app.ui.adapter.TabPagerAdapter;
import app.common.core.ui.base.BaseFragment;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.BannerJumpUtil;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;
import app.util.DensityUtils;

import lib.flow.base.FlowAdapter;
import lib.tools.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:儿歌搜索页
 */
public class SearchSongActivity extends BaseActivity implements SearchHistoryAdapter.HistoryClickListener, SearchHotAdapter.SearchHotListener {

    /**
     * Past search terms, newest first and capped at 20 by recordSearch. It is handed to the flow
     * adapter at setup and is always cleared and refilled in place, never reassigned.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Suggestion words shown in lv_search; loadAssociate clears and refills it in place.
     */
    public List<String> associateList = new ArrayList<>();
    public FlowAdapter<String> historyAdapter;
    /**
     * Last searched or typed term; loadAssociate sends it as the "word" parameter.
     */
    public String keyword = "";
    /**
     * Label for how the current search started (input, hot, history or suggestion word), set just
     * before each recordSearch call.
     */
    public String searchSource = "";

    @BindView(R.id.serachimg)
    public ImageView serachimg;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.tv_mcu)
    public TextView tv_mcu;
    @BindView(R.id.tv_topic)
    public TextView tv_topic;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;
    @BindView(R.id.tv_history)
    public TextView tv_history;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    @BindView(R.id.rv_hot)
    public RecyclerView rv_hot;
    @BindView(R.id.fl)
    public FlowLayout fl;
    @BindView(R.id.lv_search)
    public ListView lv_search;
    @BindView(R.id.ll_clear_history)
    public LinearLayout ll_clear_history;
    @BindView(R.id.ll_his_search)
    public LinearLayout ll_his_search;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.ll_f)
    public LinearLayout ll_f;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.iv_head)
    public MZBannerView iv_head;
    @BindView(R.id.vp)
    public CustomScrollViewPager viewPager;

    public SearchHotAdapter hotAdapter;
    public SearchHistoryAdapter associateAdapter;
    @BindView(R.id.ll_two)
    public LinearLayout ll_two;
    public SearchSongTopicFragment topicFragment;//专题
    public SearchSongMcuFragment mcuFragment;


    /**
     * 打开儿歌搜索页
     *
     * @param mContext 上下文
     */
    public static void start(Context mContext) {
        if (!JumpUtils.canJump()) return;
        // mContext must be an Activity, because it is cast to Activity after starting to apply the
        // enter and exit animations; any other Context type would throw ClassCastException.
        Intent intent = new Intent(mContext, SearchSongActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    // 分步初始化：字体 -> 适配器 -> 监听 -> 历史记录 -> 热搜
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case does one setup step and then posts the next what value, so steps 1 to 5
            // run in order on separate message turns and case 5 ends the chain. The order matters:
            // loadHistory calls refreshHistoryView, which needs the historyAdapter built in step
            // 2.
            int what = msg.what;
            switch (what) {
                case 1:
                    applyFonts();
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    setupAdapters();
                    handler.sendEmptyMessage(3);
                    break;
                case 3:
                    bindListeners();
                    handler.sendEmptyMessage(4);
                    break;
                case 4:
                    loadHistory();
                    handler.sendEmptyMessage(5);
                    break;
                case 5:
                    loadHotWords();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set to true just before a programmatic setText so the next afterTextChanged skips the
     * suggestion request; afterTextChanged resets it to false on every change.
     */
    public boolean suppressTextWatch = false;

    /**
     * Bumped by every suggestion request and every recorded search. A suggestion response is
     * applied only if the number it captured still equals this value.
     */
    private int associateSeq = 0;


    /**
     * 显示搜索结果
     */
    private void showSearchResult() {
        // Hides the start panel and the suggestion list and shows the pager. Only the page
        // currently shown is told to refresh from the start.
        nsv.setVisibility(View.GONE);
        ll_two.setVisibility(View.VISIBLE);
        lv_search.setVisibility(View.GONE);
        dismissKeyboard();
        if (viewPager.getCurrentItem() == 0) {
            topicFragment.refreshFromStart();
        } else {
            mcuFragment.refreshFromStart();
        }
    }

    /**
     * Last layout params applied to ll_f by the posted height check in refreshHistoryView.
     */
    public LinearLayout.LayoutParams layoutParams;

    private void refreshHistoryView() {
        historyAdapter.notifyDataChanged();
        if (historyList.size() > 0) {
            ll_his_search.setVisibility(View.VISIBLE);
            ll_f.setVisibility(View.VISIBLE);
            // Resets ll_f to wrap content first so that its measured height reflects all tags. The
            // posted check then reads that height after layout and caps the box at 60dp. For
            // example, if 60dp converts to 180px, tags wrapping to 240px are clamped to 180px,
            // while 120px stays at wrap content.
            ll_f.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_f.post(() -> {
                if (ll_f.getHeight() >= DensityUtils.dp2px(SearchSongActivity.this, 60.0F)) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(SearchSongActivity.this, 60.0F));
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                ll_f.setLayoutParams(layoutParams);
            });
        } else {
            ll_his_search.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
        }
    }

    private void showBanner(SearchHotVO searchVO) {
        // With no banner list the banner is left as it was and not restarted.
        if (searchVO.dt.bannerList == null) {
            return;
        }
        iv_head.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The page index i selects from the same bannerList that was passed to setPages,
                // so clicks map to the page's own entry.
                BannerJumpUtil.jump(SearchSongActivity.this, searchVO.dt.bannerList.get(i).jumpType, searchVO.dt.bannerList.get(i).bgCover, searchVO.dt.bannerList.get(i).jumpUrl, searchVO.dt.bannerList.get(i).title, searchVO.dt.bannerList.get(i).jumpId + "", SearchSongActivity.this.getClass().getName());
            }
        });
        // Auto-advances every 4000 ms with the page indicator hidden.
        iv_head.setDelayedTime(4 * 1000);
        iv_head.setIndicatorVisible(false);
        iv_head.setPages(searchVO.dt.bannerList, new com.zhouwei.mzbanner.holder.MZHolderCreator<BannerHolder2>() {
            @Override
            public BannerHolder2 createViewHolder() {
                return new BannerHolder2();
            }
        });
        iv_head.start();
    }


    private void recordSearch(String searchTerm) {
        keyword = searchTerm;//关键词
        // Bumping the sequence makes any suggestion response still in flight fail its check, so it
        // cannot replace the results with the suggestion list.
        associateSeq++;
        // Removing before inserting keeps terms unique and moves a repeat to the front. For
        // example, [a, b, c] searched with "b" becomes [b, a, c]; a 21st distinct term drops the
        // oldest one.
        historyList.remove(searchTerm);
        historyList.add(0, searchTerm);
        if (historyList.size() > 20) {
            historyList.subList(20, historyList.size()).clear();
        }
        SearchHistoryRecordBean history = new SearchHistoryRecordBean();
        history.historyList = historyList;
        // Persisted as JSON under "song_record", the same key the clear-history button overwrites.
        AppConfig.preferences.putString("song_record", JsonUtils.toJson(history));
        refreshHistoryView();
        showSearchResult();
    }

    private void updateTabStyle(int currentIndex) {
        // The selected tab gets 18sp bold text in mode_children colour and is disabled; the other
        // tab gets 15sp regular text in common_title colour and stays clickable.
        if (currentIndex == 0) {//如果当前选中的tab下标为0
            tv_topic.setEnabled(false);//当前选中的tab不可再点
            tv_mcu.setEnabled(true);//另一个tab可点

            tv_topic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_mcu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            tv_topic.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            tv_topic.setTextColor(getResources().getColor(R.color.mode_children));
            tv_mcu.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            tv_mcu.setTextColor(getResources().getColor(R.color.common_title));
        } else {
            tv_topic.setEnabled(true);
            tv_mcu.setEnabled(false);
            tv_topic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_mcu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_mcu.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            tv_mcu.setTextColor(getResources().getColor(R.color.mode_children));
            tv_topic.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            tv_topic.setTextColor(getResources().getColor(R.color.common_title));
        }
    }

    private void switchTab(int targetIndex) {
        // Changing the pager item fires onPageSelected, which restyles the tabs. Selecting the
        // item already shown may not fire it.
        viewPager.setCurrentItem(targetIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_song);
        // Stretches ll_no to match its parent in both directions before it can be shown as the
        // placeholder.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Offline, the setup chain is never started and ll_no shows placeholder state 2. Hot-word
        // failure uses state 1 and an empty hot list uses state 0.
        if (NetworkUtils.isConnected()) {
            beforeLoad();
            handler.sendEmptyMessage(1);
        } else {
            if (ll_no != null) {
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
                ll_no.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending setup messages so no chain step runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name depends on isTypeOne and matches the one started in onResume; the banner
        // is paused here and restarted in onResume.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_搜索" : "kid_搜索");
        iv_head.pause();
    }

    public void exit(View view) {
        // From the start panel the screen closes. From the suggestion or result views it returns
        // to the start panel instead, the same way the delete button does.
        if (nsv.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            this.finish();
        } else {
            nsv.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            ll_two.setVisibility(View.GONE);
            refreshHistoryView();
            dismissKeyboard();
            if (!TextUtils.isEmpty(et_search.getText().toString())) {
                // Clearing fires afterTextChanged with empty text, which hides the delete icon and
                // sends no suggestion request.
                et_search.setText("");
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_搜索" : "kid_搜索");
        iv_head.start();
    }

    @Override
    public void onItemClick(SearchHotVO.HotBean bean) {
        // The flag is set before setText so the text change does not start a suggestion request.
        // The cursor is hidden because a search follows at once.
        suppressTextWatch = true;
        et_search.setCursorVisible(false);
        et_search.setText(bean.contentTitle);
        searchSource = "推荐词";
        recordSearch(bean.contentTitle);
    }


    private void setupAdapters() {
        // Hot words are laid out in two columns.
        GridLayoutManager manager1 = new GridLayoutManager(this, 2);
        rv_hot.setLayoutManager(manager1);
        hotAdapter = new SearchHotAdapter(this);
        hotAdapter.setClickListener(this);
        rv_hot.setAdapter(hotAdapter);
        historyAdapter = new FlowAdapter<String>(historyList) {
            @Override
            public int getItemLayoutId(int position, String s) {
                // The tag layout is chosen by isTypeOne each time an item is laid out.
                return AppConfig.isTypeOne() ? R.layout.item_history_tv : R.layout.item_history_tv_child;
            }

            @Override
            public void bindView(FlowAdapter.ViewHolder viewHolder, int position, String data) {
                TextView tv = (TextView) viewHolder.getView(R.id.tv);
                tv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
                tv.setText(data);
            }

            @Override
            public void onTagClick(int position, String data) {
                // A tapped history tag is searched again, and recordSearch moves it to the front
                // of the list.
                keyword = data;
                suppressTextWatch = true;
                et_search.setCursorVisible(false);
                et_search.setText(data);
                searchSource = "历史词";
                recordSearch(data);
            }
        };
        fl.setAdapter(historyAdapter);
        associateAdapter = new SearchHistoryAdapter(this, associateList);
        // Taps in the suggestion list come back through onHistoryClick.
        associateAdapter.setListener(this);
        lv_search.setAdapter(associateAdapter);

        List<BaseFragment> list = new ArrayList<>();
        topicFragment = new SearchSongTopicFragment();
        mcuFragment = new SearchSongMcuFragment();
        list.add(topicFragment);
        list.add(mcuFragment);
        TabPagerAdapter recyclerParentAdapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(recyclerParentAdapter);
        // With pager scrolling turned off, the tab labels switch pages through switchTab. The
        // offscreen limit of 2 keeps both result fragments alive.
        viewPager.setScrollable(false);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//被选中
                updateTabStyle(position);
                // Swipe is enabled only while the first page is selected.
                if (position == 0) setSwipeEnabled(true);
                else setSwipeEnabled(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styled explicitly because switchTab(0) on a pager already at 0 may not fire
        // onPageSelected.
        updateTabStyle(0);
        switchTab(0);
    }

    //绑定各控件的监听
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        tv_topic.setOnClickListener(view -> {
            // Tapping the tab that is already selected does nothing; updateTabStyle also disables
            // it.
            if (viewPager.getCurrentItem() == 0) return;
            else {
                switchTab(0);
            }
        });
        tv_mcu.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() == 1) return;
            else switchTab(1);
        });
        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the IME search action is handled. Blank or whitespace-only input shows a toast,
            // and the action is consumed either way. The search uses the untrimmed text, so " cat
            // " is stored with its spaces.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    searchSource = "输入词";
                    recordSearch(et_search.getText().toString());
                } else {
                    ToastUtils2.showToast("请输入要搜索的内容");
                }
                return true;
            }
            return false;
        });

        // 为删除按钮设置点击事件，回到初始页面并清空搜索框中的内容
        iv_delete.setOnClickListener(view -> {
            // 判断 Nested ScrollView 是否可见
            if (nsv.getVisibility() != View.VISIBLE) {
                // 若不可见，使其可见
                nsv.setVisibility(View.VISIBLE);
                // The delete button acts only when the start panel is hidden; on the start panel a
                // tap changes nothing, even if text is present.
                lv_search.setVisibility(View.GONE);

                ll_two.setVisibility(View.GONE);
                refreshHistoryView();

                // 隐藏键盘
                dismissKeyboard();
                // 若搜索框内有文本，清空文本
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    et_search.setText("");
                }
            }
        });

        // 为清除历史记录按钮设置点击事件，用于清空搜索历史记录
        ll_clear_history.setOnClickListener(view -> {
            // 清空历史记录列表
            historyList.clear();
            // 创建一个新的搜索历史记录对象
            SearchHistoryRecordBean searchHistory = new SearchHistoryRecordBean();
            // 把空的历史记录列表设置到对象中
            searchHistory.historyList = historyList;
            // 把空的历史记录对象转换为 JSON 字符串并保存
            AppConfig.preferences.putString("song_record", JsonUtils.toJson(searchHistory));
            // 刷新历史记录视图
            refreshHistoryView();
        });

        // 为搜索框添加文本变化监听器
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 该方法在文本改变前调用，此处无需具体实现
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 该方法在文本改变时调用，此处无需具体实现
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 若搜索框内有文本，且删除按钮不可见，则使其可见
                if (!TextUtils.isEmpty(editable.toString()) && iv_delete.getVisibility() == View.INVISIBLE) {
                    iv_delete.setVisibility(View.VISIBLE);
                }
                // 若搜索框内无文本，且删除按钮可见，则使其不可见
                if (TextUtils.isEmpty(editable.toString()) && iv_delete.getVisibility() == View.VISIBLE) {
                    iv_delete.setVisibility(View.INVISIBLE);
                }
                // 若搜索框内有文本，且不需要抑制文本监听，则加载联想词
                if (!TextUtils.isEmpty(editable.toString()) && !suppressTextWatch) {
                    keyword = editable.toString();
                    loadAssociate();
                }
                // 重置抑制文本监听标志
                suppressTextWatch = false;
            }
        });

        // 为搜索列表设置触摸事件监听器，用于隐藏键盘
        lv_search.setOnTouchListener((view, event) -> {
            // 若为按下或移动事件，隐藏键盘
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                dismissKeyboard();
            }
            // 返回 false，不消耗触摸事件
            return false;
        });
    }

    /**
     * If reading the saved record throws, the list stays cleared and the view still refreshes,
     * hiding the history section.
     */
    private void loadHistory() {
        try {
            historyList.clear();
            SearchHistoryRecordBean searchHistoryRecordBean = SleafApplication.getInstance().getSongHistoryRecord();
            historyList.addAll(searchHistoryRecordBean.historyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshHistoryView();
    }

    private void loadHotWords() {
        Map<String, Object> map = new HashMap<>();
        map.put("mediaSubType", "SONG");
        // On failure a toast and placeholder state 1 are shown.
        ApiClient.postJson(false, "https://api.songs.example/cms/api/c/search/hot/v2", map, new ApiCallback() {
            @Override
            public void onFail(String errorMessage) {
                ToastUtils2.showToast(errorMessage);
                SearchSongActivity.this.dismissLoading();
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String responseInfo) {
                SearchHotVO searchVO = SearchHotVO.parse(responseInfo);
                // The try block keeps a malformed response from skipping dismissLoading. An empty
                // hot list shows placeholder state 0; otherwise the placeholder is made invisible.
                try {
                    showBanner(searchVO);
                    hotAdapter.q();
                    hotAdapter.m(searchVO.dt.hot);
                    if (searchVO.dt.hot.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SearchSongActivity.this.dismissLoading();
            }
        });
    }

    private void applyFonts() {
        // The children's colours and search icon are applied regardless of isTypeOne.
        et_search.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_clear.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_hot.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_history.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_topic.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_mcu.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        et_search.setHintTextColor(getResources().getColor(R.color.hint_children));
        et_search.setTextColor(getResources().getColor(R.color.mode_children));
        serachimg.setImageResource(R.mipmap.children);
    }

    private void loadAssociate() {
        Map<String, Object> map = new HashMap<>();
        map.put("mediaSubType", "SONG");
        map.put("word", keyword);
        map.put("mediaType", "CONTENT");
        // Each request captures its own number. For example, typing "a" then "ab" sends requests 1
        // and 2, and if the response to 1 arrives later, it is ignored.
        final int seq = ++associateSeq;
        ApiClient.postJson(false, "https://api.songs.example/cms/api/c/search/associate", map, new ApiCallback() {
            @Override
            public void onFail(String errorMessage) {
                SearchSongActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String responseInfo) {
                // Also dropped when the box is now empty, so clearing the text while a request is
                // in flight does not bring up the suggestion list.
                if (seq != associateSeq || TextUtils.isEmpty(et_search.getText().toString())) {
                    SearchSongActivity.this.dismissLoading();
                    return;
                }
                Entity searchVO = SearchVO.parse(responseInfo);
                try {
                    associateList.clear();
                    // dt is added as a raw Collection. If the cast or parse fails, the exception
                    // is caught, and the list may be left cleared while the adapter and panels
                    // stay as they were.
                    associateList.addAll((Collection) searchVO.dt);
                    associateAdapter.notifyDataSetChanged();
                    // A current successful suggestion response switches to the suggestion list, hiding
                    // both the start panel and the results.
                    nsv.setVisibility(View.GONE);
                    ll_two.setVisibility(View.GONE);
                    lv_search.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SearchSongActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public void onHistoryClick(String messageObject) {
        // Called back by the suggestion list adapter; the tapped word is searched with the
        // suggestion-word source label.
        suppressTextWatch = true;
        et_search.setCursorVisible(false);
        et_search.setText(messageObject);
        searchSource = "联想词";
        recordSearch(messageObject);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports entry to this page to the exposure reporter each time the activity starts.
        ExposureReporter.trackPageEnter(this, "儿歌搜索");
    }
}
