package com.microsoft.clarity.Af;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.recipient.RecipientDetailsFragment (RecipientDetailsFragment_GeneratedInjector), under the name that
 * Hilt_RecipientDetailsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface RecipientDetailsFragment_GeneratedInjector {
    void V1(Fragment fragment);
}
