/*
 * Binds the main screen's tab cards from MainVO entries. Each card takes its text and icons from
 * the AppConfig type checks and its highlight from item.isSelect. A tap is compared with
 * selectedEdu: a new tab updates selectedEdu and calls onEduSelected. A repeat tap does nothing,
 * except on the 首页 tab, where it calls onHomeClick.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.MainVO;

import app.util.AppConfig;

import com.airbnb.lottie.LottieAnimationView;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainEduAdapter extends e_2<MainVO> {

    /**
     * Both callbacks are invoked without a null check, so setListener has to run before any card
     * can be tapped.
     */
    public interface EduListener {
        void onHomeClick();

        void onEduSelected(MainVO vo);
    }

    public EduListener listener;
    public String[] animationFiles = {"home.json", "song.json", "all.json", "scene.json", "mine.json"};

    // ============ 状态 ============
    public String selectedEdu = "";
    public boolean enabled = false;
    public  boolean selectable=false;

    public MainEduAdapter(Context ctx) {
        super(ctx);
        animationViews.clear();
    }

    public List<LottieAnimationView> animationViews = new ArrayList<>();


    /**
     * Cancels each registered animation and rewinds it to progress 0, skipping null entries.
     */
    private void resetAnimations() {
        for (LottieAnimationView view : animationViews) {
            if (view != null) {
                view.cancelAnimation();
                view.setProgress(0f);
            }
        }
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new EduViewHolder(parent);
    }

    public class EduViewHolder extends a_2<MainVO> {
        public RelativeLayout rlItem;
        public LinearLayout llItem;
        public RelativeLayout rlEdu;        // 教育卡
        public ImageView ivEdu;             // 教育卡图标
        public TextView tvEdu;              // 教育卡文案
        public RelativeLayout rlHome;

        public EduViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_main);
            rlItem = itemView.findViewById(R.id.rl_item);
            llItem = itemView.findViewById(R.id.ll_item);
            rlEdu = itemView.findViewById(R.id.rl_item_edu);
            ivEdu = itemView.findViewById(R.id.iv_edu);
            tvEdu = itemView.findViewById(R.id.tv_edu);
            rlHome = itemView.findViewById(R.id.rl_home);
        }

        /**
         * Every card binds in the education tab layout, with the other item layouts hidden, from
         * the text and icon fields of the current type (MainActivity fills only those). Icon and
         * text colour follow item.isSelect.
         */
        @Override
        public void i(MainVO item) {
            llItem.setVisibility(View.GONE);
            rlItem.setVisibility(View.GONE);
            rlHome.setVisibility(View.GONE);
            rlEdu.setVisibility(View.VISIBLE);
            // The type checks are tried in the order one, two, four, with eduText as the fallback.
            // The icon choices below use the same order, so text and icon always come from the
            // same set.
            String text = AppConfig.isTypeOne() ? item.adultText : AppConfig.isTypeTwo() ? item.childText : AppConfig.isTypeFour() ? item.eldText : item.eduText;
            tvEdu.setText(text);
            if (item.isSelect) {
                // 更新UI为选中状态
                ivEdu.setImageResource(AppConfig.isTypeOne() ? item.selectAdult : AppConfig.isTypeTwo() ? item.selectChild : AppConfig.isTypeFour() ? item.selectEld : item.selectEdu);
                tvEdu.setTextColor(e().getResources().getColor(R.color.eduselect));
            } else {
                // 更新UI为未选中状态
                ivEdu.setImageResource(AppConfig.isTypeOne() ? item.unSelectAdult : AppConfig.isTypeTwo() ? item.unSelectChild : AppConfig.isTypeFour() ? item.unSelectEld : item.unSelectEdu);
                tvEdu.setTextColor(e().getResources().getColor(R.color.eduno));
            }
            // text is captured at bind time, so a click compares against the text the card showed
            // when it was bound.
            rlEdu.setOnClickListener(v -> {
                // Example: if selectedEdu is "首页" and 首页 is tapped again, onHomeClick fires. A
                // different text is stored in selectedEdu before onEduSelected runs. The handler
                // leaves item.isSelect unchanged, so the highlight moves only when the caller
                // updates the items and rebinds.
                if (selectedEdu.equals(text)) {
                    if (selectedEdu.equals("首页")) {
                        listener.onHomeClick();
                    }
                    return;
                }
                // 切换选中状态
                selectedEdu = text;
                // 通知内容替换
                listener.onEduSelected(item);
            });
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setListener(EduListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Compared against the tab's text with equals, so the repeat-tap check works only when the value
     * exactly matches a tab's text.
     */
    public void setSelectedEdu(String edu) {
        this.selectedEdu = edu;
    }
}
