package to

import com.microsoft.clarity.Zn.a
import java.text.SimpleDateFormat

/** Points at the app's date helper (com.microsoft.clarity.Zn.a); an object so its members can be imported. */
object DateUtils {
    @JvmStatic fun epochTimeToString(millis: Long): String = a.epochTimeToString(millis)
    @JvmStatic fun getServerSimpleDateFormat(): SimpleDateFormat = a.u()
}
