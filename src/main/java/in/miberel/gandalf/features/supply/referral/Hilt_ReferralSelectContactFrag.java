/*
 * Base for the referral contact picker that adds Hilt injection on top of BaseFragment. The first
 * attach wraps the host context, caches it, and uses the lazily created component manager to
 * inject the concrete ReferralSelectContactFrag a single time. getContext, onGetLayoutInflater and
 * the default view model factory all route through Hilt so objects created from this fragment see
 * its component.
 */
package in.miberel.gandalf.features.supply.referral;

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
import com.microsoft.clarity.sm.ReferralSelectContactFrag_GeneratedInjector;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_ReferralSelectContactFrag extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContext;
    /**
     * Created lazily in componentManager(); volatile so the null check outside the lock sees a
     * completely constructed object.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Private lock object used only to guard the one-time creation of componentManager.
     */
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_ReferralSelectContactFrag(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper once; later calls keep the first wrapper even if super.getContext()
     * changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null while detached unless the library flag turns off that check; otherwise returns
     * the cached wrapper, creating it on first use.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContext) return null;
        else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Wraps the default factory so view models that Hilt knows about are built from this
     * fragment's component and others fall back to the default factory.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The second null test inside the lock is what prevents duplicate managers when two threads
     * race past the first test.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Clones the inflater with a Hilt context wrapper so views inflated here can be injected from
     * this fragment's component.
     */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Setting injected first makes repeated calls from either onAttach overload a no-op.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ReferralSelectContactFrag_GeneratedInjector) this.generatedComponent()).injectReferralSelectContactFrag((ReferralSelectContactFrag) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // If a wrapper already exists, it must belong to this same activity; a different activity
        // means the fragment instance was kept across hosts, which the state check rejects.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
