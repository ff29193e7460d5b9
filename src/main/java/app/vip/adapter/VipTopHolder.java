/*
 * Builds the VIP screen's top banner pages. createView inflates myviptopitem and stores its views.
 * onBind styles the card image by membership status and fills in the user's nickname and avatar
 * from SleafApplication. Taps on the card image or the action button report the page position and
 * item to an optional listener. onBind uses the views that createView saved on the same instance,
 * so createView must run first.
 */
package app.vip.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.MyVipTopBean;

import app.util.ImageLoader;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class VipTopHolder implements MZViewHolder<MyVipTopBean> {
    public OnVipTopClickListener listener;
    public ImageView imageView;
    public TextView nameText,timeText,actionButton;
    public ImageView logoImage,vipImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.myviptopitem, null);
        imageView = (ImageView) view.findViewById(R.id.mImageView);
        logoImage = (ImageView) view.findViewById(R.id.img_logo);
        vipImage = (ImageView) view.findViewById(R.id.iv_vipimg);
        actionButton= view.findViewById(R.id.tv_btn);
        nameText=view.findViewById(R.id.tv_name);  //用户名
        timeText=view.findViewById(R.id.tv_time);  //时间提醒
        return view;
    }

    @Override
    public void onBind(Context context, int position, MyVipTopBean item) {
        //判断卡片的状态
        if(!TextUtils.isEmpty(item.getStatus())){
            ColorMatrix cm = new ColorMatrix();
            timeText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            // NOT_PAY shows a "not yet activated" prompt with an "activate now" button and hides
            // the VIP badge. A saturation of 0.3 keeps 30% of the image's colour, so it looks
            // greyed out.
            if(item.getStatus().equals("NOT_PAY")){      //  未支付 灰色
                timeText.setText("您还未开通");
                actionButton.setText("立即开通");
                vipImage.setVisibility(View.GONE);
                cm.setSaturation(0.3F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imageView.setColorFilter(filter);
            }else if(item.getStatus().equals("AVAILABLE")){    //价值可用 彩色
                cm.setSaturation(1F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imageView.setColorFilter(filter);
                timeText.setText("有效期至"+item.getExpirationTime());
                actionButton.setText("续费");
                vipImage.setVisibility(View.VISIBLE);
            }else if(item.getStatus().equals("EXPIRED")){  //已过期 灰色
                cm.setSaturation(0.3F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imageView.setColorFilter(filter);
                timeText.setText("已过期");
                actionButton.setText("立即开通");
                vipImage.setVisibility(View.GONE);
            }
        }else{
            timeText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }

        //设置数据
        nameText.setText(!TextUtils.isEmpty(SleafApplication.getInstance().getNickname())?SleafApplication.getInstance().getNickname():"");
        ImageLoader.loadImageWithDefault(context, logoImage, SleafApplication.getInstance().getPpUrl());
        // The template is loaded after the colour filter is set. The filter stays on the
        // ImageView, so the new image is drawn with it.
        ImageLoader.loadImageWithDefault(context, imageView, item.getCardTemplate());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // Both callbacks receive the position and item captured during this bind.
                    listener.onCardClick(position,item);
                }
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onButtonClick(position,item);
                }
            }
        });

    }

    public void setListener(OnVipTopClickListener listener) {
        this.listener = listener;
    }
    public interface OnVipTopClickListener {
        void onCardClick(int position, MyVipTopBean item);

        void onButtonClick(int position, MyVipTopBean item);
    }
}
