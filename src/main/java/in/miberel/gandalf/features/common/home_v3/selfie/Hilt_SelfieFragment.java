/*
 * Adds Hilt injection to a fragment built on BaseFragment. Attaching creates a context wrapper
 * bound to this fragment. It then gets the component from a lazily built FragmentComponentManager
 * and injects the concrete SelfieFragment through it, once per instance. After that, getContext
 * returns the wrapper, the inflater is cloned onto a wrapper, and ViewModels come from Hilt's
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
import com.microsoft.clarity.yj.SelfieFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragment;

/**
 * Abstract so that SelfieFragment extends it. Its fields start empty and the first attach fills
 * them.
 */
public abstract class Hilt_SelfieFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Set once by initComponentContext; onAttach(Activity) reads it to catch a move to another
   * activity.
   */
  public ContextWrapper componentContext;

  /**
   * Flag result stored at first setup. When it is true, getContext still returns the wrapper after
   * the base context is gone.
   */
  public boolean contextInjected;

  /**
   * Volatile because getComponentManager reads it without the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run, or when the fragment is attached
   * again.
   */
  public boolean injectionDone = false;

  public Hilt_SelfieFragment(int viewBindingFactory) {
    super(viewBindingFactory);
  }

  /**
   * Does nothing once componentContext exists, so the first call decides the wrapper and flag.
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
    // Double-checked lazy creation: the inner null check under componentLock lets only one caller
    // build the manager.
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
    // Gives null before the first attach, like a plain fragment; afterwards the wrapper is
    // returned.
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
      // Marked done before the injector runs, so even an injection that throws is not attempted
      // again.
      injectionDone = true;
      ((SelfieFragment_GeneratedInjector)generatedComponent()).injectSelfieFragment( (SelfieFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes when there is no wrapper yet, or when the wrapper's activity is this same activity;
    // otherwise it fails with the message below.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // The second of two attach calls finds both steps already done and returns at once.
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
    // Views this fragment inflates get a context wrapper tied to the fragment rather than the
    // plain inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
