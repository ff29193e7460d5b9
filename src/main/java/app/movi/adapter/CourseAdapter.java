/*
 * Binds CurrentMediasBean items into movi_item_course rows. Each row loads the title cover through
 * ImageLoader, shows the media name and a grade-lesson line, and shows a header view only on the
 * first row and a footer view only on the last row.
 */
package app.movi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.widget.RoundRectImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CourseAdapter extends BaseQuickAdapter<CurrentMediasBean, BaseViewHolder> {

    public Context mContext;

    /**
     * The layout id given to super makes every row use movi_item_course; no data list is passed
     * here, so rows appear only once data is set through the base adapter.
     */
    public CourseAdapter(Context context) {
        super(R.layout.movi_item_course);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CurrentMediasBean item) {
        RoundRectImageView imageView = helper.getView(R.id.iv_img);
        // The tv_desc text is grade + "-" + lesson, so grade 3 and lesson 5 give "3-5". tv_desc is
        // forced visible, and the header and footer are set on every bind because recycled rows
        // keep their last visibility.
        ImageLoader.loadImageWithDefault(mContext, imageView, item.getTitleCover());

        //内容显示
        helper
                .setText(R.id.tv_desc, item.getGrade() + "-" + item.getLesson())
                .setText(R.id.tv_title, item.getMediaName())
                .setGone(R.id.tv_desc, false)
                .setGone(R.id.view_header, helper.getAdapterPosition() != 0)
                .setGone(R.id.view_food, helper.getAdapterPosition() != getData().size() - 1);//当是最后一个时候，显示分割线

    }
}
