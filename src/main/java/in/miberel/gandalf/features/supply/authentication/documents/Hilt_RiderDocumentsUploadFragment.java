/*
 * Attaches a Hilt component to the rider documents upload fragment, which extends
 * BaseAuthenticationFragment. Either onAttach overload wraps the host context once in
 * initializeComponentContext and then calls inject. inject fetches the component through
 * componentManager, which creates its manager lazily and only once, and passes this fragment to
 * it. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory expose the wrapped
 * context or Hilt's view-model factory, so code using them resolves against this fragment's
 * component.
 */
package in.miberel.gandalf.features.supply.authentication.documents;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Fl.RiderDocumentsUploadFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment;

public abstract class Hilt_RiderDocumentsUploadFragment extends BaseAuthenticationFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Volatile, so a manager stored by one thread in componentManager is visible, fully built, to
     * the others.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContext;
    public boolean injected = false;

    public Hilt_RiderDocumentsUploadFragment(int id) {
        super(id);
    }

    private void initializeComponentContext() {
        // Guarded so the wrapper and the fix flag are taken once, from the context of the first
        // attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null after detach while the fix is on; with the fix disabled, the wrapper kept
        // from the first attach is returned instead.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, which still falls back to the default for view
        // models Hilt does not provide.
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
        // Cloning with the wrapped context lets views inflated here find the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked null check keeps later calls lock-free, and the repeat check inside
        // componentLock ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates the component manager. This is used to create the singleton component manager for this fragment.
     * <p>
     * Override this method in order to provide a different implementation for {@code
     * componentManager}'s return type.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects dependencies into this fragment only once
    public void inject() {
        // Setting the flag first means the other onAttach overload, or a call after a failed
        // injection, never repeats it.
        if (!injected) {
            injected = true;
            ((RiderDocumentsUploadFragment_GeneratedInjector) generatedComponent()).h0((RiderDocumentsUploadFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check fails only when an earlier attach left a wrapper whose activity differs from
        // the activity attaching now.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
