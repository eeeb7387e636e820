/*
 * Holds an order tag's text, background and text-colour ints, and an optional start drawable.
 */
package com.miberel.gandalf.ecom.home.features.models

import androidx.annotation.Keep

@Keep
data class EcomOrderTagData(
    val text: String,
    val backgroundDrawable: Int,
    val textColor: Int,
    val drawableStart: Int?
)
