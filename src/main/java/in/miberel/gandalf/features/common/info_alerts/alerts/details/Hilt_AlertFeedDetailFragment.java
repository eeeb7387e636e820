/*
 * Adds Hilt injection to a fragment built on BaseFragment. Attaching creates a context wrapper
 * bound to this fragment and lazily builds a FragmentComponentManager. It then hands the concrete
 * AlertFeedDetailFragment to the component's c1 method, once per instance. getContext returns the
 * wrapper, the inflater is cloned onto a wrapper, and ViewModels come from Hilt's fragment
 * factory.
 */
package in.miberel.gandalf.features.common.info_alerts.alerts.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Abstract so that AlertFeedDetailFragment extends it; its fields start empty until the first
 * attach.
 */
public abstract class Hilt_AlertFeedDetailFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created once and reused; onAttach(Activity) checks its activity against the one now attaching.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper once the base context is null.
   */
  public boolean contextInjected;

  /**
   * Volatile because getComponentManager reads it outside the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public Hilt_AlertFeedDetailFragment(int viewBindingFactory) {
    super(viewBindingFactory);
  }

  /**
   * Sets the wrapper and flag only on the first call; later calls leave them as they are.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Returns the generated Hilt component for this fragment.
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The check inside componentLock makes concurrent first callers share one manager.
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
    // Null until the first attach, matching a plain fragment; the wrapper is returned after that.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }

  // Runs member injection once, on the first attach.
  public void inject() {
    if (!injectionDone) {
      // The flag is set before c1 is called, so a throwing call is not repeated on a later attach.
      injectionDone = true;
      ((com.microsoft.clarity.Bj.AlertFeedDetailFragment_GeneratedInjector)generatedComponent()).c1((AlertFeedDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails only when an existing wrapper belongs to a different activity than the one being
    // attached.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // If both overloads run for one attach, the second pass finds everything already done.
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
    // Views inflated through this clone receive a context wrapper tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
