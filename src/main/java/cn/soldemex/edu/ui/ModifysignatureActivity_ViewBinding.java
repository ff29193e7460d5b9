/*
 * Connects ModifysignatureActivity's edit_text and tv_num fields and its back and save views to
 * the layout. Both views call onViewClick through debouncing listeners, which ignore rapid
 * repeated clicks. unbind nulls the fields, removes the listeners and throws on a second call.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class ModifysignatureActivity_ViewBinding implements Unbinder {
  public ModifysignatureActivity target;

  public View preservationView;

  public View backView;

  @UiThread
  public ModifysignatureActivity_ViewBinding(ModifysignatureActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifysignatureActivity_ViewBinding(final ModifysignatureActivity target, View source) {
    this.target = target;

    View view;
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // Throws if the layout has no tv_num or the view is not a TextView.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preservation, "method 'onViewClick'");
    preservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back view shares onViewClick with the save view; the method tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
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
    ModifysignatureActivity target = this.target;
    // target is cleared first, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.tv_num = null;

    // The stored view references let unbind detach exactly the listeners set in the constructor.
    preservationView.setOnClickListener(null);
    preservationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
