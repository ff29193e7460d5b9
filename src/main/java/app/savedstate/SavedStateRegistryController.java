package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import c.b.e0;
import c.b.h0;
import c.b.i0;
import c.r.g_2;

public final class SavedStateRegistryController {
    public final LifecycleOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateRegistryController(LifecycleOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    @h0
    public static SavedStateRegistryController create(@h0 LifecycleOwner owner) {
        return new SavedStateRegistryController(owner);
    }

    @h0
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    @e0
    public void performRestore(@i0 Bundle savedState) {
        g_2 lifecycle = owner.getLifecycle();
        // Only valid while the lifecycle reports INITIALIZED; any other state throws before the
        // Recreator is added or the registry is given savedState.
        if (lifecycle.b() != g_2.b_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only "
                    + "during owner's initialization stage");
        }
        // Added before savedStateRegistry.c receives savedState.
        lifecycle.a(new Recreator(owner));
        savedStateRegistry.c(lifecycle, savedState);
    }

    @e0
    public void performSave(@h0 Bundle outBundle) {
        savedStateRegistry.d(outBundle);
    }
}
