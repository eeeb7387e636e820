/*
 * Supplies Hilt injection for MROrderPickupFragment. The fragment's context and layout inflater
 * are wrapped so injected types resolve through its component, the component manager is built
 * lazily, and the fragment injects itself once on attach. Subclasses must be an
 * MROrderPickupFragment, because injectFragment casts this to that type without a check.
 */
package in.miberel.gandalf.features.milkRun.mrOrderPickup;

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
import com.microsoft.clarity.qi.Presenter;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_MROrderPickupFragment<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextOnDemand;
    /**
     * Volatile, together with componentLock, for the double-checked lazy creation in
     * getComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so when both onAttach overloads run during one attach, injection
     * happens only once.
     */
    public boolean injected = false;

    public Hilt_MROrderPickupFragment(Integer layoutResId) {
        super(layoutResId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextOnDemand = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and null is returned unless contextOnDemand is
        // set. Otherwise the wrapper is built on first use.
        if (super.getContext() == null && !contextOnDemand) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that ViewModels obtained through this fragment are built by
        // Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around the inflater, so they can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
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

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.Al.MROrderPickupFragment_GeneratedInjector) generatedComponent())
                    .M((MROrderPickupFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws if a wrapper from an earlier attach belongs to a different activity, so one
        // fragment instance may attach to only one activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }
}
