package com.microsoft.clarity.ok

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe-Args arguments of SlotVerticalDetailsFragment: the slot vertical to show. */
class SlotVerticalDetailsFragmentArgs(private val slotId: String?) : NavArgs {
    /** The slot vertical id, or null when none was passed. */
    fun a(): String? = slotId

    fun toBundle(): Bundle = Bundle().apply { putString("slotId", slotId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SlotVerticalDetailsFragmentArgs {
            bundle.classLoader = SlotVerticalDetailsFragmentArgs::class.java.classLoader
            return SlotVerticalDetailsFragmentArgs(if (bundle.containsKey("slotId")) bundle.getString("slotId") else null)
        }
    }
}
