package in.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.d;
import com.microsoft.clarity.xl.i;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * Hilt base for the fragment. It wraps the context, supplies the view model factory, and injects
 * dependencies once on attach.
 */
abstract class Hilt_DeliveredDetailFragment<P extends com.microsoft.clarity.qi.a, V> extends BasePresenterFragment<P,V> implements com.microsoft.clarity.ji.b {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public Hilt_DeliveredDetailFragment(Integer contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    /**
     * Builds the wrapper only once; later calls do nothing while it exists.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = g.b(super.getContext(), this);
            contextReady = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    /**
     * Returns null only when there is no base context and contextReady is false; otherwise it
     * returns the wrapper.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object v0() {
        return componentManager().v0();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching to a different activity fails here, because a retained fragment would keep the
        // old wrapper.
        com.microsoft.clarity.ji.c.d(
                    contextWrapper == null || g.d(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the clone gives the views the wrapped context.
        return inflater.cloneInContext(g.c(inflater, this));
    }

    /**
     * Lazily creates the component manager for this fragment.
     */
    public final g componentManager() {
        // Double-checked locking. The field is volatile, so other threads never see a half-built
        // manager.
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

    public void injectFragment() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((i) v0()).I1((DeliveredDetailFragment) d.a(this));
        }
    }
}
