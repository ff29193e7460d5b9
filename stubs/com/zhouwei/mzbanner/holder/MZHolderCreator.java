package com.zhouwei.mzbanner.holder;

/**
 * Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator, written for this project:
 * createViewHolder() makes a new page holder; the banner asks for one per page it shows.
 */
public interface MZHolderCreator<VH extends MZViewHolder<?>> {
    VH createViewHolder();
}
