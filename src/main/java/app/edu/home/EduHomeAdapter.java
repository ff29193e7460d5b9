/*
 * Turns a list of home-page topics into a scrolling page with one row per topic. getItemViewType
 * maps each topic's topicType string to an int code. onCreateViewHolder turns that code into a
 * layout and a holder class. onBindViewHolder then branches on the holder's class to fill the row,
 * and most rows build a fresh nested RecyclerView with a BaseQuickAdapter over the topic's
 * contentVos. Most taps first check the login state and open the login screen instead when signed
 * out. Otherwise they report through the EduHomeListener set with setListener. pauseBanner and
 * resumeBanner drive the banner view captured by the latest TrendTitleHolder.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.SnapHelper;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.eduBean.EduHomeBaseDataModel;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;
import cn.soldemex.edu.model.eduBean.EduhometopicContentVos;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.EduBannerPopularView;
import cn.soldemex.edu.ui.fragment.edu.eduview.ScrollText;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyImageView;
import com.zhouwei.mzbanner.MZBannerView;

import app.util.DrawableAnimator;
import app.util.ImageLoader;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics list is kept by reference and read at bind time and again at tap time. Adapter
 * positions are indexes into it, so any change to it must be followed by the usual RecyclerView
 * notify calls to keep rows and taps in step.
 */
