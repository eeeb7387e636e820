package com.microsoft.clarity.lj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.help.issues.IssuesFragment (IssuesFragment_GeneratedInjector), under the name that
 * Hilt_IssuesFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface IssuesFragment_GeneratedInjector {
    void injectIssuesFragment(Fragment fragment);
}
