package in.miberel.gandalf.features.supply.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.im.Q;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Injects ProfileFragment once; both onAttach overloads call inject, and the flag stops the second
 * call.
 */
public abstract class Hilt_ProfileFragment extends BaseFragment implements b {
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the manager reference is safely published to threads that skip the lock.
     */
    public volatile g componentManager;

    public boolean hasHiltContext;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ProfileFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Set once; hasHiltContext reflects only the context seen at first initialization.
            this.contextWrapper = g.b(super.getContext(),this);
            this.hasHiltContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only while the base has no context and no Hilt context was recorded; otherwise the
        // cached wrapper is returned.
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
                // Checked again under the lock, since a racing thread may already have created the
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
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
            injected = true;
            ((Q) v0()).r1((ProfileFragment) d.a(this));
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
        // Evaluated before initContextWrapper; a null wrapper means this is the first attach,
        // which always passes.
        c.d(
                contextWrapper == null ||g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
