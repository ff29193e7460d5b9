/*
 * Binds each live interaction entry to a row with an avatar, a price followed by 币, and a progress
 * bar whose colour follows the entry's level type. The selected entry gets a larger row, and level
 * 4 also shows and animates an extra image. Clicks reach the listener field together with the
 * holder's current position. cancelAllTimers cancels every CountDownTimer held in countdownTimers.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.LiveinteractionBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DrawableAnimator;
import app.util.ImageLoader;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveInteractionAdapter extends BaseQuickAdapter<LiveinteractionBean, BaseViewHolder> {
    /**
     * The same list object the base adapter displays; setInteractions replaces both together.
     */
    public List<LiveinteractionBean> interactions = new ArrayList<>();

    public SparseArray<CountDownTimer> countdownTimers; // 存储每个倒计时器

    public LiveInteractionAdapter(List<LiveinteractionBean> data) {
        super(R.layout.speakmore_item, data);
        interactions = data;
        countdownTimers = new SparseArray<>(); // 初始化 SparseArray
    }

    @Override
    public void convert(BaseViewHolder holder, LiveinteractionBean liveinteractionBean) {
        RelativeLayout rl = holder.itemView.findViewById(R.id.rl);
        ProgressBar pb = holder.itemView.findViewById(R.id.pb);
        ImageView xlz = holder.itemView.findViewById(R.id.iv_xlz);
        ImageView photo = holder.itemView.findViewById(R.id.iv_photo);
        TextView tv_price = holder.itemView.findViewById(R.id.tv_price);

        ImageLoader.loadChildModeImage(getContext(), photo,liveinteractionBean.getAvatar());

        tv_price.setText(liveinteractionBean.getPrice() + "币");
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        // The size is set in both branches because recycled rows keep the layout params of
        // whatever item they showed before.
        if (liveinteractionBean.isSelect()) {
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_120);
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_40);
        } else {
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_105);
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_35);
        }
        rl.setLayoutParams(layoutParams);
        // Level 4 is the only level that shows xlz, and the same value picks the red progress
        // drawable below.
        if(liveinteractionBean.getLevelType()==4){
            xlz.setVisibility(View.VISIBLE);
            DrawableAnimator.startAnimation(xlz);
        }else{
            xlz.setVisibility(View.GONE);
        }

        // Levels 1 to 4 map to blue, green, orange and red; any other value falls back to blue.
        switch (liveinteractionBean.getLevelType()) {
            case 1:
                pb.setProgressDrawable(( ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_blue) ));

                break;
            case 2:
                pb.setProgressDrawable(( ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_green) ));
                break;
            case 3:
                pb.setProgressDrawable(( ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_orange) ));
                break;
            case 4:
                pb.setProgressDrawable(( ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_red) ));
                break;
            default:
                pb.setProgressDrawable(( ContextCompat.getDrawable(getContext(), R.drawable.custome_progressbar_blue) ));
                break;
        }
        // Percentage of showtime over endtime: showtime 30 and endtime 120 give 30f / 120 * 100 =
        // 25. The 1f keeps the division in float. With endtime 0 the result is infinite or NaN,
        // and the int cast turns it into Integer.MAX_VALUE or 0.
        pb.setProgress((int) ((liveinteractionBean.getShowtime() * 1f / liveinteractionBean.getEndtime() * 100)));

        holder.itemView.setOnClickListener(  new View.OnClickListener() { //点击事件
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so the position is current even if
                    // rows moved after binding.
                    listener.onInteractionClick(liveinteractionBean,holder.getAdapterPosition());
                }
            }
        });
    }


    public void setInteractions(List<LiveinteractionBean> data) {
        this.interactions = data;
        setNewInstance(data);
    }

    public interface InteractionClickListener{
        void onInteractionClick(LiveinteractionBean  bean,int position);
    }

    public InteractionClickListener listener;

    public void setListener(InteractionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // 取消所有倒计时器的方法
    public void cancelAllTimers() {
        // Walks the array by index through keyAt so that every stored timer is cancelled; the
        // entries stay in the array.
        if (countdownTimers == null) return;
        for (int i = 0; i < countdownTimers.size(); i++) {
            CountDownTimer timer = countdownTimers.get(countdownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }


}
