/*
 * Backs a list of plain strings with the library's quick adapter, inflating the
 * movi_test_item_list_video layout for each entry.
 */
package app.video.adapter;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 视频列表适配器
 */

public class VideoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public List<String> list;
    /**
     * The data list is passed to the superclass and also kept in the public list field.
     */
    public VideoListAdapter(@Nullable List<String> data) {
        super(R.layout.movi_test_item_list_video, data);
        list=data;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, final String item){

    }

}
