/*
 * Gives the current-payout fragment its Hilt component and wrapped context before the subclass
 * uses them. Attaching wraps the host context once and then runs inject, which passes the fragment
 * to the component's injector exactly once. A lazily built, lock-guarded component manager backs
 * generatedComponent. getContext, the inflater and the view-model factory are routed through that
 * wrapper or Hilt helpers, so lookups below resolve against this fragment's component.
 */
package in.miberel.gandalf.features.common.payout.current_payout;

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

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_CurrentPayoutFrag extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until initializeComponentContext first runs with a host context, then kept for later
     * calls.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Taken from the host context at wrap time. When true, getContext returns the stored wrapper
     * even once the fragment has no host.
     */
    public boolean disableGetContextFix;
    /**
     * Set before the injector call, so a repeated attach skips injection.
     */
    public boolean injected = false;

    public Hilt_CurrentPayoutFrag(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // With no host yet and the flag at its default of false, the method returns null rather
        // than building a wrapper around a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((com.microsoft.clarity.Kj.CurrentPayoutFrag_GeneratedInjector)this.generatedComponent()).j1((CurrentPayoutFrag) UnsafeCasts.unsafeCast(this));
        }

    }

    public final FragmentComponentManager componentManager() {
        // The volatile read outside the lock and the recheck inside it together ensure that only
        // one manager is ever created and that it is seen fully built.
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        boolean contextMatches;
        // If a wrapper already exists, it must come from this same activity. Attaching to another
        // activity makes checkState fail, because retained Hilt fragments are not supported.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            contextMatches = false;
        } else {
            contextMatches = true;
        }

        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The AndroidX base onAttach(Context) also calls the Activity overload when there is a
        // host activity. The repeated steps here are then no-ops, because of the null check and
        // the injected flag.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone wraps the inflater's context with this fragment, so inflated views resolve
        // through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
