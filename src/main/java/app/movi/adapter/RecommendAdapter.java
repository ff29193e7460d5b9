/*
 * Binds ZhibojianTjBean items to djsitem cards showing a cover, a status badge, a commentary line,
 * a title and tags, and forwards row taps to a RecommendClickListener. The status picks the badge
 * text and background, and the comma-separated commentary string is reduced to one name, a
 * two-name line or a fixed multi-name label. Empty commentary or tags hide their views. setData
 * swaps the list through setNewInstance and keeps the public data field on that same list.
 */
package app.movi.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<ZhibojianTjBean, BaseViewHolder> {
    /**
     * Holds the list reference given to the base adapter; reassigned by both the constructor and
     * setData.
     */
    public List<ZhibojianTjBean> data = new ArrayList<>();
    public RecommendClickListener listener;

    public RecommendAdapter(List<ZhibojianTjBean> list) {
        super(R.layout.djsitem, list);
        data = list;
    }

    @Override
    public void convert(BaseViewHolder holder, final ZhibojianTjBean bean) {

        ImageView img_photo = (ImageView) holder.itemView.findViewById(R.id.img_photo);
        TextView tv_tip = (TextView) holder.itemView.findViewById(R.id.tv_tip);
        TextView tv_jieshuo = (TextView) holder.itemView.findViewById(R.id.tv_jieshuo);
        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        TextView tv_type = (TextView) holder.itemView.findViewById(R.id.tv_type);
        ImageLoader.loadChildModeImage(getContext(), img_photo, bean.getSourceCover());
        // Status 0 shows "回放" with one background; every other status value shows "直播" with
        // another.
        if (bean.getStatus() == 0) {
            tv_tip.setText("回放");
            tv_tip.setBackgroundResource(R.drawable.shape_vip_state_two);
        } else {
            tv_tip.setText("直播");
            tv_tip.setBackgroundResource(R.drawable.shape_vip_live_state);
        }

        if (!TextUtils.isEmpty(bean.getCommentary())) {
            tv_jieshuo.setVisibility(View.VISIBLE);
            // The split is on commas, so "A, B" gives "A" and " B", trimmed further down;
            // String.split drops trailing empty strings, so a value of only commas yields an empty
            // list and no text is set.
            List<String> list = Arrays.asList(bean.getCommentary().split(","));
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(list)) {
                try {
                    // Three or more names collapse into the fixed label "多主播解说".
                    if (list.size() > 2) {
                        tv_jieshuo.setText("多主播解说");
                    } else if (list.size() == 2) {

                        String value0 = list.get(0).trim();
                        String value1 = list.get(1).trim();
                        // Example: "A" and "B" become "A  |  B"; indexOf("|") is 3, so the span
                        // covers indexes 3 to 4, tinting only the bar in translucent white.
                        String itemText = value0 + "  |  " + value1;
                        int textStart = itemText.indexOf("|");
                        int textEnd = itemText.indexOf("|") + 1;
                        SpannableStringBuilder builder = new SpannableStringBuilder(itemText);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#66FFFFFF"));
                        builder.setSpan(span, textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_jieshuo.setText(builder);


                    } else {
                        tv_jieshuo.setText(list.get(0).trim());
                    }
                } catch (Exception e) {
                    // A failure while formatting is printed, and the commentary text is left as it
                    // was for this bind.
                    e.printStackTrace();
                }
            }
        } else {
            tv_jieshuo.setVisibility(View.GONE);
        }
        tv_name.setText(bean.getTitle());

        if (!TextUtils.isEmpty(bean.getTags())) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(bean.getTags());
        } else {
            tv_type.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and reads the adapter position at click time, so the
        // reported position follows later inserts or removals; the null check lets rows be tapped
        // before setListener runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, holder.getAdapterPosition());
                }

            }
        });
    }

    public void setListener(RecommendClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ZhibojianTjBean> data) {
        // Keeps the data field in step with the list handed to setNewInstance.
        this.data = data;
        setNewInstance(data);
    }


    /**
     * Implemented by the host to receive the tapped bean and its adapter position.
     */
    public interface RecommendClickListener {
        void onItemClick(ZhibojianTjBean bean, int pos);
    }
}
