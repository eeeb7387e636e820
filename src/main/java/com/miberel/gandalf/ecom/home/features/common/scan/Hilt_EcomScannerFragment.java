/*
 * Lets EcomScannerFragment receive its dependencies: attaching wraps the host context, builds the
 * FragmentComponentManager on first use and passes the concrete fragment to the component's
 * injector once. getContext and the layout inflater both return that wrapper, so anything using
 * this fragment's context sees the component. Both onAttach overloads run ensureInjected and then
 * inject. The null check on componentContext and the injected flag make the repeated calls do
 * nothing.
 */
package com.miberel.gandalf.ecom.home.features.common.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Uf.EcomScannerFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment;

public abstract class Hilt_EcomScannerFragment extends EcomBaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Volatile so that a thread reading a non-null manager in getComponentManager also sees it fully
   * built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_EcomScannerFragment(int contentLayoutId) {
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
      // The second check inside the lock stops two threads that both saw null from each creating a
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
      // The flag is set before the injector runs, so the second onAttach, or a retry after the
      // injector throws, skips injection.
      injected = true;
      EcomScannerFragment_GeneratedInjector fragmentComponent = (EcomScannerFragment_GeneratedInjector) generatedComponent();
      EcomScannerFragment fragment = (EcomScannerFragment) UnsafeCasts.unsafeCast(this);
      fragmentComponent.i1(fragment);
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null unless contextInjected is set; with it set, the old wrapper
    // is still returned.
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
    // Views inflated through the clone get the wrapper as their context rather than the plain host
    // context.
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
    // Example: if the wrapper was made under activity A, a later attach to activity B fails here
    // because findActivity returns A.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureInjected();
    inject();
  }
}
