/*
 * Supplies a ViewPager with pages from the fragments list and tab titles from tagNames, matched by
 * index. getCount uses only the fragments list. getItemPosition returns a fragment's current
 * index, or POSITION_NONE if it is no longer in the list, so after the lists change and
 * notifyDataSetChanged runs, pages for removed fragments are dropped.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.soldemex.edu.model.eduBean.EduSzjyTagList;
import cn.soldemex.edu.ui.fragment.EduSzjyNewFragment;

import java.util.List;

public class EduSzjyPagerAdapter extends FragmentStatePagerAdapter {

    public List<EduSzjyNewFragment> fragments;
    public List<EduSzjyTagList> tagNames;

    public EduSzjyPagerAdapter(@NonNull FragmentManager fm, List<EduSzjyNewFragment> fragments, List<EduSzjyTagList> tagNames) {
        super(fm);
        this.fragments = fragments;
        this.tagNames = tagNames;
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
        if (fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tagNames must have an entry for every fragment index, because getCount counts only
        // fragments and a shorter tagNames throws IndexOutOfBoundsException here.
        return tagNames.get(position).tagName;
    }

}
