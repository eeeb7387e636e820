package com.microsoft.clarity.Vl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.faq.OpenWebViewFragment (OpenWebViewFragment_GeneratedInjector), under the name that
 * Hilt_OpenWebViewFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface OpenWebViewFragment_GeneratedInjector {
    void j0(Fragment fragment);
}
