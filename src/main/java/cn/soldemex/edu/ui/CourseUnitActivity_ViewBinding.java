/*
 * Fills the view fields of CourseUnitActivity from a source view and wires the back view's click
 * to the activity's onViewClick. Each field is found by its ID with a required, type-checked
 * lookup, and the one-argument constructor searches the window decor view. The back view is kept
 * in a field because unbind must later detach its listener. unbind may run once; it nulls every
 * bound field and removes that listener.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;
import cn.soldemex.edu.view.ExpandPosListView;
import cn.soldemex.edu.view.MyCircleProgressView;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

public class CourseUnitActivity_ViewBinding implements Unbinder {
  public CourseUnitActivity target;

  /**
   * Kept only so unbind can remove the click listener it installs; no other code reads it here.
   */
  public View backView;

  @UiThread
  public CourseUnitActivity_ViewBinding(CourseUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseUnitActivity_ViewBinding(final CourseUnitActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has another type, so the layout must contain
    // every one of these IDs.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.cirView = Utils.findRequiredViewAsType(source, R.id.cirView, "field 'cirView'", MyCircleProgressView.class);
    target.ll_semester = Utils.findRequiredViewAsType(source, R.id.ll_semester, "field 'll_semester'", LinearLayout.class);
    target.tv_semester = Utils.findRequiredViewAsType(source, R.id.tv_semester, "field 'tv_semester'", TextView.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", EduIjkVideoPlayControl.class);
    target.rl_mv = Utils.findRequiredViewAsType(source, R.id.rl_mv, "field 'rl_mv'", RelativeLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_get_progress = Utils.findRequiredViewAsType(source, R.id.iv_get_progress, "field 'iv_get_progress'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", ExpandPosListView.class);
    target.rl_hint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rl_hint'", RelativeLayout.class);
    target.ll_tip_hint = Utils.findRequiredViewAsType(source, R.id.ll_tip_hint, "field 'll_tip_hint'", LinearLayout.class);
    // The view is only needed for its click, so no activity field receives it; the description
    // string names the target method for error messages.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    // DebouncingOnClickListener discards repeated taps in quick succession, so onViewClick runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseUnitActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.cirView = null;
    target.ll_semester = null;
    target.tv_semester = null;
    target.mv = null;
    target.rl_mv = null;
    target.ll_tip = null;
    target.rl_tip = null;
    target.ll_error = null;
    target.tv_play = null;
    target.iv_select = null;
    target.iv_get_progress = null;
    target.tv_course_name = null;
    target.rl_progress = null;
    target.exListView = null;
    target.rl_hint = null;
    target.ll_tip_hint = null;

    // Detaching the listener drops the anonymous callback that holds the activity, and nulling the
    // field lets the view be released too.
    backView.setOnClickListener(null);
    backView = null;
  }
}
