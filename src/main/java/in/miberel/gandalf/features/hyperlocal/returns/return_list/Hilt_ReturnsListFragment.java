package in.miberel.gandalf.features.hyperlocal.returns.return_list;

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

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for ReturnsListFragment; inject casts this to that type.
 */
public abstract class Hilt_ReturnsListFragment extends BaseFragmentKt implements b {

    public ContextWrapper componentContext;

    public boolean hasBaseContext;

    public volatile g componentManager;

    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Stays true once set and nothing here resets it, so reattaching never injects twice.
     */
    public boolean injected = false;

    public Hilt_ReturnsListFragment(int layoutResID) {
        super(layoutResID);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            hasBaseContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g componentManager() {
        // The lock is taken only while componentManager is still null.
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

    public void inject() {
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.Wk.l) v0()).x((ReturnsListFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        // Builds the wrapper lazily, so a caller gets it even if this runs before onAttach.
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
        // The clone carries the wrapped context into inflated views and leaves the host's inflater
        // unchanged.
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
        c.d(contextWrapper == null || g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Does nothing if a wrapper already exists, so a repeat attach keeps the first one.
        initializeComponentContext();
        inject();
    }
}
