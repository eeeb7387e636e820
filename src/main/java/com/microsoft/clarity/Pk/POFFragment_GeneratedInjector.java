package com.microsoft.clarity.Pk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.postorderfeedback.POFFragment (POFFragment_GeneratedInjector), under the name that
 * Hilt_POFFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface POFFragment_GeneratedInjector {
    void N0(Fragment fragment);
}
