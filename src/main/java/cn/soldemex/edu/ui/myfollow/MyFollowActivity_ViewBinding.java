/*
 * Binds MyFollowActivity's tab list and pager fields from its layout and routes clicks on iv_back
 * to onViewClick. unbind, allowed once, clears those fields and detaches the listener from the
 * saved view.
 */
package cn.soldemex.edu.ui.myfollow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class MyFollowActivity_ViewBinding implements Unbinder {
  public MyFollowActivity target;

  /**
   * Kept only so unbind can remove its click listener; iv_back has no field on the activity.
   */
  public View viewIvBack;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
    this.target = target;

    View view;
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_title = null;
    target.viewPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
