package app.video.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import c.o.b.g_2;
import c.o.b.k_2;

import java.util.List;

/**
 * 适配器
 *
 */
public class FragmentTabAdapter extends k_2 {
    public List<Fragment> fragments;

    public FragmentTabAdapter(@NonNull g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
