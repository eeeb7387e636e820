/*
 * Adds Hilt dependency injection to a fragment built on BaseFragmentKt. Each onAttach overload
 * first builds a context wrapper bound to this fragment. It then gets the component from a lazily
 * created FragmentComponentManager and injects the concrete HomeFragment through it, once per
 * instance. After that, getContext hands out the wrapper instead of the base context, and
 * onGetLayoutInflater clones the inflater onto a wrapper as well. Default ViewModel creation goes
 * through Hilt's fragment factory.
 */
package in.miberel.gandalf.features.common.home_v3;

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
import com.microsoft.clarity.qj.HomeFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Abstract so that HomeFragment extends it. The fields below are shared between the lifecycle
 * callbacks and start as null or false, so the first attach is what sets them up.
 */
public abstract class Hilt_HomeFragment extends BaseFragmentKt implements GeneratedComponentManager {
    /**
     * Created once by initComponentContext and reused for the fragment's life; onAttach(Activity)
     * compares its activity with the newly attached one.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag result read at first setup. When it is true, getContext
     * keeps returning the wrapper even after the base context has become null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector is called, so a second attach, or a retry after a failed injection,
     * never injects again.
     */
    public boolean injectionDone = false;

    public Hilt_HomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Does work only while componentContext is null, so the wrapper and flag are fixed at the
     * first call. Callers run it after super.onAttach, when the base context is present.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Returns the generated Hilt component for this fragment.
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Before the first attach, the base context is null and contextInjected is false, so this
        // returns null as a plain fragment would. Once attached, the wrapper is returned instead.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Runs member injection once, on the first attach.
    public void inject() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            HomeFragment_GeneratedInjector injector = ((HomeFragment_GeneratedInjector) this.generatedComponent());
            // Casts this abstract base to the concrete HomeFragment type that the injector method
            // takes.
            HomeFragment fragment = (HomeFragment) UnsafeCasts.unsafeCast(this);

            injector.injectHomeFragment(fragment);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        boolean attachedToSameActivity = true;
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachedToSameActivity = false;
        }

        // Fails when a wrapper from an earlier attach belongs to a different activity, that is,
        // when the same fragment instance is attached to a new host.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads can run for one attach. The null check in initComponentContext
        // and the injectionDone flag make the second pass do nothing.
        this.initComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper built around the inflater itself, so views this fragment
        // inflates see a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
