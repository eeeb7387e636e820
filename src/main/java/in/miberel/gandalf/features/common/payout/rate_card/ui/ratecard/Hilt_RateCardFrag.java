/*
 * Gives RateCardFrag the Hilt setup it extends, layered over BaseFragment. When attached, it wraps
 * the base context in a fragment-bound ContextWrapper, then injects the fragment once through a
 * FragmentComponentManager created lazily under a lock. getContext, onGetLayoutInflater and the
 * default ViewModel factory all use that same component, so inflated views and created ViewModels
 * see the fragment's bindings. Both attach callbacks keep the same order: build the wrapper, then
 * inject.
 */
package in.miberel.gandalf.features.common.payout.rate_card.ui.ratecard;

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

import com.microsoft.clarity.Yj.RateCardFrag_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_RateCardFrag extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile, so the first null test in componentManager() can run without the lock and still
     * see a complete object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set once on first use; onAttach(Activity) uses it to confirm that a repeated attach targets
     * the same activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Only meaningful after the wrapper is built; when true, getContext still returns the wrapper
     * after the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Flipped before the injector runs, so the nested onAttach call made during one attach finds
     * it already set.
     */
    public boolean injected = false;

    public Hilt_RateCardFrag(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Creating both values only while the wrapper is null means later attaches never replace
        // them.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, there is nothing to wrap, so null is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates the ViewModels it knows and otherwise falls back to the factory
        // from the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the ComponentManager for this class. Not required by developers.
     */
    public final FragmentComponentManager componentManager() {
        // Two null tests around the lock let concurrent callers share one manager without locking
        // on every call.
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
        // Runs the base attach before building the wrapper, which reads super.getContext().
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper kept from a previous attach must resolve to this activity; a different one
        // makes checkState fail.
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
        // onAttach(Context) and onAttach(Activity) can both run for one attach in AndroidX; the
        // flag lets only the first one inject.
        if (!injected) {
            injected = true;
            ((RateCardFrag_GeneratedInjector) generatedComponent())
                    .q1((RateCardFrag) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper around this fragment lets inflated views reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
