/*
 * Gives JoiningBonusFragment Hilt injection on top of BaseFragmentKt. On attach it wraps the host
 * context, then injects once through a fragment component manager that is built lazily. That
 * wrapper is also served by getContext, used to clone the layout inflater and used to wrap the
 * view model factory, so views and view models share the fragment's component.
 */
package in.miberel.gandalf.features.supply.joining_bonus;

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

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_JoiningBonusFragment extends BaseFragmentKt implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public boolean hasHiltContext;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_JoiningBonusFragment(int layoutId) {
        super(layoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            // When this flag comes back true, getContext keeps handing out the wrapper after the
            // host context is gone instead of returning null.
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field plus a second null check under the lock means at most one manager is
        // ever stored, even under concurrent first calls.
        if (componentManager == null) {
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

    public void inject() {
        // The flag is set before the injector runs, so the second attach callback, or any
        // re-entrant call, skips injection.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.hm.JoiningBonusFragment_GeneratedInjector) generatedComponent()).injectJoiningBonusFragment((JoiningBonusFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when there is no host context and the flag is false; otherwise the
        // wrapper is created on demand and returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity than its existing wrapper points to fails
        // here with IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null ||FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
