package com.microsoft.clarity.rg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.qc.kyc.QcKycFragment (QcKycFragment_GeneratedInjector), under the name that
 * Hilt_QcKycFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface QcKycFragment_GeneratedInjector {
    void injectQcKycFragment(Fragment fragment);
}
