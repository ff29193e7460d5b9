/*
 * Lays out search results as fixed-size grid cells on the refresh library's BaseRecyclerAdapter.
 * Each cell shows a cover, a title and an optional corner mark. The cell size is computed once in
 * the constructor and applied to every bound row. AppConfig.isTypeOne() selects the title colour
 * and which decoration views are shown. A tap on the cover passes the result to
 * SearchWordClickListener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.SearchWordVO;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.AppConfig;
import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchWordAdapter extends BaseRecyclerAdapter<SearchWordAdapter.SearchWordViewHolder> {


    public List<SearchWordVO> words;

    public Context context;

    public SearchWordClickListener listener;

    public int itemWidth;
    public int itemHeight;


    public SearchWordAdapter(Context context, List<SearchWordVO> words) {
        this.words = words;
        this.context = context;
        // The context is cast to Activity, so it must be one. Width is (display width − 42dp) / 3,
        // and height is width × 1.5225226. For example, 1080px at density 3 gives (1080 − 126) / 3
        // = 318 wide, and 318 × 1.5225226 ≈ 484.16, stored as 484 high.
        itemWidth = (int) ((((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 42)) / 3.0f);
        itemHeight = (int) (itemWidth * 1.5225226f);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        return words.size();
    }

    /**
     * Holders built here skip every child lookup, so all their view fields stay null.
     */
    @Override
    public SearchWordViewHolder getViewHolder(View headView) {
        return new SearchWordViewHolder(headView,false);
    }

    @Override
    public void onBindViewHolder(SearchWordViewHolder holder, int position, boolean isHeader) {
        // The gradient image is hidden on every bind.
        holder.gradientImage.setVisibility(View.GONE);
        // For type one, the big-start view is shown only at positions 0, 1 and 2, and yyView
        // becomes INVISIBLE, so it still takes up space. Otherwise only yyView is set, to VISIBLE.
        if (AppConfig.isTypeOne()){
            if (position<3){
                holder.startBigView.setVisibility(View.VISIBLE);
            }else {
                holder.startBigView.setVisibility(View.GONE);
            }
            holder.yyView.setVisibility(View.INVISIBLE);
        }else {
            holder.yyView.setVisibility(View.VISIBLE);
        }
        // The same width and height from the constructor are applied to each cell.
        holder.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
        holder.titleText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        final SearchWordVO vo = words.get(position);
        holder.titleText.setText(vo.title);
        holder.imgLabel.setText(vo.title);
        // An empty mark hides both mark views. The exact, case-sensitive name "SMG" shows the
        // image. Any other name is drawn as text only when all three colours are present;
        // otherwise both views are hidden. Every path sets both views, so recycled cells keep no
        // old mark.
        if(!TextUtils.isEmpty(vo.cornerMarkName)){
            if (vo.cornerMarkName.equals("SMG")){
                holder.smgImage.setVisibility(View.VISIBLE);
                holder.tipText.setVisibility(View.GONE);
            }else {
                if (!TextUtils.isEmpty(vo.leftBgColour)&&!TextUtils.isEmpty(vo.rightBgColour)&&!TextUtils.isEmpty(vo.nameColor)){
                    CornerMarkDrawer.drawCornerMark(vo.leftBgColour, vo.rightBgColour,vo.nameColor,vo.cornerMarkName, 8,holder.tipText);
                    holder.tipText.setVisibility(View.VISIBLE);
                    holder.smgImage.setVisibility(View.GONE);
                }else {
                    holder.smgImage.setVisibility(View.GONE);
                    holder.tipText.setVisibility(View.GONE);
                }
            }
        }else {
            holder.smgImage.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);
        }

        if (AppConfig.isTypeOne()){
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.search_c));
        }

        ImageLoader.loadFramedImageAndHide(context,holder.imgPhoto, vo.cover, holder.imgLabel, holder.bgView);
        // Calls the listener directly, so setListener must be called before the first tap on a
        // cover.
        holder.imgPhoto.setOnClickListener(v -> {

            listener.onWordClick(vo);
        });
    }

    @Override
    public SearchWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isHeader) {
        // Inflated with the parent's context rather than the stored one. viewType is ignored
        // because every position uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_common, parent, false);
        return new SearchWordViewHolder(view,true);
    }


    public void setListener(SearchWordClickListener listener) {
        this.listener = listener;
    }

    public class SearchWordViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView imgPhoto;
        public View startBigView;
        public View bgView;
        public TextView imgLabel;
        public RelativeLayout rootLayout;
        public View yyView;
        public ImageView gradientImage;
        public ImageView smgImage;
        public TextView tipText;

        /**
         * isItem is false only for holders from getViewHolder. Those return before any view is
         * looked up.
         */
        public SearchWordViewHolder(View itemView,boolean isItem) {
            super(itemView);
            if(!isItem) {
                return ;
            }
            titleText = itemView.findViewById(R.id.tv_name);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            startBigView = itemView.findViewById(R.id.v_start_big);
            bgView = itemView.findViewById(R.id.v_bg);
            imgLabel = itemView.findViewById(R.id.tv_img);
            rootLayout = itemView.findViewById(R.id.rl);
            yyView = itemView.findViewById(R.id.v_yy);
            gradientImage = itemView.findViewById(R.id.imagejianbian);
            smgImage = itemView.findViewById(R.id.iv_smg);
            tipText = itemView.findViewById(R.id.tv_tip);
        }
    }

    public interface SearchWordClickListener {
        void onWordClick(SearchWordVO word);
    }



}
