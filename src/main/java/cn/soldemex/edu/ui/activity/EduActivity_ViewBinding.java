/*
 * Connects EduActivity's view fields and its click handler to views in the inflated layout. The
 * single-argument constructor looks them up in the activity's decor view. unbind clears every
 * bound field and the click listener, and a second call throws.
 */
package cn.soldemex.edu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class EduActivity_ViewBinding implements Unbinder {
    public EduActivity target;

    public View linKkoneView;

    @UiThread
    public EduActivity_ViewBinding(EduActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an error naming the field when the view is missing or has the wrong
     * type.
     */
    @UiThread
    public EduActivity_ViewBinding(final EduActivity target, View source) {
        this.target = target;

        View view;
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lin_kkone, "field 'lin_kkone' and method 'onViewClick'");
        target.lin_kkone = Utils.castView(view, R.id.lin_kkone, "field 'lin_kkone'", LinearLayout.class);
        linKkoneView = view;
        // Routes clicks on the bottom container to onViewClick through a listener that ignores
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.v_b_bg = Utils.findRequiredView(source, R.id.v_b_bg, "field 'v_b_bg'");
    }

    @CallSuper
    @Override
    public void unbind() {
        EduActivity target = this.target;
        // A null target means unbind already ran, so a second call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_bg = null;
        target.viewPager = null;
        target.rv_main = null;
        target.lin_kkone = null;
        target.v_b_bg = null;

        linKkoneView.setOnClickListener(null);
        linKkoneView = null;
    }
}
