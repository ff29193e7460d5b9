/*
 * Shows a clickable popular-content banner backed by a list of content items and a title. setModel
 * refills the shared contentList in place, picks the selected-indicator drawable from
 * AppConfig.isTypeOne(), passes the list to the banner and stores the title. Taps past the end of
 * the list are ignored.
 */
package cn.soldemex.edu.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.ContentVosBean;

import com.geek.banner.CustomBanner;

import app.banner.extra.ExtraBannerManager;
import app.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BannerPopularView extends RelativeLayout {

    public CustomBanner banner;
    public List<ContentVosBean> contentList = new ArrayList<>();
    public boolean ready = true;
    /**
     * Set only by setModel, after the banner has received the new list.
     */
    public String title;

    public BannerPopularView(Context context) {
        this(context, null);
    }

    public BannerPopularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerPopularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.merge_popular_banner, this);
        initBanner();
    }

    private void initBanner() {
        banner = findViewById(R.id.custom_banner);
        banner.setOnBannerClickListener(position -> {
            // With an empty list size() - 1 is -1, so every tap returns here.
            if (position > contentList.size() - 1) {
                return;
            }
            AppConfig.isTypeOne();
        });
    }

    public void release() {
        // Resets the shared ExtraBannerManager instance; this view's list and title are left as
        // they are.
        ExtraBannerManager.getInstance().reset();
    }

    public void setModel(List<ContentVosBean> contentVosBean, String title) {
        ready = true;
        // Only the selected-indicator drawable changes with the app type; the default indicator is
        // not set here.
        if (AppConfig.isTypeOne())
            banner.setmIndicatorSelectD(R.drawable.shape_banner_select_indicator);
        else
            banner.setmIndicatorSelectD(R.drawable.shape_banner_select_indicator_orange);
        // Clears before adding so the list holds only this call's items; the list object itself is
        // kept because the click listener reads it.
        contentList.clear();
        contentList.addAll(contentVosBean);
        banner.y(contentList);
        this.title = title;
    }

    public void onDestroy() {

    }
}
