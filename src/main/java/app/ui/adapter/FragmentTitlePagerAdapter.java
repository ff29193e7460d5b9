/*
 * Supplies a ViewPager with fragments and tab titles from two parallel collections given by the
 * caller. Position i maps to fragments.get(i) for the page and titles[i] for its title.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    public String[] titles;
    public List<Fragment> fragments;

    public FragmentTitlePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles needs at least as many
        // entries, or getPageTitle throws for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
