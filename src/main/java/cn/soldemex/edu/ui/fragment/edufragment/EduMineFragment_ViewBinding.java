// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.soldemex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for EduMineFragment. The constructor finds each view under the given root by
 * id and stores it in the fragment's field. unbind clears those fields again. The binder holds the
 * fragment only between these two calls.
 */
public class EduMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind can tell the bindings are
   * already gone.
   */
  private EduMineFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout is inflated, since every lookup
   * searches the source view tree.
   */
  @UiThread
  public EduMineFragment_ViewBinding(EduMineFragment target, View source) {
    // Stored before the lookups so that unbind can later reach the same fragment.
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails with an exception
    // naming the quoted field. The fragment's layout must therefore contain every id listed here.
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
    target.iv_ka = Utils.findRequiredViewAsType(source, R.id.iv_ka, "field 'iv_ka'", ImageView.class);
    target.ll_mcu = Utils.findRequiredViewAsType(source, R.id.ll_mcu, "field 'll_mcu'", LinearLayout.class);
    target.iv_mcu = Utils.findRequiredViewAsType(source, R.id.iv_mcu, "field 'iv_mcu'", ImageView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.ll_please = Utils.findRequiredViewAsType(source, R.id.ll_please, "field 'll_please'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.iv_next_play = Utils.findRequiredViewAsType(source, R.id.iv_next_play, "field 'iv_next_play'", ImageView.class);
    target.iv_next_mcu = Utils.findRequiredViewAsType(source, R.id.iv_next_mcu, "field 'iv_next_mcu'", ImageView.class);
    target.iv_next_set = Utils.findRequiredViewAsType(source, R.id.iv_next_set, "field 'iv_next_set'", ImageView.class);
    // The quoted text names the field as it stands in the fragment. For most fields here the id
    // and the field share the same name.
    target.linjuan = Utils.findRequiredViewAsType(source, R.id.linjuan, "field 'linjuan'", LinearLayout.class);
    target.juanclose = Utils.findRequiredViewAsType(source, R.id.juanclose, "field 'juanclose'", ImageView.class);
    target.juantext = Utils.findRequiredViewAsType(source, R.id.juantext, "field 'juantext'", TextView.class);
    target.ll_notify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.ll_shopping = Utils.findRequiredViewAsType(source, R.id.ll_shopping, "field 'll_shopping'", LinearLayout.class);
    target.tv_shopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tv_shopping'", TextView.class);
    target.ll_member = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'll_member'", LinearLayout.class);
    target.ll_interests = Utils.findRequiredViewAsType(source, R.id.ll_interests, "field 'll_interests'", LinearLayout.class);
    target.tv_mcu = Utils.findRequiredViewAsType(source, R.id.tv_mcu, "field 'tv_mcu'", TextView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.tv_interests = Utils.findRequiredViewAsType(source, R.id.tv_interests, "field 'tv_interests'", TextView.class);
    target.iv_feedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'iv_feedback'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_userimage = Utils.findRequiredViewAsType(source, R.id.iv_userimage, "field 'iv_userimage'", ImageView.class);
    target.rl_edit_user = Utils.findRequiredViewAsType(source, R.id.rl_edit_user, "field 'rl_edit_user'", RelativeLayout.class);
    // The field and the id differ here: field tvTotalHours is bound to id tv_totalHours. Renaming
    // either side means changing this line and the matching one in unbind.
    target.tvTotalHours = Utils.findRequiredViewAsType(source, R.id.tv_totalHours, "field 'tvTotalHours'", TextView.class);
    target.tvTotalClassHours = Utils.findRequiredViewAsType(source, R.id.tv_totalClassHours, "field 'tvTotalClassHours'", TextView.class);
    target.tvContinueDays = Utils.findRequiredViewAsType(source, R.id.tv_continueDays, "field 'tvContinueDays'", TextView.class);
    // The three RecyclerViews are only assigned here. The binder sets no adapter or layout manager
    // on them.
    target.rv_play_history = Utils.findRequiredViewAsType(source, R.id.rv_play_history, "field 'rv_play_history'", RecyclerView.class);
    target.rv_play_collect = Utils.findRequiredViewAsType(source, R.id.rv_play_collect, "field 'rv_play_collect'", RecyclerView.class);
    target.rv_function = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rv_function'", RecyclerView.class);
    target.ll_more_history = Utils.findRequiredViewAsType(source, R.id.ll_more_history, "field 'll_more_history'", LinearLayout.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    // The only Button in the binding. Changing its class in the layout to another widget would
    // make this lookup fail.
    target.btn_enter_vip = Utils.findRequiredViewAsType(source, R.id.btn_enter_vip, "field 'btn_enter_vip'", Button.class);
    target.tv_vip_main_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_main_name, "field 'tv_vip_main_name'", TextView.class);
    target.tv_vip_content = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tv_vip_content'", TextView.class);
    target.ll_play_collect = Utils.findRequiredViewAsType(source, R.id.ll_play_collect, "field 'll_play_collect'", LinearLayout.class);
    target.ll_more_collect = Utils.findRequiredViewAsType(source, R.id.ll_more_collect, "field 'll_more_collect'", LinearLayout.class);
    target.ll_play_history = Utils.findRequiredViewAsType(source, R.id.ll_play_history, "field 'll_play_history'", LinearLayout.class);
    target.tv_vip_day = Utils.findRequiredViewAsType(source, R.id.tv_vip_day, "field 'tv_vip_day'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this version, or the fields stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released.
    EduMineFragment target = this.target;
    // A second unbind, or one after the binding was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first ends the binder's hold on the fragment, even if a
    // later line fails.
    this.target = null;

    // Every field set in the constructor is set back to null, so the fragment no longer holds
    // views once its view is gone. A field added to the constructor must also be added here, or
    // its view stays referenced.
    target.tv_member = null;
    target.iv_ka = null;
    target.ll_mcu = null;
    target.iv_mcu = null;
    target.iv_no = null;
    target.tv_feedback = null;
    target.ll_play = null;
    target.iv_play = null;
    target.ll_set = null;
    target.ll_please = null;
    target.tv_no = null;
    target.iv_set = null;
    target.ll_no = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_feedback = null;
    target.tv_set = null;
    target.iv_next_play = null;
    target.iv_next_mcu = null;
    target.iv_next_set = null;
    target.linjuan = null;
    target.juanclose = null;
    target.juantext = null;
    target.ll_notify = null;
    target.ll_grade = null;
    target.ll_shopping = null;
    target.tv_shopping = null;
    target.ll_member = null;
    target.ll_interests = null;
    target.tv_mcu = null;
    target.tv_play = null;
    target.tv_interests = null;
    target.iv_feedback = null;
    target.tv_name = null;
    target.iv_userimage = null;
    target.rl_edit_user = null;
    target.tvTotalHours = null;
    target.tvTotalClassHours = null;
    target.tvContinueDays = null;
    target.rv_play_history = null;
    target.rv_play_collect = null;
    target.rv_function = null;
    target.ll_more_history = null;
    target.rl_vip = null;
    target.btn_enter_vip = null;
    target.tv_vip_main_name = null;
    target.tv_vip_content = null;
    target.ll_play_collect = null;
    target.ll_more_collect = null;
    target.ll_play_history = null;
    // Last of the fields. After this the fragment's bound fields are null, and code that uses them
    // after unbind would hit null.
    target.tv_vip_day = null;
  }
}
