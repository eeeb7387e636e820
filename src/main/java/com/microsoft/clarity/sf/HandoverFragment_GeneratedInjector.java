package com.microsoft.clarity.sf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.handover.HandoverFragment (HandoverFragment_GeneratedInjector), under the name that
 * Hilt_HandoverFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface HandoverFragment_GeneratedInjector {
    void injectHandoverFragment(Fragment fragment);
}
