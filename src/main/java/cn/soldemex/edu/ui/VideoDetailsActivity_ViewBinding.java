/*
 * Looks up twenty-three views in a VideoDetailsActivity's layout and assigns them to the
 * activity's fields, later setting the same fields back to null. No click listeners are attached,
 * so unbind only clears fields and marks the binding used. The single-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. Lookups
 * run in order, and each throws if its id is missing or the view is of another type. A failure
 * therefore leaves the earlier fields assigned.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.flyco.tablayout.CommonTabLayout;
import com.pl.wheelview.WheelView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind. A null value means the binding is already
   * released.
   */
  public VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    // target is stored before any lookup. If a lookup throws, the constructor fails and no binder
    // exists to unbind.
    this.target = target;

    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.rv_child = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rv_child'", RecyclerView.class);
    // The id here is vp but the field is viewPager. The description uses the field name, so an
    // error message names viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    // tab must be a CommonTabLayout, and wheelview below a WheelView, or a subclass. The type
    // check in findRequiredViewAsType throws for any other class in the layout.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.rv_quarter = Utils.findRequiredViewAsType(source, R.id.rv_quarter, "field 'rv_quarter'", RecyclerView.class);
    target.rl_quarter = Utils.findRequiredViewAsType(source, R.id.rl_quarter, "field 'rl_quarter'", RelativeLayout.class);
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_guide_name = Utils.findRequiredViewAsType(source, R.id.tv_guide_name, "field 'tv_guide_name'", TextView.class);
    target.tv_guide_job = Utils.findRequiredViewAsType(source, R.id.tv_guide_job, "field 'tv_guide_job'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    // lin is the last lookup. A failure on any earlier id means it and the views after the failure
    // stay unassigned.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call throws at the guard rather than
    // nulling fields twice.
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added to one list must also
    // be added to the other, or the activity keeps holding that view after unbind.
    target.rl_bg = null;
    target.rv_child = null;
    target.viewPager = null;
    target.iv_bg = null;
    target.ll_play = null;
    target.tv_play = null;
    target.iv_play = null;
    target.iv_like = null;
    target.tv_name = null;
    target.iv_more = null;
    target.tv_content = null;
    target.iv_video = null;
    target.tab = null;
    target.rv_quarter = null;
    target.rl_quarter = null;
    target.ll_guide = null;
    target.img_photo = null;
    target.tv_guide_name = null;
    target.tv_guide_job = null;
    target.ll_tab = null;
    target.tv_toast = null;
    target.wheelview = null;
    target.lin = null;
  }
}
