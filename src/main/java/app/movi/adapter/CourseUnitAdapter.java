package app.movi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.EduUnitBean;
import cn.soldemex.ljy.movi.widget.RoundRectImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CourseUnitAdapter extends BaseQuickAdapter<EduUnitBean, BaseViewHolder> {

    public Context mContext;

    public CourseUnitAdapter(Context context) {
        super(R.layout.movi_item_course);
        this.mContext = context;
    }


    /**
     * Shows view_header only at position 0. While updates are pending, getAdapterPosition()
     * returns -1, which hides the header and, unless getData() is empty, the footer too.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, EduUnitBean item) {
        RoundRectImageView imageView = helper.getView(R.id.iv_img);
        ImageLoader.loadImageWithDefault(mContext, imageView, item.getCoverUrl());
        //内容显示
        helper.setText(R.id.tv_title, item.getClassName())
                .setGone(R.id.view_header, helper.getAdapterPosition() != 0)
                .setGone(R.id.view_food, helper.getAdapterPosition() != getData().size() - 1);//当是最后一个时候，显示分割线

    }
}
