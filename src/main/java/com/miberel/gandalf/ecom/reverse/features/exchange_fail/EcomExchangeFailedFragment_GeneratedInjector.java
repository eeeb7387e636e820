package com.miberel.gandalf.ecom.reverse.features.exchange_fail;

/**
 * Hilt's members injector for EcomExchangeFailedFragment, which Hilt_EcomExchangeFailedFragment casts
 * its fragment component to. Implemented by in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomExchangeFailedFragment_GeneratedInjector {
    void injectEcomExchangeFailedFragment(androidx.fragment.app.Fragment fragment);
}
