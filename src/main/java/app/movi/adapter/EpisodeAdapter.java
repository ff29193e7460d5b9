/*
 * Binds each CurrentMediasBean to a movi_item_xuanji row, choosing one of two field sets: when the
 * media name is empty the row shows the content cover, title and subtitle, otherwise the media
 * cover, name and subtitle. Both branches fill the same views and toggle the header and footer
 * views by position, so a row looks the same whichever branch fed it.
 */
package app.movi.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.widget.RoundRectImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EpisodeAdapter extends BaseQuickAdapter<CurrentMediasBean, BaseViewHolder> {
    /**
     * Context handed to ImageLoader when loading covers.
     */
    public Context context;

    public EpisodeAdapter(Context context) {
        super(R.layout.movi_item_xuanji);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CurrentMediasBean item) {
        RoundRectImageView imageView = helper.getView(R.id.iv_img);
        // TextUtils.isEmpty treats null and "" alike, so both send the row to the content fields.
        if (TextUtils.isEmpty(item.getMediaName())) {
            //缩略图
            ImageLoader.loadImageWithDefault(context, imageView, item.getContentCover());
            // view_header is visible only at adapter position 0, and view_food only at position
            // getData().size() - 1.
            helper.setText(R.id.tv_num, item.getContentTitle())
                    .setText(R.id.tv_desc, item.getContentSubtitle())
                    .setGone(R.id.view_header, helper.getAdapterPosition() != 0)
                    .setGone(R.id.view_food, helper.getAdapterPosition() != getData().size() - 1);
        } else {
            ImageLoader.loadImageWithDefault(context, imageView, item.getMediaCover());
            helper.setText(R.id.tv_num, item.getMediaName())
                    .setText(R.id.tv_desc, item.getMediaSubTitle())
                    .setGone(R.id.view_header, helper.getAdapterPosition() != 0)
                    .setGone(R.id.view_food, helper.getAdapterPosition() != getData().size() - 1);
        }

    }

}
