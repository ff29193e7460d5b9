/*
 * Binds episode selections on top of e_2, with one text label per item. The label style depends on
 * two separate checks: the item's isSelect flag and AppConfig.isTypeOne(). Together they give four
 * background and text-colour pairs: adult drawables for type one and child drawables otherwise.
 * Tapping the label passes only the item, with no position, to SelectionListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoSelectionsVO;

import app.util.AppConfig;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

/**
 * 功能描述：选集的适配器
 */

public class VideoSelectionsAdapter extends e_2<VideoSelectionsVO> {

    public SelectionListener listener;


    public VideoSelectionsAdapter(Context context) {
        super(context);
    }


    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        // viewType is not used, so all rows get the same holder.
        return new SelectionViewHolder(parent);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public class SelectionViewHolder extends a_2<VideoSelectionsVO> {


        public TextView titleText;


        public SelectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_selections);
            titleText = itemView.findViewById(R.id.tv_selections);
        }

        @Override
        public void i(VideoSelectionsVO data) {
            titleText.setText(data.selections);
            titleText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            // Each of the four branches sets both the background and the text colour, so a
            // recycled holder never keeps the previous combination. For example, a selected
            // type-one item gets the adult "yes" drawable with black text.
            if (data.isSelect) {
                if (AppConfig.isTypeOne()) {
                    titleText.setBackgroundResource(R.drawable.shape_selections_adult_yes);
                    titleText.setTextColor(e().getResources().getColor(R.color.black));
                } else {
                    titleText.setBackgroundResource(R.drawable.shape_selections_child_yes);
                    titleText.setTextColor(e().getResources().getColor(R.color.white));
                }


            } else {
                if (AppConfig.isTypeOne()) {
                    titleText.setBackgroundResource(R.drawable.shape_selections_adult_no);
                    titleText.setTextColor(e().getResources().getColor(R.color.common_title));
                } else {
                    titleText.setBackgroundResource(R.drawable.shape_selections_child_no);
                    titleText.setTextColor(e().getResources().getColor(R.color.mode_children));
                }

            }
            // The listener is read on tap, so setListener must have run before the first tap. Each
            // bind replaces the earlier click listener.
            titleText.setOnClickListener(v -> {
                listener.onSelect(data);
            });
        }
    }

    public interface SelectionListener {

        void onSelect(VideoSelectionsVO data);
    }
}
