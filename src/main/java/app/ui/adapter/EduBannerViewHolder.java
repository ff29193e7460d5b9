package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;

import com.github.fastshape.MyImageView;

import app.util.ImageLoader;

import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * @description 幼教Banner图
 */
public class EduBannerViewHolder implements MZViewHolder<HomeAreaItemVosItemBean> {
    /**
     * Set in createView() and read in onBind(), so createView() must run on the same instance before onBind().
     */
    public MyImageView bannerImage;

    @Override
    public View createView(Context context) {
        // Inflating with a null root means the layout root's own layout params are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.edubanner_item, null);
        bannerImage = inflate.findViewById(R.id.mImageView);
        return inflate;
    }

    @Override
    public void onBind(Context context, int position, HomeAreaItemVosItemBean data) {
        ImageLoader.loadImageFallback(context, bannerImage, data.getLandscapePost());
    }
}
