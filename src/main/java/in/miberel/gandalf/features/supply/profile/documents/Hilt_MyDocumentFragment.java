package in.miberel.gandalf.features.supply.profile.documents;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.hi.g;
import com.microsoft.clarity.ji.b;
import com.microsoft.clarity.ji.c;
import com.microsoft.clarity.ji.d;

import in.miberel.gandalf.base.BaseFragmentKt;

/**
 * Base the fragment extends. Both attach hooks set up componentContext and run inject() once, so
 * injected members exist once attach returns.
 */
public abstract class Hilt_MyDocumentFragment extends BaseFragmentKt implements b {
   public ContextWrapper componentContext;
   public boolean contextFixDisabled;
   /**
    * Volatile so the unlocked first read in getComponentManager sees a fully built manager;
    * without it the double-checked creation is not thread-safe.
    */
   public volatile g componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_MyDocumentFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * Acts only while componentContext is null, so the first call fixes both componentContext and
    * contextFixDisabled for the instance's lifetime.
    */
   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = g.b(super.getContext(), this);
         this.contextFixDisabled = com.microsoft.clarity.di.a.a(super.getContext());
      }

   }

   public final g getComponentManager() {
      // Double-checked lazy creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public Context getContext() {
      // With no host context and contextFixDisabled false this returns null, as a detached
      // fragment would; otherwise callers get componentContext, never the raw host context.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return com.microsoft.clarity.gi.a.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object v0() {
      return this.getComponentManager().v0();
   }

   public g createComponentManager() {
      return new g(this);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   /**
    * Both onAttach overloads reach this; the injected flag keeps the r0 call to at most once per
    * instance, even across reattach.
    */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((com.microsoft.clarity.lm.k)this.v0()).r0((MyDocumentFragment)d.a(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean contextMatches;
      // A null componentContext means first attach, which always passes; after that the activity
      // must equal what g.d yields from the stored context.
      if (this.componentContext != null && g.d(this.componentContext) != activity) {
         contextMatches = false;
      } else {
         contextMatches = true;
      }

      c.d(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views get the context built by g.c instead of the host's.
      return inflater.cloneInContext(g.c(inflater, this));
   }
}
