package com.microsoft.clarity.pg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.proof.PopFragment (PopFragment_GeneratedInjector), under the name that
 * Hilt_PopFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PopFragment_GeneratedInjector {
    void injectPopFragment(Fragment fragment);
}
