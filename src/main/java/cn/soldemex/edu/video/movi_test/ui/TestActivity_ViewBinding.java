/*
 * Binds TestActivity's nine view fields and attaches click listeners to the play and pause views
 * that call onViewClicked; unbind undoes all of it. The constructor has to run after
 * setContentView, because every lookup is required and fails if its id is missing.
 */
package cn.soldemex.edu.video.movi_test.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.widget.RoundImageView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept so unbind can detach the click listeners, since the target's own fields are cleared
   * before that happens.
   */
  private View tvPlayView;
  private View tvPauseView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.ivCp = Utils.findRequiredViewAsType(source, R.id.iv_cp, "field 'ivCp'", RoundImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    // The lookup and the cast are done separately because the same view also receives a listener;
    // if the id is missing, the quoted text names both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    tvPlayView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onViewClicked'");
    target.tvPause = Utils.castView(view, R.id.tv_pause, "field 'tvPause'", TextView.class);
    tvPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.ivYellow = Utils.findRequiredViewAsType(source, R.id.iv_yellow, "field 'ivYellow'", ImageView.class);
    target.ivYellowT = Utils.findRequiredViewAsType(source, R.id.iv_yellow_t, "field 'ivYellowT'", ImageView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.ivRedT = Utils.findRequiredViewAsType(source, R.id.iv_red_t, "field 'ivRedT'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Throws on a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCp = null;
    target.ivPoint = null;
    target.tvPlay = null;
    target.tvPause = null;
    target.rl_bg = null;
    target.ivYellow = null;
    target.ivYellowT = null;
    target.ivRed = null;
    target.ivRedT = null;

    // Removing the listeners drops the references to the activity that the anonymous classes hold
    // through the captured target.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvPauseView.setOnClickListener(null);
    tvPauseView = null;
  }
}
