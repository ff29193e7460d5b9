/*
 * Looks up each required child view of the fragment's inflated root by id, casts it to the
 * declared widget type and stores it in the matching field on the fragment. The one clickable
 * view, ll_no, also gets a Butter Knife debouncing listener that forwards clicks to the fragment's
 * onViewClick. The binding keeps the fragment and that clicked view so that unbind can later null
 * every field it filled and detach the listener. Construct it on the UI thread once the layout is
 * inflated, and call unbind only once, because a second call throws.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind sets it to null, which is how a repeated unbind call is
   * detected.
   */
  public MineFragment fragment;

  /**
   * Kept separately from fragment.ll_no so that unbind can still remove the click listener after
   * that field has been nulled.
   */
  public View llNoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View view) {
    this.fragment = fragment;

    fragment.rv_mode = Utils.findRequiredViewAsType(view, R.id.rv_mode, "field 'rv_mode'", RecyclerView.class);
    fragment.ll_edit= Utils.findRequiredViewAsType(view, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    fragment.iv_edit = Utils.findRequiredViewAsType(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    fragment.tv_manager = Utils.findRequiredViewAsType(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    fragment.iv_ka = Utils.findRequiredViewAsType(view, R.id.iv_ka, "field 'iv_ka'", ImageView.class);
    fragment.ll_one = Utils.findRequiredViewAsType(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    fragment.ll_two = Utils.findRequiredViewAsType(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    fragment.ll_grade = Utils.findRequiredViewAsType(view, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    fragment.ll_mcu = Utils.findRequiredViewAsType(view, R.id.ll_mcu, "field 'll_mcu'", LinearLayout.class);
    fragment.ll_play = Utils.findRequiredViewAsType(view, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    fragment.ll_answer = Utils.findRequiredViewAsType(view, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    fragment.ll_please = Utils.findRequiredViewAsType(view, R.id.ll_please, "field 'll_please'", LinearLayout.class);
    fragment.ll_set = Utils.findRequiredViewAsType(view, R.id.ll_set, "field 'll_set'", LinearLayout.class);

    fragment.ll_notify = Utils.findRequiredViewAsType(view, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);

    fragment.iv_mcu = Utils.findRequiredViewAsType(view, R.id.iv_mcu, "field 'iv_mcu'", ImageView.class);
    fragment.tv_mcu = Utils.findRequiredViewAsType(view, R.id.tv_mcu, "field 'tv_mcu'", TextView.class);
    fragment.iv_next_mcu = Utils.findRequiredViewAsType(view, R.id.iv_next_mcu, "field 'iv_next_mcu'", ImageView.class);
    fragment.iv_play = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    fragment.tv_play = Utils.findRequiredViewAsType(view, R.id.tv_play, "field 'tv_play'", TextView.class);
    fragment.iv_next_play = Utils.findRequiredViewAsType(view, R.id.iv_next_play, "field 'iv_next_play'", ImageView.class);
    fragment.iv_set = Utils.findRequiredViewAsType(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    fragment.tv_set = Utils.findRequiredViewAsType(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    fragment.iv_next_set = Utils.findRequiredViewAsType(view, R.id.iv_next_set, "field 'iv_next_set'", ImageView.class);

    // The view is found and cast in two steps because it is needed both as a typed field and as a
    // plain View for the listener; the description names both uses so a missing id reports both.
    View llNo = Utils.findRequiredView(view, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    fragment.ll_no = Utils.castView(llNo, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    llNoView = llNo;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClick once.
    llNo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClick(v);
      }
    });
    fragment.iv_no = Utils.findRequiredViewAsType(view, R.id.iv_no, "field 'iv_no'", ImageView.class);
    fragment.tv_no = Utils.findRequiredViewAsType(view, R.id.tv_no, "field 'tv_no'", TextView.class);


    fragment.tv_vip_day = Utils.findRequiredViewAsType(view, R.id.tv_vip_day, "field 'tv_vip_day'", TextView.class);
    fragment.linjuan = Utils.findRequiredViewAsType(view, R.id.linjuan, "field 'linjuan'", LinearLayout.class);
    fragment.juantext = Utils.findRequiredViewAsType(view, R.id.juantext, "field 'juantext'", TextView.class);
    fragment.juanclose = Utils.findRequiredViewAsType(view, R.id.juanclose, "field 'juanclose'", ImageView.class);
    // v_split is bound as a plain View with no cast, so any view type with this id satisfies it.
    fragment.v_split = Utils.findRequiredView(view, R.id.v_split, "field 'v_split'");



    fragment.ll_shopping = Utils.findRequiredViewAsType(view, R.id.ll_shopping, "field 'll_shopping'", LinearLayout.class);
    fragment.tv_shopping = Utils.findRequiredViewAsType(view, R.id.tv_shopping, "field 'tv_shopping'", TextView.class);

    fragment.ll_feedback = Utils.findRequiredViewAsType(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);

    fragment.iv_feedback = Utils.findRequiredViewAsType(view, R.id.iv_feedback, "field 'iv_feedback'", ImageView.class);
    fragment.tv_feedback = Utils.findRequiredViewAsType(view, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);

    fragment.ll_member = Utils.findRequiredViewAsType(view, R.id.ll_member, "field 'll_member'", LinearLayout.class);
    fragment.tv_member = Utils.findRequiredViewAsType(view, R.id.tv_member, "field 'tv_member'", TextView.class);
    fragment.ll_interests = Utils.findRequiredViewAsType(view, R.id.ll_interests, "field 'll_interests'", LinearLayout.class);
    fragment.tv_interests = Utils.findRequiredViewAsType(view, R.id.tv_interests, "field 'tv_interests'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are, so a second call finds null and throws instead of
    // silently nulling again.
    MineFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Nulling each view field drops the fragment's references to the old view hierarchy, so the
    // fragment does not hold those views after unbind.
    target.rv_mode = null;
    target.ll_edit = null;
    target.iv_edit = null;
    target.tv_manager = null;
    target.iv_ka = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_grade = null;
    target.ll_mcu = null;
    target.ll_play = null ;
    target.ll_answer = null ;
    target.ll_please = null ;
    target.ll_set = null ;

    target.ll_notify = null ;

    target.iv_mcu  = null ;
    target.tv_mcu  = null ;
    target.iv_next_mcu  = null ;
    target.iv_play  = null ;
    target.tv_play  = null ;
    target.iv_next_play  = null ;
    target.iv_set  = null ;
    target.tv_set  = null ;
    target.iv_next_set  = null ;
    target.ll_no  = null ;
    target.iv_no  = null ;
    target.tv_no  = null ;
    target.tv_vip_day  = null ;
    target.linjuan  = null ;
    target.juantext  = null ;
    target.juanclose  = null ;
    target.v_split  = null ;
    target.ll_shopping  = null ;
    target.tv_shopping  = null ;
    target.ll_feedback  = null ;

    target.iv_feedback  = null ;
    target.tv_feedback  = null ;

    target.ll_member = null;
    target.tv_member  = null;

    target.ll_interests = null;
    target.tv_interests  = null;

    // Uses the kept reference because target.ll_no is already null at this point; without this
    // step, a click on the old view would still call the fragment.
    llNoView.setOnClickListener(null);
    llNoView = null;

  }
}
