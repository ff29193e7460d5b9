/*
 * Connects the fragment's annotated view fields and its tv_see click handler to views found under
 * a root view, and later disconnects them. The constructor looks up each required id, casts it to
 * the field's type, and routes tv_see clicks through a DebouncingOnClickListener to onViewClick.
 * unbind nulls those fields and removes the click listener. It can succeed only once, since it
 * clears target first.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class ScreenprojectionFragment_ViewBinding implements Unbinder {
    public ScreenprojectionFragment target;

    /**
     * Kept separately so unbind can still detach the listener after target.tv_see has been nulled.
     */
    public View tvSeeView;

    @UiThread
    public ScreenprojectionFragment_ViewBinding(final ScreenprojectionFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message if the id is missing from source
        // or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_see, "field 'tv_see' and method 'onViewClick'");
        target.tv_see = Utils.castView(view, R.id.tv_see, "field 'tv_see'", TextView.class);
        tvSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.rl_notconnected = Utils.findRequiredViewAsType(source, R.id.rl_notconnected, "field 'rl_notconnected'", RelativeLayout.class);
        target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
        target.rv_b = Utils.findRequiredViewAsType(source, R.id.rv_b, "field 'rv_b'", RecyclerView.class);
        target.tv_jiaocheng = Utils.findRequiredViewAsType(source, R.id.tv_jiaocheng, "field 'tv_jiaocheng'", TextView.class);
        target.ll_other_dlna = Utils.findRequiredViewAsType(source, R.id.ll_other_dlna, "field 'll_other_dlna'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenprojectionFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_see = null;
        target.rl_notconnected = null;
        target.rv_top = null;
        target.rv_b = null;
        target.tv_jiaocheng = null;
        target.ll_other_dlna = null;

        tvSeeView.setOnClickListener(null);
        tvSeeView = null;
    }
}
