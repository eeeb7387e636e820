package in.miberel.gandalf.features.milkRun.mrOrderPickup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;
import com.microsoft.clarity.qi.a;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * Base for MROrderPickupFragment. It wraps the host context and injects the fragment once it is
 * attached.
 */
abstract class Hilt_MROrderPickupFragment<P extends a, V> extends BasePresenterFragment<P, V> implements b {
    public ContextWrapper componentContext;
    public boolean contextOnDemand;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MROrderPickupFragment(Integer layoutResId) {
        super(layoutResId);
    }

    /**
     * The wrapper is created only once. contextOnDemand is taken from the base context at that
     * moment.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            contextOnDemand = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no on-demand context, this returns null instead of building the
        // wrapper.
        if (super.getContext() == null && !contextOnDemand) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public x.c getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g.c(inflater, this));
    }

    /**
     * Double-checked locking. The volatile field ensures that other threads see a fully built
     * manager.
     */
    public final g getComponentManager() {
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

    /**
     * Both onAttach overloads call this method. The injected flag keeps injection to a single run.
     */
    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.Al.g) v0())
                    .M((MROrderPickupFragment) d.a(this));
        }
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach must be to the same activity that the existing wrapper holds. Otherwise
        // the check fails with this message.
        c.d(wrapper == null || g.d(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }
}
