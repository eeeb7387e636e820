package in.miberel.gandalf.features.hyperlocal.postorderfeedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Pk.q;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Base for POFFragment that holds its per-instance injection state; inject casts this to
 * POFFragment.
 */
public abstract class Hilt_POFFragment extends BaseFragment implements b {

    public ContextWrapper componentContext;

    public boolean hasBaseContext;

    /**
     * Volatile so the double-checked creation in componentManager hands other threads a fully
     * built instance.
     */
    public volatile g generatedComponent;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_POFFragment(int layoutRes) {
        super(layoutRes);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            hasBaseContext = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host and no context was recorded earlier.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g.c(inflater, this));
    }

    public final g componentManager() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponentManager();
                }
            }
        }
        return generatedComponent;
    }

    public g createComponentManager() {
        return new g(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so the second onAttach overload, or a failed injection, never
            // injects again.
            injected = true;
            ((q) v0()).N0((POFFragment) d.a(this));
        }
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so on a repeat attach this is the earlier
        // wrapper and the condition holds only for the same activity.
        ContextWrapper contextWrapper = componentContext;
        c.d(contextWrapper == null || g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
