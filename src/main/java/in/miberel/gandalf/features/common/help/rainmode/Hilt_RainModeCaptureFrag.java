/*
 * Base class that connects RainModeCaptureFrag to Hilt. On attach it wraps the host context for
 * the fragment's component, builds that component on first use and injects the fragment once.
 * getContext, the layout inflater and the default ViewModel factory are routed through this
 * component, so later lookups can reach injected dependencies. Each attach runs in this order:
 * context wrapping, then injection. The component manager is created lazily and can be shared
 * across threads.
 */
package in.miberel.gandalf.features.common.help.rainmode;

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

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Hilt fragment file
 */
public abstract class Hilt_RainModeCaptureFrag extends BaseFragmentKt implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean hasContextFlag;

  /**
   * Volatile so the double-checked creation in getComponentManager hands other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector runs, so when both onAttach overloads fire the fragment is still
   * injected only once.
   */
  public boolean injected = false;

  public Hilt_RainModeCaptureFrag(int contentLayoutId) {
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
    // A repeat attach is allowed only to the same activity the cached wrapper was built from. With
    // any other activity, checkState throws with the given message.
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
    // While detached this returns null, unless Hilt's flag reports the context fix as disabled. In
    // that case the call falls through and returns the wrapper.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so Hilt can build injected ViewModels, and other ViewModels
    // fall back to the factory the superclass provides.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((com.microsoft.clarity.nj.RainModeCaptureFrag_GeneratedInjector) generatedComponent()).injectRainModeCaptureFrag((RainModeCaptureFrag) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component-aware wrapper so that views inflated by this
    // fragment can resolve the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
