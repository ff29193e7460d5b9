/*
 * Binds SportLiveContentBean items to soprtlivecontentitem rows whose right-hand icon, label and
 * animation depend on the string status "0", "1" or "2" and the select flag, and routes taps to a
 * SportLiveClickListener. Rows with status "0" or "1" can run the selection animation, while
 * status "2" rows show a subscribe icon chosen by isSubscribe. Row taps and icon taps report the
 * adapter position read at click time, and the icon on a status "2" row sends subscribe or
 * cancel-subscribe instead of an item click. The click handlers call the listener directly, so
 * setListener must run before any row can be tapped.
 */
package app.movi.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SportLiveContentBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DrawableAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SportLiveAdapter extends BaseQuickAdapter<SportLiveContentBean, BaseViewHolder> {
    public List<SportLiveContentBean> data=new ArrayList<>();
    public SportLiveClickListener listener;

    public SportLiveAdapter(List<SportLiveContentBean> list) {
        super(R.layout.soprtlivecontentitem,list);
        data=list;
    }
    @Override
    public void convert(final BaseViewHolder holder, final SportLiveContentBean bean) {

     final LinearLayout linear= (LinearLayout) holder.itemView.findViewById(R.id.lin);
     final TextView tv_time= (TextView) holder.itemView.findViewById(R.id.tv_time);
     final TextView tv_title= (TextView) holder.itemView.findViewById(R.id.tv_title);
     final ImageView right= (ImageView) holder.itemView.findViewById(R.id.iv_right);
        final ImageView anim= (ImageView) holder.itemView.findViewById(R.id.iv_anim);
     final TextView tv_right= (TextView) holder.itemView.findViewById(R.id.tv_right);
            tv_time.setText(bean.getStartTime());
            tv_title.setText(bean.getTitle());
            // Status is compared with the constant first, so a null status matches no branch and
            // none of the right-side views are set.
            if("0".equals(bean.getStatus())){
                // A selected status "0" row swaps the icon for the animation plus the "回放" label;
                // unselected it shows only the icon.
                if(bean.isSelect()){
                    right.setVisibility(View.GONE);
                    anim.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("回放");
                    DrawableAnimator.startAnimation(anim);
                }else{
                    right.setVisibility(View.VISIBLE);
                    anim.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                    right.setImageResource(R.mipmap.sportlivehk);
                }

            }else if("1".equals(bean.getStatus())){
                // Status "1" always shows its label and hides the icon; only the animation depends
                // on selection.
                tv_right.setText("直播中");
                right.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                if(bean.isSelect()){
                    anim.setVisibility(View.VISIBLE);
                    DrawableAnimator.startAnimation(anim);
                }else{
                    anim.setVisibility(View.GONE);
                }
            }else if("2".equals(bean.getStatus())){
                right.setVisibility(View.VISIBLE);
                anim.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                // An empty or null isSubscribe shows the same icon as "0", and a value other than
                // "0" or "1" leaves the icon unchanged.
                if(!TextUtils.isEmpty(bean.getIsSubscribe())){
                    if(bean.getIsSubscribe().equals("0")){
                        right.setImageResource(R.mipmap.sportliveyy);
                    }else if(bean.getIsSubscribe().equals("1")){
                        right.setImageResource(R.mipmap.sportliveyyy);
                    }
                }else{
                    right.setImageResource(R.mipmap.sportliveyy);
                }
            }


            // Title and backdrop colors follow selection alone, whatever the status.
            if(bean.isSelect()){
                tv_title.setTextColor(Color.parseColor("#FFED0022"));
                linear.setBackgroundColor(Color.parseColor("#66000000"));
            }else{
                tv_title.setTextColor(Color.parseColor("#80FFFFFF"));
                linear.setBackgroundColor(Color.parseColor("#26000000"));
            }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When layout is 0, tapping an already selected row does nothing; any other layout
                // value forwards every tap, repeats included.
                if(bean.getLayout()==0){
                    if(!bean.isSelect()){
                        listener.onItemClick(bean,holder.getAdapterPosition());
                    }
                }else{
                    listener.onItemClick(bean,holder.getAdapterPosition());
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On status "2" rows the icon dispatches by isSubscribe and ignores values other
                // than "0" and "1"; on other rows it acts like a tap on an unselected row,
                // whatever the layout.
                if("2".equals(bean.getStatus())){
                    if("0".equals(bean.getIsSubscribe())){
                        listener.onSubscribe(bean,holder.getAdapterPosition());
                    }else   if("1".equals(bean.getIsSubscribe())){
                        listener.onCancelSubscribe(bean,holder.getAdapterPosition());
                    }
                }else{
                    if(!bean.isSelect()){
                        listener.onItemClick(bean,holder.getAdapterPosition());
                    }
                }
            }
        });
    }
    public void setData(List<SportLiveContentBean> data) {
        // Keeps the data field on the same list handed to setNewInstance.
        this.data = data;
        setNewInstance(data);
    }

    public void setListener(SportLiveClickListener listener) {
        this.listener = listener;
    }
    /**
     * Host callbacks for selection and subscription toggles; pos is the holder's adapter position
     * at click time.
     */
    public interface SportLiveClickListener{
        void  onItemClick(SportLiveContentBean bean,int pos);
        void onSubscribe(SportLiveContentBean bean,int pos);
        void onCancelSubscribe(SportLiveContentBean model, int pos);
    }
}
