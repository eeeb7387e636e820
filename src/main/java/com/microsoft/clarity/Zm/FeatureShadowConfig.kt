package com.microsoft.clarity.Zm

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** How a failed off-duty is retried: through OffDutyFailureProcedureWork (a() true) or the older eo.f.y. */
object FeatureShadowConfig {
    @JvmField
    val a: FeatureShadowConfig = this

    /** Remote config OFF_DUTY_FAILURE_WORKER_ENABLED. */
    fun a(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("OFF_DUTY_FAILURE_WORKER_ENABLED")
}
