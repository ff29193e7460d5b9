/*
 * Renders a home feed in which each entry of the items list is one module, chosen by the style
 * string on that entry. getItemViewType maps the style to a type constant, onCreateViewHolder
 * inflates a holder for that type, and onBindViewHolder branches on the holder's class to fill
 * title views, banners or a nested RecyclerView driven by a new BaseQuickAdapter. Almost every tap
 * first checks the login state through SleafApplication, opening the login screen instead of the
 * target, and then calls the HomeAreaListener given to setListener. Rows of style VERTICAL and
 * HORIZONTAL fetch further pages through requestPage when scrolled to their end. Those fetches
 * append to the entry's own data list, and areaPages keeps the last requested page per entry so
 * that a rebound row resumes where it stopped.
 */
package app.edu.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.HomeItemMoreBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosDataBean;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.view.RecyclerViewAtViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyImageView;
import com.zhouwei.mzbanner.MZBannerView;

import app.ui.adapter.EduBannerViewHolder;
import app.ui.adapter.EduCourseBannerHolder;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.util.DrawableAnimator;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.ToastUtils2;
import app.util.SpaceItemDecoration;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * PC运营平台 首页区域模块选项管理
 */
public class HomeAreaAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, not copied. Click handlers look up items.get(position) again when they
     * fire, so they read whatever entry sits at the captured position at click time.
     */
    public List<HomeAreaItemVosDataBean> items;
    /**
     * Stays null until setListener is called. The click handlers dereference it directly, so it
     * must be set before any row can be tapped.
     */
    public HomeAreaListener listener;
    /**
     * Used to load images, to read dimension resources for cell spacing, and to start the login
     * and full-screen screens.
     */
    public Context context;

    /**
     * Stores the last page requested for each paging entry. It is keyed by object identity, so a
     * refreshed list holding new bean instances starts again from page 0, even when the new beans
     * are equal to the old ones. For example, after two loads the map holds 2 for that bean; a
     * rebind creates a scroll listener starting at 2, and the next load asks for page 3.
     */
    private final Map<HomeAreaItemVosDataBean, Integer> areaPages = new IdentityHashMap<>();

    /**
     * The values 0–12 and 100 are produced by getItemViewType. Only BANNER, SUBJECT, LIVE,
     * FAMOUS_SCHOOLS, QUALITY_EDUCATION, VERTICAL, HORIZONTAL, COMMON_BIG_PIC, COMMON_TWO_COLUMNS
     * and NO_DATA have a case in onCreateViewHolder; every other value gets PlaceholderHolder.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_SUBJECT = 1;
    public static final int TYPE_LIVE_ENTRANCE = 2;
    public static final int TYPE_LATEST_COURSES = 3;
    public static final int TYPE_FAMOUS_SCHOOLS = 4;
    public static final int TYPE_QUALITY_EDUCATION = 5;
    public static final int TYPE_LIVE = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_VERTICAL = 8;
    public static final int TYPE_HORIZONTAL = 9;
    public static final int TYPE_TREND_TITLE = 10;
    public static final int TYPE_COMMON_BIG_PIC = 11;
    public static final int TYPE_COMMON_TWO_COLUMNS = 12;
    /**
     * Stands apart from the 0–12 range. The fallback type 400 from getItemViewType is not among
     * these constants and so lands in the default holder.
     */
    public static final int TYPE_NO_DATA = 100;


    /**
     * Keeps the caller's list and context; the listener is attached separately through
     * setListener.
     */
    public HomeAreaAdapter2(List<HomeAreaItemVosDataBean> list, Context context) {
        this.items = list;
        this.context = context;
    }

    /**
     * Fetches one more page for a paging row and appends it to mData, the entry's own page-data
     * list passed in by the scroll listener, then redraws the inner adapter. The caller has
     * already advanced and stored the page number. A failed or empty response leaves that number
     * advanced, so the next scroll to the end asks for the page after it.
     */
    private void requestPage(int page, int pageSize, int homeAreaId, List<HomeAreaItemVosItemBean> mData, BaseQuickAdapter mAdapter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        map.put("homeAreaId", homeAreaId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/pc/home/homeArea/page", map, new ApiCallback() {

            @Override
            public void onFail(String errorMsg) {
                // A failure is only logged and shown as a toast; neither the list nor the adapter
                // changes.
                Log.e("MyTag", "json:onFail:" + errorMsg);
                ToastUtils2.showToast(errorMsg);

            }

            @Override
            public void onSuccess(String json) {
                HomeItemMoreBean bean = HomeItemMoreBean.parse(json);
                // An empty page adds nothing and skips the redraw, so the row keeps its current
                // cells.
                if (bean.getDt().getData().size() > 0) {
                    mData.addAll(bean.getDt().getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 处理标题部分的显示
     *
     * @param item          数据
     * @param rlTitle       标题布局
     * @param ivTitle       标题图片控件
     * @param moduleTitle   纯文字标题控件
     * @param lineView      标题布局底部的分割线
     */
    private void bindTitle(HomeAreaItemVosDataBean item,
                           RelativeLayout rlTitle,
                           ImageView ivTitle,
                           TextView moduleTitle,
                           View lineView) {
        // With the title switched off, the whole title bar is hidden and none of the inner views
        // are changed.
        if (item.isShowTitle()) {
            rlTitle.setVisibility(View.VISIBLE);
            // A title picture takes precedence over the text title. For example, a non-empty
            // titlePic shows the image and hides both the text and the bottom divider line; an
            // empty titlePic shows the text with the divider.
            if (!TextUtils.isEmpty(item.getTitlePic())) {
                lineView.setVisibility(View.GONE);
                ivTitle.setVisibility(View.VISIBLE);
                moduleTitle.setVisibility(View.GONE);
                ImageLoader.loadImageWithTransversal(context, ivTitle, item.getTitlePic());
            } else {
                lineView.setVisibility(View.VISIBLE);
                ivTitle.setVisibility(View.GONE);
                moduleTitle.setVisibility(View.VISIBLE);
                // A null title is shown as an empty string rather than being passed to setText.
                moduleTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            }
        } else {
            rlTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Produces one row per entry, so the list itself must be non-null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception raised while reading the entry ends in the catch below and yields 400.
        // Examples are a null page object, or a null style reaching the String switch, which
        // throws NullPointerException.
        try {
            // The "100" style is compared case-insensitively and before the data-emptiness check,
            // so such an entry gets TYPE_NO_DATA even when its page data is empty.
            if (!"100".equalsIgnoreCase(items.get(position).getStyle())) {
                // Entries for which ObjectUtils.isEmpty returns true on the page data get 400 before their style
                // is looked at.
                if (ObjectUtils.isEmpty(items.get(position).getHomeAreaItemVosPage().getData())) {
                    return 400;
                }
                // Style names are matched exactly and are case-sensitive here; for example
                // "banner" falls to the default branch.
                switch (items.get(position).getStyle()) {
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
                    case "7":
                        return TYPE_SEVEN;
                    case "VERTICAL":
                        return TYPE_VERTICAL;
                    case "HORIZONTAL":
                        return TYPE_HORIZONTAL;
                    case "TREND_TITLE":
                        return TYPE_TREND_TITLE;
                    case "COMMON_BIG_PIC":
                        return TYPE_COMMON_BIG_PIC;
                    case "COMMON_TWO_COLUMNS":
                        return TYPE_COMMON_TWO_COLUMNS;
                    case "100":
                        return TYPE_NO_DATA;
                    case "BANNER":
                        return TYPE_BANNER;
                    default:
                        // Unknown styles get 400, which onCreateViewHolder turns into a
                        // PlaceholderHolder that nothing binds.
                        return 400;
                }
            } else {
                return TYPE_NO_DATA;
            }

        } catch (Exception exception) {
            // Execution continues to the final return, so an exception still gives a valid view
            // type.
            exception.printStackTrace();
        }
        return 400;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, not by the view type. NoDataHolder and
        // PlaceholderHolder match no branch and receive no binding. Each bind creates new inner
        // adapters and listeners, replacing those from an earlier bind of the same holder.
        HomeAreaItemVosDataBean item = items.get(position);
        if (holder instanceof CourseBannerHolder) {
            // banner类型（轮播图）
            CourseBannerHolder bholder = ((CourseBannerHolder) holder);
            // Only this holder has a top margin view; it is hidden for the first row so that a
            // leading big-picture banner sits flush with the top.
            View viewMargin = bholder.b;
            RelativeLayout rlTitle = bholder.c;
            bindTitle(item, rlTitle, bholder.d, bholder.e, bholder.f);
            // The first row overrides the result of bindTitle and hides the title bar even when
            // isShowTitle is true. Other rows set the title visibility again from isShowTitle.
            if (position == 0) {
                // 首项不显示顶部间距和标题
                viewMargin.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            } else {
                rlTitle.setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
                viewMargin.setVisibility(View.VISIBLE);
            }
            MZBannerView mzBannerView = bholder.a;
            //设置轮播时间间隔
            mzBannerView.setDuration(2000);
            // The listener reads the entry through the captured position when the tap happens. pos
            // is the page index inside this banner's data, and the same index is passed on to
            // onItemClick.
            mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int pos) {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        // 未登录情况下，跳转至登录页面
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    HomeAreaItemVosItemBean item= items.get(position).getHomeAreaItemVosPage().getData().get(pos);
                    listener.onItemClick(item, pos);
                }
            });
            mzBannerView.setIndicatorRes(R.drawable.eld_course_banner_unindicator, R.drawable.eduselectedwhiteindicator);
            mzBannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
            // Every bind resets the pages and restarts auto-play, so rebinding the same holder
            // starts the carousel again with the current data.
            mzBannerView.setPages(items.get(position).getHomeAreaItemVosPage().getData(), new com.zhouwei.mzbanner.holder.MZHolderCreator<EduCourseBannerHolder>() {
                @Override
                public EduCourseBannerHolder createViewHolder() {
                    return new EduCourseBannerHolder();
                }
            });
            mzBannerView.start();
        } else if (holder instanceof ShortBannerHolder) {
            // banner类型（轮播图）
            ShortBannerHolder bholder = ((ShortBannerHolder) holder);
            bindTitle(item, bholder.b, bholder.c, bholder.d, bholder.e);
            MZBannerView mzBannerView = bholder.a;
            mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int pos) {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        // 未登录情况下，跳转至登录页面
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    HomeAreaItemVosItemBean item= items.get(position).getHomeAreaItemVosPage().getData().get(pos);
                    listener.onItemClick(item, pos);
                }
            });
            // The indicator uses the blue selected dot, while the big-picture banner uses the
            // white one.
            mzBannerView.setIndicatorRes(R.drawable.eldselectunindicator, R.drawable.eduselectedblueindicator);
            mzBannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            mzBannerView.setPages(items.get(position).getHomeAreaItemVosPage().getData(), new com.zhouwei.mzbanner.holder.MZHolderCreator<EduBannerViewHolder>() {
                @Override
                public EduBannerViewHolder createViewHolder() {
                    return new EduBannerViewHolder();
                }
            });
            mzBannerView.start();
        } else if (holder instanceof LiveItemHolder) {
            //一行item模块布局（直播）
            LiveItemHolder iholder = ((LiveItemHolder) holder);
            bindTitle(item, iholder.a, iholder.b, iholder.c, iholder.d);
            // Starts the animation on the view found by R.id.imv_living each time the row is
            // bound.
            DrawableAnimator.startAnimation(iholder.f);
            ImageView image_bg = iholder.g;
            TextView sub_title = iholder.e;
            // Binding reads element 0 without a size check, so a live entry must carry at least
            // one item. The click handler checks ObjectUtils.isEmpty(mData) before reading element 0 again.
            List<HomeAreaItemVosItemBean> mData = items.get(position).getHomeAreaItemVosPage().getData();
            ImageLoader.loadImageWithTransversal(context,image_bg, mData.get(0).getLandscapePost());
            // Only the first item of the list is shown. String concatenation turns a null title
            // into the text "null".
            sub_title.setText("" + mData.get(0).getTitle());
            // The whole row is one tap target for item 0. Playback starts only when that item has
            // a non-empty jump URL; otherwise the tap does nothing after the login check.
            holder.itemView.setOnClickListener(v -> {
                if (!SleafApplication.getInstance().isLoggedIn()) {
                    // 未登录情况下，跳转至登录页面
                    EduLoginActivity.start(context, "");
                    return;
                }
                if (!ObjectUtils.isEmpty(mData)) {
                    if (!TextUtils.isEmpty(mData.get(0).getJumpUrl())) {
                        CastManager.getInstance().setPlaySource("" + mData.get(0).getTitle());
                        // Reports the outer row position as the click position, with fixed "0"
                        // values for the other index fields.
                        ExposureReporter.trackResourceClick(context, "EduHomeViewFragment",
                                "首页", "首页", "首页直播流", "首页直播流", "首页直播流", position, "0", "0",
                                "直播", "0", mData.get(0).getTitle(), "首页直播流");
                        // Opens the live stream full screen with the item's URL and title; the
                        // last argument is true.
                        EduFullScreenActivity.launchLiveUrl(context, mData.get(0).getJumpUrl(), mData.get(0).getTitle(), true);
                    }
                }
            });
        } else if (holder instanceof ReItemHolder) {
            // 一行多个item模块布局（基础课程）
            ReItemHolder iholder = ((ReItemHolder) holder);
            bindTitle(item, iholder.b, iholder.c, iholder.d, iholder.e);
            RecyclerView mRecyclerView = iholder.a;
            // A horizontal strip; the cell spacing is calculated in convert from the screen width
            // instead of by an item decoration.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitem) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, HomeAreaItemVosItemBean item) {
                    LinearLayout lin = baseViewHolder.itemView.findViewById(R.id.lin);
                    ImageView image = baseViewHolder.itemView.findViewById(R.id.image);
                    int wid = ScreenUtils.getScreenWidth();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lin.getLayoutParams();

                    // size is the number of cells in this row and is read from the outer entry,
                    // not from the inner adapter.
                    int size = items.get(position).getHomeAreaItemVosPage().getData().size();

                    // The condition is true only when size is 4 or more. Sizes 0 to 3 all take the
                    // else branch and are spaced as if there were three cells.
                    if (size != 3 && size >= 3) {
                        if (size == 4) {
                            // Spreads four cells of width dp_72 evenly: the leftover width after
                            // two dp_3 edges is split into three gaps, which become the right
                            // margin of cells 0–2. Example: with a 1080 px screen, dp_3 = 9 px and
                            // dp_72 = 216 px, the margin is (1080 − 18 − 864) / 3 = 66 px.
                            int num = (wid - 2 * context.getResources().getDimensionPixelSize(R.dimen.dp_3) - context.getResources().getDimensionPixelSize(R.dimen.dp_72) * size) / (size - 1);
                            if (baseViewHolder.getAdapterPosition() == 0 || baseViewHolder.getAdapterPosition() == 1 || baseViewHolder.getAdapterPosition() == 2) {
                                params.setMargins(0, 0, num, 0);
                                lin.requestLayout();
                            }

                        }
                    } else {
                        // Spreads three dp_72 cells with two gaps on cells 0 and 1. With the same
                        // sample sizes, the margin is (1080 − 18 − 648) / 2 = 207 px.
                        int num = (wid - 2 * context.getResources().getDimensionPixelSize(R.dimen.dp_3) - context.getResources().getDimensionPixelSize(R.dimen.dp_72) * 3) / 2;
                        if (baseViewHolder.getAdapterPosition() == 0 || baseViewHolder.getAdapterPosition() == 1) {
                            params.setMargins(0, 0, num, 0);
                            lin.requestLayout();
                        }

                    }
                    // Rows of five or more cells skip both earlier margin cases and give every
                    // cell the same right margin, using dp_15 edges and nine dp_35 units split
                    // into four gaps.
                    if (size > 4) {
                        int num = (wid - 2 * context.getResources().getDimensionPixelSize(R.dimen.dp_15) - context.getResources().getDimensionPixelSize(R.dimen.dp_35) * 9) / 4;
                        params.setMargins(0, 0, num, 0);
                        lin.requestLayout();

                    }

                    ImageLoader.loadImageWithPlaceholder(context,image, item.getLandscapePost(), R.mipmap.icon_course_default);
                    baseViewHolder.setText(R.id.text, item.getTitle());
                    baseViewHolder.itemView.setOnClickListener(v -> {
                        if (!SleafApplication.getInstance().isLoggedIn()) {
                            // 未登录情况下，跳转至登录页面
                            EduLoginActivity.start(context, "");
                            return;
                        }
                        // Stores the module name as the play source before handing the tap on. The
                        // position passed on is the cell's index in this inner adapter.
                        CastManager.getInstance().setScreenMode("基础课程");
                        CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                        listener.onItemClick(item, baseViewHolder.getAdapterPosition());
                    });
                }
            };
            List<HomeAreaItemVosItemBean> mData = items.get(position).getHomeAreaItemVosPage().getData();
            mRecyclerView.setAdapter(mAdapter);
            // The inner adapter is attached first and then filled with the entry's data list.
            mAdapter.setList(mData);
        } else if (holder instanceof ForItemHolder) {
            //模块布局（名校名师）
            ForItemHolder iholder = ((ForItemHolder) holder);
            bindTitle(item, iholder.c, iholder.d, iholder.e, iholder.f);

            TextView tv_more = iholder.g;
            // The "more" link is always shown for this module, and it too requires login before
            // calling onFamousMoreClick.
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        // 未登录情况下，跳转至登录页面
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    listener.onFamousMoreClick();
                }
            });


            // A null or empty list collapses the whole outer row through setExpanded(false); any
            // other list restores it. This has to run on every bind because the holder may be
            // reused for a different entry.
            if (items.get(position).getHomeAreaItemVosPage().getData() != null && items.get(position).getHomeAreaItemVosPage().getData().size() > 0) {
                iholder.setExpanded(true);
            } else {
                iholder.setExpanded(false);
            }
            RecyclerView lastRecyclerView = iholder.a;
            // A two-column grid of school cells.
            lastRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(10.0F));
            //设置间距
            if (lastRecyclerView.getItemDecorationCount() == 0) {
                lastRecyclerView.addItemDecoration(itemDecoration);
            }
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> mForItemAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemfor) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, HomeAreaItemVosItemBean item) {
                    AppCompatImageView bgImage = (MyImageView) baseViewHolder.itemView.findViewById(R.id.image_bg);
                    ImageView image = baseViewHolder.itemView.findViewById(R.id.image);
                    TextView text = baseViewHolder.itemView.findViewById(R.id.text_name);
                    text.setText(item.getTitle());
                    // The background art is chosen by cell index. Indices 0–4 each get their own
                    // image, and every later index shares the last one; for example, with 8 cells,
                    // indices 5, 6 and 7 all get homemxmsitemsixnew.
                    if (baseViewHolder.getAdapterPosition() == 0) {
                        bgImage.setImageResource(R.mipmap.homemxmsitemonenew);
                    } else if (baseViewHolder.getAdapterPosition() == 1) {
                        bgImage.setImageResource(R.mipmap.homemxmsitemtwonew);
                    } else if (baseViewHolder.getAdapterPosition() == 2) {
                        bgImage.setImageResource(R.mipmap.homemxmsitemthreenew);
                    } else if (baseViewHolder.getAdapterPosition() == 3) {
                        bgImage.setImageResource(R.mipmap.homemxmsitemfornew);
                    } else if (baseViewHolder.getAdapterPosition() == 4) {
                        bgImage.setImageResource(R.mipmap.homemxmsitemfivenew);
                    } else {
                        bgImage.setImageResource(R.mipmap.homemxmsitemsixnew);
                    }
                    // The badge image comes from the item's school badge field.
                    ImageLoader.loadImageFallback(context, image, item.getSchoolBadgeColour());
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                // 未登录情况下，跳转至登录页面
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            CastManager.getInstance().setScreenMode("校师佳课");
                            CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                            // The reported position is the item's index in this inner adapter's
                            // data, found through getItemPosition.
                            ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页", "双列横图",
                                    "校师佳课", item.getTitle(), getItemPosition(item), "0", "0", "学校",
                                    item.getId() + "", item.getTitle(), "校师佳课详情页");
                            // Passes the module title together with the tapped item.
                            listener.onTeacherItemClick(items.get(position).getTitle(), item);
                        }
                    });
                }
            };

            lastRecyclerView.setAdapter(mForItemAdapter);
            mForItemAdapter.setList(items.get(position).getHomeAreaItemVosPage().getData());

        } else if (holder instanceof FiveItemHolder) {
            //模块布局（素质教育）
            FiveItemHolder iholder = ((FiveItemHolder) holder);
            bindTitle(item, iholder.b, iholder.c, iholder.d, iholder.e);

            TextView tv_more = iholder.f;
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onQualityMoreClick();
                }
            });
            RecyclerView mRecyclerView = iholder.a;
            // Two staggered columns. The cell images chosen below differ in size, so the columns
            // need not line up.
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

            //设置间距
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(10.0F));
            // Same guard as in the school grid: the decoration is added once per RecyclerView, not
            // once per bind.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemfive) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, HomeAreaItemVosItemBean item) {
                    ImageView imagebig = baseViewHolder.itemView.findViewById(R.id.imagebig);
                    ImageView imagesmall = baseViewHolder.itemView.findViewById(R.id.imagesmall);

                    // Cells 1 and 2 show the large image loaded by loadImageWithTransversal; every
                    // other cell shows the small image loaded by loadFilteredImage. Both use the
                    // item's background cover.
                    if (baseViewHolder.getAdapterPosition() == 1 || baseViewHolder.getAdapterPosition() == 2) {
                        imagebig.setVisibility(View.VISIBLE);
                        imagesmall.setVisibility(View.GONE);
                        ImageLoader.loadImageWithTransversal(context, imagebig, item.getBgCover());
                    } else {
                        imagebig.setVisibility(View.GONE);
                        imagesmall.setVisibility(View.VISIBLE);
                        ImageLoader.loadFilteredImage(context, imagesmall, item.getBgCover());
                    }
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                // 未登录情况下，跳转至登录页面
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            CastManager.getInstance().setScreenMode("素质教育");
                            CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                            ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页",
                                    "双列横图", "素质教育", item.getTitle(), getItemPosition(item), "0", "0",
                                    "单片视频", item.getTitleId(), item.getTitle(), "素质教育详情页");
                            listener.onQualityItemClick(items.get(position).getTitle(),item);
                        }
                    });
                }
            };

            mRecyclerView.setAdapter(mAdapter);
            // The module shows at most six cells. Only the null check on the page object guards
            // this; a null data list inside a non-null page would throw.
            if (items.get(position).getHomeAreaItemVosPage() != null) {
                // Longer lists are copied up to index 5 into a new list. For example, a 9-item
                // list becomes items 0–5. A list of exactly 6 or fewer is handed over whole.
                if (items.get(position).getHomeAreaItemVosPage().getData().size() > 6) {
                    List<HomeAreaItemVosItemBean> mData = new ArrayList<>();
                    for (int j = 0; j < items.get(position).getHomeAreaItemVosPage().getData().size(); j++) {
                        HomeAreaItemVosItemBean item1 = new HomeAreaItemVosItemBean();
                        item1 = items.get(position).getHomeAreaItemVosPage().getData().get(j);
                        mData.add(item1);
                        if (j == 5) {
                            break;
                        }
                    }
                    mAdapter.setList(mData);
                } else {
                    mAdapter.setList(items.get(position).getHomeAreaItemVosPage().getData());
                }
            }
        } else if (holder instanceof EightItemHolder) {
            // 横向列表模块布局（滑到末尾加载更多）
            EightItemHolder iholder = ((EightItemHolder) holder);
            RelativeLayout rlTitle = iholder.b;
            bindTitle(item, rlTitle, iholder.c, iholder.d, iholder.e);
            RecyclerViewAtViewPager2 mRecyclerView = iholder.a;
            // A horizontal strip that pages: scrolling to its end asks for the next page of this
            // entry.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemdefault) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, HomeAreaItemVosItemBean item) {
                    ImageView image = baseViewHolder.itemView.findViewById(R.id.image);
                    TextView text = baseViewHolder.itemView.findViewById(R.id.text);
                    ImageLoader.loadImageFallback(context, image, item.getLandscapePost());
                    text.setText(item.getTitle());
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                // 未登录情况下，跳转至登录页面
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            listener.onItemClick(item, baseViewHolder.getAdapterPosition());
                        }
                    });
                }
            };
            // The same list instance is handed to requestPage later, so pages fetched on scroll
            // are appended to the entry's own data.
            List<HomeAreaItemVosItemBean> mData = items.get(position).getHomeAreaItemVosPage().getData();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setList(mData);
            // An empty list hides both the title bar and the strip while the row itself stays in
            // place.
            if (mData.size() < 1) {
                // 如果无数据则隐藏标题和列表
                rlTitle.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
            // 滚动加载
            if (iholder.f != null) {
                mRecyclerView.removeOnScrollListener(iholder.f);
            }
            iholder.f = new RecyclerView.OnScrollListener() {
                // The page counter starts from the value stored for this exact bean, so the first
                // load after a fresh start asks for page 1 (0 + 1).
                int currentPage = areaPages.containsKey(item) ? areaPages.get(item) : 0;
                boolean canLoadMore = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 0 is the idle scroll state, so the check runs once the strip has come to
                    // rest, not on every frame.
                    if (newState == 0) {
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();
                        // Loading fires only when the last fully visible index equals
                        // totalItemCount - 1 and the last scroll step had dx >
                        // 0. With 10 items, that means index 9.
                        if (lastVisibleItem == totalItemCount - 1 && canLoadMore) {
                            // 加载更多
                            currentPage += 1;
                            areaPages.put(item, currentPage);
                            // The entry's showCount is used as the page size and its id as the
                            // area id.
                            requestPage(currentPage, items.get(position).getShowCount(), items.get(position).getId(), mData, mAdapter);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dx>0 表示向左滑动
                    if (dx > 0) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                }
            };
            mRecyclerView.addOnScrollListener(iholder.f);

        } else if (holder instanceof NineItemHolder) {
            // 一行多个item模块布局（第三方剧集）
            NineItemHolder iholder = ((NineItemHolder) holder);
            // Same strip-with-paging pattern as the VERTICAL row. Unlike that row, an empty list
            // does not hide the title or the strip.
            bindTitle(item, iholder.b, iholder.c, iholder.d, iholder.e);
            RecyclerView mRecyclerView = iholder.a;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_home_reitemnine) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, HomeAreaItemVosItemBean item) {
                    ImageView image = baseViewHolder.itemView.findViewById(R.id.image);
                    TextView text = baseViewHolder.itemView.findViewById(R.id.text);
                    ImageLoader.loadImageWithTransversal(context, image, item.getLandscapePost());
                    text.setText(item.getTitle());
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                // 未登录情况下，跳转至登录页面
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Stores the screen mode and the module title as the play source,
                            // reports the click with the item's jump id, then passes module title
                            // and item to the listener.
                            CastManager.getInstance().setScreenMode("第三方剧集");
                            CastManager.getInstance().setPlaySource(items.get(position).getTitle());
                            ExposureReporter.trackResourceClick(context, "EduHomeViewFragment", "首页", "首页",
                                    "单排横图", items.get(position).getTitle(), item.getTitle(), getItemPosition(item)
                                    , "0", "0", "第三方剧集", item.getJumpId() + "", item.getTitle(), "第三方详情页");
                            listener.onThirdPartyItemClick(items.get(position).getTitle(), item);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            List<HomeAreaItemVosItemBean> mData = items.get(position).getHomeAreaItemVosPage().getData();
            mAdapter.setList(mData);
            // Detaches the listener from the previous bind for the same reason as in the VERTICAL
            // row: one scroll end must trigger only one request.
            if (iholder.f != null) {
                mRecyclerView.removeOnScrollListener(iholder.f);
            }
            iholder.f = new RecyclerView.OnScrollListener() {
                // Resumes from the page stored for this bean identity, or 0 when none has been
                // stored yet.
                int currentPage = areaPages.containsKey(item) ? areaPages.get(item) : 0;
                boolean canLoadMore = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == 0) {
                        //表示已经停止滑动
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();
                        // Same paging rule as the vertical row: trigger index totalItemCount - 1,
                        // only after a dx > 0 step.
                        if (lastVisibleItem == totalItemCount - 1 && canLoadMore) {
                            // 加载更多
                            currentPage += 1;
                            areaPages.put(item, currentPage);
                            // Appends into the same list that was given to setList above and
                            // redraws the inner adapter on success.
                            requestPage(currentPage, items.get(position).getShowCount(), items.get(position).getId(), mData, mAdapter);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dx>0 表示向左滑动
                    if (dx > 0) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                }
            };
            mRecyclerView.addOnScrollListener(iholder.f);
        } else if (holder instanceof OneItemHolder) {
            // 常用专题（二列布局）
            OneItemHolder iholder = ((OneItemHolder) holder);
            bindTitle(item, iholder.b, iholder.c, iholder.d, iholder.e);
            RecyclerView mRecyclerView = iholder.a;
            // A vertical two-column grid spaced by the 10 dp decoration, which is added only once
            // per RecyclerView.
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            //设置间距
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(10.0F));
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<HomeAreaItemVosItemBean, BaseViewHolder>(R.layout.edu_zk_item_content_one) {
                @Override
                public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, HomeAreaItemVosItemBean item) {
                    ImageView imvBg = holder.itemView.findViewById(R.id.imv_bg);
                    // Images here are loaded with the inner adapter's own getContext() rather than
                    // the outer context field.
                    ImageLoader.loadImageWithTransversal(getContext(), imvBg, item.getLandscapePost());
                    // A null title is shown as empty text.
                    holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                    TextView tvContent = holder.itemView.findViewById(R.id.tv_content);
                    holder.itemView.setOnClickListener(v -> {
                        if (!SleafApplication.getInstance().isLoggedIn()) {
                            // 未登录情况下，跳转至登录页面
                            EduLoginActivity.start(context, "");
                            return;
                        }
                        // Passes the module title and the tapped item, after the login check.
                        listener.onBasicCourseItemClick(items.get(position).getTitle(), item);
                    });
                }
            };
            // Data is set before the adapter is attached; the inner adapter holds it either way.
            mAdapter.setList(items.get(position).getHomeAreaItemVosPage().getData());
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder is inflated without attaching it to the parent, which leaves layout to the
        // RecyclerView. TYPE_LIVE_ENTRANCE, TYPE_LATEST_COURSES, TYPE_SEVEN, TYPE_TREND_TITLE and
        // 400 have no case and get the default holder.
        switch (viewType) {
            case TYPE_BANNER:
                // The BANNER style uses the short banner layout, while COMMON_BIG_PIC below uses
                // the course banner layout with its own holder.
                return new ShortBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_short_banner, parent, false));
            case TYPE_SUBJECT:
                return new ReItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_re, parent, false));
            case TYPE_LIVE:
                return new LiveItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_home_live, parent, false));
            case TYPE_FAMOUS_SCHOOLS:
                return new ForItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomforitem, parent, false));
            case TYPE_QUALITY_EDUCATION:
                return new FiveItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomfiveitem, parent, false));
            case TYPE_VERTICAL:
                return new EightItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomeighttitem, parent, false));
            case TYPE_HORIZONTAL:
                return new NineItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomnineitem, parent, false));
            case TYPE_COMMON_TWO_COLUMNS:
                return new OneItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_zk_one_item, parent, false));
            case TYPE_COMMON_BIG_PIC:
                return new CourseBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_course_banner, parent, false));
            case TYPE_NO_DATA:
                return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nodata_item, parent, false));
            default:
                return new PlaceholderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homdefaultitem, parent, false));
        }
    }


    /**
     * Holds the views of the big-picture banner row: a is the banner, b the top margin view, c the
     * title bar, d the title image, e the title text and f the divider line.
     */
    public class CourseBannerHolder extends RecyclerView.ViewHolder {
        public MZBannerView a;
        public View b;
        public RelativeLayout c;
        public ImageView d;
        public TextView e;
        public View f;


        public CourseBannerHolder(View itemView) {
            super(itemView);
            a = (MZBannerView) itemView.findViewById(R.id.banner);
            b = itemView.findViewById(R.id.view_margin);
            c = itemView.findViewById(R.id.rl_title);
            d = itemView.findViewById(R.id.iv_title);
            e = itemView.findViewById(R.id.module_title);
            f = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Holds the views of the short banner row: a is the banner, then the title bar, title image,
     * title text and divider line in b to e.
     */
    public class ShortBannerHolder extends RecyclerView.ViewHolder {
        public MZBannerView a;
        public RelativeLayout b;
        public ImageView c;
        public TextView d;
        public View e;


        public ShortBannerHolder(View itemView) {
            super(itemView);
            a = (MZBannerView) itemView.findViewById(R.id.banner);
            b = itemView.findViewById(R.id.rl_title);
            c = itemView.findViewById(R.id.iv_title);
            d = itemView.findViewById(R.id.module_title);
            e = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Holds the views of the live row: a to d are the title bar parts, e is the subtitle text, f
     * is the animated live marker and g is the background image.
     */
    public class LiveItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout a;
        public ImageView b;
        public TextView c;
        public View d;
        public TextView e;
        public ImageView f;
        public ImageView g;

        public LiveItemHolder(View itemView) {
            super(itemView);
            e = itemView.findViewById(R.id.tv_title);
            f = itemView.findViewById(R.id.imv_living);
            g = itemView.findViewById(R.id.imv_bg);
            a = itemView.findViewById(R.id.rl_title);
            b = itemView.findViewById(R.id.iv_title);
            c = itemView.findViewById(R.id.module_title);
            d = itemView.findViewById(R.id.line_view);

        }

    }

    /**
     * Holds the views of the subject strip: a is found by R.id.re and cast to
     * RecyclerViewAtViewPager2, and b to e are the title bar parts.
     */
    public class ReItemHolder extends RecyclerView.ViewHolder {
        public RecyclerViewAtViewPager2 a;
        public RelativeLayout b;
        public ImageView c;
        public TextView d;
        public View e;


        public ReItemHolder(View itemView) {
            super(itemView);
            a = (RecyclerViewAtViewPager2) itemView.findViewById(R.id.re);
            b = itemView.findViewById(R.id.rl_title);
            c = itemView.findViewById(R.id.iv_title);
            d = itemView.findViewById(R.id.module_title);
            e = itemView.findViewById(R.id.line_view);

        }
    }

    /**
     * Holds the views of the school grid: a is the grid, b is the view found by R.id.forlin, c to
     * f are the title bar parts and g is the "more" link.
     */
    public class ForItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView a;
        public LinearLayout b;
        public RelativeLayout c;
        public ImageView d;
        public TextView e;
        public View f;
        public TextView g;

        public ForItemHolder(View itemView) {
            super(itemView);
            a = (RecyclerView) itemView.findViewById(R.id.re);
            b = itemView.findViewById(R.id.forlin);
            c = itemView.findViewById(R.id.rl_title);
            d = itemView.findViewById(R.id.iv_title);
            e = itemView.findViewById(R.id.module_title);
            f = itemView.findViewById(R.id.line_view);
            g = itemView.findViewById(R.id.tv_more);

        }

        /**
         * Collapses or restores the whole row inside the outer list. Collapsing sets the view to
         * GONE and its size to 0×0 so it takes up no space; expanding restores wrap-content height
         * and full width. The params come from the outer RecyclerView, hence the cast to
         * RecyclerView.LayoutParams, and are set again so that the change is laid out.
         */
        public void setExpanded(boolean expanded) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (expanded) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Holds the views of the quality-education module: a is the staggered grid, b to e are the
     * title bar parts and f is the "more" link.
     */
    public class FiveItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView a;
        public RelativeLayout b;
        public ImageView c;
        public TextView d;
        public View e;
        public TextView f;

        public FiveItemHolder(View itemView) {
            super(itemView);
            a = (RecyclerView) itemView.findViewById(R.id.re);
            b = itemView.findViewById(R.id.rl_title);
            c = itemView.findViewById(R.id.iv_title);
            d = itemView.findViewById(R.id.module_title);
            e = itemView.findViewById(R.id.line_view);
            f = itemView.findViewById(R.id.tv_more);

        }
    }

    /**
     * Holds the views of the VERTICAL paging strip. f is the scroll listener attached by the most
     * recent bind and stays null until the first bind.
     */
    public class EightItemHolder extends RecyclerView.ViewHolder {
        public RecyclerViewAtViewPager2 a;
        public RelativeLayout b;
        public ImageView c;
        public TextView d;
        public View e;
        public RecyclerView.OnScrollListener f;

        public EightItemHolder(View itemView) {
            super(itemView);
            a = (RecyclerViewAtViewPager2) itemView.findViewById(R.id.re);
            b = itemView.findViewById(R.id.rl_title);
            c = itemView.findViewById(R.id.iv_title);
            d = itemView.findViewById(R.id.module_title);
            e = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Same layout as the VERTICAL holder. f likewise keeps the listener so that the next bind can
     * remove it.
     */
    public class NineItemHolder extends RecyclerView.ViewHolder {
        public RecyclerViewAtViewPager2 a;
        public RelativeLayout b;
        public ImageView c;
        public TextView d;
        public View e;
        public RecyclerView.OnScrollListener f;

        public NineItemHolder(View itemView) {
            super(itemView);
            a = (RecyclerViewAtViewPager2) itemView.findViewById(R.id.re);
            b = itemView.findViewById(R.id.rl_title);
            c = itemView.findViewById(R.id.iv_title);
            d = itemView.findViewById(R.id.module_title);
            e = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Holds the views of the two-column module: a is the grid found by R.id.rv, and b to e are the
     * title bar parts.
     */
    public class OneItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView a;
        public RelativeLayout b;
        public ImageView c;
        public TextView d;
        public View e;

        public OneItemHolder(View itemView) {
            super(itemView);
            a = (RecyclerView) itemView.findViewById(R.id.rv);
            b = itemView.findViewById(R.id.rl_title);
            c = itemView.findViewById(R.id.iv_title);
            d = itemView.findViewById(R.id.module_title);
            e = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Used for entries typed TYPE_NO_DATA. a is the view found by R.id.tv_no_more, and
     * onBindViewHolder sets nothing on it.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {
        public TextView a;

        public NoDataHolder(View itemView) {
            super(itemView);
            a = itemView.findViewById(R.id.tv_no_more);
        }
    }

    /**
     * Created for every view type without its own case; the inflated layout is shown as it is.
     */
    public class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View inflate) {
            super(inflate);
        }
    }

    /**
     * Replaces the listener for all rows at once, because handlers read the field only when a tap
     * happens.
     */
    public void setListener(HomeAreaListener listener) {
        this.listener = listener;
    }

    /**
     * Every call comes from a view click handler. All of them except onQualityMoreClick run only
     * after the login check passes. The position given to onItemClick is a banner page index for
     * banner rows and an inner adapter position for strip cells.
     */
    public interface HomeAreaListener {

        /**
         * 轮播图及列表项的点击回调
         *
         * @param contentBean item 数据
         * @param position    item 位置
         */
        void onItemClick(HomeAreaItemVosItemBean contentBean, int position);

        /**
         * 模块内单个item的点击回调
         *
         * @param name 模块名称
         * @param bean item 数据
         */
        void onSubjectItemClick(String name, HomeAreaItemVosItemBean bean);

        /**
         * 名校名师模块“更多”的点击回调
         */
        void onFamousMoreClick();

        /**
         * 素质教育的查看更多的选择回调
         */
        void onQualityMoreClick();

        /**
         * 素质教育模块单个item的点击回调
         * @param name 模块名称
         * @param item item 数据
         */
        void onQualityItemClick(String name, HomeAreaItemVosItemBean item);

        /**
         * 第三方剧集item点击跳转详情页面
         * @param name 模块名称
         * @param bean item 数据
         */
        void onThirdPartyItemClick(String name, HomeAreaItemVosItemBean bean);

        /**
         * 一行多个item性质布局（校师佳课）的单个item跳转详情页面
         * @param name 模块名称
         * @param bean item 数据
         */
        void onTeacherItemClick(String name, HomeAreaItemVosItemBean bean);

        /**
         * 二列布局模块单个item的点击回调
         * @param name 模块名称
         * @param bean item 数据
         */
        void onBasicCourseItemClick(String name, HomeAreaItemVosItemBean bean);
    }
}
