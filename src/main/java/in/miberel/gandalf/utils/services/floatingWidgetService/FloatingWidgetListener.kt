package `in`.miberel.gandalf.utils.services.floatingWidgetService

import com.microsoft.clarity.po.FloatingWidgetCallbacks

/** The callback type that FloatingWidgetService builds for its touch listener. */
abstract class FloatingWidgetListener : FloatingWidgetCallbacks
