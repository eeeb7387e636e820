package viewtype

/** How the denial dialog offers a way on: ask again, or open the app's settings. */
sealed class DenialViewType

/** Denied once: the system may still ask again. */
object TemporaryDenialViewType : DenialViewType()

/** Denied for good: only the app's settings can grant it. */
object PermanentDenialViewType : DenialViewType()
