package com.microsoft.clarity.lm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment (MyDocumentFragment_GeneratedInjector), under the name that
 * Hilt_MyDocumentFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MyDocumentFragment_GeneratedInjector {
    void injectMyDocumentFragment(Fragment fragment);
}
