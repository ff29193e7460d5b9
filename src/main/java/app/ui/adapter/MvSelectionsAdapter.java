/*
 * Binds episode selections on top of e_2. Each row is inflated from item_video_selections_mv and
 * styled by the item's isSelect flag. Tapping a row's content text passes the item and the value
 * of f() to MvSelectionListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoSelectionsVO;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

/**
 * 功能描述：选集的适配器
 */

public class MvSelectionsAdapter extends e_2<VideoSelectionsVO> {

    public MvSelectionListener listener;

    public MvSelectionsAdapter(Context context) {
        super(context);
    }


    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        // viewType is ignored, so every view type gets the same holder class.
        return new MvSelectionViewHolder(parent);
    }

    public void setListener(MvSelectionListener listener) {
        this.listener = listener;
    }

    public class MvSelectionViewHolder extends a_2<VideoSelectionsVO> {


        public TextView titleText,contentText;
        public View startView;


        public MvSelectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_selections_mv);
            titleText = itemView.findViewById(R.id.tv_selections);
            startView=itemView.findViewById(R.id.v_start);
            contentText=itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void i(VideoSelectionsVO data) {
            contentText.setText(data.selections);
            contentText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());


            // Both branches set the same three properties: the title background, the title text
            // colour and the content background. A recycled holder therefore keeps nothing of its
            // previous selected state. Selected rows get a gradient content background and white
            // title text.
            if (data.isSelect) {
                titleText.setBackgroundResource(R.drawable.shape_selections_edu_yesmv);
                titleText.setTextColor(e().getResources().getColor(R.color.white));
                contentText.setBackgroundResource(R.drawable.shape_gradual_radius_18);
            } else {
                contentText.setBackgroundResource(R.color.transparent);
                titleText.setBackgroundResource(R.drawable.shape_selections_edu_no);
                titleText.setTextColor(e().getResources().getColor(R.color.c4e1ff));
            }
            // The listener field is read on tap, so setListener must have run before the first
            // tap. Each bind replaces the previous click listener.
            contentText.setOnClickListener(v -> {
                listener.onSelect(data,f());
            });
        }
    }

    public interface MvSelectionListener {

        void onSelect(VideoSelectionsVO data,int position);
    }
}
