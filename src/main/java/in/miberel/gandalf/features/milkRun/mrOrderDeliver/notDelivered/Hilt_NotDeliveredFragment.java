package in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered;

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
import com.microsoft.clarity.yl.e;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_NotDeliveredFragment<P extends a, V> extends BasePresenterFragment<P, V> implements b {
    public ContextWrapper componentContext;
    public volatile g componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_NotDeliveredFragment(Integer layout_id) {
        super(layout_id);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * The wrapper is built only once. Later calls keep the first one, and onAttach(Activity)
     * checks against that one.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            // contextFixNeeded is only set here, so it stays false until the first call.
            contextFixNeeded = com.microsoft.clarity.di.a.a(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // With no host context and contextFixNeeded still false, this returns null instead of
        // building a wrapper.
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    public boolean contextFixNeeded;
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g.c(layoutInflater, this));
    }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final g getComponentManager() {
    // Double-checked locking. The volatile field lets the unlocked first read see a fully built
    // instance, and the second check inside the lock keeps two threads from both creating one.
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The condition holds on the first attach, because componentContext is still null then.
    c.d(wrappedContext == null || g.d(wrappedContext) == activity,
"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initComponentContext();
    inject();
  }

  /**
   * Injects the Fragment once; later calls do nothing.
   */
  public void inject() {
    // Both onAttach overloads call inject, and the flag is set before the call, so one attach
    // injects only once.
    if (!injected) {
      injected = true;
      ((e) v0())
       .X((NotDeliveredFragment) d.a(this));
    }
  }

  @Override
  public final Object v0() {
    return getComponentManager().v0();
  }
}
