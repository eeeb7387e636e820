package com.microsoft.clarity.Wk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.returns.return_list.ReturnsListFragment (ReturnsListFragment_GeneratedInjector), under the name that
 * Hilt_ReturnsListFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ReturnsListFragment_GeneratedInjector {
    void x(Fragment fragment);
}
