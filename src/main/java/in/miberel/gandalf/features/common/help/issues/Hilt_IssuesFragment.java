package in.miberel.gandalf.features.common.help.issues;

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
import com.microsoft.clarity.lj.t;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Base for IssuesFragment. It creates its component manager lazily and injects the fragment the
 * first time it attaches.
 */
public abstract class Hilt_IssuesFragment extends BaseFragment implements b {
    public ContextWrapper componentContext;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injectedContext;
    public boolean injected = false;



    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    /**
     * Double-checked locking. The volatile field and the lock together make createComponentManager
     * run at most once, even under concurrent first calls.
     */
    public final g componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    public void inject() {
        // The flag is set before injecting, so repeated onAttach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((t)this.v0()).L1((IssuesFragment) d.a(this));
        }

    }

    public Hilt_IssuesFragment(int resId) {
        super(resId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // On the first attach there is no wrapper yet, so the check passes. On a later attach, the
        // wrapper must lead back to this same activity.
        if (contextWrapper == null) {
            sameActivity = true;
        } else {
            sameActivity = g.d(contextWrapper) == activity;
        }

        c.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    private void initContext() {
        // Runs only once. The wrapper built from the first attached context is kept, and
        // injectedContext is read at the same moment.
        if (this.componentContext == null) {
            this.componentContext = g.b(super.getContext(), this);
            this.injectedContext = com.microsoft.clarity.di.a.a(super.getContext());
        }

    }

    @Override
    public x.c getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach, null is returned unless injectedContext was set. In that case the wrapper
        // built earlier is returned.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the context from g.c rather than the inflater's
        // original one.
        return inflater.cloneInContext(g.c(inflater, this));
    }

}
