/*
 * Shows a list of QualityModel entries with the library's quick adapter, inflating one text row
 * per item and filling it with the item's name.
 */
package app.video.adapter;

import android.content.Context;

import cn.soldemex.R;
import cn.soldemex.edu.model.QualityModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 清晰度列表适配器
 */

public class QualityListAdapter extends BaseQuickAdapter<QualityModel, BaseViewHolder> {
    public List<QualityModel> list;
    public Context mCntext;

    /**
     * The same list object is passed to the superclass and kept in list, so both refer to one
     * collection.
     */
    public QualityListAdapter(Context content, @Nullable List<QualityModel> data) {
        super(R.layout.movi_test_item_text_zb, data);
        this.mCntext = content;
        list=data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QualityModel item){
         // Each row shows only the model's name in the tv_content view of the inflated layout.
         helper.setText(R.id.tv_content,item.getName());
    }

}
