/*
 * Pairs a lifecycle owner with its own SavedStateRegistry and forwards restore and save calls to
 * it. performRestore has to run while the owner's lifecycle is still INITIALIZED: it attaches a
 * Recreator observer and then passes the saved bundle to the registry. performSave writes the
 * registry's state into the bundle it is given.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class SavedStateRegistryController {
    public final LifecycleOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateRegistryController(LifecycleOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    @NonNull
    public static SavedStateRegistryController create(@NonNull LifecycleOwner owner) {
        return new SavedStateRegistryController(owner);
    }

    @NonNull
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    @MainThread
    public void performRestore(@Nullable Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Any later state throws before an observer is added, for example a second call made after
        // the owner has already been created.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only "
                    + "during owner's initialization stage");
        }
        // Added before savedStateRegistry.performRestore receives savedState.
        lifecycle.addObserver(new Recreator(owner));
        savedStateRegistry.performRestore(lifecycle, savedState);
    }

    @MainThread
    public void performSave(@NonNull Bundle outBundle) {
        savedStateRegistry.performSave(outBundle);
    }
}
