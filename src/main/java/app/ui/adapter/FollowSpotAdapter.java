/*
 * Renders FollowData entries in the spot_foucs_layout: an avatar, an optional title, and an update
 * marker when isUpdate is "1". convert also sets the horizontal margins of the inner LinearLayout
 * according to how many items there are. Because rows are recycled, it keeps the layout's
 * first-seen margins in a view tag so they can be restored. Taps reach the listener, if one is
 * set, with the item and its adapter position at tap time. The margin rule reads items.size(), so
 * items must stay the same list as the adapter's data, which replaceItems and the constructor both
 * ensure.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.followbean.FollowData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowSpotAdapter extends BaseQuickAdapter<FollowData, BaseViewHolder> {
    /**
     * Read by convert for its size. The constructor and replaceItems point it at the list the
     * adapter displays.
     */
    public List<FollowData> items = new ArrayList<>();
    public FollowClickListener clickListener;

    public FollowSpotAdapter(List<FollowData> items) {
        super(R.layout.spot_foucs_layout, items);
        this.items = items;
    }


    public void replaceItems(List<FollowData> items) {
        this.items = items;
        setNewInstance(items);
    }

    public void setClickListener(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final FollowData item) {
        ImageView img_photo = (ImageView) helper.itemView.findViewById(R.id.img_photo);
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
        ImageView iv_focus_spot = (ImageView) helper.itemView.findViewById(R.id.iv_focus_spot);
        LinearLayout linearLayout = (LinearLayout) helper.itemView.findViewById(R.id.lin);

        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams(); //取控件linearLayout当前的布局参数
        // The first bind of each inflated view records the margins from its layout under the
        // R.id.lin key. Later binds reuse that record, because by then linearParams holds margins
        // that this method has already overwritten.
        int[] baseMargins = (int[]) linearLayout.getTag(R.id.lin);
        if (baseMargins == null) {
            baseMargins = new int[]{linearParams.leftMargin, linearParams.topMargin, linearParams.rightMargin, linearParams.bottomMargin};
            linearLayout.setTag(R.id.lin, baseMargins);
        }

        // A null or empty title hides tv_name.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(item.getTitle());
        } else {
            tv_name.setVisibility(View.GONE);
        }
        // Calling equalsIgnoreCase on the literal means a null isUpdate hides the marker instead
        // of throwing.
        if ("1".equalsIgnoreCase(item.getIsUpdate())) {
            iv_focus_spot.setVisibility(View.VISIBLE);
        } else {
            iv_focus_spot.setVisibility(View.GONE);
        }

        // With more than 4 items, the margin is what remains of ScreenUtils.getScreenWidth() after nine dp_25 widths and
        // one dp_65 width, split nine ways with integer division. Example: 1080 - (9*75 + 195) =
        // 210, and 210 / 9 = 23px on each side.
        if (items.size() > 4) {
            int maginh = (ScreenUtils.getScreenWidth() - (getContext().getResources().getDimensionPixelSize(R.dimen.dp_25) *9
                    + getContext().getResources().getDimensionPixelSize(R.dimen.dp_65)))
                    / 9; //剩余宽度均分为左右边距

            // The last row keeps the margins from its layout.
            if (helper.getAdapterPosition() < items.size()-1) {
                linearParams.setMargins(maginh, 0, maginh, 0);
                // The margins were changed in place on the existing params object, so a new layout
                // pass is requested to apply them.
                linearLayout.requestLayout();
            } else {
                linearParams.setMargins(baseMargins[0], baseMargins[1], baseMargins[2], baseMargins[3]);
                linearLayout.requestLayout();
            }
        }else {
            // With 4 or fewer items, every row gets dp_10 on each side and no vertical margin.
            // This overwrites the params but leaves the recorded base margins in the tag
            // untouched.
            linearParams.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
            linearLayout.requestLayout();
        }
        ImageLoader.loadImageWithDefault(getContext(), img_photo, item.getProfileUrl());

        // The position is read when the tap happens, not at bind time, so it follows later moves.
        // RecyclerView gives -1 (NO_POSITION) when the row no longer has an adapter position.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (clickListener != null) {
                    clickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });

    }

    public interface FollowClickListener {
        void onItemClick(FollowData followData, int position);
    }
}
