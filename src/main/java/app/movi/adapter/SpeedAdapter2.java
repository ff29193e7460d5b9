/*
 * Lists FunctionSpeedModel options by name and shows a gradient-bordered background only behind
 * items whose select flag is set. The mode passed in is stored in a public field, but this binding
 * does not read it.
 */
package app.movi.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.view.RoundRainbowTextView;
import cn.soldemex.ljy.movi.model.FunctionSpeedModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SpeedAdapter2 extends BaseQuickAdapter<FunctionSpeedModel, BaseViewHolder> {
    public Context context;
    public List<FunctionSpeedModel> data;
    public int mode;

    public SpeedAdapter2(Context context, @Nullable List<FunctionSpeedModel> data, int mode) {
        super(R.layout.movi_item_speed, data);
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FunctionSpeedModel item) {
        helper.setText(R.id.tv_content, item.getName());
        RoundRainbowTextView tvBg = helper.itemView.findViewById(R.id.tv_bg);
        tvBg.setBorder(2f, 5f, new int[]{0xFF5ED2FF, 0xFF1E69F2});
        // Visibility is reset on every bind, so a recycled row that showed the highlight loses it
        // when its new item is unselected.
        tvBg.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }

}
