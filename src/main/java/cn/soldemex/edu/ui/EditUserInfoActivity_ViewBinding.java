/*
 * Connects EditUserInfoActivity's view fields to views found by id under a root view, and sends
 * clicks on nine of those views to the activity's onViewClick. The constructor fills twenty fields
 * on the activity and also keeps its own reference to each clickable view. unbind uses those
 * references to remove the listeners, and it nulls every activity field the constructor set. Every
 * lookup is required, so a missing id or wrong view type makes construction throw. unbind may be
 * called only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it back to null, and a null value marks the binding as
   * already cleared.
   */
  public EditUserInfoActivity target;

  /**
   * Handles to the clickable views are kept here as well as in the activity's fields. This lets
   * unbind detach listeners after the activity fields are nulled, and for iv_back and rl_photo
   * these handles are the only references.
   */
  public View linFemaleView;

  public View linMaleView;

  public View tvNicknameView;

  public View tvBirthdayView;

  public View tvAreaView;

  public View tvSignatureView;

  public View llNoView;

  public View ivBackView;

  public View rlPhotoView;

  /**
   * Searches the whole window decor view, so the activity's content view must be set before this
   * runs or the required lookups fail.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. The quoted description only feeds the
    // error message when the view is missing or has the wrong type.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // A view that has both a field and a click handler is looked up once without a type and then
    // cast. That way the same View instance receives the field, the listener and the handle kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.lin_female, "field 'lin_female' and method 'onViewClick'");
    target.lin_female = Utils.castView(view, R.id.lin_female, "field 'lin_female'", LinearLayout.class);
    linFemaleView = view;
    // The debouncing listener drops rapid repeat clicks. All nine listeners call the same
    // onViewClick, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_male, "field 'lin_male' and method 'onViewClick'");
    target.lin_male = Utils.castView(view, R.id.lin_male, "field 'lin_male'", LinearLayout.class);
    linMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_female = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
    target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    target.tv_female = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tv_female'", TextView.class);
    target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
    target.tv_phototop = Utils.findRequiredViewAsType(source, R.id.tv_phototop, "field 'tv_phototop'", TextView.class);
    target.iv_photoauditspecies = Utils.findRequiredViewAsType(source, R.id.iv_photoauditspecies, "field 'iv_photoauditspecies'", ImageView.class);
    target.iv_nicknameauditspecies = Utils.findRequiredViewAsType(source, R.id.iv_nicknameauditspecies, "field 'iv_nicknameauditspecies'", ImageView.class);
    target.iv_signatureauditspecies = Utils.findRequiredViewAsType(source, R.id.iv_signatureauditspecies, "field 'iv_signatureauditspecies'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onViewClick'");
    target.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tv_signature' and method 'onViewClick'");
    target.tv_signature = Utils.castView(view, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    tvSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    llNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // iv_back and rl_photo are click targets only, with no activity field. Their one reference is
    // the handle stored here, which unbind needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClick'");
    rlPhotoView = view;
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
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the activity stops holding views from
    // this layout.
    target.iv_photo = null;
    target.lin_female = null;
    target.lin_male = null;
    target.iv_female = null;
    target.iv_male = null;
    target.tv_female = null;
    target.tv_male = null;
    target.tv_phototop = null;
    target.iv_photoauditspecies = null;
    target.iv_nicknameauditspecies = null;
    target.iv_signatureauditspecies = null;
    target.tv_nickname = null;
    target.tv_birthday = null;
    target.tv_area = null;
    target.tv_signature = null;
    target.progressBar = null;
    target.tv_progress = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;

    // Each anonymous listener captures target. Removing the listeners through the stored handles
    // stops the views from keeping the activity reachable after unbinding.
    linFemaleView.setOnClickListener(null);
    linFemaleView = null;
    linMaleView.setOnClickListener(null);
    linMaleView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvSignatureView.setOnClickListener(null);
    tvSignatureView = null;
    llNoView.setOnClickListener(null);
    llNoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
  }
}
