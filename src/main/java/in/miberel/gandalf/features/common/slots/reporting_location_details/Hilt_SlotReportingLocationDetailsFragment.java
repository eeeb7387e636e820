package in.miberel.gandalf.features.common.slots.reporting_location_details;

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

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for SlotReportingLocationDetailsFragment. It wraps the host context once, creates its
 * component manager lazily, and injects once on attach.
 */
public abstract class Hilt_SlotReportingLocationDetailsFragment extends BaseFragmentKt implements b {
    public ContextWrapper componentContext;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_SlotReportingLocationDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. Later calls keep it, so a second attach never
        // replaces the first context.
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            parentContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock because another thread may have created the manager
                // between the outer check and acquiring the lock.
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
            // Set before calling the injector, so a nested attach while injecting skips the second
            // run.
            injected = true;
            ((com.microsoft.clarity.nk.k) v0()).k1((SlotReportingLocationDetailsFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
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
        // Re-attach is allowed only when no wrapper exists yet or g.d of the wrapper is this same
        // activity. Any other activity fails the c.d check.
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
