/*
 * Shows one IP's profile page: a collapsing header with avatar, name, tags, counts and a subscribe
 * button, above a two-column grid of that IP's media, paged twelve items at a time. onCreate reads
 * the ipId and titleId extras, builds both lists and requests media page 0, while onResume
 * requests the header data through loadIpHomePage. Subscribe taps go through followIp or
 * unfollowIp, whose success callbacks restyle the button and call updateFansCount. Praise and
 * follow changes arrive through onWebdialogEvent and leave through EventBus posts, and
 * onBackPressed posts the final follow state and praiseMap before finishing. The mutable paging
 * state (page, hasMore, loadingMedia) is shared between loadMediaList and the scroll listener.
 */
package cn.soldemex.edu.ui.myfollow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.ui.BaseActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.adapter.SpotAdapter2;
import app.ui.adapter.LabelAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.util.DialogManager;
import app.util.EventBus;
import app.util.SpaceItemDecoration;
import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.AppConfig;
import app.util.PlaceholderHelper;
import app.core.main.util.scroll.OnScrollListener;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own AppBarLayout offset listener and as the media adapter's action listener, so the
 * adapter reports praise taps straight to onPraiseChanged.
 */
public class IPDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SpotAdapter2.SpotActionListener {

    @Override
    public void onSpotClick(SpotBean spot, int position) {

    }

