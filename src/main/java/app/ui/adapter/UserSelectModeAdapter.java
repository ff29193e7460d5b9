/*
 * A BaseAdapter that turns a list of UserSelectModeVO entries into profile tiles with a name,
 * avatar, mode label and theme colours. An entry with isAdd true becomes an add tile with a
 * cleared photo and no edit icon, and both of its click targets call onAddClick. Other entries
 * send photo taps to onPhotoClick and edit-area taps to onEditClick, each with the entry and its
 * position. Rows are reused through convertView, whose tag holds a ModeViewHolder with the
 * looked-up child views.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.UserSelectModeVO;

import com.bumptech.glide.Glide;
import com.github.fastshape.MyFrameLayout;

import app.util.AppConfig;
import app.util.ImageLoader;

import java.util.List;

public class UserSelectModeAdapter extends BaseAdapter {

    private Context context;
    private List<UserSelectModeVO> modes;
    private OnItemActionListener listener;

    /**
     * The listener is called without null checks from every tile's click handlers, so it must be
     * set before tiles can be tapped.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public UserSelectModeAdapter(Context context, List<UserSelectModeVO> list) {
        this.modes = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return modes.size();
    }

    @Override
    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered or changed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModeViewHolder holder = null;
        // Lookups run only when a fresh view is inflated; a reused convertView supplies its cached
        // holder through the tag.
        if (convertView == null) {
            holder = new ModeViewHolder();
            // With a null parent, the layout_* attributes on the layout's root are not applied,
            // which the SuppressLint annotation acknowledges.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_edit_mode,
                    null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.photoView = (ImageView) convertView.findViewById(R.id.img_photo);
            holder.editView = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.childView = (ImageView) convertView.findViewById(R.id.iv_child);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
            holder.addBgView = (ImageView) convertView.findViewById(R.id.iv_add_bg);
            holder.bgView = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.topBgLayout = (MyFrameLayout) convertView.findViewById(R.id.topbg);
            holder.topText = (TextView) convertView.findViewById(R.id.toptext);
            convertView.setTag(holder);
        } else {
            holder = (ModeViewHolder) convertView.getTag();
        }

        if (AppConfig.isTypeOne()) {
            holder.editView.setImageResource(R.mipmap.user_edit);
            holder.bgView.setBackgroundResource(R.drawable.shape_circle_gray_ux);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.user_unselect));
            holder.addBgView.setBackgroundResource(R.drawable.shape_circle_gray_x);
        } else {
            holder.editView.setImageResource(R.mipmap.user_edit_child);
            holder.bgView.setBackgroundResource(R.drawable.shape_circle_gray_child);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_main));
            holder.addBgView.setBackgroundResource(R.drawable.shape_circle_white);
        }

        UserSelectModeVO vo = modes.get(position);
        // Reset to visible on every bind because an add tile bound earlier to this reused view may
        // have hidden it.
        holder.topBgLayout.setVisibility(View.VISIBLE);
        holder.nameText.setText(vo.name);
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        // Only modes 1 to 4 set a label; any other value leaves topText unchanged, so a reused
        // view keeps the previous entry's text.
        if (vo.mode == 1) {
            holder.topText.setText("标准模式");
        } else if (vo.mode == 2) {
            holder.topText.setText("少儿模式");
        } else if (vo.mode == 3) {
            holder.topText.setText("空中课堂");
        } else if (vo.mode == 4) {
            holder.topText.setText("金色学堂");
        }
        if (vo.isAdd) {
            holder.topBgLayout.setVisibility(View.GONE);
            holder.addBgView.setVisibility(View.VISIBLE);
            // Clears any earlier avatar load so a reused view does not show another profile's
            // photo on the add tile.
            Glide.with(context).clear(holder.photoView);
            holder.editView.setVisibility(View.GONE);
            // childView is hidden here, and the non-add branch does not change it.
            holder.childView.setVisibility(View.GONE);
            // Click listeners are replaced on every bind so a reused view always acts on the
            // current entry.
            holder.photoView.setOnClickListener(v -> {
                listener.onAddClick();
            });
            holder.editLayout.setOnClickListener(v -> {
                listener.onAddClick();
            });
        } else {
            holder.addBgView.setVisibility(View.GONE);
            holder.editView.setVisibility(View.VISIBLE);
            // Loads the avatar through ImageLoader's default-image path, so entries with no image
            // still show a placeholder.
            ImageLoader.loadImageWithDefault(context, holder.photoView, vo.img);
            holder.photoView.setOnClickListener(v -> {
                // The position is captured when the row is bound and passed back unchanged on tap.
                listener.onPhotoClick(vo, position);
            });
            holder.editLayout.setOnClickListener(v -> {
                listener.onEditClick(vo, position);
            });
        }
        return convertView;
    }

    public interface OnItemActionListener {
        void onPhotoClick(UserSelectModeVO vo, int position);

        void onEditClick(UserSelectModeVO vo, int position);

        void onAddClick();
    }

    class ModeViewHolder {
        TextView nameText, topText;
        ImageView photoView, editView, childView, addBgView, bgView;
        LinearLayout editLayout;
        MyFrameLayout topBgLayout;
    }
}
