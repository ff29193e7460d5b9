// Stand-in for androidx.fragment.app.Fragment, written for this project: a piece of UI hosted by a
// FragmentActivity; its FragmentManager drives the callbacks below and puts its view into a container.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tracks the state a FragmentManager has moved it to and calls the matching callbacks. In this
 * stub every Bundle given to onCreate, onCreateView, onViewCreated and onActivityCreated is null,
 * and there is no onSaveInstanceState, so unlike the AndroidX Fragment no state is saved or
 * restored across recreation.
 */
public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    Bundle mArguments;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    View mView;
    boolean mRemoving;
    boolean mDetached;
    boolean mHidden;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public Resources getResources() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mActivity.getResources();
    }

    public View getView() {
        return mView;
    }

    public boolean isAdded() {
        return mActivity != null && mFragmentManager != null && !mRemoving && !mDetached;
    }

    public boolean isHidden() {
        return mHidden;
    }

    public boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    /** The manager this fragment is in, or null when it is in none. */
    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** A manager for fragments placed inside this one; they follow this fragment's lifecycle. */
    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.mState = mState;
        }
        return mChildFragmentManager;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult, with the same request code. */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    /**
     * This is package-private here, while the AndroidX requireActivity is public, so only code in
     * this package can call it.
     */
    FragmentActivity requireActivity() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mActivity;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Creates the view and puts it into the container (none for a fragment added without one). */
    void performCreateView(ViewGroup container) {
        mView = onCreateView(LayoutInflater.from(mActivity), container, null);
        if (mView == null) {
            return;
        }
        if (container != null) {
            detachFromParent(mView);
            container.addView(mView);
        }
        if (mHidden) {
            mView.setVisibility(View.GONE);
        }
        onViewCreated(mView, null);
    }

    void performDestroyView() {
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    /** Moves the child fragments to this fragment's state. */
    void dispatchChildState() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(mState);
        }
    }

    static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
