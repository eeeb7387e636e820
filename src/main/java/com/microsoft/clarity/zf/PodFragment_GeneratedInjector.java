package com.microsoft.clarity.zf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.proof.PodFragment (PodFragment_GeneratedInjector), under the name that
 * Hilt_PodFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PodFragment_GeneratedInjector {
    void injectPodFragment(Fragment fragment);
}
