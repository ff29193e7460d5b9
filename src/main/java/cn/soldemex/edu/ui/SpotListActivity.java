/*
 * Shows a vertical list of thirty rows that all display the same launcher icon. onCreate sets the
 * layout and then calls initList, which uses the re field. initList builds the item list, gives re
 * a linear layout manager, and attaches a quick adapter whose convert puts each item into its
 * row's image view.
 */
package cn.soldemex.edu.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpotListActivity extends BaseActivity {
    @BindView(R.id.re)
    public RecyclerView re;

    public BaseQuickAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_list);
        initList();

    }

    private void initList() {
        // Each entry is a drawable resource id. All thirty entries are the same id, so every row
        // shows the same image.
        List<Integer> d = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            d.add(R.mipmap.ic_launcher);
        }

        re.setLayoutManager(new LinearLayoutManager(this));
        // convert runs for each row being shown. The item is a resource id and goes straight into
        // setImageResource on the row's image view.
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.spotlist_item) {
            @Override
            public void convert(BaseViewHolder holder, Integer item) {
                ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(item);

            }
        };
        re.setAdapter(adapter);
        // The list is handed over after the adapter is attached to re, so the rows appear as soon
        // as the data is set.
        adapter.setList(d);

    }
}
