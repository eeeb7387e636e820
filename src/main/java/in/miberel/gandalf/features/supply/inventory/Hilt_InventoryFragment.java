package in.miberel.gandalf.features.supply.inventory;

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

import in.miberel.gandalf.base.BaseFragment;

/**
 * Injects InventoryFragment once per instance, on whichever onAttach overload runs first.
 */
public abstract class Hilt_InventoryFragment extends BaseFragment implements b {
    public ContextWrapper contextWrapper;

    /**
     * Volatile so threads that skip the lock see a fully built manager.
     */
    public volatile g componentManager;

    public boolean hasHiltContext;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_InventoryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            contextWrapper = g.b(super.getContext(),this);
            hasHiltContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null before attach, unless an earlier attach set hasHiltContext to true.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public x.c getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this,super.getDefaultViewModelProviderFactory());
    }

    public final g getComponentManager() {
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so racing threads never create two managers.
                if (this.componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g.c(inflater,this));
    }

    public g createComponentManager() {
        return new g(this);
    }

    public void inject() {
        if (!injected) {
            // Set before the call, so a failed injection is not retried on a later attach.
            injected = true;
            ((com.microsoft.clarity.cm.g) v0()).F((InventoryFragment) d.a(this));
        }
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Runs before initContextWrapper, so it sees any earlier wrapper; the first attach passes
        // because none exists yet.
        c.d(
                contextWrapper == null ||g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
