package in.miberel.gandalf.features.hyperlocal.returns.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Sk.h;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for ReturnConfirmationFragment, keeping its injection state per instance.
 */
public abstract class Hilt_ReturnConfirmationFragment extends BaseFragmentKt implements b {

    public ContextWrapper componentContext;

    public boolean hasBaseContext;

    public volatile g componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ReturnConfirmationFragment(int layoutResID) {
        super(layoutResID);
    }


    public final g componentManager() {
        // The unlocked first check skips the lock once the manager exists. The second check under
        // the lock stops two threads from both creating one.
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
        // Both onAttach overloads call this. The flag, set before injecting, limits injection to
        // one run per instance.
        if (!injected) {
            injected = true;
            ((h) v0()).C0((ReturnConfirmationFragment) d.a(this));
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

    private void initializeComponentContext() {
        // Built only once, so a later attach to another context keeps this first wrapper.
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            hasBaseContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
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
        // Cloned so views inflated here see the fragment's wrapped context, not the host's.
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
        initializeComponentContext();
        inject();
    }
}
