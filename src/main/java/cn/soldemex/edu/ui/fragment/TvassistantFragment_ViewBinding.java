// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import cn.soldemex.edu.view.LockableNestedScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the views of TvassistantFragment's layout to its fields and sends clicks on twelve
 * views to its onViewClick. Five of the clickable views are also fields; the other seven are kept
 * only in this object's private view7f0c… fields. unbind clears all twenty-seven target fields and
 * detaches the twelve listeners. Binding happens once; after unbind, target is null and a repeated
 * unbind throws.
 */
public class TvassistantFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. A null value means unbind has already run.
   */
  private TvassistantFragment target;

  /**
   * Keeps tv_break so unbind can detach its listener. Each of the following eleven fields keeps
   * one more clicked view, in the same order the constructor binds them.
   */
  private View view7f0c02df;

  private View view7f0c0108;

  private View view7f0c02e5;

  private View view7f0c02e6;

  private View view7f0c02e8;

  private View view7f0c02e9;

  private View view7f0c0242;

  private View view7f0c02ea;

  private View view7f0c02eb;

  private View view7f0c0000;

  private View view7f0c02ec;

  private View view7f0c00da;

  /**
   * This is the only constructor, so the caller must pass the fragment's root view after it has
   * been inflated; every lookup below searches beneath source.
   */
  @UiThread
  public TvassistantFragment_ViewBinding(final TvassistantFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view whose class differs from the field's type, makes these lookups throw
    // IllegalStateException with the quoted field name, so the layout and these fields must change
    // together.
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.iv_up_select = Utils.findRequiredViewAsType(source, R.id.iv_up_select, "field 'iv_up_select'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_left_select = Utils.findRequiredViewAsType(source, R.id.iv_left_select, "field 'iv_left_select'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_right_select = Utils.findRequiredViewAsType(source, R.id.iv_right_select, "field 'iv_right_select'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_control_up = Utils.findRequiredViewAsType(source, R.id.iv_control_up, "field 'iv_control_up'", ImageView.class);
    target.iv_control_left = Utils.findRequiredViewAsType(source, R.id.iv_control_left, "field 'iv_control_left'", ImageView.class);
    target.iv_down_select = Utils.findRequiredViewAsType(source, R.id.iv_down_select, "field 'iv_down_select'", ImageView.class);
    target.iv_control_down = Utils.findRequiredViewAsType(source, R.id.iv_control_down, "field 'iv_control_down'", ImageView.class);
    target.iv_control_right = Utils.findRequiredViewAsType(source, R.id.iv_control_right, "field 'iv_control_right'", ImageView.class);
    // tv_break is fetched as a plain View, narrowed to TextView for the field, and that same View
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_break, "field 'tv_break' and method 'onViewClick'");
    target.tv_break = Utils.castView(view, R.id.tv_break, "field 'tv_break'", TextView.class);
    view7f0c02df = view;
    // The debouncing listener ignores rapid repeat clicks. All twelve listeners call the one
    // onViewClick, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These containers and labels are bound as fields only. Clicks on them reach nothing through
    // this object.
    target.lin_top_ylj = Utils.findRequiredViewAsType(source, R.id.lin_top_ylj, "field 'lin_top_ylj'", LinearLayout.class);
    target.lin_bottom_ylj = Utils.findRequiredViewAsType(source, R.id.lin_bottom_ylj, "field 'lin_bottom_ylj'", LinearLayout.class);
    target.lin_bottom_wlj = Utils.findRequiredViewAsType(source, R.id.lin_bottom_wlj, "field 'lin_bottom_wlj'", LinearLayout.class);
    target.tv_name_ylj = Utils.findRequiredViewAsType(source, R.id.tv_name_ylj, "field 'tv_name_ylj'", TextView.class);
    target.tv_jiaocheng = Utils.findRequiredViewAsType(source, R.id.tv_jiaocheng, "field 'tv_jiaocheng'", TextView.class);
    // nestv must be a LockableNestedScrollView in the layout. A plain scroll view at this id would
    // fail the cast and throw.
    target.nestv = Utils.findRequiredViewAsType(source, R.id.nestv, "field 'nestv'", LockableNestedScrollView.class);
    target.rl_control_bg = Utils.findRequiredViewAsType(source, R.id.rl_control_bg, "field 'rl_control_bg'", RelativeLayout.class);
    // Like tv_break, rl_down is both a field and a click target, so it uses the two-step lookup
    // and its View is kept in view7f0c0108.
    view = Utils.findRequiredView(source, R.id.rl_down, "field 'rl_down' and method 'onViewClick'");
    target.rl_down = Utils.castView(view, R.id.rl_down, "field 'rl_down'", RelativeLayout.class);
    view7f0c0108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'onViewClick'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    view7f0c02e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'onViewClick'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    view7f0c02e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rl_scroll is a field only and gets no listener, unlike the four rl_ direction views around
    // it.
    target.rl_scroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rl_scroll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_up, "field 'rl_up' and method 'onViewClick'");
    target.rl_up = Utils.castView(view, R.id.rl_up, "field 'rl_up'", RelativeLayout.class);
    view7f0c02e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, the seven clickable views have no fields. The fragment can only react to their
    // clicks, and the view7f0c… field is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClick'");
    view7f0c02e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
    view7f0c0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onViewClick'");
    view7f0c02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClick'");
    view7f0c02eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f0c0000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    view7f0c02ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_confirm is the last click target. Its listener is detached last in unbind, in the same
    // order as binding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    view7f0c00da = view;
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
    TvassistantFragment target = this.target;
    // Because target was nulled on the first unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, callbacks that arrive after the fragment's views are released
    // must check them for null, as EduSzjyNewFragment does with refreshLayout.
    target.tv_search = null;
    target.iv_up = null;
    target.iv_up_select = null;
    target.rv = null;
    target.iv_left = null;
    target.iv_left_select = null;
    target.iv_right = null;
    target.iv_right_select = null;
    target.iv_down = null;
    target.iv_control_up = null;
    target.iv_control_left = null;
    target.iv_down_select = null;
    target.iv_control_down = null;
    target.iv_control_right = null;
    target.tv_break = null;
    target.lin_top_ylj = null;
    target.lin_bottom_ylj = null;
    target.lin_bottom_wlj = null;
    target.tv_name_ylj = null;
    target.tv_jiaocheng = null;
    target.nestv = null;
    target.rl_control_bg = null;
    target.rl_down = null;
    target.rl_left = null;
    target.rl_right = null;
    target.rl_scroll = null;
    target.rl_up = null;

    // The listeners capture target, so each one is removed. Otherwise a view that is still alive
    // would keep the fragment reachable.
    view7f0c02df.setOnClickListener(null);
    view7f0c02df = null;
    view7f0c0108.setOnClickListener(null);
    view7f0c0108 = null;
    view7f0c02e5.setOnClickListener(null);
    view7f0c02e5 = null;
    view7f0c02e6.setOnClickListener(null);
    view7f0c02e6 = null;
    view7f0c02e8.setOnClickListener(null);
    view7f0c02e8 = null;
    view7f0c02e9.setOnClickListener(null);
    view7f0c02e9 = null;
    view7f0c0242.setOnClickListener(null);
    view7f0c0242 = null;
    view7f0c02ea.setOnClickListener(null);
    view7f0c02ea = null;
    view7f0c02eb.setOnClickListener(null);
    view7f0c02eb = null;
    view7f0c0000.setOnClickListener(null);
    view7f0c0000 = null;
    view7f0c02ec.setOnClickListener(null);
    view7f0c02ec = null;
    view7f0c00da.setOnClickListener(null);
    view7f0c00da = null;
  }
}
