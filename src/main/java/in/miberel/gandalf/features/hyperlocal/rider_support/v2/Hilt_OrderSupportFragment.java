/*
 * Supplies Hilt dependency injection to the order support fragment. On attach it wraps the host
 * context in a component-aware ContextWrapper, lazily builds a FragmentComponentManager, and
 * injects the concrete OrderSupportFragment once through that component. getContext and the layout
 * inflater hand out wrapped contexts, so lookups made through them see the fragment's component.
 * The default ViewModel factory is routed through Hilt's fragment factory. Attachment must come
 * first, because inject is called only from the onAttach overloads after the wrapper exists.
 */
package in.miberel.gandalf.features.hyperlocal.rider_support.v2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Yk.OrderSupportFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_OrderSupportFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created on the first initComponentContext call and never cleared here, so every later call
     * reuses this same wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag. When true, getContext keeps returning the wrapper even
     * after the framework context becomes null.
     */
    public boolean contextAvailable;
    /**
     * Volatile, so a manager published under the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Both onAttach overloads call inject, and this flag keeps field injection from running twice.
     */
    public boolean injected;

    public Hilt_OrderSupportFragment(int i10) {
        super(i10);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null before attach, or after detach when the flag is false; otherwise it returns
        // the stored wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // com.microsoft.clarity.ji.b
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager is set, and the
     * inner check stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left over from an earlier attach must belong to this same activity; a fragment
        // reattached to a new activity would still hold the old one, so checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public void inject() {
        // The flag is set before the injector runs, so a re-entrant call cannot inject twice.
        if (!this.injected) {
            this.injected = true;
            ((OrderSupportFragment_GeneratedInjector) generatedComponent()).e((OrderSupportFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a component-aware wrapper, so views inflated through it get
        // that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
