package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.common.core.ui.base.BaseFragment;

import java.util.List;

/**
 * Supplies a ViewPager from a caller-owned list of fragments and a parallel list of string titles.
 * Position i uses fragments.get(i) and titles.get(i), so titles needs at least as many entries as
 * fragments.
 */
public class StringTitlePagerAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments;
    public List<String> titles;

    public StringTitlePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // Fragments still present report their current index and are kept. Any fragment no longer
        // in the list returns POSITION_NONE and is removed when notifyDataSetChanged runs.
        if (fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
