package com.microsoft.clarity.An

import `in`.miberel.gandalf.profile.rejection.info.constructs.ActivationState

/** The activation request failed. */
data class ActivationFailed(val message: String) : ActivationState

/** The activation request is being sent. */
class ActivationSending : ActivationState

/** The activation request was sent. */
class ActivationSent : ActivationState
