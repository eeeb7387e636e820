/*
 * Layers Hilt injection over HLBaseFragment for DropFragment. When the fragment attaches, it wraps
 * the host context, lazily creates one FragmentComponentManager, and injects this instance through
 * the generated injector exactly once. getContext, onGetLayoutInflater and the default ViewModel
 * factory return Hilt-aware objects, which assumes attach has already happened.
 */
package in.miberel.gandalf.features.hyperlocal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import com.microsoft.clarity.vk.DropFragment_GeneratedInjector;

public abstract class Hilt_DropFragment extends HLBaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * This field is false until the first wrapper setup, and getContext uses it to decide what a
     * detached fragment returns.
     */
    public boolean parentContextFlag;

    public Hilt_DropFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The field is guarded so that repeated attaches keep the first wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The field is volatile so a manager published by one thread is
        // seen fully built by others.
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
     * This factory method is open, unlike componentManager(), so a subclass can swap in its own
     * manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        // The flag flips before injecting, so the call from the second onAttach overload is a
        // no-op.
        if (!injected) {
            injected = true;
            ((DropFragment_GeneratedInjector) generatedComponent()).injectDropFragment((DropFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag unset, this returns null instead of a wrapper.
        if (super.getContext() == null && !parentContextFlag) {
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
        // super.onAttach must come first, because the wrapper needs the host context it supplies.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // If a wrapper exists, its activity must be the one being attached; otherwise the state
        // check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this fragment, so inflated views resolve
        // through it.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
