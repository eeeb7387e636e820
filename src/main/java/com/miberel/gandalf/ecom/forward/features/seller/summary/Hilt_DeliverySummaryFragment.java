/*
 * Lets this fragment be filled from the injection graph. getComponentManager creates the manager
 * once using double-checked locking, initComponentContext wraps the base context on first attach,
 * and inject hands the fragment to the component's injector once. The same wrapper is what
 * getContext returns, and inflation and default ViewModel creation are routed through this
 * fragment's component.
 */
package com.miberel.gandalf.ecom.forward.features.seller.summary;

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
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_DeliverySummaryFragment extends EcomBaseFragment implements GeneratedComponentManager {
    /**
     * Volatile pairs with the lock so another thread reading it without locking sees a complete
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Holds the platform flag's value from when the wrapper was built; only getContext reads it.
     */
    public boolean hasActivityContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_DeliverySummaryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        // Once set, the wrapper is kept, so getContext keeps returning the wrapper built at the
        // first attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasActivityContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second null check under the lock so that two threads arriving together create
                // one manager, not two.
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
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when the framework context is null and the flag is false; otherwise returns
        // the wrapper instead of the framework context.
        if (super.getContext() == null && !this.hasActivityContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped, and ViewModels requested without an explicit
        // factory go through the wrapper.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag goes up first, so the later onAttach path skips the injector call.
            this.injected = true;
            ((com.microsoft.clarity.Kf.DeliverySummaryFragment_GeneratedInjector) generatedComponent()).a1((DeliverySummaryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An earlier wrapper must point to the activity attaching now; a different activity fails
        // the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
