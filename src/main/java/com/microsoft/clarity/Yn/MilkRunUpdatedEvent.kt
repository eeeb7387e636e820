package com.microsoft.clarity.Yn

/** Bus event: a milk run was updated. */
class MilkRunUpdatedEvent
