/*
 * Supplies NavDirections for the four navigation actions that leave the available-slots screen.
 * The companion factories are the entry points. Two of them return argument-free
 * ActionOnlyNavDirections, and two wrap a nullable string in an action class whose getArguments
 * puts it into a Bundle under one key. The private constructor keeps the outer class from being
 * instantiated.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.microsoft.clarity.Em.g

abstract class AvailableSlotsFragmentDirections private constructor() {
  class ToSlotReportingLocationDetailsAction(
    val reportingLocationId: String?,
  ) : NavDirections {
    /**
     * NavController.navigate uses this id to pick the action, so it must differ from the ids of
     * the other three actions.
     */
    override fun getActionId(): Int = g.l

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is written even when the id is null, so a reader checking containsKey still
        // finds it and gets null back.
        result.putString("reporting_location_id", this.reportingLocationId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToSlotReportingLocationDetailsAction) return false
      if (reportingLocationId != other.reportingLocationId) return false
      return true
    }

    override fun hashCode(): Int {
      // A null id hashes to 0, so two null-id actions are equal and share a hash.
      var result = reportingLocationId.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionAvailableSlotsFragmentToSlotReportingLocationDetailsFragment(reportingLocationId=${reportingLocationId})"
    }
  }

  class ToSlotVerticalDetailsAction(
    val vertical: String?,
  ) : NavDirections {
    override fun getActionId(): Int = g.m

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("vertical", this.vertical)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToSlotVerticalDetailsAction) return false
      if (vertical != other.vertical) return false
      return true
    }

    override fun hashCode(): Int {
      var result = vertical.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionAvailableSlotsFragmentToSlotVerticalDetailsFragment(vertical=${vertical})"
    }
  }

  companion object {
    fun toSlotListing(): NavDirections = ActionOnlyNavDirections(g.j)

    fun toSlotOverview(): NavDirections = ActionOnlyNavDirections(g.k)

    /**
     * With the default null, navigation still happens and the Bundle holds null under
     * reporting_location_id.
     */
    fun toReportingLocationDetails(reportingLocationId: String? = null): NavDirections =
        ToSlotReportingLocationDetailsAction(reportingLocationId)

    fun toVerticalDetails(vertical: String? = null): NavDirections =
        ToSlotVerticalDetailsAction(vertical)
  }
}
