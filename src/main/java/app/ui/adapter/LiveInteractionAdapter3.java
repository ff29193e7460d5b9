/*
 * Renders interaction entries in speak_item rows. Each row shows an avatar, the price followed by
 * "币", an optional top image, a progress bar coloured by level, and, for level 4, an animated
 * extra image. Progress is showtime as a percentage of endtime. Because getItemViewType returns
 * the position itself, each position is its own view type. Taps reach the listener, if one is set,
 * with the item and the holder's current position.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.LiveinteractionBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DrawableAnimator;
import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveInteractionAdapter3 extends BaseQuickAdapter<LiveinteractionBean, BaseViewHolder> {
    public List<LiveinteractionBean> data = new ArrayList<>();

    public OnInteractionClickListener listener;

    public LiveInteractionAdapter3(List<LiveinteractionBean> data) {
        super(R.layout.speak_item, data);
        this.data = data;

    }

    public static OnInteractionClickListener getListener(LiveInteractionAdapter3 adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(BaseViewHolder holder, LiveinteractionBean item) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_topbg);
        ProgressBar pb = holder.itemView.findViewById(R.id.pb);
        ImageView iv_xlz = holder.itemView.findViewById(R.id.iv_xlz);
        ImageView iv_photo = holder.itemView.findViewById(R.id.iv_photo);
        TextView tv_price = holder.itemView.findViewById(R.id.tv_price);
        ImageLoader.loadChildModeImage(getContext(), iv_photo, item.getAvatar());
        // The price is concatenated with the suffix, so a price of 50 shows as "50币".
        tv_price.setText(item.getPrice() + "币");
        if (item.isSmallviewShow()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Level 4 makes iv_xlz visible and starts its animation. Every other level hides it.
        if (item.getLevelType() == 4) {
            iv_xlz.setVisibility(View.VISIBLE);
            DrawableAnimator.startAnimation(iv_xlz);
        } else {
            iv_xlz.setVisibility(View.GONE);
        }
        // Levels 1 to 4 map to blue, green, orange and red progress drawables. Any other level
        // falls back to blue, the same as level 1.
        switch (item.getLevelType()) {
            case 1:
                pb.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_blue));
                break;
            case 2:
                pb.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_green));
                break;
            case 3:
                pb.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_orange));
                break;
            case 4:
                pb.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_red));
                break;
            default:

                pb.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_blue));
                break;
        }
        // Multiplying by 1.0f forces float division, so showtime 30 and endtime 120 give 0.25 ×
        // 100 = 25 instead of an integer 0. With endtime 0, a positive showtime gives Infinity,
        // which the int cast turns into Integer.MAX_VALUE, and a zero showtime gives NaN, which
        // casts to 0.
        int lz = (int) ((item.getShowtime() * 1.0f / item.getEndtime()) * 100);
        pb.setProgress(lz);
        // getAdapterPosition is read at tap time, so it reflects moves made after binding. It can
        // be RecyclerView.NO_POSITION (-1) once the holder is detached from the data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(LiveInteractionAdapter3.this) != null) {
                    getListener(LiveInteractionAdapter3.this).onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public void setData(List<LiveinteractionBean> data) {
        // This field is pointed at the new list before the list is passed to setNewInstance.
        this.data = data;
        setNewInstance(data);
    }

    public interface OnInteractionClickListener {
        void onItemClick(LiveinteractionBean data, int position);
    }

    public void setListener(OnInteractionClickListener listener) {
        this.listener = listener;
    }
}
