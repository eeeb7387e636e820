/*
 * Adds Hilt injection to a fragment built on BaseFragment. Attaching creates a context wrapper
 * bound to this fragment and lazily builds a FragmentComponentManager. It then passes the concrete
 * AlertsFeedFragment to the component's k method, once per instance. getContext and the inflater
 * both hand out wrappers bound to the fragment, and ViewModels come from Hilt's fragment factory.
 */
package in.miberel.gandalf.features.common.info_alerts.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Aj.AlertsFeedFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Abstract so that AlertsFeedFragment extends it; the first attach fills its fields.
 */
public abstract class Hilt_AlertsFeedFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Built on the first attach and kept; onAttach(Activity) uses it to spot a different host
   * activity.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext returns the wrapper even after the base context has become null.
   */
  public boolean contextInjected;

  /**
   * Volatile so that the lock-free read in getComponentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public Hilt_AlertsFeedFragment(int viewBindingFactory) {
    super(viewBindingFactory);
  }

  /**
   * Acts only while componentContext is null; callers run it after super.onAttach has set the base
   * context.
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
    // Only the first caller that wins componentLock creates the manager; the repeated null check
    // stops a second creation.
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
    // Null before the first attach; after it, the wrapper is returned in place of the raw context.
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
      // The flag is set before k is called on the component, so later attaches skip this block
      // even if that call throws.
      injectionDone = true;
      ((AlertsFeedFragment_GeneratedInjector)generatedComponent()).k( (AlertsFeedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on a first attach with no wrapper yet, and fails if a later attach brings an activity
    // other than the one held by the wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // Both overloads may run for one attach; the repeat pass changes nothing.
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
    // The cloned inflater carries a wrapper bound to this fragment, so views it inflates see that
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
