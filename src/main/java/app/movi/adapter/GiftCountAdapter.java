/*
 * Shows a row of digit images. Each String item "0" to "9" picks the matching gift mipmap in a
 * giftnum_item row, and any other string leaves the image view as it was. setItems replaces the
 * whole list. Each position reports its own view type, so a row view is reused only at the same
 * position. The stored GiftPickListener declares no methods and is never called here.
 */
package app.movi.adapter;

import android.widget.ImageView;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GiftCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The empty initial list is replaced in the constructor by the caller's list, the same
     * reference that was given to super.
     */
    public List<String> mItems = new ArrayList<>();
    public GiftPickListener mListener;

    public GiftCountAdapter(List<String> mItems) {
        super(R.layout.giftnum_item, mItems);
        this.mItems = mItems;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.iv_image);
        // Only single-digit strings match: "7" selects gift7, while "10" or "" falls to default
        // and sets no image.
        switch (item) {
            case "1":
                imageView.setImageResource(R.mipmap.gift1);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.gift2);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.gift3);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.gift4);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.gift5);
                break;
            case "6":
                imageView.setImageResource(R.mipmap.gift6);
                break;
            case "7":
                imageView.setImageResource(R.mipmap.gift7);
                break;
            case "8":
                imageView.setImageResource(R.mipmap.gift8);
                break;
            case "9":
                imageView.setImageResource(R.mipmap.gift9);
                break;
            case "0":
                imageView.setImageResource(R.mipmap.gift0);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps mItems and the list passed to setNewInstance the same object.
     */
    public void setItems(List<String> mItems) {
        this.mItems = mItems;
        setNewInstance(mItems);
    }

    /**
     * The listener is only stored; nothing in this class calls it.
     */
    public void setListener(GiftPickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type, for example types 0 to 3 for four digits, gives
        // each position its own RecyclerView holder pool, so a holder is never bound to a
        // different slot.
        return position;
    }

    /**
     * 数量择器监听器
     */
    public interface GiftPickListener {

    }
}
