/*
 * Gets the OTP fragment ready for injection as it attaches to its host. The first attach creates a
 * ContextWrapper bound to this fragment. Later calls then reuse it, and the
 * FragmentComponentManager is created lazily, under a lock, the first time the component is
 * needed. injectFragment pushes dependencies into the FwdOtpFragment subclass, while getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory expose context, inflater and
 * view-model factory variants tied to the same component.
 */
package com.miberel.gandalf.ecom.forward.features.otp;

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

public abstract class Hilt_FwdOtpFragment extends EcomBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FwdOtpFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady reflects the flag's result, not whether a context exists. It only
            // decides whether getContext may keep returning the wrapper once super.getContext() is
            // null.
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Safe to call from any thread: the volatile field plus componentLock ensure every caller gets
     * the same single manager instance.
     */
    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    /**
     * Guarded by injected because Android can deliver both onAttach overloads for one attach. The
     * cast assumes the runtime class is FwdOtpFragment.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((com.microsoft.clarity.vf.FwdOtpFragment_GeneratedInjector) generatedComponent()).injectFwdOtpFragment((FwdOtpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while unattached and not yet marked ready. Otherwise it returns the
        // cached wrapper, creating it on first use.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the wrapper before ensureComponentContext runs, so the check compares the earlier
        // host against the activity now attaching.
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }
}
