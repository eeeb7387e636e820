/*
 * Adds dependency injection to the help fragment through Hilt. When the fragment attaches, it
 * wraps its context so Hilt can reach the fragment's component, and then injects the fragment
 * once. The component manager is created lazily and shared between threads. The inflater and the
 * default ViewModel factory are also routed through Hilt so that views and ViewModels can see the
 * same component.
 */
package in.miberel.gandalf.features.common.help;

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

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_HelpFrag<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {

    /**
     * Built once by initContextWrapper and reused afterwards; getContext hands this wrapper out
     * instead of the raw context.
     */
    public ContextWrapper contextWrapper;

    public boolean baseContextPresent;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_HelpFrag(Integer layoutResId) {
        super(layoutResId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, from the first base context, and it decides what getContext
            // returns after the fragment detaches.
            baseContextPresent = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached, returns null unless the flag was set; in that case the wrapper built
        // earlier is returned.
        if (super.getContext() == null && !baseContextPresent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment find
        // its component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field means concurrent callers create exactly one
        // manager, and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    public void inject() {
        // Both onAttach overloads call inject, so this flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.jj.HelpFrag_GeneratedInjector) generatedComponent()).injectHelpFrag((HelpFrag) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a retained fragment is attached to a different activity than the one its
        // wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
