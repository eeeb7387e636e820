package com.miberel.gandalf.ecom.reverse.features.order;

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
import com.microsoft.clarity.lg.w;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

/**
 * Abstract fragment base; the subclass passes its layout resource and gets its component context
 * and injection set up on attach.
 */
public abstract class Hilt_ReverseOrderFragment extends EcomBaseFragment implements b {
    public ContextWrapper componentContext;

    public volatile g componentManager;
    public final Object componentManagerLock = new Object();

    public boolean disableGetContextFix;
    public boolean injected = false;

    public Hilt_ReverseOrderFragment(int layoutRes) {
        super(layoutRes);

    }

    /**
     * Runs only while componentContext is null; until it first runs, disableGetContextFix stays
     * false.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            disableGetContextFix = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    /**
     * Double-checked locking on a volatile field: createComponentManager runs at most once unless
     * it returns null.
     */
    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. Subclasses may override it to provide their own.
     */
    public g createComponentManager() {
        return new g(this);
    }

    public void inject() {
        if (!injected) {
            // Set before the call, so a repeated onAttach never injects twice, even if that call
            // threw.
            injected = true;
            ((w) v0()).b1((ReverseOrderFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null rather than initializing componentContext.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity than the one already wrapped is rejected.
        ContextWrapper wrappedContext = componentContext;
        // Checked before initialization, so a first attach, with no wrapped context yet, passes.
        c.d(
                wrappedContext == null || g.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g.c(layoutInflater, this));
    }
}
