package com.microsoft.clarity.hm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.joining_bonus.JoiningBonusFragment (JoiningBonusFragment_GeneratedInjector), under the name that
 * Hilt_JoiningBonusFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface JoiningBonusFragment_GeneratedInjector {
    void injectJoiningBonusFragment(Fragment fragment);
}
