/*
 * Base class for TransactionHistoryFragment that attaches the fragment to Hilt so its dependencies
 * are in place after attach. onAttach creates a context wrapper once, then calls injectFragment.
 * injectFragment gets the component from a FragmentComponentManager that is created lazily and
 * guarded by a lock. The wrapper is reused by getContext, and onGetLayoutInflater wraps the
 * inflater the same way. getDefaultViewModelProviderFactory sends ViewModel creation through Hilt,
 * so subclass code that reads injected fields must run after onAttach.
 */
package in.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Ek.TransactionHistoryFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_TransactionHistoryFragment extends BaseFragmentKt implements GeneratedComponentManager {
    /**
     * Volatile, so a thread reading it without the lock in getComponentManager sees either null or
     * a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Created lazily by initContextWrapper and kept for the fragment's lifetime; its activity is
     * compared on each onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the Hilt flag when the wrapper is first made; when true, getContext returns the
     * wrapper even when the host context is null.
     */
    public boolean disableGetContext;
    /**
     * Prevents a second injection when both attach overloads reach injectFragment for the same
     * instance.
     */
    public boolean injected = false;

    @Override // com.microsoft.clarity.ji.b
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Hilt_TransactionHistoryFragment(int i) {
        super(i);
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check avoids locking on every call; the second check, inside the lock, stops a
        // racing thread from replacing a manager that was just created.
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
        // The check passes when no wrapper exists yet; if the fragment is attached to another
        // activity later, it fails instead of keeping the old activity's wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is made before injection, so getContext already returns it while injection
        // runs.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The guards in initContextWrapper and injectFragment make this safe to run after the
        // Activity overload for the same attach.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating with the cloned inflater gives views a context wrapped for this fragment
        // rather than the bare activity context.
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
        // A detached fragment yields null as in the base Fragment; only when the flag is set does
        // the cached wrapper come back instead.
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
        // The flag flips before the component call, so a failure there is not retried on a later
        // attach.
        this.injected = true;
        ((TransactionHistoryFragment_GeneratedInjector) generatedComponent()).u0((TransactionHistoryFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels with Hilt bindings come from Hilt's factory; any other request falls through
        // to the default factory passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
