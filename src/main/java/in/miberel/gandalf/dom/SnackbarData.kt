/*
 * Carries a snackbar's message, length and colour resource ids; @JvmOverloads lets Java callers
 * leave out the trailing defaulted arguments.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.microsoft.clarity.Em.d

@Keep
data class SnackbarData @JvmOverloads constructor(
    val message: String,
    val snackBarLength: Int = 0,
    @ColorRes val textColorId: Int = d.X1,
    @ColorRes val backgroundColorId: Int = d.e
)
