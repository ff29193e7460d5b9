/*
 * Binds the activity's one player view: the constructors look up R.id.moviPlayerControl under the
 * given root, the window's decor view by default, and assign it to the activity, and unbind clears
 * that field and throws if called again.
 */
package cn.soldemex.edu.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

public class EduFullScreenActivity_ViewBinding implements Unbinder {
  public EduFullScreenActivity target;

  @UiThread
  public EduFullScreenActivity_ViewBinding(EduFullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduFullScreenActivity_ViewBinding(EduFullScreenActivity target, View source) {
    this.target = target;

    target.moviPlayerControl = Utils.findRequiredViewAsType(source, R.id.moviPlayerControl, "field 'moviPlayerControl'", EduIjkVideoPlayControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduFullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviPlayerControl = null;
  }
}
