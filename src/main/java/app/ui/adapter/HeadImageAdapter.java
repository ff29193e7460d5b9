/*
 * Binds HeadVO entries to adapter rows, each an ImageView loaded from the entry's urlAddress, and
 * reports taps on the image through OnHeadClickListener. getView reuses recycled rows by storing a
 * HeadViewHolder in the row's tag, so findViewById runs only when a row is first inflated.
 * setOnHeadClickListener must be called before any image is tapped, because the click handler
 * calls listener directly.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.HeadVO;

import app.util.ImageLoader;

import java.util.List;

public class HeadImageAdapter extends BaseAdapter {

    public List<HeadVO> items;
    public Context context;
    public OnHeadClickListener listener;

    public HeadImageAdapter(Context context, List<HeadVO> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HeadViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is saved as the tag. Otherwise the holder saved earlier is read back.
        if (convertView == null) {

            holder = new HeadViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_head_img, null);
            holder.photoView = convertView.findViewById(R.id.img_photo);
            convertView.setTag(holder);

        } else {

            holder = (HeadViewHolder) convertView.getTag();
        }

        HeadVO head = items.get(position);
        ImageLoader.loadImageWithDefault(context, holder.photoView, head.urlAddress);

        // The click handler is replaced on every bind, so a recycled row reports the HeadVO now at
        // its position rather than the one it showed before.
        holder.photoView.setOnClickListener(v -> listener.onHeadClick(v, head));

        return convertView;
    }

    public class HeadViewHolder {

        public ImageView photoView;
    }

    public interface OnHeadClickListener {

        void onHeadClick(View v, HeadVO head);
    }
}
