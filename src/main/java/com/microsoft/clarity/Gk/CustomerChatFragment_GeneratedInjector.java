package com.microsoft.clarity.Gk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.chat.CustomerChatFragment (CustomerChatFragment_GeneratedInjector), under the name that
 * Hilt_CustomerChatFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface CustomerChatFragment_GeneratedInjector {
    void c(Fragment fragment);
}
