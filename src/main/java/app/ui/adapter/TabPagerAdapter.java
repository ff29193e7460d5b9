/*
 * Pages through a caller-supplied fragment list in a FragmentPagerAdapter, keyed by each
 * fragment's identity rather than its index. The list can therefore be reordered or shortened and
 * then applied with notifyDataSetChanged.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 动态 Fragment 列表 PagerAdapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags attached fragments by item id. Using hashCode lets a moved
        // fragment be found again under the same id at its new position.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // 不在列表中的 Fragment 返回 POSITION_NONE
    @Override
    public int getItemPosition(@NonNull Object object) {
        return fragments.contains(object) ? fragments.indexOf(object) : POSITION_NONE;
    }

}
