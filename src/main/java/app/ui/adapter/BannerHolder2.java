package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SearchHotVO;

import app.util.ImageLoader;

import g.i0.a.c.b_2;

/**
 * Binds SearchHotVO.Banner items by cover image only.
 */
public class BannerHolder2 implements b_2<SearchHotVO.Banner> {

    public ImageView coverImage;

    @Override
    public View b(Context context) {
        // Inflated with no parent, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.searchbanneritem, null);
        coverImage = view.findViewById(R.id.mImageView);
        return view;
    }


    @Override
    public void a(Context context, int position, SearchHotVO.Banner data) {
        // Loads into whichever view b() created last, because coverImage is overwritten on every
        // b() call.
        ImageLoader.loadImageWithDefault(context, coverImage, data.bgCover);
    }
}
