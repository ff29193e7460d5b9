/*
 * Feeds a ViewPager from a caller-owned list of fragments and takes each page title from a
 * parallel list of menu beans. Position i uses fragments.get(i) and menuBeans.get(i), so menuBeans
 * needs at least as many entries as fragments, in the same order.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.soldemex.edu.model.livebean.LiveMenuBean;

import app.common.core.ui.base.BaseFragment;

import java.util.List;

public class LiveMenuPagerAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> fragments;
    public List<LiveMenuBean> menuBeans;

    public LiveMenuPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<LiveMenuBean> menuBeans) {
        super(fm);
        this.fragments = fragments;
        this.menuBeans = menuBeans;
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
        // A fragment still in the list reports its current index, and a removed one returns
        // POSITION_NONE so the pager drops it. Example: after the first of three fragments is
        // removed and notifyDataSetChanged runs, the former second fragment reports 0.
        if (fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return menuBeans.get(position).getName();
    }
}
