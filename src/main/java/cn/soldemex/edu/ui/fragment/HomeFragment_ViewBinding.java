/*
 * Connects a HomeFragment to its layout. The constructor finds twelve views by id, stores them in
 * the fragment's fields and sends clicks on the ll_no and image views to the fragment's
 * onViewClick. Those two clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after nulling the fragment's references. unbind clears target first, so a
 * second call throws.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.andview.refreshview.XRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", FrameLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", RecyclerView.class);
    // v_top is stored as a plain View, so no type check is made on it.
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
    View view;
    // The view is looked up once as a plain View so the same instance can be cast into the field,
    // remembered in llNoView and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    llNoView=view;
        // The debouncing listener keeps rapid repeated taps from each reaching onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.linyj = Utils.findRequiredViewAsType(source, R.id.linyj, "field 'linyj'", LinearLayout.class);
    target.image_chasing = Utils.findRequiredViewAsType(source, R.id.image_chasing, "field 'image_chasing'", ImageView.class);
    // The local view is reused for the second clickable view; llNoView already holds the first, so
    // overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
   imageView=view;


    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    target.imagelife = Utils.findRequiredViewAsType(source, R.id.imagelife, "field 'imagelife'", ImageView.class);
    target.imageright = Utils.findRequiredViewAsType(source, R.id.imageright, "field 'imageright'", ImageView.class);
  }

  private View llNoView;
  private View imageView;
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bg = null;
    target.xRefreshView = null;
    target.mRecyclerView = null;
    target.v_top = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.linyj = null;
    target.image_chasing = null;
    target.image = null;
    target.imagelife = null;
    target.imageright = null;

    // The fragment's fields were nulled above, so the listeners are detached through the
    // remembered views. This drops the listeners' references to the fragment.
    llNoView.setOnClickListener(null);
    llNoView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
