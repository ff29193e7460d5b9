/*
 * Shows one video's details screen. The static launchers pack the content id and referral extras
 * into the Intent. onCreate reads them back, binds the views and styles them for the mode that
 * AppConfig.isTypeOne() picks, then either requests the details or shows a retry dialog when
 * offline. The first successful response builds the tabs and pager through initData; later
 * responses, fired by onRestart, only refresh the collected icon. The tab strip and the pager are
 * kept in step through the tab listener, a delayed Handler message and the page listener, and a
 * season wheel overlay hands its confirmed season to the drama fragment.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.model.databean.VideoDetailsBean.SeasonBean;
import cn.soldemex.edu.model.databean.VideoPersonVO;
import cn.soldemex.edu.ui.fragment.video.VideoCullingFragment;
import cn.soldemex.edu.ui.fragment.video.VideoDramaFragment;
import cn.soldemex.edu.ui.fragment.video.VideoMoreFragment;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pl.wheelview.WheelView;
import com.umeng.analytics.MobclickAgent;

import app.ui.adapter.SeasonAdapter;
import app.ui.adapter.TabPagerAdapter;
import app.ui.adapter.VideoPersonAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.DrawableAnimator;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.NoNetworkDialog;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;
import app.video.download.dialog.DownloadVideoDialog;
import f.a.d.n.model.ChoiceItem;
import app.core.media.video.player.VideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers as the person-click and season-select listener of its adapters, and its public fields
 * are read by code outside this class.
 */
