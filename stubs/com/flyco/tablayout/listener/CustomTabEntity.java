package com.flyco.tablayout.listener;

/**
 * Stand-in for the tab layout library's tab item: its title and its selected and unselected icons.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
