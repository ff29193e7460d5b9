/*
 * Shows live channels in a row built on the e_2 and a_2 base types, each with a name and a pair of
 * selected and unselected icons. k creates a LiveChannelViewHolder per item view, and i binds it.
 * A tap on the item layout sends the channel and the value of f() to the listener set with
 * setListener. Selection state lives in each bean's isSelect flag, which this adapter only reads.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.LiveChannelListBean;

import app.util.ImageLoader;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class LiveChannelAdapter extends e_2<LiveChannelListBean> {

    public OnLiveChannelClickListener listener;

    public LiveChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new LiveChannelViewHolder(parent);
    }

    public class LiveChannelViewHolder extends a_2<LiveChannelListBean> {

        public ImageView selectIcon, unselectIcon;
        public TextView nameView;
        public RelativeLayout itemLayout;
        public View startView;

        public LiveChannelViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_sky_h);
            selectIcon = itemView.findViewById(R.id.img_photo_select);
            unselectIcon = itemView.findViewById(R.id.img_photo_un_select);
            nameView = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.ll_item);
            startView = itemView.findViewById(R.id.v_start);
        }

        @Override
        public void i(LiveChannelListBean item) {
            // startView is visible only when f() returns 0 and is hidden for every other value.
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            nameView.setText(item.channelName);
            nameView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            // Both icons are loaded below whatever the selection state. This flag only decides
            // which icon is visible and whether the name is white or gray_main.
            if (item.isSelect) {
                selectIcon.setVisibility(View.VISIBLE);
                unselectIcon.setVisibility(View.GONE);
                nameView.setTextColor(e().getResources().getColor(R.color.white));
            } else {
                selectIcon.setVisibility(View.GONE);
                unselectIcon.setVisibility(View.VISIBLE);
                nameView.setTextColor(e().getResources().getColor(R.color.gray_main));
            }

            // The selected icon comes from imageClickUrl and the unselected one from
            // imageUnClickUrl, each with ImageLoader's default handling.
            ImageLoader.loadImageWithDefault(e(), selectIcon, item.imageClickUrl);
            ImageLoader.loadImageWithDefault(e(), unselectIcon, item.imageUnClickUrl);

            // f() is evaluated when the tap happens, not at bind time, so the listener receives
            // the value current at that moment. setListener must have been called before the first
            // tap.
            itemLayout.setOnClickListener(view -> listener.onLiveChannelClick(item, f()));
        }
    }

    public interface OnLiveChannelClickListener {
        void onLiveChannelClick(LiveChannelListBean channelListBean, int position);
    }

    public void setListener(OnLiveChannelClickListener listener) {
        this.listener = listener;
    }
}
