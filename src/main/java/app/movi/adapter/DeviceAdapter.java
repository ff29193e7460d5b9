/*
 * Lists LelinkServiceInfo devices in movi_item_device rows, showing only each device's name.
 */
package app.movi.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 设备
 */
public class DeviceAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public Context mContext;
    /**
     * Keeps the list passed to the constructor, the same reference that was given to super.
     */
    public List<LelinkServiceInfo> mDevices;

    public DeviceAdapter(Context context, @Nullable List<LelinkServiceInfo> data) {
        super(R.layout.movi_item_device, data);
        this.mContext = context;
        this.mDevices = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LelinkServiceInfo item) {
        // A null or empty name is shown as an empty string, so the TextView never receives null.
        helper.setText(R.id.tv_name_item, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    }
}
