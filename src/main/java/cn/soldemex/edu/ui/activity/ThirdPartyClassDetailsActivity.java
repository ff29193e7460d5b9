/*
 * Shows a course detail screen with an embedded player, a paged episode list, season switching,
 * like and collect buttons, and advert and payment dialogs, and reacts to network, headset and
 * device-orientation changes. onCreate wires the player and the two list adapters, then
 * loadContentDetail fetches the course. showContent picks the season, the starting page and the
 * title to play, and loadTitleAndVideos leads through setTitleListAndReload and loadVideoList to
 * setVideoList. setVideoList refills videoList and decides whether to auto-play, highlight or move
 * to the next page. pageIndex, seriesId, titleId, lastPlayTitleId and last_titleId are shared
 * across these steps, and the flags isFirst, isLoad, isTitleSelect, hasClick, temp and
 * keepTitleList are set before a request to steer how its response is applied. Episode completion,
 * tab selection and payment success all re-enter this same request chain.
 */
package cn.soldemex.edu.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.ChapterSelectBean;
import cn.soldemex.edu.model.EduThirdOtherData;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PariseCountBean;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.PurchaseBean;
import cn.soldemex.edu.model.SceneBean;
import cn.soldemex.edu.model.ThirdListTitleBean;
import cn.soldemex.edu.model.ThirdVideoListBean;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.eduBean.EduThirdContentBean;
import cn.soldemex.edu.model.eduBean.EduThirdData;
import cn.soldemex.edu.model.eduBean.EduThirdVideoListBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.NewMyVipActivity;
import cn.soldemex.edu.ui.eduactivity.EduVideoDetailsActivity;
import cn.soldemex.edu.video.ScanBindDeviceActivity;
import cn.soldemex.edu.view.MyScrollView;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyLinearLayout;
import com.github.fastshape.MyTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.ui.adapter.ThirdListTitleAdapter;
import app.dialog.ChapterSelectDialog;
import app.chapter.VipDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.DialogManager;
import app.util.DrawableAnimator;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.NoNetworkDialog;
import app.util.PlaceholderHelper;
import app.util.PoiPanel;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.util.TimeFormatUtil;

import app.core.media.player.action.PlayerActions;
import app.core.media.player.listener.HideViewListener;
import app.core.media.player.listener.MediaChangeListener;
import app.core.media.player.listener.DeviceScanController;
import app.core.media.player.listener.ProgramSelectListener;

import g.c0.a.Subscribe;
import lib.tools.android.util.LogUtil;
import app.common.SpHelper;
import app.base.player.core.helper.PermissionUtils;
import lib.adapter.BaseListAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player and the advert helper call back into this activity through the three implemented
 * interfaces. initPlayer and initPlayerViews register it with the player, and onCreate registers
 * it with adHelper, so completion, page-change and error-visibility events from the player arrive
 * in the methods below.
 */
