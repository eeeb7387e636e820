/*
 * Provides Hilt injection for OrderListFragment on top of HLBaseFragment. Attaching builds a
 * wrapper around the host context, after which the lazily created FragmentComponentManager yields
 * the generated component whose injector fills this instance's fields once. The overridden
 * getContext, layout inflater and ViewModel factory hand out Hilt-aware objects, so they should
 * not be relied on before attach.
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
import com.microsoft.clarity.vk.OrderListFragment_GeneratedInjector;

public abstract class Hilt_OrderListFragment extends HLBaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * This is set once the host context exists and is then kept for the life of the instance.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_OrderListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call builds anything. The same call also records the flag that getContext
        // reads.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The manager is created at most once. Callers that find it set never take componentLock.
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
        // Without this guard, the Context and Activity attach callbacks could each inject the same
        // fields.
        if (!injected) {
            injected = true;
            ((OrderListFragment_GeneratedInjector) generatedComponent()).injectOrderListFragment((OrderListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A fragment that was never attached, or whose flag is false, returns null when it has no
        // host context.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives super's default factory and wraps it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created right after super.onAttach supplies the host context, and before
        // injection.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A reattach with a different activity than the existing wrapper's fails this check with
        // the stated message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // This wraps the inflater's own context, not componentContext, so each inflater gets a
        // fresh wrapper.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