public class EduHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One element per row. getItemCount returns its size, and every bind and tap looks up its
     * topic here by position.
     */
    public List<EduHomeBaseDataModel> topics;
    /**
     * Used to build layout managers, read dimensions, load images and start activities from every
     * row type.
     */
    public Context context;
    /**
     * Filled in by each TrendTitleHolder constructor, so it points at the banner of the most
     * recently created such holder. It stays null until one exists, which makes pauseBanner and
     * resumeBanner do nothing.
     */
    public EduBannerPopularView popularBanner;

    public EduHomeAdapter(List<EduHomeBaseDataModel> topics, Context context) {
        this.topics = topics;
        this.context = context;
    }

    /**
     * Receives every tap and banner page change, and the callbacks call it without a null check.
     * It must therefore be set through setListener before the banner changes page or any row is
     * tapped.
     */
    public EduHomeListener listener;
    /**
     * These codes are what getItemViewType returns and what onCreateViewHolder switches on, so the
     * two methods must stay in step. Unknown topic types get 400, which falls to the default
     * holder.
     */
    public static final int TYPE_HEAD = 0; // Banner
    public static final int TYPE_SUBJECT_LIST = 1; // 科目列表
    public static final int TYPE_LIVE_ENTRANCE = 2; // 直播入口
    public static final int TYPE_LATEST_COURSES = 3; // 直播课
    public static final int TYPE_FAMOUS_SCHOOLS = 4; // 名校名师
    public static final int TYPE_QUALITY_EDUCATION = 5; // 素质教育
    public static final int TYPE_POPULAR_COURSES = 6; // 热门课程
    /**
     * Reached only when topicType is the string "7". It creates a ModelHolder.
     */
    public static final int TYPE_MODEL = 7; // 模块
    /**
     * VERTICAL_FIGURE rows use EightItemHolder, and HORIZONTAL_FIGURE rows below use
     * NineItemHolder.
     */
    public static final int TYPE_VERTICAL_FIGURE = 8;
    public static final int TYPE_HORIZONTAL_FIGURE = 9;
    /**
     * Reached from "TREND_TITLE" and creates a TrendTitleHolder, which also captures the banner
     * used by pauseBanner and resumeBanner.
     */
    public static final int TYPE_TREND_TITLE = 10;

    @Override
    public int getItemCount() {
        // One row per topic, including topics whose type is unknown, which still take a row
        // through the default holder.
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A Java string switch calls hashCode on its subject, so a null topicType throws
        // NullPointerException here. Matching is exact and case-sensitive.
        switch(topics.get(position).topicType){
            case "HEAD":
                return TYPE_HEAD;
            case "SUBJECT_LIST":
                return TYPE_SUBJECT_LIST;
            case "LIVE_BROADCAST_ENTRANCE":
                return TYPE_LIVE_ENTRANCE;
            case "LATEST_COURSES":
                return TYPE_LATEST_COURSES;
            case "FAMOUS_SCHOOLS":
                return TYPE_FAMOUS_SCHOOLS;
            case "QUALITY_EDUCATION":
                return TYPE_QUALITY_EDUCATION;
            case "POPULAR_COURSES":
                return TYPE_POPULAR_COURSES;
            case "7":
                return TYPE_MODEL;
            case "VERTICAL_FIGURE":
                return TYPE_VERTICAL_FIGURE;
            case "HORIZONTAL_FIGURE":
                return TYPE_HORIZONTAL_FIGURE;
            case "TREND_TITLE":
                return TYPE_TREND_TITLE;

            default:
                // Any other string, such as "head" in lower case, lands here. onCreateViewHolder
                // then inflates the default layout, and onBindViewHolder has no branch that fills
                // it.
                return 400;
        }
    }

    /**
     * Replaces any earlier listener. Rows that are already bound pick up the new one on their next
     * tap, because each tap reads the field at that moment.
     */
    public void setListener(EduHomeListener l) {
        this.listener = l;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // TYPE_HEAD rows show an auto-playing banner over the topic's contentVos.
        if(holder instanceof BannerHolder) {
            MZBannerView banner = ((BannerHolder)holder).banner;
            // pageIndex indexes the same contentVos list passed to setPages below, so page 2
            // reports contentVos.get(2).
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View page, int pageIndex) {
                    listener.onBannerClick(topics.get(position).contentVos.get(pageIndex));
                }
            });
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Inside onPageSelected, position still means the adapter position captured by
                // onBindViewHolder. This method's own position parameter shadows it only within
                // this method.
                @Override
                public void onPageScrolled(int position, float v, int offsetPixels) {
                }

                @Override
                public void onPageSelected(int pageIndex) {
                    Log.e("position", "--" + pageIndex);
                    if (!TextUtils.isEmpty(topics.get(position).contentVos.get(pageIndex).bannerBgColour)){
                        // Passes the page index, that entry's colour and the whole contentVos
                        // list, so the host can look up neighbouring pages.
                        listener.onBannerPageSelected(pageIndex, topics.get(position).contentVos.get(pageIndex).bannerBgColour, topics.get(position).contentVos);
                    }

                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // The first drawable is shown for the pages not on screen and the second for the
            // current page. The dots are centred below.
            banner.setIndicatorRes(R.drawable.eldselectunindicator, R.drawable.eduselectedblueindicator);
            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            // Each page gets a new BannerViewHolder from the creator, filled from the matching
            // contentVos entry.
            banner.setPages(topics.get(position).contentVos, new com.zhouwei.mzbanner.holder.MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Called after setPages so that auto-play cycles over this topic's entries.
            banner.start();
        } else if (holder instanceof LiveHolder) {
            // TYPE_LATEST_COURSES rows start the live-icon animation and open a live stream when
            // tapped. Unlike the other taps, this one does not check the login state.
            LiveHolder h = (LiveHolder) holder;
            ImageView icon = h.livingIcon;
            ImageView bg = h.background;
            DrawableAnimator.startAnimation(icon);
            // The tap reads element 0, so this row assumes contentVos holds at least one entry.
            // Its jumpUrl and topicContentName are passed to EduFullScreenActivity.
            List<EduhomeContentVosBean> data = topics.get(position).contentVos;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EduFullScreenActivity.launchLiveUrl(context,data.get(0).jumpUrl, data.get(0).topicContentName, true );
                }
            });
        } else if (holder instanceof SubjectListHolder) {
            // TYPE_SUBJECT_LIST rows hold a titled horizontal strip of subject icons. Each bind
            // creates a new layout manager and adapter for the nested list.
            SubjectListHolder subjectListHolder = (SubjectListHolder) holder;
            RecyclerView recyclerView = subjectListHolder.recycler;
            TextView topicName = subjectListHolder.title;
            topicName.setText(topics.get(position).topicName);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder> adapter = new BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder>(R.layout.edu_home_reitem) {
                @Override
                public void convert(BaseViewHolder helper, EduhomeContentVosBean item) {
                    // The spacing below is applied to the item's inner layout through its margins,
                    // not to the RecyclerView.
                    LinearLayout linearLayout = helper.itemView.findViewById(R.id.lin);
                    View v_start_default=helper.itemView.findViewById(R.id.v_start_default);
                    View v_start_three=helper.itemView.findViewById(R.id.v_start_three);
                    View v_start_for=helper.itemView.findViewById(R.id.v_start_for);
                    ImageView head = helper.itemView.findViewById(R.id.image);

                    // Screen width in pixels. The dimension resources below are also read in
                    // pixels, so the arithmetic stays in one unit.
                    int sceen=ScreenUtils.getScreenWidth();
                    // This cast requires the lin view's layout params to be MarginLayoutParams,
                    // which depends on the container it sits in within edu_home_reitem.
                    ViewGroup.MarginLayoutParams margin3=(ViewGroup.MarginLayoutParams)linearLayout.getLayoutParams();

                    // Spread three or four items evenly across the screen width
                    int a= topics.get(position).contentVos.size();
                    // The count a is the size of the whole topic, not of this item, so every item
                    // in the strip uses the same branch.
                    switch (a){
                        case 3:
                            // The right gap is what is left after two dp_34 side insets and three
                            // dp_70 items, split into two gaps. Example: on a 1080 px screen where
                            // dp_34 gives 100 px and dp_70 gives 200 px, the gap is
                            // (1080-200-600)/2 = 140.
                            int distance=(sceen-context.getResources().getDimensionPixelSize(R.dimen.dp_34)*2-context.getResources().getDimensionPixelSize(R.dimen.dp_70)*a)/(a-1);

                            // Only items 0 and 1 get the gap, so the last item adds no trailing
                            // space. In the example, 3×200 + 2×140 = 880, which exactly fills the
                            // width between the insets.
                            if(helper.getAdapterPosition()==0||helper.getAdapterPosition()==1){
                                margin3.setMargins(0,0,distance,0);
                                linearLayout.requestLayout();
                            }

                            break;
                        case 4:
                            // Same rule for four items, with dp_15 insets and three gaps. Example:
                            // 1080 px width, dp_15 = 45 px and dp_70 = 200 px give (1080-90-800)/3
                            // = 63 after integer division.
                            int distance1=(sceen-context.getResources().getDimensionPixelSize(R.dimen.dp_15)*2-context.getResources().getDimensionPixelSize(R.dimen.dp_70)*a)/(a-1);

                            // The first three of the four items carry the gap, so the fourth ends
                            // flush with the inset.
                            if(helper.getAdapterPosition()==0||helper.getAdapterPosition()==1||helper.getAdapterPosition()==2){
                                margin3.setMargins(0,0,distance1,0);
                                linearLayout.requestLayout();
                            }
                            break;
                    }

                    // With more than four items, every item gets the same right margin and the
                    // strip scrolls. Example: 1080 px width, dp_15 = 45 px and dp_35 = 100 px give
                    // (1080-90-900)/4 = 22. Strips of one or two items get no margin set here.
                    if(a>4){
                        margin3.setMargins(0,0,(sceen-context.getResources().getDimensionPixelSize(R.dimen.dp_15)*2-context.getResources().getDimensionPixelSize(R.dimen.dp_35)*9)/4,0);
                        linearLayout.requestLayout();
                    }


                    // Only the first item shows a leading spacer, and which one it shows depends
                    // on whether the topic has three, four or some other number of items.
                    if(helper.getAdapterPosition()==0){
                        switch (a){
                            case 3:
                                v_start_three.setVisibility(View.VISIBLE);

                                break;
                            case 4:
                                v_start_for.setVisibility(View.VISIBLE);
                                break;
                            default:
                                v_start_default.setVisibility(View.VISIBLE);
                                break;
                        }

                    }else{
                        v_start_default.setVisibility(View.GONE);
                        v_start_three.setVisibility(View.GONE);
                        v_start_for.setVisibility(View.GONE);
                    }

                    // Loads the icon from iconUrl through the project's ImageLoader.
                    ImageLoader.loadImageFallback(context, head, item.iconUrl);
                    helper.setText(R.id.text, item.topicContentName);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When signed out, the tap opens the login screen with an empty
                            // argument and stops. The course screen opens only when signed in.
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Opens the course units for this entry. The id is turned into a
                            // string by concatenation, and the section title is passed last.
                            CourseUnitActivity.launch(context,
                                    item.id + "",
                                    "",
                                    item.topicContentName,
                                    topics.get(position).topicName);
                        }
                    });
                }

            };
            List<EduhomeContentVosBean> data = topics.get(position).contentVos;
            // The adapter is attached first and then given the topic's list, which is passed
            // without a copy.
            recyclerView.setAdapter(adapter);
            adapter.setList(data);
        } else if (holder instanceof LiveEntranceHolder) {
            // LIVE_BROADCAST_ENTRANCE rows are not filled with data here. Binding only hides their
            // divider.
            LiveEntranceHolder liveEntranceHolder = (LiveEntranceHolder) holder;
            View viewline=liveEntranceHolder.divider;
            viewline.setVisibility(View.GONE);
        } else if (holder instanceof ScrollTextHolder) {
            ScrollTextHolder tswHolder = (ScrollTextHolder) holder;
            View viewline=tswHolder.divider;
            viewline.setVisibility(View.GONE);
        }else if (holder instanceof ForItemHolder){
            // FAMOUS_SCHOOLS rows show a title, a "more" area and a two-column grid of schools.
            // The whole row collapses when the topic has no entries.
            ForItemHolder forItemHolder = (ForItemHolder) holder;
            forItemHolder.title.setText(topics.get(position).topicName);
            View view=forItemHolder.divider;
            LinearLayout linearLayout=forItemHolder.forLayout;
            // The more area is gated by login like the item taps, and reports onForMoreClick with
            // no arguments.
            forItemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    listener.onForMoreClick();
                }
            });
            // Both branches are needed because holders are recycled: a row collapsed for an empty
            // topic must be expanded again when it is rebound to one with entries. A null list and
            // an empty list both collapse it.
            if(topics.get(position).contentVos!=null&& topics.get(position).contentVos.size()>0){
                forItemHolder.setExpanded(true);
            }else {
                forItemHolder.setExpanded(false);
            }
            view.setVisibility(View.GONE);
            RecyclerView recyclerView = forItemHolder.recycler;
            // Two columns, so entries fill left to right, row by row.
            recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder> adapter = new BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder>(R.layout.edu_home_reitemfor) {
                @Override
                public void convert(BaseViewHolder helper, EduhomeContentVosBean item) {


                    MyImageView image = helper.itemView.findViewById(R.id.image_bg);
                    ImageView head = helper.itemView.findViewById(R.id.image);
                    TextView textView=helper.itemView.findViewById(R.id.text_name);
                    textView.setText(item.topicContentName);

                    // The background artwork depends on the item's place in the grid. Positions 0
                    // to 4 each get their own image and every later position shares the sixth.
                    // Example: with eight schools, positions 5, 6 and 7 all use the same
                    // background.
                    if (helper.getAdapterPosition()==0){
                        image.setImageResource(R.mipmap.homemxmsitemonenew);
                    }else if (helper.getAdapterPosition()==1){
                        image.setImageResource(R.mipmap.homemxmsitemtwonew);
                    }else if (helper.getAdapterPosition()==2){
                        image.setImageResource(R.mipmap.homemxmsitemthreenew);
                    }else if (helper.getAdapterPosition()==3){
                        image.setImageResource(R.mipmap.homemxmsitemfornew);
                    }else if (helper.getAdapterPosition()==4){
                        image.setImageResource(R.mipmap.homemxmsitemfivenew);
                    }else {
                        image.setImageResource(R.mipmap.homemxmsitemsixnew);
                    }
                    // The badge is loaded from schoolBadgePale over the chosen background.
                    ImageLoader.loadImageFallback(context, head, item.schoolBadgePale);



                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Reports the section title and the tapped school entry.
                            listener.onForItemClick(topics.get(position).topicName,item);

                        }
                    });
                }

            };
            recyclerView.setAdapter(adapter);
            adapter.setList(topics.get(position).contentVos);
        }else if (holder instanceof FiveItemHolder){
            // QUALITY_EDUCATION rows show a titled two-column staggered grid of at most six cover
            // images, plus a "more" area.
            FiveItemHolder fiveItemHolder = (FiveItemHolder) holder;
            View view=fiveItemHolder.divider;
            view.setVisibility(View.GONE);
            fiveItemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(context, "");
                        return;
                    }
                    listener.onFiveMoreClick();
                }
            });
            fiveItemHolder.title.setText(topics.get(position).topicName);
            RecyclerView recyclerView = fiveItemHolder.recycler;
            // A staggered grid lets the tall images at positions 1 and 2 sit beside shorter ones
            // without the columns lining up.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder> adapter = new BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder>(R.layout.edu_home_reitemfive) {
                @Override
                public void convert(BaseViewHolder helper, EduhomeContentVosBean item) {

                    ImageView imageViewbig = helper.itemView.findViewById(R.id.imagebig);
                    ImageView image = helper.itemView.findViewById(R.id.imagesmall);
                    // Positions 1 and 2 use the tall image view with the plain loader, and the
                    // rest use the small view with loadFilteredImage. Both views get their
                    // visibility set on every bind, so a recycled view never shows both.
                    if(helper.getAdapterPosition()==1||helper.getAdapterPosition()==2){
                        imageViewbig.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        ImageLoader.loadImageFallback(context, imageViewbig, item.bgCover);
                    }else {
                        imageViewbig.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        ImageLoader.loadFilteredImage(context, image, item.bgCover);
                    }


                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            listener.onFiveItemClick(topics.get(position).topicName,item);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            // When contentVos is null, no list is set and the new adapter shows nothing.
            if(topics.get(position).contentVos!=null) {
                // Show at most the first six items
                if (topics.get(position).contentVos.size() > 6) {
                    // Builds a new list, so the topic's own list is left untouched.
                    List<EduhomeContentVosBean> eduhomeContentVosBeanList = new ArrayList<>();
                    for (int i = 0; i < topics.get(position).contentVos.size(); i++) {
                        EduhomeContentVosBean eduhomeContentVosBean = new EduhomeContentVosBean();
                        eduhomeContentVosBeanList.add(topics.get(position).contentVos.get(i));
                        // The break comes after the add, so indexes 0 through 5 are copied.
                        // Example: twelve entries give six cells.
                        if (i == 5) {
                            break;
                        }

                    }
                    adapter.setList(eduhomeContentVosBeanList);
                } else {
                    adapter.setList(topics.get(position).contentVos);
                }
            }
        }else if (holder instanceof SixItemHolder){
            // POPULAR_COURSES rows hold a horizontal pager. Each page is one entry that lists
            // three sub-entries from its topicContentVos.
            SixItemHolder sixItemHolder = (SixItemHolder) holder;
            View view=sixItemHolder.divider;
            view.setVisibility(View.GONE);
            sixItemHolder.title.setText(topics.get(position).topicName);
            RecyclerView recyclerView = sixItemHolder.recycler;
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            final BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder> adapter = new BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder>(R.layout.edu_home_reitemsix) {
                @Override
                public void convert(BaseViewHolder helper, EduhomeContentVosBean item) {
                    View v_lift = helper.itemView.findViewById(R.id.v_lift);

                    View v_right = helper.itemView.findViewById(R.id.v_right);


                    // The right spacer is shown only on the last page, measured against the
                    // topic's full list. Together with the left spacer on page 0, this gives the
                    // strip padding at both ends only.
                    if(topics.get(position).contentVos!=null&&helper.getAdapterPosition()==topics.get(position).contentVos.size()-1){
                        v_right.setVisibility(View.VISIBLE);
                    }else {
                        v_right.setVisibility(View.GONE);
                    }
                    if(helper.getAdapterPosition()==0){
                        v_lift.setVisibility(View.VISIBLE);
                    }else {
                        v_lift.setVisibility(View.GONE);
                    }
                    LinearLayout linearLayoutone = helper.itemView.findViewById(R.id.linone);
                    LinearLayout linearLayouttwo = helper.itemView.findViewById(R.id.lintwo);
                    LinearLayout linearLayoutthree = helper.itemView.findViewById(R.id.linthree);
                    TextView title = helper.itemView.findViewById(R.id.title);
                    TextView title1 = helper.itemView.findViewById(R.id.title1);
                    TextView title2 = helper.itemView.findViewById(R.id.title2);
                    TextView content = helper.itemView.findViewById(R.id.content);
                    TextView content1 = helper.itemView.findViewById(R.id.content1);
                    TextView content2 = helper.itemView.findViewById(R.id.content2);
                    // The three titles and subtitles are filled only when at least three
                    // sub-entries exist. With fewer, the TextViews keep what they held before,
                    // which in a recycled view is the text of another page.
                    if(item.topicContentVos.size()>=3) {
                        title.setText(item.topicContentVos.get(0).topicContentName);
                        title1.setText(item.topicContentVos.get(1).topicContentName);
                        title2.setText(item.topicContentVos.get(2).topicContentName);
                        // The subtitle joins subject and unit with a hyphen, so "Math" and "Unit
                        // 1" show as "Math-Unit 1". A null part is printed as the text null by
                        // string concatenation.
                        content.setText(item.topicContentVos.get(0).typeSubjectName + "-" + item.topicContentVos.get(0).typeUnitName);
                        content1.setText(item.topicContentVos.get(1).typeSubjectName + "-" + item.topicContentVos.get(1).typeUnitName);
                        content2.setText(item.topicContentVos.get(2).typeSubjectName + "-" + item.topicContentVos.get(2).typeUnitName);
                    }
                    linearLayoutone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Each of the three blocks checks the list size before indexing. A tap
                            // on a block with no matching sub-entry does nothing once the login
                            // check passes.
                            if (item.topicContentVos.size() > 0) {
                                // Unlike the other sections, this reports the inner sub-entry of
                                // type EduhometopicContentVos, not the page's outer bean.
                                listener.onSixItemClick(topics.get(position).topicName,item.topicContentVos.get(0));
                            }
                        }
                    });

                    linearLayouttwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            if (item.topicContentVos.size() > 1) {
                                listener.onSixItemClick(topics.get(position).topicName,item.topicContentVos.get(1));
                            }
                        }
                    });

                    linearLayoutthree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            if (item.topicContentVos.size() > 2) {
                                listener.onSixItemClick(topics.get(position).topicName,item.topicContentVos.get(2));
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setList(topics.get(position).contentVos);

            // PagerSnapHelper stops each fling on exactly one page.
            SnapHelper helper=new androidx.recyclerview.widget.PagerSnapHelper();
            // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
            // OnFlingListener. A rebound holder still has the one from its previous bind, so it is
            // cleared first.
            recyclerView.setOnFlingListener(null);
            helper.attachToRecyclerView(recyclerView);
        }else if (holder instanceof EightItemHolder){
            // VERTICAL_FIGURE rows hold a titled horizontal strip of cover images, with a leading
            // spacer on the first item only.
            EightItemHolder eightItemHolder = (EightItemHolder) holder;
            View view=eightItemHolder.divider;
            view.setVisibility(View.GONE);
            RecyclerView recyclerView = eightItemHolder.recycler;
            eightItemHolder.title.setText(topics.get(position).topicName);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder> adapter = new BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder>(R.layout.edu_home_reitemdefault) {
                @Override
                public void convert(BaseViewHolder helper, EduhomeContentVosBean item) {
                    View v_lift = helper.itemView.findViewById(R.id.v_lift);
                    if(helper.getAdapterPosition()==0){
                        v_lift.setVisibility(View.VISIBLE);
                    }else {
                        v_lift.setVisibility(View.GONE);
                    }
                    ImageView head = helper.itemView.findViewById(R.id.image);
                    TextView textView=helper.itemView.findViewById(R.id.text);
                    // Covers come from topicContentCover, not from iconUrl as in the subject
                    // strip.
                    ImageLoader.loadImageFallback(context, head, item.topicContentCover);
                    textView.setText(item.topicContentName);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            // Reports the section title and the tapped entry, after the login
                            // check.
                            listener.onEightItemClick(topics.get(position).topicName,item);

                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setList(topics.get(position).contentVos);
        }else if (holder instanceof NineItemHolder){
            // HORIZONTAL_FIGURE rows work the same way as the vertical-figure rows. They differ
            // only in the item layout and the callback, onNineItemClick.
            NineItemHolder nineItemHolder = (NineItemHolder) holder;
            View view=nineItemHolder.divider;
            view.setVisibility(View.GONE);
            RecyclerView recyclerView = nineItemHolder.recycler;
            nineItemHolder.title.setText(topics.get(position).topicName);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder> adapter = new BaseQuickAdapter<EduhomeContentVosBean, BaseViewHolder>(R.layout.edu_home_reitemnine) {
                @Override
                public void convert(BaseViewHolder helper, EduhomeContentVosBean item) {
                    View v_lift = helper.itemView.findViewById(R.id.v_lift);
                    if(helper.getAdapterPosition()==0){
                        v_lift.setVisibility(View.VISIBLE);
                    }else {
                        v_lift.setVisibility(View.GONE);
                    }

                    ImageView head = helper.itemView.findViewById(R.id.image);
                    TextView textView=helper.itemView.findViewById(R.id.text);
                    ImageLoader.loadImageFallback(context, head, item.topicContentCover);
                    textView.setText(item.topicContentName);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(context, "");
                                return;
                            }
                            listener.onNineItemClick(topics.get(position).topicName,item);

                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setList(topics.get(position).contentVos);
        } else if (holder instanceof TrendTitleHolder) {
            ((TrendTitleHolder) holder).title.setText(topics.get(position).topicName);
            // This writes into the banner view of the holder passed in.
            ((EduBannerPopularView) holder.itemView.findViewById(R.id.bpv)).setModel(topics.get(position).contentVos,topics.get(position).topicName);
        }
    }

    /**
     * Inflating against parent with attachToRoot false lets the RecyclerView add the view itself.
     * It also gives each item RecyclerView.LayoutParams, which ForItemHolder.setExpanded relies
     * on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType){
            case TYPE_HEAD:
                return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_short_banner, parent, false));
            case TYPE_SUBJECT_LIST:
                return new SubjectListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_home_re, parent, false));
            case TYPE_LIVE_ENTRANCE:
                return new LiveEntranceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomeliverk, parent, false));
            case TYPE_LATEST_COURSES:
                return new LiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_home_live, parent, false));
            case TYPE_FAMOUS_SCHOOLS:
                return new ForItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomforitem, parent, false));
            case TYPE_QUALITY_EDUCATION:
                return new FiveItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomfiveitem, parent, false));
            case TYPE_POPULAR_COURSES:
                return new SixItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomsixitem, parent, false));
            case TYPE_MODEL:
                return new ModelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhommodelitem, parent, false));
            case TYPE_VERTICAL_FIGURE:
                return new EightItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomeighttitem, parent, false));
            case TYPE_HORIZONTAL_FIGURE:
                return new NineItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomnineitem, parent, false));
            case TYPE_TREND_TITLE:
                return new TrendTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eduhomtenlitem, parent, false));
            // Covers 400 and any other unknown code, and pairs with getItemViewType's default.
            default:
                return new DefaultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homdefaultitem, parent, false));
        }
    }

    /**
     * Holds the banner widget for TYPE_HEAD rows. Pages, listeners and auto-play are all set on
     * bind.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {

        public MZBannerView banner;
        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holds the title and the banner for TREND_TITLE rows. Being an inner class, its constructor
     * also writes the banner into the adapter's popularBanner field.
     */
    public class TrendTitleHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View divider;
        public TrendTitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            divider=itemView.findViewById(R.id.v_split);
            // Each new TrendTitleHolder replaces the adapter's reference, so pauseBanner and
            // resumeBanner act on the banner of the one created last.
            popularBanner = itemView.findViewById(R.id.bpv);
        }
    }

    /**
     * Holds the title and nested strip for SUBJECT_LIST rows. Both are found once here and reused
     * on every bind.
     */
    public class SubjectListHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public TextView title;
        public SubjectListHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the views of the live-entrance layout. Binding only hides the divider.
     */
    public class LiveEntranceHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public View divider;
        public RelativeLayout moreLayout;

        public LiveEntranceHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            divider=itemView.findViewById(R.id.viewlin);
            moreLayout=itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Holds the views of the LATEST_COURSES row. Binding starts the livingIcon animation and sets
     * a tap on the whole item.
     */
    public class LiveHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView livingIcon;
        public ImageView background;
        /**
         * Looked up from R.id.re but typed as the video control, so that id must name an
         * EduIjkVideoPlayControl in item_edu_home_live.
         */
        public EduIjkVideoPlayControl video;
        public LiveHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.re);
            title = itemView.findViewById(R.id.title);
            livingIcon = itemView.findViewById(R.id.imv_living);
            background = itemView.findViewById(R.id.imv_bg);
        }
    }

    /**
     * Holds a ScrollText and a divider looked up from the layout it is built with.
     */
    public class ScrollTextHolder extends RecyclerView.ViewHolder {
        public ScrollText scrollText;
        public View divider;
        public ScrollTextHolder(View itemView) {
            super(itemView);
            scrollText = itemView.findViewById(R.id.text);
            divider=itemView.findViewById(R.id.viewlin);
        }
    }

    /**
     * Holds the famous-schools row. It also keeps its own setExpanded, because this is the one row
     * type that can collapse to nothing.
     */
    public class ForItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public RelativeLayout moreLayout;
        public TextView title;
        public LinearLayout forLayout;
        public View divider;
        public View bottomView;

        public ForItemHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            bottomView=itemView.findViewById(R.id.v_bottom);
            divider=itemView.findViewById(R.id.viewlin);
            title=itemView.findViewById(R.id.title);
            forLayout=itemView.findViewById(R.id.forlin);
            moreLayout=itemView.findViewById(R.id.rl);
        }

        // Shows the row, or hides it and collapses it to zero size
        public void setExpanded(boolean expanded) {
            // This cast works because onCreateViewHolder inflates against the RecyclerView, which
            // yields RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (expanded) {
                // The full width and natural height are restored here, so a holder collapsed
                // earlier shows again when it is reused.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // GONE alone still leaves the size in the params. Setting both to 0 makes the
                // collapsed row take no space.
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Setting the params again is what makes the row lay itself out with the new size.
            itemView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Holds the quality-education row: title, more area, divider and the staggered grid.
     */
    public class FiveItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public RelativeLayout moreLayout;
        public TextView title;
        public View divider;
        public View bottomView;

        public FiveItemHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            bottomView=itemView.findViewById(R.id.v_bottom);
            title=itemView.findViewById(R.id.title);
            divider=itemView.findViewById(R.id.viewlin);
            moreLayout=itemView.findViewById(R.id.rl);
        }
    }
    /**
     * Holds the popular-courses row. The nested list becomes a paged strip on bind.
     */
    public class SixItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public View bottomView;
        public TextView title;
        public View divider;
        public SixItemHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            bottomView=itemView.findViewById(R.id.v_bottom);
            title=itemView.findViewById(R.id.title);
            divider=itemView.findViewById(R.id.viewlin);
        }
    }

    /**
     * Holds the row for topic type "7". It keeps only the nested list found in eduhommodelitem.
     */
    public class ModelHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public ModelHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);

        }
    }
    /**
     * Holds the vertical-figure row: title, divider and a horizontal strip.
     */
    public class EightItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public View bottomView;
        public TextView title;
        public View divider;

        public EightItemHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            bottomView=itemView.findViewById(R.id.v_bottom);
            title=itemView.findViewById(R.id.title);
            divider=itemView.findViewById(R.id.viewlin);
        }
    }
    /**
     * Holds the horizontal-figure row, with the same fields as the vertical-figure holder.
     */
    public class NineItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public View bottomView;
        public TextView title;
        public View divider;
        public NineItemHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.re);
            title=itemView.findViewById(R.id.title);
            bottomView=itemView.findViewById(R.id.v_bottom);
            divider=itemView.findViewById(R.id.viewlin);
        }
    }
    /**
     * Holds the plain homdefaultitem view for unknown topic types. Nothing is bound to it.
     */
    public class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The host implements this to handle taps and banner changes. Item callbacks receive the
     * section's topicName plus the tapped entry, while the more callbacks receive nothing.
     */
    public interface EduHomeListener {
        void onLiveEntranceClick();

        void onBannerClick(EduhomeContentVosBean data);

        /**
         * Called only when the selected page has a non-empty bannerBgColour. pos indexes data.
         */
        void onBannerPageSelected(int pos, String bgColor, List<EduhomeContentVosBean> data);

        void onCourseVideoClick(String topicName, EduhomeContentVosBean data);
        void onForItemClick(String topicName, EduhomeContentVosBean data);
        void onForMoreClick();
        void onFiveItemClick(String topicName, EduhomeContentVosBean data);
        void onFiveMoreClick();
        /**
         * Takes the inner sub-entry type, because popular-course pages expose three sub-entries
         * each.
         */
        void onSixItemClick(String topicName, EduhometopicContentVos data);
        void onEightItemClick(String topicName, EduhomeContentVosBean data);
        void onNineItemClick(String topicName, EduhomeContentVosBean data);
    }


    /**
     * Stops the captured banner. It does nothing until some TrendTitleHolder has been created.
     */
    public void pauseBanner() {
        if (popularBanner != null) {
            popularBanner.stopPlay();
        }
    }

    /**
     * Starts the captured banner playing again. It has the same null guard as pauseBanner.
     */
    public void resumeBanner() {
        if (popularBanner != null) {
            popularBanner.startPlay();
        }
    }
}
