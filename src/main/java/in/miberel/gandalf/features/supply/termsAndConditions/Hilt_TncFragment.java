/*
 * Supplies Hilt dependency injection for TncFragment: on attach it wraps the host context in a
 * component context, then injects the fragment once through the generated component. The component
 * manager is created lazily under a lock and shared through generatedComponent().
 * componentContext, contextReady and injected carry state between the attach callbacks and
 * getContext(). Layout inflation and the default ViewModel factory also go through Hilt, so
 * inflated views and view models can reach the fragment's component.
 */
package in.miberel.gandalf.features.supply.termsAndConditions;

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
import com.microsoft.clarity.wm.TncFragment_GeneratedInjector;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_TncFragment<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public boolean contextReady;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully published manager;
     * componentLock guards its creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_TncFragment(Integer layoutId) {
        super(layoutId);
    }

    /**
     * Builds the wrapper only once; contextReady records the FragmentGetContextFix flag, which
     * decides whether getContext() keeps returning the wrapper after the base context is gone.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, and also after detach unless contextReady is true, in which
        // case the existing wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // androidx's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
        // fragment, so injection usually happens there first and the call below is a no-op.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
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

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((TncFragment_GeneratedInjector) generatedComponent()).injectTncFragment((TncFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // A second attach is allowed only to the same activity; attaching an instance that already
        // holds a wrapper to a different activity fails here.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }
}
