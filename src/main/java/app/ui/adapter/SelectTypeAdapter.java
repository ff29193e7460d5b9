/*
 * Feeds an AdapterView with TypeSelectVO choices, each shown as a fixed-size tile with a name, an
 * image and a selected overlay, and reports taps to a listener. The constructor sizes tiles from
 * the screen width. getView reuses rows through a tagged ViewHolder and rebinds them from the
 * list. A tap hands the chosen item to the listener without changing any selection state itself.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.TypeSelectVO;

import app.util.ImageLoader;

import app.util.DensityUtils;

import java.util.List;

public class SelectTypeAdapter extends BaseAdapter {
    public Context context;
    public List<TypeSelectVO> types;
    public OnTypeSelectListener listener;
    public int itemWidth, itemHeight;

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated, and its views cached in the tag, only when no convertView is
        // offered. Reused rows get the same holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_type, null);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.photo = convertView.findViewById(R.id.img_photo);
            holder.overLayout= convertView.findViewById(R.id.rl_over);
            holder.itemLayout= convertView.findViewById(R.id.ll_item);
            holder.selectIcon = convertView.findViewById(R.id.iv_select);
            holder.container = convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Size is set on every bind, for recycled and new rows alike, so all tiles match the size
        // computed in the constructor.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,itemHeight);
        holder.container.setLayoutParams(lp);

        final TypeSelectVO vo=types.get(position);
    holder.name.setText(vo.name);
        holder.name.setTypeface(SleafApplication.getInstance().getTypeface());
        ImageLoader.loadImage(context, holder.photo, vo.img);
        // isSelect shows or hides the overlay and the tick together. The adapter never flips it,
        // so whoever owns the list must update the item and refresh.
        if (vo.isSelect) {
            holder.overLayout.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
        else{
            holder.overLayout.setVisibility(View.GONE);
            holder.selectIcon.setVisibility(View.GONE);
        }
        // setListener must have been called before a tile is tapped, since the lambda calls
        // listener directly.
        holder.itemLayout.setOnClickListener(v -> listener.onTypeSelect(vo));
        return convertView;
    }
    public class ViewHolder {
        public TextView name;
        public ImageView photo;
        public RelativeLayout overLayout, container;
        public LinearLayout itemLayout;
        public ImageView selectIcon;
    }
    public SelectTypeAdapter(Context context, List<TypeSelectVO> types) {
        this.types = types;
        this.context = context;
        // context must be an Activity for this cast to succeed.
        int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        int space=DensityUtils.dpToPx(context,57);
        // Three tiles share the width left after 57dp. At 1080px and density 3, 57dp is 171px, so
        // each tile is (1080 - 171) / 3 = 303px.
        itemWidth = (int)((width-space)/3f);
        // Height is width times the fixed factor, truncated: 303 * 1.6132076 = 488.8, so 488px.
        itemHeight =(int)(itemWidth*1.6132076f);
    }
    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }
    public interface OnTypeSelectListener {
        void onTypeSelect(TypeSelectVO vo);
    }
    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
