package app.ui.adapter;

import androidx.fragment.app.Fragment;

import c.o.b.g_2;
import c.o.b.k_2;

import java.util.List;

public class FragmentTitlePagerAdapter extends k_2 {

    public String[] titles;
    public List<Fragment> fragments;

    public FragmentTitlePagerAdapter(g_2 fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position as fragments. It needs at least getCount()
        // entries, or this throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
