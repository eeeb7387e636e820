package com.microsoft.clarity.lg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderFragment (ReverseOrderFragment_GeneratedInjector), under the name that
 * Hilt_ReverseOrderFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ReverseOrderFragment_GeneratedInjector {
    void injectReverseOrderFragment(Fragment fragment);
}
