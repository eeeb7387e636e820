/*
 * Presenter-based base class that hooks TicketDetailFrag into Hilt. Attaching wraps the host
 * context, creates the fragment component lazily and injects the fragment through that component.
 * The type parameters pass straight through to BasePresenterFragment, and the layout id is an
 * Integer forwarded unchanged. Context, inflater and ViewModel factory lookups all go through the
 * same wrapped component, so these calls assume an attach has already happened.
 */
package in.miberel.gandalf.features.common.help.ticket_detail;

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
import com.microsoft.clarity.qi.Presenter;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

/**
 * Hilt fragment file
 */
abstract class Hilt_TicketDetailFrag<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean hasContextFlag;

  /**
   * Declared volatile because getComponentManager checks it once outside the lock and once inside.
   * Without volatile, another thread could see a manager that is only partly constructed.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped to true before injection begins, which keeps a second onAttach callback from running
   * the injector again.
   */
  public boolean injected = false;

  public Hilt_TicketDetailFrag(Integer contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes on the first attach, when nothing is cached yet, or when the new activity
    // is the one already behind the wrapper. Any other activity fails the state check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // After detach the superclass context is null, so this returns null, unless the fix-disabled
    // flag is set. In that case the cached wrapper is returned instead.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is layered over the superclass default so that Hilt-annotated
    // ViewModels get their dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((com.microsoft.clarity.oj.TicketDetailFrag_GeneratedInjector) generatedComponent()).injectTicketDetailFrag((TicketDetailFrag) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflated views receive a context tied to this fragment's component, not the bare
    // activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
