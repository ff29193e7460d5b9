/*
 * Binds SportLiveContentBean rows into the morelivecontentitem layout. It splits displayTime into
 * two lines and picks the right-hand icon, label and animation from the status string and the
 * selection flag. It also switches between a year-divider layout and a normal row by type. Row
 * taps and right-icon taps are routed to LiveItemListener as item, subscribe or unsubscribe
 * events, depending on layout, type, status and isSubscribe. The listener is called without a null
 * check.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SportLiveContentBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DrawableAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SportLiveAdapter extends BaseQuickAdapter<SportLiveContentBean, BaseViewHolder> {

    public List<SportLiveContentBean> items = new ArrayList<>();
    public LiveItemListener listener;

    public SportLiveAdapter(List<SportLiveContentBean> data) {
        super(R.layout.morelivecontentitem, data);
        this.items = data;
    }


    @Override
    public void convert(BaseViewHolder helper, final SportLiveContentBean item) {
        LinearLayout linLayout = (LinearLayout) helper.itemView.findViewById(R.id.lin);
        TextView tv_toptime = (TextView) helper.itemView.findViewById(R.id.tv_timetop);
        TextView tv_bottomtime = (TextView) helper.itemView.findViewById(R.id.tv_timebottom);
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_title);
        ImageView iv_right = (ImageView) helper.itemView.findViewById(R.id.iv_right);
        ImageView iv_anim = (ImageView) helper.itemView.findViewById(R.id.iv_anim);
        TextView tv_shape = (TextView) helper.itemView.findViewById(R.id.tv_right);

        RelativeLayout rl_one = (RelativeLayout) helper.itemView.findViewById(R.id.rl_one);
        LinearLayout lin_two = (LinearLayout) helper.itemView.findViewById(R.id.lin_two);
        TextView tv_time_up = (TextView) helper.itemView.findViewById(R.id.tv_time_up);
        TextView tv_up_down = (TextView) helper.itemView.findViewById(R.id.tv_up_down);

        // displayTime is split on single spaces, the first piece going to the top line and the
        // second to the bottom. For example, "03-12 19:30" gives "03-12" and "19:30". A value with
        // no space throws on index 1, and the catch then clears both lines.
        try {
            if (!TextUtils.isEmpty(item.getDisplayTime())) {
                if (!TextUtils.isEmpty(item.getDisplayTime().split(" ")[0])) {
                    tv_toptime.setText(item.getDisplayTime().split(" ")[0]);
                } else {
                    tv_toptime.setText("");
                }
                if (!TextUtils.isEmpty(item.getDisplayTime().split(" ")[1])) {
                    tv_bottomtime.setText(item.getDisplayTime().split(" ")[1]);
                } else {
                    tv_bottomtime.setText("");
                }

            } else {
                tv_toptime.setText("");
                tv_bottomtime.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            tv_toptime.setText("");
            tv_bottomtime.setText("");
        }
        tv_name.setText(item.getTitle());
        // Status "0" with selection shows the animated icon and a text label; unselected, it shows
        // the static right icon. Status "1" always shows the label and animates only when
        // selected. Status "2" shows the reservation icon. Any other status leaves these views as
        // the previous bind set them.
        if ("0".equals(item.getStatus())) {
            if (item.isSelect()) {
                iv_right.setVisibility(View.GONE);
                iv_anim.setVisibility(View.VISIBLE);
                tv_shape.setVisibility(View.VISIBLE);
                tv_shape.setText("回放中");
                DrawableAnimator.startAnimation(iv_anim);
            } else {
                iv_right.setVisibility(View.VISIBLE);
                iv_anim.setVisibility(View.GONE);
                tv_shape.setVisibility(View.GONE);
                iv_right.setImageResource(R.mipmap.sportlivehk);
            }
        } else if ("1".equals(item.getStatus())) {
            tv_shape.setText("直播中");
            iv_right.setVisibility(View.GONE);
            tv_shape.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                iv_anim.setVisibility(View.VISIBLE);
                DrawableAnimator.startAnimation(iv_anim);
            } else {
                iv_anim.setVisibility(View.GONE);
            }
        } else if ("2".equals(item.getStatus())) {
            iv_right.setVisibility(View.VISIBLE);
            iv_anim.setVisibility(View.GONE);
            tv_shape.setVisibility(View.GONE);
            // An empty isSubscribe uses the same icon as "0". A value other than "0" or "1" leaves
            // the icon unchanged.
            if (!TextUtils.isEmpty(item.getIsSubscribe())) {
                if (item.getIsSubscribe().equals("0")) {
                    //未预约
                    iv_right.setImageResource(R.mipmap.sportliveyy);
                } else if (item.getIsSubscribe().equals("1")) {
                    //已预约
                    iv_right.setImageResource(R.mipmap.sportliveyyy);
                }
            } else {
                iv_right.setImageResource(R.mipmap.sportliveyy);
            }
        }
        // Both branches set the same background colour, so only the title colour marks the
        // selected row.
        if (item.isSelect()) {
            //#34BEFC
            tv_name.setTextColor(Color.parseColor("#34BEFC"));
            rl_one.setBackgroundColor(Color.parseColor("#4148FF"));
        } else {
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            rl_one.setBackgroundColor(Color.parseColor("#4148FF"));
        }

        // Year labels are set on every row, but only type 1 rows show lin_two, which holds them.
        tv_time_up.setText(item.getCurrentYear() + "年");
        tv_up_down.setText(item.getNextYear() + "年");
        // Type 1 rows show only the year divider; every other type shows the normal content row.
        if (item.getType() == 1) {
            rl_one.setVisibility(View.GONE);
            lin_two.setVisibility(View.VISIBLE);
        } else {
            rl_one.setVisibility(View.VISIBLE);
            lin_two.setVisibility(View.GONE);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With layout 0, tapping a selected row does nothing. With any other layout,
                // selected rows fire too. Type 1 dividers never fire.
                if (item.getLayout() == 0) {
                    if (!item.isSelect()) {
                        if (item.getType() != 1) {
                            listener.onItemClick(item, helper.getAdapterPosition());
                        }
                    }
                } else {
                    if (item.getType() != 1) {
                        listener.onItemClick(item, helper.getAdapterPosition());
                    }
                }

            }
        });
        // For status "2", the icon toggles the reservation: "0" asks to subscribe and "1" to
        // unsubscribe, and other values do nothing. For other statuses, the icon acts like a row
        // tap, but only when the row is unselected.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(item.getStatus())) {
                    if ("0".equals(item.getIsSubscribe())) {  //0-未预约
                        listener.onSubscribeClick(item, helper.getAdapterPosition());
                    } else if ("1".equals(item.getIsSubscribe())) {  //1-已预约
                        listener.onUnsubscribeClick(item, helper.getAdapterPosition());
                    }
                } else {
                    if (!item.isSelect()) {
                        listener.onItemClick(item, helper.getAdapterPosition());
                    }
                }
            }
        });

    }

    public void setItems(List<SportLiveContentBean> items) {
        // Keeps items pointing at the same list handed to setNewInstance.
        this.items = items;
        setNewInstance(items);
    }

    public void setListener(LiveItemListener listener) {
        this.listener = listener;
    }

    public interface LiveItemListener {
        void onItemClick(SportLiveContentBean recommandseriesVO, int position);

        void onSubscribeClick(SportLiveContentBean recommandseriesVO, int position);

        void onUnsubscribeClick(SportLiveContentBean recommandseriesVO, int position);
    }
}
