package in.miberel.gandalf.features.hyperlocal.rider_support.v2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Yk.o;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_OrderSupportFragment extends BaseFragment implements b {
    public ContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile g componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_OrderSupportFragment(int i10) {
        super(i10);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper once and keeps it until the instance is discarded, so later calls, even
     * after detach, return the same wrapper.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g.b(super.getContext(), this);
            this.contextAvailable = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when the base context is gone and the earlier check never marked it
        // available. Otherwise the cached wrapper is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // com.microsoft.clarity.ji.b
    public final Object v0() {
        return componentManager().v0();
    }

    /**
     * Double-checked locking: the field is volatile, so the unlocked read sees a fully built
     * manager, and the lock ensures only one is created.
     */
    public final g componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes only when no wrapper exists yet or the existing one was built for this same
        // activity.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public void inject() {
        // The flag is set before the call, so a second attach, or a re-entrant call during
        // injection, does nothing. Both onAttach overloads reach here.
        if (!this.injected) {
            this.injected = true;
            ((o) v0()).e((OrderSupportFragment) d.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater, so the one from the parent is left unchanged.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
