package in.miberel.gandalf.features.common.help;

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
import com.microsoft.clarity.qi.a;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_HelpFrag<P extends a, V> extends BasePresenterFragment<P, V> implements b {

    public ContextWrapper contextWrapper;

    public boolean baseContextPresent;

    public volatile g componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_HelpFrag(Integer layoutResId) {
        super(layoutResId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g.b(super.getContext(), this);
            baseContextPresent = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !baseContextPresent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(g.c(baseInflater, this));
    }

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

    public void inject() {
        if (!injected) {
            injected = true;
            ((com.microsoft.clarity.jj.g) v0()).w1((HelpFrag) d.a(this));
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
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
