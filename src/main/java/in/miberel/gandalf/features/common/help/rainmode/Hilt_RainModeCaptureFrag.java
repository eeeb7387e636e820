package in.miberel.gandalf.features.common.help.rainmode;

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
 * Hilt fragment file
 */
public abstract class Hilt_RainModeCaptureFrag extends BaseFragmentKt implements b {
  public ContextWrapper componentContext;

  public boolean hasContextFlag;

  /**
   * This is volatile so that the double-checked read below sees a fully built manager when another
   * thread created it.
   */
  public volatile g componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RainModeCaptureFrag(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = g.b(super.getContext(), this);
      hasContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
    }
  }

  public final g getComponentManager() {
    if (componentManager == null) {
      // Check again under the lock, so two threads that both pass the first test still create only
      // one manager.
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

  @Override
  public final Object v0() {
    return getComponentManager().v0();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The condition holds only on the first attach, or when the earlier wrapped context belongs to
    // this same activity.
    c.d(wrappedContext == null || g.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // This returns null only while there is no parent context and no recorded flag. Otherwise the
    // wrapper is built on demand.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectFragment() {
    // The flag prevents a second injection, because both onAttach overloads can run for a single
    // attach.
    if (!injected) {
      injected = true;
      ((com.microsoft.clarity.nj.l) v0()).R0((RainModeCaptureFrag) d.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g.c(inflater, this));
  }
}
