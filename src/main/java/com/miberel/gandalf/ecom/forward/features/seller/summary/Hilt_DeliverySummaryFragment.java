package com.miberel.gandalf.ecom.forward.features.seller.summary;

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
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_DeliverySummaryFragment extends EcomBaseFragment implements b {
    public volatile g componentManager;
    public ContextWrapper componentContext;
    public boolean hasActivityContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_DeliverySummaryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        // Only the first call creates the wrapper and records the flag.
        if (this.componentContext == null) {
            this.componentContext = g.b(super.getContext(), this);
            this.hasActivityContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The repeated test inside the lock stops concurrent callers from creating two
                // managers. The volatile field makes the reference safe to read outside the lock.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public Context getContext() {
        // Gives null until attached. When hasActivityContext was recorded, the cached wrapper is
        // still returned after detach.
        if (super.getContext() == null && !this.hasActivityContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Setting the flag first means both onAttach paths inject only once.
        if (!this.injected) {
            this.injected = true;
            ((com.microsoft.clarity.Kf.l) v0()).a1((DeliverySummaryFragment) d.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater from super instead of altering it.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach since nothing is cached. After that it passes only if the
        // cached wrapper resolves to this same activity.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
