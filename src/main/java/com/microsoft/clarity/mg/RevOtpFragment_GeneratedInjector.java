package com.microsoft.clarity.mg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.otp.RevOtpFragment (RevOtpFragment_GeneratedInjector), under the name that
 * Hilt_RevOtpFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface RevOtpFragment_GeneratedInjector {
    void injectRevOtpFragment(Fragment fragment);
}
