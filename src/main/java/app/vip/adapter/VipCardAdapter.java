/*
 * Lists VIP cards as myvipcontentlayout rows, each a title above a nested three-column grid of
 * that card's items shown by CardItemAdapter. onBindViewHolder builds a fresh GridLayoutManager
 * and CardItemAdapter on each bind. It routes both inner item taps and title taps to a single
 * OnVipCardClickListener. setCards replaces the list and rebinds every row.
 */
package app.vip.adapter;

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

import java.util.List;

public class VipCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<CardVipModel.CardModel> cards;
    public OnVipCardClickListener listener;
    public VipCardAdapter(List<CardVipModel.CardModel> cards, Context context) {
        this.cards = cards;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return cards.size();//有多少行
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type value, but onCreateViewHolder ignores it and always
        // builds a CardViewHolder.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipCardAdapter.CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myvipcontentlayout, parent, false));
    }
    /**
     * 标题
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView recyclerView;

        public CardViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv);
            titleText = view.findViewById(R.id.tv_title);
        }
    }

    public void setCards(List<CardVipModel.CardModel> cards) {
        this.cards = cards;
        // Rebinding every row also rebuilds every nested grid adapter.
        notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates CardViewHolder, and this check guards the cast.
        if (holder instanceof VipCardAdapter.CardViewHolder) {
            // 标题+视频列表
            VipCardAdapter.CardViewHolder cardHolder = (VipCardAdapter.CardViewHolder) holder;
            RecyclerView recyclerView = cardHolder.recyclerView;
            TextView titleText = cardHolder.titleText;
            titleText.setText(cards.get(position).getTitle());

            // A new layout manager and adapter on every bind replace whatever a recycled row's
            // nested list held before.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(mLayoutManager);
            CardItemAdapter itemAdapter= new CardItemAdapter(cards.get(position).getItems()); //视频列表
            // Inner item taps are passed through to the outer listener, which is checked for null
            // at tap time.
            itemAdapter.setListener(new CardItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CardVipModel.CardModel.CardItem bean) {
                    if(listener!=null){
                        listener.onItemClick(bean);
                    }

                }
            });
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setList(cards.get(position).getItems());


            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        // Uses the position captured at bind and looks it up in the current cards
                        // list when the tap happens.
                        listener.onCardClick(cards.get(position));
                    }
                }
            });

        }
    }



    public void setListener(OnVipCardClickListener listener) {
        this.listener = listener;
    }
    public interface OnVipCardClickListener {
        void onItemClick(CardVipModel.CardModel.CardItem bean);
        void onCardClick(CardVipModel.CardModel bean);
    }

}
