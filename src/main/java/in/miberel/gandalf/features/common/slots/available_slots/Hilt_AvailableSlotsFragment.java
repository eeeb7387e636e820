/*
 * Abstract parent of AvailableSlotsFragment that wires it into Hilt. Attaching stores a
 * component-aware ContextWrapper around the host context, then injects the fragment once through a
 * FragmentComponentManager built lazily under componentLock. getContext, the cloned layout
 * inflater, the default ViewModel factory and generatedComponent all rely on that wrapper or that
 * manager.
 */
package in.miberel.gandalf.features.common.slots.available_slots;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.fk.AvailableSlotsFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_AvailableSlotsFragment extends BaseFragmentKt implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public boolean contextInjected;

    public Hilt_AvailableSlotsFragment(int layout) {
        super(layout);
    }

    /**
     * Runs only while componentContext is null, so the wrapper and the contextInjected flag are
     * set once per instance and later attaches reuse them.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager once, using double-checked locking
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Creates the component manager for this fragment, only to be used by getComponentManager(). If
    // this method were called directly, it would create a new ComponentManager instance everytime
    // it was called.
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before the injector runs, so a second onAttach call or a re-entrant call
     * does not inject twice; the cast assumes the runtime object is an AvailableSlotsFragment.
     */
    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((AvailableSlotsFragment_GeneratedInjector) generatedComponent()).injectAvailableSlotsFragment((AvailableSlotsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and the flag read in
        // initializeComponentContext is false; when that flag is true, the stored wrapper is
        // returned even after the fragment's own context is gone.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper tied to this fragment, so views inflated from it see
        // this fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with an IllegalStateException if a wrapper already exists for a different
        // activity, as when one fragment instance is attached to a new host.
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        initializeComponentContext();
        injectFragment();
    }
}
