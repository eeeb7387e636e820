/*
 * Joins this fragment to the injection graph through a lazily made component manager. On attach
 * the base context is wrapped once and the fragment is injected, with a flag keeping injection to
 * one run even though two attach callbacks lead to it. The wrapped context also backs getContext,
 * the layout inflater and the default ViewModel factory.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.photos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.If.ExtraPhotoFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_ExtraPhotoFragment extends EcomBaseFragment implements GeneratedComponentManager {
    /**
     * Written only inside the lock in getComponentManager; volatile makes that write visible to
     * the unlocked read.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean hasActivityContext;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false; inject flips it on its first call, before calling the injector.
     */
    public boolean injected = false;

    public Hilt_ExtraPhotoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Needs the framework context to exist, which is why each onAttach runs super.onAttach
            // before calling this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasActivityContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
        // Makes a manager bound to this fragment; getComponentManager calls it at most once per
        // instance.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The first call here creates the manager, so inject triggers creation during onAttach.
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no framework context and the flag false this returns null; in every other case the
        // wrapper is returned, built first if needed.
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
            // Marked before the call, so if both onAttach overloads reach this method the second
            // does nothing.
            this.injected = true;
            ((ExtraPhotoFragment_GeneratedInjector) generatedComponent()).c0((ExtraPhotoFragment) UnsafeCasts.unsafeCast(this));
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
        // Fails the state check if a wrapper already exists for an activity other than the one now
        // attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
