/*
 * A relative layout that inflates a banner layout into itself and opens the video details screen
 * for the tapped banner item. setModel copies the given list into this view's own list, passes
 * that list to the banner and records the source id. The click handler later reads both of them,
 * so taps only open a details screen once setModel has supplied items.
 */
package cn.soldemex.edu.ui.fragment.edu.eduview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;
import cn.soldemex.edu.ui.eduactivity.EduVideoDetailsActivity;

import com.geek.banner.CustomBanner;

import app.util.CastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:轮播
 */

public class EduBannerPopularView extends RelativeLayout {
    public CustomBanner banner;
    public List<EduhomeContentVosBean> contents = new ArrayList<>();
    public String sourceId;

    public EduBannerPopularView(Context context) {
        this(context, null);
    }

    public EduBannerPopularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduBannerPopularView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.merge_popular_banner, this);

        initBanner();
    }

    private void initBanner() {
        banner = (CustomBanner) findViewById(R.id.custom_banner);
        banner.setBannerPagerChangedListener(new CustomBanner.f_2() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        banner.setOnBannerClickListener(index -> {
            // With three items, index 3 or higher returns here. With an empty list, size() - 1 is
            // -1, so every tap returns.
            if (index > contents.size() - 1) {
                return;
            }
            // The source id goes onto the shared CastManager instance before the details screen is
            // started with the tapped item's contentId.
            CastManager.getInstance().setPlaySource(sourceId);
            EduVideoDetailsActivity.start(getContext(), contents.get(index).contentId);
        });
    }

    public boolean dataReady = true;

    public void setModel(List<EduhomeContentVosBean> contents, String sourceId) {
        dataReady = true;
        banner.setmIndicatorSelectD(R.drawable.shape_banner_select_indicator_blue);
        // The list is cleared and refilled in place, so the banner and the click handler keep
        // using the same list object. Later changes to the caller's list do not reach it.
        this.contents.clear();
        this.contents.addAll(contents);
        banner.y(this.contents);
        this.sourceId = sourceId;
    }

    public void startPlay() {
    }

    public void stopPlay() {
    }
}
