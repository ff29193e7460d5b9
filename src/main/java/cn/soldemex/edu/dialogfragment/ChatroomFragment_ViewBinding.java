// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import cn.soldemex.edu.view.GiftLayout;
import cn.soldemex.edu.view.LiveNoticeView;
import cn.soldemex.edu.view.NewLiveNoticeView;
import cn.soldemex.edu.view.heartview.HeartFloatLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires a ChatroomFragment to its layout. The constructor looks up each view in source by id,
 * stores it in the matching fragment field, and routes clicks on fourteen of them to
 * target.onViewClick. unbind reverses all of that. A lookup fails if the id is missing or the view
 * has the wrong type, and the quoted field or method text appears in the message. unbind may run
 * only once.
 */
public class ChatroomFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards is how unbind detects a second
   * call.
   */
  private ChatroomFragment target;

  /**
   * Clickable views are kept here, apart from the fragment fields, so unbind can remove their
   * listeners; five of them have no fragment field at all.
   */
  private View view7f0c025b;

  private View view7f0c025c;

  private View view7f0c025f;

  private View view7f0c009f;

  private View view7f0c0261;

  private View view7f0c012e;

  private View view7f0c0278;

  private View view7f0c0279;

  private View view7f0c027c;

  private View view7f0c0029;

  private View view7f0c027d;

  private View view7f0c027e;

  private View view7f0c027f;

  private View view7f0c001c;

  @UiThread
  public ChatroomFragment_ViewBinding(final ChatroomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call, used for views with no click handler.
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", HeartFloatLayout.class);
    // Clickable views are found first as plain View so the same reference serves for the listener;
    // the message names both the field and the method, so a missing id points to both uses.
    view = Utils.findRequiredView(source, R.id.iv_px, "field 'iv_px' and method 'onViewClick'");
    target.iv_px = Utils.castView(view, R.id.iv_px, "field 'iv_px'", ImageView.class);
    view7f0c025b = view;
    // DebouncingOnClickListener ignores a click while an earlier one from any such listener awaits
    // re-enabling on a later main-thread message, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares onViewClick, which receives the tapped view and so has to tell
        // the views apart itself.
        target.onViewClick(p0);
      }
    });
    // Each clickable view gets its own listener instance, all forwarding to the same method.
    view = Utils.findRequiredView(source, R.id.iv_chart, "field 'iv_chart' and method 'onViewClick'");
    target.iv_chart = Utils.castView(view, R.id.iv_chart, "field 'iv_chart'", ImageView.class);
    view7f0c025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // RecyclerView fields are only looked up and cast; no listener is attached here.
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.rv_lw = Utils.findRequiredViewAsType(source, R.id.rv_lw, "field 'rv_lw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_msg, "field 'tv_new_msg' and method 'onViewClick'");
    target.tv_new_msg = Utils.castView(view, R.id.tv_new_msg, "field 'tv_new_msg'", TextView.class);
    view7f0c025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view7f0c009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rv_lwmore = Utils.findRequiredViewAsType(source, R.id.rv_lwmore, "field 'rv_lwmore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_lwmore, "field 'iv_lwmore' and method 'onViewClick'");
    target.iv_lwmore = Utils.castView(view, R.id.iv_lwmore, "field 'iv_lwmore'", ImageView.class);
    view7f0c0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lin_other = Utils.findRequiredViewAsType(source, R.id.lin_other, "field 'lin_other'", LinearLayout.class);
    target.rl_lw = Utils.findRequiredViewAsType(source, R.id.rl_lw, "field 'rl_lw'", RelativeLayout.class);
    target.rl_lwmore = Utils.findRequiredViewAsType(source, R.id.rl_lwmore, "field 'rl_lwmore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lwtopbg, "field 'iv_lwtopbg' and method 'onViewClick'");
    target.iv_lwtopbg = Utils.castView(view, R.id.iv_lwtopbg, "field 'iv_lwtopbg'", ImageView.class);
    view7f0c012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lin_lwb = Utils.findRequiredViewAsType(source, R.id.lin_lwb, "field 'lin_lwb'", LinearLayout.class);
    target.lin_lwbmore = Utils.findRequiredViewAsType(source, R.id.lin_lwbmore, "field 'lin_lwbmore'", LinearLayout.class);
    target.tv_b_lwname = Utils.findRequiredViewAsType(source, R.id.tv_b_lwname, "field 'tv_b_lwname'", TextView.class);
    target.tv_b_lwcontent = Utils.findRequiredViewAsType(source, R.id.tv_b_lwcontent, "field 'tv_b_lwcontent'", TextView.class);
    target.tv_b_lwcontentmore = Utils.findRequiredViewAsType(source, R.id.tv_b_lwcontentmore, "field 'tv_b_lwcontentmore'", TextView.class);
    target.tv_b_lwtimemore = Utils.findRequiredViewAsType(source, R.id.tv_b_lwtimemore, "field 'tv_b_lwtimemore'", TextView.class);
    target.tv_b_lwnamemore = Utils.findRequiredViewAsType(source, R.id.tv_b_lwnamemore, "field 'tv_b_lwnamemore'", TextView.class);
    target.tv_b_lwtime = Utils.findRequiredViewAsType(source, R.id.tv_b_lwtime, "field 'tv_b_lwtime'", TextView.class);
    // Custom view types are checked by the same cast, so the layout must hold GiftLayout,
    // LiveNoticeView, NewLiveNoticeView and HeartFloatLayout at these ids.
    target.gift_layout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'gift_layout'", GiftLayout.class);
    target.iv_imageone = Utils.findRequiredViewAsType(source, R.id.iv_imageone, "field 'iv_imageone'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_contentone = Utils.findRequiredViewAsType(source, R.id.tv_contentone, "field 'tv_contentone'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.live_notice = Utils.findRequiredViewAsType(source, R.id.live_notice, "field 'live_notice'", LiveNoticeView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.lin_gift = Utils.findRequiredViewAsType(source, R.id.lin_gift, "field 'lin_gift'", LinearLayout.class);
    target.rl_hd = Utils.findRequiredViewAsType(source, R.id.rl_hd, "field 'rl_hd'", RelativeLayout.class);
    target.rlone = Utils.findRequiredViewAsType(source, R.id.rlone, "field 'rlone'", RelativeLayout.class);
    target.rl_portrait_announcement = Utils.findRequiredViewAsType(source, R.id.rl_portrait_announcement, "field 'rl_portrait_announcement'", RelativeLayout.class);
    target.tv_admin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tv_admin'", TextView.class);
    target.rl_notice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    target.newlive_notice = Utils.findRequiredViewAsType(source, R.id.newlive_notice, "field 'newlive_notice'", NewLiveNoticeView.class);
    view = Utils.findRequiredView(source, R.id.iv_tucao, "field 'iv_tucao' and method 'onViewClick'");
    target.iv_tucao = Utils.castView(view, R.id.iv_tucao, "field 'iv_tucao'", ImageView.class);
    view7f0c0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping, "field 'iv_shopping' and method 'onViewClick'");
    target.iv_shopping = Utils.castView(view, R.id.iv_shopping, "field 'iv_shopping'", ImageView.class);
    view7f0c0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Fields without clicks are just looked up and cast; each lookup stands alone, so their order
    // here does not matter.
    target.rl_comment_edit = Utils.findRequiredViewAsType(source, R.id.rl_comment_edit, "field 'rl_comment_edit'", RelativeLayout.class);
    target.tv_topnoticetitle = Utils.findRequiredViewAsType(source, R.id.tv_topnoticetitle, "field 'tv_topnoticetitle'", TextView.class);
    // lin_noticetop is a LinearLayout yet clickable like the image views, since any view can take
    // a click listener.
    view = Utils.findRequiredView(source, R.id.lin_noticetop, "field 'lin_noticetop' and method 'onViewClick'");
    target.lin_noticetop = Utils.castView(view, R.id.lin_noticetop, "field 'lin_noticetop'", LinearLayout.class);
    view7f0c027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on the views only get a click listener, and the message mentions just the method
    // since no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClick'");
    view7f0c0029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lwmoresq, "method 'onViewClick'");
    view7f0c027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_announcement, "method 'onViewClick'");
    view7f0c027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hdclose, "method 'onViewClick'");
    view7f0c027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // lin_top is the last click-only view; fourteen listeners are set in all, each view kept in
    // its own field for unbind.
    view = Utils.findRequiredView(source, R.id.lin_top, "method 'onViewClick'");
    view7f0c001c = view;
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
    ChatroomFragment target = this.target;
    // A second unbind fails fast instead of nulling fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches a repeated call even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that may be
    // discarded.
    target.heart = null;
    target.iv_px = null;
    target.iv_chart = null;
    target.rv_comment = null;
    target.rv_lw = null;
    target.tv_new_msg = null;
    target.iv_share = null;
    target.rv_lwmore = null;
    target.iv_lwmore = null;
    target.lin_other = null;
    target.rl_lw = null;
    target.rl_lwmore = null;
    target.iv_lwtopbg = null;
    target.lin_lwb = null;
    target.lin_lwbmore = null;
    target.tv_b_lwname = null;
    target.tv_b_lwcontent = null;
    target.tv_b_lwcontentmore = null;
    target.tv_b_lwtimemore = null;
    target.tv_b_lwnamemore = null;
    target.tv_b_lwtime = null;
    target.gift_layout = null;
    target.iv_imageone = null;
    target.iv_image = null;
    target.tv_contentone = null;
    target.tv_content = null;
    target.live_notice = null;
    target.lin = null;
    target.lin_gift = null;
    target.rl_hd = null;
    target.rlone = null;
    target.rl_portrait_announcement = null;
    target.tv_admin = null;
    target.rl_notice = null;
    target.newlive_notice = null;
    target.iv_tucao = null;
    target.iv_shopping = null;
    target.rl_comment_edit = null;
    target.tv_topnoticetitle = null;
    // All forty fields the constructor set are cleared, the same ones and no others.
    target.lin_noticetop = null;

    // Listeners are removed before the references are dropped; each one captures the final target,
    // so leaving it set would keep the fragment reachable from the view.
    view7f0c025b.setOnClickListener(null);
    view7f0c025b = null;
    view7f0c025c.setOnClickListener(null);
    view7f0c025c = null;
    view7f0c025f.setOnClickListener(null);
    view7f0c025f = null;
    view7f0c009f.setOnClickListener(null);
    view7f0c009f = null;
    view7f0c0261.setOnClickListener(null);
    view7f0c0261 = null;
    view7f0c012e.setOnClickListener(null);
    view7f0c012e = null;
    view7f0c0278.setOnClickListener(null);
    view7f0c0278 = null;
    view7f0c0279.setOnClickListener(null);
    view7f0c0279 = null;
    view7f0c027c.setOnClickListener(null);
    view7f0c027c = null;
    view7f0c0029.setOnClickListener(null);
    view7f0c0029 = null;
    view7f0c027d.setOnClickListener(null);
    view7f0c027d = null;
    view7f0c027e.setOnClickListener(null);
    view7f0c027e = null;
    view7f0c027f.setOnClickListener(null);
    view7f0c027f = null;
    // Last of the fourteen; after this the binding holds no views and target is null.
    view7f0c001c.setOnClickListener(null);
    view7f0c001c = null;
  }
}
