/*
 * Runs the search screen, which switches between three panels in one layout: the start panel (nsv)
 * with banner, hot words, recommendations and history; the associate-word list (lv_search); and
 * paged results inside xRefreshView. ll_no serves as a shared placeholder for empty and error
 * states. On create, a Handler chain applies fonts, builds adapters, binds listeners, loads
 * history and requests hot words, one message per step, because later steps use objects built by
 * earlier ones. Every search goes through recordSearch, which updates and persists the history
 * list and then loads page 0 of results; this covers typed input and taps on hot, associate or
 * history words. Typing requests associate words, while the suppressTextWatch flag and the
 * associateSeq counter keep programmatic text changes and overtaken replies from changing the
 * panels.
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

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.SearchHistoryRecordBean;
import cn.soldemex.edu.model.databean.SearchHotVO;
import cn.soldemex.edu.model.databean.SearchVO;
import cn.soldemex.edu.model.databean.SearchWordVO;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.NetworkUtils;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;

import app.ui.adapter.BannerHolder2;
import app.ui.adapter.GridAdapter;
import app.ui.adapter.SearchHistoryAdapter;
import app.ui.adapter.SearchHotAdapter;
import app.ui.adapter.SearchWordGridAdapter;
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
 * 功能描述:搜索页(热搜、猜你喜欢、历史记录、联想词、搜索结果)
 */
public class SearchActivity extends BaseActivity implements SearchHistoryAdapter.HistoryClickListener, SearchHotAdapter.SearchHotListener {