public class ThirdPartyClassDetailsActivity extends BaseActivity implements ProgramSelectListener, PoiPanel.Listener, HideViewListener {
    /**
     * Holds only the episodes of the page currently loaded. setVideoList clears and refills this
     * same instance, which initVideoAdapter passes to baseListAdapter.setNewData, and then calls
     * notifyDataSetChanged.
     */
    public List<ThirdVideoListBean> videoList=new ArrayList<>();
    /**
     * contentId comes from the launching intent and is sent with every request. seriesId is the
     * season shown; it is kept as a string, sent as a request parameter and compared with the
     * player's own series id when an episode ends. titleId is the title treated as current when
     * highlighting, liking, collecting and reporting.
     */
    public String contentId, titleId, titleMsg, seriesId, seriesName;
    /**
     * pageIndex is the zero-based page sent with each title-list request. pageSize is both the
     * request limit and the divisor that turns a title position into a page; for example, position
     * 73 / 50 gives page 1. titlePageSize sizes the range tabs, and totalCount holds the count
     * from the last title-list response. Because both sizes are 50, page n of the list lines up
     * with tab n.
     */
    public int pageIndex = 0, pageSize = 50, titlePageSize = 50, totalCount = 0;
    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.tv_class_title)
    public TextView tvClassTitle;
    @BindView(R.id.tv_chapter_title)
    public MyTextView tvChapterTitle;
    @BindView(R.id.ll_list)
    public LinearLayout llList;
    @BindView(R.id.tv_no_more)
    public TextView tvNoMore;
    @BindView(R.id.imv_start)
    public ImageView imv_start;
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.nametext)
    public TextView nametext;
    @BindView(R.id.ll_tv)
    public MyLinearLayout llTv;
    @BindView(R.id.re_num)
    public RecyclerView reNum;
    @BindView(R.id.ll_re)
    public LinearLayout llRe;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.mv)
    public EduIjkVideoPlayControl mv;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_advertisement)
    public LinearLayout lin_advertisement;
    @BindView(R.id.ll_tip)
    public LinearLayout ll_tip;
    @BindView(R.id.rl_tip)
    public RelativeLayout rl_tip;
    @BindView(R.id.ll_function)
    public LinearLayout ll_function;

    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.iv_back_no)
    public ImageView iv_back_no;
    @BindView(R.id.rl_hint)
    public RelativeLayout rl_hint;
    @BindView(R.id.ll_tip_hint)
    public LinearLayout ll_tip_hint;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.imv_more)
    public ImageView imv_more;
    @BindView(R.id.rl_mv)
    public ConstraintLayout rlMv;
    @BindView(R.id.rl_info)
    public RelativeLayout rl_info;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.rl_play)
    public RelativeLayout rlPlay;
    @BindView(R.id.tv_intro)
    public TextView tvIntro;
    @BindView(R.id.rl_intro_more)
    public RelativeLayout rl_intro_more;
    @BindView(R.id.iv_intro_more)
    public ImageView iv_intro_more;
    @BindView(R.id.myScrollView)
    public MyScrollView myScrollView;
    @BindView(R.id.iv_follow)
    public ImageView iv_follow;
    @BindView(R.id.iv_zan)
    public ImageView iv_zan;
    @BindView(R.id.ll_zan)
    public LinearLayout ll_zan;
    @BindView(R.id.tv_follow)
    public TextView tv_follow;
    @BindView(R.id.tv_zan)
    public TextView tv_zan;
    @BindView(R.id.lintranslateadvertisement)
    public LinearLayout lintranslateadvertisement;
    public RelativeLayout spa;
    public LinearLayoutManager layoutManager;
    /**
     * Seasons from the content detail. showContent fills this list and hands it to chapterDialog,
     * and the position that dialog reports indexes into it.
     */
    public List<ChapterSelectBean> chapterList;
    public ChapterSelectDialog chapterDialog;
    /**
     * needMute forces one unmute on the first player start. isPause is set in onPause and cleared
     * in resumeFromBackground. isReceiver3 records that headsetReceiver is registered, so it is
     * registered only once. isH5 comes from the intent and makes the tab builders pass the tab
     * list to the player.
     */
    public boolean needMute = true, isPause = false, isFull = false, headsetConnected = false, isReceiver3 = false, isLock = false, isH5 = false;
    /**
     * mode and smallScreen hold the layout chosen by ScreenOrientationListener, and last_position
     * holds its previous raw angle. All start at 0, so the first portrait reading (mode 1) counts
     * as a change.
     */
    public int mode, last_position, smallScreen, type = 0;
    public ThirdListTitleBean listTitle;
    /**
     * titleList is rebuilt on every tab build and shown by titleNumAdapter. tempTitleList is a
     * second list of the same tab beans, handed to the player through setIsThirdClass, and it is
     * left untouched while keepTitleList is true.
     */
    public List<ThirdListTitleBean> titleList, tempTitleList;
    public ThirdListTitleAdapter titleNumAdapter;
    public BaseListAdapter baseListAdapter;
    public ScreenOrientationListener screenOrientationListener;
    /**
     * Title id seen by the last token-check callback. It separates a first or changed title from a
     * repeated check on the same one.
     */
    public String tokenTitleId;
    public ChapterSelectBean title;
    /**
     * last_titleId is the title setVideoList tries to auto-play. temp_seriesId is the series id
     * read from the player when an episode ends, and it stays empty until then.
     */
    public String last_titleId = "", temp_seriesId = "", temp_titleId, title_titleId;
    public boolean isSubscribe, isEnable = false, isSeven = false;
    /**
     * Title position of the media that just finished, parsed from the player. num / pageSize gives
     * the page to move to.
     */
    public int num = 0;
    public EduThirdContentBean contentBean;
    public CurrentMediasBean currentMedia;
    public String tempTitle;
    public ThirdVideoListBean videoItem;
    /**
     * Created in onCreate with this activity as its listener. It supplies the advert shown in
     * lin_advertisement and the items that reportAdClick reports.
     */
    public PoiPanel adHelper;
    public int selectedPage = 0;
    public int nextPage = 0;

    /**
     * Each launch overload opens this page only when JumpUtils.isLoggedIn() is true and otherwise
     * does nothing. The context must be an Activity, because it is cast to apply the enter and
     * exit animation. Extras that are not passed are read back in onCreate as null or false.
     */
    public static void launch(Context context, String contentId) {
        if (!JumpUtils.isLoggedIn()) return;
        Intent intent = new Intent(context, ThirdPartyClassDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    public static void launch(Context context, String contentId, String titleId) {
        if (!JumpUtils.isLoggedIn()) return;
        Intent intent = new Intent(context, ThirdPartyClassDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("titleId", titleId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    public static void launch(Context context, String contentId, String titleId, boolean isH5) {
        if (!JumpUtils.isLoggedIn()) return;
        Intent intent = new Intent(context, ThirdPartyClassDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("titleId", titleId);
        intent.putExtra("isH5", isH5);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    public static void launch(Context context, String contentId, boolean isH5) {
        if (!JumpUtils.isLoggedIn()) return;
        Intent intent = new Intent(context, ThirdPartyClassDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("isH5", isH5);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Starts the page with request code 1000. When the user leaves through onBackPressed, the
     * caller receives RESULT_OK with an isPaySuccess extra taken from isPaid.
     */
    public static void launchForResult(Context context, String contentId, String titleId, boolean isH5) {
        if (!JumpUtils.isLoggedIn()) return;
        Intent intent = new Intent(context, ThirdPartyClassDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("titleId", titleId);
        intent.putExtra("isH5", isH5);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * This callback and the five after it have empty bodies, so these events cause no change on
     * this page.
     */
    @Override
    public void onContentOpening() {

    }

    @Override
    public void onVideoIndexChanged(int index) {

    }

    @Override
    public void onSeriesChanged(String seasonTitle, String seasonDescription) {

    }

    @Override
    public void onCollapsing() {

    }

    @Override
    public void onPaymentOptions(String[] options, String code, List<PaymentBean> payments, String description) {

    }

    @Override
    public void onPermissionsDenied(String[] deniedPermissions) {

    }

    /**
     * Called by the player when an episode finishes. The finished title becomes titleId, and its
     * title position from the player decides the next step. With pageSize 50, position 73 gives 73
     * / 50 = 1, so playNextPage moves to page 1; position 12 gives 0, so only the highlight is
     * refreshed. The position string must parse as an int. With no selected media, num falls back
     * to 0.
     */
    @Override
    public void onEpisodeComplete(String task_id, boolean isCustom) {
        titleId = task_id;
        if (mv.selectedMedia != null) {
            num = Integer.parseInt(mv.selectedMedia.getTitlePosition());
            LogUtil.debug("devlog-------------onComplete==============nextPos==" + num + "----------------limit==" + pageSize);
        } else {
            num = 0;
        }
        Log.e("MyTag", "titlePosition:" + num);
        temp_seriesId = mv.getSeriesId();
        LogUtil.debug("devlog-------------onComplete==============seriesId" + seriesId + "----------------mvSeriesId===" + temp_seriesId);
        // Nothing happens when the player's season differs from seriesId, so a finished episode
        // from another season leaves this list alone.
        if (seriesId.equals(temp_seriesId)) {
            if ((num / pageSize) > 0) {
                playNextPage();
            } else {
                selectCurrentTitle(false);
            }
        }
    }

    /**
     * Handles a page chosen on the player side. If it is the same page, only the highlight has to
     * move. A different page is stored, the tab highlight and player page are updated, and the
     * list is reloaded. isFirst lets setVideoList run its first-load step again, and hasClick lets
     * it highlight titleId when it does not auto-play.
     */
    @Override
    public void onTitlePageChange(String task_id, int page, int position) {
        titleId = task_id;
        lastPlayTitleId = task_id;
        if (page == pageIndex) {
            selectCurrentTitle(false);
        } else {
            pageIndex = page;
            hasClick = true;
            isFirst = true;
            titleNumAdapter.setSelectedId(page);
            mv.setThirdPage(page);
            titleNumAdapter.notifyDataSetChanged();
            loadVideoList(seriesId);
        }
    }

    /**
     * hasClick is consumed once by setVideoList. lastPlayTitleId is the id the episode rows
     * compare against for highlighting. pageSt is the tab marked selected when tabs are built, and
     * -1 means none.
     */
    public boolean hasClick = false;
    public String lastPlayTitleId = "";
    public int pageSt = -1;

    /**
     * Runs 200 ms later on the calling thread's handler, so the list has time to lay out the new
     * rows. The outer MyScrollView scrolls only if the row view exists at that moment, because
     * findViewByPosition returns null for rows not laid out. The RecyclerView is then moved so the
     * row sits at the top with zero offset.
     */
    private void scrollToItem(final RecyclerView recyclerView, final LinearLayoutManager layoutManager,
                              final int position) {
        // 延迟滚动，确保列表数据已加载完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    myScrollView.smoothScrollTo(0, itemView.getTop()); // 滚动到目标项的顶部
                }

                if (recyclerView != null && layoutManager != null) {
                    recyclerView.scrollToPosition(position);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 200);
    }

    /**
     * Shortens season names for the chapter label. Names of up to 6 characters pass unchanged;
     * longer ones keep the first 5 plus "...", so a 7-character name becomes 5 characters and the
     * ellipsis. Null or empty input gives an empty string.
     */
    private String getSubTitle(String title) {
        if (TextUtils.isEmpty(title)) return "";
        return title.length() > 6 ? title.substring(0, 5) + "..." : title;
    }

    /**
     * Moves to the page that holds title position num. Both the local and nextPage get num /
     * pageSize; for example, 100 / 50 = 2. titleList must have that many tabs, because its entry
     * supplies the id to highlight. If the page differs from pageIndex, isLoad is set so
     * setVideoList will auto-play the first title of the new page, and isTitleSelect is cleared so
     * auto-play is allowed. Otherwise only the highlight moves.
     */
    private void playNextPage() {
        int nextPosition = nextPage = num / pageSize;
        titleNumAdapter.setSelectedId(titleList.get(nextPosition).getId());
        mv.setThirdPage(nextPosition);
        titleNumAdapter.notifyDataSetChanged();
        // Cleared first so that a same-page call leaves no pending auto-play for a later load.
        isLoad = false;
        LogUtil.debug("devlog-------------onComplete==============page==" + pageIndex + "----------------nextPage==" + nextPosition);
        if (pageIndex != nextPosition) {
            pageIndex = nextPosition;
            isLoad = true;
            isTitleSelect = false;
            loadVideoList(seriesId);
        } else selectCurrentTitle(false);
    }

    /**
     * Finds titleId in the loaded page by comparing the string form of each row's title id. The
     * first match becomes lastPlayTitleId, which the row binder uses for highlighting; the list
     * then scrolls to that row, and the player cover and heading follow it. No match, or an empty
     * page, leaves everything unchanged.
     */
    private void selectCurrentTitle(boolean isNotify) {
        if (videoList.size() > 0) {
            // 查找并高亮显示当前播放的剧集
            LogUtil.debug("devlog-------------videoSelect==============titleId" + titleId + "----------------");
            for (int i = 0; i < videoList.size(); i++) {
                ThirdVideoListBean video = videoList.get(i);
                if (titleId.equals("" + video.getTitleId())) {
                    lastPlayTitleId = "" + video.getTitleId();
                    baseListAdapter.notifyDataSetChanged();
                    scrollToItem(re, layoutManager, i);
                    mv.setBgCover(video.getMediaCover());
                    tvClassTitle.setText(video.getMediaName());
                    break;
                }
            }
        }
    }

    /**
     * Applies one page from the title-list request. It first settles the auto-play target and
     * replaces videoList, then takes the first of three paths that fits. It plays last_titleId if
     * that is set and no tab was picked by hand. Otherwise it highlights after a player-side page
     * change (hasClick). Otherwise, when the player's recorded season matches, it continues
     * through playNextPage or highlights.
     */
    private void setVideoList(EduThirdVideoListBean videoListBean) {
        LogUtil.debug("devlog-------------setVideoList===============last_titleId" + last_titleId + "----------------titleId==" + titleId);
        if (videoListBean.getDt().size() > 0) {
            // isFirst is consumed once per reload. When temp is set, meaning the content arrived
            // with series id 0 and the first season was substituted, the first row of the page
            // becomes the title to play.
            if (isFirst) {
                isFirst = false;
                if (temp) {
                    last_titleId = lastPlayTitleId = "" + videoListBean.getDt().get(0).getTitleId();
                }
            }
            // isLoad, set by playNextPage and after payment, makes the first row of the new page
            // the title to play, overriding any target chosen in showContent.
            if (isLoad) {
                isLoad = false;
                last_titleId = lastPlayTitleId = "" + videoListBean.getDt().get(0).getTitleId();
            }
            videoList.clear();
            videoList.addAll(videoListBean.getDt());
            // The end marker shows only for a short page that is not tiny. With pageSize 50, 30
            // rows show it, while 50 rows or 4 rows hide it.
            if (videoListBean.getDt().size() < pageSize && videoListBean.getDt().size() > 5) {
                tvNoMore.setVisibility(View.VISIBLE);
            } else tvNoMore.setVisibility(View.GONE);

        } else {
            // An empty page primes the player with the content-level cover and title id instead of
            // a row. videoList is not cleared in this branch, so earlier rows stay in the list.
            mv.setBgCover(contentBean.getContentCover());
            mv.setSeriesId(seriesId);
            mv.setPlayParams("" + contentBean.getTitleId(), contentId, "-1", "");
            imv_start.setVisibility(View.GONE);
            tvNoMore.setVisibility(View.GONE);
        }
        LogUtil.debug("devlog-------------setVideoList===============last_titleId" + last_titleId + "----------------titleId==" + titleId + "---------isTitleSelect===" + isTitleSelect);
        // isTitleSelect is true after a range tab was tapped, which blocks auto-play so the user
        // just browses the new page.
        if (!TextUtils.isEmpty(last_titleId) && !isTitleSelect) {
            // The event is reported before the lookup, so it is reported even when last_titleId is
            // not on this page.
            reportPlayEvent("剧集");
            for (int i = 0; i < videoList.size(); i++) {
                if (last_titleId.equals("" + videoList.get(i).getTitleId())) {
                    LogUtil.debug("devlog-------------playByBean===============last_titleId" + last_titleId + "----------------titleId==" + titleId);
                    playVideo(videoList.get(i));
                    isTitleSelect = false;
                    scrollToItem(re, layoutManager, i);
                    break;
                }
            }
        } else if (hasClick) {
            hasClick = false;
            selectCurrentTitle(false);
        } else if (seriesId.equals(temp_seriesId)) {
            LogUtil.debug("devlog-------------seriesId.equals(mvSeriesId)===============last_titleId" + last_titleId + "----------------titleId==" + titleId);
            if (!isTitleSelect) {
                playNextPage();
            } else selectCurrentTitle(false);
        }
        // Final refresh so the highlight matches lastPlayTitleId whichever path ran.
        baseListAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the full-page placeholder in state 2 and turns its icon into a retry button. The retry
     * reloads the content detail only when a connection exists. When the DaoManager lookup under
     * this class's name returns null, the same placeholder state is applied again.
     */
    private void showNetworkError() {
        ll_no.setVisibility(View.VISIBLE);
        PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        ll_no.setBackgroundResource(R.color.white);
        iv_no.setOnClickListener(view -> {
            if (NetworkUtils.isConnected()) {
                ll_no.setVisibility(View.GONE);
                loadContentDetail();
            } else ToastUtils2.showShortToast("无法连接到网络");
        });
        if (DaoManager.select("ThirdPartyClassDetailsActivity") == null) {
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }
    }

    /**
     * Called when the player is prepared. On mobile data with the app's network tip enabled, the
     * tip layer is shown and playback paused. If rightTipView is already visible, the method
     * returns before any click listener below is attached. Otherwise the tip is hidden, and a
     * toast appears on mobile data in small-screen mode.
     */
    private void updateNetworkTip() {
        if (ll_tip != null && rl_tip != null) {
            if (NetworkUtils.isMobileData()
                    && SleafApplication.getInstance().isNetTipEnabled()) {
                if (mv.rightTipView.getVisibility() == View.VISIBLE) return;
                ll_tip.setVisibility(View.VISIBLE);
                isTipShow = true;
                if (mv != null) mv.pausePlayback();
            } else {
                if (NetworkUtils.isMobileData() && !isFull)
                    ToastUtils2.showToast("当前非wifi模式，请注意流量消耗");
                ll_tip.setVisibility(View.GONE);
                isTipShow = false;
            }
            // An empty listener still makes the tip layer clickable, so taps on it are consumed
            // instead of reaching the views underneath.
            ll_tip.setOnClickListener(v -> {
            });

            rl_tip.setOnClickListener(v -> {
                rl_tip.setVisibility(View.GONE);
            });

            // Continues on mobile data: starts playback, hides the tip and stores the choice.
            // seven_day gets the current time in milliseconds when the checkbox is ticked and 0
            // otherwise, and net_tip is set to false.
            tvPlay.setOnClickListener(v -> {
                if (mv != null) {
                    mv.startPlay();
                }
                ll_tip.setVisibility(View.GONE);
                isTipShow = false;
                AppConfig.preferences.putLong("seven_day", isSeven ? System.currentTimeMillis() : 0);
                AppConfig.preferences.putBoolean("net_tip", false);
            });

            // Toggles the checkbox state that tvPlay reads and swaps its icon to match.
            ivSelect.setOnClickListener(v -> {
                isSeven = !isSeven;
                ivSelect.setImageResource(isSeven ? R.mipmap.type_select : R.mipmap.login_unselect);
            });
        }
    }

    /**
     * Latest VipDialog created by showVipDialog; it is null until that method first runs. The
     * orientation handler checks for null before using it.
     */
    public VipDialog paymentFragment;

    /**
     * Builds a new VipDialog tagged with this class name on each call. On payment it marks isPaid,
     * resets the player's firstPlay and isLocked, and sets isLoad. isLoad makes the first row of
     * the page reloaded by loadContentDetail the auto-play target. It then refreshes the dialog.
     */
    private void showVipDialog() {
        paymentFragment = new VipDialog(ThirdPartyClassDetailsActivity.class.getName());
        paymentFragment.setListener(new VipDialog.VipDialogListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onPaid() {
                isPaid = true;
                if (mv != null) {
                    mv.firstPlay = true;
                    mv.isLocked = false;
                    isLoad = true;
                }
                LogUtil.info("MyPay------paySuccess");
                loadContentDetail();
                paymentFragment.refresh();
            }
        });
        Bundle bundle = new Bundle();
        paymentFragment.setArguments(bundle);
        paymentFragment.show(getSupportFragmentManager(), "myvip");
    }

    private void stopPlayback() {
        if (mv != null) mv.stopPlayback();
    }

    /**
     * Sends a refer event with the content, the season and the current label texts. Any exception
     * is printed and ignored, so a reporting failure does not stop the caller.
     */
    private void reportPlayEvent(String operateType) {
        try {
            ExposureReporter.trackReferParams(this, "0", operateType, contentId, nametext.getText().toString(), seriesId, tvChapterTitle.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one ad-click event for each advert item whose type is not "0", using the current
     * content, title and playing media names. Any exception is printed and ignored.
     */
    private void reportAdClick() {
        try {
            if (adHelper.items.size() > 0) {
                for (int i = 0; i < adHelper.items.size(); i++) {
                    if (!adHelper.items.get(i).type.equals("0")) {
                        ExposureReporter.trackAdClick(this, adHelper.items.get(i).id, "小屏广告", nametext.getText().toString(),
                                "小屏广告", "小屏广告", seriesId,
                                nametext.getText().toString(), titleId, mv.playingMedia.getMediaName(), "H5",
                                "单片视频", getClass().getName(),
                                !TextUtils.isEmpty(adHelper.items.get(i).H5Url) ? adHelper.items.get(i).H5Url : "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when a finished media has no title id. It stops playback and loads the page's first row
     * into the player. initialTitleId is set as well, so later loadContentDetail calls ask the
     * server for this title.
     */
    private void playFirstVideo() {
        if (videoList.size() > 0) {
            // 播放第一集
            stopPlayback();
            mv.setBgCover(videoList.get(0).getMediaCover());
            mv.setPlayParams("" + videoList.get(0).getTitleId(), contentId, "-1", "");
            imv_start.setVisibility(View.GONE);
            lastPlayTitleId=titleId=initialTitleId=""+videoList.get(0).getTitleId();
            baseListAdapter.notifyDataSetChanged();
            scrollToItem(re, layoutManager, 0);
            tvClassTitle.setText(videoList.get(0).getMediaName());
        }
    }

    public boolean collected, isPraise, isPraised;

    /**
     * Click dispatcher for the ButterKnife-bound views. Every branch except back and the advert
     * requires login and returns silently without it.
     */
    @OnClick(value = {R.id.back, R.id.iv_share, R.id.ll_try_tip1, R.id.lin_advertisement, R.id.tv_intro, R.id.ll_follow, R.id.ll_zan, R.id.rl_intro_more, R.id.vip_confirm, R.id.tv_vip_again})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.iv_share:
                if (!JumpUtils.isLoggedIn()) return;
                paymentHelper.showThirdShareDialog(this, currentMedia, ThirdPartyClassDetailsActivity.class.getName());
                break;
            case R.id.lin_advertisement:
                reportAdClick();
                adHelper.openJumpTarget(this, EduVideoDetailsActivity.class.getName());
                break;
            case R.id.ll_follow:
                if (!JumpUtils.isLoggedIn()) return;
                Log.e("", "");
                toggleCollect();
                break;
            case R.id.ll_try_tip1:
                if (!JumpUtils.isLoggedIn()) return;
                // Acts only when the lock icon is tagged "unlock". It pauses and shows the
                // player's rightTipView, and shows the VIP back row only when progressStep is 11.
                if (mv.ivLock.getTag().equals("unlock")) {
                    mv.pausePlayback();
                    if(mv.progressStep == 11){
                        mv.llVipBack.setVisibility(View.VISIBLE);
                    }else{
                        mv.llVipBack.setVisibility(View.GONE);
                    }
                    mv.rightTipView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_zan:
                if (!JumpUtils.isLoggedIn()) return;
                Log.e("", "");
                requestPraise();
                break;
            case R.id.rl_intro_more:
            case R.id.tv_intro:
                if (!JumpUtils.isLoggedIn()) return;
                // The intro toggles according to whether its last line is truncated. A positive
                // ellipsis count means the text is cut, so it expands to a maximum height equal to
                // the screen height; otherwise it collapses back to one line. Nothing happens
                // while the expand row is hidden.
                if (rl_intro_more.getVisibility() == View.GONE) return;
                int i = tvIntro.getLayout().getEllipsisCount(tvIntro.getLineCount() - 1);
                int measuredHeight = tvIntro.getLayout().getEllipsisCount(tvIntro.getLineCount() - 1);
                if (i > 0) {
                    tvIntro.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    iv_intro_more.setImageResource(R.mipmap.icon_arrow_vod_up_more);
                } else {
                    tvIntro.setMaxLines(1);
                    iv_intro_more.setImageResource(R.mipmap.icon_arrow_vod_down_more);
                }
                break;
            case R.id.vip_confirm:
                if (!JumpUtils.isLoggedIn()) return;
                // Unlocks the player screen, restores the VIP panel when progressStep is 11, then
                // opens the payment dialog.
                mv.unlockScreen();
                if(mv.progressStep == 11){
                    mv.restoreVipPanel();
                    mv.llVipBack.setVisibility(View.GONE);
                }
                showVipDialog();
                break;
            case R.id.tv_vip_again:
                if (!JumpUtils.isLoggedIn()) return;
                // Restarts playback. On mobile data with the tip enabled it stops there; otherwise
                // resumeFromBackground restores the play state and re-enables the orientation
                // listener.
                if (mv != null) {
                    mv.restartPlayback();
                    if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTipEnabled()) {
                        return;
                    }
                    resumeFromBackground();
                }
                break;

        }
    }

    /**
     * Toggles a like on titleId with praiseType TITLE; titleId is sent only when it is non-empty.
     * The server's new count is shown, with "0" displayed as empty, while the liked state and icon
     * are flipped locally rather than read from the response. Failures are ignored.
     */
    private void requestPraise() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(titleId)) {
            params.put("praiseTargetId", titleId);
        }
        params.put("praiseType", "TITLE");
        ApiClient.postJson(false, "https://api.service.example/cms/api/c/edu/praises/praiseOrCancel", params, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(String result) {
                Entity entity = PariseCountBean.parse(result);
                tv_zan.setText("0".equalsIgnoreCase(((PariseCountBean) entity.dt).getPraiseCount()) ? "" : ((PariseCountBean) entity.dt).getPraiseCount());
                isPraise = !isPraise;
                ToastUtils2.showToast(isPraise ? "点赞成功" : "已取消点赞");
                iv_zan.setImageDrawable(ContextCompat.getDrawable(ThirdPartyClassDetailsActivity.this, isPraise ? R.mipmap.icon_vod_zan_select : R.mipmap.icon_vod_zan));
            }
        });
    }

    /**
     * Shows the price dialog for one payment package, passing whether paymentType equals 4 as its
     * first flag. Confirming posts a purchase with the package fields. When the response reports
     * no result, startPurchaseFlow offers a recharge for the missing amount. A missing body or a
     * failed request does nothing.
     */
    private void showPayment(PaymentBean paymentBean) {
        paymentHelper.showSliceDialog(this, paymentBean.getPaymentType() == 4, paymentBean.getCurPrice(), new DialogManager.OpenVipListener() {
            @Override
            public void onConfirm() {
                if (!JumpUtils.isLoggedIn()) return;

                Map<String, Object> params = new HashMap<>();
                params.put("productId", paymentBean.getId());
                params.put("productType", "PAYMENT_PACKAGE");
                params.put("titleId", paymentBean.getTitleId());
                params.put("price", paymentBean.getCurPrice());
                params.put("resource", paymentBean.getResource());
                params.put("mediaType", paymentBean.getMediaType());
                params.put("paymentType", paymentBean.getPaymentType());
                ApiClient.postJson(true, "https://api.service.example/cms/api/pay/token/purchase",
                        params, new ApiCallback() {
                            @Override
                            public void onFail(String errorMsg) {

                            }

                            @Override
                            public void onSuccess(String result) {
                                Entity entity = PurchaseBean.parse(result);
                                if (entity != null && entity.dt != null) {
                                    if (!((PurchaseBean) entity.dt).isResult())
                                        startPurchaseFlow(((PurchaseBean) entity.dt).getLackAmount());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Opens the recharge dialog for the missing amount. When the recharge listener reports
     * aliPaySuccess, it re-enters showPayment with the payment held by CastManager, so buying,
     * topping up and retrying repeat until a purchase goes through or the user stops.
     */
    public void startPurchaseFlow(String lack_amount) {
        paymentHelper.showRechargeDialog(this, ExoSportsDateLiveActivity.class.getName(), lack_amount, new DialogManager.RechargeListener() {
            @Override
            public void aliPaySuccess() {
                showPayment(CastManager.getInstance().getPayment());
            }

            @Override
            public void payFail() {

            }

            @Override
            public void onSceneSelected(SceneBean sceneBean) {

            }
        });
    }

    /**
     * Both pull-to-refresh and load-more are switched off here, so the listeners below run only if
     * a later call enables them. Refresh returns to page 0 and reloads the detail when online;
     * load-more only ends the spinner.
     */
    private void initRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageIndex = 0;
                    if (NetworkUtils.isConnected()) {

                        loadContentDetail();
                    } else {
                        refreshLayout.finishRefresh();
                        ToastUtils2.showShortToast("无法连接到网络");
                    }
                }
            });

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (NetworkUtils.isConnected()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                        ToastUtils2.showShortToast("无法连接到网络");
                    }
                }
            });
        }
    }


    /**
     * Creates the episode adapter over videoList and the horizontal range-tab adapter over
     * titleList. titleList must already exist; onCreate ensures this by calling initPlayerViews
     * first.
     */
    public void initVideoAdapter() {
        layoutManager = new LinearLayoutManager(this);
        re.setLayoutManager(layoutManager);
        baseListAdapter = new BaseListAdapter<ThirdVideoListBean, BaseViewHolder>(R.layout.mxmsdetailsitem) {
            @SuppressLint("ResourceAsColor")
            @Override
            public void convert(BaseViewHolder helper, ThirdVideoListBean item) {
                final RelativeLayout rl_tip = helper.itemView.findViewById(R.id.rl_vip_top);
                final TextView tvTip = helper.itemView.findViewById(R.id.tv_list_vip);
                ImageView imageView = helper.itemView.findViewById(R.id.image);
                TextView tv = helper.itemView.findViewById(R.id.title);
                TextView name = helper.itemView.findViewById(R.id.name);
                TextView time = helper.itemView.findViewById(R.id.time);
                RelativeLayout rl = helper.itemView.findViewById(R.id.rl_play);
                ImageView iv = helper.itemView.findViewById(R.id.imv_living);
                View view = helper.itemView.findViewById(R.id.view);
                tv.setText(item.getMediaName());
                if (!StringUtils.isEmpty(item.getCornerMarkName())) {
                    rl_tip.setVisibility(View.VISIBLE);
                    tvTip.setText(item.getCornerMarkName());
                } else {
                    rl_tip.setVisibility(View.GONE);
                }
                // Rows are highlighted by comparing the string form of their title id with
                // lastPlayTitleId. The highlighted row shows the playing overlay and runs its
                // animation, and every other row stops it, which matters because row views are
                // recycled.
                if(lastPlayTitleId.equals("" + item.getTitleId())){
                    tv.setTextColor(ThirdPartyClassDetailsActivity.this.getColor(R.color.tab_select_color));
                    rl.setVisibility(View.VISIBLE);
                    DrawableAnimator.startAnimation(iv);
                } else {
                    tv.setTextColor(ThirdPartyClassDetailsActivity.this.getColor(R.color.text_black));
                    rl.setVisibility(View.GONE);
                    DrawableAnimator.stopAnimation(iv);
                }
                name.setText(item.getMediaSubTitle());
                if (!TextUtils.isEmpty(item.getDuration() + ""))
                    time.setText(TimeFormatUtil.format(item.getDuration()));
                ImageLoader.loadImageWithTransversal(ThirdPartyClassDetailsActivity.this, imageView, item.getMediaCover());
                // Handles a row tap. It is ignored when offline or when the row is already
                // current. Otherwise keepTitleList is cleared, so loadTitleOnly rebuilds the tabs
                // and hands them to the player again. The new id is stored before the refresh so
                // the tapped row is highlighted, the player page is synced to pageIndex, and the
                // item is played.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils2.showToast("无法连接到网络");
                            return;
                        }
                        if (lastPlayTitleId.equals("" + item.getTitleId())) return;
                        keepTitleList=false;
                        loadTitleOnly(seriesId);
                        lastPlayTitleId = "" + item.getTitleId();
                        notifyDataSetChanged();
                        titleId=lastPlayTitleId;
                        scrollToItem(re, layoutManager, helper.getAdapterPosition());
                        mv.setThirdPage(pageIndex);
                        LogUtil.debug("devlog-------------helper.itemView.setOnClickListener===============titleId" + titleId + "----------------");
                        playVideo(item);
                    }
                });
            }
        };
        re.setAdapter(baseListAdapter);
        baseListAdapter.setNewData(videoList);

        // Handles a range-tab selection. The tab is marked, isTitleSelect is set so setVideoList
        // browses rather than auto-plays, and that page is loaded. selectedPage keeps the chosen
        // page.
        titleNumAdapter = new ThirdListTitleAdapter(this);
        reNum.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        reNum.setAdapter(titleNumAdapter);
        titleNumAdapter.setListener(new ThirdListTitleAdapter.OnTitleSelectListener() {
            @Override
            public void onSelect(ThirdListTitleBean title) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                titleNumAdapter.setSelectedId(title.getId());
                titleNumAdapter.notifyDataSetChanged();
                isTitleSelect = true;
                pageIndex = title.getPage();
                selectedPage = pageIndex;
                loadVideoList(seriesId);
            }
        });
        titleNumAdapter.m(titleList);

    }

    /**
     * Configures the player for this page and registers the network listener, which onDestroy
     * removes, along with the callbacks below.
     */
    private void initPlayer() {
        mv.setEduThird(true);
        mv.setSmallScreen(true);
        mv.setRlook(false);
        this.mv.setProgramSelectListener(this);
        initPlayListener();
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        this.mv.setEduProgramDetailListener(new MediaChangeListener() {
            @Override
            public void onMediaChanged(CurrentMediasBean currentMediasBean) {
                currentMedia = currentMediasBean;
                collected = currentMediasBean.isCollected();
                isPraise = currentMediasBean.isPraise();
                isPraised = currentMediasBean.isCanPraise();
                iv_follow.setImageDrawable(ContextCompat.getDrawable(ThirdPartyClassDetailsActivity.this, collected ? R.mipmap.icon_vod_follow_select : R.mipmap.icon_vod_follow));
                iv_zan.setImageDrawable(ContextCompat.getDrawable(ThirdPartyClassDetailsActivity.this, isPraise ? R.mipmap.icon_vod_zan_select : R.mipmap.icon_vod_zan));
                String zanNum = "0".equalsIgnoreCase(currentMediasBean.getPraiseCount()) ? "" : currentMediasBean.getPraiseCount();
                String followNum = "0".equalsIgnoreCase(currentMediasBean.getCollectedCount()) ? "" : currentMediasBean.getCollectedCount();
                tv_zan.setText(zanNum);
                tv_follow.setText(followNum);
                adHelper.loadAndShowFirstItem(appbar, currentMediasBean.getTitleId(), ThirdPartyClassDetailsActivity.this, lin_advertisement);
            }
        });
        this.mv.setVideoTokenChecking(new BaseVideoPlayControl.VideoTokenCallback() {
            @Override
            public void onTokenChecked() {
                try {
                    if (TextUtils.isEmpty(tokenTitleId)) {
                        loadContentDetail();
                    } else if (!tokenTitleId.equalsIgnoreCase(titleId)) {
                        loadContentDetail();
                    } else if (mv != null) {
                        mv.onError();
                    }
                    tokenTitleId = titleId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the player's DeviceScanController and then the orientation listener. A Throwable
     * thrown along the way is logged, and the remaining steps are skipped.
     */
    private void initPlayListener() {
        try {
            DeviceScanController playListener = new DeviceScanController() {
                @Override
                public void onScanDevice() {
                    // Device scanning needs the camera. Without the permission it is requested
                    // first; with it the scanner opens at once. Both paths use request code 188,
                    // whose result onActivityResult passes to the player.
                    if (!PermissionUtils.isGranted(ThirdPartyClassDetailsActivity.this, "android.permission.CAMERA")) {
                        requestCameraPermission(new String[][]{{"android.permission.CAMERA"}});
                    } else {
                        startActivityForResult(new Intent(ThirdPartyClassDetailsActivity.this,
                                ScanBindDeviceActivity.class), 188);
                    }
                }

                @Override
                public void onAction(PlayerActions.Action action) {
                    PlayerActions.perform(ThirdPartyClassDetailsActivity.this, action);
                }

                @Override
                public void onFullScreen() {
                    isFull = true;
                    mv.setMute(false);
                }

                // Preparing registers the headset receiver once and sets isEnable, which both the
                // orientation listener and onDestroy require. It then re-evaluates the mobile-data
                // tip.
                @Override
                public void onPrepared() {
                    registerHeadsetReceiver();
                    isEnable = true;
                    updateNetworkTip();
                }

                @Override
                public void onExitFullScreen() {
                    isFull = false;
                    TextUtils.isEmpty(titleId);
                }

                @Override
                public void onBack() {
                    mv.pausePlayback();
                }

                @Override
                public void onComplete() {
                    LogUtil.debug("devlog-------------onComplete==============titleId" + titleId + "----------------");
                    CurrentMediasBean media = mv.selectedMedia;
                    if (media != null && !TextUtils.isEmpty(media.getTitleId())) {
                        titleId = mv.selectedMedia.getTitleId();
                        if (mv.selectedMedia != null) {
                            num = Integer.parseInt(mv.selectedMedia.getTitlePosition());
                            LogUtil.debug("devlog-------------onComplete==============nextPos==" + num + "----------------limit==" + pageSize);
                        } else {
                            num = 0;
                        }
                        Log.e("MyTag", "titlePosition:" + num);
                        temp_seriesId = mv.getSeriesId();
                        LogUtil.debug("devlog-------------onComplete==============seriesId" + seriesId + "----------------mvSeriesId===" + temp_seriesId);
                        if (seriesId.equals(temp_seriesId)) {
                            if (num / pageSize > 0) {
                                playNextPage();
                            } else {
                                selectCurrentTitle(false);
                            }
                        }
                    } else {
                        playFirstVideo();
                    }
                }

                @Override
                public void onStart() {
                    // Unmutes on the first start (needMute) or whenever the player reports it is
                    // muted, then clears needMute.
                    if (needMute || mv.getCurrentPlayMuteState()) {
                        mv.setMute(false);
                        needMute = false;
                    }
                }

                @Override
                public void onProgress(int position, double percent) {
                }

                @Override
                public void onReset() {
                }

                @Override
                public void onStop() {
                }
            };
            mv.setPlayListener(playListener);
            screenOrientationListener = new ScreenOrientationListener(this);
        } catch (Throwable e) {
            Log.e("throwable", "throwable:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Runtime camera request through AndPermission. If granted, the scanner opens with code 188;
     * if denied, a toast is shown.
     */
    private void requestCameraPermission(String[]... permissions) {
        AndPermission.with(this).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                startActivityForResult(new Intent(ThirdPartyClassDetailsActivity.this,
                        ScanBindDeviceActivity.class), 188);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> list) {
                ToastUtils2.showToast("请手动去打开相册权限");
            }
        }).start();
    }

    /**
     * True while the error layer, the mobile-data tip, the tip row or a hidden player is on
     * screen. Rotation is ignored during any of these.
     */
    private boolean isOverLayShow() {
        return llError.getVisibility() == View.VISIBLE || isTipShow || rl_tip.getVisibility() == View.VISIBLE || mv.getVisibility() == View.INVISIBLE;
    }

    /**
     * Reacts to connectivity changes. Joining mobile data with the tip enabled shows, 200 ms
     * later, the full-screen no-network view or the small tip, pausing first when isCasting is
     * true; this is skipped if rightTipView is visible by then. Any other connection hides the tip
     * and hint if either was showing, then starts playback unless the page is paused or
     * rightTipView is visible.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType newState) {
            if (mv != null) {
                if (NetworkUtils.isMobileData()
                        && SleafApplication.getInstance().isNetTipEnabled()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mv.rightTipView.getVisibility() == View.VISIBLE) return;
                            if (mv != null && mv.isCasting) mv.pausePlayback();
                            if (isFull) {
                                mv.setNoNet();
                                isTipShow = true;
                            } else {
                                ll_tip.setVisibility(View.VISIBLE);
                                isTipShow = true;
                            }
                        }
                    }, 200);
                } else {
                    if ((ll_tip != null && ll_tip.getVisibility() == View.VISIBLE) || (rl_hint != null && rl_hint.getVisibility() == View.VISIBLE)) {
                        ll_tip.setVisibility(View.GONE);
                        rl_hint.setVisibility(View.GONE);
                        ll_tip_hint.setVisibility(View.GONE);
                        isTipShow = false;
                        if (isPause) return;
                        if (mv != null && mv.rightTipView.getVisibility()!=View.VISIBLE) {
                            mv.isCasting = true;
                            mv.startPlay();
                        }
                    }

                }
            }
        }

        @Override
        public void onDisconnected() {
        }
    };


    /**
     * 注册耳机通话状态变化监听
     */
    private void registerHeadsetReceiver() {
        // Guarded by isReceiver3, so repeated prepares do not register again. One receiver
        // instance is registered for both wired-plug and Bluetooth-headset changes, and a single
        // unregisterReceiver in onDestroy removes it for both filters.
        if (isReceiver3)
            return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, filter);
        isReceiver3 = true;
    }

    /**
     * A Bluetooth headset connecting routes to pauseVideo and disconnecting routes to resumeVideo,
     * each only when the event carries a device. A wired-plug state of 1 routes to pauseVideo and
     * 0 to resumeVideo. Plug events without a state extra are ignored.
     */
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothHeadset.STATE_CONNECTED:
                        if (device != null)
                            pauseVideo();
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        if (device != null)
                            resumeVideo();
                        break;
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)
                    && intent.hasExtra("state")) {
                if ((intent.getIntExtra("state", 0)) == 0) { //无耳机模式
                    resumeVideo();
                } else if ((intent.getIntExtra("state", 0)) == 1) { //有耳机模式
                    pauseVideo();
                }
            }
        }
    };

    /**
     * Records headsetConnected. While isCasting is true and the page is not paused, it calls
     * mv.startPlay.
     */
    private void pauseVideo() {
        if (mv != null) {
            if (mv.isCasting && !isPause) mv.startPlay();
        }
        headsetConnected = true;
    }

    /**
     * Calls mv.pausePlayback only when isCasting is true and a headset had been recorded, then
     * clears headsetConnected.
     */
    private void resumeVideo() {
        if (mv != null) {
            if (mv.isCasting && headsetConnected) {
                mv.pausePlayback();
            }
        }
        headsetConnected = false;
    }

    /**
     * DialogManager created in onCreate; it shows the share, price and recharge dialogs.
     */
    public DialogManager paymentHelper;

    /**
     * The order of calls matters. Views are bound before any field is used, adHelper exists before
     * initPlayer's media callback can use it, and initPlayerViews creates titleList before
     * initVideoAdapter gives it to the tab adapter. The content request starts only when online;
     * offline shows the blocking no-network dialog in state 2, whose retry starts the request
     * later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_details);
        ButterKnife.bind(this);
        nametext.setSelected(true);
        CastManager.getInstance().setScreenMode("第三方剧集");
        contentId = getIntent().getStringExtra("contentId");
        isH5 = getIntent().getBooleanExtra("isH5", false);
        // The titleId extra becomes initialTitleId, which loadContentDetail sends and which
        // showContent prefers over the server's title.
        initialTitleId=getIntent().getStringExtra("titleId");
        setStatusBarStyle(this, false);
        SleafApplication.getInstance().setSetupDone(true);
        paymentHelper = new DialogManager(this);
        adHelper = new PoiPanel();
        adHelper.setListener(this);
        isSubscribe = SleafApplication.getInstance().isSubscribed();
        initPlayerViews();
        initPlayer();
        initVideoAdapter();
        if (NetworkUtils.isConnected()) {

            loadContentDetail();
        } else showNoNetDialog(2);
        initRefresh();
    }

    public void initPlayerViews() {
        mv.setHideViewListener(this);
        chapterList = new ArrayList<>();
        titleList = new ArrayList<>();
        tempTitleList = new ArrayList<>();
        // The season picker opens only when there is more than one season, which also means
        // showContent has created chapterDialog. seriesId must be numeric for the preselection.
        tvChapterTitle.setOnClickListener(v -> {
            if (chapterList.size() > 1) {
                chapterDialog.setSelectedId(Integer.parseInt(seriesId));
                chapterDialog.show();
            }
        });
    }

    /**
     * Fetches the content detail for contentId and the current grade, adding initialTitleId when
     * it is set. Both outcomes first stop the loading and refresh indicators. Success hands the
     * parsed body to showContent; a failure or a parse exception shows the placeholder in state 1.
     */
    private void loadContentDetail() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        params.put("contentId", contentId);
        if (!TextUtils.isEmpty(initialTitleId)) {
            params.put("titleId", initialTitleId);
        }
        ApiClient.postJson(false, "https://api.service.example/cms/api/c/edu/contentDetail", params, new ApiCallback() {
            @Override
            public void onFail(String s) {
                LogUtil.info("MyThree------getData===" + s);
                dismissLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ToastUtils2.showToast(s);
                if (ll_no != null) {
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.info("MyThree------getData===" + s);
                dismissLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                try {
                    EduThirdData data = EduThirdData.parse(s);
                    contentBean = data.getDt();
                    showContent(contentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ll_no != null) {
                        ll_no.setVisibility(View.VISIBLE);
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the range tabs from the response count without touching the episode list. The page
     * count is totalCount / titlePageSize rounded up. For example, 123 titles give 2 full pages
     * plus 1, labelled 1-50, 51-100 and 101-123; 100 titles give exactly 2; 0 titles give none and
     * hide the tab row. titleList.get(pageIndex) needs pageIndex to be below the page count.
     */
    public void setTitleListData(EduThirdVideoListBean videoListBean) {
        totalCount = videoListBean.getCount();
        titleNumAdapter.q();

        titleList.clear();
        // While keepTitleList is set (after a season change), tempTitleList and the list already
        // given to the player stay as they were.
        if(!keepTitleList){
            tempTitleList.clear();
        }

        // 计算总页数
        int totalPages = totalCount / titlePageSize + (totalCount % titlePageSize == 0 ? 0 : 1);

        for (int i = 0; i < totalPages; i++) {
            listTitle = new ThirdListTitleBean();
            listTitle.setId(i);
            listTitle.setPage(i);
            listTitle.setStartId(i * titlePageSize + 1);
            String title;
            if (i == totalPages - 1) {
                title = i * titlePageSize + 1 + "-" + totalCount;
                listTitle.setEndId(totalCount);
            } else {
                title = i * titlePageSize + 1 + "-" + (i + 1) * titlePageSize;
                listTitle.setEndId((i + 1) * titlePageSize);
            }

            listTitle.setContent(title);
            listTitle.setSelect(false);
            if (i == pageSt) {
                listTitle.setSelect(true);
            }
            titleList.add(listTitle);
            if(!keepTitleList){
                tempTitleList.add(listTitle);
            }
        }
        // 更新适配器数据
        if (!titleList.isEmpty()) {
            titleNumAdapter.setSelectedId(titleList.get(pageIndex).getId());
            titleNumAdapter.m(titleList);
        }

        mv.setThirdPage(pageIndex);
        titleNumAdapter.notifyDataSetChanged();
        if (totalPages == 0) {
            llTv.setVisibility(View.GONE);
        } else if (totalPages < 2) {
            // With a single page, the horizontal tab strip is hidden and the view divider is shown
            // instead.
            reNum.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            if(!keepTitleList)
            mv.setIsThirdClass(true, tempTitleList);
        } else {
            view.setVisibility(View.GONE);
            if(!keepTitleList)
            mv.setIsThirdClass(true, tempTitleList);
        }
        if (isH5 && !keepTitleList) {
            mv.setIsThirdClass(true, tempTitleList);
        }
    }
    /**
     * isTitleSelect means a range tab was picked. temp means the season was substituted because
     * the content had series id 0. isFirst means the first list load has not yet been applied.
     * isLoad means the first row of the next loaded page should play. keepTitleList means the
     * player's tab list is left as it is while tabs are rebuilt.
     */
    public boolean isTitleSelect=false,temp = false, isFirst = true, isLoad = false,keepTitleList=false;
    /**
     * Re-requests the current page only to rebuild the range tabs. A failure is ignored, and the
     * episode list is not changed.
     */
    private void loadTitleOnly(String seriesId) {
        Map<String, Object> params = new HashMap<>();
        params.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        params.put("contentId", contentId);
        if(!TextUtils.isEmpty(seriesId)) params.put("seriesId", seriesId);
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        ApiClient.postJson(false, "https://api.service.example/cms/api/c/edu/titleList", params, new ApiCallback() {
            @Override
            public void onFail(String s) {

            }

            @Override
            public void onSuccess(String s) {
                LogUtil.info("MyThree------getOnlyTitleList===" + s);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                EduThirdVideoListBean jsonObject = EduThirdVideoListBean.parse(s);
                setTitleListData(jsonObject);
            }
        });
    }
    public String initialTitleId;
    /**
     * Shows the loading indicator and requests the current page of seriesId, sending the season id
     * only when it is non-empty. Success goes to setTitleListAndReload; failure shows placeholder
     * state 1.
     */
    private void loadTitleAndVideos(String seriesId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        params.put("contentId", contentId);
        if(!TextUtils.isEmpty(seriesId)) params.put("seriesId", seriesId);
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        ApiClient.postJson(false, "https://api.service.example/cms/api/c/edu/titleList", params, new ApiCallback() {
            @Override
            public void onFail(String s) {
                LogUtil.info("MyThree------getTitleList===" + s);
                dismissLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ToastUtils2.showToast(s);
                if (ll_no != null) {
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                dismissLoading();
                EduThirdVideoListBean jsonObject = EduThirdVideoListBean.parse(s);
                setTitleListAndReload(jsonObject);
            }
        });
    }

    /**
     * Builds the range tabs exactly as setTitleListData does, then requests the same page again
     * through loadVideoList, whose response setVideoList applies.
     */
    public void setTitleListAndReload(@NonNull EduThirdVideoListBean videoListBean) {
        totalCount = videoListBean.getCount();
        titleNumAdapter.q();

        titleList.clear();
        if(!keepTitleList){
            tempTitleList.clear();
        }

        // 计算总页数
        int totalPages = totalCount / titlePageSize + (totalCount % titlePageSize == 0 ? 0 : 1);

        for (int i = 0; i < totalPages; i++) {
            listTitle = new ThirdListTitleBean();
            listTitle.setId(i);
            listTitle.setPage(i);
            listTitle.setStartId(i * titlePageSize + 1);
            String title;
            if (i == totalPages - 1) {
                title = i * titlePageSize + 1 + "-" + totalCount;
                listTitle.setEndId(totalCount);
            } else {
                title = i * titlePageSize + 1 + "-" + (i + 1) * titlePageSize;
                listTitle.setEndId((i + 1) * titlePageSize);
            }
            listTitle.setContent(title);
            listTitle.setSelect(false);
            if (i == pageSt) {
                listTitle.setSelect(true);
            }
            titleList.add(listTitle);
            if(!keepTitleList){
                tempTitleList.add(listTitle);
            }
        }
        // 更新适配器数据
        if (!titleList.isEmpty()) {
            titleNumAdapter.setSelectedId(titleList.get(pageIndex).getId());
            titleNumAdapter.m(titleList);
        }

        mv.setThirdPage(pageIndex);
        titleNumAdapter.notifyDataSetChanged();
        if (totalPages == 0) {
            llTv.setVisibility(View.GONE);
        } else if (totalPages < 2) {
            reNum.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            if(!keepTitleList)
                mv.setIsThirdClass(true, tempTitleList);
        } else {
            view.setVisibility(View.GONE);
            if(!keepTitleList)
                mv.setIsThirdClass(true, tempTitleList);
        }
        if (isH5 && !keepTitleList) {
            mv.setIsThirdClass(true, tempTitleList);
        }
        loadVideoList(seriesId);
    }

    public void setOtherData(EduThirdOtherData data) {
        tvClassTitle.setText(data.getContentTitle());
    }

    /**
     * Requests page pageIndex of seriesId with pageSize rows and hands the parsed response to
     * setVideoList. A failure shows the message as a toast and shows placeholder state 1.
     */
    private void loadVideoList(String seriesId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("gradeCode", SleafApplication.getInstance().getGradeCode());
        params.put("contentId", contentId);
        params.put("seriesId", seriesId);
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        ApiClient.postJson(false, "https://api.service.example/cms/api/c/edu/titleList", params, new ApiCallback() {
            @Override
            public void onFail(String s) {
                LogUtil.info("MyThree------getVideoList===" + s);
                dismissLoading();
                ToastUtils2.showToast(s);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (ll_no != null) {
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.info("MyThree------getVideoList===" + s);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                dismissLoading();

                EduThirdVideoListBean videoListBean = EduThirdVideoListBean.parse(s);
                setVideoList(videoListBean);
            }
        });
    }

    /**
     * Stops the current stream before loading the item, then sets the cover, season, reporting
     * fields and play parameters for the item's title, and updates the heading.
     */
    public void playVideo(ThirdVideoListBean item) {
        stopPlayback();
        mv.setBgCover(item.getMediaCover());
        mv.setSeriesId(seriesId);
        mv.setYGData("第三方详情页", "cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity", "单片视频", "" + item.getTitleId(), nametext.getText().toString());
        mv.setPlayParams("" + item.getTitleId(), contentId, "-1", "");
        imv_start.setVisibility(View.GONE);
        tvClassTitle.setText(item.getMediaName());
    }

    /**
     * Entry point for a loaded course. It fills in the name and intro, decides the season, the
     * title to play and the starting page, and starts loadTitleAndVideos. keepTitleList is cleared
     * so the first tab build also reaches the player.
     */
    public void showContent(EduThirdContentBean contentData) {
        keepTitleList=false;
        ll_function.setVisibility(View.VISIBLE);
        nametext.setText(contentData.getContentTitle());

        try {
            if (!TextUtils.isEmpty(contentData.getContentIntro())) {
                rl_info.setVisibility(View.VISIBLE);
                tvIntro.setText("" + contentData.getContentIntro());
                // After onPreDraw, a positive ellipsis count on the intro's last line means the
                // text is truncated, and only then is the expand row shown. An exception here
                // skips only the intro setup.
                tvIntro.onPreDraw();
                int i = tvIntro.getLayout().getEllipsisCount(tvIntro.getLineCount() - 1);
                int measuredHeight = tvIntro.getLayout().getEllipsisCount(tvIntro.getLineCount() - 1);
                if (i > 0)
                    rl_intro_more.setVisibility(View.VISIBLE);
                else
                    rl_intro_more.setVisibility(View.GONE);
            } else
                rl_info.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ChapterSelectBean> seasonList = contentData.getSeason();
        if (seasonList != null && seasonList.size() > 0) {
            chapterList.clear();
            chapterList.addAll(seasonList);
            String firstAreaName = contentData.getSeriesName();
            tvChapterTitle.setText(getSubTitle(firstAreaName));
            llTv.setVisibility(View.GONE);
            tvChapterTitle.setEnabled(false);
            chapterDialog = new ChapterSelectDialog(this, chapterList, contentData.getSeriesId());
            // Choosing a season resets to page 0 and sets keepTitleList, so the player's tab list
            // is kept while the tabs and episodes reload for that season.
            chapterDialog.setListener(new ChapterSelectDialog.ChapterSelectListener() {
                @Override
                public void onConfirm(int position) {
                    tvChapterTitle.setText(getSubTitle(contentData.getSeason().get(position).getTitle()));
                    seriesId = "" + chapterList.get(position).getSeriesId();
                    pageIndex=0;
                    keepTitleList=true;
                    loadTitleAndVideos(seriesId);
                }
            });
            last_titleId = "" + contentData.getTitleId();
            // A title id from the launching intent overrides the server's title as the one to play
            // and highlight.
            if(!TextUtils.isEmpty(initialTitleId))   last_titleId=initialTitleId;
            LogUtil.debug("devlog-------------setChapterData===============last_titleId" + last_titleId + "----------------");
            titleId = ""+last_titleId;
            lastPlayTitleId=last_titleId;
            // With seasons, as without seasons (below), the page comes from titlePosition /
            // pageSize. For titlePosition 49 this gives page 0 in both. pageSt marks which tab
            // starts selected; it stays at -1 when no seasons arrive.
            pageIndex=pageSt=contentData.getTitlePosition()/pageSize;
            // A content series id of 0 means no season is preselected, so the first season is used
            // and temp makes setVideoList play that season's first row. Any other value is used
            // directly.
            if (contentData.getSeriesId() == 0) {
                if(!contentData.getSeason().isEmpty()) {
                    seriesId = "" + contentData.getSeason().get(0).getSeriesId();
                    temp = true;
                }
            } else {
                temp = false;
                seriesId = String.valueOf(contentData.getSeriesId());
            }
            mv.setSeriesId(seriesId);
            loadTitleAndVideos(seriesId);
        } else {
            // Without seasons the tab row stays hidden and the content's own series id is used.
            llTv.setVisibility(View.GONE);
            last_titleId = "" +  contentData.getTitleId();
            if(!TextUtils.isEmpty(initialTitleId))   last_titleId=initialTitleId;
            LogUtil.debug("devlog-------------setChapterData===============last_titleId" + last_titleId + "----------------");
            titleId = ""+last_titleId;
            lastPlayTitleId=last_titleId;
            pageIndex=contentData.getTitlePosition()/pageSize;
            seriesId = String.valueOf(contentData.getSeriesId());
            mv.setSeriesId(seriesId);
            loadTitleAndVideos(seriesId);
        }
    }

    /**
     * Blocking dialog that cannot be cancelled. Retry reloads and closes the dialog only when
     * online, and back finishes the activity. The layout is set after show.
     */
    public void showNoNetDialog(int type) {
        NoNetworkDialog dialog = new NoNetworkDialog(this);
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.nonetdialog, null);
        LinearLayout ll_no = ll.findViewById(R.id.ll_no);
        ImageView iv_no = ll.findViewById(R.id.iv_no);
        TextView tv_no = ll.findViewById(R.id.tv_no);
        ImageView back = ll.findViewById(R.id.back);
        PlaceholderHelper.setSupplementState(iv_no, tv_no, type);
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected()) {
                    loadContentDetail();
                    dialog.dismiss();
                } else ToastUtils2.showShortToast("无法连接到网络");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPartyClassDetailsActivity.this.finish();
                if (dialog != null)
                    dialog.cancel();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(ll);
    }

    @Override
    public void onErrorVisibilityChanged(boolean hasVisibility) {
        // llError is shown when the flag is false and hidden when it is true.
        if (hasVisibility) {
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideTip() {
        // Called through the listener set on the player; it drops the mobile-data tip and clears
        // isTipShow.
        if (ll_tip.getVisibility() == View.VISIBLE) {
            ll_tip.setVisibility(View.GONE);
            isTipShow = false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner results (code 188) go to the player as the SCAN_RESULT string. A result for code
        // 1000 carrying isPaySuccess repeats the onPaid steps: mark as paid, unlock the player and
        // reload so the first row plays.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    mv.playScannedDevice(result);
                }
            } else if (requestCode == 1000 && data.getBooleanExtra("isPaySuccess", false)) {
                isPaid = true;
                mv.firstPlay = true;
                mv.isLocked = false;
                isLoad = true;
                loadContentDetail();
                paymentFragment.refresh();
            }
        }
    }

    /**
     * Set by every payment-success path; onBackPressed returns it to the caller as isPaySuccess.
     */
    public boolean isPaid = false;

    /**
     * Receives payment results through the Subscribe-annotated method, and ignores results without
     * a status. For results tagged with this class and paytype 2, success refreshes the dialog,
     * marks as paid, unlocks the player and reloads, while failure clears isPaid. An
     * exchangesuccess result tagged with NewMyVipActivity marks as paid and reloads.
     */
    @Subscribe
    public void onWebPayResult(WebdialogBean result) {
        if (result == null || TextUtils.isEmpty(result.getWxpaystaus())) return;
        if (result.getClassname().equals(ThirdPartyClassDetailsActivity.class.getName()) && result.getPaytype() == 2) {
            if ("wxpaysuccess".equals(result.getWxpaystaus())) {
                LogUtil.info("MyPay------wxpaysuccess");
                paymentFragment.refresh();
                isPaid = true;
                if (mv != null) {
                    mv.firstPlay = true;
                    mv.isLocked = false;
                    isLoad = true;
                }
                loadContentDetail();
            } else if ("wxpayfail".equals(result.getWxpaystaus())) {
                LogUtil.info("MyPay------wxpayfail");
                isPaid = false;
            }
        } else if (result.getClassname().equals(NewMyVipActivity.class.getName())) {
            if ("exchangesuccess".equals(result.getWxpaystaus())) {
                isPaid = true;
                loadContentDetail();
            }
        }
    }

    /**
     * Saves progress and releases the player, then finishes with RESULT_OK and the isPaySuccess
     * flag rather than calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (mv != null) {
            mv.saveDownloadProgress();
            mv.release();
            stopPlayback();
        }
        Intent intent = new Intent();
        intent.putExtra("isPaySuccess", isPaid);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * True while the mobile-data tip is showing; isOverLayShow and the resume logic read it.
     */
    public boolean isTipShow = false;
    /**
     * Tears down what initPlayer and onPrepared set up. The headset receiver is unregistered only
     * when both isEnable and isReceiver3 are set, and onPrepared sets the two together.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        screenOrientationListener.disable();
        if (mv != null) {
            mv.release2();
        }
        if (adHelper != null) {
            adHelper.stopLocation();
        }
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
        if (headsetReceiver != null && isEnable && isReceiver3)
            unregisterReceiver(headsetReceiver);
    }

    /**
     * Unless isLock is set, it marks the page as paused, lets the screen sleep, pauses the
     * player's lifecycle and moves orientationState from 0 to 1 so resumeFromBackground can run
     * its one-time step. Playback is paused only when background play is off and isCasting is
     * true. The orientation listener is disabled in every case.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mv != null && mv.isDlnaMode) {
            mv.stopCasting();
        }
        if (!isLock) {
            isPause = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Boolean play = SpHelper.getInstance().getBoolean("background_play");
            if (mv != null) {
                mv.onPause();
                if (orientationState == 0)
                    orientationState = 1;
            }
            if (mv != null && !play) {
                if (mv.isCasting) {
                    mv.pausePlayback();
                }
            }
        }
        if (screenOrientationListener != null)
            screenOrientationListener.disable();
    }

    /**
     * Maps the device angle to a player layout. Angles near 0 degrees select small portrait,
     * 75-105 and 255-285 select full screen with orientation values 8 and 0, angles near 180 are
     * ignored, and any other angle keeps the current mode. A change applies when the mode differs
     * or the landscape side swaps; for example, 270 then 90 keeps mode 2 but moves the screen from
     * 0 to 8 and re-enters full screen.
     */
    public class ScreenOrientationListener extends OrientationEventListener {

        public ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Rotation is ignored entirely while the player's lock icon is tagged "lock", while an
            // overlay is showing, before the player is prepared, and while isLock is set.
            if (mv.ivLock.getTag().equals("lock")) return;
            if (isEnable && !isOverLayShow() && !isLock) {
                int tempMode = mode;
                int tempScreen = smallScreen;

                // 如果是扁平状态（斜对着屏幕），则直接返回
                if (orientation == ORIENTATION_UNKNOWN) {
                    last_position = orientation;
                    return;
                }

                // 第一次方向变化时，记录当前方向
                if (last_position == ORIENTATION_UNKNOWN) {
                    last_position = orientation;
                    return;
                }

                // 更新最后方向
                last_position = orientation;

                // 定义角度范围判断
                if ((orientation > 345 || orientation <= 15)) {
                    tempMode = 1;   //纵向
                    tempScreen = 1; //小窗口
                } else if ((orientation <= 195 && orientation > 165)) {
                    return;
                } else if ((orientation > 255 && orientation <= 285)) {
                    tempMode = 2;  //横向
                    tempScreen = 0; //全屏
                } else if ((orientation <= 105 && orientation > 75)) {
                    tempMode = 2;  //横向
                    tempScreen = 8; //全屏
                }

                // 如果当前方向与之前不同，或者从180度切换到360/0度，则更新模式和屏幕状态
                if (tempMode != mode || (smallScreen == 0 && tempScreen == 8) || (smallScreen == 8 && tempScreen == 0)) {
                    mode = tempMode;
                    smallScreen = tempScreen;
                    // Entering full screen also shows the tip's back row if the tip is visible,
                    // and closes and refreshes any pay dialog.
                    if (tempScreen == 0) {
                        mv.setSmallScreen(false);
                        mv.enterFullScreenWithOrientation(0);

                        ProgramRightTipView2 rightTipView = mv.rightTipView;
                        if (rightTipView != null && rightTipView.backLayout != null) {
                            if (rightTipView.getVisibility() == View.VISIBLE) {
                                mv.rightTipView.backLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        isFull = true;
                        if (paymentFragment != null) {
                            paymentFragment.dismissPayDialog();
                            paymentFragment.refresh();
                        }
                    } else if (tempScreen == 8) {
                        mv.setSmallScreen(false);
                        ProgramRightTipView2 rightTipView = mv.rightTipView;
                        if (rightTipView != null && rightTipView.backLayout != null) {
                            if (rightTipView.getVisibility() == View.VISIBLE) {
                                mv.rightTipView.backLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        mv.enterFullScreenWithOrientation(8);
                        isFull = true;
                        if (paymentFragment != null) {
                            paymentFragment.dismissPayDialog();
                            paymentFragment.refresh();
                        }
                    } else {
                        mv.setSmallScreen(true);
                        mv.restoreVipPanel();
                        ProgramRightTipView2 rightTipView = mv.rightTipView;
                        if (rightTipView != null && rightTipView.backLayout != null) {
                            mv.rightTipView.backLayout.setVisibility(View.GONE);
                        }
                        isFull = false;
                    }
                }

                // After any accepted rotation, mobile data with the tip enabled brings the tip
                // back in the form for the new layout, unless rightTipView is showing.
                if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTipEnabled()) {
                    if (mv.rightTipView.getVisibility() == View.VISIBLE) return;
                    if (mv != null && mv.isCasting) mv.pausePlayback();
                    if (isFull)
                        mv.setNoNet();
                    else {
                        if (mv.rightTipView.getVisibility() == View.VISIBLE) return;
                        ll_tip.setVisibility(View.VISIBLE);
                        isTipShow = true;
                    }
                }
            }
        }
    }

    /**
     * Keeps the screen on and clears isTipShow. If rightTipView is not visible, it calls
     * resumeFromBackground after 1000 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (isPause || isTipShow) {
            isTipShow = false;
        }
        LogUtil.info("MyScreen------onResume======rightTipView" + mv.rightTipView.getVisibility());
        if (mv.rightTipView.getVisibility() != View.VISIBLE) {
            LogUtil.info("MyScreen------onResume======rightTipView" + mv.rightTipView.getVisibility());
            if (isTipShow) {
                resumeFromBackground();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resumeFromBackground();
                    }
                }, 1000);
            }
        }
    }


    public boolean hasResumed = false;
    public int orientationState = 0;

    /**
     * Restores playback after the page returns, clearing isPause first. When onPause left
     * orientationState at 1 and the tip or control bar is visible, the player is started and
     * immediately paused to show the play icon, and the state moves to 2 so this happens once.
     * Without a tip the player lifecycle resumes; with one the player stays paused. A full-screen
     * player with visible controls is resumed with the pause icon. Finally the orientation
     * listener is re-enabled.
     */
    public void resumeFromBackground() {
        LogUtil.info("MyScreen------onResume======doResume");
        Boolean play = SpHelper.getInstance().getBoolean("background_play");
        isPause = false;
        if (mv != null) {
            if (!hasResumed) hasResumed = true;

            if ((isTipShow || mv.isControlBarVisible()) && orientationState == 1) {
                mv.bottomRightPauseIcon.setImageResource(R.mipmap.ic_video_play);
                mv.startPlay();
                mv.pausePlayback();
                orientationState = 2;
            }
            if (!isTipShow) {
                mv.onResume();
                if (isPause && !play && isEnable) {
                    if (mv.isCasting) {
                        mv.bottomRightPauseIcon.setImageResource(R.mipmap.ic_video_pause_small);
                        mv.startPlay();
                    }
                }
            } else {
                mv.bottomRightPauseIcon.setImageResource(R.mipmap.ic_video_play);
                mv.pausePlayback();
            }
            if (isFull && mv.isControlBarVisible()) {
                mv.bottomRightPauseIcon.setImageResource(R.mipmap.ic_video_pause_small);
                mv.onResume();
            }
        }
        if (screenOrientationListener != null) {
            screenOrientationListener.enable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a page view each time the page becomes visible.
        ExposureReporter.trackPageUrl(this, "第三方课程详情", ThirdPartyClassDetailsActivity.class.getName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.info("MyScreen------onWindowFocusChanged===" + hasFocus);
        if (hasFocus) { //回到前台
            //判断手机系统是否开启旋转后，再开启监听器
            if (screenOrientationListener != null) {
                if (JumpUtils.getRotationSetting() == 1)
                    screenOrientationListener.enable();
                else
                    screenOrientationListener.disable();
            }
            if (mv != null && !mv.isCasting && ll_tip.getVisibility() != View.VISIBLE && mv.rightTipView.getVisibility() != View.VISIBLE) {
                LogUtil.info("MyScreen------play===" + isTipShow);
                mv.isCasting = true;
                mv.startPlay();
                mv.updateControlsVisibility();
            }
        } else {//回到后台
            Boolean play = SpHelper.getInstance().getBoolean("background_play");
            if (mv != null && !play) {
                if (mv != null && !isLock) {
                    LogUtil.info("MyScreen------pause===" + isLock);
                    mv.bottomRightPauseIcon.setImageResource(R.mipmap.ic_video_play);
                    mv.pausePlayback();
                }
            }
        }
    }



    /**
     * Toggles collection of the current title within contentId, sending each id only when it is
     * non-empty. The new collection count is shown with "0" as empty, and the collected state and
     * icon are flipped locally. Failures are ignored.
     */
    private void toggleCollect() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(titleId)) {
            params.put("titleId", titleId);
        }
        if (!TextUtils.isEmpty(contentId)) {
            params.put("contentId", contentId);
        }

        ApiClient.postJson(false, "https://api.service.example/cms/api/c/edu/collections/addOrCancel", params, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(String result) {
                Entity entity = PariseCountBean.parse(result);
                tv_follow.setText("0".equalsIgnoreCase(((PariseCountBean) entity.dt).getCollectionCount()) ? "" : ((PariseCountBean) entity.dt).getCollectionCount());
                collected = !collected;
                ToastUtils2.showToast(collected ? "收藏成功" : "已取消收藏");
                iv_follow.setImageDrawable(ContextCompat.getDrawable(ThirdPartyClassDetailsActivity.this, collected ? R.mipmap.icon_vod_follow_select : R.mipmap.icon_vod_follow));
            }
        });
    }
}
