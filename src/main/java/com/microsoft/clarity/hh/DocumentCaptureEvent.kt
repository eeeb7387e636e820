package com.microsoft.clarity.hh

/** Bus event: a step of the document capture the rider took ([name], e.g. RE_TAKE_DOCUMENT). */
data class DocumentCaptureEvent(val name: String)
