package in.miberel.gandalf.features.hyperlocal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.vk.r1;

/**
 * Base for OrderListFragment on HLBaseFragment. It builds one wrapped context, one lazily created
 * manager, and injects once per instance.
 */
public abstract class Hilt_OrderListFragment extends HLBaseFragment implements com.microsoft.clarity.ji.b {
    public ContextWrapper componentContext;
    /**
     * Volatile, because componentManager() reads this field without the lock on its fast path.
     */
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_OrderListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            parentContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The inner null check under componentLock guarantees that only one manager is
                    // ever created per fragment.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        if (!injected) {
            // Flag goes up before injection, so a nested attach during injection returns without
            // injecting.
            injected = true;
            ((r1) v0()).o0((OrderListFragment) com.microsoft.clarity.ji.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and parentContextFlag false, returns null instead of wrapping a
        // null context.
        if (super.getContext() == null && !parentContextFlag) {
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
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach with a different activity than the stored wrapper's fails this c.d
        // check.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(g.c(result, this));
    }

    @Override
    public final Object v0() {
        return componentManager().v0();
    }
}
