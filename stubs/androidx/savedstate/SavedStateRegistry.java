// Stand-in for androidx.savedstate.SavedStateRegistry, written for this project: it keeps the
// state restored from a Bundle and writes it back when state is saved.
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class SavedStateRegistry {

    private static final String SAVED_COMPONENTS_KEY =
            "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private Bundle restoredState;
    private boolean restored;

    /** Takes this registry's part of savedState; may be called once. */
    public void performRestore(Lifecycle lifecycle, Bundle savedState) {
        if (restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            restoredState = savedState.getBundle(SAVED_COMPONENTS_KEY);
        }
        restored = true;
    }

    /** Writes the state still held by this registry into outBundle. */
    public void performSave(Bundle outBundle) {
        if (restoredState != null && !restoredState.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, new Bundle(restoredState));
        }
    }
}
