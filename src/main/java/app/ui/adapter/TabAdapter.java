/*
 * Binds bottom tab entries and handles their taps. A tap on the "我的" tab while not logged in
 * stores page details on CastManager and opens the login screen instead of selecting the tab.
 * Other taps run tab-specific work, report the click through ExposureReporter, store the tab text
 * in selectedTab and call onTabSelected. The icon and color come from each MainVO's isSelect flag,
 * not from selectedTab.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.MainVO;
import cn.soldemex.edu.ui.EduLoginActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.util.CastManager;
import app.common.module.util.ExposureReporter;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends e_2<MainVO> {
    public String selectedTab = "";
    public TabListener listener;
    public List<LottieAnimationView> animations = new ArrayList<>();

    public TabAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new TabViewHolder(parent);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value; binding reads each MainVO's isSelect flag instead.
     */
    public void setSelectedTab(String tab) {
        this.selectedTab = tab;
    }

    public class TabViewHolder extends a_2<MainVO> {
        public RelativeLayout container;
        public ImageView icon;
        public TextView titleText;

        public TabViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_main);
            container = itemView.findViewById(R.id.rl_item_edu);
            icon = itemView.findViewById(R.id.iv_edu);
            titleText = itemView.findViewById(R.id.tv_edu);
        }

        @Override
        public void i(MainVO mainVO) {
            titleText.setText(mainVO.eduText);

            if (mainVO.isSelect) {
                icon.setImageResource(mainVO.selectEdu);
                titleText.setTextColor(ContextCompat.getColor(e(), R.color.tab_select_color));
            } else {
                icon.setImageResource(mainVO.unSelectEdu);
                titleText.setTextColor(ContextCompat.getColor(e(), R.color.tab_unselect_color));
            }

            container.setOnClickListener(v -> {
                // The login check runs first, and its return skips the tracking, the selectedTab
                // update and onTabSelected.
                if (mainVO.eduText.equals("我的") && !SleafApplication.getInstance().isLoggedIn()) {
                    CastManager.getInstance().setAlbumId("页面");
                    CastManager.getInstance().setResolution("cn.soldemex.edu.ui.fragment.edufragment.EduMineFragment");
                    CastManager.getInstance().setQuality("我的");
                    EduLoginActivity.startWithTitle(e(), "我的", "cn.soldemex.edu.ui.fragment.edufragment.EduMineFragment");
                    return;
                }

                // The "首页" tab triggers onHomeSelected here and onTabSelected below, so it
                // produces both callbacks.
                if (mainVO.eduText.equals("首页")) {
                    listener.onHomeSelected();
                } else if (mainVO.eduText.equals("展播")) {
                    // The "展播" tab also sets the screen mode on CastManager before the common
                    // steps.
                    CastManager.getInstance().setScreenMode("展播");
                }

                ExposureReporter.trackTabClick(e(), "cn.soldemex.edu.ui.activity.EduActivity", "首页-" + mainVO.eduText, mainVO.eduText, "0", "0", mainVO.eduText, "页面底部导航");
                // Updated before onTabSelected, so a listener that reads selectedTab sees the new
                // tab.
                TabAdapter.this.selectedTab = mainVO.eduText;
                listener.onTabSelected(mainVO);
            });
        }
    }
    public interface TabListener {
        void onTabSelected(MainVO mainVO);
        void onLoginRequired();
        void onHomeSelected();
    }
}
