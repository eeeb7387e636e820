package in.miberel.gandalf.features.common.help.ticket_detail;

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

/**
 * Hilt fragment file
 */
abstract class Hilt_TicketDetailFrag<P extends a, V> extends BasePresenterFragment<P, V> implements b {
  public ContextWrapper componentContext;

  public boolean hasContextFlag;

  /**
   * This is volatile so that the unlocked null test in getComponentManager sees a fully built
   * manager, not a partly written one.
   */
  public volatile g componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TicketDetailFrag(Integer contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * This runs only once. After the first call, the wrapper and flag stay fixed even if
   * super.getContext() later returns something else.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = g.b(super.getContext(), this);
      hasContextFlag = com.microsoft.clarity.di.a.a(super.getContext());
    }
  }

  public final g getComponentManager() {
    if (componentManager == null) {
      // Check again inside the lock, so that concurrent callers never create two managers.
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
    // The condition passes only when nothing was wrapped yet, or when the earlier wrapped context
    // belongs to this activity.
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
    // This is set before the call, so a repeated onAttach never injects the fragment twice.
    if (!injected) {
      injected = true;
      ((com.microsoft.clarity.oj.m) v0()).D1((TicketDetailFrag) d.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g.c(inflater, this));
  }
}
