/*
 * Binds FanKuiModel options into movi_item_fankui rows, each with its text and a check icon. The
 * selected icon depends on the type code, and two spacer views alternate by the item's index in
 * mItems.
 */
package app.movi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.FanKuiModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import f.a.e.config.AppConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FanKuiAdapter extends BaseQuickAdapter<FanKuiModel, BaseViewHolder> {


    public int mType = 0;
    public Context mContext;
    public List<FanKuiModel> mItems;

    public FanKuiAdapter(Context context, @Nullable List<FanKuiModel> data, int type) {
        super(R.layout.movi_item_fankui, data);
        this.mContext = context;
        this.mItems = data;
        this.mType = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FanKuiModel item) {
        //选择
        int select = R.mipmap.ic_audio_gou_select;
        // Types 1001 and 1004 use the video check icon for selected rows and every other type uses
        // the audio one; unselected rows always use the video unselect icon.
        if (mType == AppConstants.CODE_1001 || mType == AppConstants.CODE_1004) {
            select = R.mipmap.ic_video_gou_select;
        } else {
            select = R.mipmap.ic_audio_gou_select;
        }
        // Even indexes (0, 2, 4, ...) show view_space and odd indexes show view_space_2, so each
        // row shows one spacer. indexOf gives the first equal element, so duplicate items share
        // its parity.
        int unselect = R.mipmap.ic_video_gou_unselect;
        //内容显示
        helper
                .setText(R.id.tv_content, item.getName())
                .setImageResource(R.id.iv_select, item.isSelect() ? select : unselect)
                .setGone(R.id.view_space, mItems.indexOf(item) % 2 != 0)
                .setGone(R.id.view_space_2, mItems.indexOf(item) % 2 == 0);

    }
}
