/*
 * Binds an EduHomeFragment to its layout. The constructor finds each required view by id in
 * source, casts it into a fragment field, and sends taps on three views (text, lin_kkone and
 * image_back) to the fragment's onViewClick. It keeps a reference to each of those views here.
 * unbind, allowed once, nulls the fragment fields and removes the three listeners through those
 * references.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;
import cn.soldemex.edu.view.MyScrollView;

import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EduHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  public EduHomeFragment target;

  /**
   * Kept for unbind; the same view is also stored in the fragment as toptext.
   */
  public View viewText;

  public View viewLinKkone;

  /**
   * image_back is bound to no field, so unbind can only reach it through this reference.
   */
  public View viewImageBack;

  @UiThread
  public EduHomeFragment_ViewBinding(final EduHomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw IllegalStateException with
    // the quoted description, so every view listed here must exist in the layout.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // Here the text view is both the toptext field and a click source, while EduHomeBottomFragment
    // only stores it.
    view = Utils.findRequiredView(source, R.id.text, "field 'toptext' and method 'onViewClick'");
    target.toptext = Utils.castView(view, R.id.text, "field 'toptext'", TextView.class);
    viewText = view;
    // Debounced, so a second click within the same main-thread frame after one is handled is
    // ignored; the tapped view is passed on as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.eduhome_search = Utils.findRequiredViewAsType(source, R.id.eduhome_search, "field 'eduhome_search'", MyEditText.class);
    // RefreshLayout is an interface, so the cast succeeds for any view in the layout that
    // implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.topbg, "field 'topbg'", LinearLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imagelife = Utils.findRequiredViewAsType(source, R.id.imagelife, "field 'imagelife'", ImageView.class);
    target.imageright = Utils.findRequiredViewAsType(source, R.id.imageright, "field 'imageright'", ImageView.class);
    target.imgtop_one = Utils.findRequiredViewAsType(source, R.id.imgtop_one, "field 'imgtop_one'", ImageView.class);
    target.imgtop_two = Utils.findRequiredViewAsType(source, R.id.imgtop_two, "field 'imgtop_two'", ImageView.class);
    target.imgtop_three = Utils.findRequiredViewAsType(source, R.id.imgtop_three, "field 'imgtop_three'", ImageView.class);
    // The cast needs the view with id nesv to be this app's MyScrollView, not a plain ScrollView.
    target.nesv = Utils.findRequiredViewAsType(source, R.id.nesv, "field 'nesv'", MyScrollView.class);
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
    target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
    // Only a listener is attached here; the fragment gets no field for image_back.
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
    EduHomeFragment target = this.target;
    // Throws if unbind already ran, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call is rejected by the check above.
    this.target = null;

    target.re = null;
    target.toptext = null;
    target.eduhome_search = null;
    target.refreshLayout = null;
    target.topbg = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.image = null;
    target.imagelife = null;
    target.imageright = null;
    target.imgtop_one = null;
    target.imgtop_two = null;
    target.imgtop_three = null;
    target.nesv = null;
    target.lin_kkone = null;
    target.view_blank = null;
    target.rl_windows = null;

    // Each anonymous listener holds target, so the listeners are removed before the references are
    // dropped.
    viewText.setOnClickListener(null);
    viewText = null;
    viewLinKkone.setOnClickListener(null);
    viewLinKkone = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
