// Stand-in for androidx.savedstate.SavedStateRegistry, written for this project: it keeps the
// state restored from a Bundle and writes it back when state is saved (c = performRestore, d = performSave).
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class SavedStateRegistry {

    private static final String SAVED_COMPONENTS_KEY =
            "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private Bundle restoredState;
    private boolean restored;

    /** performRestore: takes this registry's part of savedState; may be called once. */
    public void c(Lifecycle lifecycle, Bundle savedState) {
        if (restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            restoredState = savedState.getBundle(SAVED_COMPONENTS_KEY);
        }
        restored = true;
    }

    /** performSave: writes the state still held by this registry into outBundle. */
    public void d(Bundle outBundle) {
        if (restoredState != null && !restoredState.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, new Bundle(restoredState));
        }
    }
}
