package com.microsoft.clarity.Yn

/** Bus event: the current order changed (screens showing orders refresh). */
class CurrentOrderChangedEvent
