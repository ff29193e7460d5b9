/*
 * Binds FunctionModel entries into movi_item_gn rows. Icon and text color follow each item's
 * select flag, and the highlight color follows the type code given at construction. Each row's
 * icon container gets its width and gravity from the item's index in mItems: the first and last
 * get 100 dp and align left or right, and the middle ones share 280 dp and are centered.
 */
package app.movi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.FunctionModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import f.a.e.config.AppConstants;
import app.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FunctionAdapter extends BaseQuickAdapter<FunctionModel, BaseViewHolder> {


    public Context mContext;
    public int mType = 0;
    public List<FunctionModel> mItems;


    public FunctionAdapter(Context context, @Nullable List<FunctionModel> data, int type) {
        super(R.layout.movi_item_gn, data);
        this.mContext = context;
        this.mItems = data;
        this.mType = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FunctionModel item) {
        // Type 1003 highlights with eduselect and types 1001 and 1004 with ced0022; any other type
        // uses cFF852D, and unselected text is always white.
        int selectColor = R.color.cFF852D;
        if (mType == AppConstants.CODE_1003) {
            selectColor = R.color.eduselect;
        } else if (mType == AppConstants.CODE_1001 || mType == AppConstants.CODE_1004) {
            //选择颜色
            selectColor = R.color.ced0022;
        } else selectColor = R.color.cFF852D;

        //功能显示
        helper.setImageResource(R.id.iv_icon, item.isSelect() ? item.getIcon_select() : item.getIcon())
                .setText(R.id.tv_desc, item.getName())
                .setTextColor(R.id.tv_desc, mContext.getResources().getColor(item.isSelect() ? selectColor : R.color.white));

        RelativeLayout rlIcon = helper.getView(R.id.rl_icon);

        // indexOf matches by equals and returns the first match, so duplicate items take the first
        // one's slot.
        int index = mItems.indexOf(item);
        //动态设置宽度
        if (index == 0) {
            //当是第一个时候，gravity向左
            ViewGroup.LayoutParams layoutParams = rlIcon.getLayoutParams();
            // DensityUtils converts dp to pixels, so the end containers keep the same 100 dp width
            // at any screen density.
            layoutParams.width = DensityUtils.dp2px(mContext, 100.0F);
            rlIcon.setLayoutParams(layoutParams);
            rlIcon.setGravity(Gravity.LEFT);
        } else if (index == mItems.size() - 1) {
            //当是最后一个时候，gravity向右
            ViewGroup.LayoutParams layoutParams = rlIcon.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 100.0F);
            rlIcon.setLayoutParams(layoutParams);
            rlIcon.setGravity(Gravity.RIGHT);
        } else {
            //当中间内容时候，gravity中间
            ViewGroup.LayoutParams layoutParams = rlIcon.getLayoutParams();
            // 280 dp in pixels is divided among the size - 2 middle items, so 5 items give each of
            // the 3 middle containers a third of it, with the remainder dropped by integer
            // division.
            layoutParams.width = DensityUtils.dp2px(mContext, 280.0F) / (mItems.size() - 2);
            rlIcon.setLayoutParams(layoutParams);
            rlIcon.setGravity(Gravity.CENTER);
        }
    }
}
