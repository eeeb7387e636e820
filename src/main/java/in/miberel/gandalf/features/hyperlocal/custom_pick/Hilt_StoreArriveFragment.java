package in.miberel.gandalf.features.hyperlocal.custom_pick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x;

import com.microsoft.clarity.Kk.q0;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Only StoreArriveFragment may extend this; injectFragment casts this to that type.
 */
public abstract class Hilt_StoreArriveFragment extends BaseFragmentKt implements b {
    public volatile g componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override // com.microsoft.clarity.ji.b
    public final Object v0() {
        return getComponentManager().v0();
    }

    public Hilt_StoreArriveFragment(int i) {
        super(i);
    }

    public g createComponentManager() {
        return new g(this);
    }

    public final g getComponentManager() {
        if (this.componentManager == null) {
            // Lock is taken only while the manager is still null; the inner check stops a second
            // creation.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // First attach passes because contextWrapper is null; a later one needs g.d of the kept
        // wrapper to be this same activity.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    private void initContextWrapper() {
        // Only the first call builds the wrapper, so later attaches reuse it and the first
        // disableGetContext value.
        if (this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(), this);
            this.disableGetContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Detached fragments return null unless disableGetContext was set at first init.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // Set before the call: both onAttach overloads inject once, and a failed injection is not
        // retried.
        this.injected = true;
        ((q0) v0()).B0((StoreArriveFragment) d.a(this));
    }

    @Override // androidx.fragment.app.Fragment
    public x.c getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }
}
