/*
 * Ties the app settings fragment to a Hilt component and performs field injection on its first
 * attach. On attach the host context is wrapped, then inject() fetches the component from a lazily
 * created FragmentComponentManager, casts it to AppSettingsFragmentInjector and passes this as an
 * AppSettingsFragment. The wrapped context is what getContext() returns and what the cloned layout
 * inflater uses, while ViewModels get the factory built by DefaultViewModelFactories around the
 * base one.
 */
package in.miberel.gandalf.features.common.navdrawer.appsettings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.appsettings.AppSettingsFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_AppSettingsFragment extends BaseFragmentKt implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean contextFromBase;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AppSettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    // The wrapper and contextFromBase are set together on the first call only, so the fragment
    // keeps the context of its first host.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFromBase = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while no host is attached, except when contextFromBase was set earlier; then
    // the cached wrapper keeps being returned.
    if (super.getContext() == null && !contextFromBase) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // The first null check skips the lock after creation; the second one, under
    // componentManagerLock, stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The kept wrapper still points to the first activity, so attaching to a different one fails
    // this check instead of mixing components.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public void inject() {
    // Injection is guarded by the injected flag, so repeated onAttach calls inject only once.
    if (!injected) {
      injected = true;
      AppSettingsFragmentInjector injector = ((AppSettingsFragmentInjector) generatedComponent());
      // The cast to AppSettingsFragment only works when this object is that subclass at run time.
      injector.injectAppSettingsFragment(
      UnsafeCasts.<AppSettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so inflated views can reach the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
