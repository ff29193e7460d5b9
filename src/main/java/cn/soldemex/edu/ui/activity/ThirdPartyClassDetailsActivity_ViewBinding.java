// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import cn.soldemex.edu.view.MyScrollView;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;
import com.github.fastshape.MyLinearLayout;
import com.github.fastshape.MyTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds each view of a ThirdPartyClassDetailsActivity under a root view, assigns it to the target
 * field of the same name, and routes clicks on ten views to target.onViewClick. unbind reverses
 * all of this: it clears the target fields, detaches the ten listeners and drops every reference
 * it holds.
 */
public class ThirdPartyClassDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null and uses that null to detect
   * a repeated call.
   */
  private ThirdPartyClassDetailsActivity target;

  /**
   * This field and the nine below hold exactly the views given a click listener, so unbind can
   * remove those listeners. Views bound only as fields are not kept here.
   */
  private View view7f0c003e;

  private View view7f0c007a;

  private View view7f0c0093;

  private View view7f0c00b7;

  private View view7f0c0173;

  private View view7f0c009f;

  private View view7f0c0176;

  private View view7f0c0177;

  private View view7f0c0144;

  private View view7f0c0178;

  /**
   * Searches from the window's decor view, so any id in the activity's window can be found. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ThirdPartyClassDetailsActivity_ViewBinding(ThirdPartyClassDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final because each click listener captures
   * it.
   */
  @UiThread
  public ThirdPartyClassDetailsActivity_ViewBinding(final ThirdPartyClassDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method. findRequiredView puts it into the
    // error raised when the id is missing from source, so a layout without this id fails at
    // binding time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    // castView checks the found view against ImageView and fails with the field description on a
    // mismatch.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0c003e = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClick, so that method has to tell the sources
        // apart by p0's id.
        target.onViewClick(p0);
      }
    });
    // Lookup and type check happen in one call. Views without a click handler are only assigned to
    // target, not kept in a local field.
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tvChapterTitle'", MyTextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.imv_start = Utils.findRequiredViewAsType(source, R.id.imv_start, "field 'imv_start'", ImageView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nametext = Utils.findRequiredViewAsType(source, R.id.nametext, "field 'nametext'", TextView.class);
    target.llTv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'llTv'", MyLinearLayout.class);
    target.reNum = Utils.findRequiredViewAsType(source, R.id.re_num, "field 'reNum'", RecyclerView.class);
    target.llRe = Utils.findRequiredViewAsType(source, R.id.ll_re, "field 'llRe'", LinearLayout.class);
    // Bound as a plain View with no cast, as viewLine is below.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", EduIjkVideoPlayControl.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // lin_advertisement is both a field and a click source, so it goes through the same find,
    // cast, store and listen steps as back; tvIntro, rl_intro_more and ll_zan below do the same.
    view = Utils.findRequiredView(source, R.id.lin_advertisement, "field 'lin_advertisement' and method 'onViewClick'");
    target.lin_advertisement = Utils.castView(view, R.id.lin_advertisement, "field 'lin_advertisement'", LinearLayout.class);
    view7f0c007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.iv_back_no = Utils.findRequiredViewAsType(source, R.id.iv_back_no, "field 'iv_back_no'", ImageView.class);
    target.rl_hint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rl_hint'", RelativeLayout.class);
    target.ll_tip_hint = Utils.findRequiredViewAsType(source, R.id.ll_tip_hint, "field 'll_tip_hint'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.imv_more = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imv_more'", ImageView.class);
    target.rlMv = Utils.findRequiredViewAsType(source, R.id.rl_mv, "field 'rlMv'", ConstraintLayout.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClick'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view7f0c0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intro_more, "field 'rl_intro_more' and method 'onViewClick'");
    target.rl_intro_more = Utils.castView(view, R.id.rl_intro_more, "field 'rl_intro_more'", RelativeLayout.class);
    view7f0c00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_intro_more = Utils.findRequiredViewAsType(source, R.id.iv_intro_more, "field 'iv_intro_more'", ImageView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'onViewClick'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    view7f0c0173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.lintranslateadvertisement = Utils.findRequiredViewAsType(source, R.id.lintranslateadvertisement, "field 'lintranslateadvertisement'", LinearLayout.class);
    // iv_share is bound only for its click: no target field receives it, so view7f0c009f is the
    // only reference unbind has to it. ll_try_tip1, ll_follow, vip_confirm and tv_vip_again below
    // follow the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    view7f0c009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_try_tip1, "method 'onViewClick'");
    view7f0c0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClick'");
    view7f0c0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_confirm, "method 'onViewClick'");
    view7f0c0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_again, "method 'onViewClick'");
    view7f0c0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyClassDetailsActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds its views; code
    // reading these fields after unbind sees null.
    target.back = null;
    target.tvClassTitle = null;
    target.tvChapterTitle = null;
    target.llList = null;
    target.tvNoMore = null;
    target.imv_start = null;
    target.re = null;
    target.nametext = null;
    target.llTv = null;
    target.reNum = null;
    target.llRe = null;
    target.view = null;
    target.mv = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.refreshLayout = null;
    target.lin_advertisement = null;
    target.ll_tip = null;
    target.rl_tip = null;
    target.ll_function = null;
    target.tvPlay = null;
    target.ivSelect = null;
    target.iv_back_no = null;
    target.rl_hint = null;
    target.ll_tip_hint = null;
    target.viewLine = null;
    target.appbar = null;
    target.imv_more = null;
    target.rlMv = null;
    target.rl_info = null;
    target.llError = null;
    target.rlPlay = null;
    target.tvIntro = null;
    target.rl_intro_more = null;
    target.iv_intro_more = null;
    target.myScrollView = null;
    target.iv_follow = null;
    target.iv_zan = null;
    target.ll_zan = null;
    target.tv_follow = null;
    target.tv_zan = null;
    target.lintranslateadvertisement = null;

    // Each listener captures target, so it is detached before the stored view reference is
    // dropped; every click view is reached through its own field.
    view7f0c003e.setOnClickListener(null);
    view7f0c003e = null;
    view7f0c007a.setOnClickListener(null);
    view7f0c007a = null;
    view7f0c0093.setOnClickListener(null);
    view7f0c0093 = null;
    view7f0c00b7.setOnClickListener(null);
    view7f0c00b7 = null;
    view7f0c0173.setOnClickListener(null);
    view7f0c0173 = null;
    view7f0c009f.setOnClickListener(null);
    view7f0c009f = null;
    view7f0c0176.setOnClickListener(null);
    view7f0c0176 = null;
    view7f0c0177.setOnClickListener(null);
    view7f0c0177 = null;
    view7f0c0144.setOnClickListener(null);
    view7f0c0144 = null;
    view7f0c0178.setOnClickListener(null);
    view7f0c0178 = null;
  }
}
