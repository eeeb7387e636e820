package in.miberel.gandalf.features.supply.termsAndConditions;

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
import com.microsoft.clarity.qi.a;
import com.microsoft.clarity.wm.e;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * Fragment base that wraps the host context and injects TncFragment once, on whichever onAttach
 * overload runs first.
 */
abstract class Hilt_TncFragment<P extends a, V> extends BasePresenterFragment<P, V> implements b {

    public ContextWrapper componentContext;
    public boolean contextReady;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_TncFragment(Integer layoutId) {
        super(layoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            contextReady = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // No host context and contextReady false: return null instead of building a wrapper around
        // a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // The wrapper is built once and reused on later calls.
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
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater so views inflated by this fragment use the context from g.c, not the
        // plain host context.
        return inflater.cloneInContext(g.c(inflater, this));
    }

    /**
     * Double-checked locking: the volatile field makes the manager built under componentLock
     * visible to other threads, so it is created at most once.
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

    public void injectFragment() {
        // Both onAttach overloads call this, so the flag stops a second injection.
        if (!injected) {
            injected = true;
            ((e) v0()).m0((TncFragment) d.a(this));
        }
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // componentContext is never reset, so attaching again to a different activity fails this
        // check.
        c.d(wrappedActivity == null || g.d(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }
}
