package com.microsoft.clarity.Fl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.authentication.documents.RiderDocumentsUploadFragment (RiderDocumentsUploadFragment_GeneratedInjector), under the name that
 * Hilt_RiderDocumentsUploadFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface RiderDocumentsUploadFragment_GeneratedInjector {
    void h0(Fragment fragment);
}
