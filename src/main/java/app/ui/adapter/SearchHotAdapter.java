/*
 * Lists hot search entries. Each SearchHotVO.HotBean row shows the content title and subtitle in
 * fixed colours and fonts, plus a tag icon chosen from tagType, and passes clicks to the listener
 * from setClickListener. k returns a new SearchHotViewHolder for every view type, and the holder's
 * i method fills that holder's views from one bean.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.SearchHotVO;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class SearchHotAdapter extends e_2<SearchHotVO.HotBean> {
    public SearchHotListener clickListener;

    public interface SearchHotListener{
        void onItemClick(SearchHotVO.HotBean item);
    }

    public SearchHotAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new SearchHotViewHolder(parent);
    }

    public class SearchHotViewHolder extends a_2<SearchHotVO.HotBean> {
        public TextView titleView, subtitleView;
        public ImageView typeIcon,gradientNameView,gradientDecorView;
        public LinearLayout itemLayout;

        /**
         * The superclass constructor is given item_search_hot; the child views are found once here
         * and reused by every later call to i.
         */
        public SearchHotViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_hot);
            subtitleView = itemView.findViewById(R.id.tv_dec);
            titleView = itemView.findViewById(R.id.tv_name);
            typeIcon = itemView.findViewById(R.id.iv_type);
            itemLayout = itemView.findViewById(R.id.ll_item);
            gradientNameView = itemView.findViewById(R.id.imagejianbianname);
            gradientDecorView = itemView.findViewById(R.id.imagejianbiandec);
        }

        @Override
        public void i(SearchHotVO.HotBean item) {
            titleView.setText(item.contentTitle);
            subtitleView.setText(item.contentSubtitle);
            titleView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            subtitleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

            // Colours and gradient backgrounds are set on every call, whatever the bean holds.
            titleView.setTextColor(e().getResources().getColor(R.color.search_c));
            subtitleView.setTextColor(e().getResources().getColor(R.color.common_title));
            gradientNameView.setBackgroundResource(R.mipmap.jianbianc);
            gradientDecorView.setBackgroundResource(R.mipmap.jianbianc);

            // "up" and "hot" get their own icons; any other value, including an empty string, gets
            // the new icon. A null tagType throws NullPointerException in this string switch.
            switch (item.tagType){
                case "up":
                    typeIcon.setImageResource(R.mipmap.search_top);
                    break;
                case "hot":
                    typeIcon.setImageResource(R.mipmap.search_hot);
                    break;
                default:
                    typeIcon.setImageResource(R.mipmap.search_new);
                    break;
            }

            // The listener field is read at tap time, so setClickListener has to be called before
            // any row is tapped.
            itemLayout.setOnClickListener(v -> {
                clickListener.onItemClick(item);
            });

        }
    }

    public void setClickListener(SearchHotListener clickListener) {
        this.clickListener = clickListener;
    }
}
