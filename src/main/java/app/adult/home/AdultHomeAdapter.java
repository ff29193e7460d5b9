/*
 * Turns a list of home-page section beans into RecyclerView rows, one row per section, with each
 * row drawn in a layout picked from the section's style string. getItemViewType maps the style,
 * plus whether the section has any items, to a view-type number. onCreateViewHolder inflates a
 * matching holder for that number, and onBindViewHolder branches on the holder's class to fill it.
 * Most branches build a fresh nested list adapter for the section's items, and every click is sent
 * to the AdultHomeListener. The banner and popular-style views are kept in adapter fields so the
 * host can start, stop, pause and resume them. A section's refresh bar goes through
 * refreshModuleContent and loadMoreData, which fetch another page, splice it into the section's
 * item list in place and rebind that one row.
 */
package app.adult.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AdultData;
import cn.soldemex.edu.model.AdultHomeBean;
import cn.soldemex.edu.model.CornerMarkVo;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.view.banner.AdultBannerHeadView;
import cn.soldemex.edu.view.banner.AdultBannerPopularView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CornerMarkDrawer;
import app.common.module.util.ExposureReporter;
import app.util.ExposureTracker2;
import app.util.ImageLoader;
import app.util.ToastUtils2;

import common.helper.android.util.ScreenUtil;
import lib.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页列表的适配器
 */
