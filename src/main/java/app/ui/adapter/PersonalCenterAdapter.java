/*
 * Fills the rows of a personal center menu, each showing an icon taken from a drawable resource id
 * and a name. Tapping a row passes its bean to the PersonalCenterClickListener. updateData
 * replaces the list through setNewInstance.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.CurrentUserVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterAdapter extends BaseQuickAdapter<CurrentUserVO.PersonalCenterList, BaseViewHolder> {

    public List<CurrentUserVO.PersonalCenterList> items = new ArrayList<>();

    public PersonalCenterAdapter(List<CurrentUserVO.PersonalCenterList> datas) {
        super(R.layout.newadmfunction_item, datas);
        items = datas;
    }

    @Override
    public void convert(final BaseViewHolder holder, final CurrentUserVO.PersonalCenterList bean) {
        ImageView imgView = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        ImageView righImv = (ImageView) holder.itemView.findViewById(R.id.iv_rightimg);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        // imgicon is used as a drawable resource id, so it must name a valid resource or
        // setImageResource fails.
        imgView.setImageResource(bean.imgicon);
        tvName.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is called without a null check, so setClickListener must run
                // before any row is tapped.
                clickListener.onItemClick(bean);
            }
        });
    }

    public PersonalCenterClickListener clickListener;

    /**
     * items keeps the same list reference that is passed on to setNewInstance.
     */
    public void updateData(List<CurrentUserVO.PersonalCenterList> datas) {
        items = datas;
        setNewInstance(datas);
    }

    public void setClickListener(PersonalCenterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PersonalCenterClickListener {
        void onItemClick(CurrentUserVO.PersonalCenterList bean);
    }

}
