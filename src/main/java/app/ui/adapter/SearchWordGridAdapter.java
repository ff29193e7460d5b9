/*
 * Lays out search results as grid cells on the refresh library's BaseRecyclerAdapter. Each cell
 * shows a cover, a title and an optional corner mark. Cell width comes from the screen width
 * reported by ScreenUtils, so any Context works. The height is a fixed 176dp. The first three
 * cells always show the big-start view, and AppConfig.isTypeOne() only changes yyView and the
 * title colour. A tap on the cover passes the result to SearchWordGridClickListener.
 */
package app.ui.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.SearchWordVO;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.AppConfig;
import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class SearchWordGridAdapter extends BaseRecyclerAdapter<SearchWordGridAdapter.SearchWordGridViewHolder> {


    public List<SearchWordVO> words;

    public Context context;

    public SearchWordGridClickListener listener;

    public int itemWidth;
    public int itemHeight;



    public SearchWordGridAdapter(Context context, List<SearchWordVO> words) {
        this.words = words;
        this.context = context;
        // 屏幕宽度减去 30dp 间距后三等分
        itemWidth = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(context,30))/3;
        // Logs the cell width, the screen width and the 30dp spacing in pixels at error level each
        // time an adapter is created.
        Log.e("wwww",itemWidth+"---"+ScreenUtils.getScreenWidth()+"---"+DensityUtils.dp2px(context,30));
        // At 1080px and density 3: (1080 − 90) / 3 = 330 wide and 176 × 3 = 528 high. Integer
        // division drops any remainder, so 1081px would also give 330.
        itemHeight = DensityUtils.dp2px(context, 176);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returning the position as the view type means a holder is reused only for the same
        // position.
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        return words.size();
    }

    @Override
    public SearchWordGridViewHolder getViewHolder(View headView) {
        // The holder created here looks up no child views, so its fields stay null.
        return new SearchWordGridViewHolder(headView,false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(SearchWordGridViewHolder holder, int position, boolean isHeader) {
        // The gradient image is hidden on every bind.
        holder.gradientImage.setVisibility(View.GONE);
        // Unlike the type-one check below, the big-start view depends only on position: it is
        // visible for 0, 1 and 2 and gone for all others.
        if (position<3){
            holder.startBigView.setVisibility(View.VISIBLE);
        }else {
            holder.startBigView.setVisibility(View.GONE);
        }
        // INVISIBLE keeps yyView's space in the layout for type one. Every other type shows it.
        if (AppConfig.isTypeOne()){
            holder.yyView.setVisibility(View.INVISIBLE);
        }else {
            holder.yyView.setVisibility(View.VISIBLE);
        }
        // Every cell gets the width and height computed once in the constructor.
        holder.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
        holder.titleText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        final SearchWordVO vo = words.get(position);
        holder.titleText.setText(vo.title);
        holder.imgLabel.setText(vo.title);


        // No mark hides both mark views. The exact name "SMG" shows the image instead of text. Any
        // other name is drawn only when both background colours and the name colour are all
        // non-empty, and is hidden otherwise. Each path sets both views, so recycled cells don't
        // keep an earlier mark.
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
        // Type one uses white titles; every other type uses search_c.
        if (AppConfig.isTypeOne()){
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.search_c));
        }


        ImageLoader.loadFramedImageAndHide(context,holder.imgPhoto, vo.cover, holder.imgLabel, holder.bgView);
        // The listener is called directly on tap, so setListener has to run first.
        holder.imgPhoto.setOnClickListener(v -> {

            listener.onWordClick(vo);
        });
    }

    @Override
    public SearchWordGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isHeader) {
        // The parent's context is used for inflation, and the same layout is used for every view
        // type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_common, parent, false);
        return new SearchWordGridViewHolder(view,true);
    }


    public void setListener(SearchWordGridClickListener listener) {
        this.listener = listener;
    }

    public class SearchWordGridViewHolder extends RecyclerView.ViewHolder {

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
         * isItem is false only for holders made in getViewHolder. Those return before looking up
         * any child view.
         */
        public SearchWordGridViewHolder(View itemView, boolean isItem) {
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

    public interface SearchWordGridClickListener {
        void onWordClick(SearchWordVO word);
    }

}
