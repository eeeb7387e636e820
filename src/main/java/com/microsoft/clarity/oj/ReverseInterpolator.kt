package com.microsoft.clarity.oj

import android.view.animation.Interpolator

/** Plays an animation backwards (the timeline arrow's turn back when the timeline folds). */
class ReverseInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - input
}
