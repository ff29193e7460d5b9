/*
 * Shows live channels in item_live_tv_h rows, each with selected and unselected images, a name and
 * a leading marker. ChannelViewHolder binds one LiveChannelListBean. Its isSelect flag decides
 * which image is visible and whether the name is white or gray, and a tap on the container passes
 * the bean and the value of f() to the listener set through setListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.LiveChannelListBean;

import app.util.ImageLoader;

import g.t.a.d.e_2;

public class LiveChannelAdapter2 extends e_2<LiveChannelListBean> {

    public OnChannelClickListener listener;

    public LiveChannelAdapter2(Context context) {
        super(context);
    }

    /**
     * The holder's click lambda calls this accessor, so it uses whichever listener is set when the
     * tap happens.
     */
    public static OnChannelClickListener getListener(LiveChannelAdapter2 adapter) {
        return adapter.listener;
    }

    @Override
    public g.t.a.d.a_2 k(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a ChannelViewHolder.
        return new ChannelViewHolder(parent);
    }

    public class ChannelViewHolder extends g.t.a.d.a_2<LiveChannelListBean> {

        public ImageView selectedImage;
        public ImageView unselectedImage;
        public TextView name;
        public View startMark;
        public LinearLayout container;

        public ChannelViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_tv_h);
            // These view lookups run once per holder, not on every bind.
            selectedImage = itemView.findViewById(R.id.img_photo_select);
            unselectedImage = itemView.findViewById(R.id.img_photo_un_select);
            name = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.ll_item);
            startMark = itemView.findViewById(R.id.v_start);
        }

        @Override
        public void i(LiveChannelListBean data) {
            // startMark is visible only when f() returns 0. Both branches set visibility, so a
            // reused holder drops a marker left from an earlier bind.
            if (f() == 0){
                startMark.setVisibility(View.VISIBLE);
            }else{
                startMark.setVisibility(View.GONE);
            }
            name.setText(data.channelName);
            name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            // Both images load on every bind, and the isSelect branch below only chooses which one
            // is visible. A change of selection therefore needs only the flag to change and the
            // row to be rebound.
            ImageLoader.loadChildModeImage(e(), selectedImage, data.imageClickUrl);
            ImageLoader.loadChildModeImage(e(), unselectedImage, data.imageUnClickUrl);
            if (data.isSelect){
                selectedImage.setVisibility(View.VISIBLE);
                unselectedImage.setVisibility(View.GONE);
                name.setTextColor(e().getResources().getColor(R.color.white));
            }else {
                selectedImage.setVisibility(View.GONE);
                unselectedImage.setVisibility(View.VISIBLE);
                name.setTextColor(e().getResources().getColor(R.color.gray_main));
            }
            // f() is evaluated inside the lambda, so the listener gets its value at tap time
            // rather than at bind time.
            container.setOnClickListener(v -> {
                getListener(LiveChannelAdapter2.this).onItemClick(data,f());
            });

        }
    }

    public interface OnChannelClickListener{
        void onItemClick(LiveChannelListBean data,int position);
    }

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }
}
