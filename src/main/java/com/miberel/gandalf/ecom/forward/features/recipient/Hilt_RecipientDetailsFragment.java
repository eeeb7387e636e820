/*
 * Prepares a fragment subclass for Hilt injection. On attach it builds a context wrapper and
 * injects once through the component returned by generatedComponent, whose manager is created on
 * demand behind a lock. Overridden getContext, inflater and ViewModel factory methods route
 * through that wrapper or Hilt helpers so later lookups share the fragment's component.
 */
package com.miberel.gandalf.ecom.forward.features.recipient;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Af.RecipientDetailsFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_RecipientDetailsFragment extends EcomBaseFragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean isHiltContext;

  /**
   * Volatile because componentManager reads it without holding the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * One-shot flag; two onAttach overloads both call inject, but only the first call reaches the
   * component.
   */
  public boolean injected = false;

  public Hilt_RecipientDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // First check avoids locking after creation; the second, under the lock, keeps a racing thread
    // from building another manager.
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
   * Creates a new component manager {@link g}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RecipientDetailsFragment_GeneratedInjector) generatedComponent()).V1((RecipientDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no base context, so null comes back unless the flag stored during
    // setup is true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's helper, which decides how this fragment's ViewModels
    // are created.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the cloned inflater's context with Hilt so inflated views can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Generated component manager {@link b} methods.
  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use, so inject works whenever it is first called.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from a previous attach must resolve to this activity, or checkState throws instead
    // of reusing it.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}
