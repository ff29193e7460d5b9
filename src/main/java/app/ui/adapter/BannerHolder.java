/*
 * Supplies pages for an MZBanner from SceneBean data. createView inflates one page and caches its
 * image and corner-mark views in fields, and onBind fills those cached views, so createView must
 * run on a holder before its onBind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SceneBean;

import app.util.ImageLoader;
import app.util.JumpUtils;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerHolder implements MZViewHolder<SceneBean> {
    /**
     * 指定布局文件
     */
    @Override
    public View createView(Context context) {
        // The layout is inflated with a null root, so layout params declared on the layout's root
        // element are not applied by inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.publicbanneritem, null);
        mImageView = (ImageView) view.findViewById(R.id.mImageView);
        tv_tip= (TextView) view.findViewById(R.id.tv_tip);
        return view;
    }

    public ImageView mImageView;
    public TextView tv_tip;
    @Override
    public void onBind(Context context, int position, SceneBean data) {
        ImageLoader.loadImageWithDefault(context,mImageView,data.getImage());
        JumpUtils.showCornerMark(tv_tip,data.getCornerMarkVo(),2f);
    }
}
