package `in`.miberel.gandalf.features.supply.authentication.verification.config

import android.content.Context
import `in`.miberel.gandalf.location.api.LocationRequest2

/* The names OnBoardingDocumentsUploadViewModel calls, handed on to the members that exist. */

/** The remote-config size cap (bytes) of an uploaded document. */
val BelrabexConfigurations.maxDocumentUploadSize: Long
    get() = getMaxDocumentUploadSize()

/** The default location request for [context]. */
fun LocationRequest2.Companion.from(context: Context): LocationRequest2 = create(context)
