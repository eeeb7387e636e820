/*
 * Supplies Hilt injection for ProfilePersonalInfoFragment. On attach the host context is wrapped
 * so it is tied to this fragment, and the fragment is injected once through a component manager
 * built on first request. getContext returns the wrapper, layout inflation clones the inflater
 * around it, and view models come from a factory that wraps the default one, so all of these share
 * one component.
 */
package in.miberel.gandalf.features.supply.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import com.microsoft.clarity.im.ProfilePersonalInfoFragment_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_ProfilePersonalInfoFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public boolean hasHiltContext;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ProfilePersonalInfoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            // Stored with the wrapper: when true, getContext goes on returning the wrapper after
            // the host context has become null.
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the host context null and the flag false, null is returned and no wrapper is
        // created.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile read avoids locking once the manager is set. The repeat check inside the
        // lock ensures only one manager is ever created, even if threads race on the first call.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is flipped before calling the injector, so only the first of the two attach
        // paths injects, and a re-entrant call is ignored.
        if (!injected) {
            injected = true;
            ((ProfilePersonalInfoFragment_GeneratedInjector) generatedComponent()).injectProfilePersonalInfoFragment((ProfilePersonalInfoFragment) UnsafeCasts.unsafeCast(this));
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
        // Reattaching to a different activity than the one behind the existing wrapper throws
        // IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null ||FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
