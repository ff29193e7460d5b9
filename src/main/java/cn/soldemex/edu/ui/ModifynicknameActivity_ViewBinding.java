/*
 * Connects ModifynicknameActivity's edit_text field and its two clickable views to the layout
 * found under a root view. The back and save views both call onViewClick through debouncing
 * listeners. unbind clears the field and listeners and can run only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class ModifynicknameActivity_ViewBinding implements Unbinder {
  public ModifynicknameActivity target;

  public View preservationView;

  public View backView;

  @UiThread
  public ModifynicknameActivity_ViewBinding(ModifynicknameActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifynicknameActivity_ViewBinding(final ModifynicknameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the field or method it was
    // wanted for in the message.
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_preservation, "method 'onViewClick'");
    preservationView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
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
    ModifynicknameActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;

    preservationView.setOnClickListener(null);
    preservationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
