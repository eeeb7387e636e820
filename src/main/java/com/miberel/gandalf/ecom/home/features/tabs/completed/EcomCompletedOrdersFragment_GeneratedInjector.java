package com.miberel.gandalf.ecom.home.features.tabs.completed;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for EcomCompletedOrdersFragment, which Hilt_EcomCompletedOrdersFragment casts its fragment component to. Implemented by the
 * fragment component, in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomCompletedOrdersFragment_GeneratedInjector {
    void injectEcomCompletedOrdersFragment(Fragment fragment);
}
