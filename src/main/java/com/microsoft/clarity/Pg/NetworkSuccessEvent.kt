package com.microsoft.clarity.Pg

/** Posted after a network call has succeeded. */
object NetworkSuccessEvent
