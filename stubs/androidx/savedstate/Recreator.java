// Stand-in for androidx.savedstate.Recreator, written for this project: the observer that the
// saved-state controller adds to its owner's lifecycle; it is done at ON_CREATE and removes itself.
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Recreator implements LifecycleEventObserver {

    public Recreator(LifecycleOwner owner) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw new AssertionError("Next event must be ON_CREATE");
        }
        // No component of this app asks to be recreated, so there is nothing to rebuild.
        source.getLifecycle().removeObserver(this);
    }
}
