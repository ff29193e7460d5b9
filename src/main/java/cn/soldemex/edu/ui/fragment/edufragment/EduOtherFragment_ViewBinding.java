/*
 * Binds EduOtherFragment's single ll_no field to its view by id and throws if that view is missing
 * or is not a LinearLayout. unbind clears the field and throws if called a second time.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class EduOtherFragment_ViewBinding implements Unbinder {
  private EduOtherFragment target;

  @UiThread
  public EduOtherFragment_ViewBinding(EduOtherFragment target, View source) {
    this.target = target;

    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no = null;
  }
}
