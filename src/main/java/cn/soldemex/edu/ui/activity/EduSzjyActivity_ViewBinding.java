/*
 * Connects EduSzjyActivity's view fields to views looked up by id under a root view, and sends
 * clicks on back, iv_no and tv_no to onViewClicked through debouncing listeners. The constructor
 * does every lookup and throws if a required view is missing or has the wrong type. unbind undoes
 * the work by nulling the activity's fields and removing the three listeners, and it may run only
 * once per binding.
 */
package cn.soldemex.edu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;
import cn.soldemex.edu.view.ImgIndicatorTab;
import cn.soldemex.edu.view.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

public class EduSzjyActivity_ViewBinding implements Unbinder {
    public EduSzjyActivity target;

    /**
     * The three clickable views are kept here so that unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    public View backView;
    public View ivNoView;
    public View tvNoView;

    @UiThread
    public EduSzjyActivity_ViewBinding(EduSzjyActivity target) {
        // Uses the window's decor view as the root so any id in the activity's layout resolves;
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduSzjyActivity_ViewBinding(final EduSzjyActivity target, View source) {
        this.target = target;

        View view;
        // The description text is used in the exception message when the view is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a tap that arrives while an earlier tap from any such
        // listener is still being handled, so rapid double taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.nametext = Utils.findRequiredViewAsType(source, R.id.nametext, "field 'nametext'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_no, "field 'iv_no' and method 'onViewClicked'");
        target.iv_no = Utils.castView(view, R.id.iv_no, "field 'iv_no'", ImageView.class);
        ivNoView = view;
        // In practice this listener lasts only until initViews sets its own lambda on the same
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onViewClicked'");
        target.tv_no = Utils.castView(view, R.id.tv_no, "field 'tv_no'", TextView.class);
        tvNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivBackNo = Utils.findRequiredViewAsType(source, R.id.iv_back_no, "field 'ivBackNo'", ImageView.class);
        target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
        target.imvTab = Utils.findRequiredViewAsType(source, R.id.imvTab, "field 'imvTab'", ImgIndicatorTab.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduSzjyActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, which marks this binding as spent for any
        // later unbind call.
        this.target = null;

        target.back = null;
        target.nametext = null;
        target.tab = null;
        target.vp = null;
        target.iv_no = null;
        target.tv_no = null;
        target.ivBackNo = null;
        target.ll_no = null;
        target.imvTab = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        backView.setOnClickListener(null);
        backView = null;
        ivNoView.setOnClickListener(null);
        ivNoView = null;
        tvNoView.setOnClickListener(null);
        tvNoView = null;
    }
}
