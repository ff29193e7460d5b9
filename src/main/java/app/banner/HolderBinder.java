/*
 * Creates holders per view type and binds each item with both positions.
 */
package app.banner;

import android.view.ViewGroup;

public interface HolderBinder<T, VH> {
    VH onCreateHolder(ViewGroup parent, int viewType);
    void bind(VH holder, T item, int position, int fixedPosition, int viewType);
}
