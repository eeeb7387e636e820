/*
 * One feedback option with its text, a mutable checked flag and a rating range.
 */
package `in`.miberel.gandalf.features.hyperlocal.postorderfeedback

import androidx.annotation.Keep

@Keep
data class POFChild(
    var isChecked: Boolean,
    val message: String,
    val minRating: Int,
    val maxRating: Int
)
