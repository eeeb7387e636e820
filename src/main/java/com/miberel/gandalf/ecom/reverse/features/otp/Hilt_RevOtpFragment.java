/*
 * Connects the RevOtpFragment subclass to Hilt dependency injection. On the first onAttach it
 * wraps the host context in a component-aware wrapper, then injects the subclass once through its
 * injector interface. A lazily built component manager backs both injection and the view model
 * factory. getContext and the layout inflater hand out the wrapped context, so lookups and
 * inflated views resolve against the fragment's component.
 */
package com.miberel.gandalf.ecom.reverse.features.otp;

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
import com.microsoft.clarity.mg.RevOtpFragment_GeneratedInjector;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_RevOtpFragment extends EcomBaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach, or the first getContext call with a host present; once set it
     * is kept, so later attaches reuse the same wrapper.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile, so the unlocked null check in componentManager only sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set only when the wrapper is first built; before that it stays false, so getContext returns
     * null whenever there is no host.
     */
    public boolean disableGetContextFix;
    /**
     * Set before the injector call, so a second onAttach through either overload skips injection.
     */
    public boolean injected = false;

    public Hilt_RevOtpFragment(int layoutRes) {
        super(layoutRes);

    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first caller builds the manager, and later calls
            // return the cached one without taking the lock.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. Subclasses may override it to provide their own.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((RevOtpFragment_GeneratedInjector) generatedComponent()).injectRevOtpFragment((RevOtpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext is null, and with the flag false this returns null rather
        // than the kept wrapper, as a plain fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in as the fallback for view models that
        // Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity than the one already wrapped is rejected.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper makes views inflated for this fragment see its
        // component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
