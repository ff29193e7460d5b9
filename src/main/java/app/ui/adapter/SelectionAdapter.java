/*
 * Shows ThirdListTitleBean items as selectable text rows. Each row's content gets the app's
 * regular typeface, plus a rounded gradient background when selectedPosition equals the holder's
 * f() value, or a transparent one otherwise. Clicks pass the item and that f() value to listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.ThirdListTitleBean;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class SelectionAdapter extends e_2<ThirdListTitleBean> {


    /**
     * Starts at 0, so the row for which f() returns 0 is highlighted until setSelectedPosition
     * changes it.
     */
    public int selectedPosition = 0;

    public SelectionAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2<ThirdListTitleBean> k(ViewGroup parent, int viewType) {
        return new SelectionViewHolder(parent);
    }

    public class SelectionViewHolder extends a_2<ThirdListTitleBean> {

        public TextView titleView;
        public View startView;
        public TextView contentView;

        public SelectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_selections_mv);
            titleView = itemView.findViewById(R.id.tv_selections);
            startView = itemView.findViewById(R.id.v_start);
            contentView = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void i(ThirdListTitleBean item) {
            contentView.setText(item.getContent());
            contentView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            // Both backgrounds are set so that a recycled row drops the highlight of the item it
            // showed before.
            if(selectedPosition==f()){
                contentView.setBackgroundResource(R.drawable.shape_gradual_radius_18);

            }else{
                contentView.setBackgroundResource(R.color.transparent);
            }
            // listener is read when the click happens, so setListener must have been called before
            // any row is clicked.
            contentView.setOnClickListener(v -> listener.onSelectionClick(item,f()));
        }

    }

    public SelectionAdapter.SelectionClickListener listener;
    public void setListener(SelectionAdapter.SelectionClickListener listener) {
        this.listener = listener;
    }
    public interface SelectionClickListener {
        void onSelectionClick(ThirdListTitleBean bean,int p);
    }

    /**
     * Only stores the value; rows change their background when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
