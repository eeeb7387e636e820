package com.microsoft.clarity.ro

/**
 * What a SwipeButton does and how it looks: [k] runs when a swipe goes all the way across; the
 * colours are the fill that follows the finger ([l] at its start, [m] at its end), the fill's edge
 * ([n]) and the button once the swipe is done ([o]).
 */
abstract class SwipeButtonConfig {
    var fillStartColor: Int = 0; private set
    var fillEndColor: Int = 0; private set
    var edgeColor: Int = 0; private set
    var doneColor: Int = 0; private set

    /** The swipe went all the way across. */
    abstract fun k()

    fun l(color: Int) = apply { fillStartColor = color }
    fun m(color: Int) = apply { fillEndColor = color }
    fun n(color: Int) = apply { edgeColor = color }
    fun o(color: Int) = apply { doneColor = color }
}
