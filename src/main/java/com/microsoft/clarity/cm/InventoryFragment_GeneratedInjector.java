package com.microsoft.clarity.cm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.inventory.InventoryFragment (InventoryFragment_GeneratedInjector), under the name that
 * Hilt_InventoryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface InventoryFragment_GeneratedInjector {
    void injectInventoryFragment(Fragment fragment);
}
