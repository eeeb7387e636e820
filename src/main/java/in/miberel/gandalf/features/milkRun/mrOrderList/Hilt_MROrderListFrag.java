package in.miberel.gandalf.features.milkRun.mrOrderList;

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
import com.microsoft.clarity.zl.f;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * Base class for MROrderListFrag that owns component setup. Injection runs at most once per
 * instance, whichever onAttach overload fires first.
 */
abstract class Hilt_MROrderListFrag<P extends a, V> extends BasePresenterFragment<P, V> implements b {
    public boolean contextInjected;
    public ContextWrapper componentContext;
    public volatile g componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MROrderListFrag(Integer num) {
        super(num);
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = g.b(super.getContext(), this);
            this.contextInjected = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attachment, with no injected context, this returns null like a detached fragment
        // instead of wrapping a null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the lock makes createComponentManager run only once.
     */
    public final g getComponentManager() {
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

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so the second onAttach overload, which also calls
            // this, does not inject again.
            this.injected = true;
            ((f) v0()).u1((MROrderListFrag) d.a(this));
        }
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to a different activity fails this check. The first attach always passes
        // because the wrapper is still null.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
