/*
 * Shows a three-column grid of thirty identical launcher icons, built as a list of drawable ids
 * and drawn by an inline BaseQuickAdapter whose convert sets each cell's image.
 */
package cn.soldemex.edu.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

    public class SpotDetailsActivity extends BaseActivity {

        @BindView(R.id.re)
        public RecyclerView re;
        /**
         * Untyped reference to the anonymous adapter created in initRecyclerView.
         */
        public BaseQuickAdapter adapter;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sport_details);
            initRecyclerView();
        }

        private void initRecyclerView() {
            // Thirty items in three columns give ten rows.
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                integers.add(R.mipmap.ic_launcher);
            }
            re.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.spotdetails_item) {
                @Override
                public void convert(BaseViewHolder helper, Integer item) {
                    ImageView image = helper.itemView.findViewById(R.id.image);
                    image.setImageResource(item);
                }
            };
            re.setAdapter(adapter);
            adapter.setList(integers);
        }
    }
