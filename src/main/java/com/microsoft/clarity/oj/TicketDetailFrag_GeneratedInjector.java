package com.microsoft.clarity.oj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.help.ticket_detail.TicketDetailFrag (TicketDetailFrag_GeneratedInjector), under the name that
 * Hilt_TicketDetailFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface TicketDetailFrag_GeneratedInjector {
    void injectTicketDetailFrag(Fragment fragment);
}
