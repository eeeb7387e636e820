package com.microsoft.clarity.Em

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The home graph's global actions (res/xml/home_graph.xml), as Safe Args' directions class gives them. */
class HomeGraphDirections private constructor() {
    companion object a {
        /** To the fee-collection screen (action_to_fee_collection). */
        fun a(): NavDirections = ActionOnlyNavDirections(`in`.miberel.gandalf.R.id.action_to_fee_collection)
    }
}
