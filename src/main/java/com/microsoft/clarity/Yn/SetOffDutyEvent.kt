package com.microsoft.clarity.Yn

/** Bus event: the rider is to be set off duty; [a] tells who asks (1: the slot alarm, 2: the off-duty worker). */
class SetOffDutyEvent(val a: Int)
