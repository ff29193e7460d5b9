/*
 * Lists CurrentMediasBean.QualitysBean options by name, drawing the one whose isSelect is true in
 * red at 18sp and the rest in grey at 15sp. A tap reports the index and bean to the listener, then
 * marks only the tapped entry selected and rebinds every row. The selection state therefore lives
 * in the beans themselves.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.blankj.utilcode.util.ColorUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QualityAdapter2 extends RecyclerView.Adapter<QualityAdapter2.QualityViewHolder> {

    public List<CurrentMediasBean.QualitysBean> qualities;

    public OnQualitySelectedListener listener;

    public QualityAdapter2(List<CurrentMediasBean.QualitysBean> data) {
        this.qualities = data;
    }

    @Override
    public int getItemCount() {
        return qualities.size();
    }

    @Override
    public void onBindViewHolder(@NotNull QualityViewHolder holder, int position) {
        if(qualities.get(position).isSelect()){
            holder.name.setTextColor(ColorUtils.getColor(R.color.red));
            holder.name.setTextSize(18f);
        }else {
            holder.name.setTextColor(ColorUtils.string2Int("#8c8c8c"));
            holder.name.setTextSize(15f);
        }
        holder.name.setText(qualities.get(position).getQualityName());
    }

    @NotNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_video_details_resolvingpower, parent, false);
        QualityViewHolder holder = new QualityViewHolder(view);
        // Attached once per holder. The position is read at click time, so it stays right after
        // the holder is rebound to another row.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener runs before the flags change, so during the call the bean's isSelect
            // still holds its old value. Afterwards, with three qualities and a tap on index 2,
            // the flags become false, false, true.
            listener.onQualitySelected(position, qualities.get(position));
            if(qualities.size()>0){
                for (int i=0; i<qualities.size(); i++){
                    if (position == i){
                        qualities.get(i).setSelect(true);
                    }else {
                        qualities.get(i).setSelect(false);
                    }
                }
            }
            // A full refresh is needed because both the old and the new selected rows change
            // appearance.
            notifyDataSetChanged();
        });
        return holder;
    }

    public interface OnQualitySelectedListener {
        void onQualitySelected(int index, CurrentMediasBean.QualitysBean bean);
    }

    public void setListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    public static class QualityViewHolder extends RecyclerView.ViewHolder{

        public TextView name;

        public QualityViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_dialog_video_details_resolvingpower_item_name);
        }

    }

}
