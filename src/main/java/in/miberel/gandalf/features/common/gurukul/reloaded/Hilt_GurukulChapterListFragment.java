/*
 * A Hilt-style base for GurukulChapterListFragment that creates a FragmentComponentManager lazily,
 * wraps the fragment's context and injects the fragment once. On attach, initContextWrapper builds
 * the wrapper and inject() casts generatedComponent(), which forces componentManager() to create
 * the manager, to the generated injector. getContext and onGetLayoutInflater return
 * component-aware wrappers instead of the raw host context. The default ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package in.miberel.gandalf.features.common.gurukul.reloaded;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import com.microsoft.clarity.hj.GurukulChapterListFragment_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import in.miberel.gandalf.base.BaseFragmentKt;

public abstract class Hilt_GurukulChapterListFragment extends BaseFragmentKt implements GeneratedComponentManager {
  /**
   * Built on the first attach and reused afterwards; getContext returns this wrapper instead of
   * the host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context at the same moment the wrapper is created.
   */
  public boolean disableGetContextFix;

  /**
   * volatile together with componentManagerLock gives double-checked locking in
   * componentManager(), so only one manager is created even if threads race.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), and this flag turns any call after the first into a
   * no-op.
   */
  public boolean injected = false;

  public Hilt_GurukulChapterListFragment(int layout) {
    super(layout);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this.
   *
   * @return The component manager for this.
   */
  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager. This method can be overridden to change the creation behavior.
   *
   * @return The component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((GurukulChapterListFragment_GeneratedInjector) generatedComponent())
          .injectGurukulChapterListFragment((GurukulChapterListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached the super context is null, so null is returned unless the flag disables this
    // check; in that case the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;
    // The wrapper from the first attach is kept, so attaching again to a different activity fails
    // this check rather than keeping a stale context.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper so views this fragment inflates see the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the component manager through componentManager().
    return componentManager().generatedComponent();
  }
}
