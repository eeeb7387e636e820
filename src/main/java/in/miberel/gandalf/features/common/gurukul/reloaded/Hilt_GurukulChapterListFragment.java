package in.miberel.gandalf.features.common.gurukul.reloaded;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.hj.q;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_GurukulChapterListFragment extends BaseFragmentKt implements b {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile g componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_GurukulChapterListFragment(int layout) {
    super(layout);
  }

  /**
   * The wrapper is built only once; later calls keep the first one, even after another attach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g.b(super.getContext(), this);
      disableGetContextFix = com.microsoft.clarity.di.a.a(super.getContext());
    }
  }

  /**
   * Returns the component manager for this.
   *
   * @return The component manager for this.
   */
  public final g componentManager() {
    // The field is volatile, so this double-checked lock creates at most one manager and publishes
    // it fully built to every thread.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation behavior.
   *
   * @return The component manager.
   */
  public g createComponentManager() {
    return new g(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  public void inject() {
    // Both onAttach overloads call inject(), and this flag limits injection to one run per
    // instance.
    if (!injected) {
      injected = true;
      ((q) v0())
          .O((GurukulChapterListFragment) d.a(this));
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is detached this returns null instead of a wrapper, unless
    // disableGetContextFix was set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.microsoft.clarity.gi.a.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;
    // Per the message, attaching again with a different Context is rejected, because
    // initContextWrapper never replaces a wrapper that already exists.
    c.d(wrappedContext == null || g.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than changed in place, so the inflater returned by super stays
    // as it was.
    return inflater.cloneInContext(g.c(inflater, this));
  }

  @Override
  public final Object v0() {
    return componentManager().v0();
  }
}
