package cn.soldemex.edu.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.j.a.d.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a vertical list of thirty rows, each holding the launcher icon.
 */
public class SpotListActivity extends BaseActivity {
    @BindView(R.id.re)
    public RecyclerView re;

    public f_2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_list);
        // initList uses re, so it must run after setContentView.
        initList();

    }

    private void initList() {
        // Thirty identical entries. Each item is a drawable resource id that the row binder passes
        // straight to setImageResource.
        List<Integer> d = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            d.add(R.mipmap.ic_launcher);
        }

        re.setLayoutManager(new LinearLayoutManager(this));
        adapter = new f_2<Integer, BaseViewHolder>(R.layout.spotlist_item) {
            @Override
            public void J(BaseViewHolder holder, Integer item) {
                ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(item);

            }
        };
        re.setAdapter(adapter);
        adapter.x1(d);

    }
}
