/*
 * Provides the Hilt wiring for TransactionHistoryFragment on top of the generic
 * BasePresenterFragment, passing the presenter and view type parameters straight through.
 * Attaching creates a fragment-bound ContextWrapper and then injects the fragment once, through a
 * FragmentComponentManager made lazily under a lock. The fragment's context, its layout inflater
 * and its default ViewModel factory are all tied to that one component. The attach callbacks
 * always build the wrapper before injecting, and the package-private class keeps the setup out of
 * other packages.
 */
package in.miberel.gandalf.features.common.payout.transactionHistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Zj.TransactionHistoryFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.microsoft.clarity.qi.Presenter;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_TransactionHistoryFragment<P extends Presenter, V>
        extends BasePresenterFragment<P, V>
        implements GeneratedComponentManager {
    /**
     * Volatile so that componentManager() can read it without the lock and still get a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Created on first need and kept; a later attach is checked against the activity it resolves
     * to.
     */
    public ContextWrapper contextWrapper;
    /**
     * After the wrapper is built, a true value lets getContext return the wrapper even when the
     * base context is null.
     */
    public boolean contextInjected;
    /**
     * Marks injection done before the injector call, so the repeated onAttach path skips it.
     */
    public boolean injected = false;

    public Hilt_TransactionHistoryFragment(Integer contentLayoutId) {
        // The layout id is handed unchanged to BasePresenterFragment.
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Because of the null test, the wrapper and the flag are read from the first context seen
        // and never refreshed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when the base context is null and the flag is false, instead of wrapping a
        // missing context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt construct the ViewModels it provides and falls back to the superclass factory
        // for the others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the ComponentManager for this class. Not required by developers.
     */
    public final FragmentComponentManager componentManager() {
        // The outer null test avoids locking after creation; the inner one makes sure only one
        // thread creates the manager.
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
        // The superclass attach must run first so that the wrapper has a non-null base context.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws through checkState when an earlier wrapper belongs to a different activity than
        // this attach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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
        // In AndroidX, onAttach(Context) also triggers onAttach(Activity), so this is reached
        // twice per attach; only the first call injects.
        if (!injected) {
            injected = true;
            ((TransactionHistoryFragment_GeneratedInjector) generatedComponent())
                    .b0((TransactionHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates layouts with a context around this fragment, so views can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
