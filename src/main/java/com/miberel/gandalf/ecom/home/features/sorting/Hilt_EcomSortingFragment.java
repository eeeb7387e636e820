package com.miberel.gandalf.ecom.home.features.sorting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.bg.s;
import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

/**
 * Attaches a component context and injects this fragment when attached; subclasses supply their
 * content layout id through the constructor.
 */
public abstract class Hilt_EcomSortingFragment extends EcomBaseFragment implements b {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  public volatile g componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_EcomSortingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureInjected() {
    // Set up once; contextInjected, from the same base context, lets getContext still return the
    // wrapper when super.getContext() is null.
    if (componentContext == null) {
      componentContext = g.b(super.getContext(), this);
      contextInjected = com.microsoft.clarity.di.a.a(super.getContext());
    }
  }

  /**
   * @return The component managing this user interface element.
   */
  public final g getComponentManager() {
    // Once set, the volatile read avoids locking; rechecking inside the lock keeps creation to a
    // single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to return a different component manager if
   * needed.
   */
  public g createComponentManager() {
    return new g(this);
  }

  // Injects this fragment once through its generated component.
  public void inject() {
    // Marked before injecting, so a repeat call from the other onAttach overload is ignored.
    if (!injected) {
      injected = true;
      s fragmentComponent = (s) v0();
      EcomSortingFragment fragment = (EcomSortingFragment) d.a(this);
      fragmentComponent.d0(fragment);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureInjected();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureInjected();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g.c(inflater, this));
  }

  @Override
  public final Object v0() {
    return getComponentManager().v0();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds trivially on first attach with componentContext null; later, g.d of the stored wrapper
    // must be this very activity instance.
    ContextWrapper wrappedContext = componentContext;
    c.d(wrappedContext == null || g.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureInjected();
    inject();
  }
}
