/*
 * Ties an EduHomeTopFragment to its layout. It finds each required view by id in source, casts it
 * and assigns it to a fragment field. Taps on text, lin_kkone and image_back are forwarded to the
 * fragment's onViewClick with the tapped view. Those three views are also held here, because
 * unbind removes their listeners after nulling the fragment fields. unbind is allowed once; a
 * second call throws. The fields set match EduHomeBottomFragment's, except that here the text view
 * is also clickable.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.github.fastshape.MyEditText;
import com.github.fastshape.MyRelativeLayout;
import com.github.fastshape.MyTextView;
import com.google.android.material.tabs.TabLayout;

public class EduHomeTopFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  public EduHomeTopFragment target;

  /**
   * Reference needed by unbind; the view is also the fragment's toptext.
   */
  public View viewText;

  /**
   * Reference needed by unbind; also stored as the fragment's lin_kkone.
   */
  public View viewLinKkone;

  /**
   * The only reference to the image_back view, since the fragment has no field for it.
   */
  public View viewImageBack;

  @UiThread
  public EduHomeTopFragment_ViewBinding(final EduHomeTopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if id text is absent; castView then throws if
    // the view is not a TextView. Both errors use the quoted description.
    view = Utils.findRequiredView(source, R.id.text, "field 'toptext' and method 'onViewClick'");
    target.toptext = Utils.castView(view, R.id.text, "field 'toptext'", TextView.class);
    viewText = view;
    // Debounced: after one click is handled, further clicks are ignored until the main thread
    // re-enables them, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.eduhome_search = Utils.findRequiredViewAsType(source, R.id.eduhome_search, "field 'eduhome_search'", MyEditText.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.topbg, "field 'topbg'", LinearLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_kkone, "field 'lin_kkone' and method 'onViewClick'");
    target.lin_kkone = Utils.castView(view, R.id.lin_kkone, "field 'lin_kkone'", LinearLayout.class);
    viewLinKkone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
    // Every remaining lookup likewise throws if its id is absent or the view has another class, so
    // the layout must contain all of these views.
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    // The view with id tab is assigned to tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // MyRelativeLayout and MyTextView are library view classes, so the views with ids rl_login and
    // tv_login must be of those exact classes, not the plain widgets.
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", MyRelativeLayout.class);
    target.imv_close = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", MyTextView.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.iv_right_photo = Utils.findRequiredViewAsType(source, R.id.iv_right_photo, "field 'iv_right_photo'", ImageView.class);
    // image_back is bound to onViewClick only, with no field.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    viewImageBack = view;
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
    EduHomeTopFragment target = this.target;
    // A repeated unbind is rejected here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above sees every later call.
    this.target = null;

    target.toptext = null;
    target.eduhome_search = null;
    target.topbg = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.lin_kkone = null;
    target.view_blank = null;
    target.rl_tab = null;
    target.tabLayout = null;
    target.ll_home = null;
    target.ll_search = null;
    target.vp = null;
    target.rl_login = null;
    target.imv_close = null;
    target.tv_login = null;
    target.rl_my = null;
    target.fl = null;
    target.iv_right_photo = null;

    // Removing the listeners releases the anonymous objects that capture target.
    viewText.setOnClickListener(null);
    viewText = null;
    viewLinKkone.setOnClickListener(null);
    viewLinKkone = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
