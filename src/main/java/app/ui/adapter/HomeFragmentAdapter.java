package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import c.b.h0;

import java.util.List;

/**
 * ViewPager2 pages backed by a list of fragment instances. The page count is the list size.
 */
public class HomeFragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;
    public HomeFragmentAdapter(@h0 Fragment fragment,List<Fragment> fragments) {
        super(fragment);
        this.fragments=fragments;
    }

    @h0
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already stored in the list rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
