/*
 * Adds Hilt injection to SlotReportingLocationDetailsFragment, sitting between it and
 * BaseFragmentKt. Attaching triggers the work: the host context is wrapped once, a
 * FragmentComponentManager is created lazily under a lock, and the generated injector fills this
 * instance's fields. The overridden getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return Hilt-aware versions, so they depend on the fragment
 * having been attached first.
 */
package in.miberel.gandalf.features.common.slots.reporting_location_details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_SlotReportingLocationDetailsFragment extends BaseFragmentKt implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * This flag is set together with componentContext and read by getContext to decide whether a
     * detached fragment still gets the wrapper.
     */
    public boolean parentContextFlag;

    public Hilt_SlotReportingLocationDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // This needs super.getContext() to be non-null, which is why both attach paths call it
            // only after super.onAttach.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The lock is only taken while the volatile field is still null. The inner re-check
            // keeps racing callers to one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        // The flag is set before the injector runs. A second call, from the other onAttach
        // overload, therefore does nothing.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.nk.SlotReportingLocationDetailsFragment_GeneratedInjector) generatedComponent()).injectSlotReportingLocationDetailsFragment((SlotReportingLocationDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag still false, this returns null rather than creating a
        // wrapper around nothing.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModels are created through Hilt's fragment factory, with super's factory
        // passed along to it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, so it already exists when the component is resolved.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Reattaching is only allowed to the same activity the existing wrapper points at;
        // otherwise the state check fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper bound to this fragment, so views inflated from it
        // see the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager, and later calls reuse it.
        return componentManager().generatedComponent();
    }
}
