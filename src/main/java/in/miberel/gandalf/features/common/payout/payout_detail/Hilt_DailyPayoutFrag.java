/*
 * Supplies the Hilt injection plumbing that DailyPayoutFrag builds on, layered over BaseFragment.
 * On attach, it wraps the host context in a fragment-scoped ContextWrapper and then injects the
 * fragment once, through a lazily created FragmentComponentManager. getContext, the layout
 * inflater and the default ViewModel factory all go through that same component, so views and
 * ViewModels made by the fragment can reach its bindings. The attach callbacks fill the shared
 * fields in a fixed order: the wrapper first, then injection.
 */
package in.miberel.gandalf.features.common.payout.payout_detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.Tj.DailyPayoutFrag_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import in.miberel.gandalf.base.BaseFragment;

public abstract class Hilt_DailyPayoutFrag extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built instance
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Built on the first attach or getContext call and kept afterwards; onAttach(Activity)
     * compares a later host activity against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read only once the wrapper exists; when true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    public boolean contextInjected;
    /**
     * Set before the injector call, so a second onAttach during the same attach does not inject
     * again.
     */
    public boolean injected = false;

    public Hilt_DailyPayoutFrag(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Built only once, so later calls reuse the first wrapper and the first reading of the
        // flag.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the flag is false, the base context is null, and
        // null is returned instead of a wrapper around nothing.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the stock factory so that Hilt can build its own ViewModels and pass all others on
        // to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the ComponentManager for this class. Not required by developers.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads from both creating one.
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

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The base attach runs first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different activity makes checkState fail.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Inject this Fragment if needed.
     */
    public void inject() {
        // AndroidX calls onAttach(Activity) from onAttach(Context), so this method can run twice
        // per attach; the flag limits injection to one run.
        if (!injected) {
            injected = true;
            ((DailyPayoutFrag_GeneratedInjector) generatedComponent())
                    .t1((DailyPayoutFrag) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater creates views with a context wrapped around this fragment, so
        // inflated views can resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
