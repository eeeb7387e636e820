package in.miberel.gandalf.features.supply.authentication.location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment;

public abstract class Hilt_OnboardingCustomPlaceFragment extends BaseAuthenticationFragment implements b {
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built instance
     * published by another thread.
     */
    public volatile g componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFallback;

    public Hilt_OnboardingCustomPlaceFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs only while componentContext is null, so the wrapper and the flag are set once and kept
     * across later attaches.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            disableGetContextFallback = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no context unless the fallback fix is disabled
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g.c(layoutInflater, this));
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    public final g getComponentManager() {
        if (componentManager == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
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

    public void inject() {
        if (!injected) {
            // Set before the injection call, so the other onAttach overload, which also calls
            // inject, does not inject a second time.
            injected = true;
            ((com.microsoft.clarity.Gl.g) v0()).V0((OnboardingCustomPlaceFragment) d.a(this));
        }
    }

    // Fails if the fragment is re-attached to a different activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext, so it holds the context from an earlier attach; on the
        // first attach it is null and the check passes.
        ContextWrapper wrapper = componentContext;
        c.d(wrapper == null || g.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
