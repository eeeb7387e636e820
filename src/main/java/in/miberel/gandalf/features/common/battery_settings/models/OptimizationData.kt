/*
 * Bundles a set of battery steps with two lists of device entries, built from a Parcel or from a
 * JSON string kept in the feature flags. writeToParcel flattens each list as a count followed by
 * that many element records. The parcel constructor reads them back in the same order: id, steps,
 * autostartSteps, optimizationSteps. The companion also checks Build.MANUFACTURER against a fixed
 * set of names, and isAllStepsEnabled reports the result.
 */
package `in`.miberel.gandalf.features.common.battery_settings.models

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import `in`.miberel.gandalf.utils.extensions.getFeatureFlags

import java.util.Locale

@Keep
@SuppressLint("ParcelCreator")
data class OptimizationData(
    @SerializedName("id") val id: Int,
    @SerializedName("steps") val steps: ArrayList<BatteryStepsData>,
    @SerializedName("autostart_steps") val autostartSteps: ArrayList<DeviceSubStepsData>,
    @SerializedName("optimization_steps") val optimizationSteps: ArrayList<DeviceSubStepsData>,
) : Parcelable {
    /**
     * Each apply block first reads a list's count and then hands that many reads to the element's
     * CREATOR, which consumes exactly the fields the element wrote. A count of 0 gives an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<BatteryStepsData>().apply {
            repeat(parcel.readInt()) {
                add(BatteryStepsData.createFromParcel(parcel))
            }
        },
        ArrayList<DeviceSubStepsData>().apply {
            repeat(parcel.readInt()) {
                add(DeviceSubStepsData.createFromParcel(parcel))
            }
        },
        ArrayList<DeviceSubStepsData>().apply {
            repeat(parcel.readInt()) {
                add(DeviceSubStepsData.createFromParcel(parcel))
            }
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // For example, two steps write the int 2 and then two BatteryStepsData records back to
        // back, so the reader finds the next list's count right after them.
        parcel.writeInt(steps.size)
        steps.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(autostartSteps.size)
        autostartSteps.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(optimizationSteps.size)
        optimizationSteps.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptimizationData> = object : Parcelable.Creator<OptimizationData> {
            override fun createFromParcel(parcel: Parcel): OptimizationData {
                return OptimizationData(parcel)
            }

            override fun newArray(size: Int): Array<OptimizationData?> {
                return arrayOfNulls(size)
            }
        }

        fun loadOptimizationData(): OptimizationData =
            GsonInstrumentation.fromJson(
                Gson(),
                getFeatureFlags().getString("DISABLE_BATTERY_OPTIMISATIONS_DATA"),
                OptimizationData::class.java
            )

        /** The default steps: the data held under the DISABLE_BATTERY_OPTIMISATIONS_DATA feature flag. */
        fun createDefault(): OptimizationData = loadOptimizationData()

        /** Every step is shown on makers that hold back background apps (steps 2 and 3 are their settings). */
        fun isAllStepsEnabled(): Boolean = isAggressiveOem()

        fun isAggressiveOem(): Boolean {
            // Lowercases the manufacturer with the default locale before matching, so a device
            // that reports "Samsung" compares as "samsung" and returns true. Any name outside the
            // listed ones returns false.
            return when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
                "Xiaomi",
                "xiaomi",
                "mi" ->
                    true

                "OPPO",
                "Oppo",
                "oppo" ->
                    true

                "Vivo",
                "vivo" ->
                    true

                "OnePlus",
                "oneplus",
                "real me",
                "realme",
                "One Plus",
                "one plus" ->
                    true
                "Samsung",
                "samsung" ->
                    true
                else ->
                    false
            }
        }
    }
}
