/*
 * Lays out FunctionSpeedModel choices as text rows in movi_item_text. A selected row gets the
 * ced0022 color, a selection background and 18 sp text; other rows get white 14 sp text on a
 * transparent background. Each row's top margin comes from the screen height and the item count,
 * so the rows spread evenly down the screen.
 */
package app.movi.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.FunctionSpeedModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SpeedAdapter extends BaseQuickAdapter<FunctionSpeedModel, BaseViewHolder> {


    public Context mContext;
    public List<FunctionSpeedModel> mItems;

    public SpeedAdapter(Context context, @Nullable List<FunctionSpeedModel> data) {
        super(R.layout.movi_item_text, data);
        this.mContext = context;
        this.mItems = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FunctionSpeedModel item) {
        //选择颜色
        int selectColor = R.color.ced0022;
        //功能显示
        helper
                .setText(R.id.tv_content, item.getName())
                .setTextColor(R.id.tv_content, mContext.getResources().getColor(item.isSelect() ? selectColor : R.color.white))
                .setBackgroundResource(R.id.tv_content, item.isSelect() ? R.mipmap.icon_video_resolution_selected : R.color.transparent);
        // Size, color and background are all set on every bind because recycled rows would
        // otherwise keep another item's selection look.
        TextView tvContent = helper.getView(R.id.tv_content);
        //选择，字体变大
        tvContent.setTextSize(item.isSelect() ? 18.0F : 14.0F);


        //上下间距设置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        // Spreads n rows with n + 1 equal top gaps, e.g. ScreenUtils.getScreenHeight() = 1080, n = 5 and dp_44 = 132 px
        // give (1080 - 660) / 6 = 70. The parent layout must be a RelativeLayout, or the cast
        // fails.
        int margin = (ScreenUtils.getScreenHeight() - mItems.size() * mContext.getResources().getDimensionPixelSize(R.dimen.dp_44)) / (mItems.size() + 1);
        // Only the top margin is set and the others are forced to 0. If the rows together are
        // taller than the screen, the margin becomes negative and the rows overlap.
        params.setMargins(0, margin, 0, 0);
        tvContent.setLayoutParams(params);

    }
}
