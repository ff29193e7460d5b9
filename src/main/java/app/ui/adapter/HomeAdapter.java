/*
 * Builds the home screen list. Each HomeVO in homeItems becomes one row, and its topicType string
 * picks the row type. onCreateViewHolder inflates a layout for that type, and onBindViewHolder
 * fills it, in most cases by creating a fresh horizontal RecyclerView adapter for the row's
 * contentVos. When HomeViewHolder is created for a head or popular-banner row, it stores that
 * banner view in an adapter field, and pauseBanners and resumeBanners act on those fields. IP rows
 * share scaleScrollListener together with the adapter-wide currentItemOffset, cardWidth and
 * recyclerWidth. User-row clicks go to the OnHomeSelectListener given to setListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.ContentVosBean;
import cn.soldemex.edu.model.databean.HomeVO;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.ui.SearchActivity;
import cn.soldemex.edu.view.banner.BannerHeadView;
import cn.soldemex.edu.view.banner.BannerPopularView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mxy.fpshadowlayout.FpShadowLayout;

import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.util.AppConfig;
import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import g.t.a.d.e_2;

import java.util.List;
import java.util.Objects;

public class HomeAdapter extends BaseRecyclerAdapter<HomeAdapter.HomeViewHolder> {
    /**
     * The constructor stores the caller's list reference, and every lookup, count and last-row
     * check reads this list, so changes the caller makes to that list show up on the next bind or
     * count.
     */
    public List<HomeVO> homeItems = null;
    public OnHomeSelectListener listener;


    //数据类型
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_IP = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_BANNER = 3;
    /**
     * Value 4 has no constant. getAdapterItemViewType returns TYPE_VIDEO + 2, which is 4, for any topic it does not
     * recognize, and 4 falls through to the image-row layout and binding.
     */
    private static final int TYPE_USERS = 5;

    /**
     * Read only by the image-row branch, and only for the last position, to swap the split line
     * for the bottom spacer.
     */
    public boolean showBottomSpace = false;


    public Context context;
    public BannerHeadView bannerHeadView;
    public BannerPopularView bannerPopularView;
    /**
     * Step size in pixels for the scroll listener, which divides the summed scroll offset by it to
     * get a card position. The constructor sets it to DensityUtils.dp2px(context, 100).
     */
    public float cardWidth = 0;
    /**
     * Width of the IP row's inner recycler, read after layout through a posted runnable. It stays
     * 0 until that runnable runs, and until then leftPos uses only the scroll offset.
     */
    public float recyclerWidth = 0;
    /**
     * Running sum of every horizontal dx reported to scaleScrollListener. It belongs to the
     * adapter and is reset when an IP row binds, and every recycler sharing the listener adds to it.
     */
    public float currentItemOffset = 0f;

    /**
     * The list is kept by reference, and cardWidth is computed once here from the given context.
     */
    public HomeAdapter(Context mContext, List<HomeVO> mData) {
        this.homeItems = mData;
        this.context = mContext;
        cardWidth = DensityUtils.dp2px(context, 100.0F);
    }

    /**
     * Returns null for any position at or past the list size. Every bind branch then dereferences
     * the result, so binds must stay within getAdapterItemCount.
     */
    private HomeVO getItem(int position) {
        if (position < homeItems.size()) {
            return homeItems.get(position);
        }
        return null;
    }

    public void refreshData() {
        k(homeItems);
    }

    @Override
    public HomeViewHolder getViewHolder(View item) {
        // Holders made here pass isItem false, so bindViews leaves every view field null. Only
        // holders from onCreateViewHolder get their views looked up.
        return new HomeViewHolder(item, false);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int viewType, boolean isItem) {
        int curId = getAdapterItemViewType(viewType);
        HomeVO homeVO = getItem(viewType);
        // Each branch rebuilds its row from scratch on every bind: a new layout manager, a new
        // inner adapter and new colours for the theme that AppConfig reports.
        if (curId == TYPE_HEAD) {//banner
            // bannerHeadView is assigned only when a head holder is created in onCreateViewHolder, so such a holder
            // must exist before a head row binds.
            bannerHeadView.setModel(homeVO.contentVos);
            holder.searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.start(context, "首页");
                }
            });
        } else if (curId == TYPE_IP) {//经典IP
            if (AppConfig.isTypeOne()) {
                holder.childTitle.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.childTitle.setTextColor(context.getResources().getColor(R.color.search_c));
            }
            holder.childTitle.setText(homeVO.topicName);
            holder.childTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());

            // The layout manager and HomeTypeAdapter are replaced on each bind, so a recycled
            // holder never keeps the previous row's child adapter.
            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.childRecycler.setLayoutManager(layout);
            e_2<ContentVosBean> homeChildAdapter = new HomeTypeAdapter(context, "首页", homeVO.topicName, "cn.soldemex.edu.ui.fragment.HomeFragment");
            holder.childRecycler.setAdapter(homeChildAdapter);
            // getWidth is read in a posted runnable because the recycler has no measured width
            // while binding. The value is shared, so the most recent IP row's width wins.
            holder.childRecycler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerWidth = holder.childRecycler.getWidth();
                }
            });
            // The offset resets whenever any IP row binds, because the listener's position math
            // starts from the recycler's first card.
            currentItemOffset = 0f;
            // Removing the listener before adding it keeps a rebound holder from registering the
            // same listener twice, which would add each dx to the offset twice.
            holder.childRecycler.removeOnScrollListener(scaleScrollListener);
            holder.childRecycler.addOnScrollListener(scaleScrollListener);
            homeChildAdapter.q();
            homeChildAdapter.m(homeVO.contentVos);
        } else if (curId == TYPE_VIDEO) {//追我们
            if (AppConfig.isTypeOne()) {
                holder.splitView.setVisibility(View.INVISIBLE);
                holder.videoTitle.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.splitView.setVisibility(View.VISIBLE);
                holder.videoTitle.setTextColor(context.getResources().getColor(R.color.search_c));
            }

            holder.videoTitle.setText(homeVO.topicName);
            holder.videoTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());

            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.videoRecycler.setLayoutManager(layout);
            e_2<ContentVosBean> homeVideodapter = new HomeVideoAdapter(context);
            holder.videoRecycler.setAdapter(homeVideodapter);
            homeVideodapter.q();

            homeVideodapter.m(homeVO.contentVos);
            // Empty or null content hides the title, list and split line. This runs after the
            // theme branch, so GONE overrides the INVISIBLE or VISIBLE set there. The non-empty
            // branch leaves the split line as the theme branch set it.
            if (homeVO.contentVos == null || homeVO.contentVos.size() == 0) {
                holder.videoTitle.setVisibility(View.GONE);
                holder.videoRecycler.setVisibility(View.GONE);
                holder.splitView.setVisibility(View.GONE);
            } else {
                holder.videoTitle.setVisibility(View.VISIBLE);
                holder.videoRecycler.setVisibility(View.VISIBLE);
            }
        } else if (curId == TYPE_BANNER) {//Banner列表
            if (AppConfig.isTypeOne()) {
                holder.splitView.setVisibility(View.INVISIBLE);
                holder.bannerTitle.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.splitView.setVisibility(View.VISIBLE);
                holder.bannerTitle.setTextColor(context.getResources().getColor(R.color.search_c));
            }
            holder.bannerTitle.setText(homeVO.topicName);
            holder.bannerTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            // This writes into the banner view of the holder passed in.
            ((BannerPopularView) holder.itemView.findViewById(R.id.bpv)).setModel(homeVO.contentVos, homeVO.topicName);
        } else if (curId == TYPE_USERS) {//关于角色
            // A new BaseQuickAdapter is built per bind. Its convert closure reads context and
            // listener from this adapter when it runs, so a listener set later is still used.
            holder.userRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter<UserSelectModeVO, BaseViewHolder> userAdapter = new BaseQuickAdapter<UserSelectModeVO, BaseViewHolder>(R.layout.edu_home_remodelitem) {
                @Override
                public void convert(BaseViewHolder helper, UserSelectModeVO item) {
                    View Llstart = helper.itemView.findViewById(R.id.v_start);
                    View isStartName = helper.itemView.findViewById(R.id.v_start_name);
                    // The start spacers show only for the first card in the strip, giving the list
                    // a leading gap.
                    if (helper.getAdapterPosition() == 0) {
                        Llstart.setVisibility(View.VISIBLE);
                        isStartName.setVisibility(View.VISIBLE);
                    } else {
                        Llstart.setVisibility(View.GONE);
                        isStartName.setVisibility(View.GONE);
                    }
                    ImageView im_photo = (ImageView) helper.itemView.findViewById(R.id.img_photo);
                    ImageView im_add = (ImageView) helper.itemView.findViewById(R.id.iv_add);
                    TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
                    TextView tv_model = (TextView) helper.itemView.findViewById(R.id.text_model);
                    FrameLayout fl_model = (FrameLayout) helper.itemView.findViewById(R.id.fl_model);
                    ImageView img_model = (ImageView) helper.itemView.findViewById(R.id.img_model);
                    TextView tv_mode_select = (TextView) helper.itemView.findViewById(R.id.text_mode_select);
                    FpShadowLayout ll_select = (FpShadowLayout) helper.itemView.findViewById(R.id.fp_shadlayout);

                    tv_name.setText(item.name);
                    // Add entries show only the plus icon and hide both the selected shadow frame
                    // and the mode frame. The image is not loaded for them.
                    if (item.isAdd) {
                        im_add.setVisibility(View.VISIBLE);
                        ll_select.setVisibility(View.GONE);
                        fl_model.setVisibility(View.GONE);
                    } else {

                        im_add.setVisibility(View.GONE);
                        // item.id must be non-null for non-add entries, because equals is called
                        // on it. A match marks the current role: theme-coloured name, shadow frame
                        // and a blurred photo. Every other role gets grey text, the mode frame and
                        // a normal photo.
                        if (item.id.equals(SleafApplication.getInstance().getExitRole())) {
                            if (AppConfig.isTypeOne()) {
                                tv_name.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                tv_name.setTextColor(context.getResources().getColor(R.color.black));
                            }
                            fl_model.setVisibility(View.GONE);
                            ll_select.setVisibility(View.VISIBLE);
                            ImageLoader.loadBlurredImage(context, im_photo, item.img);
                        } else {
                            tv_name.setTextColor(context.getResources().getColor(R.color.c8c8c8c));
                            fl_model.setVisibility(View.VISIBLE);
                            ll_select.setVisibility(View.GONE);
                            ImageLoader.loadImageFallback(context, im_photo, item.img);
                        }
                    }
                    // Modes 1 to 4 each set the same label on both text views. Any other mode
                    // leaves whatever text the recycled item view last held.
                    if (item.mode == 1) {
                        tv_model.setText("标准模式");
                        tv_mode_select.setText("标准模式");
                    } else if (item.mode == 2) {
                        tv_model.setText("少儿模式");
                        tv_mode_select.setText("少儿模式");
                    } else if (item.mode == 3) {
                        tv_model.setText("空中课堂");
                        tv_mode_select.setText("空中课堂");
                    }else if (item.mode == 4) {
                        tv_model.setText("金色学堂");
                        tv_mode_select.setText("金色学堂");
                    }
                    if (AppConfig.isTypeOne()) {
                        tv_mode_select.setBackgroundResource(R.drawable.shap_audltmodeltop);
                        img_model.setImageResource(R.drawable.shap_audltmodel);
                        ll_select.setShadowColor(context.getResources().getColor(R.color.black));
                    } else {
                        tv_mode_select.setBackgroundResource(R.drawable.shap_childmodeltop);
                        img_model.setImageDrawable(context.getResources().getDrawable(R.drawable.shap_childmodel));
                        ll_select.setShadowColor(Color.parseColor("#FF852D"));
                    }
                    tv_name.setText(item.name);
                    tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
                    // The click needs a live connection. When connected, it calls
                    // listener.onSelect, so setListener must have run before the first connected
                    // tap. Otherwise it only shows a toast.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean mobileData = NetworkUtils.isConnected();
                            if (mobileData) {
                                listener.onSelect(item);
                            } else {
                                ToastUtils2.showShortToast("无法连接到网络");
                            }
                        }
                    });

                }
            };
            holder.userRecycler.setAdapter(userAdapter);
            userAdapter.setList(homeVO.userSelectModeVOList);
        } else {
            if (AppConfig.isTypeOne()) {
                holder.topicTitle.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.topicTitle.setTextColor(context.getResources().getColor(R.color.search_c));
            }
            // Only the last position shows the bottom spacer, and only when showBottomSpace is
            // set. Then the split line is GONE instead of following the theme. For example, with 6
            // items, position 5 qualifies.
            if (viewType == homeItems.size() - 1 && showBottomSpace) {
                holder.splitView.setVisibility(View.GONE);
                holder.bottomView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomView.setVisibility(View.GONE);
                if (AppConfig.isTypeOne()) {
                    holder.splitView.setVisibility(View.INVISIBLE);
                } else {
                    holder.splitView.setVisibility(View.VISIBLE);
                }
            }
            holder.topicTitle.setText(homeVO.topicName);
            holder.topicTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());

            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.imageRecycler.setLayoutManager(layout);
            e_2<ContentVosBean> homeImageAdapter = new HomeImageAdapter(context, "首页", homeVO.topicName, "cn.soldemex.edu.ui.fragment.HomeFragment");
            holder.imageRecycler.setAdapter(homeImageAdapter);
            homeImageAdapter.q();

            homeImageAdapter.m(homeVO.contentVos);
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View item;
        if (viewType == TYPE_HEAD) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_head,
                    parent, false);
        } else if (viewType == TYPE_IP) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_child,
                    parent, false);
        } else if (viewType == TYPE_VIDEO) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video,
                    parent, false);
        } else if (viewType == TYPE_BANNER) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner,
                    parent, false);
        } else if (viewType == TYPE_USERS) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_users,
                    parent, false);
        } else {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_image,
                    parent, false);
        }
        // Passing isItem true makes bindViews look up the views for this type. Creating a head or
        // banner holder also replaces the adapter's bannerHeadView or bannerPopularView.
        return new HomeViewHolder(item, viewType, true);

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Stays -1 when topicType matches no case. The second switch then sends it to its default
        // value.
        int itemId = -1;
        // topicType must be non-null, because a switch on a null String throws
        // NullPointerException.
        String topicType = homeItems.get(position).topicType;
        switch (topicType) {
            case "HEAD":
                itemId = TYPE_HEAD;
                break;
            case "USERS":
                itemId = TYPE_USERS;
                break;
            case "CHASING":
                itemId = TYPE_VIDEO;
                break;
            case "CLASSIC_IP":
                itemId = TYPE_IP;
                break;
            case "TREND_TITLE":
                itemId = TYPE_BANNER;
                break;
        }
        // Each known id maps to itself. Only the -1 left by an unknown topic reaches the default.
        // For example, "CHASING" gives 2, and "NEWS" gives -1 and then 4.
        switch (itemId) {
            case TYPE_HEAD:
                return TYPE_HEAD;
            case TYPE_VIDEO:
                return TYPE_VIDEO;
            case TYPE_IP:
                return TYPE_IP;
            case TYPE_BANNER:
                return TYPE_BANNER;
            case TYPE_USERS:
                return TYPE_USERS;
            default:
                return TYPE_VIDEO + 2;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The row count is the list size, with no extra header or footer rows.
        return homeItems.size();
    }


    public void setShowBottomSpace(boolean showBottomSpace) {
        this.showBottomSpace = showBottomSpace;
    }

    public void setListener(OnHomeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * One holder class serves every row type. bindViews fills only the fields for its own type and
     * leaves the rest null, so each bind branch may touch only its own type's fields.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public View splitView;
        public TextView topicTitle;
        public TextView bannerTitle;
        public TextView childTitle;
        public TextView videoTitle;
        public ImageView searchIcon;
        public RecyclerView imageRecycler;
        public RecyclerView videoRecycler;
        public RecyclerView childRecycler;
        public RecyclerView userRecycler;
        public View bottomView;


        /**
         * Used by getViewHolder. Passing -1 with isItem false means no views are looked up.
         */
        public HomeViewHolder(View itemView, boolean isItem) {
            super(itemView);
            bindViews(itemView, -1, isItem);
        }

        public HomeViewHolder(View itemView, int viewType, boolean isItem) {
            super(itemView);
            bindViews(itemView, viewType, isItem);
        }

        /**
         * The head and banner cases write to the enclosing adapter's fields instead of the
         * holder's, so the adapter always refers to the banner in the most recently created holder
         * of that type.
         */
        private void bindViews(View item, int viewType, boolean isItem) {
            if (isItem) {
                switch (viewType) {
                    case TYPE_HEAD:
                        bannerHeadView = item.findViewById(R.id.banner);
                        searchIcon = item.findViewById(R.id.iv_search);
                        break;
                    case TYPE_VIDEO:
                        splitView = item.findViewById(R.id.v_split);
                        videoTitle = item.findViewById(R.id.tv_video_title);
                        videoRecycler = item.findViewById(R.id.rv_video);
                        break;
                    case TYPE_IP:
                        childTitle = item.findViewById(R.id.tv_child_title);
                        childRecycler = item.findViewById(R.id.rv_child);
                        break;
                    // The banner type sets the adapter-level bannerPopularView. The split line and
                    // title are kept on the holder.
                    case TYPE_BANNER:
                        splitView = item.findViewById(R.id.v_split);
                        bannerTitle = item.findViewById(R.id.tv_banner_title);
                        bannerPopularView = item.findViewById(R.id.bpv);
                        break;
                    case TYPE_USERS:
                        userRecycler = item.findViewById(R.id.re);
                        break;

                    // Covers the image type, the unknown value 4 and the -1 passed by
                    // getViewHolder. With isItem false, though, this switch is never reached.
                    default:
                        splitView = item.findViewById(R.id.v_split);
                        topicTitle = item.findViewById(R.id.tv_img_title);
                        imageRecycler = item.findViewById(R.id.rv_img);
                        bottomView = item.findViewById(R.id.v_bottom);
                        break;
                }
            }
        }
    }

    public interface OnHomeSelectListener {
        void onSelect(UserSelectModeVO select);
    }

    /**
     * 滚动监听
     */
    public RecyclerView.OnScrollListener scaleScrollListener = new RecyclerView.OnScrollListener() {
        // dx is added to the shared offset, and two card positions are rounded from it. When dx is
        // negative, the card before rightPos is scaled to 1.2 and the card at rightPos back to 1.
        // When dx is positive, the card before leftPos is scaled to 1 and the card at leftPos to
        // 1.2.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.i("dev", "mCardWidth==>" + cardWidth);
            Log.i("dev", "dx==>" + dx);
            if (dx != 0) {
                currentItemOffset += dx;
                Log.i("dev", "mCurrentItemOffset==>" + currentItemOffset);

                // Math.round on a float gives an int. With cardWidth 300 and an offset of 450, 450
                // / 300 is 1.5, which rounds to 2.
                int rightPos = Math.round(currentItemOffset / cardWidth);
                Log.i("dev", "rightPos==>" + rightPos);
                // Adds the recycler width to find the card at the right edge. With recyclerWidth
                // 1080, (450 + 1080) / 300 is 5.1, which rounds to 5.
                int leftPos = Math.round((currentItemOffset + recyclerWidth) / cardWidth);
                Log.i("dev", "leftPos==>" + leftPos);
                if (dx < 0) {//向右

                    // requireNonNull throws if the recycler has no layout manager. onBindViewHolder sets one
                    // before it attaches this listener.
                    View vl = Objects.requireNonNull(recyclerView.getLayoutManager()).findViewByPosition(rightPos - 1);
                    View vr = recyclerView.getLayoutManager().findViewByPosition(rightPos);
                    if (vl != null) {
                        // findViewByPosition returns null for cards that are not laid out, hence
                        // the null checks. Scaling is queued on the view's message queue instead
                        // of being applied inside the scroll callback.
                        vl.postDelayed(() -> {
                            vl.setScaleX(1.2f);
                            vl.setScaleY(1.2f);
                        }, 0);
                    }
                    if (vr != null) {
                        vr.postDelayed(() -> {
                            vr.setScaleY(1f);
                            vr.setScaleX(1f);
                        }, 0);
                    }
                } else {
                    // requireNonNull guards the layout manager here as well, and onBindViewHolder
                    // sets one before it attaches the listener.
                    View vr = Objects.requireNonNull(recyclerView.getLayoutManager()).findViewByPosition(leftPos - 1);
                    View vl = recyclerView.getLayoutManager().findViewByPosition(leftPos);
                    if (vr != null) {
                        vr.postDelayed(() -> {
                            vr.setScaleX(1f);
                            vr.setScaleY(1f);
                        }, 0);
                    }
                    if (vl != null) {
                        vl.postDelayed(() -> {
                            vl.setScaleY(1.2f);
                            vl.setScaleX(1.2f);
                        }, 0);
                    }
                }
            }
        }
    };

    /**
     * Each banner field is checked for null because it is set only once a head or banner holder
     * has been created. This calls onDestroy on each banner view that exists.
     */
    public void pauseBanners() {
        if (bannerHeadView != null) {
            bannerHeadView.onDestroy();
        }
        if (bannerPopularView != null) {
            bannerPopularView.onDestroy();
        }
    }

    /**
     * Calls release on each banner view that exists, using the same null checks as pauseBanners.
     */
    public void resumeBanners() {
        if (bannerHeadView != null) {
            bannerHeadView.release();
        }
        if (bannerPopularView != null) {
            bannerPopularView.release();
        }
    }
}
