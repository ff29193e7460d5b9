package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.soldemex.R;

import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Shows one welcome carousel slide: createView inflates it and keeps its ImageView, and onBind
 * sets the image from the Integer data, which has to be a drawable resource id.
 */
public class WelcomeBannerHolder implements MZViewHolder<Integer> {
    public ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.welcomebanner_item, null);
        imageView = view.findViewById(R.id.mImageView);
        return view;
    }

    @Override
    public void onBind(final Context context, int position, Integer data) {
        // The Integer is unboxed here, so a null entry in the banner data throws a
        // NullPointerException.
        imageView.setImageResource(data);
    }
}
