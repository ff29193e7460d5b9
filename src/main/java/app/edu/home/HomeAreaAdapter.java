/*
 * Renders a home screen as a vertical list of content areas. Each HomeAreaItemVosDataBean's style
 * string picks a row layout, and its page data fills that row. getItemViewType maps the style to a
 * type code (400 for empty data or unknown styles), onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder branches on the holder class to fill titles, images and a nested
 * grid, staggered or horizontal list built on a BaseQuickAdapter. Most click handlers first
 * require a logged-in user, opening EduLoginActivity otherwise, and then report through the
 * OnHomeItemListener given to setListener. Vertical-style rows load further pages through
 * loadHomeAreaPage, with the last requested page per area kept in areaPages.
 */
package app.edu.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.HomeItemMoreBean;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;
import cn.soldemex.edu.model.eduBean.EduhometopicContentVos;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosDataBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.EduBannerPopularView;
import cn.soldemex.edu.ui.fragment.edu.eduview.ScrollText;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.view.RecyclerViewAtViewPager2;
import cn.soldemex.edu.view.roundImage.RoundedImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyImageView;
import com.zhouwei.mzbanner.MZBannerView;

import app.ui.adapter.EduCourseBannerHolder;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.util.DrawableAnimator;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row position holds one area. getItemCount and getItemViewType read the list directly, so
 * after changing the list the caller must notify this adapter in the usual RecyclerView way.
 */
