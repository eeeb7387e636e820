package in.miberel.gandalf.features.hyperlocal.returns.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Tk.u;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for SellerReturnFragment; its injection state lives in the fields below.
 */
public abstract class Hilt_SellerReturnFragment extends BaseFragmentKt implements b {

    public ContextWrapper componentContext;

    /**
     * Recorded with componentContext so getContext can keep returning the wrapper after
     * super.getContext() turns null.
     */
    public boolean hasBaseContext;

    /**
     * Volatile is needed for the double-checked creation in componentManager.
     */
    public volatile g componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_SellerReturnFragment(int layoutResID) {
        super(layoutResID);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            hasBaseContext = com.microsoft.clarity.di.a.a(super.getContext());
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

    /**
     * Called at most once per instance, under componentLock.
     */
    public g createComponentManager() {
        return new g(this);
    }

    public void inject() {
        // The flag is set before the call, so a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((u) v0()).u((SellerReturnFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g.c(inflater, this));
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The condition holds when no wrapper exists yet or the existing one wraps this same
        // activity. A fragment reattached to a new activity fails it.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
