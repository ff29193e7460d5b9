/*
 * Lists cast target devices, each a SleafDevicesInfo wrapping a LelinkServiceInfo whose name is
 * shown. A row is marked as selected only under shared state held outside the item: CastManager
 * must be searching and DlnaManager must not be connected. The devices field mirrors the adapter
 * data, so convert can find the last row and hide its divider. Taps report the device and its
 * current adapter position to OnDeviceSelectListener, if one is set.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SleafDevicesInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.util.CastManager;
import app.dlna.DlnaManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScreenProjectionAdapter extends BaseQuickAdapter<SleafDevicesInfo, BaseViewHolder> {

    public List<SleafDevicesInfo> devices = new ArrayList<>();

    public OnDeviceSelectListener listener;


    public ScreenProjectionAdapter(List<SleafDevicesInfo> data) {
        super(R.layout.screenprojectionbottomitem, data);
        this.devices = data;

    }


    @Override
    public void convert(BaseViewHolder holder, SleafDevicesInfo item) {

        final TextView nameText = holder.itemView.findViewById(R.id.tv_name);
        final ImageView selectView = holder.itemView.findViewById(R.id.iv_select);
        final View lineView = holder.itemView.findViewById(R.id.v_line);
        View topView = holder.itemView.findViewById(R.id.v_top);

        // When devices is null or empty, the divider visibility is left as it was. With 4 devices,
        // position 3 hides lineView, and positions 0 to 2 show it.
        if (!ObjectUtils.isEmpty(devices)) {
            if (holder.getAdapterPosition() == devices.size() - 1) {
                lineView.setVisibility(View.GONE);

            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }


        // The selected image is used only when the item is flagged selected, a CastManager search
        // is running and no DLNA connection is active. Any other combination draws the unselected
        // circle.
        if (item.isSelect() && CastManager.getInstance().isSearching() && !DlnaManager.getInstance().isConnected()) {

            selectView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.screenprojectiontoprightselect));
        } else {
            selectView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_device_unselect));


        }
        nameText.setText(item.getLelinkServiceInfo().getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition is read when the tap happens, so the index reflects where the
                // row is at that moment rather than when it was bound.
                if (listener != null) {
                    listener.onDeviceSelect(item.getLelinkServiceInfo(), holder.getAdapterPosition());
                }
            }
        });
    }


    public void setDevices(List<SleafDevicesInfo> devices) {
        this.devices = devices;
        // devices is replaced before setNewInstance is called, so later last-row checks use the new list.
        setNewInstance(devices);
    }


    public void setOnDeviceSelectListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnDeviceSelectListener {
        void onDeviceSelect(LelinkServiceInfo device, int index);
    }

}
