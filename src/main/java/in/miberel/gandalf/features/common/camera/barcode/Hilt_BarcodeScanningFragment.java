package in.miberel.gandalf.features.common.camera.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_BarcodeScanningFragment extends BaseFragment implements b {
    public ContextWrapper componentContext;
    /**
     * Volatile so a thread that reads a non-null manager without the lock sees it fully built.
     */
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BarcodeScanningFragment(int layoutId) {
        super(layoutId);
    }

    /** Lazily creates the component manager, guarded by double-checked locking. */
    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * This runs only under the lock while the field is null, so once per instance.
     */
    public g createComponentManager() {
        return new g(this);
    }
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            disableGetContextFix = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }
    /** Injects this fragment's dependencies only once. */
    public void inject() {
        if (!injected) {
            // The flag is set before the call, so repeated attaches never inject twice, and a
            // failed injection is not retried.
            injected = true;
            ((com.microsoft.clarity.Si.g) v0()).S0((BarcodeScanningFragment) d.a(this));
        }
    }
    public boolean disableGetContextFix;
    @Override
    public Context getContext() {
        // After detach this returns null, unless disableGetContextFix was set at first
        // initialization.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public void onAttach(Context context) {
        // The androidx super call may already run onAttach(Activity), which makes the next two
        // calls no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is read before initializing, so it is null on the first attach and the check
        // passes. Later, g.d of it must be this activity.
        ContextWrapper wrappedActivity = componentContext;
        c.d(wrappedActivity == null || g.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the context from g.c, not the superclass inflater's.
        return inflater.cloneInContext(g.c(inflater, this));
    }
    @Override
    public final Object v0() {
        return componentManager().v0();
    }
}
