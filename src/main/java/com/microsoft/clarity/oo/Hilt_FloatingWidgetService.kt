package com.microsoft.clarity.oo

import android.app.Service

/**
 * The Hilt-generated base of FloatingWidgetService (Hilt_FloatingWidgetService). The service has no
 * injected members, so the base adds nothing to the platform Service.
 */
abstract class Hilt_FloatingWidgetService : Service()
