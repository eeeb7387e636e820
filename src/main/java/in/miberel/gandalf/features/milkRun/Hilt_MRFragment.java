/*
 * Gives MRFragment Hilt dependency injection. When the fragment attaches, this class wraps the
 * base context, lazily builds one FragmentComponentManager and injects the fragment once through
 * the component's injector. getContext, the layout inflater and the default ViewModel factory all
 * go through Hilt, so views and view models see the injected component. The injected flag and the
 * locked creation of the manager keep injection and component creation to once per instance.
 */
package in.miberel.gandalf.features.milkRun;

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
import com.microsoft.clarity.pl.MRFragment_GeneratedInjector;
import com.microsoft.clarity.qi.Presenter;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_MRFragment<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
    /**
     * Declared volatile so that the double-checked creation in getComponentManager publishes a
     * fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    // Used to keep track of the base context.
    public ContextWrapper componentContext;

    /**
     * Copied from FragmentGetContextFix when the wrapper is created; when true, getContext returns
     * the wrapper instead of null after the fragment's own context is gone.
     */
    public boolean contextInjected;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MRFragment(Integer layoutRes) {
        super(layoutRes);
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag off, this returns null, as a detached fragment would,
        // instead of wrapping a null context.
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
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context makes views inflated here resolve their
        // context to the Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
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

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach on the same instance skips
            // injection.
            injected = true;
            ((MRFragment_GeneratedInjector) generatedComponent()).injectMRFragment((MRFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A fragment attached again to a different activity than the one its wrapped context came
        // from fails this check.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        injectIfNeeded();
    }
}