    /**
     * Header position as last seen by onOffsetChanged; it is compared with the new position so
     * background and log changes happen once per transition instead of on every offset callback.
     */
    public enum AppBarState {EXPANDED, COLLAPSED, IDLE}
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.iv_topbg)
    public ImageView iv_topbg;
    @BindView(R.id.tv_toptitle)
    public TextView tv_toptitle;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.rv_label)
    public RecyclerView rv_label;
    @BindView(R.id.tv_intro)
    public TextView tv_intro;
    @BindView(R.id.tv_works)
    public TextView tv_works;
    @BindView(R.id.tv_fans)
    public TextView tv_fans;
    @BindView(R.id.tv_zan)
    public TextView tv_zan;
    @BindView(R.id.rv_content)
    public RecyclerView rv_content;
    @BindView(R.id.iv_back_no)
    public ImageView iv_back_no;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.tv_videonum)
    public TextView tv_videonum;
    @BindView(R.id.iv_sub)
    public ImageView iv_sub;
    @BindView(R.id.tv_sub)
    public TextView tv_sub;
    @BindView(R.id.lin_sub)
    public LinearLayout lin_sub;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.iv_smallno)
    public ImageView iv_smallno;
    @BindView(R.id.tv_smallno)
    public TextView tv_smallno;
    @BindView(R.id.ll_smallno)
    public LinearLayout ll_smallno;

    public LabelAdapter tagAdapter;
    public IpTopBean ipTopBean;
    public int mediaCount;
    /**
     * Backing list shared with tagAdapter; loadIpHomePage clears and refills it in place rather
     * than replacing it.
     */
    public List<String> tags=new ArrayList<>();
    public DialogManager shareHelper;
    /**
     * Overwritten in onCreate from the "ipId" extra, so it is null if the intent carried none; it
     * is sent as the ipId parameter of every request.
     */
    public String ipId="";
    /**
     * Same list instance is handed to mediaAdapter, so additions here are what the grid shows once
     * the adapter is notified.
     */
    public List<SpotBean> mediaList = new ArrayList<>();
    public SpotAdapter2 mediaAdapter;
    public String titleId="";

    /**
     * Latest praise state per title id, filled only by "tiktokParise" events; a title praised and
     * unpraised keeps just the last value, and the whole map is sent out in onBackPressed.
     */
    public Map<String, Boolean> praiseMap = new HashMap<>();

    public AppBarState appBarState = AppBarState.IDLE;

    /**
     * Mirrors the subscribe button; set from the server in loadIpHomePage and after
     * follow/unfollow success or a matching "tiktokFocus" event, and read by the lin_sub click to
     * choose between followIp and unfollowIp.
     */
    public boolean following=false;

    /**
     * Zero-based index of the last requested media page; loadMediaList sends it as-is, so callers
     * change it before calling.
     */
    public int page = 0;
    public boolean hasMore = true;
    /**
     * True from the moment a media request is sent until either callback runs; the scroll listener
     * checks it so reaching the bottom twice cannot request the same next page twice.
     */
    private boolean loadingMedia = false;

    /**
     * Reports the screen's final state to other listeners before closing. The follow flag is taken
     * from the button label rather than from the following field, so it reflects whatever text the
     * last follow, unfollow, header load or focus event wrote there.
     */
    @Override
    public void onBackPressed() {


        boolean CanSee= AppConfig.canSee;
        WebdialogBean dialogBean =new WebdialogBean();
        dialogBean.setIpId(ipId);
        dialogBean.setStatus("pariseFocus");
        // Compares with the label that followIp, loadIpHomePage and onWebdialogEvent set for the
        // subscribed state; any other text posts focus as false.
        if ("已订阅".equalsIgnoreCase(tv_sub.getText().toString())){

            dialogBean.setFocus(true);
        }else{
            dialogBean.setFocus(false);
        }
        dialogBean.setTitleId(titleId);
        dialogBean.setPraiseMap(praiseMap);
        EventBus.get().post(dialogBean);

        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_p_details);

        // Both extras may be absent; start(Context, String) never puts titleId, so titleId is null
        // for that entry point.
        titleId=getIntent().getStringExtra("titleId");
        ipId=getIntent().getStringExtra("ipId");
        shareHelper = new DialogManager(this);
        // Must run before loadMediaList, because the media callback calls mediaAdapter, which is
        // created here.
        initRecyclerViews();
        // Header data is not requested here; onResume does that, so it is also refetched whenever
        // the screen resumes with a network connection.
        loadMediaList();

    }


    /**
     * Sends the add request for the current ipId; on success the button switches to the subscribed
     * style and updateFansCount adds one fan and broadcasts "addfollowsuccess". On failure only
     * the server message is shown and following stays false.
     */
    private void followIp() {

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("ipId", ipId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/pgc/addIpUserRel", parameterMap, new ApiCallback() {

            @Override
            public void onFail(final String message) {
                ToastUtils2.showToast(message);
            }

            @Override
            public void onSuccess(final String response) {
                lin_sub.setBackgroundResource(R.drawable.shape_ipunsubscribebg);
                iv_sub.setVisibility(View.GONE);
                tv_sub.setText("已订阅");
                tv_sub.setTextColor(Color.parseColor("#FFE2E3E5"));
                following=true;
                ToastUtils2.showToast("订阅成功");
                updateFansCount(following);



            }
        });
    }

    /**
     * Mirror of followIp: on success the button returns to the unsubscribed style, following
     * becomes false and updateFansCount subtracts one fan and broadcasts "delfollowsuccess".
     */
    private void unfollowIp() {

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("ipId", ipId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/pgc/deleteIpUserRel", parameterMap, new ApiCallback() {

            @Override
            public void onFail(final String message) {
                ToastUtils2.showToast(message);
            }

            @Override
            public void onSuccess(final String response) {
                lin_sub.setBackgroundResource(R.drawable.shape_ipsubscribebg);
                iv_sub.setVisibility(View.VISIBLE);
                tv_sub.setText("订阅");
                tv_sub.setTextColor(Color.parseColor("#FFFFFFFF"));
                following=false;
                ToastUtils2.showToast("取消订阅成功");
                updateFansCount(following);

            }
        });
    }

    /**
     * Requests one page of up to 12 media items for the current page value and either replaces
     * (page 0) or appends to mediaList. For example a page 0 reply with 12 items fills the grid
     * and keeps hasMore true; a later page with 7 items is appended and sets hasMore false, which
     * stops the scroll listener from asking again.
     */
    private void loadMediaList() {
        loadingMedia = true;

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("page", page);
        parameterMap.put("limit", 12);
        parameterMap.put("ipId", ipId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/pgc/ipMediaList", parameterMap, new ApiCallback() {

            @Override
            public void onFail(final String message) {
                loadingMedia = false;
                // A failed first page shows the small placeholder; a failed later page steps page
                // back so the next bottom-reach requests the same page again instead of skipping
                // it.
                if (page ==0){
                    showSmallNoData(1);

                } else {
                    page--;
                }
            }

            @Override
            public void onSuccess(final String response) {
                loadingMedia = false;
                SpotBean mediaPageBean = GsonUtils.fromJson(response, SpotBean.class);
                if (mediaPageBean != null) {
                    // The total count is stored even when the reply has no items.
                    mediaCount=mediaPageBean.count;
                }
                // Clearing on page 0 lets the ll_smallno retry and any reload replace the grid
                // instead of duplicating items.
                if (page == 0) {
                    mediaList.clear();
                }
                if (mediaPageBean != null && !ObjectUtils.isEmpty(mediaPageBean.dt)) {
                    if (ll_smallno != null){
                        ll_smallno.setVisibility(View.GONE);
                    }

                    List<SpotBean> list = mediaList;
                    // Size before appending, e.g. 12 after one full page, so the adapter is told
                    // where the new items begin.
                    int startPosition = list.size();
                    Log.e("startposition",startPosition+"---");
                    list.addAll (mediaPageBean.dt);
                    mediaAdapter.setItems(mediaList,startPosition);
                    tv_videonum.setText(""+mediaPageBean.count);
                    // A short page is taken as the last one; a full page of exactly 12 leaves
                    // hasMore true, and the following empty reply then sets it false in the else
                    // branch.
                    if (mediaPageBean.dt.size() < 12) {
                        hasMore = false;
                    }

                    mediaAdapter.notifyDataSetChanged();
                } else {
                    // Empty first page means the IP has no media, so the placeholder appears; an
                    // empty later page only ends paging.
                    if (page == 0) {
                        showSmallNoData(0);
                    } else {
                        hasMore = false;
                    }
                }
            }
        });
    }

    /**
     * Sets up the media grid with its paging scroll listener and the horizontal tag list; both
     * adapters are bound to the shared lists, so later loads only mutate those lists and notify.
     */
    private void initRecyclerViews() {


        // Two vertical columns of differently sized items; with GAP_HANDLING_NONE the manager does
        // not move items to close gaps by itself, which is why span assignments are invalidated on
        // scroll state changes below.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        int padding = SizeUtils.dp2px(7.5f);
        rv_content.setPadding(padding, 0, padding, 0);
        rv_content.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(2.5f)));
        rv_content.setLayoutManager(gridLayoutManager);
        ((DefaultItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
        ( (androidx.recyclerview.widget.SimpleItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and zero change duration, notifyItemChanged from praise
        // events updates a cell without a cross-fade.
        rv_content.getItemAnimator().setChangeDuration(0L);
        rv_content.setHasFixedSize(true);
        mediaAdapter = new SpotAdapter2(mediaList);
        mediaAdapter.setListener(this);
        rv_content.setAdapter(mediaAdapter);
        mediaAdapter.setList(mediaList);
        rv_content.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                // The page index advances only while more data is expected and no page request is
                // in flight. The next load then appends instead of clearing.
                if (hasMore && !loadingMedia) {
                    page++;
                    loadMediaList();
                }

                Log.e("是否滑动到底部","是");
            }

            @Override
            public void onNotAtBottom() {
                super.onNotAtBottom();
                Log.e("是否滑动到底部","不是是");
            }

            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {
                super.onStateChanged(recyclerView, newState);
                // Asks the grid to recompute column placement whenever scrolling changes state, so
                // gaps left by items of different heights can be filled.
                gridLayoutManager.invalidateSpanAssignments();

            }
        });

        rv_label.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new LabelAdapter(tags);
        rv_label.setAdapter(tagAdapter);
        tagAdapter.setList(tags);



    }



    /**
     * Fetches the IP's header data and fills avatar, background, names, intro, tags, counts and
     * the subscribe button. A parse result without dt shows the big placeholder with state 0; a
     * request failure shows it with state 1.
     */
    private void loadIpHomePage() {

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("ipId", ipId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/pgc/ipHomePage", parameterMap, new ApiCallback() {

            @Override
            public void onFail(final String message) {
                showBigNoData(1);
            }

            @Override
            public void onSuccess(final String response) {
                ipTopBean = IpTopBean.parse(response);
                // Tags are cleared before the null check, so a reply without data also empties the
                // tag list's backing data.
                tags.clear();
                if (ipTopBean != null && ipTopBean.dt!=null) {

                    if (ll_no != null){
                        ll_no.setVisibility(View.GONE);
                    }

                    // The avatar URL is used for both the round photo and the header background;
                    // with no avatar both keep their previous image.
                    if (!TextUtils.isEmpty(ipTopBean.dt.getAvatar())){
                        ImageLoader.loadAvatar(IPDetailsActivity.this, iv_photo, ipTopBean.dt.getAvatar());
                        ImageLoader.loadBackground(IPDetailsActivity.this, iv_topbg, ipTopBean.dt.getAvatar());
                    }
                    tv_toptitle.setText(!TextUtils.isEmpty(ipTopBean.dt.getName()) ? ipTopBean.dt.getName() : "");
                    tv_name.setText(!TextUtils.isEmpty(ipTopBean.dt.getName()) ? ipTopBean.dt.getName() : "");
                    tv_intro.setText(!TextUtils.isEmpty(ipTopBean.dt.getIntro()) ? ipTopBean.dt.getIntro() : "");

                    if (!ObjectUtils.isEmpty(ipTopBean.dt.getTags())){
                        tags.addAll(ipTopBean.dt.getTags());
                        tagAdapter.setLabels(tags);
                    }
                    if (ipTopBean.dt.getIpInfo() !=null){
                        // Works count is set as raw text, while praise and fan counts pass through
                        // JumpUtils.formatCount.
                        tv_works.setText(ipTopBean.dt.getIpInfo().getWorksCount());
                        tv_zan.setText(JumpUtils.formatCount(ipTopBean.dt.getIpInfo().getPraiseCount()));
                        tv_fans.setText(JumpUtils.formatCount(ipTopBean.dt.getIpInfo().getFansCount()));


                        // Server state wins here, overwriting any local follow change each time
                        // the header is reloaded.
                        following=ipTopBean.dt.getIpInfo().isFollow();
                        if (ipTopBean.dt.getIpInfo().isFollow()){
                            lin_sub.setBackgroundResource(R.drawable.shape_ipunsubscribebg);
                            iv_sub.setVisibility(View.GONE);
                            tv_sub.setText("已订阅");
                            tv_sub.setTextColor(Color.parseColor("#FFE2E3E5"));
                        }else{
                            lin_sub.setBackgroundResource(R.drawable.shape_ipsubscribebg);
                            iv_sub.setVisibility(View.VISIBLE);
                            tv_sub.setText("订阅");
                            tv_sub.setTextColor(Color.parseColor("#FFFFFFFF"));
                        }

                    }

                } else {
                    showBigNoData(0);
                }



            }
        });
    }

    /**
     * Opens the page for one IP without a titleId. Returns without starting when
     * JumpUtils.canClick() is false; context must be an Activity because it is cast to apply the
     * enter/exit animation.
     */
    public static void start(Context context, String ipId) {
        if (!JumpUtils.canClick()) {
            return;
        }
        Intent intent = new Intent(context, IPDetailsActivity.class);
        intent.putExtra("ipId", ipId);



        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);

    }
    /**
     * Same as the two-argument start but also passes the titleId that onBackPressed later reports
     * back.
     */
    public static void start(Context context, String ipId,String titleId) {
        if (!JumpUtils.canClick()) {
            return;
        }
        Intent intent = new Intent(context, IPDetailsActivity.class);
        intent.putExtra("ipId", ipId);
        intent.putExtra("titleId", titleId);


        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);

    }

    /**
     * Full-page placeholder used for header failures; it also reveals a back button inside it,
     * since the normal top bar may be covered. state is passed to PlaceholderHelper unchanged: 0
     * for empty data, 1 for request failure, 2 for no network at resume.
     */
    private void showBigNoData(int state) {
        if (ll_no != null) {
            iv_back_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setEmptyLandState(iv_no, tv_no, state);
            ll_no.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Placeholder inside the media area only; tapping it resets page to 0 and reloads.
     */
    private void showSmallNoData(int state) {
        if (ll_smallno != null) {
            PlaceholderHelper.setEmptyLandState(iv_smallno, tv_smallno, state);
            ll_smallno.setVisibility(View.VISIBLE);

        }
    }



    /**
     * Adjusts the locally held fan count by one and redraws it, then broadcasts the follow change.
     * The stored count must be a plain integer string for Integer.parseInt, e.g. "41" becomes "42"
     * on follow. The broadcast is sent even when no header data is loaded.
     */
    private void updateFansCount(boolean following) {
        if (ipTopBean != null && ipTopBean.dt != null && ipTopBean.dt.getIpInfo() !=null){
            if (following){
                ipTopBean.dt.getIpInfo().setFansCount(String.valueOf(Integer.parseInt(ipTopBean.dt.getIpInfo().getFansCount())+1)); ;
            }else{
                ipTopBean.dt.getIpInfo().setFansCount(String.valueOf(Integer.parseInt(ipTopBean.dt.getIpInfo().getFansCount())-1)); ;
            }
            tv_fans.setText(JumpUtils.formatCount(ipTopBean.dt.getIpInfo().getFansCount()));
        }

        if (following){
            WebdialogBean dialogBean =new WebdialogBean();
            dialogBean.setStatus("addfollowsuccess");
            dialogBean.setIpId(ipId);
            EventBus.get().post(dialogBean);

        }else{
            WebdialogBean dialogBean =new WebdialogBean();
            dialogBean.setStatus("delfollowsuccess");
            dialogBean.setIpId(ipId);
            EventBus.get().post(dialogBean);
        }
    }

    /**
     * Same one-step adjustment for the IP's total praise count, driven by praise taps in the grid;
     * e.g. "9" becomes "10" when status is true.
     */
    private void updatePraiseCount(boolean status) {
        if (ipTopBean != null && ipTopBean.dt != null && ipTopBean.dt.getIpInfo() !=null){
            if (status){
                ipTopBean.dt.getIpInfo().setPraiseCount(String.valueOf(Integer.parseInt(ipTopBean.dt.getIpInfo().getPraiseCount())+1)); ;
            }else{
                ipTopBean.dt.getIpInfo().setPraiseCount(String.valueOf(Integer.parseInt(ipTopBean.dt.getIpInfo().getPraiseCount())-1)); ;
            }
            tv_zan.setText(JumpUtils.formatCount(ipTopBean.dt.getIpInfo().getPraiseCount()));
        }
    }



    /**
     * Single handler for all clickable header and placeholder views, dispatched by view id.
     */
    @OnClick({R.id.iv_back,R.id.ll_no,R.id.iv_back_no,R.id.iv_share,R.id.lin_sub,R.id.ll_smallno})
    public void onViewClick(View view) {
        switch (view.getId()) {


            case R.id.iv_back:
                onBackPressed();

                break;
            case R.id.iv_share:

                // Sharing needs loaded header data; before loadIpHomePage succeeds the tap does
                // nothing.
                if (ipTopBean != null && ipTopBean.dt != null) {
                    shareHelper.showIpShareDialog(this, ipTopBean.dt, IPDetailsActivity.class.getName(), ipId);
                }


                break;
            case R.id.iv_back_no:
                onBackPressed();
                break;
            case R.id.ll_no:
                // Retry of the header load is blocked offline with a toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                loadIpHomePage();
                break;
            case R.id.ll_smallno:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                // Retry restarts paging from the first page so the reply replaces the list.
                page=0;
                loadMediaList();
                break;
            case R.id.lin_sub:
                // The button's action follows the following flag, so a tap while a request is in
                // flight can send the same action twice.
                if (following){
                    unfollowIp();
                }else{
                    followIp();

                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listener is removed in onPause and re-added in onResume, so it is registered once per
        // resume cycle.
        appbar.removeOnOffsetChangedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        appbar.addOnOffsetChangedListener(this);
        // Offline at resume shows the big placeholder with state 2 instead of requesting.
        if (NetworkUtils.isConnected()) {
            loadIpHomePage();
        } else {
            showBigNoData(2);

        }
    }
    /**
     * Receives WebdialogBean events from other screens. A "tiktokParise" event with a title id
     * updates the matching grid items and praiseMap; a "tiktokFocus" event for this ipId marks the
     * IP as followed and re-broadcasts "addfollowsuccess". Offline, every event is dropped after a
     * toast.
     */
    @g.c0.a.Subscribe
    public void onWebdialogEvent(WebdialogBean bean) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        if (bean != null) {
            // Praise handling needs both a status and a title id; the follow branch below is
            // checked independently of this one.
            if (!TextUtils.isEmpty(bean.getStatus()) && !TextUtils.isEmpty(bean.getTitleId())){
                if ("tiktokParise".equals(bean.getStatus())) {
                    praiseMap.put(bean.getTitleId(), bean.isPraise());
                    for (SpotBean media : mediaList) {
                        // Title ids are compared without case; every matching item is updated, not
                        // just the first.
                        if (bean.getTitleId().equalsIgnoreCase(media.getTitleId())) {
                            media.setPraise(bean.isPraise());
                            if (bean.isPraise()){
                                // Count moves by one in the event's direction, e.g. 5 becomes 6 on
                                // praise, regardless of the item's previous praise flag.
                                media.setPraiseCount(media.getPraiseCount()+1);
                            }else{
                                media.setPraiseCount(media.getPraiseCount()-1);
                            }
                            // indexOf finds the first equal element, which is the item itself when
                            // the list holds no equal duplicates.
                            mediaAdapter.notifyItemChanged(mediaList.indexOf(media));

                        }
                    }


                }

            }

            // Only follow events are handled here; no unfollow counterpart exists in this handler,
            // and the fan count is not changed.
            if (!TextUtils.isEmpty(bean.getIpId()) && "tiktokFocus".equals(bean.getStatus())) {
                if (bean.getIpId().equalsIgnoreCase(ipId)) {
                    lin_sub.setBackgroundResource(R.drawable.shape_ipunsubscribebg);
                    iv_sub.setVisibility(View.GONE);
                    tv_sub.setText("已订阅");
                    tv_sub.setTextColor(Color.parseColor("#FFE2E3E5"));
                    following=true;
                    WebdialogBean dialogBean =new WebdialogBean();
                    dialogBean.setStatus("addfollowsuccess");
                    dialogBean.setIpId(ipId);
                    EventBus.get().post(dialogBean);
                }
            }



        }
    }

    /**
     * Drives the top bar from the collapsing header: its background fades in with scroll, the
     * title appears past 140dp, and the state enum records expanded, collapsed or in between.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Alpha scales with how far the header has scrolled. For an opaque color and offset -150
        // of a 300px range, ratio is 0.5 and alpha becomes 127.
        rl_top.setBackgroundColor(blendColor(getResources().getColor(R.color.black18),Math.abs(verticalOffset*1.0f ) / appBarLayout.getTotalScrollRange()));
        Log.e("appbarisExpanded","==="+Math.abs(verticalOffset)+"==="+SizeUtils.dp2px(140.0f));



        // The small title only shows once the large name area has scrolled more than 140dp out of
        // view.
        if (Math.abs(verticalOffset) > SizeUtils.dp2px(140.0f)){
            tv_toptitle.setVisibility(View.VISIBLE);
        }else{
            tv_toptitle.setVisibility(View.GONE);
        }
        // At the two ends the fade above is replaced by a fixed background resource, transparent
        // when fully expanded and the solid color when fully collapsed, but only on entering that
        // state.
        if (verticalOffset == 0) {
            if (appBarState != AppBarState.EXPANDED) {

                rl_top.setBackgroundResource(R.color.transparent);
                Log.e("appbarisExpanded","展开");

            }
            appBarState = IPDetailsActivity.AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarState != AppBarState.COLLAPSED) {

                rl_top.setBackgroundResource(R.color.black18);
                Log.e("appbarisExpanded","折叠");



            }
            appBarState = IPDetailsActivity.AppBarState.COLLAPSED;
        } else {
            if (appBarState != AppBarState.IDLE) {
                Log.e("appbarisExpanded","中间");
            }
            appBarState = AppBarState.IDLE;
        }
    }

    /**
     * Keeps the color's RGB and scales only its alpha by ratio; the cast truncates, so ratio 0
     * gives alpha 0 and ratio 1 keeps the original alpha.
     */
    public int blendColor(int color1, float ratio) {
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        return Color.argb((int) (Color.alpha(color1) * ratio), r1, g1, b1);

    }

    /**
     * Called by the media adapter after a praise toggle on item id; it broadcasts the change for
     * other screens and updates the IP's total praise count shown in the header.
     */
    @Override
    public void onPraiseChanged(boolean status, String id) {

        WebdialogBean dialogBean =new WebdialogBean();
        if (status){
            dialogBean.setStatus("praisesuccess") ;

        }else{
            dialogBean.setStatus("cancelpraisesuccess") ;
        }
        dialogBean.setTitleId(id);
        EventBus.get().post(dialogBean);
        // The header total is changed here, while the item's own praise count is not touched by
        // this method.
        updatePraiseCount(status);

    }







}
