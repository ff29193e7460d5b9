/*
 * Shows recommended search items (SearchHotVO.RecommandBean) in item_grid_common cells, cycling
 * through three visual variants by position and reporting taps with the bean and its position. The
 * constructor stores the caller's list and context and works out a cell size. onCreateViewHolder
 * inflates a cell and looks up its views. onBindViewHolder fills the text, chooses the variant and
 * loads the cover into all three image views. The list is shared by reference with the caller, so
 * both see the same items.
 */
package app.adult.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SearchHotVO;

import com.github.fastshape.MyImageView;

import app.util.ImageLoader;
import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 搜索推荐列表
 */
public class SearchRecommendAdapter extends BaseRecyclerAdapter<SearchRecommendAdapter.RecommendViewHolder> {

    /**
     * Read directly by getAdapterItemCount and onBindViewHolder; no copy is made.
     */
    public List<SearchHotVO.RecommandBean> recommendList;
    public int itemWidth, itemHeight;
    public Context context;
    public OnRecommendClickListener listener;

    public SearchRecommendAdapter(Context context, List<SearchHotVO.RecommandBean> recommendList) {
        this.recommendList = recommendList;
        this.context = context;
        // Three columns: 30dp is subtracted from ScreenUtils.getScreenWidth() and the rest is split in three with
        // integer division. For example, 1080 minus 90 px (30dp at density 3) gives 990 / 3 = 330
        // px.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 30.0F)) / 3;
        // A fixed height of 176dp in pixels, for example 528 px at density 3.
        itemHeight = DensityUtils.dp2px(context, 176.0F);
    }

    @Override
    public int getAdapterItemCount() {
        return recommendList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position reports its own view type value, equal to the position itself.
        return position;
    }

    @Override
    public RecommendViewHolder getViewHolder(View view) {
        // Passing false skips every findViewById in the holder, so all of its view fields stay
        // null.
        return new SearchRecommendAdapter.RecommendViewHolder(view, false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position, boolean isSelected) {
        // yellowView is shown for every item, whichever variant is chosen below.
        holder.yellowView.setVisibility(View.VISIBLE);
        SearchHotVO.RecommandBean recommand = recommendList.get(position);

        // The same contentTitle fills all four text views. Which of contentText and contentText2
        // is visible depends on the variant chosen below.
        holder.titleText.setText(recommand.contentTitle);
        holder.imgTitleText.setText(recommand.contentTitle);
        holder.contentText.setText(recommand.contentTitle);
        holder.contentText2.setText(recommand.contentTitle);
        // 每三项循环切换显示
        switch (position % 3) {
            case 0:
                // picImage2 is made INVISIBLE here, so it still takes up layout space. In case 1,
                // picImage is made GONE instead and frees its space.
                holder.picImage2.setVisibility(View.INVISIBLE);
                holder.picImage.setVisibility(View.VISIBLE);
                holder.endView.setVisibility(View.VISIBLE);
                holder.startView.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText2.setVisibility(View.GONE);
                break;
            case 1:
                holder.endView.setVisibility(View.GONE);
                holder.startView.setVisibility(View.GONE);
                holder.picImage2.setVisibility(View.VISIBLE);
                holder.picImage.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.GONE);
                holder.contentText2.setVisibility(View.VISIBLE);
                break;
            default:
                holder.endView.setVisibility(View.GONE);
                holder.startView.setVisibility(View.VISIBLE);
                holder.picImage2.setVisibility(View.INVISIBLE);
                holder.picImage.setVisibility(View.VISIBLE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText2.setVisibility(View.GONE);
                break;
        }


        // The same cover is loaded into all three image views, whether or not each one is visible.
        // Each call also receives imgTitleText and bgView.
        ImageLoader.loadFramedImageAndHide(context, holder.photoImage, recommand.contentCover, holder.imgTitleText, holder.bgView);
        ImageLoader.loadFramedImageAndHide(context, holder.picImage, recommand.contentCover, holder.imgTitleText, holder.bgView);
        ImageLoader.loadFramedImageAndHide(context, holder.picImage2, recommand.contentCover, holder.imgTitleText, holder.bgView);

        // All three images report the same bean and the position captured at bind time. The
        // listener field is read when the tap happens.
        holder.photoImage.setOnClickListener(v -> listener.onRecommendClick(recommand, position));
        holder.picImage.setOnClickListener(v -> listener.onRecommendClick(recommand, position));
        holder.picImage2.setOnClickListener(v -> listener.onRecommendClick(recommand, position));
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean isItem) {
        // Inflating against the parent without attaching lets the cell take layout params from the
        // parent, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_common, viewGroup, false);
        return new RecommendViewHolder(view, true);
    }

    /**
     * 推荐搜索
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, imgTitleText, contentText, contentText2, tipText;
        public ImageView photoImage, gradientImage, smgImage;

        public View bgView,startView,endView,yellowView;
        public RelativeLayout contentLayout;
        public MyImageView picImage,picImage2;
        /**
         * Only when isImage is true are the views looked up; otherwise every view field remains
         * null.
         */
        public RecommendViewHolder(View itemView, boolean isImage) {
            super(itemView);
            if (isImage) {
                titleText = itemView.findViewById(R.id.tv_name);
                photoImage = itemView.findViewById(R.id.img_photo);
                bgView = itemView.findViewById(R.id.v_bg);
                imgTitleText = itemView.findViewById(R.id.tv_img);
                contentLayout = itemView.findViewById(R.id.rl);
                yellowView=itemView.findViewById(R.id.v_yy);
                gradientImage = itemView.findViewById(R.id.imagejianbian);
                smgImage = itemView.findViewById(R.id.iv_smg);
                tipText = itemView.findViewById(R.id.tv_tip);
                picImage=itemView.findViewById(R.id.imv_pic);
                contentText=itemView.findViewById(R.id.tv_content);
                endView=itemView.findViewById(R.id.view_end);
                picImage2=itemView.findViewById(R.id.imv_pic2);
                contentText2=itemView.findViewById(R.id.tv_content2);
                startView=itemView.findViewById(R.id.view_start);
            }
        }
    }

    public void setListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecommendClickListener {
        void onRecommendClick(SearchHotVO.RecommandBean bean, int position);
    }
}
