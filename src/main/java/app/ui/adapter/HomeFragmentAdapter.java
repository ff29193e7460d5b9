/*
 * Feeds a fixed list of existing fragments to a ViewPager2 and returns the stored instance for
 * each position. Item ids are left to FragmentStateAdapter's default, which keys each page by its
 * position.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public class HomeFragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;
    public HomeFragmentAdapter(@NonNull Fragment fragment,List<Fragment> fragments) {
        super(fragment);
        this.fragments=fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
