/*
 * Gives the order-list fragment its dependency-injection plumbing: on attach it wraps the host
 * context, lazily builds a FragmentComponentManager and injects the concrete MROrderListFrag at
 * most once per instance. Either onAttach overload runs initContext and then injectIfNeeded.
 * Injection asks generatedComponent, which goes through getComponentManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and views made from this fragment see
 * its component. ViewModels come from a factory layered over the default one.
 */
package in.miberel.gandalf.features.milkRun.mrOrderList;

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
import com.microsoft.clarity.qi.Presenter;
import com.microsoft.clarity.zl.MROrderListFrag_GeneratedInjector;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_MROrderListFrag<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
    /**
     * Set from the FragmentGetContextFix flag when the wrapper is built; when true, getContext
     * keeps returning the wrapper even after the framework context becomes null.
     */
    public boolean contextInjected;
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MROrderListFrag(Integer num) {
        super(num);
    }

    private void initContext() {
        // Built only once; later calls, including the second onAttach overload, reuse the first
        // wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no framework context, null is returned as the base Fragment would, unless
        // contextInjected is set, in which case the cached wrapper is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // its injection component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null test stops two threads that both passed the
            // first from creating separate managers.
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

    public void injectIfNeeded() {
        // The flag is set before injecting, so the second onAttach overload, also reached during
        // attach, does not inject again.
        if (!this.injected) {
            this.injected = true;
            ((MROrderListFrag_GeneratedInjector) generatedComponent()).injectMROrderListFrag((MROrderListFrag) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment reattached to a new activity would keep a wrapper bound to the old
        // one; this check fails fast in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
