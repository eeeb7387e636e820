/*
 * Sets up Hilt injection for an abstract fragment base. It wraps the fragment's context in a Hilt
 * context wrapper and lazily builds one FragmentComponentManager under a lock. On attach it casts
 * that manager's component to UnpickAllOrdersFragment_GeneratedInjector and passes the fragment to
 * it once. getContext, the layout inflater and the default view-model factory all go through the
 * wrapper or Hilt helpers, so whatever is created for the fragment sees the same component. The
 * injected flag stops a second attach from injecting again.
 */
package com.miberel.gandalf.ecom.reverse.features.unpick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Gg.UnpickAllOrdersFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_UnpickAllOrdersFragment extends EcomBaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first ensureComponentManager call. onAttach(Activity) checks a non-null value
     * against the incoming activity.
     */
    public ContextWrapper componentManager;
    /**
     * Read from the Hilt flag when the wrapper is made. When true, getContext hands back the
     * wrapper instead of null once the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked first check in getCachedComponentManager sees a fully built
     * instance.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_UnpickAllOrdersFragment(int layoutId) {
        super(layoutId);
    }

    // Wraps the base context once so that injected dependencies resolve from it.
    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getCachedComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getCachedComponentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a manager.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Called only from getCachedComponentManager while the lock is held.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment only once.
    public void injectFragment() {
        if (!injected) {
            // The flag is set before the injector call, so a repeated or re-entrant call skips the
            // block.
            injected = true;
            UnpickAllOrdersFragment_GeneratedInjector component = (UnpickAllOrdersFragment_GeneratedInjector) generatedComponent();
            // The explicit cast throws ClassCastException unless this object really is an
            // UnpickAllOrdersFragment.
            UnpickAllOrdersFragment fragment = ((UnpickAllOrdersFragment) UnsafeCasts.unsafeCast(this));
            component.w0(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Without a base context, null is returned unless the flag was set at wrap time.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which returns the factory used for this fragment's
        // default view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // If a wrapper already exists, its activity must be this one. Attaching the same instance
        // to a different activity fails the check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloned = super.onGetLayoutInflater(bundle);
        // The cloned inflater gets a wrapper around its own context tied to this fragment, so
        // views inflated through it resolve from the fragment's component.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }
}
