/*
 * Assigns the six views of PwdResetSecondActivity to its public fields from a view tree, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as that
 * tree. unbind can succeed only once per binding.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;
import cn.soldemex.edu.view.ActivationCodeSix;

public class PwdResetSecondActivity_ViewBinding implements Unbinder {
    public PwdResetSecondActivity target;

    @UiThread
    public PwdResetSecondActivity_ViewBinding(PwdResetSecondActivity target) {
        // The decor view holds the whole content layout, so it must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdResetSecondActivity_ViewBinding(PwdResetSecondActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the ID is missing or the view is not of the
        // given class; the quoted field text is used only in that message.
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.activationCode = Utils.findRequiredViewAsType(source, R.id.activationCode, "field 'activationCode'", ActivationCodeSix.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdResetSecondActivity target = this.target;
        // A second unbind fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_bg = null;
        target.imgBack = null;
        target.textTitle = null;
        target.activationCode = null;
        target.tv_tip = null;
        target.tv_code = null;
    }
}
