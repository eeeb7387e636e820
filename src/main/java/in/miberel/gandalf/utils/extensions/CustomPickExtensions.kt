package `in`.miberel.gandalf.utils.extensions

import com.ncorti.slidetoact.SlideToActView

/** styleSlider under the name the custom-pick screens use: locked (grey) or open in [colorId]. */
fun SlideToActView.styleSliderWithColor(isDisabled: Boolean, colorId: Int) = styleSlider(isDisabled, colorId)
