/*
 * Connects an ExoSportsDateLiveActivity to the views in its layout and sends their clicks back to
 * it. The constructor looks up each view by resource id under one root view, casts it to the type
 * of the matching activity field and stores it directly in that field. For clickable views it also
 * installs a debouncing listener that forwards to the activity's single onViewClick handler, and
 * it keeps the view in a field of this class. unbind() undoes both halves: it nulls the activity
 * fields it set, then detaches each stored listener. Binding runs on the UI thread once the layout
 * is in place, and unbind may run only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.view.ViewStub;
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
import cn.soldemex.edu.view.CustomScrollViewPager;
import cn.soldemex.edu.view.LiveNoticeView;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.windows.PortraitBottomView2;
import cn.soldemex.ljy.movi.windows.PortraitTopView2;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;

import com.androidkun.xtablayout.XTabLayout;
import com.github.fastshape.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object holds it and calls unbind()
 * when the activity's views should be released. The public fields are shared state: activity marks
 * whether the binding is live, and the view fields are what unbind uses to detach listeners.
 */
public class ExoSportsDateLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as already unbound; while set,
   * the binding keeps the activity reachable.
   */
  public ExoSportsDateLiveActivity activity;

  /**
   * Each view field in this class holds one clickable view whose listener the constructor
   * installed, so that unbind can later remove that exact listener.
   */
  public View viewLinContent;

  public View viewTvParticipatedjs;

  public View viewRlLiveError;

  public View viewTvLiveRefresh;

  public View viewTvToptitle;

  public View viewLlLivetitle;

  public View viewIvAdvertisement;

  public View viewLlNo;

  public View viewIvBackNo;

  public View viewIvLive;

  public View viewRlOpenorclose;

  public View viewIvBanclose;

  public View viewIvFullNotice;

  public View viewTvChangePlayer;

  public View viewIvDanmu;

  public View viewTvDanmuEdit;

  public View viewTvShijiao;

  public View viewLlIpInfo;

  public View viewLinIpsub;

  public View viewIvTopFullListen;

  public View viewIvTopPortraitListen;

  public View viewIvDjsshare;

  public View viewRlBottomdjs;

  public View viewTvDlnaChangeDevice;

  public View viewIvLwtopbg;

  public View viewIvBAdvertisement;

  public View viewIvBClose;

  /**
   * This field and the nine after it belong to views bound only for clicks; the activity has no
   * field for them, so these are the only references the binding keeps for unbinding.
   */
  public View viewTvDlnaResolution;

  public View viewPortraitIvTp;

  public View viewVipSingleConfirm;

  public View viewVipPackageConfirm;

  public View viewTvPortraitChapter;

  public View viewTvSinglePay;

  public View viewIvRelievebanclose;

  public View viewIvSmallclose;

  public View viewIvVideoBack;

  public View viewVipConfirm;

  /**
   * Uses the window's decor view as the lookup root, so each id below is searched across the whole
   * window hierarchy, and the required lookups fail unless the activity's layout has already been
   * inflated into it.
   */
  @UiThread
  public ExoSportsDateLiveActivity_ViewBinding(ExoSportsDateLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. Any id missing under source, or found with an incompatible
   * class, makes ButterKnife's Utils throw IllegalStateException, and fields assigned before that
   * point stay set on the activity.
   */
  @UiThread
  public ExoSportsDateLiveActivity_ViewBinding(final ExoSportsDateLiveActivity target,
      View source) {
    // Stored first so that unbind can reach the activity again through this binding.
    this.activity = target;

    // Scratch reference reused by every click-bound lookup: each view is fetched untyped,
    // optionally cast into the activity field, kept in its view field, and only then given a
    // listener.
    View view;
    // The quoted string is only message text for the exception thrown when the id is absent or the
    // class is wrong; it does not affect which view is found.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomScrollViewPager.class);
    target.tv_toppeople = Utils.findRequiredViewAsType(source, R.id.tv_toppeople, "field 'tv_toppeople'", TextView.class);
    target.ll_toppeople = Utils.findRequiredViewAsType(source, R.id.ll_toppeople, "field 'll_toppeople'", LinearLayout.class);
    target.rl_countdown = Utils.findRequiredViewAsType(source, R.id.rl_countdown, "field 'rl_countdown'", RelativeLayout.class);
    target.rl_zhibojiandjs = Utils.findRequiredViewAsType(source, R.id.rl_zhibojiandjs, "field 'rl_zhibojiandjs'", RelativeLayout.class);
    // Fetched as a plain View first because the same instance serves two uses, the typed activity
    // field and the click registration; the description names both, so a failure message shows
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.lin_content, "field 'lin_content' and method 'onViewClick'");
    // castView checks the type separately, so a mismatch is reported with the field name as an
    // IllegalStateException instead of a bare ClassCastException.
    target.lin_content = Utils.castView(view, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    // Kept so that unbind clears the listener on exactly this view instance.
    viewLinContent = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on with a post to the main thread. A second click on any bound view before
    // that post runs is therefore dropped: two taps on lin_content and iv_live in the same frame
    // reach onViewClick once. The anonymous listener also captures target, so it keeps the
    // activity reachable until it is detached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click-bound view forwards to this same handler, so onViewClick must tell the
        // sources apart from v. An id it does not recognise still reaches it.
        target.onViewClick(v);
      }
    });
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_timedjs = Utils.findRequiredViewAsType(source, R.id.tv_timedjs, "field 'tv_timedjs'", TextView.class);
    target.lin_zhibojiandjs = Utils.findRequiredViewAsType(source, R.id.lin_zhibojiandjs, "field 'lin_zhibojiandjs'", LinearLayout.class);
    target.iv_djsbg = Utils.findRequiredViewAsType(source, R.id.iv_djsbg, "field 'iv_djsbg'", ImageView.class);
    target.tv_peopledjs = Utils.findRequiredViewAsType(source, R.id.tv_peopledjs, "field 'tv_peopledjs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_participatedjs, "field 'tv_participatedjs' and method 'onViewClick'");
    target.tv_participatedjs = Utils.castView(view, R.id.tv_participatedjs, "field 'tv_participatedjs'", TextView.class);
    viewTvParticipatedjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_hdjs = Utils.findRequiredViewAsType(source, R.id.tv_hdjs, "field 'tv_hdjs'", TextView.class);
    target.tv_ddjs = Utils.findRequiredViewAsType(source, R.id.tv_ddjs, "field 'tv_ddjs'", TextView.class);
    target.tv_sdjs = Utils.findRequiredViewAsType(source, R.id.tv_sdjs, "field 'tv_sdjs'", TextView.class);
    // The field name and the id differ here: rlMv receives the view whose id is rl_mv.
    target.rlMv = Utils.findRequiredViewAsType(source, R.id.rl_mv, "field 'rlMv'", RelativeLayout.class);
    // The element with id mv must be an ExoVideoPlayControl or a subclass of it, or the typed
    // lookup throws at bind time.
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", ExoVideoPlayControl.class);
    view = Utils.findRequiredView(source, R.id.rl_live_error, "field 'rl_live_error' and method 'onViewClick'");
    target.rl_live_error = Utils.castView(view, R.id.rl_live_error, "field 'rl_live_error'", RelativeLayout.class);
    viewRlLiveError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.live_error_content = Utils.findRequiredViewAsType(source, R.id.live_error_content, "field 'live_error_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_refresh, "field 'tv_live_refresh' and method 'onViewClick'");
    target.tv_live_refresh = Utils.castView(view, R.id.tv_live_refresh, "field 'tv_live_refresh'", TextView.class);
    viewTvLiveRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Uses findRequiredView rather than the typed variant, so live_margin accepts any View
    // subclass and no cast check is made.
    target.live_margin = Utils.findRequiredView(source, R.id.live_margin, "field 'live_margin'");
    target.iv_live_bg = Utils.findRequiredViewAsType(source, R.id.iv_live_bg, "field 'iv_live_bg'", ImageView.class);
    target.iv_no_blur_live_bg = Utils.findRequiredViewAsType(source, R.id.iv_no_blur_live_bg, "field 'iv_no_blur_live_bg'", ImageView.class);
    target.iv_live_show_bg = Utils.findRequiredViewAsType(source, R.id.iv_live_show_bg, "field 'iv_live_show_bg'", ImageView.class);
    target.rl_live_error_content = Utils.findRequiredViewAsType(source, R.id.rl_live_error_content, "field 'rl_live_error_content'", RelativeLayout.class);
    target.rl_hint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rl_hint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toptitle, "field 'tv_toptitle' and method 'onViewClick'");
    target.tv_toptitle = Utils.castView(view, R.id.tv_toptitle, "field 'tv_toptitle'", TextView.class);
    viewTvToptitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_livetitle = Utils.findRequiredViewAsType(source, R.id.tv_livetitle, "field 'tv_livetitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_livetitle, "field 'll_livetitle' and method 'onViewClick'");
    target.ll_livetitle = Utils.castView(view, R.id.ll_livetitle, "field 'll_livetitle'", LinearLayout.class);
    viewLlLivetitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Ids and field names cross here: the iv_bg field receives the view with id iv_small_bg, and
    // the next line gives iv_full_bg the view with id iv_bg. Code that uses R.id.iv_bg and code
    // that uses the iv_bg field therefore reach different views.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_small_bg, "field 'iv_bg'", ImageView.class);
    target.iv_full_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_full_bg'", ImageView.class);
    target.iv_anim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'iv_anim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'iv_advertisement' and method 'onViewClick'");
    target.iv_advertisement = Utils.castView(view, R.id.iv_advertisement, "field 'iv_advertisement'", ImageView.class);
    viewIvAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rl_advertisement = Utils.findRequiredViewAsType(source, R.id.rl_advertisement, "field 'rl_advertisement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    viewLlNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_no, "field 'iv_back_no' and method 'onViewClick'");
    target.iv_back_no = Utils.castView(view, R.id.iv_back_no, "field 'iv_back_no'", ImageView.class);
    viewIvBackNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_live_logo = Utils.findRequiredViewAsType(source, R.id.ll_live_logo, "field 'll_live_logo'", LinearLayout.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Custom view classes such as ProgramRightTipView2 must match, or be a superclass of, the
    // class declared in the layout; otherwise the cast fails here.
    target.rl_right_vip = Utils.findRequiredViewAsType(source, R.id.rl_right_vip, "field 'rl_right_vip'", ProgramRightTipView2.class);
    view = Utils.findRequiredView(source, R.id.iv_live, "field 'iv_live' and method 'onViewClick'");
    target.iv_live = Utils.castView(view, R.id.iv_live, "field 'iv_live'", ImageView.class);
    viewIvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_openorclose, "field 'rl_openorclose' and method 'onViewClick'");
    target.rl_openorclose = Utils.castView(view, R.id.rl_openorclose, "field 'rl_openorclose'", RelativeLayout.class);
    viewRlOpenorclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tab_menu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'tab_menu'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banclose, "field 'iv_banclose' and method 'onViewClick'");
    target.iv_banclose = Utils.castView(view, R.id.iv_banclose, "field 'iv_banclose'", ImageView.class);
    viewIvBanclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_bantimetitle = Utils.findRequiredViewAsType(source, R.id.tv_bantimetitle, "field 'tv_bantimetitle'", TextView.class);
    target.tv_bantime = Utils.findRequiredViewAsType(source, R.id.tv_bantime, "field 'tv_bantime'", TextView.class);
    target.rl_ban = Utils.findRequiredViewAsType(source, R.id.rl_ban, "field 'rl_ban'", RelativeLayout.class);
    target.rl_relieveban = Utils.findRequiredViewAsType(source, R.id.rl_relieveban, "field 'rl_relieveban'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_notice, "field 'iv_full_notice' and method 'onViewClick'");
    target.iv_full_notice = Utils.castView(view, R.id.iv_full_notice, "field 'iv_full_notice'", ImageView.class);
    viewIvFullNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.live_full_notice = Utils.findRequiredViewAsType(source, R.id.live_full_notice, "field 'live_full_notice'", LiveNoticeView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_player, "field 'tv_change_player' and method 'onViewClick'");
    target.tv_change_player = Utils.castView(view, R.id.tv_change_player, "field 'tv_change_player'", TextView.class);
    viewTvChangePlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rl_portrait_dlna_view = Utils.findRequiredViewAsType(source, R.id.rl_portrait_dlna_view, "field 'rl_portrait_dlna_view'", RelativeLayout.class);
    // Binds the ViewStub itself. Once the stub is inflated, Android replaces it in the hierarchy
    // with the inflated layout, so this field still points at the detached stub and not at the new
    // content.
    target.viewstub_danma_view = Utils.findRequiredViewAsType(source, R.id.viewstub_danma_view, "field 'viewstub_danma_view'", ViewStub.class);
    target.ll_danmu = Utils.findRequiredViewAsType(source, R.id.ll_danmu, "field 'll_danmu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_danmu, "field 'iv_danmu' and method 'onViewClick'");
    target.iv_danmu = Utils.castView(view, R.id.iv_danmu, "field 'iv_danmu'", ImageView.class);
    viewIvDanmu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_danmu_edit, "field 'tv_danmu_edit' and method 'onViewClick'");
    // The field type is the fastshape library's MyTextView, so the layout must use that class, or
    // a subclass, for tv_danmu_edit; a plain TextView there fails the cast.
    target.tv_danmu_edit = Utils.castView(view, R.id.tv_danmu_edit, "field 'tv_danmu_edit'", MyTextView.class);
    viewTvDanmuEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shijiao, "field 'tv_shijiao' and method 'onViewClick'");
    target.tv_shijiao = Utils.castView(view, R.id.tv_shijiao, "field 'tv_shijiao'", TextView.class);
    viewTvShijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_advance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'tv_advance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ip_info, "field 'll_ip_info' and method 'onViewClick'");
    target.ll_ip_info = Utils.castView(view, R.id.ll_ip_info, "field 'll_ip_info'", LinearLayout.class);
    viewLlIpInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_ip_header = Utils.findRequiredViewAsType(source, R.id.iv_ip_header, "field 'iv_ip_header'", ImageView.class);
    target.iv_verify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'iv_verify'", ImageView.class);
    target.tv_ip_nickname = Utils.findRequiredViewAsType(source, R.id.tv_ip_nickname, "field 'tv_ip_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_ipsub, "field 'lin_ipsub' and method 'onViewClick'");
    target.lin_ipsub = Utils.castView(view, R.id.lin_ipsub, "field 'lin_ipsub'", LinearLayout.class);
    viewLinIpsub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_ipadd = Utils.findRequiredViewAsType(source, R.id.iv_ipadd, "field 'iv_ipadd'", ImageView.class);
    target.tv_ipsub = Utils.findRequiredViewAsType(source, R.id.tv_ipsub, "field 'tv_ipsub'", TextView.class);
    // The resource id is spelled protrait_bottom_view, which differs from the field name
    // portraitBottomView, so a search for one name will not find the other.
    target.portraitBottomView = Utils.findRequiredViewAsType(source, R.id.protrait_bottom_view, "field 'portraitBottomView'", PortraitBottomView2.class);
    view = Utils.findRequiredView(source, R.id.iv_top_full_listen, "field 'iv_top_full_listen' and method 'onViewClick'");
    target.iv_top_full_listen = Utils.castView(view, R.id.iv_top_full_listen, "field 'iv_top_full_listen'", ImageView.class);
    viewIvTopFullListen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_portrait_listen, "field 'iv_top_portrait_listen' and method 'onViewClick'");
    target.iv_top_portrait_listen = Utils.castView(view, R.id.iv_top_portrait_listen, "field 'iv_top_portrait_listen'", ImageView.class);
    viewIvTopPortraitListen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // rv_tj, like rv_content, is bound without an adapter or layout manager; a RecyclerView shows
    // no items until both are set after binding.
    target.rv_tj = Utils.findRequiredViewAsType(source, R.id.rv_tj, "field 'rv_tj'", RecyclerView.class);
    // RefreshLayout is an interface in the smartrefresh library, so the cast only requires the
    // view found for refreshLayout to implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.lin_djs = Utils.findRequiredViewAsType(source, R.id.lin_djs, "field 'lin_djs'", LinearLayout.class);
    target.tv_jieshuo = Utils.findRequiredViewAsType(source, R.id.tv_jieshuo, "field 'tv_jieshuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_djsshare, "field 'iv_djsshare' and method 'onViewClick'");
    target.iv_djsshare = Utils.castView(view, R.id.iv_djsshare, "field 'iv_djsshare'", ImageView.class);
    viewIvDjsshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottomdjs, "field 'rl_bottomdjs' and method 'onViewClick'");
    target.rl_bottomdjs = Utils.castView(view, R.id.rl_bottomdjs, "field 'rl_bottomdjs'", RelativeLayout.class);
    viewRlBottomdjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_change_device, "field 'tv_dlna_change_device' and method 'onViewClick'");
    target.tv_dlna_change_device = Utils.castView(view, R.id.tv_dlna_change_device, "field 'tv_dlna_change_device'", TextView.class);
    viewTvDlnaChangeDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same spelling split as the bottom view: the id is protrait_top_view and the field is
    // portraitTopView.
    target.portraitTopView = Utils.findRequiredViewAsType(source, R.id.protrait_top_view, "field 'portraitTopView'", PortraitTopView2.class);
    target.lintab = Utils.findRequiredViewAsType(source, R.id.lintab, "field 'lintab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lwtopbg, "field 'iv_lwtopbg' and method 'onViewClick'");
    target.iv_lwtopbg = Utils.castView(view, R.id.iv_lwtopbg, "field 'iv_lwtopbg'", ImageView.class);
    viewIvLwtopbg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rl_b_advertisement = Utils.findRequiredViewAsType(source, R.id.rl_b_advertisement, "field 'rl_b_advertisement'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_b_advertisement, "field 'iv_b_advertisement' and method 'onViewClick'");
    target.iv_b_advertisement = Utils.castView(view, R.id.iv_b_advertisement, "field 'iv_b_advertisement'", ImageView.class);
    viewIvBAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_b_close, "field 'iv_b_close' and method 'onViewClick'");
    target.iv_b_close = Utils.castView(view, R.id.iv_b_close, "field 'iv_b_close'", ImageView.class);
    viewIvBClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The last binding whose description names only a field; the lookups after it are for clicks
    // alone.
    target.rl_hide_b = Utils.findRequiredViewAsType(source, R.id.rl_hide_b, "field 'rl_hide_b'", RelativeLayout.class);
    // From here the views are bound for clicks only. The description names just the method, no
    // activity field is assigned, and the view field is the binding's only reference to each view.
    view = Utils.findRequiredView(source, R.id.tv_dlna_resolution, "method 'onViewClick'");
    viewTvDlnaResolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.portrait_iv_tp, "method 'onViewClick'");
    viewPortraitIvTp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // vip_single_confirm, vip_package_confirm and vip_confirm are three separate ids, each with
    // its own listener, and all three reach the same onViewClick.
    view = Utils.findRequiredView(source, R.id.vip_single_confirm, "method 'onViewClick'");
    viewVipSingleConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_package_confirm, "method 'onViewClick'");
    viewVipPackageConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_portrait_chapter, "method 'onViewClick'");
    viewTvPortraitChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_pay, "method 'onViewClick'");
    viewTvSinglePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_relievebanclose, "method 'onViewClick'");
    viewIvRelievebanclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_smallclose, "method 'onViewClick'");
    viewIvSmallclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_back, "method 'onViewClick'");
    viewIvVideoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Any click binding added to this constructor needs a matching setOnClickListener(null) and
    // null assignment in unbind; otherwise its listener keeps target reachable after unbinding.
    view = Utils.findRequiredView(source, R.id.vip_confirm, "method 'onViewClick'");
    viewVipConfirm = view;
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
    // Copied into a local because the activity field is cleared before the activity's own fields
    // are nulled below.
    ExoSportsDateLiveActivity target = this.activity;
    // The constructor always sets activity, so null here can only mean unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so a repeated call fails the check above even if this
    // call later throws partway through.
    this.activity = null;

    // After these assignments the activity's view fields read as null, so any activity code that
    // runs after unbind and touches them must expect null.
    target.viewPager = null;
    target.tv_toppeople = null;
    target.ll_toppeople = null;
    target.rl_countdown = null;
    target.rl_zhibojiandjs = null;
    target.lin_content = null;
    target.rv_content = null;
    target.tv_timedjs = null;
    target.lin_zhibojiandjs = null;
    target.iv_djsbg = null;
    target.tv_peopledjs = null;
    target.tv_participatedjs = null;
    target.tv_hdjs = null;
    target.tv_ddjs = null;
    target.tv_sdjs = null;
    target.rlMv = null;
    target.mv = null;
    target.rl_live_error = null;
    target.live_error_content = null;
    target.tv_live_refresh = null;
    target.live_margin = null;
    target.iv_live_bg = null;
    target.iv_no_blur_live_bg = null;
    target.iv_live_show_bg = null;
    target.rl_live_error_content = null;
    target.rl_hint = null;
    target.tv_toptitle = null;
    target.tv_livetitle = null;
    target.ll_livetitle = null;
    target.iv_bg = null;
    target.iv_full_bg = null;
    target.iv_anim = null;
    target.iv_advertisement = null;
    target.rl_advertisement = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.iv_back_no = null;
    target.ll_live_logo = null;
    target.iv_center = null;
    target.rl = null;
    target.rl_right_vip = null;
    target.iv_live = null;
    target.rl_openorclose = null;
    target.tab_menu = null;
    target.iv_banclose = null;
    target.tv_bantimetitle = null;
    target.tv_bantime = null;
    target.rl_ban = null;
    target.rl_relieveban = null;
    target.iv_full_notice = null;
    target.live_full_notice = null;
    target.tv_change_player = null;
    target.rl_portrait_dlna_view = null;
    target.viewstub_danma_view = null;
    target.ll_danmu = null;
    target.iv_danmu = null;
    target.tv_danmu_edit = null;
    target.tv_shijiao = null;
    target.tv_advance = null;
    target.ll_ip_info = null;
    target.iv_ip_header = null;
    target.iv_verify = null;
    target.tv_ip_nickname = null;
    target.lin_ipsub = null;
    target.iv_ipadd = null;
    target.tv_ipsub = null;
    target.portraitBottomView = null;
    target.iv_top_full_listen = null;
    target.iv_top_portrait_listen = null;
    target.rv_tj = null;
    target.refreshLayout = null;
    target.lin_djs = null;
    target.tv_jieshuo = null;
    target.iv_djsshare = null;
    target.rl_bottomdjs = null;
    target.tv_dlna_change_device = null;
    target.portraitTopView = null;
    target.lintab = null;
    target.iv_lwtopbg = null;
    target.rl_b_advertisement = null;
    target.tv_tip = null;
    target.iv_b_advertisement = null;
    target.iv_b_close = null;
    // Views bound only for clicks have no activity field, so nothing is nulled for them here;
    // their references live in this binding's own fields below.
    target.rl_hide_b = null;

    // Removing the listener releases the anonymous DebouncingOnClickListener and the target it
    // captured; nulling the field then stops the binding itself from holding the view.
    viewLinContent.setOnClickListener(null);
    viewLinContent = null;
    viewTvParticipatedjs.setOnClickListener(null);
    viewTvParticipatedjs = null;
    viewRlLiveError.setOnClickListener(null);
    viewRlLiveError = null;
    viewTvLiveRefresh.setOnClickListener(null);
    viewTvLiveRefresh = null;
    viewTvToptitle.setOnClickListener(null);
    viewTvToptitle = null;
    viewLlLivetitle.setOnClickListener(null);
    viewLlLivetitle = null;
    viewIvAdvertisement.setOnClickListener(null);
    viewIvAdvertisement = null;
    viewLlNo.setOnClickListener(null);
    viewLlNo = null;
    viewIvBackNo.setOnClickListener(null);
    viewIvBackNo = null;
    viewIvLive.setOnClickListener(null);
    viewIvLive = null;
    viewRlOpenorclose.setOnClickListener(null);
    viewRlOpenorclose = null;
    viewIvBanclose.setOnClickListener(null);
    viewIvBanclose = null;
    viewIvFullNotice.setOnClickListener(null);
    viewIvFullNotice = null;
    viewTvChangePlayer.setOnClickListener(null);
    viewTvChangePlayer = null;
    viewIvDanmu.setOnClickListener(null);
    viewIvDanmu = null;
    viewTvDanmuEdit.setOnClickListener(null);
    viewTvDanmuEdit = null;
    viewTvShijiao.setOnClickListener(null);
    viewTvShijiao = null;
    viewLlIpInfo.setOnClickListener(null);
    viewLlIpInfo = null;
    viewLinIpsub.setOnClickListener(null);
    viewLinIpsub = null;
    viewIvTopFullListen.setOnClickListener(null);
    viewIvTopFullListen = null;
    viewIvTopPortraitListen.setOnClickListener(null);
    viewIvTopPortraitListen = null;
    viewIvDjsshare.setOnClickListener(null);
    viewIvDjsshare = null;
    viewRlBottomdjs.setOnClickListener(null);
    viewRlBottomdjs = null;
    viewTvDlnaChangeDevice.setOnClickListener(null);
    viewTvDlnaChangeDevice = null;
    viewIvLwtopbg.setOnClickListener(null);
    viewIvLwtopbg = null;
    viewIvBAdvertisement.setOnClickListener(null);
    viewIvBAdvertisement = null;
    viewIvBClose.setOnClickListener(null);
    viewIvBClose = null;
    // The click-only views are detached the same way; these fields are the only handles through
    // which their listeners can be removed.
    viewTvDlnaResolution.setOnClickListener(null);
    viewTvDlnaResolution = null;
    viewPortraitIvTp.setOnClickListener(null);
    viewPortraitIvTp = null;
    viewVipSingleConfirm.setOnClickListener(null);
    viewVipSingleConfirm = null;
    viewVipPackageConfirm.setOnClickListener(null);
    viewVipPackageConfirm = null;
    viewTvPortraitChapter.setOnClickListener(null);
    viewTvPortraitChapter = null;
    viewTvSinglePay.setOnClickListener(null);
    viewTvSinglePay = null;
    viewIvRelievebanclose.setOnClickListener(null);
    viewIvRelievebanclose = null;
    viewIvSmallclose.setOnClickListener(null);
    viewIvSmallclose = null;
    viewIvVideoBack.setOnClickListener(null);
    viewIvVideoBack = null;
    viewVipConfirm.setOnClickListener(null);
    // After this the binding holds no activity or view references, and only a new binding can
    // reconnect the activity to its views.
    viewVipConfirm = null;
  }
}
