/*
 * Feeds a ViewPager with BaseFragment pages and takes each tab title from the TabBean at the same
 * index. Because this is a FragmentStatePagerAdapter, the pager may destroy off-screen fragments
 * and restore their saved state later.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.soldemex.edu.model.databean.TabBean;

import app.common.core.ui.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter2 extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments;
    public List<TabBean> tabs;

    public TabPagerAdapter2(FragmentManager fm, List<BaseFragment> fragments,List<TabBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // For a fragment that is no longer in the list, POSITION_NONE tells the pager to remove
        // its page after notifyDataSetChanged. A fragment still present is reported at its current
        // index, so reordering the list moves its page.
        if (fragments.contains(object)){
            return fragments.indexOf(object);
        }
        return POSITION_NONE;
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
