package com.microsoft.clarity.Cf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.seller.otp.SellerOTPValidationFragment (SellerOTPValidationFragment_GeneratedInjector), under the name that
 * Hilt_SellerOTPValidationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SellerOTPValidationFragment_GeneratedInjector {
    void Y(Fragment fragment);
}
