/*
 * Binds history entries into myhistory_item rows for a BaseQuickAdapter list. convert fills each
 * row's title, cover image, corner mark and leading spacer, and sends row taps to the listener
 * given to setListener. The public data field and the adapter's own list are set together in the
 * constructor and in setData. The listener should be set before rows can be tapped, since the
 * click handler calls it directly.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.HistoryVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter3 extends BaseQuickAdapter<HistoryVO, BaseViewHolder> {

    public List<HistoryVO> data = new ArrayList<>();
    public HistoryAdapter3.OnHistoryClickListener listener;

    public HistoryAdapter3(List<HistoryVO> data) {
        super(R.layout.myhistory_item, data);
        this.data = data;
    }

    /**
     * The click handler in convert uses this accessor, so the listener is read when the tap
     * happens, not when the row is bound.
     */
    public static HistoryAdapter3.OnHistoryClickListener getListener(HistoryAdapter3 adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final HistoryVO item) {
        View left = helper.itemView.findViewById(R.id.v_left);
        ImageView img = helper.itemView.findViewById(R.id.img_photo);
        TextView nameTv = helper.itemView.findViewById(R.id.tv_title);
        TextView timeTv = helper.itemView.findViewById(R.id.tv_subtitle);
        TextView tvMarker = helper.itemView.findViewById(R.id.tv_marker);
        nameTv.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
        timeTv.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
        //设置左右边距
        if (helper.getAdapterPosition() == 0){
            // Only adapter position 0 shows the v_left spacer. Both branches set visibility, so a
            // reused view that last showed position 0 is reset.
            left.setVisibility(View.VISIBLE);
        }else {
            left.setVisibility(View.GONE);
        }
        // The corner mark is drawn or hidden before any text is set, and setCornerMark does not
        // depend on the title.
        setCornerMark(item,tvMarker);
        //设置系列课程名
        String titleName = "";
        if (!TextUtils.isEmpty(item.titleName)) {
            titleName = item.titleName;
        }
        nameTv.setText(titleName);
        // A non-empty title hides the subtitle and lets the title use two lines.
        if (!TextUtils.isEmpty(item.titleName)) {
            timeTv.setVisibility(View.GONE);
            nameTv.setMaxLines(2);
        }

        ImageLoader.loadImageWithDefault(getContext(), img, item.cover);
        // item is final and captured here, so a tap reports the entry bound to this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(HistoryAdapter3.this).onItemClick(item);
            }
        });

    }

    /**
     * The marker shows only when the item is non-null and has a mark name and all three colours.
     * If any of them is missing, the marker is hidden.
     */
    private void setCornerMark(HistoryVO item, TextView tvMarker) {
        if (item != null && !TextUtils.isEmpty(item.cornerMarkName)){
            if (!TextUtils.isEmpty(item.leftBgColour) && !TextUtils.isEmpty(item.rightBgColour) && !TextUtils.isEmpty(item.nameColor)){
                CornerMarkDrawer.draw(item.leftBgColour, item.rightBgColour, item.nameColor, item.cornerMarkName, 8, tvMarker);
                tvMarker.setVisibility(View.VISIBLE);
            }else {
                tvMarker.setVisibility(View.GONE);
            }
        }else {
            tvMarker.setVisibility(View.GONE);
        }
    }

    /**
     * Reassigns this field and the adapter's data, and redraws every row.
     */
    public void setData(List<HistoryVO> data) {
        this.data = data;
        this.setNewInstance(data);
    }

    public interface OnHistoryClickListener {
        void onItemClick(HistoryVO detail);
    }

    public void setListener(HistoryAdapter3.OnHistoryClickListener listener) {
        this.listener = listener;
    }
}
