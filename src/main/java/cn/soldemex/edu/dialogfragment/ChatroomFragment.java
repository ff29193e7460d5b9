/*
 * Runs the chat side of a live stream page hosted by ExoSportsDateLiveActivity: the comment list,
 * a strip of paid interaction cards, notices, admin announcements, gift animations and praise
 * taps. Incoming cards go through onLwListReceived into lwMoreList, sorted by price, and lwList is
 * rebuilt as its first three entries, so both lists hold the same objects. refreshRunnable ticks
 * every second on uiHandler, counting each card's showtime down and dropping expired cards.
 * initView must run before the other entry points, because it creates the adapters, and
 * loadChatroom resets all per-stream state before fetching a new stream's cards.
 */
package cn.soldemex.edu.dialogfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.GiftBean;
import cn.soldemex.edu.model.ItemexposureBean;
import cn.soldemex.edu.model.LiveinteractionBean;
import cn.soldemex.edu.model.PraiseBean;
import cn.soldemex.edu.model.PurchaseBean;
import cn.soldemex.edu.model.SendGiftBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.util.SmoothScrollLayoutManager;
import cn.soldemex.edu.view.GiftLayout;
import cn.soldemex.edu.view.LiveNoticeView;
import cn.soldemex.edu.view.NewLiveNoticeView;
import cn.soldemex.edu.view.heartview.HeartFloatLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ui.adapter.GiftAdapter;
import app.ui.adapter.LiveCommentAdapter;
import app.ui.adapter.LiveInteractionAdapter;
import app.ui.adapter.LiveInteractionAdapter3;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.SpanTextBuilder;
import app.util.TimeFormatUtil;
import app.util.ToastUtils2;
import app.core.main.util.scroll.OnScrollListener;

import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 聊天室
 */
public class ChatroomFragment extends BaseFragment implements LiveNoticeView.OnSelectListener {


    /**
     * Floating-heart view; each tap on iv_px adds one heart, and initView gives it a 37 by 37 size
     * and six image resources to pick from.
     */
    @BindView(R.id.heart)
    public HeartFloatLayout heart;


    @BindView(R.id.iv_px)
    public ImageView iv_px;

    @BindView(R.id.iv_chart)
    public ImageView iv_chart;

    @BindView(R.id.rv_comment)
    public RecyclerView rv_comment;
    @BindView(R.id.rv_lw)
    public RecyclerView rv_lw;
    @BindView(R.id.tv_new_msg)
    public TextView tv_new_msg;

    @BindView(R.id.iv_share)
    public ImageView iv_share;

    @BindView(R.id.rv_lwmore)
    public RecyclerView rv_lwmore;

    @BindView(R.id.iv_lwmore)
    public ImageView iv_lwmore;
    @BindView(R.id.lin_other)
    public LinearLayout lin_other;

    @BindView(R.id.rl_lw)
    public RelativeLayout rl_lw;

    @BindView(R.id.rl_lwmore)
    public RelativeLayout rl_lwmore;

    @BindView(R.id.iv_lwtopbg)
    public ImageView iv_lwtopbg;
    @BindView(R.id.lin_lwb)
    public LinearLayout lin_lwb;

    @BindView(R.id.lin_lwbmore)
    public LinearLayout lin_lwbmore;

    @BindView(R.id.tv_b_lwname)
    public TextView tv_b_lwname;
    @BindView(R.id.tv_b_lwcontent)
    public TextView tv_b_lwcontent;
    @BindView(R.id.tv_b_lwcontentmore)
    public TextView tv_b_lwcontentmore;
    @BindView(R.id.tv_b_lwtimemore)
    public TextView tv_b_lwtimemore;
    @BindView(R.id.tv_b_lwnamemore)
    public TextView tv_b_lwnamemore;
    @BindView(R.id.tv_b_lwtime)
    public TextView tv_b_lwtime;



    @BindView(R.id.gift_layout)
    public GiftLayout gift_layout;
    /**
     * Adapter for the three-column strip over lwList; the tap listener set in initRecyclerViews
     * toggles smallSelect on the tapped card.
     */
    public LiveInteractionAdapter3 lwAdapter;
    /**
     * Adapter for the expanded grid over all of lwMoreList; taps toggle the select flag, which is
     * separate from the strip's smallSelect flag.
     */
    public LiveInteractionAdapter lwMoreAdapter;
    /**
     * Created in initRecyclerViews and used only as the comment list's vertical layout manager.
     */
    public SmoothScrollLayoutManager scrollLayoutManager;

