package `in`.miberel.gandalf.location.api

import android.content.Context

class LocationRequest2(
    val context: Context,
    val timeoutMillis: Long,
    val maxLocationAgeMillis: Long,
    val intervalMillis: Long,
    val allowMockedLocation: Boolean,
    val policy: LocationProviderBundle.POLICY,
    val validLocationOnly: Boolean,
    /** The accuracy in metres the caller needs, or null when any fix will do. */
    val accuracy: Long? = null
) {
    /**
     * The fused-location priority for a provider whose own priority is [providerPriority]: a needed
     * accuracy finer than the balanced level's ~100 m asks for high accuracy; a provider never
     * drops below its own priority.
     */
    fun fusedPriority(providerPriority: Int): Int {
        val needed = accuracy ?: return providerPriority
        val required = if (needed <= 100L) com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
        else com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
        return minOf(providerPriority, required)
    }

    companion object {
        fun create(context: Context): LocationRequest2 = Builder(context).build()
    }

    /**
     * Defaults are a 9 s timeout, a maximum location age of 5 min (300000 ms), a 10 s interval,
     * mocked locations disallowed, and validLocationOnly true.
     */
    class Builder(private val context: Context) {
        /**
         * The builder has no setters for allowMockedLocation or validLocationOnly, so built
         * requests always use these defaults.
         */
        private var allowMockedLocation: Boolean = false
        private var timeoutMillis: Long = 9000L
        private var maxLocationAgeMillis: Long = 300000L
        private var intervalMillis: Long = 10000L
        private var validLocationOnly: Boolean = true
        /**
         * The default policy tries balancedAccuracy first and cacheProvider last.
         */
        private var policy: LocationProviderBundle.POLICY = LocationProviderBundle.POLICY.CURRENT_TO_CACHE
        private var accuracy: Long? = null

        fun build(): LocationRequest2 {
            return LocationRequest2(
                context,
                timeoutMillis,
                maxLocationAgeMillis,
                intervalMillis,
                allowMockedLocation,
                policy,
                validLocationOnly,
                accuracy
            )
        }

        /**
         * None of the setters validate their input, so zero or negative values pass through
         * unchanged.
         */
        fun setIntervalMillis(intervalMillis: Long): Builder {
            this.intervalMillis = intervalMillis
            return this
        }

        fun setPolicy(policy: LocationProviderBundle.POLICY): Builder {
            this.policy = policy
            return this
        }

        fun setMaxLocationAgeMillis(maxLocationAgeMillis: Long): Builder {
            this.maxLocationAgeMillis = maxLocationAgeMillis
            return this
        }

        fun setAccuracy(accuracy: Long): Builder {
            this.accuracy = accuracy
            return this
        }

        fun setTimeoutMillis(timeoutMillis: Long): Builder {
            this.timeoutMillis = timeoutMillis
            return this
        }

        /** setTimeoutMillis and setMaxLocationAgeMillis under the names the order screens call. */
        fun setTimeout(timeoutMillis: Long): Builder = setTimeoutMillis(timeoutMillis)

        fun setMaxLocationAge(maxLocationAgeMillis: Long): Builder = setMaxLocationAgeMillis(maxLocationAgeMillis)
    }
}
