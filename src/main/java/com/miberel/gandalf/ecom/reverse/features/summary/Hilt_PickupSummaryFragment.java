/*
 * Adds Hilt injection to PickupSummaryFragment. Attaching wraps the host context and, on the first
 * call only, hands the subclass to its injector, obtained from a component manager built lazily
 * with double-checked locking. getContext, the layout inflater and the default ViewModel factory
 * afterwards expose that wrapper or component. The null check on componentContext and the injected
 * flag keep the two onAttach overloads from repeating work.
 */
package com.miberel.gandalf.ecom.reverse.features.summary;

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
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_PickupSummaryFragment extends EcomBaseFragment implements GeneratedComponentManager {
  /**
   * Created during attach and returned by getContext thereafter; null before the first attach.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after detach instead of null.
   */
  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Becomes true before the injector is called, so later onAttach calls skip injection.
   */
  public boolean injected = false;

  public Hilt_PickupSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // super.getContext() is required here; the override would recurse into ensureContextWrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects this fragment through the generated component, only once.
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((com.microsoft.clarity.Dg.PickupSummaryFragment_GeneratedInjector) generatedComponent()).q((PickupSummaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Mirrors an unattached fragment: no host context means null, unless Hilt's flag disables this
    // check.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory falls back to the inherited one for ViewModels it does not supply.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Wrapper first, then injection; the Activity overload repeats both and finds them already
    // done.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapping the inflater, bound to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that we aren't wrapping an old ContextWrapper by accident.
    ContextWrapper wrappedContext = componentContext;
    // The check passes only if no wrapper exists yet or the wrapper belongs to this same activity;
    // otherwise it throws IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
