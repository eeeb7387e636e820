/*
 * Attaches ChangeMobileFragment, a BaseFragment subclass, to Hilt's fragment component. On either
 * onAttach overload it creates the context wrapper once and then injects through the injector from
 * the generated component, which the double-checked component manager builds on first use.
 * getContext hands out that stored wrapper while a host exists, and onGetLayoutInflater wraps the
 * inflater's context for this fragment as well. The wrapper, manager and injected flag are each
 * set once per instance, which is why a repeat attach to the same activity is harmless and one to
 * a different activity fails the state check.
 */
package in.miberel.gandalf.features.supply.profile.mobile_change;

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
import com.microsoft.clarity.nm.ChangeMobileFragment_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_ChangeMobileFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Null before the first attach; once set, onAttach(Activity) compares its activity with any
    * later host.
    */
   public ContextWrapper componentContext;
   public boolean contextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_ChangeMobileFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initComponentContext() {
      // Only the first call does work; later calls keep the original wrapper and flag.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Returns null when detached unless the flag from the first host context disables this.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked lazy creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            // Checked again under the lock so concurrent first calls create just one manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater around a Hilt wrapper, so views inflated by this fragment get the
      // fragment's component context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         // Flag is set before the injector call, so the second onAttach path does not inject
         // again.
         this.injected = true;
         ((ChangeMobileFragment_GeneratedInjector)this.generatedComponent()).injectChangeMobileFragment((ChangeMobileFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean contextMatches;
      // With no wrapper yet this is a first attach; otherwise the wrapper's activity must be the
      // very activity now passed in.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         contextMatches = false;
      } else {
         contextMatches = true;
      }

      // Stops with this message when the activity differs, before the wrapper or injection is
      // reused.
      Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }
}
