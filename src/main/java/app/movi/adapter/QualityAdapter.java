/*
 * Renders the quality choices of a CurrentMediasBean as text rows and marks the selected one with
 * a gradient-bordered background view. Selection lives in each QualitysBean's select flag, so
 * callers change the flags and refresh the adapter to move the mark.
 */
package app.movi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.view.RoundRainbowTextView;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QualityAdapter extends BaseQuickAdapter<CurrentMediasBean.QualitysBean, BaseViewHolder> {
    public Context context;
    public List<CurrentMediasBean.QualitysBean> data;

    public QualityAdapter(Context context, @Nullable List<CurrentMediasBean.QualitysBean> data) {
        super(R.layout.movi_item_text, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CurrentMediasBean.QualitysBean item) {
        helper.setText(R.id.tv_content, item.getQualityName());
        RoundRainbowTextView tvBg = helper.itemView.findViewById(R.id.tv_bg);
        // The border is restyled on every bind with a width, radius and two gradient colors, and
        // only its visibility follows isSelect, so unselected rows hide it with GONE.
        tvBg.setBorder(2f, 5f, new int[]{0xFF5ED2FF, 0xFF1E69F2});
        tvBg.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        TextView view = helper.getView(R.id.tv_content);
    }

}
