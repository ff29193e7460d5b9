/*
 * Shows season entries as rows with two overlapping title views: a bold one for the selected
 * season and a regular one for the others. Taps are reported to a SeasonSelectListener. The k
 * override builds a SeasonViewHolder for each row, and that holder's i override fills it from a
 * SeasonBean.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoDetailsBean;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class SeasonAdapter extends e_2<VideoDetailsBean.SeasonBean> {
    public SeasonSelectListener listener;

    public SeasonAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new SeasonViewHolder(parent);
    }

    public void setListener(SeasonSelectListener listener) {
        this.listener = listener;
    }

    public class SeasonViewHolder extends a_2<VideoDetailsBean.SeasonBean> {
        public TextView nameText;
        public TextView selectNameText;
        public LinearLayout itemLayout;

        public SeasonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_quarter);
            nameText = itemView.findViewById(R.id.tv_name);
            selectNameText = itemView.findViewById(R.id.tv_select_name);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void i(VideoDetailsBean.SeasonBean seasonBean) {
            nameText.setText(seasonBean.title);
            // Both views get the same title and only their visibility follows isSelect, so a
            // change of selection needs a rebind to show.
            selectNameText.setText(seasonBean.title);
            selectNameText.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            if (seasonBean.isSelect) {
                selectNameText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
            } else {
                selectNameText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
            }

            // The listener field is read at tap time, so setListener is expected before a row is
            // tapped.
            itemLayout.setOnClickListener(v -> listener.onSeasonSelected(seasonBean));
        }


    }

    public interface SeasonSelectListener {
        void onSeasonSelected(VideoDetailsBean.SeasonBean seasonBean);
    }
}
