package com.microsoft.clarity.Yn

/** Bus event: the rider went off duty. */
class OffDutyEvent
