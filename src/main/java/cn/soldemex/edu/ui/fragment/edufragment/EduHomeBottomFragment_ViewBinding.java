/*
 * Connects an EduHomeBottomFragment to the views of its inflated layout. The constructor looks up
 * each required view by id in source, casts it, stores it in a fragment field, and routes taps on
 * lin_kkone and image_back to the fragment's onViewClick. Both clickable views are also kept in
 * this object so that unbind can detach their listeners. unbind may run only once after
 * construction: it nulls every fragment field the constructor set and clears both listeners, so
 * the fragment must not use those fields afterwards.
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

public class EduHomeBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  public EduHomeBottomFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view; the fragment's lin_kkone
   * field points to the same view.
   */
  public View viewLinKkone;

  /**
   * image_back has no fragment field, so this reference is the only way unbind can reach it to
   * detach its listener.
   */
  public View viewImageBack;

  @UiThread
  public EduHomeBottomFragment_ViewBinding(final EduHomeBottomFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted description, if the id is absent
    // from source or the view is not of the given class. A layout missing any of these views
    // therefore fails here, not at first use. The view with id text lands in toptext.
    target.toptext = Utils.findRequiredViewAsType(source, R.id.text, "field 'toptext'", TextView.class);
    target.eduhome_search = Utils.findRequiredViewAsType(source, R.id.eduhome_search, "field 'eduhome_search'", MyEditText.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.topbg, "field 'topbg'", LinearLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_kkone, "field 'lin_kkone' and method 'onViewClick'");
    target.lin_kkone = Utils.castView(view, R.id.lin_kkone, "field 'lin_kkone'", LinearLayout.class);
    viewLinKkone = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, so a fast double tap reaches onViewClick once. Both listeners
    // here pass the tapped view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
    // Id tab is stored in tabLayout, so the id and the field name differ here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", MyRelativeLayout.class);
    target.imv_close = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", MyTextView.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.iv_right_photo = Utils.findRequiredViewAsType(source, R.id.iv_right_photo, "field 'iv_right_photo'", ImageView.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    // For image_back only the listener is bound; no fragment field receives the view.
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
    EduHomeBottomFragment target = this.target;
    // A second call fails loudly here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    target.toptext = null;
    target.eduhome_search = null;
    target.topbg = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.lin_kkone = null;
    target.view_blank = null;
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
    target.rl_tab = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable.
    viewLinKkone.setOnClickListener(null);
    viewLinKkone = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
