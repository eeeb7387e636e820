package `in`.miberel.gandalf

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Waits (running the main looper, where the app's callbacks may be posted) until [done], at most 10 s. */
fun await(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
