/*
 * Hooks this fragment into the dependency-injection graph. A component manager is built lazily
 * under a lock, the host context is wrapped once attachment has happened, and injection then runs
 * once through the component that manager supplies. getContext, the layout inflater and the
 * default ViewModel factory all return objects tied to that component.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.manual;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Gf.SellerDeliveryManualFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_SellerDeliveryManualFragment extends EcomBaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in getComponentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean hasActivityContext;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so when the second onAttach path runs it finds the flag true
     * and skips injection.
     */
    public boolean injected = false;

    public Hilt_SellerDeliveryManualFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Does its work only while the wrapper is unset; it reads super.getContext(), so both onAttach
     * overloads call it after super.onAttach.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasActivityContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Checked outside and inside the lock: once the manager exists no lock is taken, and two
     * racing threads still end up with a single manager.
     */
    public final FragmentComponentManager getComponentManager() {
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
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null comes back only when the framework context is null and the flag is false; otherwise
        // callers get the wrapper, never the raw context.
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
            // Casts the component to this screen's injector interface and passes it this fragment.
            this.injected = true;
            ((SellerDeliveryManualFragment_GeneratedInjector) generatedComponent()).o((SellerDeliveryManualFragment) UnsafeCasts.unsafeCast(this));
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
        // A wrapper left from an earlier attach must belong to this same activity, or the state
        // check fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
