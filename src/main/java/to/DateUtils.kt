package to

import com.microsoft.clarity.Zn.DateTimeUtils
import java.text.SimpleDateFormat

/** Points at the app's date helper (com.microsoft.clarity.Zn.DateTimeUtils); an object so its members can be imported. */
object DateUtils {
    @JvmStatic fun epochTimeToString(millis: Long): String = DateTimeUtils.epochTimeToString(millis)
    @JvmStatic fun getServerSimpleDateFormat(): SimpleDateFormat = DateTimeUtils.u()
}
