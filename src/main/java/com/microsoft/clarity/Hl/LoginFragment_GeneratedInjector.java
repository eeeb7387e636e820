package com.microsoft.clarity.Hl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.authentication.login.LoginFragment (LoginFragment_GeneratedInjector), under the name that
 * Hilt_LoginFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface LoginFragment_GeneratedInjector {
    void K1(Fragment fragment);
}
