package in.miberel.gandalf.features.milkRun.inProgressMROrders;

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
 * Base for the fragment that sets up its injection context and injects members once during attach.
 */
abstract class Hilt_InProgressMRFrag<P extends a, V> extends BasePresenterFragment<P, V>
        implements b {
  public ContextWrapper contextWrapper;

  public boolean contextReady;

  public volatile g componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_InProgressMRFrag(Integer layoutResId) {
    super(layoutResId);
  }

  /**
   * Only the first call builds the wrapper. contextReady keeps the a.a result for that first
   * context.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = g.b(super.getContext(), this);
      contextReady = com.microsoft.clarity.di.a.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this yields null unless contextReady was set. After that it always yields the
    // wrapper, never the raw context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a clone bound to the wrapped context keeps inflated views on the same
    // context getContext returns.
    return inflater.cloneInContext(g.c(inflater, this));
  }

  @Override
  public final Object v0() {
    return getComponentManager().v0();
  }

  public g createComponentManager() {
    return new g(this);
  }

  /**
   * Double-checked creation. The field is volatile so another thread never sees a partly built
   * manager.
   */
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

  public void inject() {
    // The flag lets both onAttach overloads call this: members are injected at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((com.microsoft.clarity.ul.k) v0()).n1(
          d.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching again to a different activity fails this check, because the wrapper from the first
    // attach would be stale.
    c.d(wrapper == null
        || g.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
