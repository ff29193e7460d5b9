// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.soldemex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Writes AboutActivity's four view fields from the view tree and sets them back to null in unbind.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.tv_tk = Utils.findRequiredViewAsType(source, R.id.tv_tk, "field 'tv_tk'", TextView.class);
    target.tv_ys = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tv_ys'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding none of the bound views.
    target.iv_back = null;
    target.tv_version_name = null;
    target.tv_tk = null;
    target.tv_ys = null;
  }
}
