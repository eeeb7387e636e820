package com.microsoft.clarity.Wi;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.doorstep_upi.DoorstepUpiManualFrag (DoorstepUpiManualFrag_GeneratedInjector), under the name that
 * Hilt_DoorstepUpiManualFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DoorstepUpiManualFrag_GeneratedInjector {
    void J1(Fragment fragment);
}
