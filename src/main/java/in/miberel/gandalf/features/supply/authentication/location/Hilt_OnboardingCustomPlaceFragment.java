/*
 * Wires dependency injection into the lifecycle of a fragment built on the authentication base
 * class. On attach it wraps the host context so lookups can reach this fragment's component, then
 * injects the concrete subclass once through that component. The component comes from a
 * FragmentComponentManager that is created lazily and cached under a lock. getContext and the
 * layout inflater both hand out the wrapper, and ViewModels are built through the Hilt fragment
 * factory layered over the base class's factory.
 */
package in.miberel.gandalf.features.supply.authentication.location;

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

import in.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment;

public abstract class Hilt_OnboardingCustomPlaceFragment extends BaseAuthenticationFragment implements GeneratedComponentManager {
    /**
     * Null until first set by initComponentContext; after that it is kept, so every later
     * getContext call returns the same wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag turns every call after the first into a
     * no-op.
     */
    public boolean injected = false;
    public boolean disableGetContextFallback;

    public Hilt_OnboardingCustomPlaceFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * After detach super.getContext() is null: with disableGetContextFallback true the cached
     * wrapper is still returned, and with it false the result is null.
     */
    @Override
    public Context getContext() {
        // Before attach there is no context unless the fallback fix is disabled
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    public void inject() {
        if (!injected) {
            // Set before injecting, so if injection throws it is not attempted again on a later
            // attach.
            injected = true;
            ((com.microsoft.clarity.Gl.OnboardingCustomPlaceFragment_GeneratedInjector) generatedComponent()).V0((OnboardingCustomPlaceFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Fails if the fragment is re-attached to a different activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A first attach passes because wrapper is null; a later attach passes only when the
        // wrapper's activity is the same instance, otherwise checkState throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
