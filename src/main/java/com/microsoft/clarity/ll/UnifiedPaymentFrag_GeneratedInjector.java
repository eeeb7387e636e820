package com.microsoft.clarity.ll;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentFrag (UnifiedPaymentFrag_GeneratedInjector), under the name that
 * Hilt_UnifiedPaymentFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface UnifiedPaymentFrag_GeneratedInjector {
    void injectUnifiedPaymentFrag(Fragment fragment);
}
