package com.microsoft.clarity.Yn

/** Bus event: a new milk run came. */
class NewMilkRunEvent
