/*
 * Shows a vertical list of membership card sections, each with a title and a nested grid of
 * benefit items. getAdapterItemViewType returns each section's getType(). That value reaches the
 * VipModelViewHolder constructor, which uses it to pick the grid's column count and also hands it
 * to VipRankAdapter. Each holder builds its own benefit list and VipRankAdapter once.
 * onBindViewHolder then refills that list from the section at the bound position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CardVipModel;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 会员中心---权益列表包装器
 */
public class CardVipAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public OnCardVipClickListener listener;

    public List<CardVipModel.CardModel> models;
    /**
     * Every holder constructor overwrites this field and itemAdapter with its own new list and
     * adapter. Once several holders exist, both fields refer only to the most recently created
     * one. Binding therefore goes through each holder's own rankItems and rankAdapter.
     */
    public ArrayList<CardVipModel.CardModel.CardItem> items;
    public Context context;
    public VipRankAdapter itemAdapter;

    public interface OnCardVipClickListener {
        void onCardVipClick(CardVipModel cardVipModel);
    }

    public CardVipAdapter(Context context, List<CardVipModel.CardModel> models) {
        this.models = models;
        this.context = context;
    }

    public void setListener(OnCardVipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View inflate) {
        // Holders made here get view type 0, so their nested grid uses three columns.
        return new VipModelViewHolder(inflate, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasFooterAndHeader) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_models, parent, false);
        return new VipModelViewHolder(inflate, viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Each VipModelViewHolder keeps its own benefit list and adapter. Binding replaces the
        // whole list of that holder before notifying.
        CardVipModel.CardModel cardModel = models.get(position);
        VipModelViewHolder vipHolder = (VipModelViewHolder) holder;
        vipHolder.rankItems.clear();
        vipHolder.rankItems.addAll(cardModel.getItems());
        vipHolder.rankAdapter.notifyDataSetChanged();
        vipHolder.titleView.setText(cardModel.getTitle());

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The section's type is used as the RecyclerView view type, so sections of different types
        // get separate holders. A holder's column count is fixed in its constructor and never has
        // to change on rebind.
        return models.get(position).getType();
    }

    @Override
    public int getAdapterItemCount() {
        return models.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class VipModelViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView itemRecycler;
        public ArrayList<CardVipModel.CardModel.CardItem> rankItems;
        public VipRankAdapter rankAdapter;

        public VipModelViewHolder(View itemView, int type) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_vip_model);
            itemRecycler = itemView.findViewById(R.id.rv_vip_rank);

            // Types 2 and 3 lay benefits out two per row, and every other type, including 0 from
            // getViewHolder, uses three per row. Example: type 3 gives GridLayoutManager(context,
            // 2) and type 1 gives GridLayoutManager(context, 3).
            if (type == 2 || type == 3) {
                itemRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                itemRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            }

            items = new ArrayList();
            itemAdapter = new VipRankAdapter(context, items, type);
            itemRecycler.setAdapter(itemAdapter);
            // The holder keeps its own references to the list and adapter rather than relying on
            // the outer fields. This lets onBindViewHolder refill the grid that belongs to this
            // holder while other holders are alive.
            rankItems = items;
            rankAdapter = itemAdapter;
            itemRecycler.setHasFixedSize(true);
        }
    }
}
