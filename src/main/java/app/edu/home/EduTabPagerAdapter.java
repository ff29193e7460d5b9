/*
 * Pages a fixed list of tab fragments and takes each tab title from the tag at the same index in a
 * second list. Both lists are held by reference, so tagList must have an entry for every fragment
 * position.
 */
package app.edu.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.soldemex.edu.model.eduBean.EduSzjyTagList;

import app.common.core.ui.base.BaseFragment;

import java.util.List;

/**
 * 教育 - 子fragmentPagerAdapter
 * <p>
 */

public class EduTabPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;

    public List<EduSzjyTagList> tagList;

    public EduTabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments,List<EduSzjyTagList> tagList) {
        super(fm);
        this.fragments = fragments;
        this.tagList = tagList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the fragment instance's hash code, so a new fragment object at an old
        // position gets a new id and is created rather than reused.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list reports POSITION_NONE, so the pager drops it after
        // notifyDataSetChanged.
        if (fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position).tagName;
    }
}
