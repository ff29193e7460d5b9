/*
 * Binds hot-search entries (SearchHotVO.HotBean) into rows inflated from item_search_hot and
 * forwards row taps to a listener. k hands out a new SearchHotViewHolder, and each holder's i
 * method fills the title and subtitle, sets fonts and colours, picks a tag icon from tagType and
 * toggles spacer views by whether the position is even or odd. The listener field is read when a
 * row is tapped rather than when it is bound, so setListener can be called after rows are already
 * showing.
 */
package app.adult.home;

import android.content.Context;
import android.view.View;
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

    public OnItemClickListener listener;

    public SearchHotAdapter(Context context) {
        super(context);
    }
    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class and layout.
        return new SearchHotViewHolder(parent);
    }
    /**
     * 热门搜索
     */
    public class SearchHotViewHolder extends a_2<SearchHotVO.HotBean> {


        public TextView nameText;
        public TextView descText;
        public ImageView typeImage;
        public LinearLayout itemLayout;
        public ImageView gradientNameImage;
        public ImageView gradientDescImage;
        public View startView;
        public View endView;

        public SearchHotViewHolder(ViewGroup parent) {
            // The view lookups below read itemView, so they must come after this call.
            super(parent, R.layout.item_search_hot);
            descText = itemView.findViewById(R.id.tv_dec);
            nameText = itemView.findViewById(R.id.tv_name);
            typeImage = itemView.findViewById(R.id.iv_type);
            itemLayout = itemView.findViewById(R.id.ll_item);
            gradientNameImage = itemView.findViewById(R.id.imagejianbianname);
            gradientDescImage = itemView.findViewById(R.id.imagejianbiandec);
            startView = itemView.findViewById(R.id.view_start);
            endView = itemView.findViewById(R.id.view_end);
        }

        @Override
        public void i(SearchHotVO.HotBean bean) {
            nameText.setText(bean.contentTitle);
            descText.setText(bean.contentSubtitle);
            nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            descText.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
            nameText.setTextColor(e().getResources().getColor(R.color.text_black));
            descText.setTextColor(e().getResources().getColor(R.color.untext_black));

            // Even positions (0, 2, 4…) show endView and hide startView, and odd positions do the
            // reverse; for example, position 3 shows startView. Both branches set both views, so a
            // reused holder never keeps the previous row's spacers.
            if (getAdapterPosition() % 2 == 0) {
                startView.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
            }
            // "up" selects search_top, "hot" selects search_hot, and any other value falls through
            // to search_new. A switch on a String calls hashCode on it, so tagType must not be
            // null.
            switch (bean.tagType) {
                case "up":
                    typeImage.setImageResource(R.mipmap.search_top);
                    break;
                case "hot":
                    typeImage.setImageResource(R.mipmap.search_hot);
                    break;
                default:
                    typeImage.setImageResource(R.mipmap.search_new);
                    break;
            }

            // The field is read on each tap, so the bean goes to whichever listener setListener
            // installed most recently.
            itemLayout.setOnClickListener(v -> listener.onItemClick(bean));
        }


    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SearchHotVO.HotBean bean);
    }
}
