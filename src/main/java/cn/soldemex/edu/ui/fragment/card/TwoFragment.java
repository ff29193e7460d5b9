package cn.soldemex.edu.ui.fragment.card;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;

import app.common.core.ui.base.BaseFragment;

/**
 * Card page with a list (re) and a "more" link, bound by TwoFragment_ViewBinding. Nothing in the
 * tree creates this page or fills its list.
 */
public class TwoFragment extends BaseFragment {
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.more)
    public TextView more;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two;
    }
}
