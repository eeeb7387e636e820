package `in`.miberel.gandalf.utils.extensions

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ncorti.slidetoact.SlideToActView

/** True when the text holds something other than blanks. */
fun String?.hasValue(): Boolean = !this.isNullOrBlank()

/** A colour resource of the app as a colour. */
fun Fragment.getColorFromRes(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/** Shows a slider as done, with its completed icon. */
fun SlideToActView.finishSlide() = setSlideCompleteIcon()

/** Locks (greyed, lock icon) or unlocks a slider in [colorRes]. */
fun SlideToActView.setSlideLocked(locked: Boolean, colorRes: Int) = styleSlider(locked, colorRes)
