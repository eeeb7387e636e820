/*
 * Gives the insurance fragment a Hilt component on top of BaseFragmentKt and injects it once on
 * attach. componentManager builds the FragmentComponentManager lazily under componentLock, and
 * generatedComponent reads it. Each onAttach overload wraps the host context through
 * initializeComponentContext before calling inject. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out the wrapped context or Hilt's factory, so anything
 * resolved through them reaches this fragment's component.
 */
package in.miberel.gandalf.features.supply;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Cl.InsuranceFrag_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_InsuranceFrag extends BaseFragmentKt implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked read in componentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContext;
    public boolean injected = false;

    public Hilt_InsuranceFrag(int id) {
        super(id);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The first null check avoids locking once a manager exists; the second, under componentLock,
     * keeps racing threads from creating two.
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

    private void initializeComponentContext() {
        // Only the first call wraps the context and reads the fix flag; both stay fixed
        // afterwards.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null unless the flag disabled the fix, in which case the
        // first wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models set up for Hilt get their
        // dependencies and others fall back to the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach; after that it passes only if the earlier wrapper's activity
        // is the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get the wrapped context, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects dependencies into this fragment only once
    public void inject() {
        // injected flips before the component call, so whichever onAttach overload runs second, or
        // a retry after a thrown error, skips injection.
        if (!injected) {
            injected = true;
            ((InsuranceFrag_GeneratedInjector) generatedComponent()).i0((InsuranceFrag) UnsafeCasts.unsafeCast(this));
        }
    }
}
