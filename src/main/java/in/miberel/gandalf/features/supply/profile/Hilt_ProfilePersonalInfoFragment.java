package in.miberel.gandalf.features.supply.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.im.Y;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Injects ProfilePersonalInfoFragment once per instance, from whichever onAttach runs first.
 */
public abstract class Hilt_ProfilePersonalInfoFragment extends BaseFragment implements b {
    public ContextWrapper contextWrapper;

    /**
     * Volatile plus the lock give double-checked locking; without volatile, a partly built manager
     * could be seen.
     */
    public volatile g componentManager;

    public boolean hasHiltContext;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ProfilePersonalInfoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(),this);
            this.hasHiltContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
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
                if (this.componentManager == null) {
                    // Only reached by the first thread to take the lock while the field is still
                    // null.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must come first, because initContextWrapper reads super.getContext().
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so this fragment's inflater carries its own context without changing the base
        // inflater.
        return inflater.cloneInContext(g.c(inflater,this));
    }

    public g createComponentManager() {
        return new g(this);
    }

    public void inject() {
        if (!injected) {
            // Marked before the call; an injection that throws will not run again on reattach.
            injected = true;
            ((Y) v0()).Q((ProfilePersonalInfoFragment) d.a(this));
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
        c.d(
                contextWrapper == null ||g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
