/*
 * Lets EcomSortingFragment receive its dependencies. Attaching wraps the host context, creates the
 * FragmentComponentManager on first use and passes the concrete fragment once to
 * injectEcomSortingFragment. getContext and the inflater built in onGetLayoutInflater hand out
 * that wrapper, so anything resolving through this fragment's context finds the component. Both
 * onAttach overloads call ensureInjected then inject, and the null check on componentContext and
 * the injected flag make the second call do nothing.
 */
package com.miberel.gandalf.ecom.home.features.sorting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.bg.EcomSortingFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_EcomSortingFragment extends EcomBaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Volatile so that the unlocked read in getComponentManager sees either null or a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_EcomSortingFragment(int contentLayoutId) {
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
      // Checking again inside componentLock means only the first of two racing threads creates the
      // manager.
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
      // The flag is raised before injectEcomSortingFragment runs, so neither the other onAttach
      // overload nor a call after an exception injects a second time.
      injected = true;
      EcomSortingFragment_GeneratedInjector fragmentComponent = (EcomSortingFragment_GeneratedInjector) generatedComponent();
      EcomSortingFragment fragment = (EcomSortingFragment) UnsafeCasts.unsafeCast(this);
      fragmentComponent.injectEcomSortingFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Once detached this gives null unless contextInjected is true; then the wrapper from the
    // earlier attach is returned.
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
    // Views inflated through the clone receive the wrapper instead of the bare host context.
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
    // Example: with a wrapper created under activity A, reattaching to activity B fails this
    // check, since findActivity returns A.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureInjected();
    inject();
  }
}
