/*
 * Supplies Hilt injection for a barcode-scanning fragment as an abstract base over BaseFragment,
 * and inject() casts the instance to BarcodeScanningFragment. On attach the host context is
 * wrapped once and dependencies are injected through a component reached via a lazily created
 * manager. getContext, the default view model factory and the layout inflater then answer through
 * that wrapper or through Hilt helpers.
 */
package in.miberel.gandalf.features.common.camera.barcode;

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

public abstract class Hilt_BarcodeScanningFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Written once under componentLock and read unlocked afterwards, hence volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on the first inject() and never reset here, so no later attach injects again.
     */
    public boolean injected = false;

    public Hilt_BarcodeScanningFragment(int layoutId) {
        super(layoutId);
    }

    /** Lazily creates the component manager, guarded by double-checked locking. */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
    private void initializeComponentContext() {
        // Idempotent: later calls keep the wrapper and flag captured on the first one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /** Injects this fragment's dependencies only once. */
    public void inject() {
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.Si.BarcodeScanningFragment_GeneratedInjector) generatedComponent()).S0((BarcodeScanningFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    public boolean disableGetContextFix;
    @Override
    public Context getContext() {
        // Null only while detached with disableGetContextFix false; once a wrapper exists and the
        // flag is true, that wrapper is returned even when detached.
        if (super.getContext() == null && !disableGetContextFix) {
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
        // Callback order: base attach, then the wrapper, then injection.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Rejects a fragment carried to a new activity: the prior wrapper's activity must be the
        // one attaching now, else IllegalStateException.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater is what this fragment's views inflate with, so they see a wrapper
        // bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final Object generatedComponent() {
        // Delegates to componentManager(), so the first call here also creates the manager.
        return componentManager().generatedComponent();
    }
}
