package com.microsoft.clarity.Yn

/** Bus event: a milk-run order changed (the milk-run order list refreshes). */
class MilkRunOrderChangedEvent
