/*
 * Wires a WebFragment's inflated layout to its fields and click handling. The constructor looks up
 * each view by id under source, stores typed references on the fragment, and routes clicks on six
 * views to the fragment's onViewClick. Those six clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. Create it on the UI thread once the
 * fragment's view exists. Call unbind at most once; afterwards both the fragment's view fields and
 * this object's references are null.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class WebFragment_ViewBinding implements Unbinder {
    public WebFragment target;

    /**
     * Clickable views are held here as well as on the fragment because two of them,
     * image_chasing_back and image_share, are never assigned to a fragment field, yet unbind still
     * has to reach them.
     */
    public View imageCloseView;

    public View imageBackView;

    public View imageBackTwoView;

    public View llNoView;

    public View imageChasingBackView;

    public View imageShareView;

    @UiThread
    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;

        View view;
        target.tw_web_view = Utils.findRequiredViewAsType(source, R.id.tw_web_view, "field 'tw_web_view'", WebView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // The lookup and the cast are split because the same view is both stored on the fragment
        // and given a listener. castView reports a widget of the wrong type using the description.
        view = Utils.findRequiredView(source, R.id.image_close, "field 'image_close' and method 'onViewClick'");
        target.image_close = Utils.castView(view, R.id.image_close, "field 'image_close'", ImageView.class);
        imageCloseView = view;
        // Each listener passes the clicked view to the same onViewClick, so that view is the only
        // thing telling the six sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onViewClick'");
        target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_backtwo, "field 'image_backtwo' and method 'onViewClick'");
        target.image_backtwo = Utils.castView(view, R.id.image_backtwo, "field 'image_backtwo'", ImageView.class);
        imageBackTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.lin_chasing = Utils.findRequiredViewAsType(source, R.id.lin_chasing, "field 'lin_chasing'", LinearLayout.class);
        target.title__chasing_text = Utils.findRequiredViewAsType(source, R.id.title__chasing_text, "field 'title__chasing_text'", TextView.class);
        // v_bottom is bound as a plain View, so no cast or type check is applied.
        target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
        view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
        target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
        llNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        // This view is bound only for its click. No fragment field receives it, so
        // imageChasingBackView is its only reference.
        view = Utils.findRequiredView(source, R.id.image_chasing_back, "method 'onViewClick'");
        imageChasingBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_share, "method 'onViewClick'");
        imageShareView = view;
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
        WebFragment target = this.target;
        // Because target is cleared on the first call, a second unbind fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding views after its view hierarchy is
        // torn down.
        target.tw_web_view = null;
        target.title_text = null;
        target.image_close = null;
        target.image_back = null;
        target.image_backtwo = null;
        target.mFrameLayout = null;
        target.lin = null;
        target.rl = null;
        target.lin_chasing = null;
        target.title__chasing_text = null;
        target.v_bottom = null;
        target.ll_no = null;
        target.iv_no = null;
        target.tv_no = null;

        // The listeners are removed because the anonymous listeners capture target and would
        // otherwise keep the fragment reachable from each view.
        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        imageBackTwoView.setOnClickListener(null);
        imageBackTwoView = null;
        llNoView.setOnClickListener(null);
        llNoView = null;
        imageChasingBackView.setOnClickListener(null);
        imageChasingBackView = null;
        imageShareView.setOnClickListener(null);
        imageShareView = null;
    }
}
