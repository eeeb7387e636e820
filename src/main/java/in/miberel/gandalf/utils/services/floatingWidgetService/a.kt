package `in`.miberel.gandalf.utils.services.floatingWidgetService

import com.microsoft.clarity.ti.PreferenceStore

/** The floating widget's saved state: the count of unseen new orders that seeds its badge. */
class a {
    fun a0(): Long = PreferenceStore.i(UNREAD_COUNT)

    companion object {
        const val UNREAD_COUNT = "floating_widget_unread_count"
    }
}
