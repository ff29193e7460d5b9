/*
 * Supplies each page of the MZBanner carousel: createView inflates the banner item layout and
 * keeps its image view, and onBind then loads the bound item's cover into that view.
 */
package app.edu.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;

import com.github.fastshape.MyImageView;

import app.util.ImageLoader;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<EduhomeContentVosBean> {
    public MyImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.edubanner_item, null);
        // onBind writes into this field, so createView must have run on this holder before any
        // bind.
        imageView = view.findViewById(R.id.mImageView);
        return view;
    }

    @Override
    public void onBind(Context context, int position, EduhomeContentVosBean data) {
        ImageLoader.loadImageFallback(context, imageView, data.topicContentCover);
    }
}
