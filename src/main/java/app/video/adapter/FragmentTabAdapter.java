/*
 * Feeds a fixed list of fragments to a FragmentPagerAdapter, so the pager's page count and each
 * page's fragment come straight from that list.
 */
package app.video.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 适配器
 *
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Read by getItem and getCount on every call, so changes to this list change the pages the
     * pager reports.
     */
    public List<Fragment> fragments;

    public FragmentTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
}
