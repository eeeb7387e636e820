/*
 * Gives the delivery fragment Hilt injection while passing its presenter and view type parameters
 * through to BasePresenterFragment. Attaching creates a component-aware context wrapper and then
 * injects MROrderDeliverFragment through a lazily created FragmentComponentManager. Context
 * lookups, layout inflation and ViewModel creation are all routed through that wrapper or Hilt's
 * factory. initContext has to run before inject, and each attach path calls them in that order.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver;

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
import com.microsoft.clarity.wl.MROrderDeliverFragment_GeneratedInjector;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_MROrderDeliverFragment<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
    /**
     * Null until a live host context is first seen. After that it is never rebuilt, because
     * initContext only acts while this is null.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();

    /**
     * volatile, so threads reading through componentManager outside the lock see the manager only
     * once it is fully built.
     */
    public volatile FragmentComponentManager componentManagerCache;

    /**
     * Flipped before the injector runs, which makes the second onAttach overload a no-op for
     * injection.
     */
    public boolean injected = false;
    /**
     * Takes the Hilt flag value when the wrapper is created. A true value keeps getContext
     * returning the wrapper after detachment.
     */
    public boolean contextInjected;

    public Hilt_MROrderDeliverFragment(Integer layoutId) {
        super(layoutId);
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned, as an unhosted fragment would
        // return.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped by Hilt's fragment factory, so ViewModels requested
        // here can be constructed with injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A retained fragment would be re-attached to a different activity
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component-aware context into every view inflated for this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first null test avoids locking on every call, and the
        // second, under componentLock, guarantees a single manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once
    public void inject() {
        if (!injected) {
            injected = true;
            MROrderDeliverFragment_GeneratedInjector component = (MROrderDeliverFragment_GeneratedInjector) generatedComponent();
            MROrderDeliverFragment mROrderDeliverFragment = UnsafeCasts.unsafeCast(this);
            component.injectMROrderDeliverFragment(mROrderDeliverFragment);
        }
    }
}
