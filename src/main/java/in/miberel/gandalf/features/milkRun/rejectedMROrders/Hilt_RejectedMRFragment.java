package in.miberel.gandalf.features.milkRun.rejectedMROrders;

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
 * Base for RejectedMRFragment. It builds one component manager per fragment on first use and
 * injects the fragment once, on attach.
 */
abstract class Hilt_RejectedMRFragment<P extends a, V> extends BasePresenterFragment<P, V> implements b {

    public ContextWrapper componentContext;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContext;
    public boolean injected = false;

    public Hilt_RejectedMRFragment(Integer layoutId) {
        super(layoutId);
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    public final g componentManager() {
        // Double-checked locking. The field is volatile, so a thread that sees it non-null also
        // sees a fully built manager, and createComponentManager runs at most once per instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates the component manager. This is used to create the singleton component manager for this fragment.
     * <p>
     * Override this method in order to provide a different implementation for {@code
     * componentManager}'s return type.
     */
    public g createComponentManager() {
        return new g(this);
    }

    private void initializeComponentContext() {
        // Built only once. Later calls keep the first wrapper, and disableGetContext keeps the
        // value read at that moment.
        if (this.componentContext == null) {
            this.componentContext = g.b(super.getContext(), this);
            this.disableGetContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. Once disableGetContext is true, the stored wrapper
        // is returned even when super.getContext() is null.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public x.c getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On a second attach, an existing wrapper must belong to the same activity. A retained
        // fragment moved to another activity fails here.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the cloned inflater rather than the host's own.
        return inflater.cloneInContext(g.c(inflater, this));
    }

    // Injects dependencies into this fragment only once
    public void injectIfNeeded() {
        // The flag is set before the call, so the repeat call from the other onAttach overload
        // does nothing. If injection throws, it is not retried.
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.Bl.d) v0()).H1((RejectedMRFragment) d.a(this));
        }
    }
}
