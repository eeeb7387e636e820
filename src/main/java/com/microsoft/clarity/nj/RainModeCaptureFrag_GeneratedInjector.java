package com.microsoft.clarity.nj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.help.rainmode.RainModeCaptureFrag (RainModeCaptureFrag_GeneratedInjector), under the name that
 * Hilt_RainModeCaptureFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface RainModeCaptureFrag_GeneratedInjector {
    void injectRainModeCaptureFrag(Fragment fragment);
}
