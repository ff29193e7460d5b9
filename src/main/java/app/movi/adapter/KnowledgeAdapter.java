/*
 * Binds KnowledgeBean points into movi_item_knowledge rows. Each row shows the name, a formatted
 * opening time, and a dot, time color and audio icon that switch on the item's select flag.
 */
package app.movi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.KnowledgeBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.TimeFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeBean, BaseViewHolder> {

    public Context mContext;
    public List<KnowledgeBean> mItems;

    public KnowledgeAdapter(Context context, @Nullable List<KnowledgeBean> data) {
        super(R.layout.movi_item_knowledge, data);
        this.mContext = context;
        this.mItems = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KnowledgeBean item) {
        // The opening time point is narrowed to int by the cast before TimeFormatUtil formats it.
        String text = TimeFormatUtil.formatTime((int) item.getOpeningTimePoint());

        //内容显示
        helper
                .setText(R.id.tv_content, item.getName())
                .setTextColorRes(R.id.tv_time, item.isSelect() ? R.color.title : R.color.c92979C)
                .setImageResource(R.id.view_dot, item.isSelect() ? R.drawable.oval_4e75ff : R.drawable.oval_92979c)
                .setText(R.id.tv_time, text)
                .setGone(R.id.iv_audio, !item.isSelect())
                .setGone(R.id.view_space, mItems.indexOf(item) % 3 == 2);

    }
}
