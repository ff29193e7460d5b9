/*
 * Renders one carousel slide for a home-area item: createView inflates the slide and caches its
 * image and title views, and onBind fills them from the item's landscape poster and title.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;

import com.github.fastshape.MyImageView;

import app.util.ImageLoader;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class EduCourseBannerHolder implements MZViewHolder<HomeAreaItemVosItemBean> {
    public MyImageView bannerImage;
    public TextView titleView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.edu_course_banner_item, null);
        bannerImage = view.findViewById(R.id.mImageView);
        titleView = view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeAreaItemVosItemBean data) {
        ImageLoader.loadImageFallback(context, bannerImage, data.getLandscapePost());
        // A null or empty title becomes an empty string, so a reused slide never keeps the title
        // of an item bound earlier.
        titleView.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
    }
}
