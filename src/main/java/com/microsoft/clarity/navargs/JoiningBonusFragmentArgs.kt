package com.microsoft.clarity.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe-Args arguments of JoiningBonusFragment: the client, under the key HomeFragmentDirections writes. */
class JoiningBonusFragmentArgs(val client: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JoiningBonusFragmentArgs =
            JoiningBonusFragmentArgs(bundle.getString("joiningBonusClient") ?: "")
    }
}
