/*
 * Gives SlotVerticalDetailsFragment Hilt field injection through BaseFragmentKt. On the first
 * attach it wraps the host context and, through a lazily created FragmentComponentManager, obtains
 * the generated component and injects this instance once. From then on getContext returns the
 * wrapper, inflated views use a wrapped inflater, and default ViewModels come from Hilt's factory.
 */
package in.miberel.gandalf.features.common.slots.vertical_details;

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

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_SlotVerticalDetailsFragment extends BaseFragmentKt implements GeneratedComponentManager {
    /**
     * This field is created once, on the first attach or the first getContext call with a host
     * present, and is never cleared here.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_SlotVerticalDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This method is idempotent: only the first call with a null field builds the wrapper and
     * records the flag.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The volatile read lets callers skip the lock once the manager exists. Under the lock,
        // the null check is repeated before creating it.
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

    // Runs the generated injector only once per instance.
    public void inject() {
        // One attach can run both onAttach overloads, so this guard keeps the injector from
        // running twice.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.ok.SlotVerticalDetailsFragment_GeneratedInjector) generatedComponent()).injectSlotVerticalDetailsFragment((SlotVerticalDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A fragment that has never attached returns null here. If the flag was set true, the
        // stored wrapper is still returned after detach.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory is passed in so that Hilt's fragment factory can wrap it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The super call comes first because the wrapper wraps super.getContext(), which is only
        // set once the fragment is attached.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper already tied to another activity makes this check fail, which blocks an
        // instance from moving between hosts.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context anew rather than reusing componentContext.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
