package com.microsoft.clarity.mediasync;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.media_sync.MediaSyncFragment (MediaSyncFragment_GeneratedInjector), under the name that
 * Hilt_MediaSyncFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MediaSyncFragmentInjector {
    void injectMediaSyncFragment(Fragment fragment);
}
