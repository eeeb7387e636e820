package com.miberel.gandalf.ecom.forward.features.seller.scanner.packet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Hf.o;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_SellerPacketScannerFragment extends EcomBaseFragment implements b {
    public volatile g componentManager;
    public ContextWrapper componentContext;
    public boolean hasActivityContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SellerPacketScannerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        // Built on first need only; the flag is captured at that moment.
        if (this.componentContext == null) {
            this.componentContext = g.b(super.getContext(), this);
            this.hasActivityContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second null check under the lock keeps racing callers from each creating a
                // manager. The volatile field publishes the result without taking the lock.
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
        // Null before attach. Once hasActivityContext is true, the cached wrapper is still
        // returned after super loses its context.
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
        if (!this.injected) {
            // Set first, so the overloads calling inject() on one attach run it once.
            this.injected = true;
            ((o) v0()).g((SellerPacketScannerFragment) d.a(this));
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
        // The inflater from super is cloned, not changed.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A first attach passes since nothing is cached. Any later attach must resolve to the same
        // activity the cached wrapper was built for.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
