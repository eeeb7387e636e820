package in.miberel.gandalf.features.common.slots.vertical_details;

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

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base for SlotVerticalDetailsFragment. It provides a one-time wrapped context, a lazily created
 * component manager, and one injection on attach.
 */
public abstract class Hilt_SlotVerticalDetailsFragment extends BaseFragmentKt implements b {
    public ContextWrapper componentContext;
    /**
     * Volatile is required for the double-checked pattern in componentManager(). Without it
     * another thread could see a partly built manager.
     */
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextFlag;

    public Hilt_SlotVerticalDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            // parentContextFlag is captured only here, together with the first wrapper.
            // getContext() later relies on it once the host context is gone.
            parentContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    public final g componentManager() {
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

    // Runs the generated injector only once per instance.
    public void inject() {
        if (!injected) {
            // Marked as injected before the injector call, so re-entering attach during injection
            // does not inject again.
            injected = true;
            ((com.microsoft.clarity.ok.m) v0()).F1((SlotVerticalDetailsFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After detach it keeps returning the old wrapper
        // only if parentContextFlag was set.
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
        // Attaching again with a different activity than the stored wrapper's fails the c.d check
        // with the retained-fragment message.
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
