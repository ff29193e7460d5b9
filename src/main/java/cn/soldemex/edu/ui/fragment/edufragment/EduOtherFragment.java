/*
 * Shows only a white placeholder: initFragment sizes ll_no to fill its parent and makes it
 * visible, and nothing else is loaded.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.soldemex.R;

import app.common.core.ui.base.BaseFragment;

public class EduOtherFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_other;
    }

    @BindView(R.id.ll_no)
    LinearLayout ll_no;

    @Override
    public void initFragment() {
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_no.setVisibility(View.VISIBLE);
    }
}
