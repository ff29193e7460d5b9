/*
 * Lists quality options by name. The selected option is drawn larger in R.color.white and the rest
 * in R.color.c606060, with colours resolved through the Context given to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.model.QualityModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QualityAdapter extends BaseQuickAdapter<QualityModel, BaseViewHolder> {
    public Context context;

    public QualityAdapter(Context context, @Nullable List<QualityModel> data) {
        super(R.layout.item_text, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QualityModel item) {
        helper.setText(R.id.tv_content, item.getName());
        helper.setTextColor(R.id.tv_content, context.getResources().getColor(item.isSelect() ? R.color.white : R.color.c606060));
        TextView content = helper.getView(R.id.tv_content);
        // setTextSize(float) takes scaled pixels, so selection switches the size between 18sp and
        // 15sp.
        content.setTextSize(item.isSelect() ?18f:15f );
    }
}