    /**
     * Shared by reference with historyAdapter and with the bean saved to preferences; the most
     * recent term is first, and recordSearch caps the list at 20.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Backing list of associateAdapter, replaced in full on each accepted associate reply.
     */
    public List<String> associateList = new ArrayList<>();
    public List<SearchHotVO.RecommandBean> likeList = new ArrayList<>();
    /**
     * Result pages accumulated for resultAdapter; only a reply for page 0 clears it.
     */
    public List<SearchWordVO> dataList = new ArrayList<>();
    public FlowAdapter<String> historyAdapter;
    /**
     * Current query, read by loadSearchResults and loadAssociate; recordSearch sets it, and so
     * does every manual edit in afterTextChanged.
     */
    public String keyword = "";
    /**
     * Label passed to ExposureReporter.trackSearch; each entry path sets it just before calling
     * recordSearch.
     */
    public String searchSource = "";
    public String referProgram = "";
    /**
     * Zero-based result page: reset to 0 for a new search or a pull-refresh, incremented by
     * load-more, and rolled back when a request fails.
     */
    public int page = 0;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.lv_search)
    public ListView lv_search;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.rl_bg)
    public FrameLayout rl_bg;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;
    @BindView(R.id.tv_history)
    public TextView tv_history;
    @BindView(R.id.tv_like)
    public TextView tv_like;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.ll_his_search)
    public LinearLayout ll_his_search;
    @BindView(R.id.fl)
    public FlowLayout fl;
    @BindView(R.id.ll_clear_history)
    public LinearLayout ll_clear_history;
    @BindView(R.id.rv_hot)
    public RecyclerView rv_hot;
    @BindView(R.id.rv_like)
    public RecyclerView rv_like;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    @BindView(R.id.serachimg)
    public ImageView serachimg;
    @BindView(R.id.ll_f)
    public LinearLayout ll_f;
    @BindView(R.id.iv_head)
    public MZBannerView iv_head;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;

    public SearchHotAdapter hotAdapter;
    /**
     * Despite its type, it lists associate words from associateList; taps on them arrive in
     * onHistoryClick.
     */
    public SearchHistoryAdapter associateAdapter;
    public GridAdapter likeAdapter;//猜你喜欢
    public SearchWordGridAdapter resultAdapter;//搜索结果

    /**
     * 打开搜索页
     *
     * @param mContext     上下文(须为 Activity,用于设置转场动画)
     * @param referProgram 来源页面
     */
    public static void start(Context mContext, String referProgram) {
        // When canJump refuses, nothing is started and no transition runs.
        if (!JumpUtils.canJump()) return;
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("referProgram", referProgram);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * 打开搜索页,同 {@link #start(Context, String)}
     */
    public static void startSearchActivity(Context mContext, String referProgram) {
        start(mContext, referProgram);
    }

    // 分步初始化：字体 -> 适配器 -> 监听 -> 历史记录 -> 热搜
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case does one step and then posts the next message, so steps run in order on
            // separate main-thread turns. Adapters exist before listeners and before loadHistory
            // uses historyAdapter, and hotAdapter exists before loadHotWords fills it.
            switch (msg.what) {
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
     * Raised just before each programmatic et_search.setText so the next afterTextChanged skips
     * the associate request; afterTextChanged resets it unconditionally.
     */
    public boolean suppressTextWatch = false;
    /**
     * Generation counter for associate requests. Example: typing sends a request tagged 5, then
     * tapping search bumps the counter to 6 in showSearchResult, so the late reply tagged 5 is
     * dropped instead of covering the results with the associate list.
     */
    private int associateSeq = 0;

    /**
     * 显示搜索结果,从第一页重新加载
     */
    private void showSearchResult() {
        nsv.setVisibility(View.GONE);
        lv_search.setVisibility(View.GONE);
        xRefreshView.setVisibility(View.VISIBLE);
        ll_no.setVisibility(View.INVISIBLE);
        dismissKeyboard();
        // Invalidates any associate request still in flight.
        associateSeq++;
        page = 0;
        // Re-enables load-more, which the previous query may have ended by receiving fewer than 10
        // items.
        xRefreshView.setLoadComplete(false);
        // Paired with the dismissLoading call at the end of both callbacks in loadSearchResults.
        beforeLoad();
        loadSearchResults();
    }

    /**
     * 回到初始面板(热搜、历史、猜你喜欢)
     */
    private void showStartPanel() {
        nsv.setVisibility(View.VISIBLE);
        lv_search.setVisibility(View.GONE);
        xRefreshView.setVisibility(View.GONE);
        ll_no.setVisibility(View.INVISIBLE);
        associateSeq++;
        refreshHistoryView();
        dismissKeyboard();
        // Clearing the text fires afterTextChanged with no text, which hides iv_delete and sends
        // no associate request; the check avoids a redundant setText.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            et_search.setText("");
        }
    }

    /**
     * Holds the last params applied to ll_f by the posted height clamp in refreshHistoryView.
     */
    public LinearLayout.LayoutParams layoutParams;

    private void refreshHistoryView() {
        // historyAdapter reads historyList directly, so this redraws the tags from the list's
        // current contents.
        historyAdapter.notifyDataChanged();
        if (historyList.size() > 0) {
            ll_his_search.setVisibility(View.VISIBLE);
            ll_f.setVisibility(View.VISIBLE);
            // Reset to WRAP_CONTENT first so the next layout measures the full height of all tags,
            // not the previous 60dp cap.
            ll_f.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Posted so the height is read after that layout pass. Example: tags wrapping to about
            // 90dp are clamped to 60dp, while 40dp of tags keeps WRAP_CONTENT.
            ll_f.post(() -> {
                // 历史区域最高 60dp
                if (ll_f.getHeight() >= DensityUtils.dp2px(SearchActivity.this, 60.0F)) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(SearchActivity.this, 60.0F));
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
        // Only a null banner list is skipped; a null dt throws here and is caught by the try block
        // in loadHotWords.
        if (searchVO.dt.bannerList == null) {
            return;
        }
        List<SearchHotVO.Banner> bannerList = searchVO.dt.bannerList;
        iv_head.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The page index maps straight into the captured bannerList, the same list passed
                // to setPages below.
                SearchHotVO.Banner banner = bannerList.get(i);
                BannerJumpUtil.jump(SearchActivity.this, banner.jumpType, banner.bgCover, banner.jumpUrl, banner.title, banner.jumpId + "", SearchActivity.this.getClass().getName());
            }
        });
        iv_head.setDelayedTime(4 * 1000);
        iv_head.setIndicatorVisible(false);
        iv_head.setPages(bannerList, new com.zhouwei.mzbanner.holder.MZHolderCreator<BannerHolder2>() {
            @Override
            public BannerHolder2 createViewHolder() {
                return new BannerHolder2();
            }
        });
        iv_head.start();
    }

    /**
     * 记录搜索词(去重、置顶、最多 20 条)并显示搜索结果
     */
    private void recordSearch(String searchTerm) {
        keyword = searchTerm;
        // Removing then inserting at index 0 deduplicates and moves the term to the top. Example:
        // [a, b, c] searching b gives [b, a, c]; a new term d gives [d, a, b, c].
        historyList.remove(searchTerm);
        historyList.add(0, searchTerm);
        // With 21 entries, subList(20, 21).clear() drops only the oldest one, leaving 20.
        if (historyList.size() > 20) {
            historyList.subList(20, historyList.size()).clear();
        }
        SearchHistoryRecordBean history = new SearchHistoryRecordBean();
        history.historyList = historyList;
        // Saves the whole list as JSON under history_record on every search.
        AppConfig.preferences.putString("history_record", JsonUtils.toJson(history));
        refreshHistoryView();
        ExposureReporter.trackSearch(this, keyword, searchSource, "搜索");
        // Runs after keyword is set above, so the results request uses the new term.
        showSearchResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Null when the extra is absent.
        referProgram = getIntent().getStringExtra("referProgram");
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        xRefreshView.setVisibility(View.GONE);
        // If offline at launch, the init chain never starts, so no adapters, listeners or history
        // are set up; only placeholder state 2 is shown.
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
        // Drops pending init messages so no step runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start use the same name chosen by AppConfig.isTypeOne(), so each pause
        // matches the preceding resume; the banner's autoplay follows the same lifecycle.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_搜索" : "kid_搜索");
        iv_head.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_搜索" : "kid_搜索");
        iv_head.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageEnter(this, "搜索");
    }

    /**
     * 返回:联想词/结果页先回到初始面板,初始面板才关闭页面
     */
    public void exit(View view) {
        // A visible nsv means the start panel is showing. From the associate or results panel,
        // back returns to the start panel instead of closing.
        if (nsv.getVisibility() == View.VISIBLE) {
            dismissKeyboard();
            this.finish();
        } else {
            showStartPanel();
        }
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the IME is active and a focused view with a window token
        // exists; otherwise it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
    }

    @Override
    public void onItemClick(SearchHotVO.HotBean bean) {
        // Raised before setText so the chosen term doesn't trigger an associate request.
        suppressTextWatch = true;
        et_search.setCursorVisible(false);
        et_search.setText(bean.contentTitle);
        searchSource = "推荐词";
        recordSearch(bean.contentTitle);
    }

    /**
     * Called by associateAdapter when an associate word is tapped. History tags go through
     * historyAdapter's onTagClick instead and carry a different source label.
     */
    @Override
    public void onHistoryClick(String messageObject) {
        suppressTextWatch = true;
        et_search.setCursorVisible(false);
        et_search.setText(messageObject);
        searchSource = "联想词";
        recordSearch(messageObject);
    }

    /**
     * 创建热搜、猜你喜欢、历史、联想词和搜索结果的适配器
     */
    private void setupAdapters() {
        // Column counts: two for hot words, three for recommendations, and three for results
        // below.
        rv_hot.setLayoutManager(new GridLayoutManager(this, 2));
        hotAdapter = new SearchHotAdapter(this);
        hotAdapter.setClickListener(this);
        rv_hot.setAdapter(hotAdapter);

        rv_like.setLayoutManager(new GridLayoutManager(this, 3));
        likeAdapter = new GridAdapter(this, likeList);
        likeAdapter.setClickListener(bean -> VideoDetailsActivity.startVideoActivity(SearchActivity.this, bean.contentId, "", bean.contentTitle, "搜索", "猜你喜欢", "", ""));
        rv_like.setAdapter(likeAdapter);

        // Built over historyList itself, so a refresh only needs the list changes plus
        // notifyDataChanged.
        historyAdapter = new FlowAdapter<String>(historyList) {
            @Override
            public int getItemLayoutId(int position, String s) {
                // The layout is chosen per mode each time an item is bound.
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
                suppressTextWatch = true;
                et_search.setCursorVisible(false);
                et_search.setText(data);
                searchSource = "历史词";
                recordSearch(data);
            }
        };
        fl.setAdapter(historyAdapter);

        associateAdapter = new SearchHistoryAdapter(this, associateList);
        associateAdapter.setListener(this);
        lv_search.setAdapter(associateAdapter);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        resultAdapter = new SearchWordGridAdapter(this, dataList);
        resultAdapter.setListener(word -> VideoDetailsActivity.startVideoActivity(SearchActivity.this, word.id, "", word.title, "搜索", "搜索结果", "", ""));
        mRecyclerView.setAdapter(resultAdapter);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Auto load-more calls onLoadMore near the end of the list; the footer is set on the
        // adapter, the header on the refresh view.
        xRefreshView.setAutoLoadMore(true);
        resultAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(this));
    }

    //绑定各控件的监听
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                // Pull-refresh restarts at page 0 and re-enables load-more. dataList is cleared
                // only when the page 0 reply arrives, so old items stay visible until then.
                xRefreshView.setLoadComplete(false);
                page = 0;
                loadSearchResults();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page advances before the request; onFail in loadSearchResults rolls it back.
                page++;
                loadSearchResults();
            }
        });
        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input gets a toast. Non-blank input is recorded
                // untrimmed, so surrounding spaces become part of both the query and the history
                // entry.
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    searchSource = "输入词";
                    recordSearch(et_search.getText().toString());
                } else {
                    ToastUtils2.showToast("请输入要搜索的内容");
                }
                // The search action is consumed whether or not it was accepted; other actions
                // return false and keep their default handling.
                return true;
            }
            return false;
        });
        // 删除按钮:回到初始面板并清空搜索框
        iv_delete.setOnClickListener(view -> {
            // On the start panel the click does nothing.
            if (nsv.getVisibility() != View.VISIBLE) {
                showStartPanel();
            }
        });
        // 清空历史记录
        ll_clear_history.setOnClickListener(view -> {
            // Persists the emptied list in the same way recordSearch does; refreshHistoryView then
            // hides the history section.
            historyList.clear();
            SearchHistoryRecordBean searchHistory = new SearchHistoryRecordBean();
            searchHistory.historyList = historyList;
            AppConfig.preferences.putString("history_record", JsonUtils.toJson(searchHistory));
            refreshHistoryView();
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Toggles iv_delete only on changes between empty and non-empty text.
                if (!TextUtils.isEmpty(editable.toString()) && iv_delete.getVisibility() == View.INVISIBLE) {
                    iv_delete.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(editable.toString()) && iv_delete.getVisibility() == View.VISIBLE) {
                    iv_delete.setVisibility(View.INVISIBLE);
                }
                // 手动输入才请求联想词
                if (!TextUtils.isEmpty(editable.toString()) && !suppressTextWatch) {
                    // keyword follows every manual edit, so the associate request carries the
                    // latest typed text.
                    keyword = editable.toString();
                    loadAssociate();
                }
                // Reset after each change, so one raised flag suppresses exactly one text change.
                suppressTextWatch = false;
            }
        });
        lv_search.setOnTouchListener((view, event) -> {
            // Returns false so the list still scrolls and handles item clicks; the touch only
            // hides the keyboard.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                dismissKeyboard();
            }
            return false;
        });
    }

    private void loadHistory() {
        // If reading or copying the stored record throws, historyList stays empty because it was
        // cleared first, and refreshHistoryView then hides the section.
        try {
            historyList.clear();
            SearchHistoryRecordBean searchHistoryRecordBean = SleafApplication.getInstance().getHistoryRecord();
            historyList.addAll(searchHistoryRecordBean.historyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshHistoryView();
    }

    //热搜、猜你喜欢、banner
    private void loadHotWords() {
        // The request body is empty; the reply supplies banners, hot words and recommendations.
        Map<String, Object> map = new HashMap<>();
        ApiClient.postJson(false, "https://api.example/cms/api/c/search/hot/v2", map, new ApiCallback() {
            @Override
            public void onFail(String errorMessage) {
                // On failure, placeholder state 1 is shown and nothing is retried.
                ToastUtils2.showToast(errorMessage);
                SearchActivity.this.dismissLoading();
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String responseInfo) {
                SearchHotVO searchVO = SearchHotVO.parse(responseInfo);
                // Exceptions while filling the views are swallowed, and dismissLoading still runs
                // after the block.
                try {
                    showBanner(searchVO);
                    hotAdapter.q();
                    hotAdapter.m(searchVO.dt.hot);
                    likeList.clear();
                    if (searchVO.dt.recommand != null) {
                        likeList.addAll(searchVO.dt.recommand);
                    }
                    likeAdapter.notifyDataSetChanged();
                    // The recommendation header and grid are hidden when the list is empty.
                    tv_like.setVisibility(likeList.size() > 0 ? View.VISIBLE : View.GONE);
                    rv_like.setVisibility(likeList.size() > 0 ? View.VISIBLE : View.GONE);
                    // Placeholder state 0 appears only when both the hot and recommendation lists
                    // are empty.
                    if (searchVO.dt.hot.size() == 0 && likeList.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SearchActivity.this.dismissLoading();
            }
        });
    }

    //加载搜索结果,每页 10 条,page 从 0 开始
    private void loadSearchResults() {
        Map<String, Object> params = new HashMap<>();
        params.put("word", keyword);
        params.put("mediaType", "CONTENT");
        // The limit of 10 must match the size check in onSuccess that detects the last page.
        params.put("limit", 10);
        params.put("page", page);
        ApiClient.postJson(false, "https://api.example/cms/api/c/search/content", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                // Rolls back the load-more increment. Example: page 2 fails, page returns to 1,
                // and the next onLoadMore asks for 2 again. Page 0 never goes negative.
                if (page > 0) {
                    page--;
                }
                ToastUtils2.showToast(error);
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                SearchActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                Entity entity = SearchWordVO.parse(result);
                // A page 0 reply replaces the list; later pages append to it.
                if (page == 0) {
                    dataList.clear();
                }
                List<SearchWordVO> list = new ArrayList<>();
                try {
                    // If dt is not a collection, the cast fails, the exception is caught, and the
                    // reply counts as zero items.
                    list.addAll((Collection) entity.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dataList.addAll(list);
                resultAdapter.notifyDataSetChanged();
                // A short page ends paging. Example: 7 items mark the load as complete, so no
                // further load-more fires; exactly 10 keeps paging open, even if the next page
                // comes back empty.
                if (list.size() < 10) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.stopLoadMore();
                }
                xRefreshView.stopRefresh();
                // 第一页无结果显示空状态
                if (dataList.size() == 0) {
                    // Placeholder state 0 is shown when no items have accumulated across pages.
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.INVISIBLE);
                }
                SearchActivity.this.dismissLoading();
            }
        });
    }

    private void applyFonts() {
        et_search.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_clear.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_hot.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_history.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_like.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        // One mode gets a black background with white text; the other gets its own hint and text
        // colors and a different search icon.
        if (AppConfig.isTypeOne()) {
            rl_bg.setBackgroundColor(getResources().getColor(R.color.black));
            et_search.setTextColor(getResources().getColor(R.color.white));
        } else {
            et_search.setHintTextColor(getResources().getColor(R.color.hint_children));
            et_search.setTextColor(getResources().getColor(R.color.mode_children));
            serachimg.setImageResource(R.mipmap.children);
        }
    }

    //联想词
    private void loadAssociate() {
        Map<String, Object> map = new HashMap<>();
        map.put("word", keyword);
        map.put("mediaType", "CONTENT");
        // The pre-increment tags this request with the new counter value and invalidates every
        // earlier one.
        final int seq = ++associateSeq;
        ApiClient.postJson(false, "https://api.example/cms/api/c/search/associate", map, new ApiCallback() {
            @Override
            public void onFail(String errorMessage) {
                // A failure only calls dismissLoading; the visible panel stays as it is.
                SearchActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (seq != associateSeq) {
                    return;
                }
                Entity searchVO = SearchVO.parse(responseInfo);
                try {
                    associateList.clear();
                    // Replaces the list and switches to the associate panel, hiding both the start
                    // panel and the results.
                    associateList.addAll((Collection) searchVO.dt);
                    associateAdapter.notifyDataSetChanged();
                    nsv.setVisibility(View.GONE);
                    xRefreshView.setVisibility(View.GONE);
                    lv_search.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SearchActivity.this.dismissLoading();
            }
        });
    }
}
