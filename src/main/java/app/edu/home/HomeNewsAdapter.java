/*
 * Renders the home feed from HomeZixunBean items and picks each row's look from the bean's type.
 * Type 0 is a hot activity card with a status badge and a time range. Type 1000 is a "no more"
 * footer with the card hidden. Any other value is a plain latest-news card. All rows share one
 * layout and holder, and binding switches the card's parts on or off per type. A tap requires
 * login and then opens the item's H5 detail page.
 */
package app.edu.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.HomeZixunBean;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

import com.github.fastshape.MyLinearLayout;

import app.util.ImageLoader;

import java.util.List;

/**
 * 首页资讯
 * <p>
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's changes show only after a RecyclerView notify call.
     */
    public List<HomeZixunBean> newsList;

    /**
     * Used for colour and drawable lookups and as the launch context for the login and web
     * activities.
     */
    public Context context;

    public HomeNewsAdapter(List<HomeZixunBean> homeNewsList, Context context) {
        this.newsList = homeNewsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns NewsViewHolder, so this check passes for every row.
        if (holder instanceof NewsViewHolder) {

            HomeZixunBean bean = newsList.get(position);

            // In the hot activity branch, the lottery time block appears only when the activity is
            // tied to a lottery. The other two branches below cover the footer and the news card.
            if (bean.getType() == 0) {
                ((NewsViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).noMoreText.setVisibility(View.GONE);

                ((NewsViewHolder) holder).statusLayout.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).timeLayout.setVisibility(bean.isRelateLottery() ? View.VISIBLE : View.GONE);
                ((NewsViewHolder) holder).seeText.setVisibility(View.VISIBLE);

                ((NewsViewHolder) holder).typeText.setText("热门活动");
                ((NewsViewHolder) holder).typeText.setTextColor(ContextCompat.getColor(context, R.color.text_hot_activity_color));
                ((NewsViewHolder) holder).typeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.hot_activity_color));

                ((NewsViewHolder) holder).statusLayout.setVisibility(View.VISIBLE);

                // END, NOT_START and ONLINE, compared ignoring case, each choose a label, text
                // colour and badge background. Any other status, null included, hides the badge
                // and overrides the VISIBLE set just above.
                if ("END".equalsIgnoreCase(bean.getActivityStatus())) {
                    ((NewsViewHolder) holder).statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    ((NewsViewHolder) holder).statusText.setText("已结束");
                    ((NewsViewHolder) holder).statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_activity_end));
                } else if ("NOT_START".equalsIgnoreCase(bean.getActivityStatus())) {
                    ((NewsViewHolder) holder).statusText.setTextColor(Color.parseColor("#767983"));
                    ((NewsViewHolder) holder).statusText.setText("未开始");
                    ((NewsViewHolder) holder).statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_activity_nostart));
                } else if ("ONLINE".equalsIgnoreCase(bean.getActivityStatus())) {
                    ((NewsViewHolder) holder).statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    ((NewsViewHolder) holder).statusText.setText("进行中");
                    ((NewsViewHolder) holder).statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_activity_online));
                } else {
                    ((NewsViewHolder) holder).statusLayout.setVisibility(View.GONE);
                }

                // The time row is hidden only when both formatted times are empty.
                if (TextUtils.isEmpty(bean.getBeginTime2()) && TextUtils.isEmpty(bean.getEndTime2())) {
                    ((NewsViewHolder) holder).timeText.setVisibility(View.GONE);
                    ((NewsViewHolder) holder).timeContainer.setVisibility(View.GONE);
                } else {
                    ((NewsViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((NewsViewHolder) holder).timeContainer.setVisibility(View.VISIBLE);
                    // If one side is missing, the other is shown alone; for example, an empty
                    // begin with an end value shows just the end. When both are present, they are
                    // joined with a hyphen.
                    if (TextUtils.isEmpty(bean.getBeginTime2())) {
                        ((NewsViewHolder) holder).timeText.setText(bean.getEndTime2());
                    } else if (TextUtils.isEmpty(bean.getEndTime2())) {
                        ((NewsViewHolder) holder).timeText.setText(bean.getBeginTime2());
                    } else {
                        ((NewsViewHolder) holder).timeText.setText(bean.getBeginTime2() + "-" + bean.getEndTime2());
                    }
                }

            } else if (bean.getType() == 1000) {
                ((NewsViewHolder) holder).cardView.setVisibility(View.GONE);
                ((NewsViewHolder) holder).noMoreText.setVisibility(View.VISIBLE);
            } else {
                ((NewsViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).noMoreText.setVisibility(View.GONE);

                ((NewsViewHolder) holder).typeText.setTextColor(ContextCompat.getColor(context, R.color.text_new_zixun_color));
                ((NewsViewHolder) holder).typeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.new_zixun_color));
                ((NewsViewHolder) holder).typeText.setText("最新资讯");

                ((NewsViewHolder) holder).statusLayout.setVisibility(View.GONE);
                ((NewsViewHolder) holder).timeLayout.setVisibility(View.GONE);
                ((NewsViewHolder) holder).seeText.setVisibility(View.GONE);

            }

            // Footer rows skip content binding, since their card is hidden. Every other type fills
            // the cover, title and subtitle.
            if (bean.getType() != 1000) {
                // An empty cover URL clears the drawable, so a rebind does not leave a previously
                // loaded image in place.
                if (!TextUtils.isEmpty(bean.getLandscapePost())) {
                    ImageLoader.loadImageWithDefault(context, ((NewsViewHolder) holder).coverImage, bean.getLandscapePost());
                } else {
                    ((NewsViewHolder) holder).coverImage.setImageDrawable(null);
                }
                // An empty title hides the view. Otherwise the title gets eight leading tab
                // characters, which indent its first line.
                if (TextUtils.isEmpty(bean.getTitle())) {
                    ((NewsViewHolder) holder).titleText.setVisibility(View.GONE);
                } else {
                    ((NewsViewHolder) holder).titleText.setVisibility(View.VISIBLE);
                    ((NewsViewHolder) holder).titleText.setText("\t\t\t\t\t\t\t\t" + bean.getTitle());
                }
                // The subtitle view is hidden when the text is empty and shown with that text
                // otherwise.
                if (TextUtils.isEmpty(bean.getSubTitle())) {
                    ((NewsViewHolder) holder).subtitleText.setVisibility(View.GONE);
                } else {
                    ((NewsViewHolder) holder).subtitleText.setVisibility(View.VISIBLE);
                    ((NewsViewHolder) holder).subtitleText.setText(bean.getSubTitle());
                }
            }

            // The listener is attached to every row, the footer included. Logged-out users go to
            // login first, and the detail page opens only when its URL is non-empty.
            holder.itemView.setOnClickListener(v -> {
                if (!SleafApplication.getInstance().isLogin()) {
                    EduLoginActivity.start(context, "");
                    return;
                }
                if (!TextUtils.isEmpty(bean.getInfoDetailH5Url())) {
                    WebWActivity.launchWebChasing(context, bean.getInfoDetailH5Url(), bean.getTitle(), 1, false, false);
                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared across positions.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every type; the per-type look comes only from the visibility and
        // colour changes made while binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xixun_layout, parent, false);
        return new NewsViewHolder(view);
    }

    /**
     * Looks up each sub-view of the shared item layout once, at creation, so binding only fills
     * and toggles them.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;

        /**
         * The activity status badge, shown only for hot activities with a known status.
         */
        public RelativeLayout statusLayout;
        public TextView statusText;
        public TextView typeText, titleText, subtitleText;
        public ImageView coverImage;
        /**
         * Shown only for hot activities that are tied to a lottery.
         */
        public RelativeLayout timeLayout;
        public TextView timeText;
        /**
         * Hidden together with timeText when both time strings are empty.
         */
        public LinearLayout timeContainer;
        /**
         * Visible on hot activity cards and hidden on news cards.
         */
        public TextView seeText;
        /**
         * The background behind the type label, coloured differently for hot activities and news.
         */
        public MyLinearLayout typeLayout;
        /**
         * Shown only on the type 1000 footer row, when the card is hidden.
         */
        public TextView noMoreText;

        public NewsViewHolder(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.card_view);

            statusLayout = (RelativeLayout) view.findViewById(R.id.rl_status);
            statusText = (TextView) view.findViewById(R.id.tv_status);
            typeText = (TextView) view.findViewById(R.id.tv_type);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
            coverImage = (ImageView) view.findViewById(R.id.iv_bg);
            timeLayout = (RelativeLayout) view.findViewById(R.id.rl_time);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            timeContainer = (LinearLayout) view.findViewById(R.id.ll_time);
            seeText = (TextView) view.findViewById(R.id.tv_see);
            typeLayout = (MyLinearLayout) view.findViewById(R.id.ll_type);
            noMoreText = (TextView) view.findViewById(R.id.tv_no_more);
        }
    }

}
