/*
 * Lists ScanDeviceBean entries in movi_item_device rows showing each device name, and keeps the
 * constructor's list in mItems.
 */
package app.movi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.ScanDeviceBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 投屏设备列表
 */
public class ScanDeviceAdapter extends BaseQuickAdapter<ScanDeviceBean, BaseViewHolder> {

    public Context mContext;
    public List<ScanDeviceBean> mItems;

    public ScanDeviceAdapter(Context context, @Nullable List<ScanDeviceBean> data) {
        super(R.layout.movi_item_device, data);
        this.mContext = context;
        this.mItems = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ScanDeviceBean item) {
        // Unlike DeviceAdapter, the name goes to setText unchanged, with no empty-string fallback.
        helper.setText(R.id.tv_name_item, item.getName());
    }
}
