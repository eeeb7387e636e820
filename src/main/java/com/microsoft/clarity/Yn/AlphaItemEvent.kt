package com.microsoft.clarity.Yn

/** EventBus event: a handover finished, so the order screens enable their pickup buttons again (AlphaItemEvent). */
class AlphaItemEvent
