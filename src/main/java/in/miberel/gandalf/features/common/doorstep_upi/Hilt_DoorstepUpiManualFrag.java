package in.miberel.gandalf.features.common.doorstep_upi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Wi.i;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base class that wraps the fragment context and injects dependencies once, on attach.
 */
abstract class Hilt_DoorstepUpiManualFrag extends BaseFragmentKt implements b {
    public volatile g componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    public Hilt_DoorstepUpiManualFrag(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            disableGetContextFix = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field, so concurrent callers share a single manager.
     */
    public final g getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    @Override
    public final Object v0() {
        return getComponentManager().v0();
    }

    /**
     * Both onAttach overloads call this; the flag keeps injection to one run.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((i) v0()).J1(
                            d.a(this));
        }
    }

    /**
     * Returns null while detached unless the fix is disabled. Otherwise it returns the wrapping
     * component context, not the raw one.
     */
    @Override public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater means views inflated here get the component context.
        return result.cloneInContext(g.c(result, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A reattach must use the same activity the wrapper was built for. A retained fragment
        // moved to a new activity fails this check.
        c.d(
                wrapper == null || g.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
