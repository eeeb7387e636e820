package com.microsoft.clarity.zl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag (MROrderListFrag_GeneratedInjector), under the name that
 * Hilt_MROrderListFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MROrderListFrag_GeneratedInjector {
    void injectMROrderListFrag(Fragment fragment);
}
