/*
 * Shows a list of label strings. Each label sits in a text view whose background cycles through
 * three drawables by adapter position. setLabels replaces the data through BaseQuickAdapter's
 * setNewInstance. The label click listener is only stored in this class.
 */
package app.ui.adapter;

import android.widget.TextView;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public List<String> labels = new ArrayList<String>();


    public LabelAdapter(List<String> labels) {
        super(R.layout.iplableitem, labels);
        this.labels = labels;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_name);
        textView.setText(item);

        // For example, position 7 gives 7 % 3 = 1, the second drawable. A negative NO_POSITION
        // gives a negative remainder, matches no branch and keeps the old background.
        if (helper.getAdapterPosition() % 3 == 0) {
            textView.setBackgroundResource(R.drawable.shap_iplableonebg);
        } else if (helper.getAdapterPosition() % 3 == 1) {
            textView.setBackgroundResource(R.drawable.shap_iplabletwobg);
        } else if (helper.getAdapterPosition() % 3 == 2) {
            textView.setBackgroundResource(R.drawable.shap_iplablethreebg);
        }

    }


    /**
     * Keeps the labels field pointing at the list currently shown.
     */
    public void setLabels(List<String> labels) {
        // The field keeps the same list that is handed to setNewInstance.
        this.labels = labels;
        setNewInstance(labels);
    }

    public interface OnLabelClickListener {
        void onLabelClick(String label, int pos);
    }

    public OnLabelClickListener listener;

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

}
