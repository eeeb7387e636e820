package com.microsoft.clarity.Vk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.returns.por.ProofOfReturnFragment (ProofOfReturnFragment_GeneratedInjector), under the name that
 * Hilt_ProofOfReturnFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ProofOfReturnFragment_GeneratedInjector {
    void f0(Fragment fragment);
}
