/*
 * Shows song cards, each with a gradient title and a cover image, in a fixed size computed once in
 * the constructor. The constructor derives gradientScope, itemWidth and itemHeight.
 * onBindViewHolder applies those sizes to every holder, fills the texts and loads the cover
 * through ImageLoader, passing the name text view and background view along with it. Tapping a
 * cover checks connectivity and a non-empty titleId before setting the play source and opening
 * TestAudioActivity.
 */
package app.ui.adapter;

import android.app.Activity;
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
import cn.soldemex.edu.model.databean.SongVO;
import cn.soldemex.edu.video.movi_test.ui.TestAudioActivity;
import cn.soldemex.edu.view.TextViewGradient;

import com.blankj.utilcode.util.NetworkUtils;

import app.util.DensityUtils;
import app.util.CastManager;
import app.util.ImageLoader;
import app.util.ToastUtils2;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class RecommendSongAdapter extends BaseRecyclerAdapter<RecommendSongAdapter.GradientViewHolder> {

    public List<SongVO.RecommendBean.DataBean> dataList;
    public Context context;
    public float gradientScope;
    public int itemWidth;
    public int itemHeight;

    public RecommendSongAdapter(Context context, List<SongVO.RecommendBean.DataBean> dataList) {
        this.dataList = dataList;
        this.context = context;

        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this line throws ClassCastException. gradientScope is the display width minus 44dp,
        // divided by three as a float. Example: a width of 1080px with 44dp at 132px gives (1080 -
        // 132) / 3 = 316.0.
        gradientScope = (float) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 44)) / 3.0f;
        // Integer division drops the remainder. Example: if ScreenUtils.getScreenWidth() returns 1080 and 30dp is 90px,
        // the result is (1080 - 90) / 3 = 330.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 30)) / 3;
        Log.e("wwww", String.valueOf(itemWidth + "---" + ScreenUtils.getScreenWidth() + "---" + DensityUtils.dp2px(context, 30)));

        // Every card is 176dp tall, whatever the screen width.
        itemHeight = DensityUtils.dp2px(context, 176);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public GradientViewHolder getViewHolder(View inflate) {
        return new GradientViewHolder(inflate, false);
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasFooterAndHeader) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_common, parent, false);
        return new GradientViewHolder(inflate, true);
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, int position, boolean isItem) {

        // Both views are set on every bind, so each card shows yyView and hides gradientView even
        // when its holder is reused.
        holder.yyView.setVisibility(View.VISIBLE);
        holder.gradientView.setVisibility(View.GONE);

        // New LayoutParams on each bind force the container to itemWidth by itemHeight, overriding
        // whatever size the inflated layout declared.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        holder.container.setLayoutParams(layoutParams);

        SongVO.RecommendBean.DataBean dataBean = dataList.get(position);
        // The gradient scope is applied before the text, so the title is drawn with the width
        // computed in the constructor.
        holder.titleView.setGradientScope(gradientScope);
        holder.titleView.setText(dataBean.name);

        holder.imgTextView.setText(dataBean.name);
        holder.titleView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        ImageLoader.loadFramedImageAndHide(context, holder.coverView, dataBean.cover, holder.imgTextView, holder.bgView);

        // The lambda captures this entry, so a rebind replaces it. An offline tap only shows a
        // toast, and a null or empty titleId makes the tap do nothing.
        holder.coverView.setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                ToastUtils2.showToast("无法连接到网络");
                return;
            }
            if (TextUtils.isEmpty(dataBean.titleId)) {
                return;
            }
            CastManager.getInstance().setPlaySource("儿歌");
            TestAudioActivity.start(context, dataBean.titleId, "", "", dataBean.id);
        });
    }

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder {

        public TextViewGradient titleView;
        public ImageView coverView;
        public View bgView;
        public TextView imgTextView;
        public RelativeLayout container;
        public View yyView;
        public ImageView gradientView;

        /**
         * Views are looked up only when the flag is true. Holders built through getViewHolder(View) pass false
         * and keep every field null.
         */
        public GradientViewHolder(View itemView, boolean hasFooterAndHeader) {
            super(itemView);
            if (hasFooterAndHeader) {
                titleView = itemView.findViewById(R.id.tv_name);
                coverView = itemView.findViewById(R.id.img_photo);
                bgView = itemView.findViewById(R.id.v_bg);
                imgTextView = itemView.findViewById(R.id.tv_img);
                container = itemView.findViewById(R.id.rl);
                yyView = itemView.findViewById(R.id.v_yy);
                gradientView = itemView.findViewById(R.id.imagejianbian);
            }
        }
    }
}
