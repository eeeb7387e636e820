/*
 * Supplies Hilt field injection for MyBookedSlotsFragment on top of BaseFragmentKt. On attach it
 * wraps the host context once, lazily builds a single FragmentComponentManager, and runs the
 * generated injector on this instance. After that, getContext, the layout inflater and the default
 * ViewModel factory hand out Hilt-aware objects, so none of them are ready before the fragment is
 * attached.
 */
package in.miberel.gandalf.features.common.slots.my_booked_slots;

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
import com.microsoft.clarity.lk.MyBookedSlotsFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_MyBookedSlotsFragment extends BaseFragmentKt implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_MyBookedSlotsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The null check makes the wrapper a one-time value, and later attaches reuse it. The flag
        // is only ever written here.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock once it is
        // set, and the second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Unlike the final componentManager(), this hook is open, so a subclass can return a different
     * manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        // The flag is needed because both onAttach overloads call inject, and one attach can reach
        // both of them.
        if (!injected) {
            injected = true;
            ((MyBookedSlotsFragment_GeneratedInjector) generatedComponent()).injectMyBookedSlotsFragment((MyBookedSlotsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first wrapper setup the flag is false, so a detached fragment returns null.
        // Once the flag is true, the cached wrapper comes back even after detach.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory is handed to Hilt's fragment factory, which wraps it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() returns the host context the
        // wrapper needs.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The check fails if an existing wrapper belongs to a different activity, so one instance
        // cannot be reattached to another host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets a fresh wrapper around the inflater's own context, so inflated views
        // resolve through this fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
