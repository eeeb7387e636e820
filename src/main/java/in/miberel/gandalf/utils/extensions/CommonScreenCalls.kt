package `in`.miberel.gandalf.utils.extensions

import `in`.miberel.gandalf.database.RoomDb

// The room stores under the property names the common screens and workers use.

/** The chapter DAO (RoomDb.getChapterDao). */
val RoomDb.chapterDao: com.microsoft.clarity.Fi.c get() = getChapterDao()

/** The battery-optimisation DAO (RoomDb.getSlotDao). */
val RoomDb.slotDao: com.microsoft.clarity.Ai.a get() = getSlotDao()

/** The current-step mark of a battery step, under the name the battery-settings ViewModel sets. */
var `in`.miberel.gandalf.features.common.battery_settings.models.BatteryStepsData.currentStep: Boolean
    get() = isCurrentStep
    set(value) { isCurrentStep = value }

/** Shows the string resource [messageRes] as a short toast, from a ViewModel. */
fun androidx.lifecycle.ViewModel.showToastMessage(@androidx.annotation.StringRes messageRes: Int) = showToast(messageRes)

/** A view model's error text shown to the rider as a short toast (String?.showToast). */
fun String?.showMessage() = showToast()
