package sessionconfig

import android.content.Context

/** The ids of the signed-in session that the services send with their calls, copied at start. */
object SessionConfig {
    var context: Context? = null
        private set
    var userId: String? = null
    var cityId: Int = 0
    var riderId: Int = 0
    var customerId: String? = null

    fun attach(context: Context) {
        this.context = context.applicationContext
    }
}
