/*
 * Lists FunctionSpeedModel options in a drawer layout, painting each selected option's name in a
 * color chosen by the mode given at construction and the rest in white.
 */
package app.movi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.FunctionSpeedModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SpeedDrawerAdapter extends BaseQuickAdapter<FunctionSpeedModel, BaseViewHolder> {
    public Context context;
    public List<FunctionSpeedModel> data;
    public int mode;

    public SpeedDrawerAdapter(Context context, @Nullable List<FunctionSpeedModel> data, int mode) {
        super(R.layout.movi_item_speed_drawer, data);
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FunctionSpeedModel item) {
        // highlight color of the selected item depends on the mode
        int color = R.color.cFF852D;
        // The default is cFF852D; mode 1003 switches to eduselect, 1001 or 1004 to ced0022, and
        // any other mode keeps the default.
        if (mode == 1003) color = R.color.eduselect;
        if (mode == 1001 || mode == 1004) {
            color = R.color.ced0022;
        }
        // Both selected and unselected rows set a color, so a recycled row never keeps a stale
        // highlight; ContextCompat.getColor turns the resource id into a color int.
        helper.setText(R.id.tv_desc, item.getName())
                .setTextColor(R.id.tv_desc, ContextCompat.getColor(getContext(), item.isSelect() ? color : R.color.white));


    }

}
