package com.microsoft.clarity.Mf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.undelivery.EcomUndeliveredFragment (EcomUndeliveredFragment_GeneratedInjector), under the name that
 * Hilt_EcomUndeliveredFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomUndeliveredFragment_GeneratedInjector {
    void p(Fragment fragment);
}
