package com.microsoft.clarity.Gg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.unpick.UnpickAllOrdersFragment (UnpickAllOrdersFragment_GeneratedInjector), under the name that
 * Hilt_UnpickAllOrdersFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface UnpickAllOrdersFragment_GeneratedInjector {
    void w0(Fragment fragment);
}
