/*
 * Shows ThirdListTitleBean items as title chips. The chip whose id equals selectedId gets a green
 * gradient and white text; the others get a grey shape and dark text. Selection is by item id, not
 * position, and clicking a chip passes its item to listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.ThirdListTitleBean;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class ThirdListTitleAdapter extends e_2<ThirdListTitleBean> {

    /**
     * Defaults to 0, so an item with id 0 starts out highlighted.
     */
    public int selectedId = 0;

    public ThirdListTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2<ThirdListTitleBean> k(ViewGroup parent, int viewType) {
        return new ThirdListTitleViewHolder(parent);
    }

    public class ThirdListTitleViewHolder extends a_2<ThirdListTitleBean> {

        public TextView titleView;

        public ThirdListTitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_third_list_title);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void i(ThirdListTitleBean item) {
            // Background and text colour are set on both branches so that recycled chips lose an
            // earlier highlight.
            if(item.getId() == selectedId){
                titleView.setBackgroundResource(R.drawable.shape_gradual_color_green_radius);
                titleView.setTextColor(e().getResources().getColor(R.color.white));
            }else {
                titleView.setBackgroundResource(R.drawable.shape_gray_radius_unselect);
                titleView.setTextColor(e().getResources().getColor(R.color.untext_black));
            }

            titleView.setText(item.getContent());

            titleView.setOnClickListener(v -> listener.onSelect(item));
        }

    }

    public ThirdListTitleAdapter.OnTitleSelectListener listener;
    public void setListener(ThirdListTitleAdapter.OnTitleSelectListener listener) {
        this.listener = listener;
    }
    public interface OnTitleSelectListener {
        void onSelect(ThirdListTitleBean bean);
    }

    public void setSelectedId(int selectedId) {
        // Rebinds every row at once, so the old chip loses its highlight and the new one gains it.
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
