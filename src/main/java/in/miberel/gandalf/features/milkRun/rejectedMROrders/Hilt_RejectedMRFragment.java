/*
 * Supplies a Hilt dependency component to a presenter-based fragment and injects it once when it
 * attaches. componentManager lazily builds a single FragmentComponentManager, which
 * generatedComponent reads. Both onAttach overloads wrap the host context through
 * initializeComponentContext and then call injectIfNeeded. getContext, onGetLayoutInflater and the
 * view-model factory all go through that wrapper or Hilt's factory, so lookups made through them
 * reach the same component.
 */
package in.miberel.gandalf.features.milkRun.rejectedMROrders;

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
import com.microsoft.clarity.qi.Presenter;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * The type parameters are only passed on to BasePresenterFragment; the subclass picks the
 * presenter and view types.
 */
abstract class Hilt_RejectedMRFragment<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Volatile, so a manager published by one thread in componentManager is seen fully built by
     * the others.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContext;
    public boolean injected = false;

    public Hilt_RejectedMRFragment(Integer layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once a manager exists, and the
     * check inside componentLock stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates the component manager. This is used to create the singleton component manager for this fragment.
     * <p>
     * Override this method in order to provide a different implementation for {@code
     * componentManager}'s return type.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Does its work only on the first call; later calls keep the first wrapper and the flag read
     * alongside it.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports null; with it disabled, the wrapper
        // made at the first attach keeps being returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A non-null wrapper means an earlier attach, and the check fails if that wrapper's
        // activity is not the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see the wrapped context, so they can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects dependencies into this fragment only once
    public void injectIfNeeded() {
        // The flag is set before the component call, so the second onAttach overload, or a retry
        // after a thrown error, skips injection.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.Bl.RejectedMRFragment_GeneratedInjector) generatedComponent()).H1((RejectedMRFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
