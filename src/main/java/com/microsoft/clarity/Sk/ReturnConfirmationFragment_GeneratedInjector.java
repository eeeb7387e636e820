package com.microsoft.clarity.Sk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.returns.confirmation.ReturnConfirmationFragment (ReturnConfirmationFragment_GeneratedInjector), under the name that
 * Hilt_ReturnConfirmationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ReturnConfirmationFragment_GeneratedInjector {
    void C0(Fragment fragment);
}
