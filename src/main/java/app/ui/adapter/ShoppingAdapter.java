/*
 * Shows a product list: each row has a picture, an order number, a struck-through original price,
 * the current price and a title. Items whose top value is 1 get a tinted background and an icon
 * drawn with the title. Taps report the bean and the current adapter position to a
 * ShoppingListener. Each row that attaches to the window is passed, together with the items field,
 * to an optional ExposureTracker. The constructor and setItems keep that field the same list the
 * base adapter shows, so the tracker sees the rows actually displayed.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.ShoppingBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ExposureTracker;
import app.util.ImageLoader;
import app.util.ImageTextSpans;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShoppingAdapter extends BaseQuickAdapter<ShoppingBean, BaseViewHolder> {
    public ShoppingListener listener;
    /**
     * Optional. While it is null, attaching rows records nothing.
     */
    public ExposureTracker decorator;

    public void setItems(List<ShoppingBean> items) {
        this.items = items;
        setNewInstance(items);
    }

    public List<ShoppingBean> items = new ArrayList<>();

    public ShoppingAdapter(List<ShoppingBean> items) {
        super(R.layout.shoppingitem, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder holder, final ShoppingBean item) {
        LinearLayout lin = holder.itemView.findViewById(R.id.lin);
        TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
        ImageView iv_photo = holder.itemView.findViewById(R.id.iv_photo);
        TextView tv_lootall = holder.itemView.findViewById(R.id.tv_lootall);
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView tv_originalprice = holder.itemView.findViewById(R.id.tv_originalprice);
        TextView tv_presentprice = holder.itemView.findViewById(R.id.tv_presentprice);
        TextView tv_confirm = holder.itemView.findViewById(R.id.tv_confirm);
        // setFlags replaces every paint flag, so strike-through and anti-alias are given together.
        // This is re-applied on each bind.
        tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageLoader.loadChildModeImage(getContext(), iv_photo, item.getPicAddress());
        tv_num.setText(item.getDisplayOrder());
        // Only the original price gets a "¥" prefix; for example, "99" becomes "¥99". The current
        // price is shown as the bean returns it.
        tv_originalprice.setText("¥" + item.getOriginPrice());
        tv_presentprice.setText(item.getCurPrice());
        // A top value of exactly 1 gives the tinted background. Any other value, including 0,
        // gives white.
        lin.setBackgroundColor(Color.parseColor(item.getTop() == 1 ? "#FFF7F7" : "#FFFFFF"));
        // The same top == 1 test decides whether the icon is drawn with the title.
        ImageTextSpans.setCenterIconText(item.getTitle(), item.getTop() == 1, tv_title, getContext(), R.mipmap.shoppingtj);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShoppingClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 曝光
     */
    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder holder) {
        // This runs each time a row is attached to the window, including when it scrolls back into
        // view, so the tracker can receive the same row more than once.
        super.onViewAttachedToWindow(holder);
        if (decorator != null) {
            decorator.recordItem(holder, items);
        }
    }

    public void setDecorator(ExposureTracker decorator) {
        this.decorator = decorator;
    }

    public interface ShoppingListener {
        void onShoppingClick(ShoppingBean shoppingBean, int item);
    }

    public void setListener(ShoppingListener listener) {
        this.listener = listener;
    }
}
