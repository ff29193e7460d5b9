package app.common.core.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;

import app.util.EventBus;

/**
 * Base of the app's fragments. The first onCreateView inflates getLayoutId(), binds the
 * ButterKnife fields, registers the fragment on the EventBus for its @Subscribe methods and runs
 * the set-up hooks; the view is kept (rootView) and given back when a pager re-attaches the page.
 *
 * <p>Set-up, once, in this order: the view hooks (attachActivity, onInitView, init, initFragment,
 * initView, initListener, initListeners, bindClickListeners), then the data hooks (initData,
 * loadData, onInitData, onReload, onInitViewsAndData). Subclasses name the same steps differently;
 * each overrides the ones it needs.
 *
 * <p>Visibility: the fragment is visible to the user while it is resumed, its pager page is the
 * current one (user visible hint) and it is not hidden. On the first time it becomes visible the
 * lazy hooks run (lazyLoad, then onLazyLoad/onNetworkLoad with a network or
 * onLazyLoadCache/onCacheLoad without); every time it becomes visible onVisible, onFragmentVisible,
 * onFragmentShow, onPageShow, onRefresh and onResumeFragment run (reloadIfNeeded from the second
 * time on); every time it stops being visible onInvisible, onHide, onLeavePage, onFragmentHide and
 * onFragmentPause run.
 */
public abstract class BaseFragment extends Fragment {

    /** The fragment's view: its layout, with the loading indicator above it. */
    public View rootView;
    /** 加载中 indicator, centred over the layout, shown by showLoading(). */
    private ProgressBar loadingView;

    private boolean resumed;
    private boolean visibleToUser;
    private boolean shownOnce;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        View content = inflater.inflate(getLayoutId(), container, false);
        // The frame takes the place the layout would have in the container, with its size.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        if (content.getLayoutParams() != null) {
            frame.setLayoutParams(content.getLayoutParams());
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rootView = frame;
        // Bound before any hook runs, so the @BindView fields are ready in all of them.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroy.
        EventBus.getInstance().register(this);

        attachActivity();
        onInitView();
        init();
        initFragment();
        initView();
        initListener();
        initListeners();
        bindClickListeners();

        initData();
        loadData();
        onInitData();
        onReload();
        onInitViewsAndData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Runs the visible or invisible hooks when the fragment's visibility to the user changes. */
    private void dispatchVisibility() {
        boolean visible = rootView != null && resumed && getUserVisibleHint() && !isHidden();
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (visible) {
            boolean first = !shownOnce;
            shownOnce = true;
            if (first) {
                lazyLoad();
                if (NetworkUtils.isConnected()) {
                    onLazyLoad();
                    onNetworkLoad();
                } else {
                    onLazyLoadCache();
                    onCacheLoad();
                }
            }
            onVisible();
            onFragmentVisible();
            onFragmentShow();
            onPageShow();
            onRefresh();
            onResumeFragment();
            if (!first) {
                reloadIfNeeded();
            }
        } else {
            onInvisible();
            onHide();
            onLeavePage();
            onFragmentHide();
            onFragmentPause();
        }
    }

    // ---------------------------------------------------------------- 初始化 (view hooks)

    public void attachActivity() {
    }

    public void onInitView() {
    }

    public void init() {
    }

    public void initFragment() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindClickListeners() {
    }

    // ---------------------------------------------------------------- 初始化 (data hooks)

    public void initData() {
    }

    public void loadData() {
    }

    public void onInitData() {
    }

    public void onReload() {
    }

    public void onInitViewsAndData() {
    }

    // ---------------------------------------------------------------- 首次可见 (lazy hooks)

    public void lazyLoad() {
    }

    /** First visible with a network. */
    public void onLazyLoad() {
    }

    /** First visible with a network. */
    public void onNetworkLoad() {
    }

    /** First visible without a network: show what is cached. */
    public void onLazyLoadCache() {
    }

    /** First visible without a network: show what is cached. */
    public void onCacheLoad() {
    }

    // ---------------------------------------------------------------- 可见 / 不可见

    public void onVisible() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentShow() {
    }

    public void onPageShow() {
    }

    public void onRefresh() {
    }

    public void onResumeFragment() {
    }

    /** Visible again after the first time. */
    public void reloadIfNeeded() {
    }

    public void onInvisible() {
    }

    public void onHide() {
    }

    public void onLeavePage() {
    }

    public void onFragmentHide() {
    }

    public void onFragmentPause() {
    }

    // ---------------------------------------------------------------- 加载中

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    /** Shows the loading indicator again before the page reloads its content. */
    public void refreshState() {
        showLoading();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** The content is ready: the loading indicator goes. */
    public void showContent() {
        hideLoading();
    }
}
