/*
 * Shows episode selection chips, each labeled from a VideoSelectionsVO and styled by the bean's
 * isSelect flag and by whether AppConfig reports type one or type four. k creates a
 * SelectionHolder for every row, and the holder's i method binds one bean to it. A tap hands the
 * bean to a SelectionListener. The adapter itself never changes isSelect, so the listener's owner
 * has to update the flags and refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoSelectionsVO;

import app.util.AppConfig;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

/**
 * 选集
 */
public class SelectionAdapter3 extends e_2<VideoSelectionsVO> {

    /**
     * Read when a chip is tapped and called without a null check, so it has to be set before chips
     * can be tapped.
     */
    public SelectionListener listener;

    public SelectionAdapter3(Context context) {
        super(context);
    }


    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and layout.
        return new SelectionHolder(parent);
    }

    public class SelectionHolder extends a_2<VideoSelectionsVO> {

        public View startLine;
        public TextView tabView;

        public SelectionHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_selections_mv);
            // The superclass constructor inflates the chip layout, and the two views are looked up
            // once here and reused on each bind.
            tabView = itemView.findViewById(R.id.tv_selections);
            startLine = itemView.findViewById(R.id.v_start);
        }

        @Override
        public void i(VideoSelectionsVO videoSelectionsVO) {
            // The start line is shown only when f() returns 0 and is hidden otherwise, so reused
            // views are reset.
            if (f() == 0) {
                startLine.setVisibility(View.VISIBLE);
            } else {
                startLine.setVisibility(View.GONE);
            }
            tabView.setText(videoSelectionsVO.selections);
            tabView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            // There are four styles. Selected in type one or four gives the adult selected
            // background with black text. Selected otherwise gives the child selected background
            // with white text. Unselected in type one or four gives the adult white background
            // with white text. Unselected otherwise gives the child unselected background with
            // mode_children text.
            if (videoSelectionsVO.isSelect) {
                if (AppConfig.isTypeOne() || AppConfig.isTypeFour()) {
                    tabView.setBackgroundResource(R.drawable.shape_selections_adult_yesmv);
                    tabView.setTextColor(e().getResources().getColor(R.color.black));
                } else {
                    tabView.setBackgroundResource(R.drawable.shape_selections_child_yes);
                    tabView.setTextColor(e().getResources().getColor(R.color.white));
                }
            } else {
                if (AppConfig.isTypeOne()|| AppConfig.isTypeFour()) {
                    tabView.setBackgroundResource(R.drawable.shape_selections_adult_white);
                    tabView.setTextColor(e().getResources().getColor(R.color.white));
                } else {
                    tabView.setBackgroundResource(R.drawable.shape_selections_child_no);
                    tabView.setTextColor(e().getResources().getColor(R.color.mode_children));
                }
            }
            // The lambda captures the bean bound here, so a tap reports the chip's current item.
            tabView.setOnClickListener(v -> listener.onSelect(videoSelectionsVO));
        }
    }


    public interface SelectionListener {

        /**
         * 选择
         */
        void onSelect(VideoSelectionsVO item);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
