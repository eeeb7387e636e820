/*
 * Attaches a Hilt component and a wrapped context to the payouts fragment before its subclass code
 * runs. On attach, initializeComponentContext wraps the host context once, and then inject passes
 * the fragment to the component's injector a single time. The component manager is created lazily
 * under a lock and shared through generatedComponent. getContext, the layout inflater and the
 * view-model factory all go through the wrapped context or Hilt helpers, so code below sees this
 * fragment's component.
 */
package in.miberel.gandalf.features.common.payout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Jj.PayoutsFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_PayoutsFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Wrapped host context. It stays null until the first initialization and is then reused,
     * because initializeComponentContext only builds it when it is null.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Read once, when the wrapper is built. When true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Stays true after the first injection, so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    public Hilt_PayoutsFragment(int contentLayoutId) {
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
        // Before attach, super.getContext() is null and this flag still has its default of false,
        // so the method returns null instead of building a wrapper around nothing.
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
            ((PayoutsFragment_GeneratedInjector)this.generatedComponent()).z1((PayoutsFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
        // A wrapper left from an earlier attach must belong to this same activity. If it belongs
        // to a different activity, the fragment instance was kept across hosts, and checkState
        // fails with the message below.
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
        // In AndroidX, super.onAttach(context) also calls the Activity overload when there is a
        // host activity, so this work may already be done. The null check and the injected flag
        // turn a repeat into a no-op.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper tied to this fragment, so views inflated through it resolve
        // against the fragment's component and not only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
