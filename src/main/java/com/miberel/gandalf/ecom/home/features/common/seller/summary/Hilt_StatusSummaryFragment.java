/*
 * Lets StatusSummaryFragment receive its dependencies. On attach it wraps the host context,
 * creates the FragmentComponentManager lazily and hands the concrete fragment to the component's
 * injector a single time. getContext and onGetLayoutInflater expose the wrapper, so code and views
 * using this fragment's context reach the component. Each onAttach overload calls ensureInjected
 * before inject, and the componentContext null check and the injected flag turn repeat calls into
 * no-ops.
 */
package com.miberel.gandalf.ecom.home.features.common.seller.summary;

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

public abstract class Hilt_StatusSummaryFragment extends EcomBaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Volatile so that the unlocked read in getComponentManager never sees a manager that is only
   * partly constructed.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_StatusSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureInjected() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component managing this user interface element.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Rechecking under componentLock keeps two threads that both read null from building two
      // managers.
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
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects this fragment once through its generated component.
  public void inject() {
    if (!injected) {
      // Setting the flag before the injector call means the other onAttach overload, or a call
      // after the injector has thrown, does not inject again.
      injected = true;
      com.microsoft.clarity.Vf.StatusSummaryFragment_GeneratedInjector fragmentComponent = (com.microsoft.clarity.Vf.StatusSummaryFragment_GeneratedInjector) generatedComponent();
      StatusSummaryFragment fragment = (StatusSummaryFragment) UnsafeCasts.unsafeCast(this);
      fragmentComponent.y(fragment);
    }
  }

  @Override
  public Context getContext() {
    // After detach this gives null unless contextInjected is true; in that case the earlier
    // wrapper keeps being returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureInjected();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // The clone carries the wrapper, so every view inflated for this fragment is created with the
    // component's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // componentContext is read before ensureInjected, so a wrapper left from attaching to activity
    // A makes an attach to activity B fail this check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureInjected();
    inject();
  }
}
