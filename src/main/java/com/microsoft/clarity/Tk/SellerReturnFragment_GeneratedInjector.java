package com.microsoft.clarity.Tk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.returns.detail.SellerReturnFragment (SellerReturnFragment_GeneratedInjector), under the name that
 * Hilt_SellerReturnFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SellerReturnFragment_GeneratedInjector {
    void u(Fragment fragment);
}
