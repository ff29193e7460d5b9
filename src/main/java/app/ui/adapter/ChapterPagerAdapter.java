/*
 * Pages through a caller-supplied list of fragments in a FragmentStatePagerAdapter and returns the
 * stored instances instead of creating new ones. The list is held by reference, so editing it and
 * then calling notifyDataSetChanged changes the pages.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 动态 Fragment 列表 PagerAdapter
 */
public class ChapterPagerAdapter extends FragmentStatePagerAdapter {

    public List<? extends Fragment> sections;

    public ChapterPagerAdapter(FragmentManager fm, List<? extends Fragment> sections) {
        super(fm);
        this.sections = sections;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return sections.get(position);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    // 不在列表中的 Fragment 返回 POSITION_NONE
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: [A, B, C] becomes [A, C]. C reports 1 and is moved, while B reports
        // POSITION_NONE and its page is destroyed.
        return sections.contains(object) ? sections.indexOf(object) : POSITION_NONE;
    }

}
