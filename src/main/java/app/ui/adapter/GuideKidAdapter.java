/*
 * Shows GuideKidVO entries as a photo and a name in the item_guide_kid layout; k creates a
 * GuideKidViewHolder per row and its i method binds one entry.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.GuideKidVO;

import com.bumptech.glide.Glide;
import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class GuideKidAdapter extends e_2<GuideKidVO> {

    /**
     * Read once from SleafApplication when the adapter is built, then applied to the name of every
     * bound row.
     */
    public Typeface typeface;

    public GuideKidAdapter(Context context) {
        super(context);
        this.typeface = SleafApplication.getInstance().getTypefaceRegular();
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new GuideKidViewHolder(parent);
    }

    public class GuideKidViewHolder extends a_2<GuideKidVO> {

        public ImageView photo = itemView.findViewById(R.id.img_photo);

        public TextView name = itemView.findViewById(R.id.tv_name);

        public View endLine = itemView.findViewById(R.id.v_end);

        public GuideKidViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_guide_kid);
        }

        @Override
        public void i(GuideKidVO data) {
            // v_end is shown only when f() equals the last index of the list s() returns, and is
            // hidden otherwise so a reused holder does not keep it.
            if(f() == GuideKidAdapter.this.s().size() - 1){
                endLine.setVisibility(View.VISIBLE);
            }else {
                endLine.setVisibility(View.GONE);
            }
            name.setTypeface(typeface);
            name.setText(data.name);
            Glide.with(e()).load(data.img).into(photo);
        }
    }

}
