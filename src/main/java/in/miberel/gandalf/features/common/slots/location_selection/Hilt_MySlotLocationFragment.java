package in.miberel.gandalf.features.common.slots.location_selection;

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
import com.microsoft.clarity.jk.n;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for MySlotLocationFragment; the layout id is passed straight through to BaseFragmentKt.
 */
public abstract class Hilt_MySlotLocationFragment extends BaseFragmentKt implements b {
    public ContextWrapper componentContext;

    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built; the lazy getter
     * below depends on this.
     */
    public volatile g componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public boolean contextInjected;

    public Hilt_MySlotLocationFragment(int layout) {
        super(layout);
    }

    private void initializeComponentContext() {
        // Runs its body once; the first wrapper is kept for the fragment's lifetime.
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            contextInjected = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    // Lazily creates the component manager once, using double-checked locking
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

    // Creates the component manager for this fragment, only to be used by getComponentManager(). If
    // this method were called directly, it would create a new ComponentManager instance everytime
    // it was called.
    public g createComponentManager() {
        return new g(this);
    }

    public void injectFragment() {
        // The flag is set before injecting, so whichever onAttach overload runs second does not
        // inject again.
        if (!injected) {
            injected = true;
            ((n) v0()).v0((MySlotLocationFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the super context is null; return null rather than wrap a missing context.
        if (super.getContext() == null && !contextInjected) {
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
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(g.c(localInflater, this));
    }

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to this same activity; the message names
        // the rejected case.
        c.d(componentContext == null
                || g.d(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        initializeComponentContext();
        injectFragment();
    }
}
