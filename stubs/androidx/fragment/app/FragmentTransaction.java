// Stand-in for androidx.fragment.app.FragmentTransaction, written for this project: a list of
// fragment operations run in order, at once (commitNow) or on the main looper (commit).
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Adds a fragment with no container (a dialog fragment shows its view in its own window). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        mOps.add(() -> mManager.add(fragment, null, 0, tag));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.add(fragment, null, containerViewId, tag));
        return this;
    }

    /** Adds into a given container view (the pager adapters pass their ViewPager). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        mOps.add(() -> mManager.add(fragment, container, container.getId(), tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mOps.add(() -> mManager.replace(containerViewId, fragment, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, true));
        return this;
    }

    /** Destroys the fragment's view but keeps the fragment in its manager. */
    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(() -> mManager.detach(fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(() -> mManager.attach(fragment));
        return this;
    }

    /** Runs the operations on the main looper, after what is running now. */
    public int commit() {
        markCommitted();
        mManager.mHandler.post(this::run);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        markCommitted();
        run();
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    private void run() {
        if (mManager.mDestroyed) {
            return;
        }
        for (Runnable op : mOps) {
            op.run();
        }
    }
}
