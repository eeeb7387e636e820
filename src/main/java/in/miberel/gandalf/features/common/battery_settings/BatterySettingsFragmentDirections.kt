/*
 * Builds the navigation request that moves from the battery settings screen to its manual screen,
 * carrying a step id and title. The companion factory creates ActionToBatterySettingsManual, whose
 * getActionId and getArguments hand off to c and b. Equality and hashing both use the id and
 * title.
 */
package `in`.miberel.gandalf.features.common.battery_settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.microsoft.clarity.Em.g

abstract class BatterySettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionToManual(batteryStepId: Int, batteryStepTitle: String): NavDirections =
        ActionToBatterySettingsManual(batteryStepId, batteryStepTitle)
  }

  public class ActionToBatterySettingsManual(
    public val batteryStepId: Int,
    public val batteryStepTitle: String,
  ) : NavDirections {
    /**
     * Read once at construction from g.n, then returned unchanged by c and getActionId.
     */
    private val actionId: Int = g.n
    override fun getActionId(): Int = c()
    override fun getArguments(): Bundle = b()

    // Navigation arguments
    public fun b(): Bundle {
      // A new Bundle is built on every call, so callers can change it without affecting this
      // object.
      val result = Bundle()
      result.putInt("batteryStepId", this.batteryStepId)
      result.putString("batteryStepTitle", this.batteryStepTitle)
      return result
    }

    // Navigation action id
    public fun c(): Int = actionId

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToBatterySettingsManual) return false
      if (this.batteryStepId != other.batteryStepId) return false
      if (this.batteryStepTitle != other.batteryStepTitle) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = this.batteryStepId
      // For example, id 2 with a title hash of 5 gives 31*2+5 = 67.
      result = 31 * result + this.batteryStepTitle.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionBatterySettingsFragmentToBatterySettingsManualFragment(batteryStepId=${this.batteryStepId}, batteryStepTitle=${this.batteryStepTitle})"
  }
}
