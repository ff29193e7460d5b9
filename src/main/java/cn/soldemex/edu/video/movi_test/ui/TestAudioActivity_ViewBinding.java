// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.video.movi_test.ui;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.soldemex.R;
import cn.soldemex.ljy.movi.videocontrol.IjkVideoPlayControl;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TestAudioActivity_ViewBinding implements Unbinder {
  private TestAudioActivity target;

  @UiThread
  public TestAudioActivity_ViewBinding(TestAudioActivity target) {
    // The one-argument form binds against the activity's window decor view, so the activity's
    // layout must already be set when this runs, because the required lookup happens right away.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAudioActivity_ViewBinding(TestAudioActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or if it is not an
    // IjkVideoPlayControl, so a layout without it fails at bind time rather than later.
    target.moviPlayerControl = Utils.findRequiredViewAsType(source, R.id.moviPlayerControl, "field 'moviPlayerControl'", IjkVideoPlayControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAudioActivity target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviPlayerControl = null;
  }
}
