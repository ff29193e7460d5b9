/*
 * Shows SleafDevicesInfo entries as screenprojectiontopitem rows. A row is marked selected only
 * when its entry is flagged and either casting search is running or DLNA is connected. The divider
 * is hidden on the last row. A row tap reports the entry and its current adapter position to
 * OnDeviceClickListener. The devices field mirrors the list given to BaseQuickAdapter, and
 * updateDevices replaces both together so the last-row check stays consistent.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SleafDevicesInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.dlna.DlnaManager;
import app.util.CastManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class DeviceListAdapter extends BaseQuickAdapter<SleafDevicesInfo, BaseViewHolder> {

    private OnDeviceClickListener listener;

    private List<SleafDevicesInfo> devices = new ArrayList<>();

    public DeviceListAdapter(List<SleafDevicesInfo> devices) {
        super(R.layout.screenprojectiontopitem, devices);
        this.devices = devices;
    }


    @Override
    public void convert(final BaseViewHolder helper, final SleafDevicesInfo infos) {
        final TextView nameText = helper.itemView.findViewById(R.id.tv_name);
        TextView tagText = helper.itemView.findViewById(R.id.tv_tag);
        ImageView selectImg = helper.itemView.findViewById(R.id.iv_select);
        View view = helper.itemView.findViewById(R.id.v_line);
        // With an empty or null devices list the divider's visibility is left as inflated or as
        // last set on a reused view.
        if (!ObjectUtils.isEmpty(devices)) {
            // With 3 devices, position 2 hides the divider and positions 0 and 1 show it.
            if ((helper.getAdapterPosition()) == devices.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        Drawable cd;
        // The selected flag alone is not enough; without an active search or DLNA connection the
        // row shows the unselected circle.
        if (infos.isSelect() && (CastManager.getInstance().isSearching() || DlnaManager.getInstance().
                isConnected())) {
            cd = ContextCompat.getDrawable(getContext(), R.mipmap.screenprojectiontoprightselect);
            selectImg.setImageDrawable(cd);
        } else {
            cd = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_device_unselect);
            selectImg.setImageDrawable(cd);
        }
        nameText.setText(infos.getLelinkServiceInfo().getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects any moves since the row was bound.
                    listener.onDeviceClick(infos, helper.getAdapterPosition());
                }
            }
        });
    }

    public void updateDevices(List<SleafDevicesInfo> list) {
        this.devices = list;
        // Assigning devices before setNewInstance keeps the last-row divider check in convert
        // aligned with the list being displayed.
        setNewInstance(list);
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type.
        return position;
    }


    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(SleafDevicesInfo l, int position);
    }

}
