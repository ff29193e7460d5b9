/*
 * Supplies the pages of a banner carousel. createView inflates one item layout and keeps its image
 * view in the coverImage field, and onBind loads the SearchHotVO.Banner's bgCover URL into that
 * view through ImageLoader.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SearchHotVO;

import app.util.ImageLoader;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerHolder2 implements MZViewHolder<SearchHotVO.Banner> {

    public ImageView coverImage;

    @Override
    public View createView(Context context) {
        // The layout is inflated with a null parent, so the layout parameters of its root element
        // are not resolved against any container.
        View view = LayoutInflater.from(context).inflate(R.layout.searchbanneritem, null);
        coverImage = view.findViewById(R.id.mImageView);
        return view;
    }


    @Override
    public void onBind(Context context, int position, SearchHotVO.Banner data) {
        // Loads into whichever view createView() created last, because coverImage is overwritten on every
        // createView() call.
        ImageLoader.loadImageWithDefault(context, coverImage, data.bgCover);
    }
}
