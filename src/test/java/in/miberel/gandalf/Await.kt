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

/**
 * As [await], and the main looper's clock runs with the wait, so that what the app delays on the
 * main thread (Handler.postDelayed, delay on Dispatchers.Main) comes due as on a phone.
 */
fun awaitWithClock(what: String, done: () -> Boolean) =
    await(what) { ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); done() }
