/*
 * Base fragment class that ties a BaseFragment into Hilt. When the fragment attaches, it wraps the
 * host context and injects this instance once. The injector comes from a FragmentComponentManager
 * that is created lazily and shared across threads. After that, getContext and the layout inflater
 * return the wrapper instead of the raw host context. The default ViewModel factory goes through
 * Hilt's fragment factory. Both onAttach overloads follow the same order: set up the wrapper
 * first, then inject.
 */
package in.miberel.gandalf.features.common.help.help_picker_utils;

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
import com.microsoft.clarity.kj.HelpSectionPickerFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_HelpSectionPickerFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in componentManager() sees a manager that another
     * thread has fully stored.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Holds the result of the get-context fix flag check. When it is true, getContext returns the
     * wrapper even after the host context has become null.
     */
    public boolean injectedContext;
    public boolean injected = false;



    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The outer null test skips the lock once a manager exists, and the
     * inner test under componentLock stops two racing threads from each storing a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a repeated onAttach does not inject
            // twice. The cast assumes this object is a HelpSectionPickerFragment.
            this.injected = true;
            ((HelpSectionPickerFragment_GeneratedInjector)this.generatedComponent()).injectHelpSectionPickerFragment((HelpSectionPickerFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    public Hilt_HelpSectionPickerFragment(int resId) {
        super(resId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // With no wrapper yet this is the first attach, so the check passes. Otherwise the
        // wrapper's activity must be the one now attaching, or checkState throws.
        if (contextWrapper == null) {
            sameActivity = true;
        } else {
            sameActivity = FragmentComponentManager.findActivity(contextWrapper) == activity;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    private void initContext() {
        // The wrapper is built only once and later calls keep it, which is why onAttach(Activity)
        // rejects a reattach to another activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag is false. In every other
        // case it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper, so views inflated from it see this fragment's
        // context wrapper rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
