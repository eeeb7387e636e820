/*
 * Wires Hilt field injection into PODFragment through BaseFragment. On attach it wraps the host
 * context, creates one FragmentComponentManager on demand, and runs the generated injector on this
 * instance once. The getContext, layout inflater and default ViewModel factory overrides then
 * return Hilt-aware objects, so attach must come first.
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
import com.microsoft.clarity.vk.PODFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_PODFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * This is assigned alongside componentContext and checked by getContext when the fragment has
     * no host context.
     */
    public boolean parentContextFlag;

    public Hilt_PODFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The wrapper and flag are set only on the first call with a null wrapper, so repeat calls
        // keep the first values.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The volatile read avoids the lock once the manager is set, and the re-check under the
        // lock prevents a second instance.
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
        // Both attach callbacks call inject, and this flag lets only the first one run the
        // injector.
        if (!injected) {
            injected = true;
            ((PODFragment_GeneratedInjector) generatedComponent()).injectPODFragment((PODFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any setup, a detached fragment returns null here. After setup with the flag true,
        // the cached wrapper is returned instead.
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
        super.onAttach(context);
        // This must follow super.onAttach, because only then does super.getContext() return the
        // host context.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The check fails when an existing wrapper's activity differs from the new one, so the
        // instance cannot switch hosts.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to a new wrapper over the inflater's context, so inflated views use
        // this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
