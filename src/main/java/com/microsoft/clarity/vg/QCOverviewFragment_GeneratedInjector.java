package com.microsoft.clarity.vg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.qc.overview.QCOverviewFragment (QCOverviewFragment_GeneratedInjector), under the name that
 * Hilt_QCOverviewFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface QCOverviewFragment_GeneratedInjector {
    void injectQCOverviewFragment(Fragment fragment);
}
