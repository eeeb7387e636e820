/*
 * Connects this fragment to Hilt dependency injection. On attach, the host context is wrapped in a
 * component-aware wrapper, a FragmentComponentManager is created lazily, and the component it
 * yields injects the concrete SkuListFragment. getContext and onGetLayoutInflater both hand out
 * wrapped contexts, so lookups and inflated views reach the same component. The wrapper must exist
 * before inject runs, and both onAttach overloads keep that order.
 */
package in.miberel.gandalf.features.milkRun.list;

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
import com.microsoft.clarity.vl.SkuListFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_SkuListFragment extends BaseFragmentKt implements GeneratedComponentManager {
    /**
     * Built once by initContext and then reused. It stays null until the first attach or
     * getContext call made while a host context exists.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();

    /**
     * Declared volatile so the double-checked lock in componentManager publishes a fully
     * constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManagerCache;

    /**
     * Set to true before injection starts, so a later onAttach call skips injecting again.
     */
    public boolean injected = false;
    /**
     * Caches the Hilt flag read when the wrapper is first built. When true, getContext keeps
     * returning the cached wrapper even after the host context is gone.
     */
    public boolean contextInjected;

    public Hilt_SkuListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // If there is no host context and the flag is false, the fragment counts as detached, so
        // null is returned instead of a stale wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A retained fragment would be re-attached to a different activity
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper lets views inflated through it resolve this
        // fragment's component from their context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read skips synchronisation once the manager exists. The locked re-read
        // stops two racing threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once
    public void inject() {
        if (!injected) {
            injected = true;
            SkuListFragment_GeneratedInjector component = (SkuListFragment_GeneratedInjector) generatedComponent();
            SkuListFragment skuListFragment = UnsafeCasts.unsafeCast(this);
            component.injectSkuListFragment(skuListFragment);
        }
    }
}
