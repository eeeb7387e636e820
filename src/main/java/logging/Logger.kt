package logging

/** The app's log facade under the name the activity extensions call it by. */
typealias Logger = AppLogger
