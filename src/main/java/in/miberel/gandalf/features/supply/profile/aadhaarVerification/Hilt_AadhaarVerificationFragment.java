package in.miberel.gandalf.features.supply.profile.aadhaarVerification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * Base that gives the fragment its own component context and runs injection once on attach;
 * AadhaarVerificationFragment is the type passed to injection.
 */
abstract class Hilt_AadhaarVerificationFragment<P extends com.microsoft.clarity.qi.a, V>
        extends BasePresenterFragment<P, V> implements com.microsoft.clarity.ji.b {
    public ContextWrapper componentContext;
    public volatile g componentManager;
    public boolean disableGetContext;
    public boolean injected;
    public final Object componentManagerLock = new Object();

    public Hilt_AadhaarVerificationFragment(Integer layoutId) {
        super(layoutId);
        injected = false;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            disableGetContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, unless disableGetContext was set when the component
        // context was first built.
        if (super.getContext() == null && !disableGetContext) {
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
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use a clone of the host inflater built with the context
        // from g.c.
        return inflater.cloneInContext(g.c(inflater, this));
    }

    /**
     * Double-checked locking: the volatile field plus the lock make createComponentManager run at
     * most once across threads.
     */
    public final g getComponentManager() {
        if (componentManager == null) {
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

    public void injectIfNecessary() {
        // The flag is set before injecting so that both onAttach overloads can call this while
        // injection happens only once.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.jm.m) this.v0()).j((AadhaarVerificationFragment) d.a(this));
        }
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach must reach the same activity the existing wrapper holds; a different
        // activity fails this check.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNecessary();
    }
}
