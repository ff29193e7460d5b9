/*
 * Supplies MZBanner ad pages. createView inflates myvipadvertisingbanner and keeps its ImageView,
 * and onBind loads the ad's cover into that stored view. onBind therefore needs createView to have
 * run first on the same holder instance.
 */
package app.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CardVipModel;

import app.util.ImageLoader;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class VipAdBannerHolder implements MZViewHolder<CardVipModel.CardAd> {
    public ImageView imageView;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.myvipadvertisingbanner, null);
        imageView = (ImageView) view.findViewById(R.id.mImageView);

        return view;
    }

    @Override
    public void onBind(Context context, int position, CardVipModel.CardAd item) {
        ImageLoader.loadImageWithDefault(context, imageView, item.getCover());
    }
}
