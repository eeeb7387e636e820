package com.microsoft.clarity.sg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.qc.operation.QcOperationFragment (QcOperationFragment_GeneratedInjector), under the name that
 * Hilt_QcOperationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface QcOperationFragment_GeneratedInjector {
    void injectQcOperationFragment(Fragment fragment);
}
