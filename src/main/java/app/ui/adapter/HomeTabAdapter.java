/*
 * Renders a home page list of content sections, one row per entry in tabs, each row holding its
 * own nested RecyclerView of cards. getItemViewType maps the section's style string to a view
 * type, onCreateViewHolder picks a holder for it, and onBindViewHolder fills the row and gives it
 * a fresh inner BaseQuickAdapter. A tapped card first checks the login state; a logged-in user
 * goes to handleJump, which opens a screen chosen by the card's jump type and then reports the
 * click through ExposureReporter. Other users are sent to the login screen.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.HomeTabListBean;
import cn.soldemex.edu.model.HomeTabListItemBean;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @描述: 首页板块适配器
 */
public class HomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Passed as two separate arguments of every click report made by handleJump.
     */
    public String tabTitle;
    /**
     * Each entry becomes one row. Its index is also the position that click reports send, and it
     * is used to read the section title again.
     */
    public List<HomeTabListBean> tabs;

    public HomeTabAdapter(List<HomeTabListBean> lists, Context context, String tabTitle) {
        this.tabs = lists;
        this.context = context;
        this.tabTitle = tabTitle;
    }

    /**
     * Maps "TAB_HORIZONTAL" to 0, "TAB_VERTICAL" to 1 and any other style to 400. The style must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        switch (tabs.get(position).getStyle()) {
            case "TAB_HORIZONTAL":
                return 0;
            case "TAB_VERTICAL":
                return 1;
            default:
                return 400;
        }
    }

    /**
     * Only view type 1 gets the vertical holder; types 0 and 400 both fall to the horizontal one.
     * Both holders inflate the same row layout, so the two kinds of row differ only in how they
     * are bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new VerticalTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_zk_one_item, parent, false));
            default:
                return new HorizontalTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_zk_one_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bind creates a new layout manager and a new inner adapter, so a recycled row never
        // keeps the cards of the section it showed before.
        if (holder instanceof HorizontalTabViewHolder) {
            HorizontalTabViewHolder viewHolder = (HorizontalTabViewHolder) holder;
            RecyclerView rv = viewHolder.recyclerView;
            TextView title = viewHolder.titleView;
            View divider = viewHolder.divider;
            // The horizontal style shows the divider and the vertical style hides it. Visibility
            // is set on every bind because holders are reused across both styles of row.
            divider.setVisibility(View.VISIBLE);
            title.setText(tabs.get(position).getTitle());
            // Two columns; with five cards, for example, the grid fills three rows and leaves the
            // last one half full.
            rv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            BaseQuickAdapter adapter = new BaseQuickAdapter<HomeTabListItemBean, BaseViewHolder>(R.layout.edu_zk_item_content_one) {
                @Override
                public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, HomeTabListItemBean bean) {
                    ImageView img = (ImageView) holder.itemView.findViewById(R.id.imv_bg);
                    ImageLoader.loadImageWithTransversal(getContext(), img, bean.getLandscapePost());
                    holder.setText(R.id.tv_title, bean.getTitle());
                    TextView tvContent = (TextView) holder.itemView.findViewById(R.id.tv_content);
                    // The subtitle view is hidden when it has no text and made visible again
                    // otherwise, because an inner holder may arrive hidden from an earlier card.
                    if (TextUtils.isEmpty(bean.getSubTitle())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setText(bean.getSubTitle());
                        tvContent.setVisibility(View.VISIBLE);
                    }
                    // Only a logged-in user reaches handleJump; any other user is sent to the
                    // login screen.
                    holder.itemView.setOnClickListener(view -> {
                        if (SleafApplication.getInstance().isLogin()) {
                            // position is the outer section index captured from onBindViewHolder,
                            // not the index of the tapped card inside the grid.
                            handleJump(bean, position, "副标题横图");
                        } else {
                            EduLoginActivity.start(context, "");
                        }

                    });
                }
            };
            // The cards come from the data list of the section's item page object.
            adapter.setList(tabs.get(position).getHomeAreaItemVosPage().data);
            rv.setAdapter(adapter);
        } else if (holder instanceof VerticalTabViewHolder) {   // 纵向
            VerticalTabViewHolder viewHolder = (VerticalTabViewHolder) holder;
            RecyclerView rv = viewHolder.recyclerView;
            TextView title = viewHolder.titleView;
            title.setText(tabs.get(position).getTitle());
            View divider = viewHolder.divider;
            divider.setVisibility(View.GONE);
            // One card per line, stacked vertically.
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            BaseQuickAdapter adapter = new BaseQuickAdapter<HomeTabListItemBean, BaseViewHolder>(R.layout.edu_zk_item_content_two) {
                @Override
                public void convert(BaseViewHolder holder, HomeTabListItemBean bean) {
                    ImageView img = (ImageView) holder.itemView.findViewById(R.id.imv_bg);
                    ImageLoader.loadImageWithDefault(getContext(), img, bean.getLandscapePost());
                    holder.setText(R.id.tv_title, bean.getTitle());
                    holder.setText(R.id.tv_content, bean.getSubTitle());
                    // The counters are built by string concatenation, so a title number of 12
                    // shows as "12集".
                    holder.setText(R.id.tv_num, bean.getTitleNumber() + "集");
                    holder.setText(R.id.tv_watch, bean.getWatchNumber() + "人看过");
                    holder.itemView.setOnClickListener(view -> {
                        if (SleafApplication.getInstance().isLogin()) {
                            handleJump(bean, position, "副标题竖图");
                        } else {
                            EduLoginActivity.start(context, "");
                        }
                    });
                }
            };
            rv.setAdapter(adapter);

            adapter.setList(tabs.get(position).getHomeAreaItemVosPage().data);
        }
    }

    public TabClickListener tabClickListener;

    /**
     * Opens the screen for the card's jump type, then reports the click. A null bean returns
     * before anything is opened or reported.
     */
    private void handleJump(HomeTabListItemBean bean, int position, String cardTitle) {
        if (bean == null) return;

        // The jump type is turned into a string and matched against the listed codes.
        if (!TextUtils.isEmpty(bean.getJumpType() + "")) {
            // page type and page name reported to the tracker
            String pageType = "网页";
            String pageName = "H5网页";
            switch (bean.getJumpType() + "") {
                case "13":
                    WebWActivity.launchWebChasing(context, bean.getJumpUrl(), bean.getTitle(), 1, false, false);

                    break;
                case "11":
                    // The preference "PLAYERTYPE" is stored as "EXO" before the live screen is
                    // started.
                    AppConfig.preferences.put("PLAYERTYPE", "EXO");
                    // Inside this branch the jump type string is "11", so liveType resolves to 11.
                    int liveType = StringUtils.isEmpty(bean.getJumpType() + "") ? 0 : Integer.parseInt(bean.getJumpType() + "");
                    ExoSportsDateLiveActivity.startLiveActivity(context, bean.getJumpId() + "", liveType);
                    pageType = "";
                    pageName = "";

                    break;
                case "9"://学校详情页

                    MxmsdetailsActivity.launch(context, bean.getJumpId() + "", bean.getTitle());
                    pageName = "学校详情页";
                    pageType = "学校";
                    break;

                case "8"://单片视频

                    EduFullScreenActivity.launchSingleVideo(context, bean.getJumpId() + "", bean.getTypeSubjectId() + "", "2", "");
                    pageName = "素质教育详情页";
                    pageType = "单片视频";
                    break;
                case "6"://基础课程
                    CourseUnitActivity.launch(context, bean.getJumpId() + "", "", bean.getTitle(), bean.getTitle());
                    pageName = "基础课程详情页";
                    pageType = "基础课程";

                    break;
                // Code "5" opens no screen; it only clears the page fields, so the click is still
                // reported, with blank page type and name.
                case "5":
                    pageType = "";
                    pageName = "";

                    break;
                case "4":
                    EduFullScreenActivity.launchLiveUrl(context, bean.getJumpUrl(), bean.getTitle(), true);
                    pageType = "";
                    pageName = "";

                    break;
                case "2":
                    ThirdPartyClassDetailsActivity.launch(context, bean.getJumpId() + "", true);
                    pageType = "";
                    pageName = "";
                    break;
                case "3"://html5

                    WebWActivity.launchWebChasing(context, bean.getJumpUrl(), bean.getTitle(), 0, false, false);

                    break;

                // Any code not listed here goes to JumpUtils.jumpDefault and is reported with
                // blank page fields.
                default:
                    JumpUtils.jumpDefault(context);
                    pageType = "";
                    pageName = "";
                    break;
            }

            // Runs after every branch of the switch. The jump id and title are each passed twice,
            // and tabs.get(position) supplies the section title.
            ExposureReporter.trackResourceClick(
                    context,
                    "EduZkFragment",
                    tabTitle,
                    tabTitle,
                    cardTitle,
                    "第三方详情页",
                    tabs.get(position).getTitle(),
                    position,
                    bean.getJumpId() + "",
                    bean.getTitle(),
                    pageType,
                    bean.getJumpId() + "",
                    bean.getTitle(),
                    pageName
            );

        }

    }

    @Override
    public int getItemCount() {
        // One row per section; the card counts of the sections do not affect this number.
        return tabs.size();
    }

    /**
     * Both holder types look up the same three view ids inside the shared row layout.
     */
    public class HorizontalTabViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView titleView;
        public View divider;

        public HorizontalTabViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.view);
        }
    }

    public class VerticalTabViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView titleView;
        public View divider;


        public VerticalTabViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            titleView = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.view);
        }
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface TabClickListener {
        void onTabClick(String key);
    }
}
