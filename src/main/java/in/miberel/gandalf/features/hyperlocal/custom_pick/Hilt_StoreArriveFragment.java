/*
 * Base class for StoreArriveFragment that gets the fragment injected by Hilt when it attaches. On
 * attach it creates a context wrapper if none exists, then calls injectFragment, which injects at
 * most once. injectFragment takes the component from a FragmentComponentManager that
 * getComponentManager creates lazily under a lock and reuses from then on. getContext returns that
 * same wrapper, the layout inflater gets a wrapper as well, and getDefaultViewModelProviderFactory
 * routes ViewModel creation through Hilt.
 */
package in.miberel.gandalf.features.hyperlocal.custom_pick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Kk.StoreArriveFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_StoreArriveFragment extends BaseFragmentKt implements GeneratedComponentManager {
    /**
     * Volatile so the first, lock-free read in getComponentManager sees either null or a complete
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Created on first need and kept; onAttach(Activity) reads it to reject an attach to a
     * different activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from the Hilt flag when the wrapper is built; when true, getContext returns the wrapper
     * even after the host context goes null.
     */
    public boolean disableGetContext;
    /**
     * Guards against injecting twice, since either attach overload may call injectFragment.
     */
    public boolean injected = false;

    @Override // com.microsoft.clarity.ji.b
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Hilt_StoreArriveFragment(int i) {
        super(i);
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // After creation no lock is taken; the re-check inside the lock keeps a second thread from
        // building a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This passes on a first attach, when no wrapper exists; a later attach to another
        // activity with a wrapper still present fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before injection so getContext already returns it during the
        // component call.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Calling this after the Activity overload changes nothing, since the wrapper exists and
        // injected is already true.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Layouts inflated through the clone get a context wrapped for this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Without a host context the base behaviour of returning null is kept, unless the flag
        // requests the cached wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // Set first, so if the component call throws, a later attach will not attempt injection
        // again.
        this.injected = true;
        ((StoreArriveFragment_GeneratedInjector) generatedComponent()).B0((StoreArriveFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-bound ViewModels come from Hilt's factory; everything else goes to the default
        // factory passed as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
