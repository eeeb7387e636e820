package in.miberel.gandalf.features.common.home_v3.selfie;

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
import com.microsoft.clarity.yj.G;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Abstract base of SelfieFragment. inject casts to SelfieFragment, so only that subclass gets past
 * it.
 */
public abstract class Hilt_SelfieFragment extends BaseFragment implements b {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Volatile, so readers outside the lock never see a partly built object.
   */
  public volatile g componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public Hilt_SelfieFragment(int viewBindingFactory) {
    super(viewBindingFactory);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = g.b(super.getContext(), this);
      contextInjected = com.microsoft.clarity.di.a.a(super.getContext());
    }
  }

  public g createComponentManager() {
    return new g(this);
  }

  // Returns the generated Hilt component for this fragment.
  @Override
  public final Object v0() {
    return getComponentManager().v0();
  }

  public final g getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // A null return happens only before any host context exists. Once the wrapper is cached, it is
    // returned on every call.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.microsoft.clarity.gi.a.b(this,super.getDefaultViewModelProviderFactory());
  }

  // Runs member injection once, on the first attach.
  public void inject() {
    if (!injectionDone) {
      // Marked done before the injector call, so a throwing injection is not attempted again.
      injectionDone = true;
      ((G)v0()).b( (SelfieFragment) d.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initComponentContext so the check compares the previous attach's wrapper
    // with this activity.
    ContextWrapper wrappedContext = componentContext;
    c.d(wrappedContext == null || g.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g.c(inflater, this));
  }
}
