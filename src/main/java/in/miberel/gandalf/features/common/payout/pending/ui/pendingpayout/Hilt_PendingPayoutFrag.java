/*
 * Gives PendingPayoutFrag its Hilt wiring on top of BaseFragment. The first attach builds a
 * ContextWrapper tied to this fragment and then asks the component, which a
 * FragmentComponentManager creates on first use, to inject the fragment exactly once. Context
 * lookups, layout inflation and ViewModel creation are all routed through that component, so
 * whatever the fragment inflates or instantiates shares its bindings. The wrapper must exist
 * before injection, which is the order both attach callbacks keep.
 */
package in.miberel.gandalf.features.common.payout.pending.ui.pendingpayout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Wj.PendingPayoutFrag_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_PendingPayoutFrag extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so that threads reading outside the lock in componentManager() never see a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Holds the wrapper from the first attach; later attaches are checked against the activity it
     * wraps.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true after the wrapper is built, getContext returns the wrapper even once the fragment
     * has no base context.
     */
    public boolean contextInjected;
    /**
     * Guards inject() against the second onAttach call that the same attach can trigger.
     */
    public boolean injected = false;

    public Hilt_PendingPayoutFrag(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // A null test makes the wrapper and the flag reading one-time values for the life of this
        // instance.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while the base context is null, unless the flag recorded at wrapper
        // creation allows returning the old wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory serves its own ViewModels and defers to the base factory for the
        // rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the ComponentManager for this class. Not required by developers.
     */
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is still null, and the repeat test inside it
        // keeps creation to one instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Calling the base attach first gives super.getContext() a value before the wrapper is
        // created from it.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper from an earlier attach points at a different activity than this
        // one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Because onAttach(Context) in AndroidX also invokes onAttach(Activity), this can be
        // reached twice; only the first call injects.
        if (!injected) {
            injected = true;
            ((PendingPayoutFrag_GeneratedInjector) generatedComponent())
                    .h((PendingPayoutFrag) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context around this fragment, so they can look up
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
