package `in`.miberel.gandalf.profile.rejection.info.constructs

// The states of the rejected-documents screen (the obfuscated cases are in zn and An).

/** The rider's document information: loading (zn.b), failed (zn.a), loaded (zn.e). */
interface DocumentsInfoState

/** The activation request: running (An.ActivationSending), failed (An.ActivationFailed), sent (An.ActivationSent). */
interface ActivationState
