/*
 * Looks up the player control and the two not-paid views for TestFullScreenActivity and assigns
 * them to its fields; unbind sets those fields back to null.
 */
package cn.soldemex.edu.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.videocontrol.IjkVideoPlayControl;

public class TestFullScreenActivity_ViewBinding implements Unbinder {
  private TestFullScreenActivity target;

  @UiThread
  public TestFullScreenActivity_ViewBinding(TestFullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFullScreenActivity_ViewBinding(TestFullScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has another type, so the layout must contain all three ids.
    target.moviPlayerControl = Utils.findRequiredViewAsType(source, R.id.moviPlayerControl, "field 'moviPlayerControl'", IjkVideoPlayControl.class);
    target.iv_notpaycontent = Utils.findRequiredViewAsType(source, R.id.iv_notpaycontent, "field 'iv_notpaycontent'", ImageView.class);
    target.tv_notpaytitle = Utils.findRequiredViewAsType(source, R.id.tv_notpaytitle, "field 'tv_notpaytitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFullScreenActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviPlayerControl = null;
    target.iv_notpaycontent = null;
    target.tv_notpaytitle = null;
  }
}
