// Stand-in for com.youth.banner.listener.OnPageChangeListener, written for this project: what a
// banner tells of its pages as they scroll and as one is selected.
package com.youth.banner.listener;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
