package in.miberel.gandalf.features.hyperlocal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.vk.L2;

/**
 * Base for PickupFragment on HLBaseFragment. It keeps one wrapped context and one lazily created
 * manager, and injects once per instance.
 */
public abstract class Hilt_PickupFragment extends HLBaseFragment implements com.microsoft.clarity.ji.b {
    public ContextWrapper componentContext;
    /**
     * Volatile so the lock-free first check in componentManager() never sees a half-built manager.
     */
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_PickupFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            // Runs only with the first wrapper. A later attach keeps both the original wrapper and
            // this flag.
            parentContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        if (!injected) {
            // Set before the injector call so that a nested attach cannot run injection twice.
            injected = true;
            ((L2) v0()).Y0((PickupFragment) com.microsoft.clarity.ji.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes c.d false, with the retained-fragment message, when a stored wrapper's g.d
        // differs from this activity.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(g.c(result, this));
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }
}
