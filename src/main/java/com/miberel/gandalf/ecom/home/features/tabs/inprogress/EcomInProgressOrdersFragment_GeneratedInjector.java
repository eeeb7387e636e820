package com.miberel.gandalf.ecom.home.features.tabs.inprogress;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for EcomInProgressOrdersFragment, which Hilt_EcomInProgressOrdersFragment casts its fragment component to. Implemented by the
 * fragment component, in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomInProgressOrdersFragment_GeneratedInjector {
    void injectEcomInProgressOrdersFragment(Fragment fragment);
}
