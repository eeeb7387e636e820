/*
 * Holds three non-null header strings; @Keep stops code shrinking from removing or renaming it.
 */
package com.miberel.permissions.constructs.data

import androidx.annotation.Keep

@Keep
data class SheetHeaderModel(
    val headerText: String,
    val title: String,
    val subtitle: String,
)
