package com.microsoft.clarity.views

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

// View helpers of the onboarding home screen.

/** Hides the view: gone when [gone], else invisible. */
fun View.hide(gone: Boolean) = ViewVisibility.hide(this, gone)

fun View.gone() {
    visibility = View.GONE
}

/**
 * Plays [animRes] on the view if it is at [fromVisibility]; the view shows during the animation
 * and ends at [toVisibility].
 */
fun View.animate(animRes: Int, fromVisibility: Int, toVisibility: Int) {
    if (visibility != fromVisibility) return
    val animation = AnimationUtils.loadAnimation(context, animRes)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(a: Animation) = Unit
        override fun onAnimationRepeat(a: Animation) = Unit
        override fun onAnimationEnd(a: Animation) {
            visibility = toVisibility
        }
    })
    visibility = View.VISIBLE
    startAnimation(animation)
}

/** VISIBLE when [visible], else GONE. */
fun View.toggle(visible: Boolean) = com.microsoft.clarity.ao.VisibilityUtils.c(this, visible)
