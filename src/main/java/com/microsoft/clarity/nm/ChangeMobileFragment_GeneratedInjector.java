package com.microsoft.clarity.nm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.profile.mobile_change.ChangeMobileFragment (ChangeMobileFragment_GeneratedInjector), under the name that
 * Hilt_ChangeMobileFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ChangeMobileFragment_GeneratedInjector {
    void injectChangeMobileFragment(Fragment fragment);
}
