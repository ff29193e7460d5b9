// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter, written for this project: only the
// fragment-supplying part its one subclass overrides (no ViewPager2 in the code shows its pages).
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStateAdapter {
    final FragmentManager mFragmentManager;

    /** Pages would live in the fragment's child manager. */
    public FragmentStateAdapter(Fragment fragment) {
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();
}
