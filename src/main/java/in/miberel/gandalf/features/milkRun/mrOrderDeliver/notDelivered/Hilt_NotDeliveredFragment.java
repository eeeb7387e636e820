/*
 * Wires NotDeliveredFragment into Hilt: attaching wraps the host context once, then injects the
 * fragment through the generated component, with a flag so injection happens only once. getContext
 * and the layout inflater hand out the wrapped context, so anything resolved through them sees the
 * fragment's component. The component manager behind generatedComponent is created lazily under a
 * lock.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered;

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
import com.microsoft.clarity.yl.NotDeliveredFragment_GeneratedInjector;

import in.miberel.gandalf.base.mvp.BasePresenterFragment;

abstract class Hilt_NotDeliveredFragment<P extends Presenter, V> extends BasePresenterFragment<P, V> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager written
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject; this flag keeps the fields from being injected twice.
     */
    public boolean injected = false;

    public Hilt_NotDeliveredFragment(Integer layout_id) {
        super(layout_id);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    private void initComponentContext() {
        // The wrapper is built only on the first attach; later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity still matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Holds the flag's value as read, so true means the fix is disabled; getContext then
            // keeps returning the wrapper even when the base fragment has no context.
            contextFixNeeded = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    public boolean contextFixNeeded;
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper gives views inflated for this fragment a context
        // that reaches the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check inside the lock: if two threads both saw null, only the first one creates
        // the manager.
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
    ContextWrapper wrappedContext = componentContext;
    // Fails when a fragment already wrapped for one activity is attached to a different one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initComponentContext();
    inject();
  }

  /**
   * Injects the Fragment once; later calls do nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((NotDeliveredFragment_GeneratedInjector) generatedComponent())
       .injectNotDeliveredFragment((NotDeliveredFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
