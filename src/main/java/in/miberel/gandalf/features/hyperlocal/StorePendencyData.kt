/*
 * Store pendency record; amount must always be given, while the other fields have defaults.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

@Keep
data class StorePendencyData(
    var message: String? = null,
    var store_name: String? = null,
    var amount: Double,
    var type: Int = 0
)
