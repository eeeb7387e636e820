/*
 * Prepares the early-withdrawal fragment, built on BaseFragmentKt, with a Hilt component and a
 * wrapped context. On attach, the host context is wrapped once, and inject passes the fragment to
 * the component's injector a single time. generatedComponent is served by a component manager that
 * is created lazily and guarded by a lock. getContext, layout inflation and the default view-model
 * factory all go through the wrapper or Hilt helpers, so this fragment's component is what
 * subclass code sees.
 */
package in.miberel.gandalf.features.common.payout.early_withdrawal;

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

public abstract class Hilt_EarlyPayoutWithdrawalFragment extends BaseFragmentKt implements GeneratedComponentManager {
    /**
     * Built once by initializeComponentContext and then reused. It is null before any host context
     * has been wrapped.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Captured when the wrapper is created. When true, getContext falls back to the stored wrapper
     * after the host context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Prevents a second injection when both onAttach overloads run or the fragment attaches again.
     */
    public boolean injected = false;

    public Hilt_EarlyPayoutWithdrawalFragment(int contentLayoutId) {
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
        // Returns null while there is no host and the flag is still false, which is its default
        // before the first wrap.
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
            ((com.microsoft.clarity.Mj.EarlyPayoutWithdrawalFragment_GeneratedInjector)this.generatedComponent()).A((EarlyPayoutWithdrawalFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    public final FragmentComponentManager componentManager() {
        // Lazy creation with double-checked locking on componentLock. Because the field is
        // volatile, the fast path never sees a partly built manager.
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
        // A wrapper from an earlier attach must map back to this same activity. A different
        // activity means the fragment was retained across hosts, and checkState fails with the
        // message.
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
        // super.onAttach(context) in AndroidX can already have called the Activity overload, so
        // these calls may repeat. The null check and the injected flag make the repeats harmless.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The returned inflater uses a context wrapped with this fragment, so views inflated from
        // it resolve through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
