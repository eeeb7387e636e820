/*
 * A parent feedback option with the same fields as POFChild plus its child options, an empty list
 * by default.
 */
package `in`.miberel.gandalf.features.hyperlocal.postorderfeedback

import androidx.annotation.Keep

@Keep
data class POFParent(
    val children: List<POFChild> = arrayListOf(),
    var isChecked: Boolean,
    val message: String,
    val minRating: Int,
    val maxRating: Int
)