public class VideoDetailsActivity extends BaseActivity implements VideoPersonAdapter.OnPersonClickListener, SeasonAdapter.SeasonSelectListener {
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Titles of the visible tabs, index-aligned with the pager's fragments and with tabData; the
     * page listener looks titles up by position, so all three must be rebuilt together.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Local copy of the response's season list; setWheel builds the picker labels from it and
     * onSeasonSelected clears its selection flags.
     */
    private List<SeasonBean> seasons = new ArrayList<>();
    /**
     * Intro expand toggle: true means the next tap sets max lines to 4, false means the next tap
     * returns to 3.
     */
    private boolean more = true;
    /**
     * titleId keeps the Intent value unless it is blank, then initData fills it from the response;
     * videoId always comes from the response's contentId and is passed to the column player.
     */
    public String titleId, contentId, title,videoId;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    /**
     * selectedIndex is the wheel position and survives between setWheel calls; updatePlay is
     * copied from the response and forwarded to the drama and more fragments as isUpdatePlay.
     */
    private int selectedIndex = 0, updatePlay = 0;
    @BindView(R.id.wheelview)
    WheelView wheelview;
    @BindView(R.id.tv_play)
    TextView tv_play;
    /**
     * Filled only by the startVideoActivit launcher and blank otherwise; a non-empty code switches
     * the play button to the project page.
     */
    public String jumpType, code;
    /**
     * Season sent to the drama fragment by ok(); it starts as the response's first season and
     * changes only when the wheel reports a selection.
     */
    public SeasonBean season;
    @BindView(R.id.rv_quarter)
    RecyclerView rv_quarter;
    private SeasonAdapter quarterAdapter;
    @BindView(R.id.rv_child)
    RecyclerView rv_child;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Held so ok() can forward the wheel choice; it stays null until initData runs, hence the null
     * check in ok().
     */
    VideoDramaFragment videoDramaFragment;
    @BindView(R.id.rl_quarter)
    RelativeLayout rl_quarter;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    /**
     * Latest parsed response, replaced on every request and checked for null before use; the play
     * and download handlers read it.
     */
    public VideoDetailsBean bean;
    /**
     * A value of 1 asks initData to open on the 剧集 tab; it is reset to 0 once that tab is found.
     */
    private int type = 0;
    private String referProgram;
    public String referModule;
    private String jumpUrl;
    private String playTab;
    private String referVideoId;
    private String referVideoName;
    @BindView(R.id.tv_guide_name)
    TextView tv_guide_name;
    @BindView(R.id.tv_guide_job)
    TextView tv_guide_job;
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    @BindView(R.id.tv_toast)
    TextView tv_toast;
    /**
     * Collected state, taken from the response and flipped after each successful toggle; it
     * chooses both the add or cancel endpoint and the icon.
     */
    private boolean isColloct;
    /**
     * True until the first successful response, the only one that can call initData; later
     * responses only update the collected icon.
     */
    private boolean isFirst = true;
    // Switches the pager to the tab index carried in the message
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries a tab index, not a message code; onTabSelect posts it with a 300 ms
            // delay.
            int what = msg.what;
            viewPager.setCurrentItem(what);
        }
    };

    /**
     * Launcher with no type, jump type or code, so the page opens on its first tab and play uses
     * the column player; it returns without starting anything when JumpUtils.canJump() is false.
     */
    public static void startVideoActivity(Context context, String contentId, String titleId, String title, String referProgram, String referModule, String jumpUrl, String playTab) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("id", contentId);
        intent.putExtra("tid", titleId);
        intent.putExtra("title", title);
        intent.putExtra("refer_program", referProgram);
        intent.putExtra("refer_module", referModule);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("play_tab", playTab);
        // The context must be an Activity for the cast below, which replaces the default
        // transition with the slide-in animations.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Same as the first launcher, but it also carries type (1 opens the 剧集 tab) and the referring
     * video's id and name.
     */
    public static void startVideoActivity(Context context, String contentId, String titleId, String title, int type, String referProgram, String referModule, String jumpUrl, String playTab, String referVideoId, String referVideoName) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("id", contentId);
        intent.putExtra("tid", titleId);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("refer_program", referProgram);
        intent.putExtra("refer_module", referModule);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("play_tab", playTab);
        intent.putExtra("refer_video_id", referVideoId);
        intent.putExtra("refer_video_name", referVideoName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Launcher that sends jumpType and code but no titleId, so titleId starts blank and is later
     * filled from the response.
     */
    public static void startVideoActivit(Context context, String contentId, String title, String jumpType, String code, String referProgram, String referModule, String jumpUrl, String playTab) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("id", contentId);
        intent.putExtra("title", title);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("code", code);
        intent.putExtra("refer_program", referProgram);
        intent.putExtra("refer_module", referModule);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("play_tab", playTab);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        setSwipeEnabled(false);
        SleafApplication.getInstance().addTertiaryActivity(this);
        contentId = getIntent().getStringExtra("id");
        titleId = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");
        jumpType = getIntent().getStringExtra("jumpType");
        code = getIntent().getStringExtra("code");
        // A missing extra gives 0, which keeps the first tab selected.
        type = getIntent().getIntExtra("type", 0);
        referProgram = getIntent().getStringExtra("refer_program");
        referModule = getIntent().getStringExtra("refer_module");
        jumpUrl = getIntent().getStringExtra("url");
        playTab = getIntent().getStringExtra("play_tab");
        referVideoId = getIntent().getStringExtra("refer_video_id");
        referVideoName = getIntent().getStringExtra("refer_video_name");
        // Null ids and codes become empty strings, so the equals() and TextUtils.isEmpty checks
        // later need no null guards; title and the refer fields stay as received.
        if (contentId == null) {
            contentId = "";
        }
        if (titleId == null) {
            titleId = "";
        }
        if (jumpType == null) {
            jumpType = "";
        }
        if (code == null)
            code = "";
        // Views must be bound before onActive and initView touch them.
        ButterKnife.bind(this);
        onActive();
        initView();
        initListener();
        // When offline no request is sent; the dialog's retry tap calls httpData once the
        // connection is back.
        if (NetworkUtils.isConnected()) {
            httpData();
        } else {
            showNoNetworkDialog(2);
        }
    }

    /**
     * The type-one branch uses dark and red resources; the other branch uses the child palette and
     * also hides the guide and the rv_child list. Fonts are set the same way in both.
     */
    private void onActive() {
        Typeface typefaceRegular = SleafApplication.getInstance().getTypefaceRegular();
        Typeface typefaceLight = SleafApplication.getInstance().getTypefaceLight();
        if (AppConfig.isTypeOne()) {
            rl_bg.setBackgroundResource(R.color.black18);
            ll_play.setBackgroundResource(R.drawable.shape_red_play);
            iv_like.setImageResource(R.drawable.collection_0);
            iv_play.setImageResource(R.mipmap.newadult_play);
            tab.setIndicatorColor(getResources().getColor(R.color.white));
            tab.setTextSelectColor(getResources().getColor(R.color.white));
            tab.setUnderlineColor(getResources().getColor(R.color.c8c8c8c));
            ll_tab.setBackgroundResource(R.color.transparent);
            lin.setBackgroundResource(R.drawable.shape_red_big);
        } else {
            ll_guide.setVisibility(View.GONE);
            rl_bg.setBackgroundResource(R.color.child_split);
            rv_child.setVisibility(View.GONE);
            ll_play.setBackgroundResource(R.drawable.shape_orange_play);
            iv_like.setImageResource(R.mipmap.home_like);
            iv_play.setImageResource(R.mipmap.child_play);
            tab.setIndicatorColor(getResources().getColor(R.color.mode_children));
            tab.setTextSelectColor(getResources().getColor(R.color.mode_children));
            tab.setUnderlineColor(getResources().getColor(R.color.c10));
            ll_tab.setBackgroundResource(R.color.child_split);
            lin.setBackgroundResource(R.drawable.shape_yellow_big);
        }
        tv_name.setTypeface(typefaceLight);
        tv_content.setTypeface(typefaceRegular);
        tv_play.setTypeface(typefaceLight);
    }

    /**
     * Posts contentId and parses the reply into bean. It runs from onCreate, from the no-network
     * retry and on every onRestart, so isFirst decides between a full build and an icon-only
     * refresh.
     */
    private void httpData() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("contentId", contentId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/content", param, new ApiCallback() {
            @Override
            public void onFail(String s) {
                ToastUtils2.showToast(s);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                bean = VideoDetailsBean.parse(s);
                // isFirst is cleared even when bean or dt is null, so only this first response can
                // ever reach initData.
                if (isFirst) {
                    isFirst = false;
                    if (bean != null) {
                        if (bean.dt != null) {
                            initData(bean);
                        }
                    }
                } else if (bean != null && bean.dt != null) {
                    // Reached only on refreshes that carry a details object.
                    isColloct = bean.dt.isCollected;
                    // Same icon rule as initData and httpCollection: the mode's filled icon when
                    // collected (animated in type-one mode), the outline icon otherwise.
                    if (isColloct) {
                        if (AppConfig.isTypeOne()) {
                            iv_like.setImageResource(R.drawable.collection_show);
                            DrawableAnimator.startAnimation(iv_like);
                        } else {
                            iv_like.setImageResource(R.mipmap.collection_xz_child);
                        }
                    } else {
                        if (AppConfig.isTypeOne()) {
                            iv_like.setImageResource(R.drawable.collection_0);
                        } else {
                            iv_like.setImageResource(R.mipmap.home_like);
                        }
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * The current isColloct chooses the cancel or add endpoint. The icon is disabled until one of
     * the callbacks re-enables it, so a second tap is not sent while a request is pending.
     */
    private void httpCollection() {
        iv_like.setEnabled(false);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("contentId", contentId);
        ApiClient.postJson(false, isColloct ? "https://edu-api.example/cms/api/c/collection/cancel" : "https://edu-api.example/cms/api/c/collection/add", param, new ApiCallback() {
            @Override
            public void onFail(String s) {
                // State and icon stay unchanged; the message shows in the inline toast for 1.5 s
                // before it is hidden again.
                tv_toast.setText(s);
                tv_toast.setVisibility(View.VISIBLE);
                tv_toast.postDelayed(() -> {
                    tv_toast.setVisibility(View.GONE);
                }, 1500);
                dismissLoading();
                iv_like.setEnabled(true);
            }

            @Override
            public void onSuccess(String s) {
                // Flipped only on success, so local state changes only after the server accepts
                // the request.
                isColloct = !isColloct;
                if (isColloct) {
                    if (AppConfig.isTypeOne()) {
                        iv_like.setImageResource(R.drawable.collection_show);
                        DrawableAnimator.startAnimation(iv_like);
                    } else {
                        iv_like.setImageResource(R.mipmap.collection_xz_child);
                    }
                } else {
                    if (AppConfig.isTypeOne()) {
                        iv_like.setImageResource(R.drawable.collection_0);
                    } else {
                        iv_like.setImageResource(R.mipmap.home_like);
                    }
                }
                // The toast text and the reported collect event both use the new state.
                tv_toast.setText(isColloct ? "已加入我的片单" : "移出我的片单");
                ExposureReporter.trackCollect(VideoDetailsActivity.this, contentId, title, "", "", "", isColloct);
                tv_toast.setVisibility(View.VISIBLE);
                tv_toast.postDelayed(() -> {
                    tv_toast.setVisibility(View.GONE);
                }, 1500);
                dismissLoading();
                iv_like.setEnabled(true);
            }
        });
    }

    private void onView() {
        initQuarterAdapter();
    }

    /**
     * Wires every click, page and tab handler once, before any data arrives; handlers that read
     * bean or tabTitles depend on initData having run.
     */
    private void initListener() {
        ll_guide.setOnClickListener(v -> {
        });
        // Tapping the intro alternates between 4 and 3 lines. For example, a six-line intro is
        // clamped to 3 by initData, the first tap shows 4, and the next tap returns to 3.
        tv_content.setOnClickListener(v -> {
            if (more) {
                more = false;
                tv_content.setMaxLines(4);
            } else {
                more = true;
                tv_content.setMaxLines(3);
            }
        });
        // The arrow does the same toggle, guarded by its visibility, which initData turns on only
        // when the intro is longer than three lines.
        iv_more.setOnClickListener(v -> {
            if (iv_more.getVisibility() == View.VISIBLE) {
                if (more) {
                    more = false;
                    tv_content.setMaxLines(4);
                } else {
                    more = true;
                    tv_content.setMaxLines(3);
                }
            }
        });
        iv_like.setOnClickListener(v -> {
            httpCollection();
        });
        // 缓存 opens the download sheet for this page's series.
        findViewById(R.id.tv_download).setOnClickListener(v -> {
            // Passes the latest bean, which is still null if no response has arrived yet.
            DownloadVideoDialog dialog = new DownloadVideoDialog();
            dialog.setVideoDetailsWithSource(bean, "视频详情");
            dialog.show(getSupportFragmentManager(), "download");
        });
        ll_play.setOnClickListener(v -> {
            // Tracking reads bean.dt without checks; the try/catch keeps a missing bean from
            // stopping playback below.
            try {
                ExposureReporter.trackPlay(this, bean.dt.contentId, bean.dt.contentTitle, bean.dt.titleId, "",bean.dt.contentType,""+bean.dt.seriesId,bean.dt.seriesName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty code plays through the column player with titleId and videoId; a code opens
            // the project page with contentId, jumpType and code. Both paths first set referModule
            // as the cast play source.
            if (TextUtils.isEmpty(code)) {
                CastManager.getInstance().setPlaySource(referModule);
                TestFullScreenActivity.launchColumn(VideoDetailsActivity.this, titleId, videoId);
            } else {
                CastManager.getInstance().setPlaySource(referModule);
                TestFullScreenActivity.launchProjectPage(VideoDetailsActivity.this, "", contentId, jumpType, code);
            }
        });
        rl_quarter.setOnClickListener(v -> {
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
                resetTextView(position);
                onTabChanged(position, tabTitles.get(position));
                if (!tabTitles.get(position).equals("爱看")) {
                    VideoPlayerManager.getInstance().stopPlayback();
                }
                if (tabTitles.get(position).equals("剧集")) {
                    if (isFirstLoad) {
                        if (AppConfig.isTypeOne()) {
                            isFirstLoad = false;
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Styles the tapped tab at once and moves the pager 300 ms later through mHandler;
                // the pager then fires onPageSelected, which sets the tab and styles again.
                resetTextView(position);
                mHandler.sendEmptyMessageDelayed(position, 300L);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Returning false leaves touches on the background unconsumed, so they reach normal
        // handling.
        rl_bg.setOnTouchListener((v, event) -> {
            return false;
        });
    }

    private boolean isFirstLoad = true;

    /**
     * Builds the page from the first response: it copies ids and flags, fills seasons, sets the
     * texts and images, then assembles the tabs, the pager and the initial tab.
     */
    private void initData(VideoDetailsBean bean) {
        // If dt.season is null, size() throws and is caught. updatePlay and isColloct are already
        // set by then, but seasons keeps its old contents and season stays null, while the rest of
        // the page still builds.
        try {
            // The Intent's titleId takes precedence; the response's value only fills a blank one.
            if (titleId.equals("")) {
                titleId = bean.dt.titleId;
            }
            updatePlay = bean.dt.isUpdatePlay;
            isColloct = bean.dt.isCollected;
            seasonCount = bean.dt.season.size();
            if (seasonCount > 0) {
                season = bean.dt.season.get(0);
            }
            seasons.clear();
            seasons.addAll(bean.dt.season);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isColloct) {
            if (AppConfig.isTypeOne()) {
                iv_like.setImageResource(R.drawable.collection_show);
                DrawableAnimator.startAnimation(iv_like);
            } else {
                iv_like.setImageResource(R.mipmap.collection_xz_child);
            }
        } else {
            if (AppConfig.isTypeOne()) {
                iv_like.setImageResource(R.drawable.collection_0);
            } else {
                iv_like.setImageResource(R.mipmap.home_like);
            }
        }
        videoId = bean.dt.contentId;
        tv_name.setText(bean.dt.contentTitle);
        tv_content.setText(bean.dt.contentIntro);
        // Line count is known only after layout, so the check runs in a posted task; longer intros
        // are clamped to 3 lines and show the more arrow.
        tv_content.post(() -> {
            if (tv_content.getLineCount() > 3) {
                tv_content.setMaxLines(3);
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        });
        ImageLoader.loadImageWithDefault(this, iv_video, bean.dt.contentCover);
        ImageLoader.loadCornerImage(this, iv_bg, bean.dt.contentCover, 20.0f);
        List<Fragment> fragmentList = new ArrayList<>();
        VideoCullingFragment videoCullingFragment = new VideoCullingFragment();
        videoDramaFragment = new VideoDramaFragment();
        // The drama and more fragments share this one arguments bundle; the clips fragment gets
        // none.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("isUpdatePlay", updatePlay);
        bundle1.putString("contentId", contentId);
        videoDramaFragment.setArguments(bundle1);
        Fragment videoMoreFragment = new VideoMoreFragment();
        videoMoreFragment.setArguments(bundle1);
        tabTitles.clear();
        // Tabs are conditional, so indices shift. For example, titleNumber 5 with videoClipsNumber
        // 0 gives [剧集, 更多推荐], with 更多推荐 at index 1.
        if (bean.dt.titleNumber != 0) {
            tabTitles.add("剧集");
            fragmentList.add(videoDramaFragment);
        }
        if (bean.dt.videoClipsNumber != 0) {
            tabTitles.add("爱看");
            fragmentList.add(videoCullingFragment);
        }
        tabTitles.add("更多推荐");
        fragmentList.add(videoMoreFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so each fragment stays alive once it is
        // created.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setCurrentItem(0);
        // tabData mirrors tabTitles for the tab strip, one ChoiceItem per title in the same order.
        tabData.clear();
        for (String tabs : tabTitles) {
            tabData.add(new ChoiceItem(tabs));
        }
        tab.setTabData(tabData);
        resetTextView(0);
        // isHiddenWatch hides the play button entirely.
        if (bean.dt.isHiddenWatch) {
            ll_play.setVisibility(View.GONE);
        } else {
            ll_play.setVisibility(View.VISIBLE);
        }
        // Type 1 selects the 剧集 tab when it exists; without that tab the page stays on index 0 and
        // type stays 1.
        if (type == 1) {
            if (tabData.size() > 0) {
                for (int i = 0; i < tabData.size(); i++) {
                    if (tabData.get(i).getTabTitle().equals("剧集")) {
                        tab.setCurrentTab(i);
                        viewPager.setCurrentItem(i);
                        resetTextView(i);
                        type = 0;
                        break;
                    }
                }
            }
        }
        // 更多推荐 is always added, so tabTitles has at least one entry for this lookup.
        onTabChanged(tab.getCurrentTab(), tabTitles.get(tab.getCurrentTab()));
    }

    private void onTabChanged(int position, String title) {
    }

    /**
     * Refetches each time the stopped page returns; since isFirst is already cleared, this only
     * refreshes the collected icon.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        httpData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the mode prefix plus title, for example "adult_" followed by the title;
        // onPause ends the same name.
        MobclickAgent.onPageStart((AppConfig.isTypeOne() ? "adult_" : "kid_") + title);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd((AppConfig.isTypeOne() ? "adult_" : "kid_") + title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending tab-switch messages so none reaches the pager after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void search(View v) {
        SearchActivity.startSearchActivity(this, "剧集详情页");
    }

    /**
     * Number of seasons in the response; it stays 0 if the season list was missing.
     */
    public int seasonCount = 0;
    private ArrayList<CustomTabEntity> tabData = new ArrayList<>();

    private void initView() {
        onView();
    }

    // Bold, larger title for the selected tab; regular for the rest
    private void resetTextView(int currentTab) {
        for (int i = 0; i < tab.getTabCount(); i++) {
            TextView titleView = tab.getTitleView(i);
            if (currentTab == i) {
                titleView.setTypeface(SleafApplication.getInstance().getTypefaceBold());
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the selected tab uses 18 sp and the
                // others 15 sp.
                titleView.setTextSize(2, 18);
            } else {
                titleView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
                titleView.setTextSize(2, 15);
            }
        }
    }

    /**
     * Vertical season list whose taps come back through onSeasonSelected.
     */
    private void initQuarterAdapter() {
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rv_quarter.setLayoutManager(layoutManager3);
        quarterAdapter = new SeasonAdapter(this);
        quarterAdapter.setListener(this);
        rv_quarter.setAdapter(quarterAdapter);
    }

    /**
     * Single selection: every season in the list is cleared before the chosen one is marked, then
     * the whole list redraws.
     */
    @Override
    public void onSeasonSelected(SeasonBean seasonBean) {
        for (SeasonBean seasonBean1 : seasons) {
            seasonBean1.isSelect = false;
        }
        seasonBean.isSelect = true;
        quarterAdapter.notifyDataSetChanged();
    }

    // Shows the season picker, preselecting the season whose seriesId matches indexId
    public void setWheel(String indexId) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < seasons.size(); i++) {
            strings.add(seasons.get(i).title);
            // If no seriesId matches, selectedIndex keeps its previous value (0 at first); if
            // several match, the last one wins.
            if (seasons.get(i).seriesId.equals(indexId)) {
                selectedIndex = i;
            }
        }
        // Shows the picker overlay; ok() hides it again.
        rl_quarter.setVisibility(View.VISIBLE);
        wheelview.setData(strings);
        wheelview.setDefault(selectedIndex);
        // Only callback b updates the choice: it stores the index and the matching season that
        // ok() sends later.
        wheelview.setOnSelectListener(new WheelView.f_2() {
            @Override
            public void b(int index, String text) {
                selectedIndex = index;
                season = seasons.get(index);
            }

            @Override
            public void a(int index, String text) {

            }
        });
    }

    public void exit(View v) {
        finish();
    }

    public void know(View v) {
        ll_guide.setVisibility(View.GONE);
    }

    @Override
    public void onPersonClick(VideoPersonVO video) {

    }

    /**
     * Sends the current season to the drama fragment and hides the overlay; confirming without
     * scrolling sends whichever season was last set.
     */
    public void ok(View v) {
        if (videoDramaFragment != null) {
            videoDramaFragment.switchSeason(season);
        }
        rl_quarter.setVisibility(View.GONE);
    }

    /**
     * The player manager sees the back press first; the page closes only when the manager does not
     * handle it.
     */
    @Override
    public void onBackPressed() {
        if (!VideoPlayerManager.getInstance().handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Builds the no-network dialog in the current mode's colors; status is passed to
     * PlaceholderHelper for the placeholder image and text (onCreate uses 2).
     */
    public void showNoNetworkDialog(final int status) {
        final NoNetworkDialog noNetDialog = new NoNetworkDialog(VideoDetailsActivity.this);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(
                R.layout.nonetdialog, null);
        LinearLayout ll_no = (LinearLayout) inflate.findViewById(R.id.ll_no);
        if (AppConfig.isTypeOne()) {
            ll_no.setBackgroundResource(R.color.black18);
        } else {
            ll_no.setBackgroundResource(R.color.nodata);
        }
        ImageView iv_no = (ImageView) inflate.findViewById(R.id.iv_no);
        TextView tv_no = (TextView) inflate.findViewById(R.id.tv_no);
        ImageView back = (ImageView) inflate.findViewById(R.id.back);
        PlaceholderHelper.setSupplementState(iv_no, tv_no, status);
        ll_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Tapping the panel retries: with a connection it fetches and closes the dialog,
                // otherwise it shows a short toast and the dialog stays open.
                if (NetworkUtils.isConnected()) {
                    httpData();
                    noNetDialog.dismiss();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes both the page and the dialog.
                finish();
                if (noNetDialog != null) {
                    noNetDialog.cancel();
                }
            }
        });
        // The content view is set after show(), and setCancelable(false) keeps the dialog up until
        // the retry succeeds or the back icon is used.
        noNetDialog.show();
        noNetDialog.setCancelable(false);
        noNetDialog.setContentView(inflate);
    }
}
