/*
 * A ListView adapter for search suggestions. The current keyword is highlighted in each
 * suggestion, and a tap reports the suggestion text to the SuggestClickListener. Row views are
 * reused through a holder stored in the view's tag. A new keyword from setKeyword shows only when
 * the rows are bound again.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

import app.util.TextHighlightUtils;

import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {

    public List<String> items;
    public Context context;
    public String keyword = "";

    public SearchSuggestAdapter(Context context, List<String> dataLst) {
        this.items = dataLst;
        this.context = context;
    }

    public app.ui.adapter.SearchSuggestAdapter.SuggestClickListener clickListener;

    public interface SuggestClickListener {
        void onSuggestClick(String name);
    }

    /**
     * Affects only later getView calls; rows already on screen keep their highlighting until the
     * list is refreshed.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(app.ui.adapter.SearchSuggestAdapter.SuggestClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is simply the position, so it changes whenever the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        app.ui.adapter.SearchSuggestAdapter.SuggestViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag only when there is no view to
        // reuse. A recycled view gives back its holder through getTag.
        if (itemView == null) {
            holder = new app.ui.adapter.SearchSuggestAdapter.SuggestViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.adultitem_search, null);
            holder.container = itemView.findViewById(R.id.ll_item);
            holder.title = itemView.findViewById(R.id.tv_name);
            itemView.setTag(holder);
        } else {
            holder = (app.ui.adapter.SearchSuggestAdapter.SuggestViewHolder) itemView.getTag();
        }

        // The colour and typeface are set again on every bind, so a recycled row always looks the
        // same whatever it showed before.
        holder.title.setTextColor(context.getResources().getColor(R.color.common_title));
        holder.title.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        // Marks the keyword inside the suggestion with the highlight colour.
        SpannableString highlight = TextHighlightUtils.highlight(context.getResources().getColor(R.color.c34BEFC), items.get(position), keyword);
        holder.title.setText(highlight);
        holder.container.setOnClickListener(v -> {
            // Reports the plain text of the highlighted string. clickListener must be set before a
            // tap, because it is called without a null check.
            clickListener.onSuggestClick(highlight.toString());
        });
        return itemView;
    }

    public class SuggestViewHolder {
        public LinearLayout container;
        public TextView title;
    }


}
