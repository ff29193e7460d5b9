package app.video.adapter;

import android.content.Context;

import cn.soldemex.R;
import cn.soldemex.edu.model.QualityModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.j.a.d.a.f_2;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 清晰度列表适配器
 */

public class QualityListAdapter extends f_2<QualityModel, BaseViewHolder> {
    public List<QualityModel> list;
    public Context mCntext;

    public QualityListAdapter(Context content, @Nullable List<QualityModel> data) {
        super(R.layout.movi_test_item_text_zb, data);
        this.mCntext = content;
        list=data;
    }

    @Override
    public void J(@NonNull BaseViewHolder helper, QualityModel item){
         helper.setText(R.id.tv_content,item.getName());
    }

}
