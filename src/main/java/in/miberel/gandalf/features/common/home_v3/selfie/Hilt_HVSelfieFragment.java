/*
 * Adds Hilt injection to a fragment built on BaseFragmentKt. On attach it wraps the base context
 * for this fragment, then uses a lazily created FragmentComponentManager to reach the component
 * and inject the concrete HVSelfieFragment, once per instance. getContext and the layout inflater
 * both hand out wrappers bound to the fragment, and the default ViewModel factory is Hilt's
 * fragment factory.
 */
package in.miberel.gandalf.features.common.home_v3.selfie;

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
import com.microsoft.clarity.yj.HVSelfieFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Abstract so that HVSelfieFragment extends it. Its fields start empty and are filled by the first
 * attach.
 */
public abstract class Hilt_HVSelfieFragment extends BaseFragmentKt implements GeneratedComponentManager {
  /**
   * Built once and kept for the fragment's life; onAttach(Activity) uses it to detect a change of
   * host activity.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after the base context turns null.
   */
  public boolean contextInjected;

  /**
   * Volatile so that the unlocked read in getComponentManager sees a manager created on another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject so the component is asked only once.
   */
  public boolean injectionDone = false;

  public Hilt_HVSelfieFragment(int viewBindingFactory) {
    super(viewBindingFactory);
  }

  /**
   * Runs only while componentContext is null; onAttach calls it after super.onAttach, when the
   * base context is set.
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
    // The first check avoids locking once the manager exists. The second, under the lock, keeps
    // concurrent first callers from creating two.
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
    // Returns null until the first attach; after that, returns the wrapper rather than the raw
    // context.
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
      // The flag is set before the injector call, so a failed injection is not retried on a later
      // attach.
      injectionDone = true;
      ((HVSelfieFragment_GeneratedInjector)generatedComponent()).injectHVSelfieFragment((HVSelfieFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes on the first attach, when there is no wrapper yet, and fails if a later
    // attach brings a different activity than the one the wrapper holds.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // Both overloads may run for one attach; the repeat pass finds the context already built and
    // injectionDone set.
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
    // Views inflated through this clone get a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
