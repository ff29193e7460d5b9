/*
 * Binds SpotBean rows into ipcontentitem cards showing duration, cover, update date, title and
 * praise count. Tapping the praise area calls togglePraise. It posts to the server and, on success
 * only, tells the listener, updates the icon and count, plays the +1 animation when praising, and
 * flips the bean's count and flag. Row taps go to SpotActionListener with the current adapter
 * position.
 */
package app.ui.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SpotBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.TimeFormatUtil;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.JumpUtils;

import app.net.ApiCallback;
import app.net.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpotAdapter2 extends BaseQuickAdapter<SpotBean, BaseViewHolder> {

    public List<SpotBean> items = new ArrayList<>();
    public SpotActionListener listener;

    public SpotAdapter2(List<SpotBean> data) {
        super(R.layout.ipcontentitem, data);
        this.items = data;
    }


    @Override
    public void convert(BaseViewHolder helper, final SpotBean spot) {
        View v_top = helper.itemView.findViewById(R.id.v_top);
        ImageView iv_photo = (ImageView) helper.itemView.findViewById(R.id.iv_photo);
        TextView tv_content = (TextView) helper.itemView.findViewById(R.id.tv_content);
        TextView tv_toptime = (TextView) helper.itemView.findViewById(R.id.tv_toptime);
        TextView tv_time = (TextView) helper.itemView.findViewById(R.id.tv_time);
        LinearLayout linzan = (LinearLayout) helper.itemView.findViewById(R.id.linzan);
        ImageView iv_zan = (ImageView) helper.itemView.findViewById(R.id.iv_zan);
        TextView tv_zan = (TextView) helper.itemView.findViewById(R.id.tv_zan);
        TextView tv_animation = (TextView) helper.itemView.findViewById(R.id.tv_animation);

        // Positions 0 and 1 both show v_top, so the first two cards get the top spacer.
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
            v_top.setVisibility(View.VISIBLE);
        } else {
            v_top.setVisibility(View.GONE);
        }
        tv_toptime.setText(TimeFormatUtil.formatDuration(spot.getDuration()));
        if (spot.isPraise()) {
            iv_zan.setImageResource(R.drawable.ipcontentzan9);
        } else {
            iv_zan.setImageResource(R.drawable.ipcontentzan0);
        }
        ImageLoader.loadImageWithDefault(getContext(), iv_photo, spot.getBgCover());
        tv_time.setText(spot.getCreateDate() + "更新");
        tv_content.setText(spot.getTitle());
        // The count is concatenated to a string before formatting, e.g. 1234 becomes "1234".
        tv_zan.setText(JumpUtils.formatCount(spot.getPraiseCount() + ""));
        //点赞数动画
        linzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePraise(spot, iv_zan, tv_zan, tv_animation);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpotClick(spot, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * start is the index where new rows begin; 0 is reported as a change of every row, any other
     * start as an insert of the rows from start to the end of items.
     */
    public void setItems(List<SpotBean> items, int start) {
        // For example, growing from 10 to 25 rows with start 10 reports 15 inserted rows at 10.
        // With start 0, all 25 rows are reported changed.
        this.items = items;
        if (start == 0) {
            notifyItemRangeChanged(start, items.size());
        } else {
            notifyItemRangeInserted(start, items.size() - start);
        }
    }

    public void setListener(SpotActionListener listener) {
        this.listener = listener;
    }

    /**
     * 切换点赞状态
     * 点赞/取消点赞
     *
     * @param spot            作品
     * @param iv_zan          点赞按钮
     * @param tv_zan          点赞数
     * @param tv_animation    动画效果
     */
    public void togglePraise(final SpotBean spot, ImageView iv_zan, final TextView tv_zan, TextView tv_animation) {
        // A spot without titleId sends no request and changes nothing.
        if (TextUtils.isEmpty(spot.getTitleId())) {
            return;
        }
        final TextView finalTextView = tv_animation;
        HashMap<String, Object> params = new HashMap<>();
        params.put("titleId", spot.getTitleId());
        if (!TextUtils.isEmpty(spot.getIpId())) {
            params.put("ipId", spot.getIpId());
        }
        // The endpoint is chosen from the current isPraise: the cancel path if already praised,
        // the praise path otherwise.
        String url = spot.isPraise() ?
                "https://api.learning-service.example/cms/api/c/cancelPraise" :
                "https://api.learning-service.example/cms/api/c/praise";
        ApiClient.postJson(false, url, params, new ApiCallback() {

            @Override
            public void onSuccess(String data) {
                final Animation plusOneAnim = AnimationUtils.loadAnimation(getContext(), R.anim.textaddoneanimation);

                // The listener gets the new state as !isPraise. The view updates below also test
                // the old flag, which is why the count and flag are changed only at the end.
                if (listener != null) {
                    listener.onPraiseChanged(!spot.isPraise(), spot.getTitleId());
                }
                if (spot.isPraise()) {
                    tv_zan.setText(JumpUtils.formatCount(spot.getPraiseCount() - 1 + ""));
                    iv_zan.setImageResource(R.drawable.ipcontentzan0);
                } else {
                    tv_zan.setText(JumpUtils.formatCount((spot.getPraiseCount() + 1) + ""));
                    iv_zan.setImageResource(R.drawable.ipcontentzanshow);
                    //执行动画
                    DrawableAnimator.startAnimation(iv_zan);
                    //延迟1秒
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //+1动画
                            finalTextView.setVisibility(View.VISIBLE);
                            finalTextView.startAnimation(plusOneAnim);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finalTextView.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                    }, 1000);
                }
                // For example, an unpraised spot with count 5 ends with count 6 and isPraise true,
                // matching the 6 already shown.
                spot.setPraiseCount(spot.isPraise() ?
                        spot.getPraiseCount() - 1 :
                        spot.getPraiseCount() + 1);

                spot.setPraise(!spot.isPraise());
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Returning the position makes every row a distinct view type, so holders are not reused
     * between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;//0,1都有v_top
    }

    public interface SpotActionListener {
        void onSpotClick(SpotBean spot, int position);

        void onPraiseChanged(boolean praise, String spotId);
    }
}
