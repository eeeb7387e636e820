package `in`.miberel.gandalf.utils.locations.workers.models

import androidx.annotation.Keep
import com.microsoft.clarity.Zn.DateTimeUtils
import java.util.Calendar

@Keep
data class RiderLocation(
    //Latitude of the location
    var latitude: String? = null,
    //Longitude of the location
    var longitude: String? = null,
    var clientId: String? = null,
    //timestamp of the location update
    //format -- "yyyy-MM-dd HH:mm:ss"
    var time: String? = null,
    var accuracy: Float = 0.0f,
    var src: String? = null,
    //Direction in which the rider is moving
    var bearing: Float = 0.0f,
    //Speed of the rider
    var speed: Float = 0.0f,
    val timeInUTC: String? = null
) {
    //time shifted back by 5:30 hours to UTC
    fun getTimeUTC(): String {
        val date = DateTimeUtils.n("yyyy-MM-dd HH:mm:ss", this.time)
        val c = Calendar.getInstance();
        c.setTime(date)
        // Shifts back 5 h 30 min. Calendar rolls the date over, so 03:00:00 becomes 21:30:00 on
        // the previous day, and 10:00:00 becomes 04:30:00.
        c.add(Calendar.HOUR_OF_DAY, -5)
        c.add(Calendar.MINUTE, -30)
        return DateTimeUtils.z().format(c.timeInMillis)
    }
}
