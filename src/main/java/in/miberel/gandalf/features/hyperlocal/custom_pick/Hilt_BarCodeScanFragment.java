/*
 * Base class for BarCodeScanFragment that makes sure Hilt has injected the fragment by the end of
 * attach. Each onAttach overload creates the context wrapper once and then calls injectFragment,
 * which is guarded so it runs only once. getComponentManager builds the FragmentComponentManager
 * on first use under a lock, and generatedComponent reads the component from it. The same wrapped
 * context is returned by getContext and placed into a cloned inflater, and ViewModels are created
 * through Hilt's default factory.
 */
package in.miberel.gandalf.features.hyperlocal.custom_pick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Kk.BarCodeScanFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_BarCodeScanFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked check in getComponentManager sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Built once by initContextWrapper; onAttach(Activity) compares its activity with the new
     * host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Filled from the Hilt flag at wrapper creation; when true, getContext returns the wrapper
     * even when the host context is null.
     */
    public boolean disableGetContext;
    /**
     * Stops a second injection when the fragment receives both onAttach callbacks.
     */
    public boolean injected = false;

    @Override // com.microsoft.clarity.ji.b
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Hilt_BarCodeScanFragment(int i) {
        super(i);
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Outer check avoids the lock after creation; inner check under the lock ensures two
        // racing threads still store one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // First attach passes because no wrapper exists yet; reattaching to a different activity
        // trips the check instead of keeping a wrapper tied to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper comes first so getContext already returns it during injection.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper null check and the injected flag make this a no-op if the Activity overload
        // already ran.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapper around its context so inflated views get this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null when detached, matching the base Fragment, unless the flag is set, in which
        // case the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // Marked before the component call, so a throwing call leaves the fragment uninjected
        // rather than retried on the next attach.
        this.injected = true;
        ((BarCodeScanFragment_GeneratedInjector) generatedComponent()).S1((BarCodeScanFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves ViewModels with Hilt bindings and delegates every other request to
        // the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
