/*
 * Pages a ViewPager through a fixed list of prebuilt RelativeLayout views, adding a view to the
 * container when the pager asks for it and removing it when the pager drops it. Each page object
 * is the view itself, which is what isViewFromObject relies on.
 */
package app.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.soldemex.ljy.movi.model.FanKuiModel;
import cn.soldemex.ljy.movi.model.XuanJiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    // 界面列表
    public List<RelativeLayout> pageViews;
    public Context mContext;
    public ViewPagerAdapter(Context context, List<RelativeLayout> pageViews){
        super();
        mContext=context;
        this.pageViews = pageViews;
    }
    public  ArrayList<FanKuiModel> fanKuiList;
    public  ArrayList<XuanJiModel> xuanJiList;

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView(pageViews.get(position));
    }

    // 获得当前界面数
    @Override
    public int getCount() {
        return pageViews.size();
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is attached as is, so each layout in pageViews can sit in only one container at
        // a time.
        View view=pageViews.get(position);
        container.addView(view);
        return view;
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, because instantiateItem returns the page view itself as the key
        // object.
        return (view == object);
    }
}
