/*
 * Holds one banner page's background image, name and description views, each looked up once by id
 * when the holder is created.
 */
package app.banner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;

import com.github.fastshape.MyImageView;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public MyImageView image;

    public TextView name;

    public TextView description;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_bg);
        name = itemView.findViewById(R.id.tv_name);
        description = itemView.findViewById(R.id.tv_dec);
    }
}
