/*
 * Hilt base for DeliveredMRFragment. It wraps the fragment's context and layout inflater through
 * Hilt's FragmentComponentManager, creates that manager lazily under a lock, and injects the
 * fragment once from whichever onAttach overload runs first. getContext returns null while the
 * fragment has no framework context, unless the wrapper already exists with Hilt's getContext fix
 * disabled; in that case it keeps returning the wrapper.
 */
package in.miberel.gandalf.features.milkRun.deliveredMROrders;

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

abstract class Hilt_DeliveredMRFragment<P extends Presenter, V> extends BasePresenterFragment<P, V>
        implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Set only when the wrapper is created. It is true only when Hilt's getContext fix is disabled,
   * and then getContext returns the wrapper even after the framework context turns null.
   */
  public boolean contextReady;

  /**
   * volatile, so that the unlocked first check in getComponentManager sees a fully built manager
   * created on another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag limits injection to the first call.
   */
  public boolean injected = false;

  public Hilt_DeliveredMRFragment(Integer layoutResId) {
    super(layoutResId);
  }

  private void injectIfNeeded() {
    // The wrapper is built once, from the first context seen, and reused after that.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach instead of wrapping a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt wrapper, so views inflated for this fragment get a context
    // tied to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is null, and the second
    // check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call during injection returns at once.
      injected = true;
      ((com.microsoft.clarity.tl.DeliveredMRFragment_GeneratedInjector) generatedComponent()).injectDeliveredMRFragment(
          UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException if the wrapper was already built for a different activity, as
    // happens when a fragment is reattached elsewhere.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
