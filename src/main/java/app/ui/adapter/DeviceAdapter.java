/*
 * Binds SleafDevicesInfo rows into the tvzsitem layout: a device name, a tag, and a tv_lj button
 * whose look depends on whether the row is selected and, if selected, whether its
 * LelinkServiceInfo reports an isOnLine flag. readBooleanFlag gets that flag by serializing the
 * device's BrowserInfo values with Gson and reading one key back through org.json. The devices
 * field mirrors the list given to the base adapter, and updateDevices replaces both together. Taps
 * on tv_lj go to the listener set by setListener.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SleafDevicesInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAdapter extends BaseQuickAdapter<SleafDevicesInfo, BaseViewHolder> {

    /**
     * Kept equal to the list passed to the base adapter, because convert uses its size to find the
     * last row.
     */
    public List<SleafDevicesInfo> devices = new ArrayList<>();
    public OnDeviceClickListener listener;

    public DeviceAdapter( List<SleafDevicesInfo> data) {
        super(R.layout.tvzsitem,data);
        devices = data;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void convert(BaseViewHolder helper, final SleafDevicesInfo item) {

        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_tag = helper.itemView.findViewById(R.id.tv_tag);
        TextView tv_lj = helper.itemView.findViewById(R.id.tv_lj);
        View v_line = helper.itemView.findViewById(R.id.v_line);

        // The divider is hidden under the last row and shown on the others. When ObjectUtils.isEmpty(devices) is
        // true, it keeps whatever state the holder had.
        if (!ObjectUtils.isEmpty(devices)) {
            if (helper.getAdapterPosition() == devices.size() - 1){
                v_line.setVisibility(View.GONE);
            } else v_line.setVisibility(View.VISIBLE);
        }

        // Selected rows show the tag. A selected online row gets the light name color and
        // shap_toprighthong, and an offline one gets grey and shap_toprighthui. Unselected rows
        // hide the tag and use the online look.
        if(item.isSelect()){
            if (item.getLelinkServiceInfo() != null && readBooleanFlag(item.getLelinkServiceInfo(), "isOnLine")) {
                tv_name.setTextColor(Color.parseColor("#E2E3E5"));
                tv_tag.setVisibility(View.VISIBLE);
                tv_lj.setBackgroundResource(R.drawable.shap_toprighthong);
            }else {
                tv_name.setTextColor(Color.parseColor("#606060"));
                tv_tag.setVisibility(View.VISIBLE);
                tv_lj.setBackgroundResource(R.drawable.shap_toprighthui);
            }
        }else {
            tv_name.setTextColor(Color.parseColor("#E2E3E5"));
            tv_tag.setVisibility(View.GONE);
            tv_lj.setBackgroundResource(R.drawable.shap_toprighthong);
        }
        tv_name.setText(item.getLelinkServiceInfo().getName());
        // The position is read when the click happens rather than at bind time, so it stays
        // current after rows move.
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onDeviceClick(item, helper.getAdapterPosition());
            }
        });

    }

    /**
     * Returns false when no BrowserInfo value is non-null, because browserInfoJson stays empty. It
     * also returns false when the parsed JSON lacks the key, since JSONObject.get then throws a
     * JSONException that is caught here. A last non-null value that serializes with isOnLine set
     * to true gives true.
     */
    private boolean readBooleanFlag(LelinkServiceInfo lelinkServiceInfo, String flag) {

        try {
            Map<Integer, BrowserInfo> browserInfos = lelinkServiceInfo.getBrowserInfos();
            Set<Map.Entry<Integer, BrowserInfo>> entrys = browserInfos.entrySet();
            String browserInfoJson = "";
            // Each non-null entry overwrites browserInfoJson, so only the last one in iteration
            // order is parsed.
            for (Iterator<Map.Entry<Integer, BrowserInfo>> it = entrys.iterator(); it.hasNext(); ) {
                Map.Entry<Integer, BrowserInfo> entry = it.next();
                if (entry.getValue() != null) {
                    browserInfoJson = GsonUtils.toJson(entry.getValue());
                    Log.e("LelinkServiceInfo",browserInfoJson + "--");
                }
            }
            boolean online = false;
            if (!TextUtils.isEmpty(browserInfoJson)) {
                JSONObject object = new JSONObject(browserInfoJson);
                Object flagValue = object.get(flag);
                online = (boolean) flagValue;
                Log.e("LelinkServiceInfo","value:--" + online);

            }
            return online;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(SleafDevicesInfo device, int position);
    }

    /**
     * Replaces the shown list and the devices reference together; otherwise the divider check in
     * convert would measure a list that is no longer shown.
     */
    public void updateDevices(List<SleafDevicesInfo> devices) {
        this.devices = devices;
        setNewInstance(devices);
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }
}
