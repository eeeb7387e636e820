package com.microsoft.clarity.state

/** Whether a screen of the app is in the foreground: screens set it paused/resumed as they go. */
class AppState private constructor() {
    @Volatile
    private var paused = false

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun isPaused(): Boolean = paused

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance(): AppState = instance
    }
}
