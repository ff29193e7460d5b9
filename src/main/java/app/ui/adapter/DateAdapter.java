/*
 * Shows a row of dates built on the e_2 and a_2 base types, marking each entry whose isSelect flag
 * is true. k creates a DateViewHolder per item view, and i sets the selection icons, text color
 * and date text. Tapping a date hands its EduLiveVO to the listener given to setListener. The
 * adapter only reads isSelect and never changes it, so a new selection appears only after the
 * items are updated and rebound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.EduLiveVO;

import com.github.fastshape.MyImageView;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class DateAdapter extends e_2<EduLiveVO> {

    public OnDateClickListener listener;

    public DateAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new DateViewHolder(parent);
    }

    public class DateViewHolder extends a_2<EduLiveVO> {

        public TextView dateView;
        public MyImageView selectIcon;
        public ImageView unselectIcon;
        public View startView;

        public DateViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_date);
            dateView = itemView.findViewById(R.id.tv_date);
            selectIcon = itemView.findViewById(R.id.iv_select);
            unselectIcon = itemView.findViewById(R.id.iv_unselect);
            startView = itemView.findViewById(R.id.v_start);
        }

        @Override
        public void i(EduLiveVO item) {
            // startView is visible only when f() returns 0 and is hidden for every other value.
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            // Exactly one of the two icons is visible in each state. The text color is set in both
            // branches so a reused holder never keeps the previous item's white or c606060 color.
            if (item.isSelect) {
                selectIcon.setVisibility(View.VISIBLE);
                unselectIcon.setVisibility(View.GONE);
                dateView.setTextColor(e().getResources().getColor(R.color.white));
            } else {
                selectIcon.setVisibility(View.GONE);
                unselectIcon.setVisibility(View.VISIBLE);
                dateView.setTextColor(e().getResources().getColor(R.color.c606060));
            }
            dateView.setText(item.date);
            // The listener field is read when the tap happens, so setListener must have been
            // called before the first tap on a date.
            dateView.setOnClickListener(view -> listener.onDateClick(item));
        }
    }

    public interface OnDateClickListener {
        void onDateClick(EduLiveVO liveVO);
    }

    public void setListener(OnDateClickListener listener) {
        this.listener = listener;
    }
}
