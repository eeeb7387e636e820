package com.microsoft.clarity.jj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.help.HelpFrag (HelpFrag_GeneratedInjector), under the name that
 * Hilt_HelpFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface HelpFrag_GeneratedInjector {
    void injectHelpFrag(Fragment fragment);
}