    @BindView(R.id.iv_imageone)
    public ImageView iv_imageone;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_contentone)
    public TextView tv_contentone;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.live_notice)
    public LiveNoticeView live_notice;

    @BindView(R.id.lin)
    public LinearLayout lin;

    @BindView(R.id.lin_gift)
    public LinearLayout lin_gift;
    public LiveCommentAdapter commentAdapter;

    @BindView(R.id.rl_hd)
    public RelativeLayout rl_hd;
    @BindView(R.id.rlone)
    public RelativeLayout rlone;
    /**
     * Host activity, cast in initView; most calls into it first check isActive and that this
     * reference is not null.
     */
    public ExoSportsDateLiveActivity liveActivity;

    /**
     * Holds at most three cards, always rebuilt from indexes 0 to 2 of lwMoreList, so its entries
     * are the same objects and flags set through either list show in both.
     */
    public List<LiveinteractionBean> lwList = new ArrayList<>();

    /**
     * Every live card, sorted with the higher price first; refreshRunnable lowers each showtime by
     * 1000 per tick and removes a card once it reaches zero.
     */
    public List<LiveinteractionBean> lwMoreList = new ArrayList<>();

    /**
     * Reference that is handed to commentAdapter; setCommentList and clearMessages swap it, and
     * the scroll helpers use its size for the last position.
     */
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();

    /**
     * Set to true in initView and checked together with liveActivity before calls into the
     * activity.
     */
    public boolean isActive = true;

    /**
     * Stream id written by showHd and used as the key of hdClosedMap and in gift requests;
     * loadChatroom's parameter of the same name does not change it.
     */
    public String flowId;
    public boolean barragePicEnabled;

    /**
     * Maps a flowId to whether the user closed the interaction panel for that stream; setHdStatus
     * only writes once showHd has added an entry, because it returns on an empty map.
     */
    public Map<String, Boolean> hdClosedMap = new HashMap<>();
    /**
     * True while the comment list sits at its bottom; the scroll listener clears it on leaving the
     * bottom, and setCommentList only pushes comments to the adapter while it is true.
     */
    public boolean autoScroll = true;
    /**
     * Praise taps not yet reported; onViewClick adds one per tap, and sendHotCount sends it
     * multiplied by the stream's praise ratio.
     */
    public int praiseCount = 0;
    public Handler hotCountHandler = new Handler();

    /**
     * Reports the taps collected so far, then posts itself again for one minute later;
     * delayShareShow starts this loop and onDestroy removes it.
     */
    public Runnable hotCountRunnable = new Runnable() {
        @Override
        public void run() {
            if (praiseCount > 0) {
                sendHotCount();
            }
            // The repost runs whether or not anything was sent, so the loop keeps its one-minute
            // rhythm even during minutes with no taps.
            hotCountHandler.postDelayed(hotCountRunnable, 60000L);
        }
    };
    @BindView(R.id.rl_portrait_announcement)
    public RelativeLayout rl_portrait_announcement;
    @BindView(R.id.tv_admin)
    public TextView tv_admin;
    /**
     * Drives both the one-second refreshRunnable and the ten-second announcement hide, so removing
     * a callback here affects only the runnable named.
     */
    public Handler uiHandler = new Handler();
    /**
     * Posted by showAnnouncement and cancelled by hideAnnouncement and by the close button; the
     * null check covers a run after the views are gone.
     */
    public Runnable hideAnnouncementRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (null != rl_portrait_announcement) {
                    rl_portrait_announcement.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    @BindView(R.id.rl_notice)
    public RelativeLayout rl_notice;
    @BindView(R.id.newlive_notice)
    public NewLiveNoticeView newlive_notice;
    @BindView(R.id.iv_tucao)
    public ImageView iv_tucao;
    @BindView(R.id.iv_shopping)
    public ImageView iv_shopping;
    @BindView(R.id.rl_comment_edit)
    public RelativeLayout rl_comment_edit;

    @BindView(R.id.tv_topnoticetitle)
    public TextView tv_topnoticetitle;

    @BindView(R.id.lin_noticetop)
    public LinearLayout lin_noticetop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chatroom;
    }

    /**
     * Left empty; setup happens in initView.
     */
    @Override
    public void initData() {
    }

    /**
     * One-second tick over the card lists: it ages every card, drops expired ones, rebuilds the
     * three-card strip while keeping a still-live selection, refreshes both adapters and the more
     * button, and updates the countdown text of any open detail panel.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            try {

                // Matches the 1000 ms repost delay at the end, so showtime falls by about one
                // second of real time per tick; a card with showtime 3000 reads 2000, then 1000,
                // and is removed on the third tick.
                long reduceTime = 1000;
                System.currentTimeMillis();

                // lastSelectOpenId keeps the id of a selected strip card that expired during this
                // tick; currentSelectOpenId keeps a different selected card that is still alive.
                String lastSelectOpenId = "";
                String currentSelectOpenId = "";
                if (!ObjectUtils.isEmpty(lwMoreList)) {

                    // An explicit iterator is used because cards are removed while the list is
                    // being walked.
                    Iterator<LiveinteractionBean> iterator = lwMoreList.iterator();
                    while (iterator.hasNext()) {
                        LiveinteractionBean item = iterator.next();
                        long showTime = item.getShowtime();
                        showTime = showTime - reduceTime;
                        if (showTime <= 0) {
                            // An expired card that is open in the expanded grid also has its
                            // bottom detail panel hidden.
                            if (item.isSelect()) {
                                lin_lwbmore.setVisibility(View.GONE);
                            }
                            iterator.remove();
                            // If the expired card is the one selected in the strip, its id is
                            // remembered and the top panel closes without clearing the card flags,
                            // unlike hideLw(false).
                            if (!ObjectUtils.isEmpty(lwList)) {
                                int i3 = 0;
                                for (i3 = 0; i3 < lwList.size(); i3++) {
                                    if (lwList.get(i3).isSmallSelect() && lwList.get(i3).getId().equals(item.getId())) {
                                        lastSelectOpenId = lwList.get(i3).getId();
                                        setLwTopVisible(false);
                                        break;
                                    }
                                }
                            }
                        } else {
                            item.setShowtime(showTime);
                        }
                    }
                    // lwList still holds the strip from before this tick here, so this looks for a
                    // selected card other than the one that just expired.
                    for (int i2 = 0; i2 < lwList.size(); i2++) {
                        if (lwList.get(i2).isSmallSelect()) {
                            if (!lwList.get(i2).getId().equals(lastSelectOpenId)) {
                                currentSelectOpenId = lwList.get(i2).getId();
                                break;
                            }

                        }

                    }
                    // Rebuilds the strip as cards 0, 1 and 2 of the updated lwMoreList, and notes
                    // where the surviving selection landed.
                    lwList.clear();
                    int sl = -1;
                    for (int i = 0; i < lwMoreList.size(); i++) {
                        if (i <= 2) {
                            if (currentSelectOpenId.equals(lwMoreList.get(i).getId())) {
                                sl = i;
                            }
                            lwList.add(lwMoreList.get(i));
                        }
                    }
                    // With the selection at index 1, the flags come out as smallviewShow true,
                    // false, true; without a surviving selection all three are false.
                    if (sl != -1) {
                        for (int i1 = 0; i1 < lwList.size(); i1++) {
                            if (i1 == sl) {
                                lwList.get(i1).setSmallviewShow(false);
                            } else {
                                lwList.get(i1).setSmallviewShow(true);
                            }
                        }
                    } else {
                        for (int i1 = 0; i1 < lwList.size(); i1++) {
                            lwList.get(i1).setSmallviewShow(false);
                        }
                    }
                    lwAdapter.setData(lwList);
                    lwMoreAdapter.setInteractions(lwMoreList);
                    // The more button appears only when there are more cards than the strip's
                    // three slots.
                    if (lwMoreList.size() > 3) {
                        iv_lwmore.setVisibility(View.VISIBLE);
                    } else {
                        iv_lwmore.setVisibility(View.GONE);
                    }
                    // Each tick rewrites the countdown of whichever detail panel is open, so its
                    // time text counts down live.
                    if (rl_lw.getVisibility() == View.VISIBLE) {
                        for (int i4 = 0; i4 < lwList.size(); i4++) {
                            if (lwList.get(i4).isSmallSelect()) {
                                showLwItem(lwList.get(i4), true);
                                break;
                            }

                        }
                    }
                    if (rl_lwmore.getVisibility() == View.VISIBLE) {
                        for (int i4 = 0; i4 < lwMoreList.size(); i4++) {
                            if (lwMoreList.get(i4).isSelect()) {
                                showLwItem(lwMoreList.get(i4), false);
                                break;
                            }

                        }
                    }
                } else {
                    // When no cards remain, both the strip and the expanded grid are hidden.
                    if (rl_lw != null) {
                        rl_lw.setVisibility(View.GONE);
                    }
                    rl_lwmore.setVisibility(View.GONE);
                }
                // The repost is the last step inside the try, so the ticking goes on only after a
                // tick that finished without an exception; onDestroy removes it.
                uiHandler.postDelayed(refreshRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Shows or hides the detail row under the expanded grid; it is driven by the grid's tap
     * listener and by card expiry.
     */
    private void setLwBottomMoreVisible(boolean show) {
        if (show) {
            lin_lwbmore.setVisibility(View.VISIBLE);
        } else {

            lin_lwbmore.setVisibility(View.GONE);

        }
    }

    /**
     * Fills one of two detail rows from a card: status true writes the strip's views, false writes
     * the expanded grid's. levelType 1 to 4 each set a fixed name colour on both name views, and
     * any other value leaves the previous colour in place. The time is showtime in milliseconds
     * divided by 1000 and cut to whole seconds, so 65500 becomes 65 before TimeFormatUtil formats
     * it.
     */
    private void showLwItem(LiveinteractionBean item, boolean status) {
        try {
            switch (item.getLevelType()) {
                case 1:
                    tv_b_lwname.setTextColor(Color.parseColor("#64A0E5"));
                    tv_b_lwnamemore.setTextColor(Color.parseColor("#64A0E5"));
                    break;
                case 2:
                    tv_b_lwname.setTextColor(Color.parseColor("#65AF6A"));
                    tv_b_lwnamemore.setTextColor(Color.parseColor("#65AF6A"));
                    break;
                case 3:
                    tv_b_lwname.setTextColor(Color.parseColor("#E99957"));
                    tv_b_lwnamemore.setTextColor(Color.parseColor("#E99957"));
                    break;
                case 4:
                    tv_b_lwname.setTextColor(Color.parseColor("#ED0022"));
                    tv_b_lwnamemore.setTextColor(Color.parseColor("#ED0022"));

                    break;
            }


            if (status) {
                tv_b_lwname.setText(item.getNickname() + "");
                tv_b_lwtime.setText(TimeFormatUtil.formatTime((int) (item.getShowtime() / 1000f)) + "");
                tv_b_lwcontent.setText(item.getComments() + "");
            } else {
                tv_b_lwnamemore.setText(item.getNickname() + "");
                tv_b_lwtimemore.setText(TimeFormatUtil.formatTime((int) (item.getShowtime() / 1000f)) + "");
                tv_b_lwcontentmore.setText(item.getComments() + "");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The host activity must be an ExoSportsDateLiveActivity, or the cast throws. The adapters are
     * built before the first refresh tick is queued, since refreshRunnable uses both of them.
     */
    @Override
    public void initView() {


        isActive = true;
        liveActivity = (ExoSportsDateLiveActivity) getActivity();
        initRecyclerViews();

        heart.setSize(37, 37);
        heart.setResources(new int[]{R.mipmap.zan1, R.mipmap.zan2, R.mipmap.zan3, R.mipmap.zan4, R.mipmap.zan5,
                R.mipmap.zan6});

        uiHandler.post(refreshRunnable);
        gift_layout.setLiveType(false);
        // Lets the two detail text views scroll text that is longer than their fixed height.
        tv_b_lwcontentmore.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_b_lwtimemore.setMovementMethod(ScrollingMovementMethod.getInstance());


    }

    /**
     * Null-checked because it is also called from the stream status network callback.
     */
    public void setPraiseIconVisible(boolean visible) {
        if (null != iv_px) {
            iv_px.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the shopping-cart icon (小黄车) when the stream has goods on display, hides it otherwise.
     */
    public void setDisplayCar(boolean show) {
        if (null != iv_shopping) {
            iv_shopping.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    public void setCommentsEnabled(boolean enabled) {

    }

    /**
     * After 500 ms, sets the share icon, resets the tap count and restarts the one-minute
     * hot-count timer, so the first report comes a full minute after the reset. Removing the
     * pending run first keeps a single timer when this is called more than once.
     */
    public void delayShareShow(final boolean visible) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != iv_share) {
                        iv_share.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                    praiseCount = 0;
                    if (null != hotCountHandler) {
                        hotCountHandler.removeCallbacks(hotCountRunnable);
                        hotCountHandler.postDelayed(hotCountRunnable, 60000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500L);


    }


    /**
     * Shows the interaction notice for a stream from the first entry in notices and, if present,
     * that entry's first reply. A stream the user closed stays hidden, an empty list hides the
     * panel, and any exception also hides it.
     */
    public void showHd(List<LiveinteractionBean> notices, String flowId) {
        try {
            this.flowId = flowId;


            // A stream is skipped only when its map entry exists and holds true; no entry means it
            // was never shown or closed.
            if (!MapUtils.isEmpty(hdClosedMap) && !TextUtils.isEmpty(flowId) && hdClosedMap.get(flowId) != null) {
                if ((boolean) hdClosedMap.get(flowId)) {
                    if (null != rl_hd) {
                        rl_hd.setVisibility(View.GONE);
                    }
                    return;
                }


            }


            if (!ObjectUtils.isEmpty(notices)) {
                // Marks the stream as shown but not closed; this entry is also what lets
                // setHdStatus record a later close.
                hdClosedMap.put(flowId, false);


                if (null != rl_hd) {
                    rl_hd.setVisibility(View.VISIBLE);
                }


                String imageUrl = notices.get(0).getAvatar();
                // The name is trimmed and ": " is added before the span is laid over it; a
                // nickname of " Ann " gives "Ann: ", so the grey span covers characters 0 to 5.
                String userName = notices.get(0).getNickname().trim() + ": ";
                String topContent = notices.get(0).getComments().trim();

                ImageLoader.loadProfilePhoto(getContext(), iv_image, imageUrl);

                String highlightText = userName + topContent;

                SpannableStringBuilder builder = new SpannableStringBuilder(highlightText);
                ForegroundColorSpan greenColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                builder.setSpan(greenColorSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_content.setText(builder);


                // The reply row is shown only when the first notice has replies; its name part
                // gets its own colour plus bold over the same name-and-colon range.
                if (!ObjectUtils.isEmpty(notices.get(0).getLiveCommentReplyVoList())) {

                    if (null != rlone) {
                        rlone.setVisibility(View.VISIBLE);
                    }

                    String imageUrl2 = notices.get(0).getLiveCommentReplyVoList().get(0).getReplyAvatar();
                    String userName2 = notices.get(0).getLiveCommentReplyVoList().get(0).getReplyNickname().trim() + ": ";
                    String topContent2 = notices.get(0).getLiveCommentReplyVoList().get(0).getComments().trim();

                    ImageLoader.loadProfilePhoto(getContext(), iv_imageone, imageUrl2);

                    String highlightText2 = userName2 + topContent2;

                    SpannableStringBuilder builder2 = new SpannableStringBuilder(highlightText2);
                    ForegroundColorSpan greenColorSpan2 = new ForegroundColorSpan(Color.parseColor("#323FED"));
                    builder2.setSpan(greenColorSpan2, 0, userName2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
                    builder2.setSpan(boldSpan2, 0, userName2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_contentone.setText(builder2);
                } else {
                    if (null != rlone) {
                        rlone.setVisibility(View.GONE);
                    }
                }


            } else {
                if (null != rl_hd) {
                    rl_hd.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != rl_hd) {
                rl_hd.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Empty content is ignored. Each call restarts the ten-second hide timer, so the banner stays
     * up ten seconds after the latest announcement.
     */
    public void showAnnouncement(String content) {
        if (!TextUtils.isEmpty(content)) {
            uiHandler.removeCallbacks(hideAnnouncementRunnable);
            uiHandler.postDelayed(hideAnnouncementRunnable, 10 * 1000);
            if (null != rl_portrait_announcement) {
                rl_portrait_announcement.setVisibility(View.VISIBLE);
            }
            if (null != tv_admin) {
                tv_admin.setText(SpanTextBuilder.with(getContext())
                        .append("管理公告：", Color.parseColor("#FEEAC3"))
                        .append(content, Color.parseColor("#FEEAC3"))
                        .build());
            }
        }
    }

    /**
     * Cancels the pending auto-hide as well, so a later timer cannot act on a banner shown again
     * afterwards.
     */
    public void hideAnnouncement() {
        uiHandler.removeCallbacks(hideAnnouncementRunnable);
        if (null != rl_portrait_announcement) {
            rl_portrait_announcement.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the gift lane's animation; errors are only logged.
     */
    public void stopGiftLayout() {
        try {
            if (null != gift_layout) {
                gift_layout.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The notice was tapped and opens its target, so the live page is being left, as when the new
     * card view is tapped.
     */
    @Override
    public void onNoticeSelected() {
        if (isActive && liveActivity != null) {
            liveActivity.activityPaused = true;
        }
    }

    /**
     * Called by the older notice view; the url opens through the host activity with an empty
     * second argument.
     */
    @Override
    public void onPushUrl(String url) {
        if (isActive && liveActivity != null) {
            liveActivity.openWebPage(url, "");
        }
    }

    /**
     * The flag is stored even before the adapter exists, and it is forwarded only when
     * commentAdapter is already built.
     */
    public void setBarragePicEnabled(boolean enabled) {
        barragePicEnabled = enabled;
        if (commentAdapter != null) {
            commentAdapter.setShowHeader(enabled);
        }
    }

    /**
     * The reference is always kept, so the scroll helpers and the new-message tap use the newest
     * list. While the user is scrolled up, the adapter keeps its old rows until tv_new_msg is
     * tapped. The catch also covers a call made before initView has built the adapter.
     */
    public void setCommentList(List<LiveactivityCommentVoList> commentList) {
        try {
            this.commentList = commentList;

            if (autoScroll) {
                commentAdapter.replaceComments(commentList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the chat of a new stream from an empty list. A new list is used, because the one held
     * so far may be the activity's own comment list.
     */
    public void clearMessages() {
        commentList = new ArrayList<>();
        if (commentAdapter != null) {
            commentAdapter.replaceComments(commentList);
        }
    }

    /**
     * Builds the three lists: comments in a vertical list that tracks whether it sits at the
     * bottom, and both card grids with three columns wired to their tap handlers.
     */
    private void initRecyclerViews() {
        scrollLayoutManager = new SmoothScrollLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        rv_comment.setLayoutManager(scrollLayoutManager);
        commentAdapter = new LiveCommentAdapter(commentList);
        rv_comment.setAdapter(commentAdapter);
        commentAdapter.replaceComments(commentList);
        // Reaching the bottom turns auto scroll back on and hides the new-message hint; leaving it
        // only stops auto scroll.
        rv_comment.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                autoScroll = true;
                Log.e("是否滑动到底部", "是");
                tv_new_msg.setVisibility(View.GONE);

            }

            @Override
            public void onLeaveBottom() {
                super.onLeaveBottom();
                autoScroll = false;
                Log.e("是否滑动到底部", "不是是");
            }
        });

        rv_lw.setLayoutManager(new GridLayoutManager(getContext(), 3));
        lwAdapter = new LiveInteractionAdapter3(lwList);
        // A strip tap toggles the tapped card's smallSelect and clears it on the others; the
        // tapped card gets smallviewShow false and the rest true. From no selection, tapping index
        // 1 selects it and opens the top panel, and tapping it again closes the panel through
        // hideLw(false), which clears every flag.
        lwAdapter.setListener(new LiveInteractionAdapter3.OnInteractionClickListener() {
            @Override
            public void onItemClick(LiveinteractionBean item, int position) {
                try {

                    for (int i = 0; i < lwList.size(); i++) {
                        if (i == position) {
                            lwList.get(i).setSmallviewShow(false);
                            lwList.get(i).setSmallSelect(item.isSmallSelect() ? false :
                                    true);

                        } else {
                            lwList.get(i).setSmallviewShow(true);
                            lwList.get(i).setSmallSelect(false);
                        }
                    }
                    lwAdapter.setData(lwList);


                    // The bounds check keeps an adapter position from indexing past a strip that a
                    // refresh tick has just shortened.
                    if (position < lwList.size()) {
                        hideLw(lwList.get(position).isSmallSelect());

                    }
                    showLwItem(item, true);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        rv_lw.setAdapter(lwAdapter);
        lwAdapter.setData(lwList);
        ((DefaultItemAnimator) rv_lw.getItemAnimator()).setSupportsChangeAnimations(false); // 禁用动画


        rv_lwmore.setLayoutManager(new GridLayoutManager(getContext(), 3));
        lwMoreAdapter = new LiveInteractionAdapter(lwMoreList);
        // A grid tap toggles select on the tapped card and clears it on all others, then shows the
        // bottom detail row only if the tapped card ended up selected.
        lwMoreAdapter.setListener(new LiveInteractionAdapter.InteractionClickListener() {

            @Override
            public void onInteractionClick(LiveinteractionBean item, int position) {
                try {
                    for (int i = 0; i < lwMoreList.size(); i++) {
                        if (i == position) {
                            lwMoreList.get(position).setSelect(item.isSelect() ? false :
                                    true);

                        } else {
                            lwMoreList.get(i).setSelect(false);
                        }
                    }


                    if (position < lwMoreList.size()) {
                        setLwBottomMoreVisible(lwMoreList.get(position).isSelect());
                    }
                    showLwItem(item, false);
                    lwMoreAdapter.setInteractions(lwMoreList);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });
        rv_lwmore.setAdapter(lwMoreAdapter);
        lwMoreAdapter.setInteractions(lwMoreList);
        ((DefaultItemAnimator) rv_lwmore.getItemAnimator()).setSupportsChangeAnimations(false); // 禁用动画

    }

    /**
     * Jumps without animation to the last comment, whatever the autoScroll state.
     */
    public void scrollToLatest() {
        rv_comment.scrollToPosition(commentList.size() - 1);
    }


    /**
     * Does nothing without a view or comments. With auto scroll on it jumps to the end; otherwise
     * it shows the hint. A direction of 0 takes the same path as a downward check in
     * View.canScrollVertically, so the hint appears only when there are rows below the visible
     * part.
     */
    public void scrollToBottomIfNeeded() {
        if (rv_comment == null || ObjectUtils.isEmpty(commentList)) {
            return;
        }

        if (autoScroll) {
            rv_comment.scrollToPosition(commentList.size() - 1);
            tv_new_msg.setVisibility(View.GONE);
        } else {
            if (rv_comment.canScrollVertically(0)) {
                tv_new_msg.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Acts only when auto scroll was off, so it never hides a hint or jumps while the list already
     * follows new comments.
     */
    public void resumeAutoScroll() {
        if (!autoScroll) {
            autoScroll = true;
            scrollToBottomIfNeeded();
        }
    }

    /**
     * isfrash true shows the new card view, reports an exposure at once, reports a click and marks
     * the activity paused on tap, and on close restores the comment list's top view, cancels the
     * activity's pending notice runnable and hides both notice views. isfrash false shows the
     * older notice view with this fragment as its listener. With no active activity, the isfrash
     * branch only changes visibility.
     */
    public void showNewNotice(boolean isfrash, String longtime, ItemexposureBean item) {
        if (isfrash) {

            rl_notice.setVisibility(View.GONE);

            newlive_notice.setVisibility(View.VISIBLE);
            if (isActive && liveActivity != null) {
                sendProductCardLocal(liveActivity.liveMessage, item);
                newlive_notice.setData(liveActivity.liveMessage, longtime);
                newlive_notice.setOnSelectListener(new NewLiveNoticeView.NoticeListener() {
                    @Override
                    public void onNoticeClick() {
                        liveActivity.activityPaused = true;
                        sendProductCardLive(liveActivity.liveMessage, item);

                    }

                    @Override
                    public void onNoticeClose() {
                        if (commentAdapter != null) {
                            commentAdapter.setShowTopView(true);
                        }
                        if (liveActivity.noticeHandler != null) {
                            liveActivity.noticeHandler.removeCallbacks(liveActivity.noticeRunnable);
                        }
                        hideNotices();
                    }
                });
            }


        } else {

            if (isActive && liveActivity != null) {
                live_notice.setData(liveActivity.liveMessage, getFragmentManager(), longtime);
            }
            live_notice.setOnSelectListener(this);

            rl_notice.setVisibility(View.VISIBLE);
            lin_noticetop.setVisibility(View.GONE);
            live_notice.setVisibility(View.VISIBLE);
            newlive_notice.setVisibility(View.GONE);
        }


    }

    /**
     * Hides the notice container and the new card view; the older live_notice keeps its own
     * visibility.
     */
    public void hideNotices() {
        rl_notice.setVisibility(View.GONE);
        newlive_notice.setVisibility(View.GONE);
    }

    /**
     * Handles every bound tap. Most actions that call into the host activity first check isActive
     * and that the activity exists, and several check the network or the login first and stop when
     * either fails.
     */
    @OnClick({R.id.iv_chart, R.id.iv_px, R.id.iv_shopping, R.id.iv_tucao, R.id.iv_share, R.id.tv_new_msg, R.id.tv_edit,
            R.id.iv_lwmore, R.id.iv_lwmoresq, R.id.ll_close_announcement, R.id.iv_hdclose, R.id.lin_top, R.id.lin_noticetop, R.id.iv_lwtopbg,
            2131297430})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_px:

                // A tap is counted and draws a heart whether or not the user is logged in; the
                // count is reported by sendHotCount.
                if (SleafApplication.getInstance().isLoggedIn()) {
                    praiseCount++;
                    heart.addHeart();
                } else {
                    praiseCount++;
                    heart.addHeart();
                }

                break;
            case R.id.iv_chart:
                // Without a network connection a toast is shown and nothing else happens; login is
                // checked only after that.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                if (!JumpUtils.checkLogin()) {
                    return;
                }

                if (liveActivity != null) {
                    liveActivity.resetPlayback();
                }
                break;
            case R.id.iv_shopping:
                if (!JumpUtils.checkLogin()) {
                    return;
                }
                if (isActive && liveActivity != null) {
                    liveActivity.showShoppingDialog();
                }
                break;
            case R.id.iv_tucao:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                if (!JumpUtils.checkLogin()) {
                    return;
                }
                if (liveActivity != null) {
                    // On picking a gift, one the user owns (inventory above zero) is given
                    // directly, and otherwise one is bought first; hiding the dialog asks the
                    // activity to show its pay scene with "0".
                    liveActivity.showTucaoDialog(new GiftAdapter.GiftTucaoListener() {
                        @Override
                        public void onGiftPicked(GiftBean gift) {
                            try {
                                if (gift.getInventory() > 0) {//给用户赠送礼物
                                    giveGift(gift);
                                } else {//用户没有礼物可赠送就去买礼物
                                    purchaseGift(gift);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onTucaoShow() {
                            liveActivity.dismissInputDialog();
                        }

                        @Override
                        public void onTucaoHide() {
                            liveActivity.showScenePay("0");
                        }
                    });
                }
                break;
            case R.id.iv_share:
                if (isActive && liveActivity != null) {
                    liveActivity.requestShareInfo();
                }
                break;
            case R.id.ll_close_announcement:// 关闭滚动公告
                // The pending auto-hide is cancelled so it cannot fire later against a banner
                // shown again.
                uiHandler.removeCallbacks(hideAnnouncementRunnable);
                rl_portrait_announcement.setVisibility(View.GONE);
                if (isActive && liveActivity != null) {
                    liveActivity.pauseVideo();
                }
                break;
            case R.id.tv_new_msg:

                // Turns auto scroll back on and gives the adapter the comments held back while
                // scrolled up; the scroll is posted 100 ms later instead of running at once.
                autoScroll = true;
                commentAdapter.replaceComments(commentList);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottomIfNeeded();
                    }
                }, 100);


                break;

            case R.id.tv_edit:
                if (isActive && liveActivity != null) {
                    liveActivity.checkAndSendComment();
                }
                break;
            case R.id.lin_top:
                if (isActive && liveActivity != null) {
                    liveActivity.selectInteractionTab();
                }
                break;


            case R.id.iv_lwmore:
                // Switches from the strip to the expanded grid: the top panel closes, strip flags
                // are cleared, and no grid card stays selected.
                hideLw(false);
                rl_lw.setVisibility(View.GONE);
                rl_lwmore.setVisibility(View.VISIBLE);
                lin_lwbmore.setVisibility(View.GONE);
                for (int i = 0; i < lwMoreList.size(); i++) {

                    lwMoreList.get(i).setSelect(false);
                }
                lwMoreAdapter.setInteractions(lwMoreList);


                break;
            case R.id.iv_lwmoresq:
                rl_lw.setVisibility(View.VISIBLE);
                rl_lwmore.setVisibility(View.GONE);

                break;

            case R.id.iv_hdclose:
                // Records the close for the current flowId, so later showHd calls for the same
                // stream keep the panel hidden.
                setHdStatus(flowId, true);
                rl_hd.setVisibility(View.GONE);
                break;
            case R.id.iv_lwtopbg:
                hideLw(false);

                break;
            case R.id.lin_noticetop:
                // Re-expands the notice from its collapsed title bar and hides the comment list's
                // top view again, the reverse of onDismiss.
                if (isActive && liveActivity != null &&
                        liveActivity.liveMessage != null) {
                    if (commentAdapter != null) {
                        commentAdapter.setShowTopView(false);
                    }
                    live_notice.setVisibility(View.VISIBLE);
                    lin_noticetop.setVisibility(View.GONE);
                    live_notice.setNum();
                }
                break;
        }
    }

    /**
     * Fills the item the same way as sendProductCardLocal but reports a click instead of an
     * exposure; a null bean or a bad price is caught before the report is sent.
     */
    private void sendProductCardLive(LiveMessage bean, ItemexposureBean item) {

        if (item == null) {
            return;
        }
        try {
            String exId = JumpUtils.generateExId(System.currentTimeMillis());
            item.setRank(1);
            item.setEx_id(exId);
            item.setItem_name(bean.getTitle());
            item.setList_price(Double.parseDouble(bean.getOriginPrice()));
            item.setPrice(Double.parseDouble(bean.getCurPrice()));
            item.setLink_page_url(bean.getPushUrl());
            ExposureReporter.trackItemClick(getContext(), item);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the tracking item in place with rank 1 and a fresh ex id from the current time. A
     * price that is missing or not a number skips the tracking call. The click and exposure
     * paths write to the same item, so the later call replaces the earlier ex id.
     */
    private void sendProductCardLocal(LiveMessage bean, ItemexposureBean item) {

        if (item == null) {
            return;
        }
        try {
            String exId = JumpUtils.generateExId(System.currentTimeMillis());
            item.setRank(1);
            item.setEx_id(exId);
            item.setItem_name(bean.getTitle());
            item.setList_price(Double.parseDouble(bean.getOriginPrice()));
            item.setPrice(Double.parseDouble(bean.getCurPrice()));
            item.setLink_page_url(bean.getPushUrl());
            ExposureReporter.trackItemExposure(getContext(), item);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream's switches by id, and each flag counts as on only when it equals 1.
     * Failures are ignored, so the praise icon and header setting keep their previous state; parse
     * errors, including a null dt, are only logged.
     */
    private void requestStreamStatus(String flowId) {
        Map<String, Object> map = new HashMap<>();

        map.put("id", flowId);

        ApiClient.postJson(false, "content/live/studio/getLiveStreamStatusById", map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {


                    Entity<LiveStudioStreamRelVoList> listEntity = new Gson().fromJson(response, new TypeToken<Entity<LiveStudioStreamRelVoList>>() {
                    }.getType());
                    setPraiseIconVisible(listEntity.dt.getPraiseStatus() == 1);
                    setTopSpeakEnabled(listEntity.dt.getTopSpeakStatus() == 1);
                    setRoastEnabled(listEntity.dt.getRoastStatus() == 1);
                    setBarragePicEnabled(listEntity.dt.getBarragePicStatus() == 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void setTopSpeakEnabled(boolean z) {
    }

    public void setRoastEnabled(boolean enabled) {

    }


    /**
     * Merges a delivery of cards only while the fragment is visible: duplicates are dropped, cards
     * already held are skipped, the new ones get countdowns, everything is re-sorted by price and
     * the three-card strip is rebuilt. The strip panel is opened unless the expanded grid is
     * showing.
     */
    public void onLwListReceived(List<LiveinteractionBean> receivedList) {
        try {
            if (isVisible()) {
                if (!ObjectUtils.isEmpty(receivedList)) {
                    if (rl_lwmore.getVisibility() == View.GONE) {
                        rl_lw.setVisibility(View.VISIBLE);
                    }
                    List<LiveinteractionBean> list = new ArrayList<>();
                    // Removes duplicates in place by id, ignoring case and keeping the first
                    // occurrence, so the caller's list is changed. Ids a, B, b, c become a, B, c.
                    for (int i = 0; i < receivedList.size() - 1; i++) {
                        for (int j = receivedList.size() - 1; j > i; j--) {
                            if (receivedList.get(j).getId().equalsIgnoreCase(receivedList.get(i).getId())) {
                                receivedList.remove(j);
                            }
                        }
                    }
                    list.addAll(receivedList);
                    // Cards whose id is already in lwMoreList are skipped, so a repeated delivery
                    // does not duplicate them or restart their countdowns.
                    if (!ObjectUtils.isEmpty(lwMoreList)) {
                        Iterator<LiveinteractionBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            LiveinteractionBean items = iterator.next();
                            for (int i1 = 0; i1 < lwMoreList.size(); i1++) {
                                if (items.getId().equalsIgnoreCase(lwMoreList.get(i1).getId())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                    // With nothing new this returns before the more-button update at the end as
                    // well.
                    if (ObjectUtils.isEmpty(list)) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {

                        LiveinteractionBean item = list.get(i);

                        // The countdown starts at lessTime seconds in milliseconds, so lessTime
                        // 120 gives a showtime of 120000, lowered 1000 per refresh tick.
                        item.setStarttime(System.currentTimeMillis());
                        item.setShowtime(item.getLessTime() * 1000);
                        item.setEndtime(item.getTopTimeLimit() * 1000L);

                        lwMoreList.add(list.get(i));

                    }

                    // Sorts by higher price first. Equal price strings fall back to updatedDate in
                    // ascending order. Example: of prices "30" and "10", the "30" card sorts ahead.
                    Collections.sort(lwMoreList, new Comparator<LiveinteractionBean>() {
                        @Override
                        public int compare(LiveinteractionBean item1, LiveinteractionBean item2) {
                            // 价格不同时价格高的在前
                            if (!item1.getPrice().equalsIgnoreCase(item2.getPrice())) {
                                // A price that is not a number throws here, and the outer catch
                                // then skips the rebuild below. Strings such as "10" and "10.0"
                                // differ as text but compare equal as floats, so this returns 0
                                // and updatedDate is never compared.
                                return Float.compare(Float.valueOf(item2.getPrice()), Float.valueOf(item1.getPrice()));
                            } else {
                                // 价格相同时按更新时间排序
                                return item1.getUpdatedDate().compareTo(item2.getUpdatedDate());
                            }
                        }
                    });


                    // The selected strip card is remembered before lwList is cleared, so the
                    // selection can be re-applied after the re-sort.
                    String lastSelectOpenId = "";
                    if (!ObjectUtils.isEmpty(lwList)) {
                        for (int i2 = 0; i2 < lwList.size(); i2++) {
                            if (lwList.get(i2).isSmallSelect()) {
                                lastSelectOpenId = lwList.get(i2).getId();
                                break;
                            }

                        }
                    }
                    lwList.clear();


                    // With no earlier selection, or for the selected card itself, smallviewShow is
                    // false, and other cards get true. A selection that drops out of the top three
                    // leaves all three shown cards at true.
                    for (int i = 0; i < lwMoreList.size(); i++) {
                        if (i <= 2) {
                            if (TextUtils.isEmpty(lastSelectOpenId) ||
                                    lastSelectOpenId.equals(lwMoreList.get(i).getId())) {
                                LiveinteractionBean item3 = lwMoreList.get(i);
                                item3.setSmallviewShow(false);
                                lwList.add(item3);
                            } else {
                                LiveinteractionBean item3 = lwMoreList.get(i);
                                item3.setSmallviewShow(true);
                                lwList.add(item3);
                            }


                        }
                    }
                    lwMoreAdapter.setInteractions(lwMoreList);
                    lwAdapter.setData(lwList);
                }


                // Runs even when the delivery was empty, so the more button matches the current
                // card count.
                if (ObjectUtils.isEmpty(lwMoreList) || lwMoreList.size() <= 3) {
                    iv_lwmore.setVisibility(View.GONE);
                } else {
                    iv_lwmore.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the chat for a stream: the top panel closes, auto scroll returns, status switches are
     * fetched, the gift lane and hint are hidden and both card lists are cleared. Then up to 1000
     * paid comments of page 0 are requested and passed to onLwListReceived. The field flowId is
     * not changed here.
     */
    public void loadChatroom(final String flowId) {
        try {

            hideLw(false);
            lin_lwb.setVisibility(View.GONE);
            autoScroll = true;
            requestStreamStatus(flowId);
            hideGiftLayout();
            tv_new_msg.setVisibility(View.GONE);

            // Clearing before the request means the new stream's cards are not filtered against
            // cards from the previous stream.
            lwMoreList.clear();
            lwList.clear();

            Map<String, Object> map = new HashMap<>();
            if (liveActivity != null) {
                map.put("liveId", liveActivity.liveId);
            }
            map.put("flowId", flowId);
            map.put("page", 0);
            map.put("limit", 1000);


            ApiClient.postJson(false, "https://service.example/cms/api/payCommentList/payCommentList", map, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // The parsed result is untyped, and its dt is cast to a card list for
                        // onLwListReceived; parse failures are only logged.
                        Entity listEntity = LiveinteractionBean.parse(response);
                        onLwListReceived((List) listEntity.dt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 礼物赠送跑道
     */
    public void showGiftAnimation(LiveinteractionBean item, boolean sell) {
        // Does nothing while the fragment is not visible; otherwise the lane is shown and the
        // card's user and gift fields are copied into a SendGiftBean for it.
        try {

            if (isVisible()) {
                gift_layout.setVisibility(View.VISIBLE);

                SendGiftBean data = new SendGiftBean(item.getAvatar(), item.getUserId(), item.getGiftId(),
                        item.getNickname(), item.getGiftName(),
                        item.getGiftUrl(),
                        3000L);

                gift_layout.showGift(data, sell);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only acts while the fragment is visible, so a hidden fragment keeps the lane's current
     * visibility.
     */
    public void hideGiftLayout() {
        try {
            if (isVisible()) {
                gift_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * true opens the strip's top panel along with the activity's top background. false closes both
     * and also clears smallviewShow and smallSelect on every strip card, then refreshes the strip;
     * setLwTopVisible does the same without touching the flags.
     */
    public void hideLw(boolean b) {
        try {
            if (null != liveActivity) {
                liveActivity.setTopBgVisible(b);

            }
            if (b) {
                iv_lwtopbg.setVisibility(View.VISIBLE);

                setLwPanelVisible(true);
            } else {
                setLwPanelVisible(false);
                iv_lwtopbg.setVisibility(View.GONE);

                for (LiveinteractionBean item : lwList) {
                    item.setSmallviewShow(false);
                    item.setSmallSelect(false);

                }
                lwAdapter.setData(lwList);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports praise taps as count = praise ratio times taps. A missing or zero ratio sends
     * nothing and removes pending hot-count runs. With a ratio of 5 and 12 taps, 60 is sent.
     */
    private void sendHotCount() {
        int playingHotFactor = 0;
        if (isActive && liveActivity != null && liveActivity.liveBean != null && liveActivity.liveBean.dt != null) {
            playingHotFactor = liveActivity.liveBean.dt.getPraiseRatio();
        }

        if (playingHotFactor == 0) {
            if (hotCountHandler != null) {
                hotCountHandler.removeCallbacks(hotCountRunnable);
            }
            return;
        }

        // The tap count is copied before the request, so taps made while it is in flight are kept:
        // 12 sent plus 3 new taps leaves 3 after success.
        final int sentCount = praiseCount;
        Map<String, Object> map = new HashMap<>();
        if (isActive && liveActivity != null) {
            map.put("liveId", liveActivity.liveId);
            map.put("count", playingHotFactor * praiseCount);
        } else {
            map.put("count", playingHotFactor * praiseCount);
        }

        ApiClient.postJson(false, "https://service.example/liveRoom/liveStudioDataLog/addLiveHotCount", map, new ApiCallback() {
            @Override
            public void onSuccess(String obj) {
                // Only the taps that were sent are taken off praiseCount here. After a failed
                // request the taps carry over into the next minute's report.
                praiseCount = Math.max(0, praiseCount - sentCount);

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * Opens or closes the top panel like hideLw but leaves the card flags alone; refreshRunnable
     * uses it when the selected card expires.
     */
    public void setLwTopVisible(boolean b) {
        try {
            if (null != liveActivity) {
                liveActivity.setTopBgVisible(b);

            }
            if (b) {
                iv_lwtopbg.setVisibility(View.VISIBLE);

                setLwPanelVisible(true);
            } else {
                setLwPanelVisible(false);
                iv_lwtopbg.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Swaps the detail row for the other row and the gift row, so only one of the two groups shows
     * at a time.
     */
    private void setLwPanelVisible(boolean visible) {
        try {
            if (visible) {
                lin_lwb.setVisibility(View.VISIBLE);
                lin_other.setVisibility(View.GONE);
                lin_gift.setVisibility(View.GONE);

            } else {

                lin_lwb.setVisibility(View.GONE);
                lin_other.setVisibility(View.VISIBLE);
                lin_gift.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 flowId 记录互动弹窗是否已关闭
     */
    public void setHdStatus(String bsDate, boolean b) {
        try {
            // An empty key, or a map that showHd has never filled, makes this a no-op, so a close
            // only sticks after the panel was shown at least once.
            if (MapUtils.isEmpty(hdClosedMap) || TextUtils.isEmpty(bsDate)) {
                return;
            }
            hdClosedMap.put(bsDate, b);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Collapses the older notice into its title bar, showing the message title or an empty string,
     * and brings back the comment list's top view; lin_noticetop reverses this.
     */
    @Override
    public void onDismiss() {
        try {
            if (!isActive || liveActivity == null || liveActivity.liveMessage == null) {
                return;
            }
            tv_topnoticetitle.setText(!TextUtils.isEmpty(liveActivity.liveMessage.getTitle()) ? liveActivity.liveMessage.getTitle() : "");
            live_notice.setVisibility(View.GONE);
            lin_noticetop.setVisibility(View.VISIBLE);
            if (commentAdapter != null) {
                commentAdapter.setShowTopView(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        // Removes the hot-count loop and the one-second refresh so neither runs after the fragment
        // is gone.
        super.onDestroy();
        if (hotCountHandler != null) {
            hotCountHandler.removeCallbacks(hotCountRunnable);
            uiHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Buys one gift as the current user, sending the user's avatar and nickname or empty strings.
     * Any success response first dismisses the activity's dialog; a successful purchase plays the
     * gift locally with the user's own details, and otherwise the pay scene opens with the missing
     * amount.
     */
    private void purchaseGift(GiftBean gift) {

        Map<String, Object> map = new HashMap<>();

        map.put("avatar", TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? "" : SleafApplication.getInstance().getPpUrl());

        if (liveActivity != null) {
            map.put("liveId", liveActivity.liveId);
        }

        map.put("giveQty", "1");
        map.put("giftName", gift.getGiftName());
        map.put("productType", "GIFT");
        map.put("flowId", flowId);
        map.put("productId", gift.getId());
        map.put("giftUrl", gift.getGiftUrl());
        map.put("nickname", !TextUtils.isEmpty(SleafApplication.getInstance().getNickname()) ? SleafApplication.getInstance().getNickname() : "");


        ApiClient.postJson(true, "https://service.example/cms/api/pay/token/purchase", map, new ApiCallback() {
            @Override
            public void onSuccess(String obj) {
                try {
                    if (liveActivity != null) {
                        liveActivity.dismissDialogIfShowing();
                    }
                    Entity entity = PurchaseBean.parse(obj);
                    if (entity == null || entity.dt == null) {
                        return;
                    }
                    if (((PurchaseBean) entity.dt).isResult()) {//购买成功

                        LiveinteractionBean item1 = new LiveinteractionBean();
                        item1.setGiftId(gift.getId());
                        item1.setGiftName(gift.getGiftName());
                        item1.setUserId(SleafApplication.getInstance().getLoginUserId());
                        item1.setGiftUrl(gift.getGiftUrl());
                        item1.setAvatar(!TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? SleafApplication.getInstance().getPpUrl() : "");
                        item1.setNickname(!TextUtils.isEmpty(SleafApplication.getInstance().getNickname()) ? SleafApplication.getInstance().getNickname() : "");
                        showGiftAnimation(item1, true);


                    } else {//余额不足
                        if (liveActivity != null) {
                            liveActivity.showScenePay(((PurchaseBean) entity.dt).getLackAmount());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 赠送礼物
     *
     * @param gift
     */
    private void giveGift(GiftBean gift) {


        // Gives one owned gift; the response is parsed as a single card and played in the gift
        // lane, and failures are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? "" : SleafApplication.getInstance().getPpUrl());
        if (liveActivity != null) {
            map.put("liveId", liveActivity.liveId);
        }

        map.put("flowId", flowId);
        map.put("giftId", gift.getId());
        map.put("giveQty", "1");
        map.put("giftName", gift.getGiftName());
        map.put("giftUrl", gift.getGiftUrl());
        map.put("nickname", !TextUtils.isEmpty(SleafApplication.getInstance().getNickname()) ? SleafApplication.getInstance().getNickname() : "");
        ApiClient.postJson(false, "https://service.example/cms/api/gift/giveGift", map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {


                    Entity<LiveinteractionBean> listEntity = new Gson().fromJson(response, new TypeToken<Entity<LiveinteractionBean>>() {
                    }.getType());
                    showGiftAnimation(listEntity.dt, true);
                    Log.e("", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    public void loadPraise() {
        // Requests the praise picture list for the current studio and stream; an empty or
        // unparsable reply returns without doing anything.
        Map<String, Object> map = new HashMap<>();
        if (isActive && liveActivity != null) {
            map.put("studioId", liveActivity.liveId);
            map.put("streamId", liveActivity.flowId);
        }

        ApiClient.postJson(false, "liveRoom/studio/praise/list", map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Entity listEntity = PraiseBean.parse(response);
                if (listEntity == null || ObjectUtils.isEmpty((Collection) listEntity.dt)) {
                    return;
                }
                List<String> urls = new ArrayList<>();
                // Walks each entry and builds a Glide request and collects the picture address of
                // each one.
                for (PraiseBean item : (List<PraiseBean>) listEntity.dt) {
                    Glide.with(getContext()).load(item.getPicAddress());
                    urls.add(item.getPicAddress());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
