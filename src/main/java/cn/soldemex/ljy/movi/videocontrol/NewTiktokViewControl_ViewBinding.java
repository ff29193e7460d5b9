// Generated code from Butter Knife. Do not modify!
package cn.soldemex.ljy.movi.videocontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.soldemex.R;
import cn.soldemex.edu.view.TiktokLoadingView;
import cn.soldemex.ljy.movi.widget.CustomSeekBar;
import com.github.fastshape.MyImageView;
import com.soldemex.media.player.ExoVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fields of a NewTiktokViewControl to views found by id under a source view, and unbind
 * clears them again; one instance serves one bind and one unbind.
 */
public class NewTiktokViewControl_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private NewTiktokViewControl target;

  @UiThread
  public NewTiktokViewControl_ViewBinding(NewTiktokViewControl target) {
    // With no separate source, the control itself is the root searched, so every id below must be
    // inside its own view tree.
    this(target, target);
  }

  @UiThread
  public NewTiktokViewControl_ViewBinding(NewTiktokViewControl target, View source) {
    // Stored first so that unbind can later reach the same object.
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // is not of the stated class, so a layout change that drops or retypes one of these views
    // fails here instead of leaving a null field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", ExoVideoView.class);
    // Taken as a plain View with no type check, so any kind of view under this id is accepted.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", CustomSeekBar.class);
    target.rlZhengpian = Utils.findRequiredViewAsType(source, R.id.rl_zhengpian, "field 'rlZhengpian'", ConstraintLayout.class);
    target.tvZpTitle = Utils.findRequiredViewAsType(source, R.id.tv_zp_title, "field 'tvZpTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.iconCover = Utils.findRequiredViewAsType(source, R.id.icon_cover, "field 'iconCover'", MyImageView.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    target.iconPause = Utils.findRequiredViewAsType(source, R.id.icon_pause, "field 'iconPause'", ImageView.class);
    // A second CustomSeekBar next to seekbar; the layout must hold both ids.
    target.seekbar_scroll = Utils.findRequiredViewAsType(source, R.id.seekbar_scroll, "field 'seekbar_scroll'", CustomSeekBar.class);
    target.llPlaytime = Utils.findRequiredViewAsType(source, R.id.ll_playtime, "field 'llPlaytime'", LinearLayout.class);
    target.rlSeekbar = Utils.findRequiredViewAsType(source, R.id.rl_seekbar, "field 'rlSeekbar'", RelativeLayout.class);
    target.animatorIv = Utils.findRequiredViewAsType(source, R.id.animator_iv, "field 'animatorIv'", TiktokLoadingView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    target.iv_focus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'iv_focus'", ImageView.class);
    target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
    target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", LinearLayout.class);
    target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.iv_ip_header = Utils.findRequiredViewAsType(source, R.id.iv_ip_header, "field 'iv_ip_header'", ImageView.class);
    target.tv_ip_title = Utils.findRequiredViewAsType(source, R.id.tv_ip_title, "field 'tv_ip_title'", TextView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  /**
   * Meant to run at most once per binding; an override must call through to this one, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewTiktokViewControl target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding keeps no reference to the control.
    this.target = null;

    // Each field filled in the constructor is nulled here, so the control holds no views after
    // unbind; a field added above needs a matching line here.
    target.videoView = null;
    target.bottom_margin = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.tvDuration = null;
    target.seekbar = null;
    target.rlZhengpian = null;
    target.tvZpTitle = null;
    target.tvTag = null;
    target.iconCover = null;
    target.llDescribe = null;
    target.iconPause = null;
    target.seekbar_scroll = null;
    target.llPlaytime = null;
    target.rlSeekbar = null;
    target.animatorIv = null;
    target.rlControl = null;
    target.ll_function = null;
    target.iv_focus = null;
    target.ll_focus = null;
    target.ll_praise = null;
    target.iv_praise = null;
    target.ll_share = null;
    target.iv_ip_header = null;
    target.tv_ip_title = null;
    target.rl_header = null;
    target.tv_praise = null;
    target.iv_bg = null;
  }
}
