package in.miberel.gandalf.features.common.slots.my_booked_slots;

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
import com.microsoft.clarity.lk.p;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for MyBookedSlotsFragment. It builds a wrapped context once, creates the component manager
 * lazily, and runs the injector on attach.
 */
public abstract class Hilt_MyBookedSlotsFragment extends BaseFragmentKt implements b {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in componentManager() hands other threads a
     * fully built manager.
     */
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_MyBookedSlotsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            parentContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check inside the lock keeps two racing threads from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        if (!injected) {
            // Flag is set before the injector runs, so a re-entrant attach during injection cannot
            // inject twice.
            injected = true;
            ((p) v0()).t0((MyBookedSlotsFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no host context. After detach the stored wrapper is still
        // returned only if parentContextFlag was true when it was built.
        if (super.getContext() == null && !parentContextFlag) {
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
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A later attach must come from the same activity the stored wrapper was made for.
        // Otherwise c.d gets false along with the retained-fragment message.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(g.c(result, this));
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }
}
