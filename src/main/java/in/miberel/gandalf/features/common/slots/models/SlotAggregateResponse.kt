/*
 * Wraps a list of SlotsListWrapper, which Gson maps under the "slots" key and Java serialization
 * can store. The secondary constructors build it from a single wrapper or from a list, and
 * hasSlots asks each wrapper in turn whether it holds slots.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented

import `in`.miberel.gandalf.utils.extensions.getGson

import java.io.Serializable

@Keep
@Instrumented
data class SlotAggregateResponse(
    @SerializedName("slots") val slots: ArrayList<SlotsListWrapper>,
) : Serializable {

    /**
     * Puts the single wrapper into a new one-item list.
     */
    constructor(wrapper: SlotsListWrapper) : this(arrayListOf(wrapper))

    // Each wrapper is copied through a JSON round trip
    constructor(list: List<SlotsListWrapper>) : this(
        slots = ArrayList(
            list.map { item ->
                getGson().getAdapter(SlotsListWrapper::class.java).fromJson(getGson().toJson(item)) as SlotsListWrapper
            },
        ),
    )

    /**
     * Stops at the first wrapper whose hasSlots is true; an empty list gives false.
     */
    fun hasSlots(): Boolean {
        if (slots.isNotEmpty()) {
            for (slots in slots) {
                if (slots.hasSlots()) {
                    return true
                }
            }
        }
        return false
    }
}
