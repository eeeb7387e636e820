/*
 * Adds dependency-injection plumbing beneath the payout structure fragment. It wraps the
 * fragment's context so that getContext and inflated views see a component-aware context, and it
 * lazily builds one FragmentComponentManager per fragment. It also injects the fragment's
 * dependencies on attach. Both onAttach overloads run injectContext before injectFragment, so the
 * wrapper exists before the component is requested. The two flags and the lock are per-instance
 * state that make repeated attaches skip work already done.
 */
package in.miberel.gandalf.features.supply.termsAndConditions.payoutStructure;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import com.microsoft.clarity.payoutstructure.PayoutStructureInjector;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_PayoutStructureFragment<P extends com.microsoft.clarity.qi.Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean contextInjected;

  public boolean fragmentInjected = false;

  public Hilt_PayoutStructureFragment(Integer contentLayoutId) {
    super(contentLayoutId);
  }

  private void injectContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Whether getContext keeps returning the wrapper after the base context becomes null depends
      // on Hilt's getContext fix flag; when the fix is disabled, this is true.
      this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the flag above is false; otherwise it
    // builds the wrapper on demand and returns it.
    if ((super.getContext() == null) && !this.contextInjected) {
      return null;
    }
    injectContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a wrapped context makes views inflated by this fragment resolve
    // their context through the component manager.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Double-checked locking: the volatile field plus the lock make concurrent callers share a
   * single manager instead of each building one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      } 
    } 
    return this.componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    if (!this.fragmentInjected) {
      // The flag is set before injecting, so a call made while injection is running does not
      // inject a second time.
      this.fragmentInjected = true;
      ((PayoutStructureInjector)generatedComponent()).injectPayoutStructureFragment((PayoutStructureFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // Rejects a second attach to a different activity, because the cached wrapper still holds the
    // first activity's context.
    Preconditions.checkState((wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContext();
    injectFragment();
  }

}
