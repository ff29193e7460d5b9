// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import com.zhouwei.mzbanner.MZBannerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills nine view fields of LauncherActivity from the layout and routes clicks on three of them to
 * onViewClick. The three clickable views are also kept in private fields so that unbind can detach
 * their listeners.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View view7f0c00a1;

  private View view7f0c00a3;

  private View view7f0c00a4;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_experience, "field 'iv_experience' and method 'onViewClick'");
    target.iv_experience = Utils.castView(view, R.id.iv_experience, "field 'iv_experience'", ImageView.class);
    view7f0c00a1 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClick, so it must tell them apart by the id of p0.
        target.onViewClick(p0);
      }
    });
    target.text_next = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'text_next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'll_next' and method 'onViewClick'");
    target.ll_next = Utils.castView(view, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    view7f0c00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onViewClick'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    view7f0c00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // A second call to unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.iv_experience = null;
    target.text_next = null;
    target.ll_next = null;
    target.iv_ad = null;
    target.rl_ad = null;
    target.iv_video = null;
    target.mVideoView = null;
    target.rl_video = null;

    // Listeners are removed because each anonymous listener holds target. Otherwise the views
    // would keep the activity reachable.
    view7f0c00a1.setOnClickListener(null);
    view7f0c00a1 = null;
    view7f0c00a3.setOnClickListener(null);
    view7f0c00a3 = null;
    view7f0c00a4.setOnClickListener(null);
    view7f0c00a4 = null;
  }
}
