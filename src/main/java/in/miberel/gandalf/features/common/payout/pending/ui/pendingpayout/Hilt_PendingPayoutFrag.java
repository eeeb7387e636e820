package in.miberel.gandalf.features.common.payout.pending.ui.pendingpayout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Wj.h;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Base class for PendingPayoutFrag. It supplies the wrapped context, the cloned inflater and the
 * view-model factory, and runs one-time injection on attach.
 */
public abstract class Hilt_PendingPayoutFrag extends BaseFragment implements b {
    public volatile g componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    public Hilt_PendingPayoutFrag(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // The wrapper is built once and kept for the fragment's lifetime. contextInjected is fixed
        // from the first host context.
        if (contextWrapper == null) {
            contextWrapper = g.b(super.getContext(), this);
            contextInjected = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when detached and no injected wrapper exists. Attached callers
        // always receive the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the ComponentManager for this class. Not required by developers.
     */
    public final g componentManager() {
        // Double-checked locking on a volatile field. createComponentManager runs at most once,
        // even across threads.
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

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The Activity overload can also run during this attach. The injected flag stops a second
        // injection.
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reattaching with a different activity fails this check, because the existing wrapper is
        // tied to the first one.
        com.microsoft.clarity.ji.c.d(wrapper == null || g.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    public void inject() {
        if (!injected) {
            // The flag is set first, so a failed injection is never retried.
            injected = true;
            ((h) v0())
                    .h((PendingPayoutFrag) com.microsoft.clarity.ji.d.a(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater from super is left untouched; only the clone uses the context from g.c.
        return inflater.cloneInContext(g.c(inflater, this));
    }
}
