package com.miberel.gandalf.ecom.home.features.tabs.rejected;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for EcomRejectedOrdersFragment, which Hilt_EcomRejectedOrdersFragment casts its fragment component to. Implemented by the
 * fragment component, in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomRejectedOrdersFragment_GeneratedInjector {
    void injectEcomRejectedOrdersFragment(Fragment fragment);
}
