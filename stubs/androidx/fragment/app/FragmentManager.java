// Stand-in for androidx.fragment.app.FragmentManager, written for this project: holds the fragments
// of an activity (or of a parent fragment) and moves each one to the state of its host.
package androidx.fragment.app;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fragments of one host and steps each through five states as the host changes state or
 * a fragment is added, removed, detached or attached. Unlike AndroidX, it keeps no back stack and
 * saves no state.
 */
public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final List<Fragment> mFragments = new ArrayList<>();
    final Handler mHandler = new Handler(Looper.getMainLooper());
    int mState = Fragment.INITIALIZING;
    boolean mDestroyed;

    /** For an activity's manager give the activity; for a child manager give the parent fragment. */
    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            Fragment f = mFragments.get(i);
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mActivity : mActivity;
    }

    /**
     * AndroidX throws for a fragment that belongs to another FragmentManager, or for a tag or
     * container id that differs from the one the fragment already has. This stub instead removes
     * the fragment from the other manager and overwrites the tag and container.
     */
    void add(Fragment f, ViewGroup container, int containerId, String tag) {
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            f.mFragmentManager.remove(f);
        }
        if (tag != null) {
            f.mTag = tag;
        }
        if (container != null || containerId != 0) {
            f.mContainer = container;
            f.mContainerId = containerId;
        }
        f.mRemoving = false;
        f.mDetached = false;
        f.mFragmentManager = this;
        if (!mFragments.contains(f)) {
            mFragments.add(f);
        }
        moveToState(f);
    }

    void remove(Fragment f) {
        if (!mFragments.contains(f)) {
            return;
        }
        f.mRemoving = true;
        moveToState(f);
        mFragments.remove(f);
        f.mFragmentManager = null;
        f.mContainer = null;
        f.mContainerId = 0;
        f.mHidden = false;
    }

    void replace(int containerId, Fragment f, String tag) {
        for (Fragment old : new ArrayList<>(mFragments)) {
            if (old != f && old.mContainerId == containerId) {
                remove(old);
            }
        }
        add(f, null, containerId, tag);
    }

    void detach(Fragment f) {
        if (mFragments.contains(f) && !f.mDetached) {
            f.mDetached = true;
            moveToState(f);
        }
    }

    void attach(Fragment f) {
        if (mFragments.contains(f) && f.mDetached) {
            f.mDetached = false;
            moveToState(f);
        }
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    /** Moves every fragment held here (and so their children) to the given state. */
    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mFragments)) {
            moveToState(f);
        }
    }

    /** The host is gone: every fragment is torn down, and transactions still queued are dropped. */
    void destroy() {
        dispatchState(Fragment.INITIALIZING);
        mDestroyed = true;
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mFragments)) {
            if (f.isAdded()) {
                f.onConfigurationChanged(newConfig);
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
                }
            }
        }
    }

    private int targetState(Fragment f) {
        if (f.mRemoving || mDestroyed || f.mFragmentManager != this) {
            return Fragment.INITIALIZING;
        }
        return f.mDetached ? Math.min(mState, Fragment.CREATED) : mState;
    }

    /** Steps the fragment up or down, one state at a time, calling its callbacks on the way. */
    void moveToState(Fragment f) {
        while (true) {
            int target = targetState(f);
            if (f.mState < target) {
                stepUp(f);
            } else if (f.mState > target) {
                stepDown(f);
            } else {
                return;
            }
        }
    }

    private void stepUp(Fragment f) {
        switch (f.mState) {
            case Fragment.INITIALIZING:
                f.mActivity = host();
                f.onAttach(f.mActivity);
                f.onCreate(null);
                break;
            case Fragment.CREATED:
                f.performCreateView(findContainer(f));
                f.onActivityCreated(null);
                break;
            case Fragment.ACTIVITY_CREATED:
                f.onStart();
                break;
            default:
                f.onResume();
                break;
        }
        f.mState++;
        f.dispatchChildState();
    }

    private void stepDown(Fragment f) {
        f.mState--;
        f.dispatchChildState();
        switch (f.mState) {
            case Fragment.STARTED:
                f.onPause();
                break;
            case Fragment.ACTIVITY_CREATED:
                f.onStop();
                break;
            case Fragment.CREATED:
                f.performDestroyView();
                break;
            default:
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.mDestroyed = true;
                    f.mChildFragmentManager = null;
                }
                f.onDestroy();
                f.onDetach();
                f.mActivity = null;
                break;
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainer != null || f.mContainerId == 0) {
            return f.mContainer;
        }
        View found = mParent == null ? host().findViewById(f.mContainerId)
                : mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(f.mContainerId) + " for fragment " + f);
        }
        f.mContainer = (ViewGroup) found;
        return f.mContainer;
    }
}