public class AdultHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Named view-type codes. getItemViewType and onCreateViewHolder use the bare literals rather
     * than these fields, so the literal in each method decides which holder is built, and the two
     * methods have to stay in step with each other.
     */
    public static final int m = 0;//banner
    public static final int n = 1;//1行多列
    public static final int o = 2;//推荐
    public static final int p = 3;//双排横图
    public static final int q = 4;//大图多排横图
    public static final int r = 5;//流行风向标
    public static final int s = 6;//横图
    public static final int t = 7;//竖图
    public static final int u = 8;//广告位
    public static final int v = 9;//NODATA

    /**
     * Codes 10 and 11 make onCreateViewHolder build the ten and eleven vertical-row holders. Code
     * 12 is what getItemViewType returns for a DOUBLE_ROW_IP section once its intermediate value 9
     * has been translated.
     */
    public static final int w = 10;
    public static final int x = 11;
    public static final int y = 12;//双排带IP的



    /**
     * Used to read dimension resources and to build the nested layout managers. The holders
     * inflate from the parent's context instead.
     */
    public Context context;
    /**
     * Held by reference: setItems and the constructor store the caller's list as is. loadMoreData
     * edits the inner item lists of these beans in place. This must not be null, because
     * getItemCount calls size() on it.
     */
    public List<AdultHomeBean> homeItems;
    /**
     * Optional. Every use below checks it for null, so when no tracker is set, exposure reporting
     * is skipped.
     */
    public ExposureTracker2 exposureTracker;
    /**
     * Called directly from every click handler without a null check, so setListener has to run
     * before the user can tap a row.
     */
    public AdultHomeListener listener;
    /**
     * Width and height of one tile in the two-column grids. Both are computed once in the
     * constructor, so a later change in screen width is not picked up.
     */
    public int gridItemWidth;
    public int gridItemHeight;//两列的图的大小
    /**
     * Height of the full-width ad card. It is derived from screenWidth in the constructor.
     */
    public int bannerHeight;
    public int wideHeight;
    public int wideWidth;
    public int screenWidth;
    /**
     * Set by each PopularStyleViewHolder constructor and each BannerViewHolder constructor, so
     * these fields point at the view of the most recently created holder of that kind, and stay
     * null until one exists.
     */
    public AdultBannerPopularView popularView;
    public AdultBannerHeadView headView;

    /**
     * Derives all tile sizes from the screen width. For example, with a 1080 px screen and a 90 px
     * dp_30, gridItemWidth = (1080 - 90) / 2 = 495 and gridItemHeight = (int)(495 * 0.58285713) =
     * 288. With a 60 px dp_20, wideWidth = 1020 and wideHeight = 488. The float products are
     * truncated, not rounded.
     */
    public AdultHomeAdapter(List<AdultHomeBean> homeItems, Context context) {
        this.homeItems = homeItems;
        this.context = context;
        gridItemWidth = (ScreenUtil.getScreenWidth()
                - context.getResources().getDimensionPixelSize(R.dimen.dp_30)) / 2;//两列的大图-----（宽）
        gridItemHeight = (int) (gridItemWidth * 0.58285713f);//两列的大图-----（高）

        wideWidth = ScreenUtil.getScreenWidth()
                - context.getResources().getDimensionPixelSize(R.dimen.dp_20);//宽图------（宽）
        wideHeight = (int) (wideWidth * 0.47887325f);//宽图大图-----（高）

        screenWidth = ScreenUtil.getScreenWidth();
        // Example: a 1080 px screen gives (int)(1080 * 0.45333335) = 489 px. The ad card uses this
        // as its height.
        bannerHeight = (int) (screenWidth * 0.45333335f);
    }

    /**
     * Swaps in the new list reference and redraws every row. No diffing is done, so every row is
     * rebound, and every nested adapter is rebuilt with it.
     */
    public void setItems(List<AdultHomeBean> mItems) {
        this.homeItems = mItems;
        notifyDataSetChanged();
    }

    public ExposureTracker2 getExposureTracker() {
        return exposureTracker;
    }

    public void setExposureTracker(ExposureTracker2 exposureTracker) {
        this.exposureTracker = exposureTracker;
    }

    /**
     * Has no effect until a banner holder has been created and has set headView.
     */
    public void startHeadAnimation(){
        if(headView != null)
            headView.startBanner();//开始轮播
    }
    public void stopHeadAnimation(){
        if(headView != null)
            headView.stopBanner();//停止
    }

    public void setListener(AdultHomeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the banner videos and the popular view's auto-play. Only the views held in the fields
     * are affected, which are the ones from the most recently created holders.
     */
    public void pauseBanners() {
        if (headView != null) {
            headView.stopVideos();
        }
        if (popularView != null) {
            popularView.stopAutoPlay();
        }
    }

    /**
     * Counterpart of pauseBanners: resumes the banner video and restarts the popular view's
     * auto-play. Views that have not been created yet are skipped.
     */
    public void resumeBanners() {
        if (headView != null) {
            headView.resumeVideo();
        }
        if (popularView != null) {
            popularView.startAutoPlay();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every bean, including NODATA footers and sections that will fall through to the
        // default empty holder.
        return homeItems.size();
    }

    /**
     * Works in two steps. The style string is first mapped to an intermediate code, and that code
     * is then mapped to the returned view type. NODATA is checked before the item data is looked
     * at. Any other style with a null or empty item list, an unknown style, or any exception (such
     * as a null style or a null page) yields 400. onCreateViewHolder turns 400 into a
     * DefaultViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // Checked first, so a footer bean needs no item page. A null style throws here, and
            // the catch below turns it into 400.
            if (homeItems.get(position).getStyle().equals("NODATA")) {
                return 9;
            }
            // Throws if the bean has no page object. The exception is caught below and the row
            // becomes type 400.
            List<AdultData> list = homeItems.get(position).getHomeAreaItemVosPage().getData();
            int res;
            if (list != null && list.size() > 0) {
                // DOUBLE_ROW_IP maps to an intermediate 9. That is the same number NODATA returns
                // above, but the second switch turns it into 12, so the two never collide. Any
                // style not listed gets -1.
                switch (homeItems.get(position).getStyle()) {
                    //广告位
                    case "MONOPOLY":
                        res = 8;
                        break;
                    //竖图
                    case "VERTICAL":
                        res = 7;
                        break;
                    //横图
                    case "HORIZONTAL":
                        res = 6;
                        break;
                    //流行风向标
                    case "FASHION_VANE":
                        res = 5;
                        break;
                    //大图多排横图
                    case "ONE_BIG_MANY_SMALL":
                        res = 4;
                        break;
                    //双排带IP的，对应类型12
                    case "DOUBLE_ROW_IP":
                        res = 9;
                        break;
                    //双排横图
                    case "DOUBLE_ROW":
                        res = 3;
                        break;
                    //推荐
                    case "RECOMMEND":
                        res = 2;
                        break;
                    //一行多列
                    case "JINGANG":
                        res = 1;
                        break;
                    //轮播图
                    case "BANNER":
                        res = 0;
                        break;
                    default:
                        res = -1;
                        break;
                }
                // Translates the intermediate code into the returned view type. Only 9 changes,
                // becoming 12. For example, "DOUBLE_ROW_IP" with items gives 9 and then 12, while
                // "BANNER" gives 0 and then 0. The -1 for an unknown style falls to 400.
                switch (res) {
                    //一行多列
                    case 1:
                        return 1;
                    //推荐
                    case 2:
                        return 2;
                    case 3:
                        //双排横图
                        return 3;
                    //大图多排横图
                    case 4:
                        return 4;
                    //流行风向标
                    case 5:
                        return 5;
                    //横图
                    case 6:
                        return 6;
                    //竖图
                    case 7:
                        return 7;
                    //广告位
                    case 8:
                        return 8;
                    case 9:
                        return 12;
                    case 0:
                        //轮播图
                        return 0;
                    default:
                        return 400;
                }
            } else
                return 400;
        } catch (Exception e) {
            // An exception in either step is printed and the row falls back to the empty default
            // type 400.
            e.printStackTrace();
            return 400;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder's class, not on the view type. Every click handler below captures
        // this bind-time position and reads homeItems.get(position) again when tapped, so it
        // assumes the list has not shifted since the last bind.
        if (holder instanceof BannerViewHolder) {
            // Uses the adapter field headView rather than a field of the holder. The
            // BannerViewHolder constructor stores its banner view there, so this configures the
            // banner of the most recently created banner holder.
            headView.setOnSelectListener(new AdultBannerHeadView.OnBannerSelectListener() {
                @Override
                public void onSelect(AdultData model) {
                    listener.onBannerSelect(model);

                }

                @Override
                public void onClick(AdultData model, int pos) {
                    // Forwards the banner's own item index as the position, with "banner" as the
                    // content-mode label.
                    listener.onItemClick(model, homeItems.get(position).getTitle(), pos, "banner", homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                }
            });
            headView.setModel(homeItems.get(position).getHomeAreaItemVosPage().getData());
        } else if (holder instanceof IconRowViewHolder) {
            // Each bind installs a new layout manager and a new nested adapter, so nothing from
            // the previous row is reused.
            RecyclerView recyclerView = ((IconRowViewHolder) holder).recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_one_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {

                    ImageView iv = helper.itemView.findViewById(R.id.iv);
                    TextView tv = helper.itemView.findViewById(R.id.tv);
                    LinearLayout lin = helper.itemView.findViewById(R.id.lin);
                    tv.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //判断屏幕的宽和 图片的总宽度
                    int width = ScreenUtil.getScreenWidth();
                    // The spacing assumes every icon tile is dp_70 wide, and it sizes the tile
                    // margins per item count so the row fills the screen width. Tiles that do not
                    // meet a branch's condition keep whatever margins their layout params already
                    // hold.
                    ViewGroup.MarginLayoutParams linLayoutParams = (ViewGroup.MarginLayoutParams) lin.getLayoutParams();
                    int dataSize = homeItems.get(position).getHomeAreaItemVosPage().getData().size();
                    // A single tile is centred. With a 1080 px screen and a 210 px dp_70, it gets
                    // (1080 - 210) / 2 = 435 px on both sides.
                    if (dataSize == 1) {
                        int left = (width - context.getResources().getDimensionPixelSize(R.dimen.dp_70)) / 2;
                        if (helper.getAdapterPosition() == 0) {
                            linLayoutParams.setMargins(left, 0, left, 0);
                            lin.requestLayout();
                        }
                    }else if (dataSize == 2) {
                        // Two tiles split the leftover width into three equal gaps. Each tile gets
                        // the gap as its left margin: (1080 - 420) / 3 = 220.
                        int left=(width-context.getResources().getDimensionPixelSize(R.dimen.dp_70)*2)/3;
                            linLayoutParams.setMargins(left, 0, 0, 0);
                            lin.requestLayout();
                    }else if (dataSize == 3) {
                        // Three tiles: the first two get a right margin of (1080 - 630) / 2 = 225,
                        // and the third sits flush at the right.
                        int left = (width - context.getResources().getDimensionPixelSize(R.dimen.dp_70)*3) / 2;
                        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
                            linLayoutParams.setMargins(0, 0, left, 0);
                            lin.requestLayout();
                        }
                    }else if (dataSize == 4) {
                        // Four tiles: the first three get a right margin of (1080 - 840) / 3 = 80.
                        // Five tiles use the same rule with four gaps.
                        int left = (width - context.getResources().getDimensionPixelSize(R.dimen.dp_70)*4) / 3;
                        if (helper.getAdapterPosition() < dataSize - 1) {
                            linLayoutParams.setMargins(0, 0, left, 0);
                            lin.requestLayout();
                        }
                    }else if (dataSize == 5) {
                        int left = (width - context.getResources().getDimensionPixelSize(R.dimen.dp_70)*5) / 4;
                        if (helper.getAdapterPosition() < dataSize - 1) {
                            linLayoutParams.setMargins(0, 0, left, 0);
                            lin.requestLayout();
                        }
                    }else {
                        // With six or more tiles, the gap is whatever remains after five dp_70
                        // tiles and one dp_35, divided by five. That leaves room for roughly five
                        // and a half tiles on screen, so the row can be scrolled.
                        int left = (width - (context.getResources().getDimensionPixelSize(R.dimen.dp_70)*5+context.getResources().getDimensionPixelSize(R.dimen.dp_35))) / 5;
                        if (helper.getAdapterPosition() < dataSize - 1) {
                            linLayoutParams.setMargins(0, 0, left, 0);
                            lin.requestLayout();
                        }
                    }


                    tv.setText(item.getTitle());
                    ImageLoader.loadImageWithDefault(getContext(), iv, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the tile's index within the row as the position, with the
                            // icon-row label as content mode.
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "金刚位"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);

            // A rebound holder drops the listener of the row it showed before.
            recyclerView.clearOnScrollListeners();
            // Passes the outer row position, not the tile index, to the tracker when the nested
            // row's scroll state changes.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (getExposureTracker() != null)
                        getExposureTracker().onPageIdle(recyclerView, newState, position);

                }
            });
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());

            // Registered under the style key JINGANG after the data is set. The tracker is
            // optional, so nothing is registered without one.
            if (exposureTracker != null)
                exposureTracker.registerStyleView("JINGANG", recyclerView);
        } else if (holder instanceof RecommendViewHolder) {
            TextView tv = ((RecommendViewHolder) holder).titleView;
            TextView tyv = ((RecommendViewHolder) holder).typeView;
            RecyclerView recyclerView = ((RecommendViewHolder) holder).recyclerView;
            LinearLayout lin = ((RecommendViewHolder) holder).refreshLayout;
            ImageView iv = ((RecommendViewHolder) holder).refreshIcon;
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            // The two branches swap which view carries the bottom spacing. With the refresh bar
            // shown, the bar gets dp_5 and the list gets 0. With it hidden, the list gets dp_25.
            // Both branches set the list margin, so a recycled holder does not keep the other
            // branch's value.
            if (homeItems.get(position).isRefresh()) {
                lin.setVisibility(View.VISIBLE);
                setLayoutBottomMargin(lin, context.getResources().getDimensionPixelSize(R.dimen.dp_5));
                setRecyclerBottomMargin(recyclerView, 0);
            } else {
                lin.setVisibility(View.GONE);
                setRecyclerBottomMargin(recyclerView, context.getResources().getDimensionPixelSize(R.dimen.dp_25));
            }

            tv.setText(homeItems.get(position).getTitle());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            // "More" clicks always report position -1, because they refer to the whole section,
            // not to one item.
            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "推荐区域");
                }
            });

            lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The section's showCount is passed on as the page size, and its page count as
                    // the total. refreshModuleContent uses the two to decide how many pages exist.
                    refreshModuleContent(homeItems.get(position).getId(),
                            homeItems.get(position).getContentTopicId(),
                            position,
                            iv,
                            homeItems.get(position).getShowCount(),
                            homeItems.get(position).getHomeAreaItemVosPage().getCount(),
                            homeItems.get(position).getTitle());
                }
            });

            // Two-column grid. Every tile is forced to gridItemWidth by gridItemHeight through
            // setLayoutSize.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_two_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    // In this layout, titleView holds the tv_marker view, which is given the
                    // corner mark, and markerView holds the tv_title view, which is given the item
                    // title.
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_marker);
                    TextView markerView = helper.itemView.findViewById(R.id.tv_title);
                    RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.rl);

                    //字体
                    markerView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //设置标签
                    bindCornerMark(item.getCornerMarkVo(), titleView);

                    //设置控件大小
                    setLayoutSize(relativeLayout, gridItemWidth, gridItemHeight);

                    // The title is set with no line limit here. The grids below limit the title to
                    // one or two lines depending on the section's subtitle flag.
                    markerView.setText(item.getTitle());
                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "推荐区域"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
            // Binds the section's full item list. Unlike the big-photo branch, nothing is removed
            // from it first.
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());
        } else if (holder instanceof DoubleRowViewHolder) {
            TextView tv = ((DoubleRowViewHolder) holder).titleView;
            TextView tyv = ((DoubleRowViewHolder) holder).typeView;
            RecyclerView recyclerView = ((DoubleRowViewHolder) holder).recyclerView;
            LinearLayout lin = ((DoubleRowViewHolder) holder).refreshLayout;
            ImageView iv = ((DoubleRowViewHolder) holder).refreshIcon;
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            // Same margin swap as in the recommend branch: when the refresh bar is shown, the bar
            // carries the bottom spacing instead of the list.
            if (homeItems.get(position).isRefresh()) {
                lin.setVisibility(View.VISIBLE);
                setLayoutBottomMargin(lin, context.getResources().getDimensionPixelSize(R.dimen.dp_5));
                setRecyclerBottomMargin(recyclerView, 0);
            } else {
                lin.setVisibility(View.GONE);
                setRecyclerBottomMargin(recyclerView, context.getResources().getDimensionPixelSize(R.dimen.dp_25));
            }

            lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    refreshModuleContent(homeItems.get(position).getId(),
                            homeItems.get(position).getContentTopicId(),
                            position,
                            iv,
                            homeItems.get(position).getShowCount(),
                            homeItems.get(position).getHomeAreaItemVosPage().getCount(),
                            homeItems.get(position).getTitle());
                }
            });

            tv.setText(homeItems.get(position).getTitle());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "双排横图");
                }
            });

            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_three_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_marker);
                    TextView markerView = helper.itemView.findViewById(R.id.tv_title);
                    TextView subtitleView = helper.itemView.findViewById(R.id.tv_subtitle);
                    RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.rl);

                    //字体
                    markerView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
                    subtitleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //设置标签
                    bindCornerMark(item.getCornerMarkVo(), titleView);

                    //设置控件大小
                    setLayoutSize(relativeLayout, gridItemWidth, gridItemHeight);

                    //设置文字
                    markerView.setText(item.getTitle());


                    // The section-level flag, not the item, decides the layout. With subtitles,
                    // the title is held to one line and the subtitle is shown. Without them, the
                    // title may wrap to two lines.
                    if (homeItems.get(position).isShowSubTitle()) {
                        markerView.setMaxLines(1);
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.getSubTitle());
                    } else {
                        markerView.setMaxLines(2);
                        subtitleView.setVisibility(View.GONE);
                    }

                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "双排横图"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());

        } else if (holder instanceof BigPhotoGridViewHolder) {
            // Splits the section into one large card and a grid of the remaining items. The card
            // shows the first item flagged isBigPic, and the grid shows everything else.
            TextView tv = ((BigPhotoGridViewHolder) holder).titleView;
            TextView tyv = ((BigPhotoGridViewHolder) holder).typeView;
            RelativeLayout relativeLayout = ((BigPhotoGridViewHolder) holder).bigLayout;
            RecyclerView recyclerView = ((BigPhotoGridViewHolder) holder).recyclerView;
            ImageView imageView = ((BigPhotoGridViewHolder) holder).bigImageView;
            TextView bigtitle = ((BigPhotoGridViewHolder) holder).bigTitleView;
            TextView bigsubTitle = ((BigPhotoGridViewHolder) holder).bigSubtitleView;
            LinearLayout lin = ((BigPhotoGridViewHolder) holder).refreshLayout;
            ImageView iv = ((BigPhotoGridViewHolder) holder).refreshIcon;
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            bigtitle.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
            bigsubTitle.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

            //设置大图
            applyItemLayoutParams(relativeLayout, wideWidth, wideHeight, context.getResources().getDimensionPixelSize(R.dimen.dp_16));

            if (homeItems.get(position).isRefresh()) {
                lin.setVisibility(View.VISIBLE);
                setLayoutBottomMargin(lin, context.getResources().getDimensionPixelSize(R.dimen.dp_5));
                setRecyclerBottomMargin(recyclerView, 0);
            } else {
                lin.setVisibility(View.GONE);
                setRecyclerBottomMargin(recyclerView, context.getResources().getDimensionPixelSize(R.dimen.dp_25));
            }
            lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshModuleContent(homeItems.get(position).getId(),
                            homeItems.get(position).getContentTopicId(),
                            position,
                            iv,
                            homeItems.get(position).getShowCount(),
                            homeItems.get(position).getHomeAreaItemVosPage().getCount(),
                            homeItems.get(position).getTitle());
                }
            });

            // Starts as a freshly built AdultData, not null, so the null branch further down is
            // reached only if that changes. If no item is flagged, the card's visibility follows
            // the empty object's poster and title.
            AdultData data = new AdultData();
            List<AdultData> dataList = new ArrayList<>();
            // Works on a copy, so removing the big item for the grid leaves the bean's own list
            // unchanged. loadMoreData later edits that list and inserts new small items at index
            // 1.
            dataList.addAll(homeItems.get(position).getHomeAreaItemVosPage().getData());
            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isBigPic()) {
                        data = dataList.get(i);
                        // Takes only the first flagged item, and breaking right after the removal
                        // keeps the loop index valid. Any later flagged items stay in the grid as
                        // ordinary tiles.
                        dataList.remove(i);
                        break;
                    }
                }
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getLandscapePost())) {
                        relativeLayout.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithDefault(context, imageView, data.getLandscapePost());
                    } else {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getTitle())) {
                        bigtitle.setVisibility(View.VISIBLE);
                        bigtitle.setText(data.getTitle());
                    } else {
                        bigtitle.setVisibility(View.GONE);
                    }

                    // The section's subtitle flag decides both the big card's title line limit and
                    // whether the big subtitle is shown, the same rule the grid tiles below
                    // follow.
                    if (homeItems.get(position).isShowSubTitle()) {
                        bigtitle.setMaxLines(1);
                        bigsubTitle.setVisibility(View.VISIBLE);
                        bigsubTitle.setText(data.getSubTitle());
                    } else {
                        bigtitle.setMaxLines(2);
                        bigsubTitle.setVisibility(View.GONE);
                    }
                } else {
                    relativeLayout.setVisibility(View.GONE);
                    bigtitle.setVisibility(View.GONE);
                    bigsubTitle.setVisibility(View.GONE);
                }

                // The lambda needs an effectively final variable, and data is reassigned inside
                // the loop, so the chosen item is copied here before the click handler captures
                // it.
                AdultData finalData = data;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The big card always reports position 0.
                        listener.onItemClick(finalData, homeItems.get(position).getTitle(), 0, "大图多排横图"
                                , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                    }
                });
            }

            // The header title and subtitle come from the section bean, while the card and grid
            // above come from its items.
            tv.setText(homeItems.get(position).getTitle());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }
            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "大图多排横图");
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // Captured by the tile click handler below, so that it can tell whether a big card
            // sits in front of the grid.
            AdultData bigPicData = data;
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_for_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_marker);
                    TextView markerView = helper.itemView.findViewById(R.id.tv_title);
                    TextView subtitleView = helper.itemView.findViewById(R.id.tv_subtitle);
                    RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.rl);

                    //字体
                    markerView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
                    subtitleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //设置标签
                    bindCornerMark(item.getCornerMarkVo(), titleView);

                    //设置控件大小
                    setLayoutSize(relativeLayout, gridItemWidth, gridItemHeight);

                    //设置文字
                    markerView.setText(item.getTitle());

                    if (homeItems.get(position).isShowSubTitle()) {
                        markerView.setMaxLines(1);
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.getSubTitle());
                    } else {
                        markerView.setMaxLines(2);
                        subtitleView.setVisibility(View.GONE);
                    }

                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    // Grid positions start at 0 after the big item has been removed. When the big
                    // item has a poster, each index is shifted by one so positions count the card.
                    // For example, the third tile, at adapter position 2, is reported as 3.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //有大图时，列表位置要算上大图
                            if (!TextUtils.isEmpty(bigPicData.getLandscapePost())) {
                                listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition() + 1, "大图多排横图"
                                        , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());

                            } else {
                                listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "大图多排横图"
                                        , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                            }
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
            // Binds the copy without the big item, so the big item is not repeated in the grid.
            adapter.setNewData(dataList);
        } else if (holder instanceof PopularStyleViewHolder) {
            // The popularView looked up further down is a local variable that shadows the adapter
            // field of the same name. pauseBanners and resumeBanners use the field, which the
            // holder constructor sets.
            TextView tv = ((PopularStyleViewHolder) holder).titleView;
            TextView tyv = ((PopularStyleViewHolder) holder).typeView;
            tv.setText(homeItems.get(position).getTitle());
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }
            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "流行风向标");
                }
            });
            // Goes through the popular view of the holder passed in. These clicks report no topic
            // id.
            AdultBannerPopularView popularView = holder.itemView.findViewById(R.id.bpv);
            popularView.setOnSelectListener(new AdultBannerPopularView.OnBannerClickListener() {
                @Override
                public void onClick(AdultData model, int pos) {
                    listener.onPopularItemClick(model, homeItems.get(position).getTitle(), pos, "流行风向标", homeItems.get(position).getContentMode());
                }

            });

            // Hands over the raw item list together with the section's style string, so the
            // popular view can lay the items out itself.
            popularView.setModel(homeItems.get(position).getHomeAreaItemVosPage().getData(), homeItems.get(position).getStyleString());

        } else if (holder instanceof HorizontalViewHolder) {
            TextView tv = ((HorizontalViewHolder) holder).titleView;
            TextView tyv = ((HorizontalViewHolder) holder).typeView;
            RecyclerView recyclerView = ((HorizontalViewHolder) holder).recyclerView;
            tv.setText(homeItems.get(position).getTitle());
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "横图");
                }
            });

            // Horizontal scrolling row. A new layout manager and adapter are built on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_six_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    View leftView = helper.itemView.findViewById(R.id.v_left);
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_title);
                    TextView subtitleView = helper.itemView.findViewById(R.id.tv_subtitle);
                    TextView cornerMarkView = helper.itemView.findViewById(R.id.tv_marker);

                    //字体
                    titleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
                    subtitleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //设置标签
                    bindCornerMark(item.getCornerMarkVo(), cornerMarkView);

                    // Only the first tile shows the leading spacer view. Every other tile hides
                    // it, which resets tiles recycled from position 0.
                    if (helper.getAdapterPosition() == 0) {
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        leftView.setVisibility(View.GONE);
                    }

                    titleView.setText(item.getTitle());

                    // Same subtitle rule as the grids, applied to each horizontal tile.
                    if (homeItems.get(position).isShowSubTitle()) {
                        titleView.setMaxLines(1);
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.getSubTitle());
                    } else {
                        titleView.setMaxLines(2);
                        subtitleView.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "横图"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };

            // Registered under HORIZONTAL before the adapter is attached. The icon row registers
            // after its data is set.
            if (exposureTracker != null)
                exposureTracker.registerStyleView("HORIZONTAL", recyclerView);

            recyclerView.setAdapter(adapter);
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (getExposureTracker() != null)
                        getExposureTracker().onPageIdle(recyclerView, newState, position);

                }
            });
            // Data is set last, after the tracker and the scroll listener are attached.
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());

        } else if (holder instanceof SevenVerticalViewHolder) {
            TextView tv = ((SevenVerticalViewHolder) holder).titleView;
            TextView tyv = ((SevenVerticalViewHolder) holder).typeView;
            RecyclerView recyclerView = ((SevenVerticalViewHolder) holder).recyclerView;
            tv.setText(homeItems.get(position).getTitle());
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "竖图");
                }
            });

            // Vertical-poster row. Its clicks, its "more" label and its tracker key all use the
            // vertical style.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_seven_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    View leftView = helper.itemView.findViewById(R.id.v_left);
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_title);
                    TextView subtitleView = helper.itemView.findViewById(R.id.tv_subtitle);
                    TextView cornerMarkView = helper.itemView.findViewById(R.id.tv_marker);

                    //字体
                    titleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
                    subtitleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //设置标签
                    bindCornerMark(item.getCornerMarkVo(), cornerMarkView);

                    // Leading spacer only on the first tile, as in the horizontal row.
                    if (helper.getAdapterPosition() == 0) {
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        leftView.setVisibility(View.GONE);
                    }

                    titleView.setText(item.getTitle());
                    if (homeItems.get(position).isShowSubTitle()) {
                        titleView.setMaxLines(1);
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.getSubTitle());
                    } else {
                        titleView.setMaxLines(2);
                        subtitleView.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "竖图"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };

            // The exposure key is VERTICAL. The ten and eleven rows below register under the same
            // key.
            if (exposureTracker != null)
                exposureTracker.registerStyleView("VERTICAL", recyclerView);
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (getExposureTracker() != null)
                        getExposureTracker().onPageIdle(recyclerView, newState, position);

                }
            });

            recyclerView.setAdapter(adapter);
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());
        } else if (holder instanceof MonopolyViewHolder) {
            // The whole bind is wrapped in a try. If the item list is empty, get(0) throws, the
            // error is printed, and the holder keeps whatever it showed before.
            try {
                // Only the first item of the section is shown as the ad card. Any other items are
                // ignored.
                AdultData data = homeItems.get(position).getHomeAreaItemVosPage().getData().get(0);
                ImageView imageView = ((MonopolyViewHolder) holder).photoView;
                TextView titleView = ((MonopolyViewHolder) holder).titleView;
                TextView subtitle = ((MonopolyViewHolder) holder).subtitleView;
                TextView markerView = ((MonopolyViewHolder) holder).markerView;
                LinearLayout linearLayout = ((MonopolyViewHolder) holder).contentLayout;
                // The card layout is then given a fixed size of screenWidth by bannerHeight, with
                // no top margin.
                RelativeLayout relativeLayout = ((MonopolyViewHolder) holder).cardLayout;

                //设置尺寸
                applyItemLayoutParams(relativeLayout, screenWidth, bannerHeight, 0);

                //字体
                titleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
                subtitle.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
                //标签
                bindCornerMark(data.getCornerMarkVo(), markerView);

                titleView.setText(data.getTitle());
                ImageLoader.loadImageWithDefault(context, imageView, data.getLandscapePost());

                // Same subtitle and line-limit rule as the other sections, applied to the single
                // card.
                if (homeItems.get(position).isShowSubTitle()) {
                    titleView.setMaxLines(1);
                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(data.getSubTitle());
                } else {
                    titleView.setMaxLines(2);
                    subtitle.setVisibility(View.GONE);
                }

                // The click target is the content layout, not the photo. The card reports position
                // -1 with the ad label.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(data, homeItems.get(position).getTitle(), -1, "广告位"
                                , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).messageView.setText("我也是有底线的~");
        }
        else if (holder instanceof TenVerticalViewHolder) {
            // Bound like the vertical row, with the same "more" label, tracker key and click
            // label. Only the image and the leading spacer are set on each tile.
            TextView tv = ((TenVerticalViewHolder) holder).titleView;
            TextView tyv = ((TenVerticalViewHolder) holder).typeView;
            RecyclerView recyclerView = ((TenVerticalViewHolder) holder).recyclerView;
            tv.setText(homeItems.get(position).getTitle());
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "竖图");
                }
            });

            // Horizontal layout manager. A new one is built on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_ten_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    View leftView = helper.itemView.findViewById(R.id.v_left);
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView nameView = helper.itemView.findViewById(R.id.tv_name);
                    TextView zpView = helper.itemView.findViewById(R.id.tv_zp);
                    TextView storeNameView = helper.itemView.findViewById(R.id.tv_storename);

                    // Leading spacer on the first tile only.
                    if (helper.getAdapterPosition() == 0) {
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        leftView.setVisibility(View.GONE);
                    }

                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "竖图"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };

            // Registers under VERTICAL, the same key the seven and eleven rows use.
            if (exposureTracker != null)
                exposureTracker.registerStyleView("VERTICAL", recyclerView);
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (getExposureTracker() != null)
                        getExposureTracker().onPageIdle(recyclerView, newState, position);

                }
            });

            recyclerView.setAdapter(adapter);
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());
        }
        else if (holder instanceof ElevenVerticalViewHolder) {
            // Vertical-style row with a tag view. Each tile gets its corner mark, image and
            // leading spacer.
            TextView tv = ((ElevenVerticalViewHolder) holder).titleView;
            TextView tyv = ((ElevenVerticalViewHolder) holder).typeView;
            RecyclerView recyclerView = ((ElevenVerticalViewHolder) holder).recyclerView;
            tv.setText(homeItems.get(position).getTitle());
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "竖图");
                }
            });

            // Horizontal layout manager, rebuilt on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_eleven_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    View leftView = helper.itemView.findViewById(R.id.v_left);
                    TextView tagView = helper.itemView.findViewById(R.id.tv_marker);
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView viewConumView = helper.itemView.findViewById(R.id.tv_vieonum);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_title);
                    ImageView logoView = helper.itemView.findViewById(R.id.iv_logo);
                    TextView nameVIew = helper.itemView.findViewById(R.id.tv_name);

                    // Only position 0 shows the spacer, as in the other horizontal rows.
                    if (helper.getAdapterPosition() == 0) {
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        leftView.setVisibility(View.GONE);
                    }

                    //标签
                    bindCornerMark(item.getCornerMarkVo(), tagView);

                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "竖图"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                }
            };

            if (exposureTracker != null)
                exposureTracker.registerStyleView("VERTICAL", recyclerView);
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (getExposureTracker() != null)
                        getExposureTracker().onPageIdle(recyclerView, newState, position);

                }
            });

            recyclerView.setAdapter(adapter);
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());
        } else if (holder instanceof DoubleRowIpViewHolder) {
            // Two-column grid, like the double-row section, with an IP block at the bottom of each
            // tile that has its own click target.
            TextView tv = ((DoubleRowIpViewHolder) holder).titleView;
            TextView tyv = ((DoubleRowIpViewHolder) holder).typeView;
            RecyclerView recyclerView = ((DoubleRowIpViewHolder) holder).recyclerView;
            LinearLayout lin = ((DoubleRowIpViewHolder) holder).refreshLayout;
            ImageView iv = ((DoubleRowIpViewHolder) holder).refreshIcon;
            tv.setTypeface(SleafApplication.getInstance().getTypefaceTitle());
            tyv.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            if (homeItems.get(position).isRefresh()) {
                lin.setVisibility(View.VISIBLE);
                setLayoutBottomMargin(lin, context.getResources().getDimensionPixelSize(R.dimen.dp_5));
                setRecyclerBottomMargin(recyclerView, 0);
            } else {
                lin.setVisibility(View.GONE);
                setRecyclerBottomMargin(recyclerView, context.getResources().getDimensionPixelSize(R.dimen.dp_25));
            }

            lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshModuleContent(homeItems.get(position).getId(),
                            homeItems.get(position).getContentTopicId(),
                            position,
                            iv,
                            homeItems.get(position).getShowCount(),
                            homeItems.get(position).getHomeAreaItemVosPage().getCount(),
                            homeItems.get(position).getTitle());
                }
            });

            tv.setText(homeItems.get(position).getTitle());
            if (!TextUtils.isEmpty(homeItems.get(position).getSubTitle())) {
                tyv.setVisibility(View.VISIBLE);
                tyv.setText(homeItems.get(position).getSubTitle());
            } else {
                tyv.setVisibility(View.GONE);
            }

            tyv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(homeItems.get(position), homeItems.get(position).getTitle(), -1, "双排带IP");
                }
            });
            // Tiles are forced to gridItemWidth by gridItemHeight, the same size as the other
            // grids.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            BaseListAdapter<AdultData, BaseViewHolder> adapter = new BaseListAdapter<AdultData, BaseViewHolder>(R.layout.adult_home_twelve_item) {
                @Override
                public void convert(BaseViewHolder helper, AdultData item) {
                    ImageView imageView = helper.itemView.findViewById(R.id.img_photo);
                    TextView titleView = helper.itemView.findViewById(R.id.tv_marker);
                    TextView viewNumView = helper.itemView.findViewById(R.id.tv_vieonum);
                    TextView markerView = helper.itemView.findViewById(R.id.tv_title);
                    RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.rl);
                    ImageView logoView = helper.itemView.findViewById(R.id.iv_logo);
                    TextView nameView = helper.itemView.findViewById(R.id.tv_name);
                    LinearLayout linearLayout = helper.itemView.findViewById(R.id.lin_bottom_ip);
                    //字体
                    markerView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

                    //设置标签
                    bindCornerMark(item.getCornerMarkVo(), titleView);

                    //设置控件大小
                    setLayoutSize(relativeLayout, gridItemWidth, gridItemHeight);
                    markerView.setText(item.getTitle());
                    ImageLoader.loadImageWithDefault(getContext(), imageView, item.getLandscapePost());
                    // The logo and name are set only when the item has an IP object. Otherwise a
                    // recycled tile keeps the logo and name it showed before.
                    if (item.getIpVo()!=null){
                        ImageLoader.loadImageWithDefault(getContext(), logoView, item.getIpVo().getProfileUrl());
                        nameView.setText(!TextUtils.isEmpty(item.getIpVo().getTitle())?item.getIpVo().getTitle():"");
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item, homeItems.get(position).getTitle(), helper.getAdapterPosition(), "双排带IP"
                                    , homeItems.get(position).getContentMode(), homeItems.get(position).getContentTopicId());
                        }
                    });

                    // A tap on the bottom IP block goes to onIpClick with the item. A tap anywhere
                    // else on the tile goes to onItemClick.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onIpClick(item);
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setNewData(homeItems.get(position).getHomeAreaItemVosPage().getData());
        }
    }

    /**
     * Switches on the literal numbers returned by getItemViewType. Every holder inflates its own
     * layout with attachToRoot false, as RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                //轮播图
                return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_banner, parent, false));
            case 1:
                //一行多列
                return new IconRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_one, parent, false));
            case 2:
                //推荐
                return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_two, parent, false));
            case 3:
                //双排横图
                return new DoubleRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_three, parent, false));
            case 4:
                //大图多排横图
                return new BigPhotoGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_for, parent, false));
            case 5:
                //流行风向标+轮播
                return new PopularStyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_five, parent, false));
            case 6:
                //横图
                return new HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_six, parent, false));
            case 7:
                //竖图
                return new SevenVerticalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_seven, parent, false));
            case 8:
                //广告位
                return new MonopolyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_eight, parent, false));
            case 9:
                //nodata
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_nodata, parent, false));
            case 10:
                return new TenVerticalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_ten, parent, false));
            case 11:
                return new ElevenVerticalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_eleven, parent, false));
            case 12:
                //双排带IP
                return new DoubleRowIpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adult_home_twelve, parent, false));
            // Catches 400 and every other unmatched code. The default holder gets no binding in
            // onBindViewHolder.
            default:
                return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homdefaultitem, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Being an inner class, the constructor writes the found banner view into the adapter's
     * headView field. Creating a second banner holder replaces the first one's reference.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Empty placeholder for rows with no usable data. onBindViewHolder has no branch for it.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds only the horizontal icon list. All spacing is applied per tile while binding.
     */
    public class IconRowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public IconRowViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * Header title, subtitle, grid list and the refresh bar with its icon. The icon is the view
     * that spins while a refresh loads.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;
        public LinearLayout refreshLayout;
        public ImageView refreshIcon;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
            refreshLayout = itemView.findViewById(R.id.lin_refresh);
            refreshIcon = itemView.findViewById(R.id.iv_refresh);
        }
    }

    public class DoubleRowViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;
        public LinearLayout refreshLayout;
        public ImageView refreshIcon;

        public DoubleRowViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
            refreshLayout = itemView.findViewById(R.id.lin_refresh);
            refreshIcon = itemView.findViewById(R.id.iv_refresh);
        }
    }

    /**
     * Same views as DoubleRowViewHolder, looked up by the same ids in the twelve layout.
     */
    public class DoubleRowIpViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;
        public LinearLayout refreshLayout;
        public ImageView refreshIcon;

        public DoubleRowIpViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
            refreshLayout = itemView.findViewById(R.id.lin_refresh);
            refreshIcon = itemView.findViewById(R.id.iv_refresh);
        }
    }

    /**
     * Adds the big card's layout, image, title and subtitle to the usual header, grid and refresh
     * views.
     */
    public class BigPhotoGridViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;
        public RelativeLayout bigLayout;
        public ImageView bigImageView;
        public TextView bigTitleView;
        public TextView bigSubtitleView;
        public LinearLayout refreshLayout;
        public ImageView refreshIcon;

        public BigPhotoGridViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
            bigLayout = itemView.findViewById(R.id.rl);
            bigImageView = itemView.findViewById(R.id.img_bigphoto);
            bigTitleView = itemView.findViewById(R.id.tv_bigtitle);
            bigSubtitleView = itemView.findViewById(R.id.tv_bigsubtitle);
            refreshLayout = itemView.findViewById(R.id.lin_refresh);
            refreshIcon = itemView.findViewById(R.id.iv_refresh);
        }
    }

    /**
     * Besides its own views, stores the popular view in the adapter's popularView field, which
     * pauseBanners and resumeBanners then control.
     */
    public class PopularStyleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;

        public PopularStyleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);

            popularView = itemView.findViewById(R.id.bpv);
        }
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);

        }
    }

    public class SevenVerticalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;

        public SevenVerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * The views of the single ad card: photo, corner mark, title, subtitle, the clickable content
     * layout and the card container that gets resized.
     */
    public class MonopolyViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView markerView;
        public TextView titleView;
        public TextView subtitleView;
        public LinearLayout contentLayout;
        public RelativeLayout cardLayout;

        public MonopolyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.img_photo);
            markerView = itemView.findViewById(R.id.tv_marker);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            contentLayout = itemView.findViewById(R.id.lin);
            cardLayout = itemView.findViewById(R.id.rl);

        }
    }

    /**
     * Footer row with one text view, which onBindViewHolder fills with a fixed message.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;

        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.text);

        }
    }

    public class TenVerticalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;

        public TenVerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    public class ElevenVerticalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public RecyclerView recyclerView;

        public ElevenVerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Callbacks through which every tap in the list leaves the adapter. Each section passes its
     * own label as contentMode.
     */
    public interface AdultHomeListener {
        void onBannerSelect(AdultData data);

        void onIpClick(AdultData data);

        /**
         * The position argument is -1 at every call site here.
         */
        void onMoreClick(AdultHomeBean data, String title, int position, String contentMode);

        void onPopularItemClick(AdultData data, String title, int position, String contentMode, String contentModeValue);

        /**
         * Carries the item, the section title, a position whose meaning varies by section (-1 for
         * the ad card, 0 for the big card, shifted by one in the big-photo grid), the section
         * label, the content mode and the topic id.
         */
        void onItemClick(AdultData data, String title, int position, String contentMode, String contentModeValue, String topicId);
    }

    /**
     * Draws the mark only when all three colours are present, and hides the view when any of them
     * is empty.
     */
    private void bindCornerMark(CornerMarkVo cornerMarkVo, TextView textView) {
        // When the mark object is null, the view's visibility is left untouched, so a recycled
        // view keeps the state it had before.
        if (cornerMarkVo != null) {
            if (!TextUtils.isEmpty(cornerMarkVo.getBackgroundLeftColor()) && !TextUtils.isEmpty(cornerMarkVo.getBackgroundRightColor()) && !TextUtils.isEmpty(cornerMarkVo.getNameColor())) {
                CornerMarkDrawer.draw(cornerMarkVo.getBackgroundLeftColor(), cornerMarkVo.getBackgroundRightColor()
                        , cornerMarkVo.getNameColor(), cornerMarkVo.getCornerMarkName(), 8.0F, textView);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Casts to LinearLayout.LayoutParams, so this throws ClassCastException unless the view's
     * parent is a LinearLayout. It sets the left, top and right margins to 0, edits the existing
     * params in place and requests no layout.
     */
    private void setLayoutBottomMargin(LinearLayout linearLayout, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        params.setMargins(0, 0, 0, bottom);
    }

    /**
     * Same in-place edit as setLayoutBottomMargin, for the nested list. Its parent must also be a
     * LinearLayout.
     */
    private void setRecyclerBottomMargin(RecyclerView recyclerView, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, bottom);
    }

    /**
     * Replaces the params entirely with new LinearLayout params, so any weight or gravity from the
     * XML is dropped. The side and bottom margins become 0.
     */
    private void applyItemLayoutParams(RelativeLayout relativeLayout, int width, int height, int marginTop) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, marginTop, 0, 0);
        relativeLayout.setLayoutParams(params);
    }

    /**
     * Also replaces the params entirely, with no margins at all.
     */
    private void setLayoutSize(RelativeLayout relativeLayout, int w, int h) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        relativeLayout.setLayoutParams(params);
    }

    /**
     * A single linear 0 to 360 degree turn lasting 1000 ms. It is not tied to the network request,
     * so it spins once whether the response is fast, slow or fails.
     */
    private void startRotateAnimation(ImageView iv) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0.0F, 360.0F);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(1000L);
        objectAnimator.start();
    }

    /**
     * Requests one page of a section's items. On success it pushes the new items into the front of
     * the section's existing list, keeping the list the same length, then rebinds only that row.
     */
    private void loadMoreData(String moduleId, String topicid, int pageNo, int pageSize, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("limit", pageSize);
        map.put("homeAreaId", moduleId);
        if (!TextUtils.isEmpty(topicid)) {
            map.put("contentTopicId", topicid);
        }
        ApiClient.postJson(false, "https://api.example/cms/api/audit/home/homeArea/page/v3", map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // The parse result's dt field is cast to a collection below. A null model or a
                // mismatched type throws, which the catch prints before dropping the response.
                Entity model = AdultData.parse(response);
                try {
                    List<AdultData> data = new ArrayList<>();
                    data.addAll((Collection<AdultData>) model.dt);

                    //进行顶上去
                    List<AdultData> datas = homeItems.get(position).getHomeAreaItemVosPage().getData();
                    // Walks the new items from last to first, inserting each one at the front and
                    // dropping the tail, so the length stays the same and the new items end up in
                    // their original order. For example, [A,B,C,D] with [X,Y] becomes [Y,A,B,C]
                    // and then [X,Y,A,B].
                    for (int i = data.size() - 1; i >= 0; i--) {
                        // Big-photo sections insert at index 1, behind the first element, and skip
                        // new items flagged isBigPic. For example, [Big,A,B,C] with [X(big),Y,Z]
                        // becomes [Big,Y,Z,A]. Inserting at 1 into an empty list throws, and the
                        // error is caught.
                        if ("ONE_BIG_MANY_SMALL".equals(homeItems.get(position).getStyle())) {
                            if (!data.get(i).isBigPic()) {
                                datas.add(1, data.get(i));
                                datas.remove(datas.size() - 1);
                            }
                        } else {
                            datas.add(0, data.get(i));
                            datas.remove(datas.size() - 1);
                        }
                    }


                    // Sets back the same list that was just edited. notifyItemChanged then rebinds
                    // only this row, which rebuilds its nested adapter from the updated data.
                    homeItems.get(position).getHomeAreaItemVosPage().setData(datas);
                    notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure does nothing here. The refresh page was already advanced before the
            // request was sent, so the next tap asks for the page after it.
            @Override
            public void onFail(String errorMessage) {

            }
        });
    }

    /**
     * Works out the next page for a section's refresh button, wrapping around after the last page,
     * stores it on the bean, spins the icon and requests that page.
     */
    private void refreshModuleContent(String moduleId, String topicid, int position, ImageView iv, int showCount, int totalCount, String title) {
        // When NetworkUtils.isConnected() is false, only a toast is shown. No request is made and the page
        // counter is not advanced.
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showToast("无法连接到网络");
        } else {
            // Paging happens only when the section has more items than it shows at once. Otherwise
            // the same network toast is shown and nothing is loaded.
            if (showCount < totalCount) {
                //总页数
                int zong = showCount;
                // Number of pages, rounded up. For example, a total of 10 with 4 shown gives
                // ceil(2.5) = 3. With showCount 0, the division yields infinity, which the cast
                // turns into Integer.MAX_VALUE, so the page never wraps.
                int ye = (int) Math.ceil((double) totalCount / zong);
                int nextPage = homeItems.get(position).getRefreshpage() + 1;
                // With 3 pages and a stored page of 0, successive taps request 1, 2, 0, 1 and so
                // on. The page is stored on the bean before the request is sent.
                if (nextPage < ye) {
                    homeItems.get(position).setRefreshpage(nextPage);
                } else {
                    nextPage = 0;
                    homeItems.get(position).setRefreshpage(0);
                }
                // The icon starts spinning before the request is sent. loadMoreData gets the shown
                // count as the page limit.
                startRotateAnimation(iv);
                loadMoreData(moduleId, topicid, nextPage, zong, position);
                // Records a refresh event with the section title, whether or not the request later
                // succeeds.
                ExposureReporter.trackEvent(context, title, "换一换", "cn.soldemex.edu.ui.fragment.adultfragment.AdultHomeFragment", "模块内容刷新");

            } else {
                ToastUtils2.showToast("无法连接到网络");
            }
        }
    }
}
