/*
 * Gives DeliveredDetailFragment its Dagger Hilt wiring. It wraps the fragment's context and layout
 * inflater so they resolve through the fragment component, and it injects the fragment once when
 * it is attached. Both onAttach overloads build the context wrapper first and then inject. The
 * component manager is created lazily under a lock and shared by generatedComponent and
 * injectFragment.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.microsoft.clarity.xl.DeliveredDetailFragment_GeneratedInjector;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_DeliveredDetailFragment<P extends com.microsoft.clarity.qi.Presenter, V> extends BasePresenterFragment<P,V> implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Holds the flag read from FragmentGetContextFix. When it is false and the host context is
     * gone, getContext returns null. When it is true, getContext still returns the existing
     * wrapper.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Lets both onAttach overloads call injectFragment while injection happens only once per
     * instance.
     */
    public boolean injected;

    public Hilt_DeliveredDetailFragment(Integer contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    private void initContext() {
        // The wrapper is built once, and later calls keep the first wrapper and the first flag
        // value.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when the fragment is reattached to a different activity from the one its existing
        // wrapper was built for.
        dagger.hilt.internal.Preconditions.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped with its component, not the plain
        // activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager for this fragment.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read skip the lock once the
        // manager exists, and the second check inside the lock stops two threads from each
        // creating one.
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
            // The flag is set before injecting, so any call that arrives during injection returns
            // without injecting again.
            injected = true;
            ((DeliveredDetailFragment_GeneratedInjector) generatedComponent()).injectDeliveredDetailFragment((DeliveredDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
