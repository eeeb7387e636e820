/*
 * Injects this fragment from the dependency graph after it attaches. A component manager is
 * created lazily under a lock, the attach context is wrapped exactly once, and inject then runs
 * the component's injector against the fragment, guarded by a flag. getContext, inflated views and
 * default ViewModels are all served through the wrapped context or the component.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Mf.EcomUndeliveredFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_EcomUndeliveredFragment extends EcomBaseFragment implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path, so it must be volatile to publish the manager
     * safely.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean hasActivityContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_EcomUndeliveredFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the platform flag; getContext uses it to decide between null and the wrapper
            // when the framework context is null.
            this.hasActivityContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Lock taken only while the manager is still null; later calls return straight away.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, creating it on first use.
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only when the framework context is missing and the flag is false; otherwise the
        // wrapper is ensured and returned.
        if (super.getContext() == null && !this.hasActivityContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EcomUndeliveredFragment_GeneratedInjector) generatedComponent()).p((EcomUndeliveredFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach has set the base context by now, so the wrapper built here is not based
        // on a null context.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned clone carries a context wrapper for this fragment, so views inflated
        // through it see the wrapper rather than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists it must belong to this activity; otherwise the state check
        // fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
