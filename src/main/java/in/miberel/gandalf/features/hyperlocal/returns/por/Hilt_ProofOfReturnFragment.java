/*
 * Supplies a fragment with its dependencies from a fragment-scoped component. The component
 * manager is created on demand under a lock. onAttach wraps the base context once and then
 * injects, so the fragment's fields are filled during attach. getContext hands out the wrapper,
 * inflaters are re-targeted to a component wrapper, and default view models are built by a
 * component-aware factory.
 */
package in.miberel.gandalf.features.hyperlocal.returns.por;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Vk.ProofOfReturnFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_ProofOfReturnFragment extends BaseFragmentKt implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public boolean hasBaseContext;

    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only by componentManager when it creates the manager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ProofOfReturnFragment(int layoutResID) {
        super(layoutResID);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the library flag against the base context at wrap time; the result fixes how
            // getContext behaves after detach.
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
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

    /**
     * Inject this Fragment if not already injected
     */
    public void inject() {
        if (!injected) {
            // Marked before the injector runs, so a second onAttach overload does not inject
            // again.
            injected = true;
            ((ProofOfReturnFragment_GeneratedInjector) generatedComponent()).f0((ProofOfReturnFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        // Reached when attached, or after detach with the flag set; in the second case the wrapper
        // already exists.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself rather than componentContext, so a wrapper is created on each
        // call.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, which owns the component.
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Attaching to an activity other than the one an existing wrapper belongs to makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
