/*
 * Connects FeedbackActivity's @BindView fields and its onViewClick handler to the views under a
 * given root. The constructor looks up each required id, casts it to the field's type and assigns
 * it. It also attaches debouncing click listeners on img_back, rl_qq and submit, each of which
 * calls onViewClick. unbind reverses this by clearing the target's fields and detaching the
 * listeners, and it works only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  public FeedbackActivity target;

  public View imgBackView;

  public View rlQqView;

  public View submitView;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // absent or the view has the wrong type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.re_image = Utils.findRequiredViewAsType(source, R.id.re_image, "field 're_image'", RecyclerView.class);
    target.image_add = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'image_add'", ImageView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.edit_problem = Utils.findRequiredViewAsType(source, R.id.edit_problem, "field 'edit_problem'", EditText.class);
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edit_account'", EditText.class);
    target.lin_bg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'lin_bg'", LinearLayout.class);
    View view;
    // Clickable views are kept in fields such as imgBackView so unbind can detach their listeners;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_fk_title = Utils.findRequiredViewAsType(source, R.id.text_fk_title, "field 'text_fk_title'", TextView.class);
    target.text_yj_title = Utils.findRequiredViewAsType(source, R.id.text_yj_title, "field 'text_yj_title'", TextView.class);
    target.text_fs_title = Utils.findRequiredViewAsType(source, R.id.text_fs_title, "field 'text_fs_title'", TextView.class);
    target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_two = Utils.findRequiredView(source, R.id.view_two, "field 'view_two'");
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'onViewClick'");
    target.rl_qq = Utils.castView(view, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.qq_title = Utils.findRequiredViewAsType(source, R.id.qq_title, "field 'qq_title'", TextView.class);
    target.qq_content = Utils.findRequiredViewAsType(source, R.id.qq_content, "field 'qq_content'", TextView.class);
    // submit has no matching field in the activity, so only its listener is bound and submitView
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.re_image = null;
    target.image_add = null;
    target.text_num = null;
    target.edit_problem = null;
    target.edit_account = null;
    target.lin_bg = null;
    target.img_back = null;
    target.text_title = null;
    target.text_fk_title = null;
    target.text_yj_title = null;
    target.text_fs_title = null;
    target.view_one = null;
    target.view_two = null;
    target.lin_submit = null;
    target.rl_title = null;
    target.rl_qq = null;
    target.qq_title = null;
    target.qq_content = null;

    // Detaching the listeners stops these views from calling back into the activity through
    // onViewClick.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
