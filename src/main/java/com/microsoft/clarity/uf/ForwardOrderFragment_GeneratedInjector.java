package com.microsoft.clarity.uf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment (ForwardOrderFragment_GeneratedInjector), under the name that
 * Hilt_ForwardOrderFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ForwardOrderFragment_GeneratedInjector {
    void injectForwardOrderFragment(Fragment fragment);
}
