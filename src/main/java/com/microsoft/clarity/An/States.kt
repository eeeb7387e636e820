package com.microsoft.clarity.An

import `in`.miberel.gandalf.profile.rejection.info.constructs.ActivationState

/** The activation request failed. */
data class a(val message: String) : ActivationState

/** The activation request is being sent. */
class b : ActivationState

/** The activation request was sent. */
class e : ActivationState
