/*
 * Feeds a ListView with search-history strings using the item_search layout. Each view is inflated
 * once and keeps a HistoryViewHolder in its tag for reuse. Text colour and typeface switch on
 * AppConfig.isTypeOne, and tapping a row passes its string to HistoryClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

import app.util.AppConfig;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    public HistoryClickListener listener;
    public List<String> items;
    public Context context;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public void setListener(HistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are only stable while the list order is
        // unchanged.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistoryViewHolder viewHolder;
        // A null convert view means a new row: it is inflated, and its holder is stored in the tag
        // so recycled views skip findViewById.
        if (view == null) {
            viewHolder = new HistoryViewHolder();
            // With a null parent, the root layout params from item_search are not applied by
            // LayoutInflater.
            view = LayoutInflater.from(context).inflate(R.layout.item_search, null);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.ll_item);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) view.getTag();
        }

        if (AppConfig.isTypeOne()) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.title.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.common_title));
            viewHolder.title.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        }
        String item = items.get(i);
        viewHolder.title.setText(item);
        // The lambda captures this row's string. listener is not null-checked, so setListener must
        // be called before rows are tapped.
        viewHolder.container.setOnClickListener(view1 -> listener.onHistoryClick(item));

        return view;
    }

    public class HistoryViewHolder {
        public TextView title;
        public LinearLayout container;
    }

    public interface HistoryClickListener {
        void onHistoryClick(String query);
    }
}
