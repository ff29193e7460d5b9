/*
 * Displays a list of gifts where the user selects one row and then confirms it with a send button
 * whose progress animation gates the final callback. Tapping a row clears every gift's selected
 * flag, marks the tapped gift, and redraws the new and the previous rows. A selected row grows its
 * image, plays its animation and shows the send button. Tapping send sets the shared busy flag and
 * reports the gift. A later bind of that selected row while busy starts the progress bar, and when
 * it finishes busy is cleared and onGiftSelected fires.
 */
package app.ui.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.model.GiftBean;
import cn.soldemex.edu.view.OvalProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import app.util.ImageLoader;
import app.base.util.SvgaPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    public List<GiftBean> gifts = new ArrayList<>();
    public OnGiftSelectListener listener;
    /**
     * Position of the currently selected row, or -1 before any selection; the row click handler
     * reads it to know which old row to redraw.
     */
    public int selectedIndex = -1;
    /**
     * Used only as the progress bar duration in convert, not for any layout.
     */
    public int spanCount;
    /**
     * One flag shared by all rows. Tapping send sets it, and only the end of a progress animation
     * clears it. While it is true, row taps and further send taps are ignored.
     */
    public boolean busy = false;
    public GiftTucaoListener actionListener;

    public GiftAdapter(List<GiftBean> gifts, int spanCount, GiftTucaoListener actionListener) {
        super(R.layout.adapter_live_tucao_layout, gifts);
        this.gifts = gifts;
        this.spanCount = spanCount;
        this.actionListener = actionListener;
    }


    @Override
    public void convert(BaseViewHolder holder, GiftBean data) {
        RelativeLayout rl = (RelativeLayout) holder.itemView.findViewById(R.id.rl);
        LinearLayout llDec = (LinearLayout) holder.itemView.findViewById(R.id.ll_dec);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(data.getGiftName());
        TextView tvCoin = (TextView) holder.itemView.findViewById(R.id.tv_coin);
        tvCoin.setText(data.getPrice() + "币");
        OvalProgressBar animationView = (OvalProgressBar) holder.itemView.findViewById(R.id.animation_view);
        // Zero is replaced by 1, so a spanCount of 0 gives a duration of 1 and a spanCount of 5
        // gives 5.
        animationView.setDuration(spanCount == 0 ? 1 : spanCount);
        RelativeLayout rlSend = (RelativeLayout) holder.itemView.findViewById(R.id.rl_send);
        TextView tvTucao = (TextView) holder.itemView.findViewById(R.id.tv_tucao);
        // Finishing the progress bar is the only place busy goes back to false. It also restores
        // the button look that the delayed start had changed.
        animationView.setAnimationListener(new OvalProgressBar.AnimationListener() {
            @Override
            public void onAnimationFinished() {
                busy = false;
                tvTucao.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                rlSend.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shap_live_tucao_btn_bg));
                animationView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onGiftSelected(data);
                }

            }

        });
        TextView tvTopnum = (TextView) holder.itemView.findViewById(R.id.tv_topnum);
        // An inventory of 3 shows "3". Zero or any negative count hides the badge.
        if (data.getInventory() > 0) {
            tvTopnum.setVisibility(View.VISIBLE);
            tvTopnum.setText("" + data.getInventory());
        } else {
            tvTopnum.setVisibility(View.GONE);
        }
        SVGAImageView svgaimage = (SVGAImageView) holder.itemView.findViewById(R.id.svgaimage);
        // A new player is built on every bind, and it only plays when the row is selected further
        // down.
        SvgaPlayer svgaPlayer = new SvgaPlayer(getContext(), svgaimage);
        svgaPlayer.prepare();
        ImageLoader.loadImageWithDefault(getContext(), svgaimage, data.getGiftStaticUrl());

        rlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are told about the tap, but the progress animation is not started
                // here.
                if (!busy) {
                    busy = true;
                    if (actionListener != null) {
                        actionListener.onGiftPicked(data);
                    }
                    if (listener != null) {
                        listener.onGiftClick(data, holder.getAdapterPosition());
                    }
                }
            }
        });

        // Gifts that are not clickable are drawn at half opacity, but they can still be tapped.
        if (data.isClick()) {
            rl.setAlpha(1.0f);
        } else {
            rl.setAlpha(.5f);
        }

        if (data.isSelected()) {
            // The scale is stored on the bean, so rebinding an already enlarged row does not
            // replay the grow animation.
            if (data.getScale() != 1.1f) {
                animateScale(svgaimage, 1.1f);
                data.setScale(1.1f);
            }
            svgaPlayer.play(data.getGiftUrl());
            llDec.setVisibility(View.GONE);
            rlSend.setVisibility(View.VISIBLE);
            // The progress bar starts only when a selected row is bound while busy. It waits 200
            // ms, then shows the bar, recolors the button and starts the animation.
            if (busy) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationView.setVisibility(View.VISIBLE);
                        tvTucao.setTextColor(Color.parseColor("#c38d91"));
                        rlSend.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shap_live_tucao_btn_select_bg));
                        animationView.startAnimation();
                    }

                }, 200);
            }
            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_tucao_select_bg));
        } else {
            llDec.setVisibility(View.VISIBLE);
            rlSend.setVisibility(View.GONE);
            // animateScale always starts from 1.0, so this returns the image to normal size
            // without a visible shrink.
            animateScale(svgaimage, 1.0f);
            data.setScale(1.0f);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        // Selecting an item refreshes both the new and the previously selected position
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busy) return;
                for (GiftBean item : gifts)
                    item.setSelected(false);
                data.setSelected(true);
                int current = holder.getAdapterPosition();
                // Tapping the row that is already selected redraws nothing. The first selection
                // has lastIndex -1, so only the new row is redrawn.
                if (selectedIndex != current) {
                    int lastIndex = selectedIndex;
                    selectedIndex = current;
                    notifyItemChanged(current);
                    if (lastIndex != -1) {
                        notifyItemChanged(lastIndex);
                    }
                }
            }
        });
    }

    public void setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
        setNewInstance(gifts);
    }


    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Runs two separate 500 ms animators, one for each axis, each starting at 1.0 whatever the
     * view's current scale is.
     */
    private void animateScale(View view, float size) {
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view,
                "scaleY", 1.0f, size);
        yObjectAnimator.setDuration(500);
        yObjectAnimator.start();
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(view,
                "scaleX", 1.0f, size);
        xObjectAnimator.setDuration(500);
        xObjectAnimator.start();
    }

    /**
     * Only onGiftPicked is called by this adapter, from the send button tap.
     */
    public interface GiftTucaoListener {
        void onGiftPicked(GiftBean giftBean);

        void onTucaoShow();

        void onTucaoHide();
    }

    public interface OnGiftSelectListener {
        void onGiftClick(GiftBean giftBean, int position);

        void onGiftSelected(GiftBean giftBean);
    }
}
