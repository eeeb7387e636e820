package com.microsoft.clarity.qp

/** Marks a model property whose value the app reads as given (Result.Error.meta, SlotItemData). */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class d
