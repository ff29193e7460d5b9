/*
 * Assigns ScanBindDeviceActivity's scannerView and ivClose fields from views in its layout and
 * clears them again in unbind.
 */
package cn.soldemex.edu.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.mylhyl.zxing.scanner.ScannerView;

public class ScanBindDeviceActivity_ViewBinding implements Unbinder {
  private ScanBindDeviceActivity target;

  @UiThread
  public ScanBindDeviceActivity_ViewBinding(ScanBindDeviceActivity target) {
    // With no root view given, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBindDeviceActivity_ViewBinding(ScanBindDeviceActivity target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanBindDeviceActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.ivClose = null;
  }
}
