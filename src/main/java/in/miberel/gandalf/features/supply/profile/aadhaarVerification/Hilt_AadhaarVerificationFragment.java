/*
 * Fragment base that gives its subclass dependency injection. It wraps the host context in a
 * component context, creates a FragmentComponentManager on first use and injects the
 * AadhaarVerificationFragment once. Both onAttach overloads set up the context before injecting.
 * getContext and onGetLayoutInflater hand out the wrapped context, so lookups and inflated views
 * resolve through the component. The lock and the volatile field let getComponentManager be called
 * from more than one thread.
 */
package in.miberel.gandalf.features.supply.profile.aadhaarVerification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_AadhaarVerificationFragment<P extends com.microsoft.clarity.qi.Presenter, V>
        extends BasePresenterFragment<P, V> implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked read in getComponentManager does not see a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContext;
    /**
     * Guards injectIfNecessary so the two onAttach overloads, which can both run for one attach,
     * inject only once.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();

    public Hilt_AadhaarVerificationFragment(Integer layoutId) {
        super(layoutId);
        injected = false;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, from the context present at first setup.
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, when the super context is null, this returns null unless the
        // FragmentGetContextFix flag disables that check.
        if (super.getContext() == null && !disableGetContext) {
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
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component context instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock so two threads that both pass the first check
                    // create only one manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNecessary() {
        if (!injected) {
            // Set first, so if injection throws, later attaches do not retry it.
            injected = true;
            ((com.microsoft.clarity.jm.AadhaarVerificationFragment_GeneratedInjector) this.generatedComponent()).injectAadhaarVerificationFragment((AadhaarVerificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach must come from the same activity as the context already built; otherwise
        // the state check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNecessary();
    }
}