public class HomeAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the same list object passed to the constructor, not a copy.
     */
    private List<HomeAreaItemVosDataBean> items;
    /**
     * Used for image loading, dimension lookups, starting the login and player screens, and click
     * reporting. Inflation in onCreateViewHolder uses the parent's context instead.
     */
    private Context context;

    /**
     * getItemViewType returns these codes, and onCreateViewHolder turns each into a holder class.
     * A code with no case there, such as TYPE_LATEST_COURSES or the fallback 400, gets a
     * DefaultViewHolder.
     */
    private static final int TYPE_BANNER = 0; // banner
    private static final int TYPE_SUBJECT = 1;//科目
    private static final int TYPE_LIVE_ENTRANCE = 2;//直播入口
    private static final int TYPE_LATEST_COURSES = 3;//最新课程
    private static final int TYPE_FAMOUS_SCHOOLS = 4;//名校课程
    private static final int TYPE_QUALITY_EDUCATION = 5;//素质教育
    private static final int TYPE_LIVE = 6;//直播
    /**
     * Chosen for the literal style "7". onBindViewHolder has no branch for the ModelViewHolder
     * that this code creates, so the row is inflated and left unbound.
     */
    private static final int TYPE_MODEL = 7;
    private static final int TYPE_VERTICAL = 8;// 竖排展示
    private static final int TYPE_HORIZONTAL = 9;//横排展示
    /**
     * Rows of this type get a TitleViewHolder, and creating that holder is what sets bannerView.
     */
    private static final int TYPE_TREND_TITLE = 10;
    private static final int TYPE_DEFAULT_TITLE = 11;

    private static final int TYPE_UNUSED = 12;


    /**
     * Assigned only in the TitleViewHolder constructor, so it holds the view from the most
     * recently created title holder and stays null until one exists. pauseBanner and resumeBanner
     * act on it.
     */
    private EduBannerPopularView bannerView;


    public interface OnHomeItemListener {
        void onLoginRequired();

        /**
         * Called by banner pages, subject-row cells and vertical-row cells, with the clicked bean
         * and its index inside that row.
         */
        void onItemClicked(HomeAreaItemVosItemBean bean, int position);

        void onTopicClicked(String page, EduhometopicContentVos bean);

        void onListClicked(int tag, String page, List<EduhomeContentVosBean> data);

        void onContentClicked(String page, EduhomeContentVosBean bean);

        /**
         * Called by famous-schools grid cells, with the area title as the page argument.
         */
        void onSchoolCourseClicked(String page, HomeAreaItemVosItemBean bean);

        /**
         * Called by quality-education cells, with the area title as the page argument.
         */
        void onSubjectClicked(String page, HomeAreaItemVosItemBean bean);

        /**
         * Called by horizontal-row cells, with the area title as the page argument.
         */
        void onCourseClicked(String page, HomeAreaItemVosItemBean bean);

        void onLiveClicked(String page, HomeAreaItemVosItemBean bean);

        /**
         * Called from the famous-schools header area after the login check passes.
         */
        void onSchoolMoreClicked();

        /**
         * Called from the quality-education header area. No login check precedes this call.
         */
        void onMoreClicked();
    }

    private OnHomeItemListener listener;

    /**
     * Stores the last requested page number for each area, keyed by object identity rather than
     * equals. Two areas with equal contents therefore keep separate counters, and a counter
     * survives its holder being recycled and rebound to the same area object. Entries are only
     * ever added here.
     */
    private final Map<HomeAreaItemVosDataBean, Integer> areaPages = new IdentityHashMap<>();

    /**
     * Holder for BANNER areas. Its MZBannerView is set up and started on every bind.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public MZBannerView bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holder for HORIZONTAL areas: a title plus a horizontal list of landscape posters.
     */
    public class SingleRowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewAtViewPager2 recyclerView;
        public TextView titleView;
        public View bottomView;
        public View dividerView;

        public SingleRowViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            titleView = itemView.findViewById(R.id.title);
            bottomView = itemView.findViewById(R.id.v_bottom);
            dividerView = itemView.findViewById(R.id.viewlin);
        }
    }

    /**
     * Holder for VERTICAL areas. It keeps the paging listener attached by the last bind so that
     * the next bind can detach it before adding a new one.
     */
    public class ScrollRowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewAtViewPager2 recyclerView;
        public TextView titleView;
        public LinearLayout titleLayout;
        public RecyclerView.OnScrollListener scrollListener;
        public View bottomView;
        public View dividerView;

        public ScrollRowViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            titleView = itemView.findViewById(R.id.title);
            bottomView = itemView.findViewById(R.id.v_bottom);
            dividerView = itemView.findViewById(R.id.viewlin);
            titleLayout = itemView.findViewById(R.id.ll_title);
        }
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public View bottomView;
        public View dividerView;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            bottomView = itemView.findViewById(R.id.v_bottom);
            titleView = itemView.findViewById(R.id.title);
            dividerView = itemView.findViewById(R.id.viewlin);
        }
    }

    /**
     * Holder for SUBJECT areas: a title and a horizontal list whose cell margins depend on how
     * many items the area has.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewAtViewPager2 recyclerView;
        public TextView titleView;

        public RowViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            titleView = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for LIVE areas. Only the first item of the area's data is shown.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RoundedImageView coverImage;
        public ImageView livingImage;

        public LiveViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            livingImage = itemView.findViewById(R.id.imv_living);
            coverImage = itemView.findViewById(R.id.imv_bg);
        }
    }

    /**
     * Holder for FAMOUS_SCHOOLS areas: a title, a header area that opens the school list, and a
     * two-column grid.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public LinearLayout gridLayout;
        public RelativeLayout contentLayout;
        public View bottomView;
        public View dividerView;

        public GridViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            bottomView = itemView.findViewById(R.id.v_bottom);
            dividerView = itemView.findViewById(R.id.viewlin);
            titleView = itemView.findViewById(R.id.title);
            gridLayout = itemView.findViewById(R.id.forlin);
            contentLayout = itemView.findViewById(R.id.rl);
        }

        /**
         * Shows or collapses the whole row. true restores WRAP_CONTENT height (-2) and
         * MATCH_PARENT width (-1) and makes the row visible. false hides it and sets both sizes to
         * 0, so it takes no space in the outer list. The params are cast to
         * RecyclerView.LayoutParams, so the holder must sit in a RecyclerView.
         */
        public void setItemVisible(boolean res) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (res) {
                param.height = -2;
                param.width = -1;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    public class ModelViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ModelViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
        }
    }

    /**
     * Holder for QUALITY_EDUCATION areas: a title, a header area that calls onMoreClicked, and a
     * two-column staggered grid of at most six items.
     */
    public class StaggeredViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public RelativeLayout contentLayout;
        public View bottomView;
        public View dividerView;

        public StaggeredViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            bottomView = itemView.findViewById(R.id.v_bottom);
            titleView = itemView.findViewById(R.id.title);
            dividerView = itemView.findViewById(R.id.viewlin);
            contentLayout = itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Holder for TREND_TITLE areas. Binding fills only the title.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View dividerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            dividerView = itemView.findViewById(R.id.v_split);

            // Writes the adapter-wide bannerView field, not a holder field, so each new title
            // holder replaces the previous reference.
            bannerView = itemView.findViewById(R.id.bpv);
        }
    }

    /**
     * Fallback holder for empty areas, unknown styles and type codes without a case of their own.
     * onBindViewHolder binds nothing to it.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for LIVE_BROADCAST_ENTRANCE areas. Binding only hides its divider.
     */
    public class LiveEntranceViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public View dividerView;
        public RelativeLayout contentLayout;

        public LiveEntranceViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.re);
            dividerView = itemView.findViewById(R.id.viewlin);
            contentLayout = itemView.findViewById(R.id.rl);
        }
    }

    public class ScrollTextViewHolder extends RecyclerView.ViewHolder {
        public ScrollText scrollText;
        private View dividerView;

        public ScrollTextViewHolder(View itemView) {
            super(itemView);
            scrollText = itemView.findViewById(R.id.text);
            dividerView = itemView.findViewById(R.id.viewlin);
        }
    }

    /**
     * Keeps the given list and context as they are. No listener is set here, so setListener must
     * be called before rows are clicked.
     */
    public HomeAreaAdapter(List<HomeAreaItemVosDataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts every area, including empty ones, which still take a row rendered by
        // DefaultViewHolder.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Empty page data sends the area to type 400 before its style is read. This guarantees
        // that every other type has at least one item, which the live row relies on when it reads
        // item 0. getHomeAreaItemVosPage() and getData() are dereferenced without a null check, so
        // each area must carry a page with a data list.
        if (items.get(position).getHomeAreaItemVosPage().getData().size() < 1) {
            return 400;
        }
        // The String switch matches style values exactly and case-sensitively. A null style would
        // throw a NullPointerException from the switch itself.
        switch (items.get(position).getStyle()) {
            case "BANNER":
                return TYPE_BANNER;
            case "SUBJECT":
                return TYPE_SUBJECT;
            case "LIVE_BROADCAST_ENTRANCE":
                return TYPE_LIVE_ENTRANCE;
            case "LATEST_COURSES":
                return TYPE_LATEST_COURSES;
            case "FAMOUS_SCHOOLS":
                return TYPE_FAMOUS_SCHOOLS;
            case "QUALITY_EDUCATION":
                return TYPE_QUALITY_EDUCATION;
            case "LIVE":
                return TYPE_LIVE;
            // "7" is the only numeric style value recognised.
            case "7":
                return TYPE_MODEL;
            case "VERTICAL":
                return TYPE_VERTICAL;
            case "HORIZONTAL":
                return TYPE_HORIZONTAL;
            case "TREND_TITLE":
                return TYPE_TREND_TITLE;
            // Any other style, for example "banner" in lower case, lands here and shows as a
            // DefaultViewHolder.
            default:
                return 400;
        }
    }

    /**
     * Dispatches on the holder's class rather than on getItemViewType, so each branch trusts
     * onCreateViewHolder to have paired the holder with the right style. Each branch rebuilds its
     * nested layout manager, adapter and click listeners on every bind, replacing whatever a
     * recycled holder carried. Click handlers read items.get(position) using the position captured
     * at bind time.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            MZBannerView banner = ((BannerViewHolder) holder).bannerView;
            // Sets the page switch duration to 2000 before pages are set and playback starts.
            banner.setDuration(2000);
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position1) {
                    // A logged-out user is sent to the login screen with an empty argument, and
                    // the click stops there. The same check repeats in most click handlers below.
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    // position1 is the banner page index, so it indexes the same list that
                    // setPages received. A tap on page 2 is reported as onItemClicked(bean, 2).
                    HomeAreaItemVosItemBean bean = items.get(position).getHomeAreaItemVosPage().getData().get(position1);
                    listener.onItemClicked(bean, position1);
                }
            });
            // 设置banner样式
            banner.setIndicatorRes(R.drawable.eld_course_banner_unindicator, R.drawable.eduselectedwhiteindicator);
            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
            // 设置数据
            banner.setPages(items.get(position).getHomeAreaItemVosPage().getData(), new com.zhouwei.mzbanner.holder.MZHolderCreator<EduCourseBannerHolder>() {
                @Override
                public EduCourseBannerHolder createViewHolder() {
                    return new EduCourseBannerHolder();
                }
            });
            // 开始轮播
            banner.start();
        } else if (holder instanceof LiveViewHolder) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            // The live indicator animation is started again on every bind of this row.
            DrawableAnimator.startAnimation(liveViewHolder.livingImage);
            RoundedImageView coverImage = liveViewHolder.coverImage;
            TextView titleView = liveViewHolder.titleView;
            // Only element 0 is read. getItemViewType has already routed empty lists away, so
            // index 0 exists.
            List<HomeAreaItemVosItemBean> dataDTOs = items.get(position).getHomeAreaItemVosPage().getData();
            ImageLoader.loadImageWithTransversal(context, coverImage, dataDTOs.get(0).getLandscapePost());
            // Concatenating with an empty string shows a null title as the text "null" instead of
            // passing null to setText.
            titleView.setText("" + dataDTOs.get(0).getTitle());
            liveViewHolder.itemView.setOnClickListener(view -> {
                if (!SleafApplication.getInstance().isLoggedIn()) {
                    EduLoginActivity.start(context, "");
                    return;
                }
                // The order is: CastManager play source, then a click report using the outer row
                // index as position, then EduFullScreenActivity with the first item's jump URL and
                // title.
                CastManager.getInstance().setPlaySource("" + dataDTOs.get(0).getTitle());
                ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页",
                        "首页直播流", "首页直播流", "首页直播流", position, "0", "0", "直播", "0", dataDTOs.get(0).getTitle(), "首页直播流");
                EduFullScreenActivity.launchLiveUrl(context, dataDTOs.get(0).getJumpUrl(), dataDTOs.get(0).getTitle(), true);
            });
        } else if (holder instanceof RowViewHolder) {
            RowViewHolder viewHolder = (RowViewHolder) holder;
            RecyclerView recyclerView = viewHolder.recyclerView;
            TextView titleView = viewHolder.titleView;
            titleView.setText(items.get(position).getTitle());
            // A new horizontal, non-reversed layout manager is set on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Inner adapter for subject cells. convert sets each cell's right margin from the
            // screen width, so that a few items spread across the row.
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> bannerItemsAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitem) {
                @Override
                public void convert(BaseViewHolder holder, HomeAreaItemVosItemBean bean) {
                    LinearLayout lin = holder.itemView.findViewById(R.id.lin);
                    View one = holder.itemView.findViewById(R.id.v_start_default);
                    View two = holder.itemView.findViewById(R.id.v_start_three);
                    View three = holder.itemView.findViewById(R.id.v_start_for);
                    ImageView imageView = holder.itemView.findViewById(R.id.image);
                    int widthP = ScreenUtils.getScreenWidth();
                    ViewGroup.MarginLayoutParams linParms = (ViewGroup.MarginLayoutParams) lin.getLayoutParams();
                    // size is the whole area's item count, read from items at the bind position,
                    // not the inner adapter's count.
                    int size = items.get(position).getHomeAreaItemVosPage().getData().size();
                    // For three or fewer items, h = (screenWidth - 2*dp_34 - 3*dp_70) / 2 becomes
                    // the right margin of the first two cells only. Example: a 1080 px screen with
                    // dp_34 at 102 px and dp_70 at 210 px gives (1080 - 204 - 630) / 2 = 123 px.
                    if (size == 3 || size < 3) {
                        int h = (widthP - context.getResources().getDimensionPixelSize(R.dimen.dp_34) * 2 - context.getResources().getDimensionPixelSize(R.dimen.dp_70) * 3) / 2;
                        if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1) {
                            linParms.setMargins(0, 0, h, 0);
                            lin.requestLayout();
                        }
                    }
                    // For exactly four items, the leftover width is split over three gaps after
                    // cells 0 to 2. Example: with dp_15 at 45 px, (1080 - 90 - 840) / 3 = 50 px.
                    if (size == 4) {
                        int h = (widthP - context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2 - context.getResources().getDimensionPixelSize(R.dimen.dp_70) * size) / (size - 1);
                        if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1 || holder.getAdapterPosition() == 2) {
                            linParms.setMargins(0, 0, h, 0);
                            lin.requestLayout();
                        }
                    }
                    // For more than four items, every cell gets the same margin, computed as if
                    // nine dp_35 slots shared four gaps. Example: with dp_35 at 105 px, (1080 - 90
                    // - 945) / 4 = 11 px after integer division.
                    if (size > 4) {
                        int h = (widthP - context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2 - context.getResources().getDimensionPixelSize(R.dimen.dp_35) * 9) / (9 - 5);
                        linParms.setMargins(0, 0, h, 0);
                        lin.requestLayout();
                    }
                    // The first cell shows one leading spacer chosen by count: v_start_three for 3
                    // items, v_start_for for 4, and v_start_default otherwise (1, 2 or 5 and
                    // more). Other cells hide all three, which clears spacers left visible by a
                    // recycled cell.
                    if (holder.getAdapterPosition() == 0) {
                        if (size == 3) {
                            two.setVisibility(View.VISIBLE);
                        } else if (size == 4) {
                            three.setVisibility(View.VISIBLE);
                        } else {
                            one.setVisibility(View.VISIBLE);
                        }
                    } else {
                        one.setVisibility(View.GONE);
                        two.setVisibility(View.GONE);
                        three.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImageWithPlaceholder(context, imageView, bean.getLandscapePost(), R.drawable.zwt_all_adult);
                    holder.setText(R.id.text, bean.getTitle());
                    holder.itemView.setOnClickListener(view -> {
                        if (!SleafApplication.getInstance().isLoggedIn()) {
                            EduLoginActivity.start(context, "");
                            return;
                        }
                        // Sets the screen mode and the area title as play source on CastManager,
                        // then passes the bean and its current adapter position to the listener.
                        CastManager.getInstance().setScreenMode("基础课程");
                        CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                        listener.onItemClicked(bean, holder.getAdapterPosition());
                    });
                }
            };
            // This is the area's own list as returned by getData().
            List<HomeAreaItemVosItemBean> dataDTOs = items.get(position).getHomeAreaItemVosPage().getData();
            // The adapter is attached first, and setList then supplies the area's items.
            recyclerView.setAdapter(bannerItemsAdapter);
            bannerItemsAdapter.setList(dataDTOs);
        } else if (holder instanceof LiveEntranceViewHolder) {
            LiveEntranceViewHolder liveEntranceViewHolder = (LiveEntranceViewHolder) holder;
            // Only the divider is hidden. No data or click listener is bound for this row.
            liveEntranceViewHolder.dividerView.setVisibility(View.GONE);
        } else if (holder instanceof ScrollTextViewHolder) {
            ScrollTextViewHolder scrollTextViewHolder = (ScrollTextViewHolder) holder;
            scrollTextViewHolder.dividerView.setVisibility(View.GONE);
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            TextView titleView = gridViewHolder.titleView;
            titleView.setText(items.get(position).getTitle());
            View bottom = gridViewHolder.dividerView;
            LinearLayout gridLayout = gridViewHolder.gridLayout;
            // The header area opens the full school list through onSchoolMoreClicked once the
            // login check passes.
            gridViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    listener.onSchoolMoreClicked();
                }
            });
            // A null or empty list collapses the row with setItemVisible(false). Otherwise the row
            // is restored, which matters when a collapsed holder is recycled for an area that has
            // items.
            if (items.get(position).getHomeAreaItemVosPage().getData() != null && items.get(position).getHomeAreaItemVosPage().getData().size() > 0) {
                gridViewHolder.setItemVisible(true);
            } else {
                gridViewHolder.setItemVisible(false);
            }
            // Hides dividerView through the local variable named bottom.
            bottom.setVisibility(View.GONE);
            RecyclerView recyclerView = gridViewHolder.recyclerView;
            // Two columns, with cells filled row by row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(
                    context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> bannerItemsAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(
                    R.layout.edu_home_reitemfor) {

                @Override
                public void convert(BaseViewHolder holder, HomeAreaItemVosItemBean bean) {
                    MyImageView imageBg = holder.itemView.findViewById(R.id.image_bg);
                    ImageView imageView = holder.itemView.findViewById(R.id.image);
                    TextView textName = holder.itemView.findViewById(R.id.text_name);
                    textName.setText(bean.getTitle());
                    // Background art is picked by cell position. Positions 0 to 4 each get their
                    // own image, and every position from 5 on shares the sixth, so the eighth
                    // school uses homemxmsitemsixnew.
                    if (holder.getAdapterPosition() == 0) {
                        imageBg.setImageResource(R.mipmap.homemxmsitemonenew);
                    } else if (holder.getAdapterPosition() == 1) {
                        imageBg.setImageResource(R.mipmap.homemxmsitemtwonew);
                    } else if (holder.getAdapterPosition() == 2) {
                        imageBg.setImageResource(R.mipmap.homemxmsitemthreenew);
                    } else if (holder.getAdapterPosition() == 3) {
                        imageBg.setImageResource(R.mipmap.homemxmsitemfornew);
                    } else if (holder.getAdapterPosition() == 4) {
                        imageBg.setImageResource(R.mipmap.homemxmsitemfivenew);
                    } else {
                        imageBg.setImageResource(R.mipmap.homemxmsitemsixnew);
                    }
                    // The badge image is loaded from getSchoolBadgeColour().
                    ImageLoader.loadImageFallback(context, imageView, bean.getSchoolBadgeColour());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            CastManager.getInstance().setScreenMode("校师佳课");
                            CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                            // The position argument comes from the inner adapter's
                            // getItemPosition(bean), and the bean id is sent as a string.
                            ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页",
                                    "双列横图", "校师佳课", bean.getTitle(), getItemPosition(bean), "0",
                                    "0", "学校", "" + bean.getId(), bean.getTitle(), "校师佳课详情页");
                            // The area title goes in as the page argument, together with the
                            // clicked school bean.
                            listener.onSchoolCourseClicked(items.get(position).getTitle(), bean);
                        }
                    });
                }
            };
            recyclerView.setAdapter(bannerItemsAdapter);
            bannerItemsAdapter.setList(items.get(position).getHomeAreaItemVosPage().getData());
        } else if (holder instanceof StaggeredViewHolder) {
            StaggeredViewHolder viewHolder = (StaggeredViewHolder) holder;
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No login check guards this handler, so logged-out users also reach
                    // onMoreClicked.
                    listener.onMoreClicked();
                }
            });
            TextView titleView = viewHolder.titleView;
            titleView.setText(items.get(position).getTitle());
            RecyclerView recyclerView = viewHolder.recyclerView;
            // Two vertical staggered columns, so cells of different heights pack unevenly.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> bannerItemsAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemfive) {
                @Override
                public void convert(BaseViewHolder holder, HomeAreaItemVosItemBean bean) {
                    ImageView imagebig = holder.itemView.findViewById(R.id.imagebig);
                    ImageView imagesmall = holder.itemView.findViewById(R.id.imagesmall);
                    // Cells at positions 1 and 2 show imagebig, loaded with
                    // loadImageWithTransversal. Every other cell shows imagesmall, loaded with
                    // loadFilteredImage. The other image is set GONE, so a recycled cell never
                    // shows both.
                    if (holder.getAdapterPosition() == 1 || holder.getAdapterPosition() == 2) {
                        imagebig.setVisibility(View.VISIBLE);
                        imagesmall.setVisibility(View.GONE);
                        ImageLoader.loadImageWithTransversal(context, imagebig, bean.getBgCover());
                    } else {
                        imagebig.setVisibility(View.GONE);
                        imagesmall.setVisibility(View.VISIBLE);
                        ImageLoader.loadFilteredImage(context, imagesmall, bean.getBgCover());

                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // The sequence is: screen mode, play source, a click report with the
                            // title id, then onSubjectClicked with the area title.
                            CastManager.getInstance().setScreenMode("素质教育");
                            CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                            ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页",
                                    "双列横图", "素质教育", bean.getTitle(), getItemPosition(bean), "0",
                                    "0", "单片视频", bean.getTitleId(), bean.getTitle(), "素质教育详情页");
                            listener.onSubjectClicked(items.get(position).getTitle(), bean);
                        }
                    });
                }
            };
            recyclerView.setAdapter(bannerItemsAdapter);

            // A null page skips setList and leaves the inner list empty.
            if (items.get(position).getHomeAreaItemVosPage() != null) {
                // More than six items are cut to the first six: the loop copies indices 0 to 5 and
                // breaks right after adding index 5. Seven items therefore show six, while six or
                // fewer pass through as the original list.
                if (items.get(position).getHomeAreaItemVosPage().getData().size() > 6) {
                    List<HomeAreaItemVosItemBean> dataList = new ArrayList<>();
                    for (int i = 0; i < items.get(position).getHomeAreaItemVosPage().getData().size(); i++) {
                        // The new bean is replaced at once by the area's existing item, so
                        // dataList holds the area's own bean objects, not copies.
                        HomeAreaItemVosItemBean bean = new HomeAreaItemVosItemBean();
                        bean = items.get(position).getHomeAreaItemVosPage().getData().get(i);
                        dataList.add(bean);
                        if (i == 5) {
                            break;
                        }
                    }
                    bannerItemsAdapter.setList(dataList);
                } else {
                    // With six or fewer items, the area's list itself is handed to setList.
                    bannerItemsAdapter.setList(items.get(position).getHomeAreaItemVosPage().getData());
                }
            }
        } else if (holder instanceof SubjectViewHolder) {
            // nothing is bound for this holder
        } else if (holder instanceof ScrollRowViewHolder) {
            ScrollRowViewHolder viewHolder = (ScrollRowViewHolder) holder;
            // The divider is hidden on every bind.
            viewHolder.dividerView.setVisibility(View.GONE);
            RecyclerViewAtViewPager2 recyclerView = viewHolder.recyclerView;
            TextView titleView = viewHolder.titleView;
            titleView.setText(items.get(position).getTitle());
            LinearLayout titleLayout = viewHolder.titleLayout;

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Inner adapter for vertical-style areas. The same list object handed to setList below
            // is later extended by loadHomeAreaPage.
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> bannerItemsAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemdefault) {
                @Override
                public void convert(BaseViewHolder holder, HomeAreaItemVosItemBean bean) {
                    View vlift = holder.itemView.findViewById(R.id.v_lift);
                    // Only the first cell shows the leading spacer v_lift. Other cells hide it, so
                    // recycled cells do not keep it.
                    if (holder.getAdapterPosition() == 0) {
                        vlift.setVisibility(View.VISIBLE);
                    } else {
                        vlift.setVisibility(View.GONE);
                    }
                    ImageView imageView = holder.itemView.findViewById(R.id.image);
                    TextView textView = holder.itemView.findViewById(R.id.text);
                    ImageLoader.loadImageFallback(context, imageView, bean.getLandscapePost());
                    textView.setText(bean.getTitle());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Unlike the other rows, this handler makes no CastManager or report
                            // call. The listener gets the bean and its current adapter position.
                            listener.onItemClicked(bean, holder.getAdapterPosition());
                        }
                    });
                }
            };
            // The scroll listener below captures this list, and loadHomeAreaPage appends replies
            // to it.
            List<HomeAreaItemVosItemBean> dataDTOs = items.get(position).getHomeAreaItemVosPage().getData();
            recyclerView.setAdapter(bannerItemsAdapter);
            bannerItemsAdapter.setList(dataDTOs);
            // An area with no items hides its title bar and list. getItemViewType normally routes
            // such areas to type 400 before binding gets here.
            if (dataDTOs.size() < 1) {
                titleLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            // Paging state lives in this listener: page resumes from the count kept for this area
            // and scrolled records the last horizontal direction. Each bind replaces the listener
            // added by the previous bind of this holder.
            if (viewHolder.scrollListener != null) {
                recyclerView.removeOnScrollListener(viewHolder.scrollListener);
            }
            // The area object itself is captured, so the stored counter follows this area.
            // loadHomeAreaPage still reads the area id through the bind-time position.
            final HomeAreaItemVosDataBean area = items.get(position);
            viewHolder.scrollListener = new RecyclerView.OnScrollListener() {
                //滑动开关
                private boolean scrolled = false;
                // On a first bind, page starts at 0. If two loads have already run for this area,
                // areaPages holds 2, and a listener created by a later bind resumes at 2.
                private int page = areaPages.containsKey(area) ? areaPages.get(area) : 0;

                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //滑动停止的时候加载
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Uses the last completely visible item, so a partly shown last cell does
                        // not trigger loading.
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = layoutManager.getItemCount();
                        //判断是否滚动到底部，加载更多列表数据
                        if (lastVisibleItem == (totalItemCount - 1) && scrolled) {
                            // The counter is raised and stored before the request is sent. The
                            // first load therefore asks for page 1, and each later arrival at the
                            // end asks for the next page, even if the previous reply added nothing
                            // or failed. Reaching the end three times asks for pages 1, 2 and 3.
                            areaPages.put(area, ++page);
                            // The reply is appended to dataDTOs, and bannerItemsAdapter is
                            // refreshed.
                            loadHomeAreaPage(page, items.get(position).getId(), dataDTOs, bannerItemsAdapter);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only the latest onScrolled call counts. A dx of 0 or less, including a
                    // callback with no horizontal movement, turns the flag off.
                    if (dx > 0) {
                        //当列表向左滑动，滑动开关打开
                        scrolled = true;
                    } else {
                        //当列表向右滑动，滑动开关关闭
                        scrolled = false;
                    }
                }
            };
            // Added after the previous listener was removed, so this adapter leaves at most one
            // paging listener on the inner list.
            recyclerView.addOnScrollListener(viewHolder.scrollListener);
        } else if (holder instanceof SingleRowViewHolder) {
            SingleRowViewHolder viewHolder = (SingleRowViewHolder) holder;
            viewHolder.dividerView.setVisibility(View.GONE);
            RecyclerViewAtViewPager2 recyclerView = viewHolder.recyclerView;
            TextView titleView = viewHolder.titleView;
            titleView.setText(items.get(position).getTitle());

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Inner adapter for horizontal areas. Each cell shows a landscape poster and a title,
            // with a leading spacer only on the first cell.
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> bannerItemsAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemnine) {
                @Override
                public void convert(BaseViewHolder holder, HomeAreaItemVosItemBean bean) {
                    View vlift = holder.itemView.findViewById(R.id.v_lift);
                    if (holder.getAdapterPosition() == 0) {
                        vlift.setVisibility(View.VISIBLE);
                    } else {
                        vlift.setVisibility(View.GONE);
                    }
                    ImageView imageView = holder.itemView.findViewById(R.id.image);
                    TextView textView = holder.itemView.findViewById(R.id.text);
                    ImageLoader.loadImageWithTransversal(context, imageView, bean.getLandscapePost());
                    textView.setText(bean.getTitle());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Records the screen mode and the area title as play source, reports
                            // the click with the bean's jump id, then calls onCourseClicked with
                            // the area title.
                            CastManager.getInstance().setScreenMode("第三方剧集");
                            CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                            ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页",
                                    "单排横图", items.get(position).getTitle(), bean.getTitle(), getItemPosition(bean), "0",
                                    "0", "第三方剧集", "" + bean.getJumpId(), bean.getTitle(), "第三方详情页");
                            listener.onCourseClicked(items.get(position).getTitle(), bean);
                        }
                    });
                }
            };
            // The area's own item list, passed unchanged to the inner adapter.
            List<HomeAreaItemVosItemBean> dataDTOs = items.get(position).getHomeAreaItemVosPage().getData();
            recyclerView.setAdapter(bannerItemsAdapter);
            bannerItemsAdapter.setList(dataDTOs);
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            TextView titleView = viewHolder.titleView;
            // Only the title is bound. bannerView was set when this holder was created and is not
            // refreshed here.
            titleView.setText(items.get(position).getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code maps to one layout and holder class, and onBindViewHolder branches on
        // that class. Layouts are inflated with attachToRoot false, as RecyclerView requires; the
        // parent is passed only so layout params resolve.
        switch (viewType) {
            case TYPE_VERTICAL:
                return new ScrollRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomeighttitem, parent, false));
            case TYPE_HORIZONTAL:
                return new SingleRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomnineitem, parent, false));
            case TYPE_TREND_TITLE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomtenlitem, parent, false));
            case TYPE_BANNER:
                return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_course_banner, parent, false));
            case TYPE_SUBJECT:
                return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_re, parent, false));
            case TYPE_LIVE_ENTRANCE:
                return new LiveEntranceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomeliverk, parent, false));
            case TYPE_FAMOUS_SCHOOLS:
                return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomforitem, parent, false));
            case TYPE_QUALITY_EDUCATION:
                return new StaggeredViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomfiveitem, parent, false));
            case TYPE_LIVE:
                return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_home_live, parent, false));
            case TYPE_MODEL:
                return new ModelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhommodelitem, parent, false));
            // TYPE_LATEST_COURSES, 400 and any other code without a case land here.
            default:
                return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homdefaultitem, parent, false));
        }
    }

    /**
     * Replaces the single callback target. Each listener call in this adapter dereferences it
     * without a null check.
     */
    public void setListener(OnHomeItemListener listener) {
        this.listener = listener;
    }

    /**
     * Posts one paging request for an area. tag is the page number, id is the area id, and the
     * limit is sent as the string "10". A non-empty reply is appended to dataDTOs and refreshes
     * the whole inner adapter.
     */
    private void loadHomeAreaPage(int tag, int id, List<HomeAreaItemVosItemBean> dataDTOs, BaseQuickAdapter bannerItemsAdapter) {
        StringBuilder url = new StringBuilder();
        url.append("https://edu-api.learning.example/cms/api/c/edu/pc/home/homeArea/page");
        Map<String, Object> params = new HashMap<>();
        params.put("page", tag);
        params.put("limit", "10");
        params.put("homeAreaId", id);
        ApiClient.postJson(false, url.toString(), params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // On failure the message is only logged and shown as a toast. The page counter the
                // caller already raised stays as it is.
                Log.e("MyTag", "json:onFail:" + msg);
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                // getDt() and getData() are dereferenced without checks, so the reply must parse
                // into a result that carries a data list.
                HomeItemMoreBean result = HomeItemMoreBean.parse(json);
                // An empty page adds nothing and leaves the list untouched. notifyDataSetChanged
                // redraws every cell, because the range of the new items is not passed.
                if (result.getDt().getData().size() > 0) {
                    dataDTOs.addAll(result.getDt().getData());
                    bannerItemsAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Stops playback on bannerView once a title holder has been created, and does nothing before
     * then. The MZBannerView rows started in onBindViewHolder are separate views and are not
     * affected.
     */
    public void pauseBanner() {
        if (bannerView != null) {
            bannerView.stopPlay();
        }
    }

    /**
     * Starts playback on the same bannerView, and does nothing before any title row exists.
     */
    public void resumeBanner() {
        if (bannerView != null) {
            bannerView.startPlay();
        }
    }
}
