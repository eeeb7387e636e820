package `in`.miberel.gandalf.features.supply.authentication.location

import `in`.miberel.gandalf.features.supply.authentication.AuthenticationViewModel

/** Records that the rider picked the onboarding place by hand (IS_CUSTOM_PLACE_SELECTED in the app store). */
fun AuthenticationViewModel.setCustomPlaceSelected(selected: Boolean) =
    com.microsoft.clarity.ti.PreferenceStore.q("IS_CUSTOM_PLACE_SELECTED", selected)
