/*
 * Shows people from VideoPersonVO entries. Each row has a photo, name, job, a start marker and a
 * selection mark. The holder fills its views from the bean, shows the start marker only when f()
 * returns 0, and shows the selection mark when isSelect is true. Taps on the photo go to an
 * OnPersonClickListener set through setListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoPersonVO;

import app.util.ImageLoader;

import g.t.a.d.e_2;
import g.t.a.d.a_2;

public class VideoPersonAdapter extends e_2<VideoPersonVO> {
    public VideoPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new VideoPersonHolder(parent);
    }


    public class VideoPersonHolder extends a_2<VideoPersonVO> {

        /**
         * Java runs field initializers after the super constructor returns, so these lookups use
         * whatever itemView the superclass constructor set.
         */
        public ImageView photo = (ImageView) itemView.findViewById(R.id.img_photo);
        public ImageView selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        public TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
        public TextView jobView = (TextView) itemView.findViewById(R.id.tv_job);
        public View startView = itemView.findViewById(R.id.v_start);


        public VideoPersonHolder(ViewGroup item) {
            super(item, R.layout.item_video_person);
        }

        @Override
        public void i(final VideoPersonVO bean) {
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            nameView.setText(bean.name);
            jobView.setText(bean.job);
            ImageLoader.loadImageWithDefault(e(), photo, bean.img);
            nameView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
            jobView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

            // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not
            // they are selected.
            if (bean.isSelect) {
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.INVISIBLE);
            }

            // The listener is fetched at tap time through the static accessor, so one set after
            // binding is used. A null listener throws on the tap.
            photo.setOnClickListener(view -> {
                getListener(VideoPersonAdapter.this).onPersonClick(bean);
            });
        }
    }

    public interface OnPersonClickListener {
        void onPersonClick(VideoPersonVO person);
    }

    public OnPersonClickListener listener;

    public void setListener(OnPersonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the listener field of the adapter passed in, as it stands when called.
     */
    public static OnPersonClickListener getListener(VideoPersonAdapter unitExpendAdapter) {
        return unitExpendAdapter.listener;
    }

}
