package com.microsoft.clarity.hj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.gurukul.reloaded.GurukulChapterListFragment (GurukulChapterListFragment_GeneratedInjector), under the name that
 * Hilt_GurukulChapterListFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface GurukulChapterListFragment_GeneratedInjector {
    void injectGurukulChapterListFragment(Fragment fragment);
}
