package com.microsoft.clarity.vf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment (FwdOtpFragment_GeneratedInjector), under the name that
 * Hilt_FwdOtpFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface FwdOtpFragment_GeneratedInjector {
    void injectFwdOtpFragment(Fragment fragment);
}
